/*
 * Cases page: a grid of ClientProxy's cases, a modal listing one case's items by rarity with buy
 * and open buttons, and a roulette that animates an opening. A grid click sets inModal and
 * GuiMain's showModal, and buy or open clicks send requests. startRoulette, given a case id and a
 * won item id, swaps the modal for a 40-cell strip. Each updateScreen call then eases offset
 * toward targetOffset and ticks once per cell passed; on the last step it records won and sends
 * the reward. drawScreen prefers the roulette over the modal, and the close paths refuse to
 * dismiss it while it spins.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.ShopStatus;
import com.elvelix.cabinet.ShopStatus.Case;
import com.elvelix.cabinet.ShopStatus.CaseItem;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Mouse;

import static org.lwjgl.opengl.GL11.*;

public class PageCases implements IPage {

    /**
     * Four 138x170 cells placed every 150x182 px, 12 px apart, starting 80 px down.
     */
    public static final int COLS = 4, CELL_W = 138, CELL_H = 170, STEP_X = 150, STEP_Y = 182, START_Y = 80;
    public static final int MODAL_W = 600, SLOT = 36, SLOT_STEP = 38, SLOTS_IN_LINE = 12, LINE_H = 40;
    /**
     * The strip has 40 cells, each 76 px wide and placed every 80 px. STRIP_SHIFT puts cell 4
     * under the marker at offset 0, and a spin lasts 110 updateScreen steps.
     */
    public static final int STRIP_LEN = 40, STRIP_CELL = 76, STRIP_STEP = 80, STRIP_SHIFT = 4, SPIN_TICKS = 110;
    public static final int ROULETTE_W = 620, ROULETTE_H = 200, WINDOW_W = 580;
    /**
     * The three rarity arrays are indexed alike, from 0 for common to 4 for legendary, in the
     * order of getRarities.
     */
    public static final String[] RARITY_NAMES = new String[]{"Обычные", "Необычные", "Редкие", "Мистические", "Легендарные"};
    public static final String[] RARITY_CODES = new String[]{"§7", "§a", "§b", "§d", "§6"};
    public static final Color[] RARITY_COLORS = new Color[]{ColorHelper.LIGHT_GREY, ColorHelper.GREEN, ColorHelper.BLUE, ColorHelper.PURPLE,
            ColorHelper.GOLD};

    public final GuiMain gui;
    private RenderItem renderer;
    public int scroll = 0, scrollModal = 0;
    public Case inModal = null;
    /**
     * Hover states for the buy (0) and open (1) buttons.
     */
    private int[][] btnState = new int[][]{{0, -5}, {0, -5}};

    public boolean roulette = false, spinning = false;
    public Case rouletteCase = null;
    public ArrayList<RenderCaseItem> strip = null;
    /**
     * The strip index that holds the won item, 34, so six more cells follow it.
     */
    public int stopIndex = STRIP_LEN - 6;
    /**
     * offset is how many px the strip has slid left; prevOffset is the previous step's value, used
     * for interpolation.
     */
    public float offset = 0, targetOffset = 0;
    private float prevOffset = 0;
    /**
     * lastCell is the cell that was under the marker at the previous step, used to tick once per
     * cell.
     */
    private int spinTick = 0, lastCell = -1;
    public RenderCaseItem won = null;

    public PageCases() {
        gui = null;
    }

    public PageCases(GuiMain guiMain) {
        gui = guiMain;
        renderer = new RenderItem();
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageCases(gm);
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

    private ArrayList<Case> getCases() {
        return ClientProxy.instance.mainShop.cases;
    }

    private int getRows() {
        return Math.max(1, (GuiMain.mHeight - START_Y) / STEP_Y);
    }

    private int getCountLine() {
        int n = getCases().size();
        return n / COLS + (n % COLS == 0 ? 0 : 1);
    }

    private static int getNewPrice(int price) {
        double discountNormal = ClientProxy.instance.mainShop.discountCase / 100d;
        // The price minus discountCase percent, floored and never below 1: 150 at 15% gives 127,
        // and 1 at 50% gives 1.
        return Math.max(1, MathHelper.func_76128_c(Math.floor(price * (1 - discountNormal))));
    }

    private static List<ArrayList<CaseItem>> getRarities(Case c) {
        // This order sets the rarity index used by every RARITY array.
        return Arrays.asList(c.common, c.uncommon, c.rare, c.mystical, c.legendary);
    }

    // {x, y, w, h} of the cell of the case at index, null when it is scrolled out of view
    public int[] getCellRect(int index) {
        int line = index / COLS - scroll;
        if (index < 0 || line < 0 || line >= getRows())
            return null;
        int stX = GuiMain.mWidth / 2 - ((COLS - 1) * STEP_X + CELL_W) / 2;
        return new int[]{stX + (index % COLS) * STEP_X, START_Y + line * STEP_Y, CELL_W, CELL_H};
    }

    public int getModalHeight() {
        // 118 px of header, plus for each non-empty rarity its line count times 40 plus 6, plus 8
        // px at the bottom. Example: 5 common and 13 rare items give 118+46+86+8 = 258.
        // renderModal advances its rows by the same amounts, so the box and the click area fit
        // what is drawn.
        int h = 118;
        for (ArrayList<CaseItem> list : getRarities(inModal)) {
            if (!list.isEmpty())
                h += ((list.size() + SLOTS_IN_LINE - 1) / SLOTS_IN_LINE) * LINE_H + 6;
        }
        return h + 8;
    }

    public int getModalTop() {
        // Centred but never above y 40. scrollModal is zero or negative and moves the modal up.
        return Math.max(40, GuiMain.mHeight / 2 - getModalHeight() / 2) + scrollModal;
    }

    // {x, y, w, h} of the modal's buy (0) and open (1) buttons; null when not shown
    public int[] getCaseButton(int kind) {
        // The open button exists only when the player owns at least one of the case.
        if (inModal == null || (kind == 1 && inModal.myCount <= 0))
            return null;
        int cx = GuiMain.mWidth / 2, y = getModalTop() + 70;
        // With none owned, the buy button is centred alone. Otherwise buy takes the left 160 px
        // and open the right, 20 px apart.
        if (inModal.myCount <= 0)
            return new int[]{cx - 80, y, 160, 28};
        return new int[]{kind == 0 ? cx - 170 : cx + 10, y, 160, 28};
    }

    public static int getRouletteTop() {
        return GuiMain.mHeight / 2 - ROULETTE_H / 2;
    }

    // the strip index of the cell under the centre marker
    public int getCellUnderMarker() {
        // Cell i's centre is drawn at cx + (i-4)*80 - offset, so the cell nearest the marker is
        // offset/80 rounded, plus 4. Adding half a step before flooring does the rounding: offset
        // 0 gives cell 4 and offset 2400 gives 34.
        return MathHelper.func_76141_d((offset + STRIP_STEP / 2f) / STRIP_STEP) + STRIP_SHIFT;
    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        RenderHelper.drawGradientRect(25, 38, 0, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        if (renderer == null)
            renderer = new RenderItem();
        // Clamped every frame, as on the block shop page.
        scroll = Math.max(0, Math.min(scroll, getCountLine() - getRows()));

        if (getCountLine() > getRows())
            PageBlockShop.renderScroll(getCountLine() - getRows(), scroll);

        renderCases(x, y, gm);

        // The roulette takes priority, and the case modal is drawn only when no strip is up.
        if (gm.showModal) {
            glPushMatrix();
            glColor4f(1, 1, 1, 1);
            if (roulette && strip != null)
                renderRoulette(ticks, gm);
            else if (inModal != null)
                renderModal(x, y, gm);
            glPopMatrix();
        }
    }

    private void renderCases(int mx, int my, GuiMain gm) {
        ArrayList<Case> cases = getCases();
        if (cases.isEmpty()) {
            PageBlockShop.drawCenteredString(gm, "Кейсов пока нет", GuiMain.mWidth / 2, GuiMain.mHeight / 2, ColorHelper.LIGHT_GREY, 3, 2f);
            return;
        }

        Case hovered = null;
        // No placeholder cells are drawn for a partly filled last line on this page.
        int last = Math.min(cases.size(), (scroll + getRows()) * COLS);
        for (int i = scroll * COLS; i < last; i++) {
            int[] r = getCellRect(i);
            if (renderCase(mx, my, gm, r[0], r[1], cases.get(i)))
                hovered = cases.get(i);
        }

        if (hovered != null) {
            List<String> tt = Arrays.asList("§dКейс §f" + hovered.name, "§7У вас: §f" + hovered.myCount + " шт.", "§9Кликни сюда");
            RenderHelper.renderTooltip(mx, my, tt, mx >= GuiMain.mWidth / 2, my >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
        }
    }

    // returns whether the cell is hovered
    private boolean renderCase(int mx, int my, GuiMain gm, int x, int y, Case c) {
        int cx = x + CELL_W / 2;
        int discount = ClientProxy.instance.mainShop.discountCase;

        glColor4f(1, 1, 1, 1);
        RenderHelper.drawGradientRect(x, y, 1, x + CELL_W, y + CELL_H, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        // The border takes the case's colour unless defBorder asks for the plain one.
        GuiMain.drawOutWrapper(x, y, CELL_W, CELL_H, 4, 1, c.defBorder ? ColorHelper.TRANSLUCENT_BLACK : c.mainClr, 0);

        boolean hover = mx >= x && mx <= x + CELL_W && my >= y && my <= y + CELL_H && !gm.showModal;
        // Same outline slide as the block shop cells, with cd and shift kept on the case.
        if (hover) {
            if (c.cd > 0) {
                c.cd--;
            } else if (c.shift < 0) {
                c.cd = 2;
                c.shift++;
            }
            GuiMain.drawOutWrapper(x, y + c.shift, CELL_W, CELL_H, 4, 2, ColorHelper.WHITE, 0);
        } else if (c.shift != -5) {
            c.shift = -5;
        }

        // The upper-cased name is split at its first space into at most two lines, each cut to 94
        // px and set 12 px apart.
        String[] name = c.name.toUpperCase().split(" ", 2);
        for (int i = 0; i < name.length; i++) {
            PageBlockShop.drawCenteredString(gm, PageBlockShop.trimToWidth(gm, name[i], 94), cx, y + 10 + i * 12, c.mainClr, 3, 1.4f);
        }

        // The logo fills from y+36 to at most y+120, just above the owned count at y+122.
        renderLogo(gm, cx, y + 36, c.coordLogo, 3);

        String s = "§7У вас: " + (c.myCount > 0 ? "§a" : "§7") + c.myCount + " шт.";
        PageBlockShop.drawCenteredString(gm, s, cx, y + 122, ColorHelper.WHITE, 5, 1f);

        RenderHelper.drawGradientRect(x + 10, y + 136, 3, x + CELL_W - 10, y + 166, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());
        GuiMain.drawOutWrapper(x + 10, y + 136, CELL_W - 20, 30, 2, 4, ColorHelper.PRICE_BOX, 0);
        PageBlockShop.drawCenteredString(gm, "цена за кейс", cx, y + 138, c.mainClr, 5, 1f);
        // getNewPrice applies the case discount, and both old and new prices show only when that
        // discount is positive.
        PageBlockShop.renderPrice(gm, cx, y + 153, c.price, getNewPrice(c.price), discount > 0, 1f, 5);

        if (discount > 0)
            PageBlockShop.renderDiscountBadge(gm, cx, y, discount, 10);
        return hover;
    }

    // the case logo from the HUD sheet, coord {u, v[, w, h]}, fitted into 84x84 below y
    private void renderLogo(GuiMain gm, int cx, int y, int[] coord, float z) {
        // A missing or short coord array falls back, element by element, to 112, 170, 28 and 28.
        int u = coord != null && coord.length > 0 ? coord[0] : 112;
        int v = coord != null && coord.length > 1 ? coord[1] : 170;
        int w = coord != null && coord.length > 2 ? coord[2] : 28;
        int h = coord != null && coord.length > 3 ? coord[3] : 28;
        // The scale fits the larger side into 84 px and is capped at 3: a 28x28 logo is drawn at
        // 3, 84 px square, and a 100x50 one at 0.84.
        float scale = Math.min(3f, 84f / Math.max(1, Math.max(w, h)));

        glPushMatrix();
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        // The translate centres the scaled width on cx with its top at y, and the push and pop
        // undo both translate and scale.
        glTranslatef(cx - w * scale / 2f, y, 0f);
        glScalef(scale, scale, 1);
        glColor4f(1f, 1f, 1f, 1f);
        glEnable(GL_BLEND);
        RenderHelper.drawTexturedModalRect(0, 0, z, u, v, w, h);
        glPopMatrix();
    }

    private void renderModal(int mx, int my, GuiMain gm) {
        Case c = inModal;
        int discount = ClientProxy.instance.mainShop.discountCase;
        int cx = GuiMain.mWidth / 2;
        int top = getModalTop();
        int h = getModalHeight();
        int z = 102;

        // The backdrop is the case colour at alpha floor(0.35*256) = 89.
        Color cc = new Color(c.mainClr.getRed(), c.mainClr.getGreen(), c.mainClr.getBlue(), MathHelper.func_76141_d(0.35f * 256));
        GuiMain.renderModalBase(gm, MODAL_W, h, new Color[]{cc, ColorHelper.MODAL_BG, c.defBorder ? ColorHelper.WHITE : c.mainClr}, top);
        if (discount > 0)
            PageBlockShop.renderDiscountBadge(gm, cx, top, discount, z + 10);

        PageBlockShop.drawCenteredString(gm, c.name.toUpperCase(), cx, top + 14, c.mainClr, z, 2.5f);

        // Buy always has a rect here because inModal is set; open is null when none is owned.
        int[] buy = getCaseButton(0);
        int[] open = getCaseButton(1);
        // The price is centred above the buy button, and the owned count above the open button.
        PageBlockShop.renderPrice(gm, buy[0] + buy[2] / 2, top + 50, c.price, getNewPrice(c.price), discount > 0, 1.2f, z + 1);
        btnState[0] = PageBlockShop.renderColoredButtonGuiWithHover(buy[0], buy[1], buy[2], buy[3],
                new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, z + 1, mx, my, btnState[0]);
        PageBlockShop.drawCenteredString(gm, "Купить", buy[0] + buy[2] / 2, buy[1] + 8, ColorHelper.WHITE, z + 3, 1.5f);

        if (open != null) {
            PageBlockShop.drawCenteredString(gm, "У вас: " + c.myCount + " шт.", open[0] + open[2] / 2, top + 50, ColorHelper.WHITE, z + 1, 1.2f);
            btnState[1] = PageBlockShop.renderColoredButtonGuiWithHover(open[0], open[1], open[2], open[3],
                    new Color[]{ColorHelper.PASS_BUTTON_BODY, ColorHelper.PASS_BUTTON_TOP, ColorHelper.PASS_BUTTON_SIDE, ColorHelper.PASS_BUTTON_BOTTOM}, z + 1, mx, my, btnState[1]);
            PageBlockShop.drawCenteredString(gm, "Открыть", open[0] + open[2] / 2, open[1] + 8, ColorHelper.WHITE, z + 3, 1.5f);
        }

        RenderHelper.drawGradientRect(cx - 290, top + 108, z, cx + 290, top + 110, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());

        RenderCaseItem hovered = null;
        int ry = top + 118;
        List<ArrayList<CaseItem>> rarities = getRarities(c);
        // Rarities with no items are skipped, with no label and no space.
        for (int t = 0; t < rarities.size(); t++) {
            ArrayList<CaseItem> list = rarities.get(t);
            if (list.isEmpty())
                continue;
            RenderHelper.drawStringWithZAndShadow(cx - 290, ry + 14, RARITY_NAMES[t], RARITY_COLORS[t], z + 1, 1.2f, 1.2f);
            for (int k = 0; k < list.size(); k++) {
                // Slots start 180 px left of centre, leaving room for the rarity label at cx-290;
                // the twelfth slot ends at cx+274.
                int sx = cx - 180 + (k % SLOTS_IN_LINE) * SLOT_STEP;
                int sy = ry + (k / SLOTS_IN_LINE) * LINE_H;
                // A wrapper is made per slot on every frame so that draw and the tooltip take the
                // rarity from its list index.
                RenderCaseItem rci = new RenderCaseItem(list.get(k), t);
                boolean hover = mx >= sx && mx <= sx + SLOT && my >= sy && my <= sy + SLOT;
                rci.draw(gm, renderer, sx, sy, SLOT, z + 1, hover);
                if (hover)
                    hovered = rci;
            }
            // Must advance by exactly what getModalHeight counts.
            ry += ((list.size() + SLOTS_IN_LINE - 1) / SLOTS_IN_LINE) * LINE_H + 6;
        }

        if (hovered != null) {
            RenderHelper.renderTooltip(mx, my, hovered.getTooltip(), mx >= GuiMain.mWidth / 2, my >= GuiMain.mHeight / 2, "",
                    RARITY_COLORS[hovered.type]);
        }
    }

    private void renderRoulette(float ticks, GuiMain gm) {
        Case c = rouletteCase;
        int cx = GuiMain.mWidth / 2;
        int top = getRouletteTop();
        int z = 102;
        int wx = cx - WINDOW_W / 2;

        GuiMain.renderModalBase(gm, ROULETTE_W, ROULETTE_H, new Color[]{ColorHelper.LEVEL_PANEL, ColorHelper.MODAL_BG,
                c.defBorder ? ColorHelper.WHITE : c.mainClr}, top);
        PageBlockShop.drawCenteredString(gm, c.name.toUpperCase(), cx, top + 14, c.mainClr, z, 2f);
        RenderHelper.drawGradientRect(wx, top + 44, z, wx + WINDOW_W, top + 136, ColorHelper.PRICE_BOX.getRGB(), ColorHelper.PRICE_BOX.getRGB());

        // Between updates the offset is interpolated by the partial tick, clamped to 0..1, so the
        // strip moves smoothly between steps.
        float off = spinning ? prevOffset + (offset - prevOffset) * Math.max(0f, Math.min(1f, ticks)) : offset;
        glEnable(GL_SCISSOR_TEST);
        float sx = 2 * GuiMain.scaleX, sy = 2 * GuiMain.scaleY;
        // The scissor box is in window pixels with its origin at the bottom left. The window's
        // bottom edge, top+136, is therefore turned into mHeight minus that before scaling, and
        // cells are clipped to the 580x92 window.
        glScissor((int) (wx * sx), (int) ((GuiMain.mHeight - top - 136) * sy), (int) (WINDOW_W * sx), (int) (92 * sy));
        for (int i = 0; i < strip.size(); i++) {
            // The marker is at cx, so cell i's left edge is cx-38 plus (i-4) steps minus the
            // offset.
            int x = MathHelper.func_76141_d(cx - STRIP_CELL / 2f + (i - STRIP_SHIFT) * STRIP_STEP - off);
            // Cells lying wholly outside the window are skipped.
            if (x + STRIP_CELL < wx || x > wx + WINDOW_W)
                continue;
            // Once the spin stops, the won cell at stopIndex is outlined.
            strip.get(i).draw(gm, renderer, x, top + 52, STRIP_CELL, z + 2, !spinning && i == stopIndex);
        }
        glDisable(GL_SCISSOR_TEST);

        // The gold marker line and its two caps sit at z+20, above the cells.
        RenderHelper.drawGradientRect(cx - 1, top + 40, z + 20, cx + 1, top + 140, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
        RenderHelper.drawGradientRect(cx - 5, top + 38, z + 20, cx + 5, top + 42, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
        RenderHelper.drawGradientRect(cx - 5, top + 138, z + 20, cx + 5, top + 142, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());

        if (won != null) {
            PageBlockShop.drawCenteredString(gm, "Вы выиграли", cx, top + 148, ColorHelper.WHITE, z + 1, 1.2f);
            String s = RARITY_CODES[won.type] + won.getName();
            // The prize name is scaled to fit the 580-px window, at most 1.5.
            float sc = Math.min(1.5f, WINDOW_W / (float) Math.max(1, gm.field_146297_k.field_71466_p.func_78256_a(s)));
            PageBlockShop.drawCenteredString(gm, s, cx, top + 162, RARITY_COLORS[won.type], z + 1, sc);
            PageBlockShop.drawCenteredString(gm, "Нажмите, чтобы закрыть", cx, top + 182, ColorHelper.LIGHT_GREY, z + 1, 1f);
        } else {
            PageBlockShop.drawCenteredString(gm, "Прокрутка...", cx, top + 160, ColorHelper.LIGHT_GREY, z + 1, 1.2f);
        }
    }

    public void startRoulette(String caseId, int itemId) {
        Case aCase = Case.getCaseById(caseId, ClientProxy.instance.mainShop.cases);
        CaseItem item = aCase == null ? null : aCase.getItemById(itemId);
        // An unknown case or item, or a page without a GuiMain, calls unknownError and leaves all
        // roulette state untouched.
        if (item == null || gui == null) {
            ClientUtilsNetwork.instance.unknownError();
            return;
        }

        strip = new ArrayList<RenderCaseItem>();
        for (int i = 0; i < STRIP_LEN; i++) {
            // Every cell but stopIndex gets a random slot, and a null slot is replaced by the won
            // item.
            CaseItem ci = i == stopIndex ? item : aCase.getRandomSlot();
            if (ci == null)
                ci = item;
            strip.add(new RenderCaseItem(ci, aCase.getTypeByItemId(ci.id)));
        }

        // stop somewhere inside the won cell, not always on its middle
        int jitter = new Random().nextInt(STRIP_CELL - 20) - (STRIP_CELL - 20) / 2;
        // jitter lies in -28..27, less than half of the 76-px cell. The resulting target offsets,
        // 2372 to 2427, all round to cell 34, so the marker always stops on the won item.
        targetOffset = (stopIndex - STRIP_SHIFT) * STRIP_STEP + jitter;
        // These are reset before lastCell is read, so the first tick sounds only when the marker
        // leaves cell 4.
        offset = prevOffset = 0;
        spinTick = 0;
        lastCell = getCellUnderMarker();
        won = null;
        rouletteCase = aCase;
        // Clearing inModal while showModal stays true makes drawScreen show the roulette in place
        // of the case modal.
        inModal = null;
        scrollModal = 0;
        spinning = true;
        roulette = true;
        gui.showModal = true;
    }

    @Override
    public void updateScreen(GuiMain gm) {
        if (!roulette || !spinning)
            return;

        // prevOffset must be saved before offset moves, for the interpolation in renderRoulette.
        prevOffset = offset;
        spinTick++;
        // Ease-out cubic: offset is targetOffset times 1 - (1 - t)^3, with t = spinTick/110.
        // Halfway, at step 55, the strip has covered 0.875 of the distance.
        float p = 1f - Math.min(1f, spinTick / (float) SPIN_TICKS);
        offset = targetOffset * (1f - p * p * p);

        int cell = getCellUnderMarker();
        // One tick sound plays each time a new cell comes under the marker, so the sounds thin out
        // as the strip slows.
        if (cell != lastCell) {
            lastCell = cell;
            GuiMain.playSound("tick");
        }

        // The last step snaps exactly to targetOffset before won is taken from stopIndex and
        // passed to sendReward.
        if (spinTick >= SPIN_TICKS) {
            offset = prevOffset = targetOffset;
            spinning = false;
            won = strip.get(stopIndex);
            GuiMain.playSound("win");
            ClientUtilsNetwork.instance.sendReward(won);
        }
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {}

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {
        if (!gm.showModal)
            PageBlockShop.shopKeyTyped(keyInd, gm, 2);
    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        int dw = Mouse.getEventDWheel();
        // The wheel does nothing while roulette is set, whether the strip is spinning or stopped.
        if (dw == 0 || roulette)
            return;

        if (gm.showModal) {
            if (inModal != null) {
                int h = getModalHeight();
                int top0 = Math.max(40, GuiMain.mHeight / 2 - h / 2);
                // Each notch moves the modal 30 px, and wheel up moves it back down toward its
                // resting place.
                scrollModal += dw > 0 ? 30 : -30;
                // Kept between 0 and the shift that lifts the modal's bottom to 10 px above the
                // screen bottom; a modal that fits allows only 0. Example: a 400-px screen, a
                // 500-px modal and a resting top of 40 give a minimum of -150.
                scrollModal = Math.max(Math.min(0, GuiMain.mHeight - 10 - top0 - h), Math.min(0, scrollModal));
            }
            return;
        }
        scroll += dw > 0 ? -1 : 1;
        scroll = Math.max(0, Math.min(scroll, getCountLine() - getRows()));
    }

    @Override
    public boolean onGuiClosed(GuiMain gm) {
        // Returns true only when neither the modal nor the roulette is up. Otherwise it closes
        // them once no spin is running and returns false.
        if (!gm.showModal && !roulette)
            return true;
        // the roulette stays until it stops
        if (!spinning)
            closeModal(gm);
        return false;
    }

    private void closeModal(GuiMain gm) {
        inModal = null;
        // The strip, rouletteCase and won are kept, and startRoulette replaces them on the next
        // opening.
        roulette = false;
        scrollModal = 0;
        gm.showModal = false;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {}

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        if (!gm.showModal) {
            int last = Math.min(getCases().size(), (scroll + getRows()) * COLS);
            for (int i = scroll * COLS; i < last; i++) {
                if (PageBlockShop.inRect(x, y, getCellRect(i))) {
                    inModal = getCases().get(i);
                    scrollModal = 0;
                    // Both button animations restart with the new modal.
                    btnState = new int[][]{{0, -5}, {0, -5}};
                    gm.showModal = true;
                    return;
                }
            }
            return;
        }

        // While the roulette is up, or when showModal is set with no case, a click closes
        // everything once spinning has stopped.
        if (roulette || inModal == null) {
            if (!spinning)
                closeModal(gm);
            return;
        }

        int cx = GuiMain.mWidth / 2, top = getModalTop();
        // A click outside the modal box, as placed with the current scrollModal, closes it.
        if (x < cx - MODAL_W / 2 || x > cx + MODAL_W / 2 || y < top || y > top + getModalHeight()) {
            closeModal(gm);
            return;
        }
        // getCaseButton(1) is null when none are owned, so the open request can be sent only when
        // at least one case is owned.
        if (PageBlockShop.inRect(x, y, getCaseButton(0))) {
            ClientUtilsNetwork.instance.requestBuyCase(inModal.id);
        } else if (PageBlockShop.inRect(x, y, getCaseButton(1))) {
            ClientUtilsNetwork.instance.requestOpenCase(inModal.id);
        }
    }

    @Override
    public void changeSize() {}

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {
        PageBlockShop.initShopButtons(btns, gm, 2);
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {
        PageBlockShop.pressShopButton(id, gm, 2);
    }

    /**
     * Pairs a case item with its rarity index for drawing in the modal grid and on the roulette
     * strip.
     */
    public static class RenderCaseItem {
        public final CaseItem item;
        public final int type;

        public RenderCaseItem(CaseItem item, int type) {
            this.item = item;
            // Clamped to 0..4 so it always indexes the five-entry rarity arrays.
            this.type = Math.max(0, Math.min(4, type));
        }

        public String getName() {
            // A stack shows its display name, with " xN" for more than one. A status shows its
            // group and day count, or a forever label when days is 0 or less.
            if (item.stack != null)
                return item.stack.func_82833_r() + (item.stack.field_77994_a > 1 ? " x" + item.stack.field_77994_a : "");
            return "Статус " + item.group + (item.days > 0 ? " на " + item.days + " дн." : " навсегда");
        }

        public List<String> getTooltip() {
            List<String> tt = new ArrayList<String>();
            if (item.stack != null) {
                tt.addAll(item.stack.func_82840_a(ClientProxy.instance.getClientPlayer(), true));
                if (item.stack.field_77994_a > 1)
                    tt.add("§7Количество: §f" + item.stack.field_77994_a + " шт.");
            } else {
                tt.add("§fСтатус §e" + item.group);
                tt.add("§7Срок: §f" + (item.days > 0 ? item.days + " дн." : "навсегда"));
            }
            // The rarity line closes every tooltip.
            tt.add("§7Редкость: " + RARITY_CODES[type] + RARITY_NAMES[type]);
            return tt;
        }

        // a square cell coloured by rarity with the stack, or the group and its days, inside
        public void draw(GuiMain gm, RenderItem ri, int x, int y, int size, float z, boolean highlight) {
            Color clr = RARITY_COLORS[type];
            Color back = new Color(clr.getRed(), clr.getGreen(), clr.getBlue(), 90);
            // A gradient from dim black to the rarity colour at alpha 90, with a solid 3-px rarity
            // bar along the bottom.
            RenderHelper.drawGradientRect(x, y, z, x + size, y + size, ColorHelper.TRANSLUCENT_BLACK.getRGB(), back.getRGB());
            RenderHelper.drawGradientRect(x, y + size - 3, z, x + size, y + size, clr.getRGB(), clr.getRGB());
            if (highlight)
                GuiMain.drawOutWrapper(x, y, size, size, 2, MathHelper.func_76141_d(z) + 1, ColorHelper.WHITE, 0);

            if (item.stack != null) {
                // The 16-px icon is scaled to fill 16/18 of the cell: a 36-px slot gives scale 2,
                // a 32-px icon 2 px from each edge.
                float scale = size / 18f;
                int is = MathHelper.func_76141_d(16 * scale);
                RenderHelper.renderItemStackIntoGUIF(item.stack, x + (size - is) / 2, y + (size - is) / 2, ri, scale, z + 2);
                return;
            }
            // A status item looks up its group to colour the name, and an unknown group falls back
            // to white.
            ShopStatus.DonateStatus ds = ShopStatus.DonateStatus.getGroupByName(item.group,
                    ClientProxy.instance.mainShop.statuses);
            String g = item.group.toUpperCase();
            float ts = size / 40f;
            // The group name is scaled by size/40 and shrunk further to fit size-4 px; a 76-px
            // strip cell gives at most 1.9.
            float gs = Math.min(ts, (size - 4) / (float) Math.max(1, gm.field_146297_k.field_71466_p.func_78256_a(g)));
            int cx = x + size / 2, cy = y + size / 2;
            PageBlockShop.drawCenteredString(gm, g, cx, cy - MathHelper.func_76141_d(9 * ts), ds != null ? ds.mainClr : ColorHelper.WHITE,
                    z + 2, gs);
            PageBlockShop.drawCenteredString(gm, item.days > 0 ? item.days + " дн." : "навсегда", cx,
                    cy + MathHelper.func_76141_d(2 * ts), ColorHelper.WHITE, z + 2, ts * 0.9f);
        }
    }
}
