/*
 * Renders and drives the status shop page: a grid of cards built from
 * ClientProxy.instance.mainShop.statuses and, once a card is clicked, a scrollable modal for that
 * status with logo, price, buy button, permissions and kits. drawScreen draws the cards through
 * renderGroups and renderGroup, then the modal through renderModal when gm.showModal is set and
 * inModal is non-null. mouseClicked repeats the card layout of renderGroups to find the clicked
 * card, stores it in inModal and sets gm.showModal. Clicks inside the modal's buy area request a
 * purchase, and clicks outside close it. getModalHeight sizes the modal for drawing, hit-testing
 * and the wheel clamp, and Q/E or header buttons switch pages.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.ShopStatus;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class PageDonateStatus implements IPage {

    private final GuiMain gui;
    /**
     * Status whose modal is open, or null. It is set only by a card click and cleared wherever the
     * modal closes, so every modal helper assumes it is non-null.
     */
    private ShopStatus.DonateStatus inModal = null;
    /**
     * Row offset compared against skipLine in renderGroups and mouseClicked. At 0, no status is
     * skipped.
     */
    private int scroll = 0;
    /**
     * Vertical pixel offset of the modal, always between a negative bound and 0 after
     * handleMouseInput clamps it. It is reset to 0 whenever the modal closes.
     */
    private int scrollModal = 0;

    /**
     * Leaves gui null, so this instance only serves to call getInstance, which builds a page bound
     * to a GuiMain.
     */
    public PageDonateStatus() {
        this.gui = null;
    }

    public PageDonateStatus(GuiMain gm) {
        this.gui = gm;
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageDonateStatus(gm);
    }

    @Override
    public void initGui(List buttonList, GuiMain gm) {
    }

    @Override
    public int getPriorityRender() {
        return 1;
    }

    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {

    }

    @Override
    public void mouseClickMove(int x, int y, int type, long timeSinceClick) {

    }

    /**
     * The header strip is drawn first at z 0 so cards and modal layer above it. The modal is
     * wrapped in push/pop with a white colour reset so its tints do not leak into later drawing.
     */
    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        RenderHelper.drawGradientRect(25, 38, 0, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

        this.renderGroups(x, y, gm);
        if(gm.showModal && inModal != null) {
            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            this.renderModal(x, y, gm);
            GL11.glPopMatrix();
        }
    }

    /**
     * Number of 90-pixel rows reserved for permissions at four per row. The quotient always gets
     * at least one extra row: 8 permissions give 8/4+1 = 3, and 6 give 6/4+2 = 3.
     */
    private int getCountLinePex() {
        if(inModal.permissions.size()%4 == 0) {
            return (inModal.permissions.size()/4) + 1;
        } else {
            return (inModal.permissions.size()/4) + 2;
        }
    }

    /**
     * Same row count for kits, taken from kitsMain or kitAdditionally. For example, 0 kits give 1
     * row, 5 give 1+2 = 3, and 8 give 2+1 = 3.
     */
    private int getCountLineKit(ShopStatus.DonateStatus ds, boolean main) {
        ArrayList<ShopStatus.Kit> kits = main ? ds.kitsMain : ds.kitAdditionally;
        return (kits.size()/4)+(kits.size()%4 == 0 ? 1 : 2);
    }

    /**
     * The fixed 103 covers the title, logo and buy block. Permission rows add 90 each, then the
     * kit section follows. For example, 6 permissions and no kit height give 103+3*90 = 373.
     */
    private int getModalHeight() {
        return 103 + (getCountLinePex()*90) + getModalHeightKit();
    }

    /**
     * Kit grids are sized from the status returned by getMaxStatus, because renderModal lays out
     * that status's kits as cells. The per-kit detail blocks come from inModal's own kits,
     * matching the getHeight sum renderModal advances by.
     */
    private int getModalHeightKit() {
        int h = 0;
        ShopStatus.DonateStatus donateMax = ShopStatus.DonateStatus.getMaxStatus(ClientProxy.instance.mainShop.statuses);
        h += getCountLineKit(donateMax, true)*90;
        h += getCountLineKit(donateMax, false)*90;
        for(ShopStatus.Kit kit : inModal.kitsMain) {
            h += kit.getHeight();
        }
        for(ShopStatus.Kit kit : inModal.kitAdditionally) {
            h += kit.getHeight();
        }
        return h;
    }

    @Override
    public void changeSize() {
    }

    /**
     * Texture origins of the tiled modal background, indexed by inModal.id, so four id values have
     * an entry.
     */
    int[][] coordBackLogo = new int[][] {{0, 220}, {11, 220}, {22, 220}, {33, 220}};

    private void renderModal(int mx, int my, GuiMain gm) {
        // Background tint is mainClr with its alpha replaced by a value derived from 0.35*256.
        Color cc = new Color(inModal.mainClr.getRed(), inModal.mainClr.getGreen(), inModal.mainClr.getBlue(), MathHelper.func_76141_d(0.35F*256));
        int centerX = GuiMain.mWidth/2;
        int yc = 60+scrollModal;
        int h = getModalHeight();
        // Base panel is 600 wide, centred on centerX, so it spans centerX-300 to centerX+300, the
        // same bounds mouseClicked treats as inside.
        GuiMain.renderModalBase(gm, 300*2, h, new Color[] {cc, ColorHelper.MODAL_BG, inModal.mainClr}, yc);

        String key = "Статус " + inModal.name.toLowerCase();

        // tiled background pattern behind the status logo
        GL11.glPushMatrix();
        // Positions below are divided by the scale because glScalef multiplies them back. Tiles
        // step about 12*4.5 = 54 pixels across and 11*4.5 = 49.5 down, giving 11 by 3 tiles.
        float scale = 4.5F;
        GL11.glScalef(scale, scale, 1);
        GL11.glEnable(GL11.GL_BLEND);
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        for(int i = 0; i < 11; i++) {
            for(int j = 0; j < 3; j++) {
                int cx = MathHelper.func_76141_d((centerX-292+i*MathHelper.func_76141_d(12F*scale))/scale);
                int cy = MathHelper.func_76141_d((yc+50+j*MathHelper.func_76141_d(11F*scale))/scale);
                RenderHelper.drawTexturedModalRect(cx, cy, 102, coordBackLogo[inModal.id][0], coordBackLogo[inModal.id][1], 11, 11);
            }
        }
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        // Logo is drawn at 5x, so its screen position is divided by 5 as well.
        GL11.glScalef(5, 5, 1);
        GL11.glColor4f(1, 1, 1, 1);
        RenderHelper.drawTexturedModalRect((centerX-74)/5, (yc+70)/5, 103, inModal.coordLogo[0], inModal.coordLogo[1], inModal.coordLogo[2], inModal.coordLogo[3]);
        GL11.glPopMatrix();

        // Half the measured title value is multiplied by 3 because the title is drawn at scale 3,
        // which centres it on centerX.
        int w = gm.field_146297_k.field_71466_p.func_78256_a(key)/2;
        GL11.glColor4f(1, 1, 1, 1);
        RenderHelper.drawStringWithZAndShadow(centerX-w*3, yc + 15, key, inModal.mainClr, 102, 3F, 3F);

        // Everything below is placed relative to this shifted yc. The buy button therefore starts
        // at 147+70 = 217 below the modal top, the offset mouseClicked tests.
        yc+=147;

        PageBlockShop.renderColoredButtonGui(centerX-70, yc+70, 140, 50, new Color[] {ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 102);

        // Label is drawn twice, one pixel down and right in the shadow colour, then in white on
        // top.
        w = gm.field_146297_k.field_71466_p.func_78256_a("КУПИТЬ НА 30 ДНЕЙ")/2;
        RenderHelper.drawStringWithZ(centerX-MathHelper.func_76141_d(w*1.2F)+1, yc + 83, "КУПИТЬ НА 30 ДНЕЙ", ColorHelper.TEXT_SHADOW, 103, 1.2F, 1F);
        RenderHelper.drawStringWithZ(centerX-MathHelper.func_76141_d(w*1.2F), yc + 82, "КУПИТЬ НА 30 ДНЕЙ", ColorHelper.WHITE, 103, 1.2F, 1F);

        RenderHelper.drawGradientRect(centerX-70, yc+100, 103, centerX+70, yc+120, ColorHelper.GREEN_BUTTON_TOP.getRGB(), ColorHelper.GREEN_BUTTON_TOP.getRGB());

        // With a discount, the old price, a line across it and the new price sit side by side, and
        // a badge shows the saving. For example, price 150 at 20% gives floor(150*0.8) = 120 and a
        // saving of 30.
        if(ClientProxy.instance.mainShop.discountStatus > 0) {
            double discountNormal = ((double)ClientProxy.instance.mainShop.discountStatus/100);
            // New price is floored and never below 1, even at a 100% discount.
            int newPrice = Math.max(1, MathHelper.func_76128_c(Math.floor(inModal.price*(1D-discountNormal))));

            String s = GuiMain.getTrueInt(inModal.price);
            String s1 = GuiMain.getTrueInt(newPrice);

            // Each price slot is the scaled text width plus 19 pixels, leaving room for the icon
            // drawStreams places 16 pixels before the slot end. fw adds an 8-pixel gap between
            // both slots.
            int wc1 = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s)*1.2f)+19;
            int wc2 = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s1)*1.2f)+19;
            int fw = wc1+8+wc2;

            RenderHelper.drawStringWithZ(centerX-fw/2+1, yc + 106, s, ColorHelper.TEXT_SHADOW, 104, 1.2F, 1F);
            RenderHelper.drawStringWithZ(centerX-fw/2, yc + 105, s, ColorHelper.DARK_GREY, 104, 1.2F, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(centerX-fw/2+wc1-16, yc + 103, 1, 104);
            GL11.glColor4f(1, 1, 1, 1);

            // Two 1-pixel bars across the old price form the strike line and its shadow, at z 106
            // above the text.
            RenderHelper.drawGradientRect(centerX-fw/2, yc+108, 106, centerX-fw/2+wc1, yc+109, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawGradientRect(centerX-fw/2+1, yc+109, 106, centerX-fw/2+wc1+1, yc + 110, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

            RenderHelper.drawStringWithZ(centerX+fw/2-wc2+1, yc + 106, s1, ColorHelper.TEXT_SHADOW, 104, 1.2F, 1F);
            RenderHelper.drawStringWithZ(centerX+fw/2-wc2, yc + 105, s1, ColorHelper.WHITE, 104, 1.2F, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(centerX+fw/2-16, yc + 103, 1, 104);

            // Savings badge sits at fy = yc+70, the top edge of the buy button, at z 110-111 so it
            // overlays it.
            String s2 = "выгоднее на " + (inModal.price-newPrice) + " стр.";
            int wc = gm.field_146297_k.field_71466_p.func_78256_a(s2)/2;
            int fy = yc+70;
            RenderHelper.drawGradientRect(centerX-wc-3, fy-7, 110, centerX+wc+6, fy + 6, ColorHelper.BADGE_SHADOW.getRGB(), ColorHelper.BADGE_SHADOW.getRGB());
            RenderHelper.drawGradientRect(centerX-wc-4, fy-8, 110, centerX+wc+4, fy + 4, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawStringWithZ(centerX-wc+1, fy-5, s2, ColorHelper.TEXT_SHADOW, 111, 1F);
            RenderHelper.drawStringWithZ(centerX-wc, fy-6, s2, ColorHelper.WHITE, 111, 1F);
        } else {
            // Without a discount only one centred price slot is drawn, using the raw price rather
            // than getTrueInt.
            String s = String.valueOf(inModal.price);
            int wc1 = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s)*1.2f)+19;
            RenderHelper.drawStringWithZ(centerX-wc1/2+1, yc + 106, String.valueOf(inModal.price), ColorHelper.TEXT_SHADOW, 104, 1.2F, 1F);
            RenderHelper.drawStringWithZ(centerX-wc1/2, yc + 105, String.valueOf(inModal.price), ColorHelper.WHITE, 104, 1.2F, 1F);

            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);

            RenderHelper.drawStreams(centerX+wc1/2-16, yc + 103, 1, 104);
        }
        GL11.glColor4f(1, 1, 1, 1);

        // Hover test uses the same 140x50 rectangle as the button drawn above.
        boolean hover = mx >= centerX-70 && mx <= centerX+70 && my >= yc+70 && my <= yc+70+50;
        if(hover) {
            // While hovered, shiftM climbs from -5 to 0 one step every third frame, because each
            // step resets cdM to 2. The outline therefore slides into place over about 15 frames.
            if(inModal.cdM > 0) {
                inModal.cdM--;
            } else {
                if(inModal.shiftM < 0) {
                    inModal.cdM = 2;
                    inModal.shiftM++;
                }
            }

            GuiMain.drawOutWrapper(centerX-70, yc+70+inModal.shiftM, 140, 50, 2, 103, ColorHelper.WHITE, 0);
        } else {
            // Leaving the button snaps the outline offset back to -5 so the slide replays on the
            // next hover.
            if(inModal.shiftM != -5) {
                inModal.shiftM = -5;
            }
        }

        RenderHelper.drawGradientRect(centerX-290, yc+148, 103, centerX-130, yc+150, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
        String s = "ПРЕИМУЩЕСТВА СТАТУСА";
        w = gm.field_146297_k.field_71466_p.func_78256_a(s)/2;
        RenderHelper.drawStringWithZ(centerX-w*2+2, yc+144, s, ColorHelper.TEXT_SHADOW, 102, 2F, 1.7F);
        RenderHelper.drawStringWithZ(centerX-w*2, yc+143, s, ColorHelper.WHITE, 102, 2F, 1.7F);
        RenderHelper.drawGradientRect(centerX+130, yc+148, 103, centerX+290, yc+150, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());

        // Permission cells are 145x90, four per row, spanning centerX-290 to centerX+290. index
        // wraps at 4 and advances line.
        int line = 0;
        int index = 0;
        for(ShopStatus.Permission pex : inModal.permissions) {
            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            pex.onRender(gm, mx, my, centerX-290+(index*145), yc+157+(line*90), 145, 90, inModal);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();

            index++;

            if(index >= 4) {
                index = 0;
                line++;
            }
        }

        // After the loop line is the last row index, so 157+100 puts the kits heading just past
        // the permission rows.
        int cy = yc+257+(line*90);
        RenderHelper.drawGradientRect(centerX-290, cy+8, 103, centerX-100, cy + 10, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
        s = "НАБОРЫ РЕСУРСОВ";
        w = gm.field_146297_k.field_71466_p.func_78256_a(s)/2;
        RenderHelper.drawStringWithZ(centerX-w*2+2, cy+4, s, ColorHelper.TEXT_SHADOW, 102, 2F, 1.7F);
        RenderHelper.drawStringWithZ(centerX-w*2, cy+2, s, ColorHelper.WHITE, 102, 2F, 1.7F);
        RenderHelper.drawGradientRect(centerX+100, cy+8, 103, centerX+290, cy + 10, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());

        // Kit cells list every kit of the status from getMaxStatus. hasKit marks whether the open
        // status owns each one, and a missing kit shows getDescMinGroup instead of its desc.
        ShopStatus.DonateStatus donateMax = ShopStatus.DonateStatus.getMaxStatus(ClientProxy.instance.mainShop.statuses);
        line = 0;
        index = 0;
        for(ShopStatus.Kit kit : donateMax.kitsMain) {
            boolean has = ShopStatus.DonateStatus.hasKit(inModal, kit);

            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            ShopStatus.Permission.onRenderCustom(gm, mx, my, centerX-290+(index*145), cy+30+(line*90), 145, 90, inModal, has, "/kit " + kit.name.toLowerCase(), has ? kit.desc : kit.getDescMinGroup(), true, null);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();

            index++;

            if(index >= 4) {
                index = 0;
                line++;
            }
        }
        cy = cy + 30 + ((index > 0 ? line + 1 : line)*90);
        GL11.glPushMatrix();
        // Detail blocks of the open status's own main kits follow the grid, each moving cy down by
        // its getHeight.
        for(int i = 0; i < inModal.kitsMain.size(); i++) {
            inModal.kitsMain.get(i).onRender(gm, centerX, cy, mx, my);
            cy += inModal.kitsMain.get(i).getHeight();
        }
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();

        line = 0;
        index = 0;
        // Additional kits use the same cell grid as main kits, starting at the current cy without
        // an extra heading.
        for(ShopStatus.Kit kit : donateMax.kitAdditionally) {
            boolean has = ShopStatus.DonateStatus.hasKit(inModal, kit);

            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            ShopStatus.Permission.onRenderCustom(gm, mx, my, centerX-290+(index*145), cy+(line*90), 145, 90, inModal, has, "/kit " + kit.name.toLowerCase(), has ? kit.desc : kit.getDescMinGroup(), true, null);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();

            index++;

            if(index >= 4) {
                index = 0;
                line++;
            }
        }

        // Same partial-row rounding as for main kits before the additional kits' detail blocks are
        // stacked.
        cy += (index > 0 ? line + 1 : line)*90;
        for(int i = 0; i < inModal.kitAdditionally.size(); i++) {
            inModal.kitAdditionally.get(i).onRender(gm, centerX, cy, mx, my);
            cy += inModal.kitAdditionally.get(i).getHeight();
        }
    }

    /**
     * Cards are 138x310 on a 150-pixel column and 316-pixel row pitch, starting 306 pixels left of
     * centre. At most 6 per row and 3 rows, 18 cards, are drawn. Statuses are skipped in groups of
     * four until skipLine reaches scroll, and mouseClicked repeats this exact walk, so both must
     * change together.
     */
    private void renderGroups(int mx, int my, GuiMain gm) {
        int stX = GuiMain.mWidth/2-(144+6)*2-6;
        int stY = 100;

        int indexLine = 0;
        int indexInLine = 0;

        int skip = 0;
        int skipLine = 0;

        for(ShopStatus.DonateStatus ds : ClientProxy.instance.mainShop.statuses) {
            if(skipLine != this.scroll) {
                skip++;
                if(skip>=4) {
                    skipLine++;
                    skip = 0;
                }
                continue;
            }

            this.renderGroup(mx, my, gm, stX+indexInLine*(138+12), stY+(indexLine*316), ds);

            indexInLine++;
            if(indexInLine >= 6) {
                indexLine++;
                indexInLine = 0;
            }

            if(indexLine >= 3) break;
        }
    }

    /**
     * Draws one card with the same hover slide as the modal button, tracked per status in ds.cd
     * and ds.shift.
     */
    private void renderGroup(int mx, int my, GuiMain gm, int x, int y, ShopStatus.DonateStatus ds) {
        GL11.glPushMatrix();
        GL11.glColor4f(1, 1, 1, 1);
        RenderHelper.drawGradientRect(x, y, 1, x+138, y+310, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GL11.glColor4f(1, 1, 1, 1);
        // Border uses the translucent colour when defBorder is set, otherwise the status's
        // mainClr.
        GuiMain.drawOutWrapper(x, y, 138, 310, 4, 1, ds.defBorder ? ColorHelper.TRANSLUCENT_BLACK : ds.mainClr, 0);
        GL11.glColor4f(1, 1, 1, 1);

        boolean hover = mx >= x && mx <= x+138 && my >= y && my <= y+310;
        int centerX = x+69;
        // Hover effects and the tooltip are suppressed while a modal is open, so cards under it do
        // not react.
        if(hover && !gm.showModal) {
            if(ds.cd > 0) {
                ds.cd--;
            } else {
                if(ds.shift < 0) {
                    ds.cd = 2;
                    ds.shift++;
                }
            }

            GuiMain.drawOutWrapper(x, y+ds.shift, 138, 310, 4, 2, ColorHelper.WHITE, 0);
            // Tooltip flips side by whether the cursor is right of the card centre or below
            // mid-screen, keeping it on screen.
            RenderHelper.renderTooltip(mx, my, Arrays.asList("§bПодробнее о статусе", "§9Кликни сюда"), mx >= centerX, my >= GuiMain.mHeight/2, "", ColorHelper.WHITE);
        } else {
            if(ds.shift != -5) {
                ds.shift = -5;
            }
        }

        GL11.glPushMatrix();
        GL11.glScalef(3, 3, 1);
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        GL11.glColor4f(1, 1, 1, 1);
        RenderHelper.drawTexturedModalRect((centerX-43)/3, (y+20)/3, 2, ds.coordLogo[0], ds.coordLogo[1], ds.coordLogo[2], ds.coordLogo[3]);
        GL11.glPopMatrix();

        int w = gm.field_146297_k.field_71466_p.func_78256_a(ds.name.toUpperCase())/2;
        // Name is drawn at scale 2, so half the measured value times 2 centres it. The shadow copy
        // is offset 2 pixels right.
        RenderHelper.drawStringWithZ(centerX-w*2+2, y+102, ds.name.toUpperCase(), ColorHelper.TEXT_SHADOW, 2, 2F);
        RenderHelper.drawStringWithZ(centerX-w*2, y+102, ds.name.toUpperCase(), ds.mainClr, 2, 2F);

        String s = GuiMain.getTrueInt(ds.price);
        // Price slot is the measured text plus 19 pixels for the icon, as in the modal.
        int wc = gm.field_146297_k.field_71466_p.func_78256_a(s)+19;
        int fullWc = wc;

        if(ClientProxy.instance.mainShop.discountStatus > 0) {
            double discountNormal = ((double)ClientProxy.instance.mainShop.discountStatus/100);
            int newPrice = Math.max(MathHelper.func_76128_c(Math.floor(ds.price*(1D-discountNormal))), 1);

            String s1 = GuiMain.getTrueInt(newPrice);
            int wc1 = gm.field_146297_k.field_71466_p.func_78256_a(s1)+19;
            // Old and new price slots plus a 3-pixel gap form the centred price row.
            fullWc = wc+wc1+3;

            RenderHelper.drawStringWithZ(centerX-fullWc/2, y+123, s, ColorHelper.DARK_GREY, 2, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(centerX-fullWc/2+wc-16, y + 120, 1, 2);
            GL11.glColor4f(1, 1, 1, 1);

            RenderHelper.drawGradientRect(centerX-fullWc/2, y+125, 4, centerX-fullWc/2+wc, y+126, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawGradientRect(centerX-fullWc/2+1, y+126, 4, centerX-fullWc/2+wc+1, y+127, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

            RenderHelper.drawStringWithZ(centerX+fullWc/2-wc1, y+123, s1, ColorHelper.WHITE, 2, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(centerX+fullWc/2-16, y + 120, 1, 2);


            // Discount badge straddles the card's top edge, from y-8 to y+4, at z 10-11 above the
            // card.
            s = "Скидка " + ClientProxy.instance.mainShop.discountStatus + "%";
            wc = gm.field_146297_k.field_71466_p.func_78256_a(s)/2;
            RenderHelper.drawGradientRect(centerX-wc-3, y-7, 10, centerX+wc+5, y + 5, ColorHelper.BADGE_SHADOW.getRGB(), ColorHelper.BADGE_SHADOW.getRGB());
            RenderHelper.drawGradientRect(centerX-wc-4, y-8, 10, centerX+wc+4, y + 4, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawStringWithZ(centerX-wc+1, y-5, s, ColorHelper.TEXT_SHADOW, 11, 1F);
            RenderHelper.drawStringWithZ(centerX-wc, y-6, s, ColorHelper.WHITE, 11, 1F);
        } else {
            RenderHelper.drawStringWithZ(centerX-wc/2, y+123, s, ColorHelper.WHITE, 2, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            GL11.glColor4f(1, 1, 1, 1);
            RenderHelper.drawStreams(centerX+wc/2-16, y + 120, 1, 2);
        }

        GL11.glColor4f(1, 1, 1, 1);

        RenderHelper.drawGradientRect(centerX-20, y+139, 2, centerX+20, y + 140, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());

        // Description lines stack 10 pixels apart, and an empty string adds only a 4-pixel gap.
        int dopY = 0;
        int stY = y+146;
        for(String desc : ds.description) {
            if(desc.isEmpty()) {
                dopY += 4;
            } else {
                w = gm.field_146297_k.field_71466_p.func_78256_a(desc)/2;
                RenderHelper.drawStringWithZ(centerX-w, stY+dopY, desc, ColorHelper.WHITE, 2, 1F);
                dopY += 10;
            }
        }
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {}

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {
        // Q and E jump to the neighbouring pages, mirroring the two arrow buttons built in
        // initButton.
        if(keyInd == Keyboard.KEY_Q) {
            gm.changePage(RegisterPage.shopBlock);
        }

        if(keyInd == Keyboard.KEY_E) {
            gm.changePage(RegisterPage.pageCases);
        }
    }

    /**
     * Wheel input is reduced to its sign, so each notch moves the modal 60 pixels. Only the modal
     * scrolls here.
     */
    @Override
    public void handleMouseInput(GuiMain gm) {
        int dw = Mouse.getEventDWheel();
        if (dw != 0) {
            if (dw > 0) {
                dw = 1;
            } else {
                dw = -1;
            }

            if(gm.showModal) {
                this.scrollModal += dw*60;
                // Lower bound lets the modal bottom rise to 420 pixels below its start position.
                // For example, height 1000 gives -580. When the height is under 420 this bound is
                // positive and the next line pins scrollModal to 0.
                this.scrollModal = Math.max(getModalHeight()*-1+420, this.scrollModal);
                this.scrollModal = Math.min(0, this.scrollModal);
            }
        }
    }

    @Override
    public void updateScreen(GuiMain gm) {
    }

    /**
     * While a modal is open, a close request only dismisses it, resets its scroll and selection
     * and returns false. Otherwise it returns true.
     */
    @Override
    public boolean onGuiClosed(GuiMain gm) {
        if(gm.showModal && inModal != null) {
            gm.showModal = false;
            this.scrollModal = 0;
            this.inModal = null;
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {}

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        // While the modal is open, every click is consumed here and never reaches the cards.
        // Inside the 600-wide modal only the buy button acts, and anywhere outside closes it.
        if(gm.showModal) {
            int centerX = GuiMain.mWidth/2;
            int stY = 60+this.scrollModal;

            if(x >= centerX-300 && x <= centerX+300 && y >= stY && y <= stY + getModalHeight()) {

                // Button rectangle matches renderModal: yc+147+70 = stY+217, 50 tall and 140 wide.
                if(x >= centerX-70 && x <= centerX+70 && y >= stY+217 && y <= stY+267) {
                    ClientUtilsNetwork.instance.requestBuyDonate(inModal.id);
                }

            } else {
                gm.showModal = false;
                this.inModal = null;
                this.scrollModal = 0;
            }

            return;
        }

        int stX = GuiMain.mWidth/2-(144+6)*2-6;
        int stY = 100;

        int indexLine = 0;
        int indexInLine = 0;

        int skip = 0;
        int skipLine = 0;

        // Must walk statuses exactly as renderGroups does, or clicks would select a different card
        // than the one drawn there.
        for(ShopStatus.DonateStatus ds : ClientProxy.instance.mainShop.statuses) {
            if(skipLine != this.scroll) {
                skip++;
                if(skip>=4) {
                    skipLine++;
                    skip = 0;
                }
                continue;
            }

            if(x >= stX+indexInLine*(138+12) && x <= stX+indexInLine*(138+12)+138 && y >= stY+(indexLine*316) && y <= stY+(indexLine*316)+310) {
                // Opening the modal keeps the previous scrollModal, which every close path resets
                // to 0.
                gm.showModal = true;
                this.inModal = ds;
                return;
            }

            indexInLine++;
            if(indexInLine >= 6) {
                indexLine++;
                indexInLine = 0;
            }

            if(indexLine >= 3) break;
        }
    }

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {
        // Button ids are taken sequentially from getNextFreeIdBtn, one per button added.
        int id = gm.getNextFreeIdBtn();

        btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[] {107}, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        btns.add(new GuiMain.GuiBtn(id++, 0, GuiMain.mWidth-65, 40, 40, 20, new int[] {108}, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        int centerX = GuiMain.mWidth/2;
        // Three header tabs call skipRender and the current page's tab calls skipWrapper with a
        // recoloured label.
        btns.add(new GuiMain.GuiBtn(id++, 2, centerX-179, 40, 97, 20, new int[] {109}, "Магазин блоков", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
        btns.add(new GuiMain.GuiBtn(id++, 0, centerX-79, 40, 105, 20, new int[] {110}, "Игровые статусы", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.ARROW_BUTTON).skipWrapper());
        btns.add(new GuiMain.GuiBtn(id++, 3, centerX+7*4, 40, 42, 20, new int[] {111}, "Кейсы", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
        btns.add(new GuiMain.GuiBtn(id++, 2, centerX+18*4, 40, 105, 20, new int[] {112}, "Наборы ресурсов", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {
        // Ids 5 and 7 switch to shopBlock, 6 and 9 to pageCases, and 10 to pageKit. Any other id
        // is ignored.
        switch (id) {
            case 5:
            case 7:
                gm.changePage(RegisterPage.shopBlock);
                break;
            case 6:
            case 9:
                gm.changePage(RegisterPage.pageCases);
                break;
            case 10:
                gm.changePage(RegisterPage.pageKit);
                break;
        }
    }
}
