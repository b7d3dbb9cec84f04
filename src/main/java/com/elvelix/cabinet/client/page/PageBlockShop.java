/*
 * Block shop page: a scrollable grid of ClientProxy's shop blocks, each cell showing its stack,
 * mod and price, plus a modal for one chosen block where a count is set and a buy request is sent.
 * drawScreen clamps the scroll, draws the grid and then the modal over it. mouseClicked reuses the
 * same geometry helpers, getCellRect, getModalButton and getModalTop, so clicks land where things
 * were drawn. Opening and closing the modal flips GuiMain's shared showModal flag, which the input
 * methods check to choose between grid and modal. The static helpers for prices, badges, buttons,
 * scroll bar and tabs are reused by the cases page.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.CabinetMod;
import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.ShopBlocks;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import static org.lwjgl.opengl.GL11.*;

public class PageBlockShop implements IPage {

    /**
     * Cells are 110x114 and placed every 122x128 px, which leaves gaps of 12 and 14 px; the grid
     * starts 80 px down.
     */
    public static final int COLS = 5, CELL_W = 110, CELL_H = 114, STEP_X = 122, STEP_Y = 128, START_Y = 80;
    /**
     * MAX_COUNT is 576, the cap that the modal's buttons and the wheel clamp the count to.
     */
    public static final int MODAL_W = 400, MODAL_H = 242, MAX_COUNT = 64 * 9;
    // the modal's count buttons, left to right
    public static final int[] STEPS = new int[]{-16, -1, 1, 16};
    private static final String[] STEP_NAMES = new String[]{"-16", "-1", "+1", "+16"};

    public final GuiMain gui;
    private RenderItem renderer;
    public int scroll = 0;

    public ShopBlocks.BlockItem inModal = null;
    public int count = 1;
    /**
     * One {cd, shift} hover state per modal button: entries 0 to 3 belong to STEPS and entry 4 to
     * the buy button.
     */
    private int[][] btnState = new int[5][];

    /**
     * Builds a page with no GuiMain and no renderer; getInstance makes the working page for a
     * given GuiMain.
     */
    public PageBlockShop() {
        gui = null;
    }

    public PageBlockShop(GuiMain guiMain) {
        gui = guiMain;
        renderer = new RenderItem();
        resetButtons();
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageBlockShop(gm);
    }

    /**
     * Looks the key up in CabinetMod.modNames and falls back to the key itself when there is no
     * entry.
     */
    public static String replaceModNameKey(String key) {
        return CabinetMod.modNames.getOrDefault(key, key);
    }

    /**
     * clr is {body, top, side, bottom}: the body fills w by h, and 2-px bands are added outside it
     * above, on both sides and below.
     */
    public static void renderColoredButtonGui(int x, int y, int w, int h, Color[] clr, int z) {
        RenderHelper.drawGradientRect(x, y, z, x + w, y + h, clr[0].getRGB(), clr[0].getRGB());
        RenderHelper.drawGradientRect(x, y - 2, z, x + w, y, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x - 2, y, z, x, y + h, clr[2].getRGB(), clr[2].getRGB());
        RenderHelper.drawGradientRect(x + w, y, z, x + w + 2, y + h, clr[2].getRGB(), clr[2].getRGB());
        RenderHelper.drawGradientRect(x, y + h, z, x + w, y + h + 2, clr[3].getRGB(), clr[3].getRGB());
    }

    // state is {cd, shift}; returns the new state
    public static int[] renderColoredButtonGuiWithHover(int x, int y, int w, int h, Color[] clr, int z, int mx, int my,
                                                        int[] state) {
        // While the cursor is over the button the white outline slides down: shift starts at -5
        // and rises by one every third frame until it reaches 0. From {0,-5}, frame 1 gives
        // {2,-4}, frames 2 and 3 count cd down, frame 4 gives {2,-3}, and shift reaches 0 on frame
        // 13. Moving off the button sets shift back to -5 but keeps cd. The caller must store the
        // returned array for the next frame.
        int cd = state[0], shift = state[1];
        renderColoredButtonGui(x, y, w, h, clr, z);

        if (mx >= x && mx <= x + w && my >= y && my <= y + h) {
            if (cd > 0) {
                cd--;
            } else if (shift < 0) {
                cd = 2;
                shift++;
            }
            GuiMain.drawOutWrapper(x, y + shift, w, h, 2, z + 1, ColorHelper.WHITE, 0);
        } else {
            shift = -5;
        }
        return new int[]{cd, shift};
    }

    public static void drawCenteredString(GuiMain gm, String s, int cx, int y, Color clr, float z, float scale) {
        // The width is measured at scale 1, multiplied by scale and floored, and the text's left
        // edge is cx minus half of it.
        int w = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s) * scale);
        RenderHelper.drawStringWithZAndShadow(cx - w / 2, y, s, clr, z, scale, scale);
    }

    public static String trimToWidth(GuiMain gm, String s, int w) {
        // Text that already fits comes back unchanged, with no ellipsis.
        if (gm.field_146297_k.field_71466_p.func_78256_a(s) <= w)
            return s;
        // Characters are dropped from the end until what is left plus "..." fits in w. If nothing
        // fits, the loop ends on an empty string and "..." alone is returned.
        while (s.length() > 0 && gm.field_146297_k.field_71466_p.func_78256_a(s + "...") > w) {
            s = s.substring(0, s.length() - 1);
        }
        return s + "...";
    }

    // a price line centred on cx; when discounted the old price is struck through and followed by the new one
    public static void renderPrice(GuiMain gm, int cx, int y, int price, int newPrice, boolean discounted, float scale, float z) {
        // Each part is its text's scaled width plus a 16*scale icon and 3 px, and a discounted
        // line is both parts with 6 px between them. Example at scale 1 with text widths 20 and
        // 14: w1 is 39, w2 is 33, the line is 78 wide and starts at cx minus 39.
        int icon = MathHelper.func_76141_d(16 * scale);
        String s1 = GuiMain.getTrueInt(price);
        String s2 = GuiMain.getTrueInt(newPrice);
        int w1 = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s1) * scale) + icon + 3;
        int w2 = MathHelper.func_76141_d(gm.field_146297_k.field_71466_p.func_78256_a(s2) * scale) + icon + 3;
        int x0 = cx - (discounted ? w1 + 6 + w2 : w1) / 2;
        // Icons are lifted 4*scale px above the text's y.
        int iy = y - MathHelper.func_76141_d(4 * scale);

        RenderHelper.drawStringWithZAndShadow(x0, y, s1, discounted ? ColorHelper.DARK_GREY : ColorHelper.WHITE, z, scale, scale);
        // The colour is reset to white and the HUD sheet bound again just before each icon, right
        // after its text is drawn.
        glColor4f(1, 1, 1, 1);
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        RenderHelper.drawStreams(x0 + w1 - icon, iy, scale, z);

        if (discounted) {
            int sy = y + MathHelper.func_76141_d(3 * scale);
            RenderHelper.drawGradientRect(x0, sy, z + 1, x0 + w1, sy + 1, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
            RenderHelper.drawGradientRect(x0 + 1, sy + 1, z + 1, x0 + w1 + 1, sy + 2, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

            RenderHelper.drawStringWithZAndShadow(x0 + w1 + 6, y, s2, ColorHelper.WHITE, z, scale, scale);
            glColor4f(1, 1, 1, 1);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(x0 + w1 + 6 + w2 - icon, iy, scale, z);
        }
        // Leaves the GL colour white for whatever is drawn next.
        glColor4f(1, 1, 1, 1);
    }

    public static void renderDiscountBadge(GuiMain gm, int cx, int y, int discount, int z) {
        String s = "Скидка " + discount + "%";
        // wc is half the label's width. The red box reaches 4 px beyond the text on each side and
        // spans y-8 to y+4, so it sits centred on y, for example on a cell's top edge.
        int wc = gm.field_146297_k.field_71466_p.func_78256_a(s) / 2;
        // This shadow box reaches 2 px further right and further down than the red box drawn over
        // it.
        RenderHelper.drawGradientRect(cx - wc - 3, y - 6, z, cx + wc + 6, y + 6, ColorHelper.BADGE_SHADOW.getRGB(), ColorHelper.BADGE_SHADOW.getRGB());
        RenderHelper.drawGradientRect(cx - wc - 4, y - 8, z, cx + wc + 4, y + 4, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
        RenderHelper.drawStringWithZAndShadow(cx - wc, y - 6, s, ColorHelper.WHITE, z + 1, 1f, 1f);
    }

    @Override
    public void initGui(List buttonList, GuiMain gm) {}

    @Override
    public int getPriorityRender() {
        return 1;
    }

    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {}

    @Override
    public void mouseClickMove(int x, int y, int type, long timeSinceClick) {}

    private ArrayList<ShopBlocks.BlockItem> getItems() {
        return ClientProxy.instance.blocks.items;
    }

    private int getRows() {
        // Counts the whole rows that fit below START_Y, at least one; a screen 400 px high gives
        // (400-80)/128 = 2.
        return Math.max(1, (GuiMain.mHeight - START_Y) / STEP_Y);
    }

    private int getCountLine() {
        int n = getItems().size();
        // Number of grid lines, rounded up: 11 items in 5 columns make 3.
        return n / COLS + (n % COLS == 0 ? 0 : 1);
    }

    // {x, y, w, h} of the cell of the item at index, null when it is scrolled out of view
    public int[] getCellRect(int index) {
        int line = index / COLS - scroll;
        if (index < 0 || line < 0 || line >= getRows())
            return null;
        // The grid is 4*122+110 = 598 px wide and centred on the screen.
        int stX = GuiMain.mWidth / 2 - ((COLS - 1) * STEP_X + CELL_W) / 2;
        return new int[]{stX + (index % COLS) * STEP_X, START_Y + line * STEP_Y, CELL_W, CELL_H};
    }

    // {x, y, w, h} of the modal's buttons: 0..3 the count steps -16, -1, +1, +16; 4 the buy button
    public static int[] getModalButton(int i) {
        // The step buttons flank the 120-px count box, which spans cx-60 to cx+60, with 6-px gaps.
        // They are -16 at cx-136, -1 at cx-98, +1 at cx+66 and +16 at cx+104, each 32x24 at
        // top+130; the buy button is centred at top+200.
        int cx = GuiMain.mWidth / 2, top = getModalTop();
        if (i == 4)
            return new int[]{cx - 80, top + 200, 160, 30};
        int[] xs = new int[]{cx - 136, cx - 98, cx + 66, cx + 104};
        return new int[]{xs[i], top + 130, 32, 24};
    }

    public static int getModalTop() {
        return GuiMain.mHeight / 2 - MODAL_H / 2;
    }

    static boolean inRect(int x, int y, int[] r) {
        // Edges count as inside, and a null rect, such as an off-screen cell, never matches.
        return r != null && x >= r[0] && x <= r[0] + r[2] && y >= r[1] && y <= r[1] + r[3];
    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        // Dark strip behind the tab buttons at y 40.
        RenderHelper.drawGradientRect(25, 38, 0, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        if (renderer == null)
            renderer = new RenderItem();
        // Re-clamped every frame so a shrinking item list or window still leaves a valid scroll.
        // The max with 0 is applied last, so a list that fits on screen gives 0.
        scroll = Math.max(0, Math.min(scroll, getCountLine() - getRows()));

        // The scroll bar appears only when there are more lines than rows.
        if (getCountLine() > getRows())
            renderScroll(getCountLine() - getRows(), scroll);

        renderItems(x, y, gm);

        // The modal is drawn after the grid so it lies on top, and the matrix push and pop keep
        // its GL changes from leaking.
        if (gm.showModal && inModal != null) {
            glPushMatrix();
            glColor4f(1, 1, 1, 1);
            renderModal(x, y, gm);
            glPopMatrix();
        }
    }

    // the scroll bar at the right edge; steps is the number of lines that can be scrolled
    public static void renderScroll(int steps, int scroll) {
        // The track runs from y 66 to the screen bottom at the right edge, and the thumb is at
        // least 10 px high. Example: a screen 400 px high with 3 steps gives an 82-px thumb, which
        // at scroll 3 runs from 316 to 398.
        int w = GuiMain.mWidth;
        RenderHelper.drawGradientRect(w - 15, 66, 1, w - 10, GuiMain.mHeight, ColorHelper.ARROW_BUTTON.getRGB(), ColorHelper.ARROW_BUTTON.getRGB());

        int hScroll = Math.max(10, (GuiMain.mHeight - 70) / (steps + 1));
        // The max with 1 keeps the division defined when steps is 0.
        int y0 = 68 + (GuiMain.mHeight - 70 - hScroll) * scroll / Math.max(1, steps);
        RenderHelper.drawGradientRect(w - 14, y0, 2, w - 11, y0 + hScroll, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
    }

    private void renderItems(int mx, int my, GuiMain gm) {
        ArrayList<ShopBlocks.BlockItem> items = getItems();
        // An empty list shows a centred notice instead of cells.
        if (items.isEmpty()) {
            drawCenteredString(gm, "Товаров пока нет", GuiMain.mWidth / 2, GuiMain.mHeight / 2, ColorHelper.LIGHT_GREY, 3, 2f);
            return;
        }

        ShopBlocks.BlockItem hovered = null;
        // Only items on visible lines are drawn, and last is capped at the list size.
        int first = scroll * COLS;
        int last = Math.min(items.size(), (scroll + getRows()) * COLS);
        for (int i = first; i < last; i++) {
            int[] r = getCellRect(i);
            // Every index in this range lies on a visible line, so getCellRect never returns null
            // here.
            if (renderItem(mx, my, gm, r[0], r[1], items.get(i)))
                hovered = items.get(i);
        }
        // When the final line is in view and only partly filled, its remaining cells get empty
        // frames; 11 items leave indices 11 to 14 as blanks.
        if (last == items.size() && last % COLS != 0) {
            for (int i = last; i < last + COLS - last % COLS; i++) {
                int[] r = getCellRect(i);
                if (r != null) {
                    RenderHelper.drawGradientRect(r[0], r[1], 1, r[0] + CELL_W, r[1] + CELL_H, ColorHelper.TRANSLUCENT_BLACK.getRGB(),
                            ColorHelper.TRANSLUCENT_BLACK.getRGB());
                    GuiMain.drawOutWrapper(r[0], r[1], CELL_W, CELL_H, 4, 1, ColorHelper.TRANSLUCENT_BLACK, 0);
                }
            }
        }

        // The tooltip is drawn after every cell so nothing covers it. The two flags tell it
        // whether the cursor is in the right half and in the lower half of the screen.
        if (hovered != null) {
            // The stack's own tooltip lines are put into a new list before the mod and hint lines
            // are appended.
            List<String> tt = new ArrayList<String>(hovered.stack.func_82840_a(ClientProxy.instance.getClientPlayer(), true));
            tt.add("§7Мод: §f" + replaceModNameKey(hovered.getModId()));
            tt.add("§9Кликни сюда");
            RenderHelper.renderTooltip(mx, my, tt, mx >= GuiMain.mWidth / 2, my >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
        }
    }

    // returns whether the cell is hovered
    private boolean renderItem(int mx, int my, GuiMain gm, int x, int y, ShopBlocks.BlockItem item) {
        int cx = x + CELL_W / 2;
        int discount = ClientProxy.instance.blocks.discount;

        glColor4f(1, 1, 1, 1);
        RenderHelper.drawGradientRect(x, y, 1, x + CELL_W, y + CELL_H, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        GuiMain.drawOutWrapper(x, y, CELL_W, CELL_H, 4, 1, ColorHelper.TRANSLUCENT_BLACK, 0);

        // Hover is ignored while the modal is open. The outline slide matches
        // renderColoredButtonGuiWithHover, but cd and shift live on the item, so each cell
        // animates on its own and keeps its state between frames.
        boolean hover = mx >= x && mx <= x + CELL_W && my >= y && my <= y + CELL_H && !gm.showModal;
        if (hover) {
            if (item.cd > 0) {
                item.cd--;
            } else if (item.shift < 0) {
                item.cd = 2;
                item.shift++;
            }
            GuiMain.drawOutWrapper(x, y + item.shift, CELL_W, CELL_H, 4, 2, ColorHelper.WHITE, 0);
        } else if (item.shift != -5) {
            item.shift = -5;
        }

        RenderHelper.drawGradientRect(cx - 20, y + 8, 2, cx + 20, y + 48, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());
        // Positions are halved because the stack is drawn at scale 2: the 32-px icon lands at
        // cx-16, y+12, 4 px inside the 40-px box.
        RenderHelper.renderItemStackIntoGUI(item.stack, (cx - 16) / 2, (y + 12) / 2, renderer, 2f, 3);
        // A stack of more than one shows its size right-aligned in the box's lower corner, at a
        // high z so it covers the icon.
        if (item.stack.field_77994_a > 1) {
            String s = "x" + item.stack.field_77994_a;
            int w = gm.field_146297_k.field_71466_p.func_78256_a(s);
            RenderHelper.drawStringWithZAndShadow(cx + 19 - w, y + 39, s, ColorHelper.WHITE, 60, 1f, 1f);
        }

        // Name and mod are cut to 102 px, the cell width less 8.
        drawCenteredString(gm, trimToWidth(gm, item.stack.func_82833_r(), CELL_W - 8), cx, y + 53, ColorHelper.WHITE, 3, 1f);
        drawCenteredString(gm, trimToWidth(gm, replaceModNameKey(item.getModId()), CELL_W - 8), cx, y + 64, ColorHelper.LIGHT_GREY, 3, 1f);

        RenderHelper.drawGradientRect(x + 8, y + 78, 3, x + CELL_W - 8, y + 108, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());
        GuiMain.drawOutWrapper(x + 8, y + 78, CELL_W - 16, 30, 2, 4, ColorHelper.PRICE_BOX, 0);
        drawCenteredString(gm, "цена", cx, y + 81, ColorHelper.LIGHT_GREY, 5, 1f);
        // Prices come from item.getPrice with the shop-wide discount, and the struck-through form
        // is used only when that discount is positive.
        renderPrice(gm, cx, y + 95, item.price, item.getPrice(discount), discount > 0, 1f, 5);

        // Drawn last and at z 10 so the badge covers the cell's top edge.
        if (discount > 0)
            renderDiscountBadge(gm, cx, y, discount, 10);
        return hover;
    }

    private void renderModal(int mx, int my, GuiMain gm) {
        ShopBlocks.BlockItem item = inModal;
        int discount = ClientProxy.instance.blocks.discount;
        int cx = GuiMain.mWidth / 2;
        int top = getModalTop();
        int z = 102;

        GuiMain.renderModalBase(gm, MODAL_W, MODAL_H, new Color[]{ColorHelper.TRANSLUCENT_BLACK, ColorHelper.MODAL_BG, ColorHelper.GREY}, top);
        if (discount > 0)
            renderDiscountBadge(gm, cx, top, discount, z + 10);

        String name = item.stack.func_82833_r();
        // The name's scale fits it into 380 px and is capped at 2; a 250-px name is drawn at 1.52.
        // The max with 1 keeps an empty name from dividing by zero.
        float sc = Math.min(2f, (MODAL_W - 20) / (float) Math.max(1, gm.field_146297_k.field_71466_p.func_78256_a(name)));
        drawCenteredString(gm, name, cx, top + 14, ColorHelper.WHITE, z, sc);
        drawCenteredString(gm, replaceModNameKey(item.getModId()), cx, top + 34, ColorHelper.LIGHT_GREY, z, 1f);

        RenderHelper.drawGradientRect(cx - 36, top + 46, z, cx + 36, top + 116, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());
        GuiMain.drawOutWrapper(cx - 36, top + 46, 72, 70, 2, z, ColorHelper.GREY, 0);
        // Drawn at scale 4 with quartered positions, which gives a 64-px icon at cx-32, top+49
        // inside the 72x70 box.
        RenderHelper.renderItemStackIntoGUI(item.stack, (cx - 32) / 4, (top + 49) / 4, renderer, 4f, z + 2);

        // When one unit holds more than one item, the label also gives the stack size.
        String s = item.stack.field_77994_a > 1 ? "Количество (по " + item.stack.field_77994_a + " шт.)" : "Количество";
        drawCenteredString(gm, s, cx, top + 119, ColorHelper.LIGHT_GREY, z, 1f);

        RenderHelper.drawGradientRect(cx - 60, top + 130, z, cx + 60, top + 154, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());
        GuiMain.drawOutWrapper(cx - 60, top + 130, 120, 24, 2, z, ColorHelper.GREY, 0);
        drawCenteredString(gm, count + " шт.", cx, top + 137, ColorHelper.WHITE, z + 1, 1.3f);

        for (int i = 0; i < 4; i++) {
            int[] r = getModalButton(i);
            // Negative steps get the red colour set and positive steps the green.
            Color[] clr = STEPS[i] < 0 ? new Color[]{ColorHelper.RED_BUTTON_BODY, ColorHelper.LIGHT_RED, ColorHelper.RED_BUTTON_SIDE, ColorHelper.RED_BUTTON_BOTTOM}
                    : new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM};
            // Each button's state is written back into btnState so its animation carries over to
            // the next frame.
            btnState[i] = renderColoredButtonGuiWithHover(r[0], r[1], r[2], r[3], clr, z + 1, mx, my, btnState[i]);
            drawCenteredString(gm, STEP_NAMES[i], r[0] + r[2] / 2, r[1] + 8, ColorHelper.WHITE, z + 3, 1f);
        }

        int unit = item.getPrice(discount);
        // Both prices are multiplied by count, and the crossed-out one is the undiscounted total.
        renderPrice(gm, cx, top + 170, item.price * count, unit * count, discount > 0, 1.5f, z + 1);

        int[] r = getModalButton(4);
        btnState[4] = renderColoredButtonGuiWithHover(r[0], r[1], r[2], r[3],
                new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, z + 1, mx, my, btnState[4]);
        drawCenteredString(gm, "Купить", r[0] + r[2] / 2, r[1] + 9, ColorHelper.WHITE, z + 3, 1.5f);
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {}

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {
        // Q and E switch pages only while no modal is open.
        if (!gm.showModal)
            shopKeyTyped(keyInd, gm, 0);
    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        // Events without wheel movement are ignored.
        int dw = Mouse.getEventDWheel();
        if (dw == 0)
            return;

        // With the modal open, the wheel moves the count by one per event within 1..MAX_COUNT and
        // never scrolls the grid.
        if (gm.showModal) {
            if (inModal != null)
                count = Math.max(1, Math.min(MAX_COUNT, count + (dw > 0 ? 1 : -1)));
            return;
        }
        // Wheel up scrolls toward the first line, and the clamp matches the one in drawScreen.
        scroll += dw > 0 ? -1 : 1;
        scroll = Math.max(0, Math.min(scroll, getCountLine() - getRows()));
    }

    @Override
    public void updateScreen(GuiMain gm) {}

    @Override
    public boolean onGuiClosed(GuiMain gm) {
        // While the modal is open a close request is spent on the modal alone and false is
        // returned; with no modal, true is returned.
        if (gm.showModal) {
            closeModal(gm);
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {}

    private void closeModal(GuiMain gm) {
        inModal = null;
        // The count goes back to 1 so the next modal starts fresh.
        count = 1;
        gm.showModal = false;
    }

    private void resetButtons() {
        for (int i = 0; i < btnState.length; i++) {
            // -5 is the outline's starting lift, so every button begins its slide from the start.
            btnState[i] = new int[]{0, -5};
        }
    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        if (!gm.showModal) {
            // Only visible cells are tested, the same range that renderItems draws.
            int last = Math.min(getItems().size(), (scroll + getRows()) * COLS);
            for (int i = scroll * COLS; i < last; i++) {
                if (inRect(x, y, getCellRect(i))) {
                    inModal = getItems().get(i);
                    // A newly opened modal starts at count 1 with fresh button animations.
                    count = 1;
                    resetButtons();
                    gm.showModal = true;
                    return;
                }
            }
            return;
        }

        // showModal set without an item is treated as a stale modal and closed.
        if (inModal == null) {
            closeModal(gm);
            return;
        }
        int cx = GuiMain.mWidth / 2, top = getModalTop();
        // A click outside the 400x242 modal box closes it.
        if (x < cx - MODAL_W / 2 || x > cx + MODAL_W / 2 || y < top || y > top + MODAL_H) {
            closeModal(gm);
            return;
        }
        for (int i = 0; i < 5; i++) {
            if (!inRect(x, y, getModalButton(i)))
                continue;
            // Buy sends the item id and the current count. A step button adds its STEPS value and
            // clamps, so 10 with -16 gives 1 and 570 with +16 gives 576.
            if (i == 4)
                ClientUtilsNetwork.instance.requestBuyShopBlock(inModal.id, count);
            else
                count = Math.max(1, Math.min(MAX_COUNT, count + STEPS[i]));
            return;
        }
    }

    @Override
    public void changeSize() {}

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {
        initShopButtons(btns, gm, 0);
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {
        pressShopButton(id, gm, 0);
    }

    // Q, E and the four shop tabs (0 block shop, 1 statuses, 2 cases, 3 kits) with the page's own tab lit
    static void initShopButtons(ArrayList<IButton> btns, GuiMain gm, int selected) {
        // Ids are taken in order from getNextFreeIdBtn: Q, then E, then the four tabs;
        // pressShopButton handles these as 5 to 10.
        int id = gm.getNextFreeIdBtn();
        // Q and E are 40x20 at y 40 and sit at the left and right ends of the tab strip.
        btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[]{107}, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        btns.add(new GuiMain.GuiBtn(id++, 0, GuiMain.mWidth - 65, 40, 40, 20, new int[]{108}, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));

        int centerX = GuiMain.mWidth / 2;
        // Tab x offsets from the screen centre and tab widths, one entry per tab in the same order
        // as names.
        int[] xs = new int[]{centerX - 179, centerX - 79, centerX + 28, centerX + 72};
        int[] ws = new int[]{97, 105, 42, 105};
        int[] types = new int[]{2, 0, 3, 2};
        String[] names = new String[]{"Магазин блоков", "Игровые статусы", "Кейсы", "Наборы ресурсов"};
        for (int i = 0; i < 4; i++) {
            // The page's own tab is filled white with dark text and no wrapper. The others use
            // their types entry and skipRender.
            if (i == selected)
                btns.add(new GuiMain.GuiBtn(id++, 0, xs[i], 40, ws[i], 20, new int[]{109 + i}, names[i], ColorHelper.WHITE, 2,
                        ColorHelper.WHITE).changeClrText(ColorHelper.ARROW_BUTTON).skipWrapper());
            else
                btns.add(new GuiMain.GuiBtn(id++, types[i], xs[i], 40, ws[i], 20, new int[]{109 + i}, names[i], ColorHelper.TRANSLUCENT_BLACK, 2,
                        ColorHelper.TRANSLUCENT_BLACK).skipRender());
        }
    }

    // Q (id 5) goes to the previous shop page, E (id 6) to the next, the tabs (ids 7..10) to theirs
    static void pressShopButton(int id, GuiMain gm, int selected) {
        // This index order must match the tabs in initShopButtons and the selected numbers the
        // pages pass.
        IPage[] pages = new IPage[]{RegisterPage.shopBlock, RegisterPage.donateStatus, RegisterPage.pageCases, RegisterPage.pageKit};
        // Q adds 3 and E adds 1, so modulo 4 they step back and forward with wraparound. From
        // cases (2), Q gives 5 % 4 = 1, statuses, and E gives 3, kits. A tab id maps straight to
        // its index.
        int page = id == 5 ? selected + 3 : id == 6 ? selected + 1 : id - 7;
        // Ids outside 5..10 change nothing, and neither does a press that leads to the current
        // page.
        if (id >= 5 && id <= 10 && page % 4 != selected)
            gm.changePage(pages[page % 4]);
    }

    static void shopKeyTyped(int keyInd, GuiMain gm, int selected) {
        // Q and E act like presses of the on-screen Q and E buttons.
        if (keyInd == Keyboard.KEY_Q)
            pressShopButton(5, gm, selected);
        if (keyInd == Keyboard.KEY_E)
            pressShopButton(6, gm, selected);
    }
}
