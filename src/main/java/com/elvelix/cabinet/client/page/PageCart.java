/*
 * Draws the purchases page of the cabinet GUI: a header band and title, then a scrolling grid of
 * bought items (ten per row, 60 px pitch) and a second grid of bought kits (five per row, 120 px
 * pitch), both read from the static lists in CartPlayer. Each frame renderMain clips and shifts
 * the content by the wheel offset, draws the items section, and stores its height in startKits so
 * the kits section and mouseClicked place the kits header and grid below it. Hit tests take
 * screen-space mouse coordinates and add the negative scroll offset to the content's y values.
 * Clicks either switch page through the two header buttons or call onClick on the slot under the
 * cursor.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.CabinetMod;
import com.elvelix.cabinet.CartPlayer;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * One page instance holds the hover animation state for both header buttons and the scroll
 * position, so its state lasts only as long as the instance.
 */
public class PageCart implements IPage {

    private GuiMain gui;
    /**
     * Item renderer passed to RenderHelper when stacks are drawn into the item slots.
     */
    private RenderItem renderer;

    /**
     * The cd and shift pairs drive the header buttons' hover lift: shift rests at -5 and rises by
     * one every third frame while hovered. scroll counts wheel steps of 20 px each and never goes
     * below 0.
     */
    private int cdShopBlock = 0, shiftShopBlock = -5, cdKits = 0, shiftKits = -5, scroll = 0;
    private boolean canScroll = false;
    /**
     * Height of the items section, rewritten on every frame by renderMain; the value 110 applies
     * only before the first draw.
     */
    private int startKits = 110;

    /**
     * Leaves gui and renderer null, which is why drawScreen creates the renderer on demand.
     */
    public PageCart() {
    }

    public PageCart(GuiMain gm) {
        this.gui = gm;
        this.renderer = new RenderItem();
    }

