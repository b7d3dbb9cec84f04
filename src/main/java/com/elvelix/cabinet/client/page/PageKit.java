/*
 * Draws a kit shop page inside GuiMain: a grid of kit cards four wide and three tall, a
 * mouse-wheel scroll offset in whole rows, and a modal for one chosen kit. The modal shows the
 * kit's price, any shop-wide discount from ClientProxy.instance.mainShop.discountKit, an
 * inventory-space warning and a buy button. A card click sets gm.showModal and kitModal together;
 * renderModal, mouseClickModal and onGuiClosed then read them, and closeModal clears both. Grid
 * positions and modal offsets are computed once for drawing and again for hit tests, so a layout
 * change needs the same change in both places.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.CabinetMod;
import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.ShopStatus;
import com.elvelix.cabinet.ShopStatus.Kit;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.awt.Color;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import static org.lwjgl.opengl.GL11.*;

public class PageKit implements IPage {

    public final GuiMain gui;
    /**
     * Number of four-kit rows skipped from the top of the grid; only handleMouseInput changes it,
     * and it never goes below 0.
     */
    private int scroll = 0;

    /**
     * Filled by the GuiMain constructor; the list order is the order cards appear in the grid.
     */
    ArrayList<Kit> kits = new ArrayList<Kit>();

    /**
     * Kit shown in the modal; a card click sets it together with gm.showModal, and closeModal or
     * onGuiClosed clear both.
     */
    private ShopStatus.Kit kitModal = null;

    /**
     * Buy-button state: passed into renderColoredButtonGuiWithHover each frame and replaced by the
     * values it returns, so it carries over between frames.
     */
    private int cdBuy = 0, shiftBuy = -5;

    /**
     * Leaves gui null and kits empty; renderKitLogo reads gui, so a page that draws must come from
     * the GuiMain constructor, which getInstance uses.
     */
    public PageKit() {

        gui = null;

    }

    public PageKit(GuiMain guiMain) {
        gui = guiMain;
        kits = Kit.getAllKitWithPrice();
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageKit(gm);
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
     * Draw order matters: header strip, scroll bar, grid, then the modal last so it covers the
     * cards. The scroll bar appears once getCountLineOriginal reaches 3, which happens from 8 kits
     * upward.
     */
    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        RenderHelper.drawGradientRect(25, 38, 0, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(),
                ColorHelper.TRANSLUCENT_BLACK.getRGB());

        if (getCountLineOriginal() >= 3)
            renderScroll(gm);

        renderKits(x, y, gm);

        if (kitModal != null) {
            renderModal(x, y, gm);
        }
    }

    /**
     * Lays the modal out top to bottom by advancing yc; each optional banner adds the same height
     * that getModalHeight adds, so the frame and its contents stay aligned.
     */
    private void renderModal(int x, int y, GuiMain gm) {
        // showModal set without a kit is treated as an error: the modal is closed and unknownError
        // is reported.
        if (kitModal == null) {
            closeModal(0, gm);
            ClientUtilsNetwork.instance.unknownError();
            return;
        }

        boolean canGet = canGetKit();

        int h = getModalHeight(canGet);


        // Frame tint is the kit's main colour at about 35% alpha.
        Color cc = new Color(kitModal.mainClr.getRed(), kitModal.mainClr.getGreen(), kitModal.mainClr.getBlue(),
                MathHelper.func_76141_d(0.35f * 256));
        // Inner lines are white for one specific colorID value and the kit's main colour
        // otherwise.
        Color innerLines = kitModal.colorID == -1728053248 ? ColorHelper.WHITE : kitModal.mainClr;
        // Top edge chosen so a modal of height h is centred vertically; stY keeps it for the
        // bottom panel.
        int yc = GuiMain.mHeight / 2 - h / 2;
        int stY = yc;
        GuiMain.renderModalBase(gm, 400, h, new Color[]{cc, ColorHelper.MODAL_BG, innerLines}, yc);

        int centerX = GuiMain.mWidth / 2;

        int stZ = 101;

        String s = "Набор " + kitModal.name.toLowerCase();
        // wc is half of func_78256_a's value for the title; multiplying by 3, the scale passed to
        // the draw call, centres the scaled title.
        int wc = gm.field_146297_k.field_71466_p.func_78256_a(s) / 2;
        RenderHelper.drawStringWithZAndShadow(centerX - wc * 3, yc + 10, s, ColorHelper.WHITE, stZ + 1, 3, 2.7f);

        yc += 55;

        // Discount banner moves yc up 20 and then on 40, a net 20 that matches the +20 in
        // getModalHeight and mouseClickModal.
        if (ClientProxy.instance.mainShop.discountKit > 0) {
            yc -= 20;
            // Each rotated rectangle covers the 150 px left of its x, so the two calls span
            // centerX-150 to centerX+150 with their colour order swapped.
            renderLineCount(gm, centerX, yc, 20, 150, ColorHelper.GREEN_STRIPE, ColorHelper.TRANSLUCENT_BLACK, stZ + 2);
            renderLineCount(gm, centerX + 150, yc, 20, 150, ColorHelper.TRANSLUCENT_BLACK, ColorHelper.GREEN_STRIPE, stZ + 2);

            s = "СКИДКА " + ClientProxy.instance.mainShop.discountKit + "%";
            wc = gm.field_146297_k.field_71466_p.func_78256_a(s) / 2;
            RenderHelper.drawStringWithZAndShadow(centerX - MathHelper.func_76141_d(wc * 1.5f), yc + 5, s, ColorHelper.WHITE,
                    stZ + 3, 1.5f, 1.3f);
            yc += 40;
        }

        // No-room banner: up 18 and on 40, a net 22 that matches getModalHeight and
        // mouseClickModal.
        if (!canGet) {
            yc -= 18;
            renderLineCount(gm, centerX, yc, 20, 150, ColorHelper.RED_STRIPE, ColorHelper.TRANSLUCENT_BLACK, stZ + 2);
            renderLineCount(gm, centerX + 150, yc, 20, 150, ColorHelper.TRANSLUCENT_BLACK, ColorHelper.RED_STRIPE, stZ + 2);

            s = "В инвентаре недостаточно места";
            wc = gm.field_146297_k.field_71466_p.func_78256_a(s) / 2;
            RenderHelper.drawStringWithZAndShadow(centerX - MathHelper.func_76141_d(wc * 1.5f), yc + 5, s, ColorHelper.WHITE,
                    stZ + 3, 1.5f, 1.3f);
            yc += 40;
        }

        yc -= 5;
        renderKitLogo(centerX - 66, yc, kitModal.name, kitModal.coordLogo, 5, stZ + 3, false, 14);

        // With no banners the button row sits 200 px below the modal top (55 - 5 + 150);
        // mouseClickModal uses the same offset for its hit test.
        yc += 150;

        int wt = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(String.valueOf(kitModal.price)) * 1.5f);

        double discountNormal = ClientProxy.instance.mainShop.discountKit / 100d;
        // Discounted price is floored and never below 1: price 150 at 15% gives 127.5, so 127;
        // price 1 at 90% gives 0, which is raised to 1.
        int newPrice = Math.max(MathHelper.func_76128_c(Math.floor(kitModal.price * (1 - discountNormal))), 1);

        int wtN = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(String.valueOf(newPrice)) * 1.5f);
        int wtB = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a("купить") * 1.5f);

        // Button width: 48 px of padding, the old price, the new price plus 22 px when discounted,
        // and the label. The widths are scaled by 1.5 to match the text scale.
        int fullW = 48 + wt + (ClientProxy.instance.mainShop.discountKit > 0 ? wtN + 22 : 0) + wtB;
        int[] buttonState = PageBlockShop.renderColoredButtonGuiWithHover(centerX - fullW / 2, yc, fullW, 25,
                new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, stZ + 3, x, y,
                new int[]{cdBuy, shiftBuy});

        cdBuy = buttonState[0];
        shiftBuy = buttonState[1];

        // When discounted, the original price is drawn grey and crossed out below, and the new
        // price follows it.
        RenderHelper.drawStringWithZAndShadow(centerX - fullW / 2 + 8, yc + 6, String.valueOf(kitModal.price),
                ClientProxy.instance.mainShop.discountKit > 0 ? ColorHelper.DARK_GREY : ColorHelper.WHITE, stZ + 4, 1.5f, 1.5f);

        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        RenderHelper.drawStreams(centerX - fullW / 2 + 11 + wt, yc + 5, 1f, stZ + 5);

        if (ClientProxy.instance.mainShop.discountKit > 0) {
            glColor4f(1, 1, 1, 1f);
            // Strike-through: a light red 1 px line with a dark 1 px line offset one pixel under
            // it, across the old price and its icon.
            RenderHelper.drawGradientRect(centerX - fullW / 2 + 9, yc + 11, stZ + 6, centerX - fullW / 2 + wt + 28, yc + 12,
                    ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawGradientRect(centerX - fullW / 2 + 10, yc + 12, stZ + 6, centerX - fullW / 2 + wt + 29, yc + 13,
                    ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

            RenderHelper.drawStringWithZAndShadow(centerX - fullW / 2 + wt + 35, yc + 6, String.valueOf(newPrice),
                    ColorHelper.WHITE, stZ + 4, 1.5f, 1.5f);

            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(centerX - fullW / 2 + wt + wtN + 38, yc + 5, 1f, stZ + 4);

            // Divider and label move right by the new price's width so they follow the second
            // price.
            RenderHelper.drawGradientRect(centerX - fullW / 2 + wt + wtN + 59, yc + 3, stZ + 5,
                    centerX - fullW / 2 + wt + wtN + 60, yc + 22, ColorHelper.GREEN_BUTTON_BOTTOM.getRGB(), ColorHelper.GREEN_BUTTON_BOTTOM.getRGB());
            RenderHelper.drawStringWithZAndShadow(centerX - fullW / 2 + wt + wtN + 66, yc + 5, "Купить", ColorHelper.WHITE, stZ + 5,
                    1.5f, 1.5f);
        } else {
            // No discount: the divider and label follow the single price directly.
            RenderHelper.drawGradientRect(centerX - fullW / 2 + wt + 32, yc + 3, stZ + 5, centerX - fullW / 2 + wt + 33,
                    yc + 22, ColorHelper.GREEN_BUTTON_BOTTOM.getRGB(), ColorHelper.GREEN_BUTTON_BOTTOM.getRGB());
            RenderHelper.drawStringWithZAndShadow(centerX - fullW / 2 + wt + 41, yc + 5, "Купить", ColorHelper.WHITE, stZ + 5,
                    1.5f, 1.5f);
        }

        yc += 35;

        // Contents panel runs from here to 4 px above the modal bottom at z 103, just behind the
        // kit contents drawn at z 104.
        RenderHelper.drawGradientRect(centerX - 196, yc, 103, centerX + 196, stY + h - 4, innerLines.getRGB(),
                innerLines.getRGB());

        yc += 8;
        kitModal.onRender(gm, centerX, yc, x, y, 104, "Содержимое набора", true);
    }

    /**
     * Counts null slots over the length of field_70462_a and allows the kit only if there are at
     * least as many as its items. For example, 3 free slots and 4 items give false, and a kit with
     * no items always fits.
     */
    private boolean canGetKit() {
        int emptySlot = 0;
        for (int i = 0; i < ClientProxy.instance.getClientPlayer().field_71071_by.field_70462_a.length; i++) {
            if (ClientProxy.instance.getClientPlayer().field_71071_by.func_70301_a(i) == null)
                emptySlot++;
        }
        if (emptySlot >= kitModal.items.size())
            return true;
        return false;
    }

    /**
     * Rotating 90° about Z maps (x, y) to (-y, x), so a w×h rectangle ends up h wide to the left
     * of the translated point and w tall below it.
     */
    private void renderLineCount(GuiMain gm, int x, int y, int w, int h, Color clrStart, Color cleEnd, int z) {
        glPushMatrix();

        glTranslatef(x, y, z);
        glRotatef(90, 0, 0, 1);
        gm.func_73733_a(0, 0, w, h, clrStart.getRGB(), cleEnd.getRGB());

        glPopMatrix();
    }

    /**
     * Height = 280, +20 with a discount, +22 without room, +42 per row of nine items, then 5 px
     * less per row beyond 3 or 5 px more per row below 3. Example: 10 items make 2 rows, so 280 +
     * 84 + 5 = 369, or 389 with a discount.
     */
    private int getModalHeight(boolean canGet) {
        int h = 280;

        if (ClientProxy.instance.mainShop.discountKit > 0) {
            h += 20;
        }
        if (!canGet) {
            h += 22;
        }

        int line = kitModal.items.size();
        // Ceiling division by 9: 9 items give 1 row, 10 give 2 and 0 give 0.
        line = line % 9 == 0 ? line / 9 : line / 9 + 1;
        h += line * 42;

        if (line > 3) {
            h -= (line - 3) * 5;
        }
        if (line < 3) {
            h += (3 - line) * 5;
        }
        return h;
    }

    /**
     * Track at the right edge from y 66 down; thumb height is 440 / countLine (at least 10) and it
     * moves one step per scrolled row. Example: 13 kits give countLine 3, so the thumb is 146 high
     * with its top at 68, 214 or 360 for scroll 0, 1 or 2.
     */
    private void renderScroll(GuiMain gm) {
        int w = GuiMain.mWidth;

        RenderHelper.drawGradientRect(w - 15, 66, 1, w - 10, GuiMain.mHeight, ColorHelper.ARROW_BUTTON.getRGB(), ColorHelper.ARROW_BUTTON.getRGB());

        // drawScreen only calls this when getCountLineOriginal is at least 3, so countLine is at
        // least 1 and the divisions are safe.
        int countLine = getCountLineOriginal() - 2;
        int hScroll = Math.max(10, MathHelper.func_76141_d(440f / countLine));
        int step = 440 / countLine;
        RenderHelper.drawGradientRect(w - 14, 68 + step * scroll, 2, w - 11, 68 + step * scroll + hScroll, ColorHelper.WHITE.getRGB(),
                ColorHelper.WHITE.getRGB());

    }

    /**
     * First skips scroll × 4 kits, then places cards 150 px apart across and 170 px down, at most
     * 12 of them.
     */
    private void renderKits(int mx, int my, GuiMain gm) {
        int stX = GuiMain.mWidth / 2 - 294;
        int stY = 100;

        int line = 0;
        int index = 0;

        int skipLine = 0, skipIndex = 0;

        // Skipping counts kits in groups of four until skipLine equals scroll; the kits after that
        // are drawn.
        for (Kit kit : kits) {
            if (skipLine != scroll) {
                skipIndex++;

                if (skipIndex >= 4) {
                    skipLine++;
                    skipIndex = 0;
                }
                continue;
            }
            renderKit(mx, my, gm, stX + index * 150, stY + line * 170, kit);
            index++;

            if (index >= 4) {
                line++;
                index = 0;
            }

            // After three full rows the loop stops, so later kits stay hidden until scrolled to.
            if (line >= 3)
                break;
        }
        // A partly filled last row is padded with empty cards: 6 kits at scroll 0 give four cards,
        // then two real and two empty ones.
        if (index > 0) {
            for (int i = index; i < 4; i++) {
                renderKit(mx, my, gm, stX + i * 150, stY + line * 170, null);
            }
        }
    }

    /**
     * Draws one 138×158 card; a null kit draws only the frame and a placeholder logo.
     */
    private void renderKit(int mx, int my, GuiMain gm, int x, int y, Kit kit) {
        int w = 138, h = 158;

        glColor4f(1, 1, 1, 1);
        RenderHelper.drawGradientRect(x, y, 1, x + w, y + h, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, w, h, 4, 1, kit != null ? (kit.defBorder ? ColorHelper.TRANSLUCENT_BLACK : kit.mainClr) : ColorHelper.TRANSLUCENT_BLACK, 0);

        if (kit != null) {
            // Inclusive hover box, the same bounds mouseClickDefault tests.
            boolean hover = (mx >= x && mx <= x + w && my >= y && my <= y + h);

            // While hovered with no modal open, cd counts down from 2 and each time it reaches 0
            // shift rises by 1 until 0. The white outline therefore slides from 5 px above the
            // card down to it; leaving the card resets shift to -5.
            if (hover && !gm.showModal) {
                if (kit.cd > 0) {
                    kit.cd--;
                } else if (kit.shift < 0) {
                    kit.cd = 2;
                    kit.shift++;
                }
                GuiMain.drawOutWrapper(x, y + kit.shift, w, h, 4, 2, ColorHelper.WHITE, 0);
            } else if (kit.shift != -5) {
                kit.shift = -5;
            }
        }

        // Each space-separated word of the name goes on its own line, 11 px apart, upper-cased and
        // centred at scale 1.4.
        String[] name = kit != null ? kit.name.split(" ") : null;
        int index = 0, wc = 0;

        int cx = x + w / 2;
        if (kit != null) {
            for (String s : name) {
                wc = gm.field_146297_k.field_71466_p.func_78256_a(s.toUpperCase()) / 2;
                glColor4f(1f, 1f, 1f, 1f);
                // Name and label are white for one specific colorID unless the kit is named
                // "premium"; otherwise they use the kit's main colour.
                RenderHelper.drawStringWithZAndShadow(cx - MathHelper.func_76141_d(wc * 1.4f), y + 11 + index * 11, s.toUpperCase(),
                        kit.colorID == -12829261 && !kit.name.equalsIgnoreCase("premium") ? ColorHelper.WHITE : kit.mainClr, 3, 1.4f, 1.2f);
                index++;
            }
        }

        // Empty cell: looks for kits/empty.png and otherwise uses the {112, 170, 28, 28} region of
        // the HUD texture, then returns before the price box.
        if (kit == null) {
            renderKitLogo(cx - 44, y + 30, "empty", new int[]{112, 170, 28,
                    28}, 3f, 3f, true, 0);
            return;
        }

        renderKitLogo(cx - 44, y + 30, kit.name, kit.coordLogo, 3f, 3f, false, 0);

        RenderHelper.drawGradientRect(x + 10, y + 120, 3, x + w - 10, y + 150, ColorHelper.PRICE_BOX.getRGB(),
                ColorHelper.PRICE_BOX.getRGB());
        GuiMain.drawOutWrapper(x + 10, y + 120, w - 20, 30, 2, 4, ColorHelper.PRICE_BOX, 0);

        wc = gm.field_146297_k.field_71466_p.func_78256_a("цена за набор") / 2;
        RenderHelper.drawStringWithZAndShadow(cx - MathHelper.func_76141_d(wc * 1.4f), y + 122, "цена за набор",
                kit.colorID == -12829261 && !kit.name.equalsIgnoreCase("premium") ? ColorHelper.WHITE : kit.mainClr, 5, 1.4f,
                1.3f);

        // A price of 0 or less shows "Не продается" instead of a price.
        if (kit.price > 0) {
            if (ClientProxy.instance.mainShop.discountKit > 0) {
                double discountNormal = ClientProxy.instance.mainShop.discountKit / 100d;
                int newPrice = Math.max(1, MathHelper.func_76128_c(Math.floor(kit.price * (1 - discountNormal))));

                String s1 = String.valueOf(kit.price);
                String s2 = String.valueOf(newPrice);

                // Each price width gets 19 px extra for its icon, which is drawn 16 px back from
                // the end of its segment. The old price sits at the left of the w3-wide block and
                // the new price at its right.
                int w1 = gm.field_146297_k.field_71466_p.func_78256_a(s1) + 19;
                int w2 = gm.field_146297_k.field_71466_p.func_78256_a(s2) + 19;
                int w3 = w1 + 6 + w2;

                RenderHelper.drawStringWithZAndShadow(cx - w3 / 2, y + 137, s1, ColorHelper.DARK_GREY, 5, 1f, 1f);
                gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                RenderHelper.drawStreams(cx - w3 / 2 + w1 - 16, y + 134, 1f, 5);

                glColor4f(1, 1, 1, 1f);
                RenderHelper.drawGradientRect(cx - w3 / 2, y + 139, 10, cx - w3 / 2 + w1, y + 140,
                        ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
                RenderHelper.drawGradientRect(cx - w3 / 2 + 1, y + 140, 10, cx - w3 / 2 + w1 + 1, y + 141, ColorHelper.TRANSLUCENT_BLACK.getRGB(),
                        ColorHelper.TRANSLUCENT_BLACK.getRGB());

                RenderHelper.drawStringWithZAndShadow(cx + w3 / 2 - w2, y + 137, s2, ColorHelper.WHITE, 5, 1f, 1f);
                gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                RenderHelper.drawStreams(cx + w3 / 2 - 16, y + 134, 1f, 5);

                // Discount badge straddles the card's top edge (y-8 to y+4) at z 10–11, above the
                // card, with a shadow offset down and to the right.
                s1 = "Скидка " + ClientProxy.instance.mainShop.discountKit + "%";
                wc = gm.field_146297_k.field_71466_p.func_78256_a(s1) / 2;
                RenderHelper.drawGradientRect(cx - wc - 3, y - 6, 10, cx + wc + 6, y + 6, ColorHelper.BADGE_SHADOW.getRGB(),
                        ColorHelper.BADGE_SHADOW.getRGB());
                RenderHelper.drawGradientRect(cx - wc - 4, y - 8, 10, cx + wc + 4, y + 4, ColorHelper.LIGHT_RED.getRGB(),
                        ColorHelper.LIGHT_RED.getRGB());
                RenderHelper.drawStringWithZAndShadow(cx - wc, y - 6, s1, ColorHelper.WHITE, 11, 1f, 1f);
            } else {
                String s1 = String.valueOf(kit.price);
                int w1 = gm.field_146297_k.field_71466_p.func_78256_a(s1) + 19;
                RenderHelper.drawStringWithZAndShadow(cx - w1 / 2, y + 137, s1, ColorHelper.WHITE, 5, 1f, 1f);
                gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                RenderHelper.drawStreams(cx - w1 / 2 + w1 - 16, y + 134, 1f, 5);

                glColor4f(1, 1, 1, 1);
            }
        } else {
            wc = gm.field_146297_k.field_71466_p.func_78256_a("Не продается") / 2;
            RenderHelper.drawStringWithZAndShadow(cx - wc, y + 137, "Не продается", ColorHelper.WHITE, 5, 1f, 1f);
        }
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {

    }

    /**
     * Draws a kit logo from its own PNG when one exists, else from the prev region of the HUD
     * texture. It returns true when the fallback was used, and the matrix push and pop keep its
     * transforms local.
     */
    private boolean renderKitLogo(int x, int y, String id, int[] prev, float size, float z, boolean blend, int shiftY) {
        glPushMatrix();
        boolean renderDefault = false;
        try {
            // The class-loader stream only checks that the resource exists and is closed at once;
            // the texture is then bound through a ResourceLocation for the same path.
            InputStream is = CabinetMod.instance.getClass().getClassLoader()
                    .getResourceAsStream("assets/cabinet/icon/kits/" + id + ".png");
            if (is != null) {
                is.close();
                gui.field_146297_k.func_110434_K()
                        .func_110577_a(new ResourceLocation("cabinet", "icon/kits/" + id + ".png"));

                // The -5 / -15 - shiftY offsets apply only to PNG logos, not to the fallback
                // region.
                glTranslatef(x - 5, y - 15 - shiftY, 0f);

                glScalef(size, size, 1);

                glColor4f(1F, 1f, 1f, 1f);
                if (blend)
                    glEnable(GL_BLEND);

                // The 256 px texture is scaled by 1/8 and then by size, so it is 32 × size px: 96
                // px on cards (size 3) and 160 px in the modal (size 5).
                glScalef(0.125f, 0.125f, 1);

                RenderHelper.drawTexturedModalRect(0, 0, z, 0, 0, 256, 256);
            } else
                renderDefault = true;
        } catch (Exception e) {
            // Any exception while checking or binding falls back to the HUD region.
            renderDefault = true;
        }

        if (renderDefault) {
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);

            glTranslatef(x, y, 0f);

            glScalef(size, size, 1);

            glColor4f(1F, 1f, 1f, 1f);
            if (blend)
                glEnable(GL_BLEND);
            // prev supplies the four texture values for the fallback draw, scaled by size.
            RenderHelper.drawTexturedModalRect(0, 0, z, prev[0], prev[1], prev[2], prev[3]);
        }

        glPopMatrix();

        return renderDefault;
    }

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {
        // Q opens the cases page and E opens the block shop.
        if (keyInd == Keyboard.KEY_Q) {
            gm.changePage(RegisterPage.pageCases);
        }
        if (keyInd == Keyboard.KEY_E) {
            gm.changePage(RegisterPage.shopBlock);
        }
    }

    private int getCountLineOriginal() {
        // Full rows plus 1, or plus 2 when a partial row exists: 8 kits give 3, 9 give 4 and 0
        // give 1.
        return kits.size() / 4 + (kits.size() % 4 == 0 ? 1 : 2);
    }

    private int getCountLine() {
        return getCountLineOriginal() - scroll;
    }

    private boolean canScroll() {

        // Scrolling down is allowed while more than three rows remain past the current offset.
        return (getCountLine() > 3);
    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        // Wheel is ignored while the modal is open.
        if (gm.showModal)
            return;

        // Wheel up maps to -1 and wheel down to +1. Down only applies while canScroll holds: with
        // 13 kits, scroll stops at 2. Up is clamped at 0.
        int dw = Mouse.getEventDWheel();
        if (dw != 0) {
            if (dw > 0) {
                dw = -1;
            } else {
                dw = 1;
            }
            if (dw > 0 && canScroll()) {
                scroll += dw;
                scroll = Math.max(0, scroll);
            } else if (dw < 0) {
                scroll += dw;
                scroll = Math.max(0, scroll);
            }
        }
    }

    @Override
    public void updateScreen(GuiMain gm) {

    }

    /**
     * With the modal open, a close request only dismisses the modal and returns false; otherwise
     * it returns true.
     */
    @Override
    public boolean onGuiClosed(GuiMain gm) {
        if (gm.showModal) {
            if (kitModal == null) {
                closeModal(0, gm);
                ClientUtilsNetwork.instance.unknownError();
                return false;
            }
            kitModal = null;
            gm.showModal = false;
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {

    }

    private void closeModal(int type, GuiMain gm) {
        // Only type 0 is handled; any other type leaves the modal open.
        switch (type) {
            case 0:
                kitModal = null;
                gm.showModal = false;
                break;

        }
    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        if (!gm.showModal) {
            mouseClickDefault(x, y, gm);
            return;
        }
        mouseClickModal(x, y, gm);
    }

    /**
     * Rebuilds the modal geometry from renderModal to hit-test its frame and buy button.
     */
    private void mouseClickModal(int x, int y, GuiMain gm) {
        if (kitModal == null) {
            closeModal(0, gm);
            ClientUtilsNetwork.instance.unknownError();
            return;
        }

        boolean canGet = canGetKit();

        int wt = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(String.valueOf(kitModal.price)) * 1.5f);
        double discountNormal = ClientProxy.instance.mainShop.discountKit / 100d;
        int newPrice = Math.max(MathHelper.func_76128_c(Math.floor(kitModal.price * (1 - discountNormal))), 1);
        int wtN = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(String.valueOf(newPrice)) * 1.5f);
        int wtB = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a("купить") * 1.5f);

        int fullW = 46 + wt + (ClientProxy.instance.mainShop.discountKit > 0 ? wtN + 22 : 0) + wtB;

        int centerX = GuiMain.mWidth / 2;
        int h = getModalHeight(canGet);
        int yc = GuiMain.mHeight / 2 - h / 2;

        // A click outside the 400-wide modal box closes it.
        if (x < centerX - 200 || x > centerX + 200 || y < yc || y > yc + h) {
            closeModal(0, gm);
            return;
        }

        // Button top = modal top + 200 + 20 with a discount + 22 without room, as in renderModal.
        yc += 200 + (ClientProxy.instance.mainShop.discountKit > 0 ? 20 : 0) + (!canGet ? 22 : 0);

        if (x >= centerX - fullW / 2 && x <= centerX + fullW / 2 && y >= yc && y <= yc + 25) {
            ClientUtilsNetwork.instance.requestBuyKit(kitModal.name);
        }
    }

    /**
     * Walks the grid the same way renderKits does, so the cells clicked match the cells drawn.
     */
    private void mouseClickDefault(int x, int y, GuiMain gm) {
        int stX = GuiMain.mWidth / 2 - 294;
        int stY = 100;

        int line = 0;
        int index = 0;

        int skipLine = 0, skipIndex = 0;

        for (Kit kit : kits) {
            if (skipLine != scroll) {
                skipIndex++;

                if (skipIndex >= 4) {
                    skipLine++;
                    skipIndex = 0;
                }
                continue;
            }

            int cX = stX + index * 150;
            int cY = stY + line * 170;

            // The first card whose 138×158 box contains the click opens the modal; empty
            // placeholder cells are not in this loop, so clicks on them do nothing.
            if (x >= cX && x <= cX + 138 && y >= cY && y <= cY + 158) {
                gm.showModal = true;
                kitModal = kit;
                break;
            }

            index++;

            if (index >= 4) {
                line++;
                index = 0;
            }

            if (line >= 3)
                break;
        }
    }

    @Override
    public void changeSize() {

    }

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {
        // Button ids are handed out one after another, starting from getNextFreeIdBtn.
        int id = gm.getNextFreeIdBtn();
        btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[]{107}, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        btns.add(new GuiMain.GuiBtn(id++, 0, GuiMain.mWidth - 65, 40, 40, 20, new int[]{108}, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));

        int centerX = GuiMain.mWidth / 2;
        // The three buttons before the last are created with skipRender; the last is drawn in
        // white with ARROW_BUTTON text and skipWrapper.
        btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 179, 40, 97, 20, new int[]{109}, "Магазин блоков", ColorHelper.TRANSLUCENT_BLACK, 2,
                ColorHelper.TRANSLUCENT_BLACK).skipRender());
        btns.add(new GuiMain.GuiBtn(id++, 0, centerX - 79, 40, 105, 20, new int[]{110}, "Игровые статусы", ColorHelper.TRANSLUCENT_BLACK, 2,
                ColorHelper.TRANSLUCENT_BLACK).skipRender());
        btns.add(new GuiMain.GuiBtn(id++, 3, centerX + 35 - 7, 40, 42, 20, new int[]{111}, "Кейсы", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK)
                .skipRender());
        btns.add(new GuiMain.GuiBtn(id++, 0, centerX + 72, 40, 105, 20, new int[]{112}, "Наборы ресурсов", ColorHelper.WHITE, 2,
                ColorHelper.WHITE).changeClrText(ColorHelper.ARROW_BUTTON).skipWrapper());
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {
        // Ids 5 and 9 open the cases page, 6 and 7 the block shop, and 8 the status page; any
        // other id is ignored.
        switch (id) {
            case 9:
            case 5:
                gm.changePage(RegisterPage.pageCases);
                break;
            case 7:
            case 6:
                gm.changePage(RegisterPage.shopBlock);
                break;
            case 8:
                gm.changePage(RegisterPage.donateStatus);
                break;
        }
    }
}