    /**
     * Factory: returns a fresh page bound to gm, with zeroed scroll and reset animations.
     */
    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageCart(gm);
    }

    @Override
    public void initGui(List buttonList, GuiMain gm) {

    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        // Two overlapping translucent rectangles, the second 2 px narrower on each side and 2 px
        // taller, which gives the band stepped corners.
        RenderHelper.drawGradientRect(25, 38, 0f, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        RenderHelper.drawGradientRect(27, 36, 0f, GuiMain.mWidth - 27, 64, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        // Covers instances built by the no-argument constructor.
        if (renderer == null) renderer = new RenderItem();
        renderMain(x, y, gm);
    }

    private void renderMain(int x, int y, GuiMain gm) {
        int mx = GuiMain.mWidth / 2;
        final String title = "Мои покупки".toUpperCase();
        final int width = gm.field_146297_k.field_71466_p.func_78256_a(title);
        // The title is centred by moving left by half of width times 3, matching the 3F factors
        // passed with it.
        RenderHelper.drawStringWithZAndShadow(mx - (width / 2) * 3, 74, title, ColorHelper.WHITE, 5, 3F, 3F);
        GL11.glPushMatrix();
        // The scissor box starts at the bottom of the window and is mHeight - 100 tall, so content
        // scrolled into the top 100 px (title area) is cut off.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(0, 0, scissorX(GuiMain.mWidth), scissorY(GuiMain.mHeight - 100));
        // Shifts all later drawing up by 20 px per wheel step; hover and click tests undo this by
        // adding the same negative offset to slot y values.
        GL11.glTranslatef(0, -(this.scroll * 20), 0f);
        startKits = renderCartItems(x, y, gm);
        int spaceY = startKits;
        spaceY += renderCartKits(x, y, gm, spaceY);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();
        // Set when the bottom of the content (100 + spaceY, less the scrolled pixels) reaches past
        // the screen height.
        if(100 + spaceY - (this.scroll * 20) > GuiMain.mHeight){
            canScroll = true;
        }else{
            canScroll = false;
        }
    }

    /**
     * Returns the view to the top; every offset on this page is derived from scroll.
     */
    public void change(){
        scroll = 0;
    }

    /**
     * Draws the kits header, its button and the kit grid starting spaceY below the items, and
     * returns the section height, which renderMain adds to spaceY.
     */
    private int renderCartKits(int x, int y, GuiMain gm, int spaceY){
        // Local negative pixel offset that shadows the field, used to move content y values into
        // screen space for mouse tests.
        final int scroll = -(this.scroll * 20);
        final int xc = GuiMain.mWidth / 2;
        RenderHelper.drawStringWithZAndShadow(xc - 300, 120 + spaceY, "Наборы ресурсов:", ColorHelper.WHITE, 5, 2F, 2F);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        PageBlockShop.renderColoredButtonGui(xc + 170, 115 + spaceY, 130, 26, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 5);
        final boolean hover = x >= xc + 170 && x <= xc + 300 && y >= 115 + spaceY + scroll && y <= 141 + spaceY + scroll;
        if (hover && !gm.showModal) {
            // Lift animation: with cd 0 and shift -5, the first hovered frame sets shift to -4 and
            // cd to 2; two frames of countdown follow, so shift reaches 0 on the 13th frame.
            if (cdKits > 0) {
                cdKits--;
            } else {
                if (shiftKits < 0) {
                    cdKits = 2;
                    shiftKits++;
                }
            }
            GuiMain.drawOutWrapper(xc + 170, 115  + spaceY + shiftKits, 130, 26, 2, 7, ColorHelper.WHITE, 0);
        } else {
            // Leaving the button snaps it back to the rest position at once.
            if (shiftKits != -5) {
                shiftKits = -5;
            }
        }
        RenderHelper.drawStringWithZAndShadow(xc + 178, 120 + spaceY, "Купить наборы", ColorHelper.WHITE, 11, 1.5F, 1.5F);
        // With no kits, a grey empty marker and one row of five placeholder slots are drawn, and
        // the fixed height 100 is returned.
        if (CartPlayer.kits.size() == 0) {
            RenderHelper.drawStringWithZAndShadow(xc - 115, 120 + spaceY, "§7пусто", ColorHelper.WHITE, 5, 2F, 2F);
            GL11.glColor4f(1F, 1F, 1F, 1F);
            for (int i = 0; i < 5; i++) {
                renderEmptySlotKit(xc - 297 + i * 120, 150 + spaceY, gm);
            }
            return 100;
        } else {
            RenderHelper.drawStringWithZAndShadow(xc - 115, 120 + spaceY, "§a" + CartPlayer.kits.size(), ColorHelper.WHITE, 5, 2F, 2F);
        }
        GL11.glColor4f(1F, 1F, 1F, 1F);
        int lineIndex, indexInLine;
        lineIndex = indexInLine = 0;
        // The grid fills rows left to right: the sixth kit starts row 1 at column 0.
        for (CartPlayer.CartKit kit : CartPlayer.kits) {
            renderSlotKit(xc - 297 + indexInLine * 120, 150 + spaceY + lineIndex * 120, kit, gm, x, y);
            indexInLine++;
            if (indexInLine >= 5) {
                lineIndex++;
                indexInLine = 0;
            }
        }
        // Pads a partly filled last row with placeholders. When the count fills whole rows, the
        // loop has already advanced lineIndex to an empty row, so it is stepped back.
        if (indexInLine < 5 && indexInLine > 0) {
            for (int i = indexInLine; i < 5; i++) {
                renderEmptySlotKit(xc - 297 + i * 120, 150 + spaceY + lineIndex * 120, gm);
            }
        } else if (indexInLine == 0) lineIndex -= 1;

        int lIndex;
        lIndex = indexInLine = 0;
        // Second pass, run after every slot is drawn so that the tooltip paints over them; it
        // stops at the first slot under the cursor.
        for (final CartPlayer.CartKit ci : CartPlayer.kits) {
            if(x >= xc - 297 + indexInLine * 120 && x <= xc - 183 + indexInLine * 120 && y >= 150 + scroll + spaceY + lIndex * 120 && y <= 264 + scroll + spaceY + lIndex * 120){
                // y - scroll converts the screen mouse y into the translated space the tooltip is
                // drawn in; the two flags depend on which half of the screen the cursor is in.
                RenderHelper.renderTooltip(x, y - scroll, Arrays.asList("Набор ресурсов " + ci.kit.name, "§6Забрать в инвентарь"), x >= GuiMain.mWidth / 2, y - scroll >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
                break;
            }
            indexInLine++;
            if (indexInLine >= 5) {
                lIndex++;
                indexInLine = 0;
            }
        }
        // Example: 7 kits end with lineIndex 1 and indexInLine 2, giving 40 + 2 * 120 = 280;
        // exactly 5 kits step back to lineIndex 0, giving 160.
        return 40 + (lineIndex + 1) * 120;
    }

    /**
     * Placeholder kit slot: a 114 px panel with a HUD-texture icon at 3x scale, drawn without the
     * scroll culling.
     */
    private void renderEmptySlotKit(int x, int y, GuiMain gm) {
        RenderHelper.drawGradientRect(x, y, 5, x + 114, y + 114, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, 114, 114, 2, 5, ColorHelper.TRANSLUCENT_BLACK, 0);
        GL11.glPushMatrix();
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        GL11.glTranslatef(x + 15, y + 15, 0f);
        GL11.glScalef(3f, 3f, 1);
        GL11.glEnable(GL11.GL_BLEND);
        RenderHelper.drawTexturedModalRect(0, 0, 6, 112, 170, 28, 28);
        GL11.glPopMatrix();
    }

    private void renderSlotKit(int x, int y, CartPlayer.CartKit kit, GuiMain gm, int mx, int my) {
        final int scroll = -(this.scroll * 20);
        // Culling: skips slots whose bottom is scrolled above y 100 or whose top is below the
        // screen.
        if(scroll + y + 114 < 100){
            return;
        }
        if(scroll + y > GuiMain.mHeight){
            return;
        }
        RenderHelper.drawGradientRect(x, y, 5, x + 114, y + 114, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, 114, 114, 2, 5, ColorHelper.TRANSLUCENT_BLACK, 0);
        // Hover test in screen space; the slot's y is offset by the scroll before comparing.
        boolean hover = mx >= x && mx <= x + 114 && my >= y + scroll && my <= y + 114 + scroll;
        if (hover && !gm.showModal) {
            // Same lift animation as the header buttons, but the state lives on the kit entry, so
            // each slot animates on its own.
            if (kit.cd > 0) {
                kit.cd--;
            } else {
                if (kit.shift < 0) {
                    kit.cd = 2;
                    kit.shift++;
                }
            }
            GuiMain.drawOutWrapper(x, y + kit.shift, 114, 114, 2, 7, ColorHelper.WHITE, 0);
        } else {
            if (kit.shift != -5) {
                kit.shift = -5;
            }
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(x + 15, y + 3, 0f);
        GL11.glScalef(3, 3, 1);
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        // The kit's logo is taken from the HUD texture at the position given by coordLogo.
        RenderHelper.drawTexturedModalRect(0, 0, 10F, kit.kit.coordLogo[0], kit.kit.coordLogo[1], 28, 28);
        GL11.glPopMatrix();
        RenderHelper.drawStringWithZAndShadow(x + 36, y + 100, "§6Забрать".toUpperCase(), ColorHelper.WHITE, 8, 1F, 1F);
        GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    /**
     * Turns a GUI size into scissor pixels by doubling it and applying GuiMain's scale factor,
     * truncated to int.
     */
    private int scissorX(int size) {
        return MathHelper.func_76141_d(size * 2 * GuiMain.scaleX);
    }

    private int scissorY(int size) {
        return MathHelper.func_76141_d(size * 2 * GuiMain.scaleY);
    }

    /**
     * Draws the items header, its shop button and the item grid at a fixed top of y 140, and
     * returns the section height that becomes startKits.
     */
    private int renderCartItems(int x, int y, GuiMain gm) {
        final int xc = GuiMain.mWidth / 2;
        final int scroll = -(this.scroll * 20);
        RenderHelper.drawStringWithZAndShadow(xc - 300, 110, "Предметы:", ColorHelper.WHITE, 5, 2F, 2F);
        PageBlockShop.renderColoredButtonGui(xc + 150, 105, 150, 26, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 5);
        final boolean hover = x >= xc + 150 && x <= xc + 300 && y >= 105 + scroll && y <= 131 + scroll;
        if (hover && !gm.showModal) {
            if (cdShopBlock > 0) {
                cdShopBlock--;
            } else {
                if (shiftShopBlock < 0) {
                    cdShopBlock = 2;
                    shiftShopBlock++;
                }
            }
            GuiMain.drawOutWrapper(xc + 150, 105 + shiftShopBlock, 150, 26, 2, 7, ColorHelper.WHITE, 0);
        } else {
            if (shiftShopBlock != -5) {
                shiftShopBlock = -5;
            }
        }
        RenderHelper.drawStringWithZAndShadow(xc + 154, 110, "Перейти в магазин", ColorHelper.WHITE, 11, 1.5F, 1.5F);
        // With no items, ten placeholder slots fill one row and the height 100 is returned.
        if (CartPlayer.items.size() == 0) {
            RenderHelper.drawStringWithZAndShadow(xc - 195, 110, "§7пусто", ColorHelper.WHITE, 5, 2F, 2F);
            for (int i = 0; i < 10; i++) {
                renderEmptySlotItem(xc - 297 + i * 60, 140, gm);
            }
            return 100;
        } else {
            RenderHelper.drawStringWithZAndShadow(xc - 195, 110, "§a" + CartPlayer.items.size(), ColorHelper.WHITE, 5, 2F, 2F);
        }
        int lineIndex, indexInLine;
        lineIndex = indexInLine = 0;
        for (CartPlayer.CartItem item : CartPlayer.items) {
            renderSlotItem(xc - 297 + indexInLine * 60, 140 + lineIndex * 60, item, gm, x, y);
            indexInLine++;
            if (indexInLine >= 10) {
                lineIndex++;
                indexInLine = 0;
            }
        }
        // Example: 12 items end with lineIndex 1 and indexInLine 2, so 8 placeholders fill row 1
        // and 40 + 2 * 60 = 160 is returned; 10 items step back to row 0 and give 100.
        if (indexInLine < 10 && indexInLine > 0) {
            for (int i = indexInLine; i < 10; i++) {
                renderEmptySlotItem(xc - 297 + i * 60, 140 + lineIndex * 60, gm);
            }
        } else if (indexInLine == 0) lineIndex -= 1;
        int lIndex = 0;
        indexInLine = 0;
        // Tooltip pass with the hit test inverted: slots missed by the cursor advance the row and
        // column counters and are skipped.
        for (final CartPlayer.CartItem ci : CartPlayer.items) {
            if(x < xc - 297 + indexInLine * 60 || x > xc - 243 + indexInLine * 60 || y < 140 + scroll + lIndex * 60 || y > 194 + scroll + lIndex * 60){
                indexInLine++;
                if (indexInLine >= 10) {
                    lIndex++;
                    indexInLine = 0;
                }
                continue;
            }
            // Starts from the stack's own tooltip lines for the client player, then appends the
            // quantity and the take-to-inventory line.
            List list = ci.stack.func_82840_a(CabinetMod.proxy.getClientPlayer(), true);
            list.add("§7Количество: §f" + ci.stack.field_77994_a + "шт.");
            list.add("§6Забрать в инвентарь");
            RenderHelper.renderTooltip(x, y - scroll, list, x >= GuiMain.mWidth / 2, y - scroll >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
            break;
        }
        return 40 + (lineIndex + 1) * 60;
    }

    private void renderEmptySlotItem(int x, int y, GuiMain gm) {
        RenderHelper.drawGradientRect(x, y, 5, x + 54, y + 54, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, 54, 54, 2, 5, ColorHelper.TRANSLUCENT_BLACK, 0);
        GL11.glPushMatrix();
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        GL11.glTranslatef(x + 3, y + 3, 0f);
        GL11.glScalef(3f, 3f, 1);
        GL11.glEnable(GL11.GL_BLEND);
        RenderHelper.drawTexturedModalRect(0, 0, 6, 60, 17, 16, 16);
        GL11.glPopMatrix();
    }

    private void renderSlotItem(int x, int y, CartPlayer.CartItem item, GuiMain gm, int mx, int my) {
        final int scroll = -(this.scroll * 20);
        // Same culling as the kit slots, using the 54 px slot height.
        if(scroll + y + 54 < 100){
            return;
        }
        if(scroll + y > GuiMain.mHeight){
            return;
        }
        RenderHelper.drawGradientRect(x, y, 5, x + 54, y + 54, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, 54, 54, 2, 5, ColorHelper.TRANSLUCENT_BLACK, 0);
        boolean hover = mx >= x && mx <= x + 54 && my >= y + scroll && my <= y + 54 + scroll;
        if (hover && !gm.showModal) {
            if (item.cd > 0) {
                item.cd--;
            } else {
                if (item.shift < 0) {
                    item.cd = 2;
                    item.shift++;
                }
            }
            GuiMain.drawOutWrapper(x, y + item.shift, 54, 54, 2, 7, ColorHelper.WHITE, 0);
        } else {
            if (item.shift != -5) {
                item.shift = -5;
            }
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(x + 11, y + 3, 0f);
        // The stack is drawn at 2x scale, offset 11 px right and 3 px down inside the slot.
        GL11.glScalef(2, 2, 1);
        RenderHelper.renderItemStackIntoGUI(item.stack, 0, 0, renderer, 1, 7);
        GL11.glPopMatrix();
        RenderHelper.drawStringWithZAndShadow(x + 6, y + 40, "§6Забрать".toUpperCase(), ColorHelper.WHITE, 8, 1F, 1F);
        GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {

    }

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {

    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        // Wheel up always scrolls one step back toward the top. Wheel down scrolls only while the
        // estimated content bottom (190 px plus row heights, less the scrolled pixels) is below
        // the screen. The result never goes below 0.
        int dw = Mouse.getEventDWheel();
        if(dw != 0){
            if(dw > 0) dw = -1;
            else{
                // Example: 15 items give 2 item rows and 7 kits give 2 kit rows, so at scroll 0
                // the estimate is 190 + 120 + 240 = 550.
                if(-(this.scroll * 20) + 190 + getCountItemLines() * 60 + getCountKitsLines() * 120 > GuiMain.mHeight) dw = 1; else dw = 0;
            }
            this.scroll += dw;
            this.scroll = Math.max(0, this.scroll);
        }
    }

    /**
     * Number of item rows: ceil(size / 10), at least 1; any count up to 4, including 0, gives 1.
     */
    private int getCountItemLines(){
        if(CartPlayer.items.size() <= 4) return 1;
        int remainder = CartPlayer.items.size() % 10;
        if(remainder > 0) return Math.max(1, CartPlayer.items.size() / 10 + 1);
        else return Math.max(1, CartPlayer.items.size() / 10);
    }

    /**
     * Number of kit rows: ceil(size / 5), at least 1; any count up to 2 gives 1.
     */
    private int getCountKitsLines(){
        if(CartPlayer.kits.size() <= 2) return 1;
        int remainder = CartPlayer.kits.size() % 5;
        if(remainder > 0) return Math.max(1, CartPlayer.kits.size() / 5 + 1);
        else return Math.max(1, CartPlayer.kits.size() / 5);
    }

    @Override
    public void updateScreen(GuiMain gm) {

    }

    @Override
    public boolean onGuiClosed(GuiMain gm) {
        return true;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {

    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        final int scroll = -(this.scroll * 20);
        final int xc = GuiMain.mWidth / 2;
        // Clicks in the top 100 px, the unscrolled title area, are ignored.
        if (y < 100) return;
        // The header button rectangles match those used for hover. The kits button is found
        // through startKits, so it lines up with the most recent frame.
        if (x >= xc + 150 && x <= xc + 300 && y >= 105 + scroll && y <= 131 + scroll) {
            gm.changePage(RegisterPage.shopBlock);
        } else if (x >= xc + 170 && x <= xc + 300 && y >= 115 + startKits + scroll && y <= 141 + startKits + scroll) {
            gm.changePage(RegisterPage.pageKit);
        } else {
            int lineIndex, indexInLine;
            lineIndex = indexInLine = 0;
            // Item and kit hit tests use the same row and column arithmetic as drawing; the first
            // hit calls onClick and ends the handler.
            for (CartPlayer.CartItem item : CartPlayer.items) {
                if(x >= xc - 297 + indexInLine * 60 && x <= xc - 243 + indexInLine * 60 && y >= 140 + lineIndex * 60 + scroll && y <= 194 + lineIndex * 60 + scroll){
                    item.onClick();
                    return;
                }
                indexInLine++;
                if (indexInLine >= 10) {
                    lineIndex++;
                    indexInLine = 0;
                }
            }
            lineIndex = indexInLine = 0;
            for (CartPlayer.CartKit kit : CartPlayer.kits) {
                if(x >= xc - 297 + indexInLine * 120 && x <= xc - 183 + indexInLine * 120 && y >= 150 + startKits + lineIndex * 120 + scroll && y <= 264 + startKits + lineIndex * 120 + scroll){
                    kit.onClick();
                    return;
                }
                indexInLine++;
                if (indexInLine >= 5) {
                    lineIndex++;
                    indexInLine = 0;
                }
            }
        }
    }

    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {

    }

    @Override
    public void mouseClickMove(int x, int y, int type, long timeSinceClick) {

    }

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {

    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {

    }

    @Override
    public void changeSize() {

    }

    @Override
    public int getPriorityRender() {
        return 0;
    }

}
