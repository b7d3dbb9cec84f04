/*
 * Draws a battle-pass screen that scrolls sideways and handles input on it. The top shows the
 * level and an experience bar. Below are 100 level columns, each with a free reward card on top
 * and a paid card underneath, plus a left intro panel, a claim-all button and a scrollbar. All
 * progress comes from the shared BattlePass.instance: level, exp, gold and the per-level
 * freeRewards/donateRewards states, where 0, 1 and 2 select the lock, claim-button and claimed
 * drawings. Claims, purchases and edits go out through ClientUtilsNetwork.instance. renderRewards
 * and mouseClicked each rebuild the same column geometry from scroll, and one of two nested
 * modals, held in modal together with gm.showModal, takes every click while it is shown.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.RegisterComponent;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;
import com.elvelix.cabinet.client.personalization.battlepass.RewardBP;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;

import org.apache.commons.lang3.math.NumberUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Page implementation whose state lives in the scroll offset, the hover-animation offsets and the
 * active modal. Only instances built with a GuiMain have gui set and the shift arrays filled with
 * the resting value of -5.
 */
public class PageBattlePass implements IPage {
    private GuiMain gui;
    /**
     * Scroll position in 50-pixel steps. Content is shifted left by scroll * 50, and both wheel
     * and drag keep it at 0 or above.
     */
    private int scroll = 0;
    /**
     * Item renderer that renderReward reuses for every item-stack icon on the reward cards.
     */
    private RenderItem ri = new RenderItem();
    /**
     * Per-level hover offsets, one entry for each of the 100 levels the loops visit (index 0..99).
     * Each rests at -5 and is stepped toward 0 by one per frame while its paid card is hovered.
     */
    int[] shiftDonate = new int[100];
    /**
     * Same animation as shiftDonate, but for each level's claim button at the top of its column.
     */
    int[] shiftLevel = new int[100];
    /**
     * cdBuy animates the claim-all outline and shiftBuy the buy button in the intro panel. cdBuy
     * starts at 0 rather than -5 and is set to -5 the first time the button is drawn without
     * hover.
     */
    int cdBuy = 0, shiftBuy = -5;
    /**
     * Active modal, or null. drawScreen and mouseClicked use it only while gm.showModal is also
     * true. onGuiClosed clears both together.
     */
    public IModal modal = null;
    /**
     * True between a press on the scrollbar thumb and the next mouseMovedOrUp call. While it is
     * true, mouseClickMove maps the mouse x to a scroll value.
     */
    private boolean moveScroll = false;

    /**
     * Leaves gui null and the shift arrays at 0. getInstance is how a page bound to a GuiMain is
     * produced.
     */
    public PageBattlePass() {

    }

    /**
     * Keeps gm for text measuring and texture selection, and puts every per-level hover offset at
     * its resting value of -5.
     */
    public PageBattlePass(GuiMain gm) {
        gui = gm;
        Arrays.fill(shiftDonate, -5);
        Arrays.fill(shiftLevel, -5);
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PageBattlePass(gm);
    }

    @Override
    public void initGui(List buttonList, GuiMain gm) {

    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        GL11.glColor4f(1F, 1F, 1F, 1F);
        int xc = GuiMain.mWidth / 2;
        GL11.glPushMatrix();
        // Selects GuiMain.locHUD before drawTexturedModalRect, which reads the 51x57 region at
        // 205,199 of that sheet.
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        GL11.glTranslatef(xc - 225, 0, 0);
        // At 9x the 51x57 region covers about 459x513 pixels. Starting at xc - 225, it runs from
        // xc - 225 to xc + 234, roughly centred. The 0.15 alpha with blending keeps it faint.
        GL11.glScalef(9, 9, 1F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1F, 1F, 1F, 0.15F);
        RenderHelper.drawTexturedModalRect(0, 0, 0, 205, 199, 51, 57);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        // The translate down by mHeight followed by a -90 degree turn about Z maps the rectangle,
        // drawn mHeight wide and mWidth tall, onto the whole screen. This turns the gradient's
        // direction a quarter turn.
        GL11.glTranslatef(0, GuiMain.mHeight, 0);
        GL11.glRotatef(-90, 0, 0, 1);
        GL11.glEnable(GL11.GL_BLEND);
        RenderHelper.drawGradientRect(0, 0, 0, GuiMain.mHeight, GuiMain.mWidth, ColorHelper.PASS_GRADIENT_LIGHT.getRGB(), ColorHelper.PASS_GRADIENT_DARK.getRGB());
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
        // Dark bar from y 38 to 62 behind the row of buttons that initButton places at y 40 with
        // height 20.
        RenderHelper.drawGradientRect(25, 38, 0, GuiMain.mWidth - 25, 62, ColorHelper.DARK_PANEL.getRGB(), ColorHelper.DARK_PANEL.getRGB());
        renderLevel();
        renderRewards(x, y, gm);
        // Needs both the flag and an object. After onGuiClosed clears them, the page draws without
        // an overlay.
        if (gm.showModal && modal != null) {
            modal.render(gm, x, y, null);
        }
        GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    /**
     * Draws the level heading, then a notched frame holding the current level number on the left
     * and the next one on the right. It then draws the experience bar and two text lines that
     * treat 1000 exp as one full level.
     */
    private void renderLevel() {
        int cx = GuiMain.mWidth / 2;
        String s = "\u00a7a\u0423\u0440\u043e\u0432\u0435\u043d\u044c \u00a76" + BattlePass.instance.level;
        // The heading is drawn at scale 4, so the func_78256_a value doubled is half of the drawn
        // width. Starting at cx - w centres it; for example a value of 50 draws 200 wide, from cx
        // - 100.
        int w = gui.field_146297_k.field_71466_p.func_78256_a(s) * 2;
        RenderHelper.drawStringWithZAndShadow(cx - w, 80, s, ColorHelper.WHITE, 1, 4, 4);
        // The centre panel and four 4-pixel strips do not meet at the corners, which leaves a 4x4
        // notch at each corner.
        RenderHelper.drawGradientRect(cx - 300, 130, 1, cx + 300, 190, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawGradientRect(cx - 304, 130, 1, cx - 300, 190, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawGradientRect(cx - 300, 126, 1, cx + 300, 130, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawGradientRect(cx + 300, 130, 1, cx + 304, 190, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawGradientRect(cx - 300, 190, 1, cx + 300, 194, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawStringWithZAndShadow(cx - 290, 135, "\u00a76" + BattlePass.instance.level, ColorHelper.WHITE, 2, 4, 4);
        // Multiplied by 4 to match the scale-4 text, so the next level number ends exactly at cx +
        // 290.
        int wwc = gui.field_146297_k.field_71466_p.func_78256_a("\u00a76" + (BattlePass.instance.level + 1)) * 4;
        RenderHelper.drawStringWithZAndShadow(cx + 290 - wwc, 135, "\u00a76" + (BattlePass.instance.level + 1), ColorHelper.WHITE, 2, 4, 4);
        // Three layers: a shadow shifted 2 pixels right and down, a grey border, then the inner
        // track from cx - 218 to cx + 218.
        RenderHelper.drawGradientRect(cx - 218, 137, 2, cx + 222, 167, ColorHelper.LEVEL_PANEL.getRGB(), ColorHelper.LEVEL_PANEL.getRGB());
        RenderHelper.drawGradientRect(cx - 220, 135, 2, cx + 220, 165, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
        RenderHelper.drawGradientRect(cx - 218, 137, 2, cx + 218, 163, ColorHelper.ARROW_BUTTON.getRGB(), ColorHelper.ARROW_BUTTON.getRGB());
        // The fill starts at cx - 216 and is func_76128_c(exp * 0.432) wide. Exp 1000 gives 432,
        // which fills the track up to cx + 216; exp 500 gives 216, half of it.
        RenderHelper.drawGradientRect(cx - 216, 139, 2, cx - 216 + MathHelper.func_76128_c(BattlePass.instance.exp * 0.432), 161, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
        // Shows exp, the fixed total of 1000 and exp / 10 as a percentage. Integer division drops
        // the fraction, so exp 537 shows 53.
        String progress = "\u00a77\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: \u00a76" + GuiMain.getTrueInt(BattlePass.instance.exp) + " \u00a77\u0438\u0437 \u00a76" + GuiMain.getTrueInt(1000) + " \u00a77(\u00a7a" + (BattlePass.instance.exp / 10) + "%\u00a77)";
        RenderHelper.drawStringWithZAndShadow(cx - 218, 174, progress, ColorHelper.WHITE, 2, 1, 1);
        // The remainder is 1000 - exp, for example 463 when exp is 537.
        progress = "\u00a77\u0414\u043e \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0433\u043e \u0443\u0440\u043e\u0432\u043d\u044f: \u00a76" + GuiMain.getTrueInt((1000 - BattlePass.instance.exp)) + " \u043e\u043f\u044b\u0442\u0430";
        // Scale 1 here, so the unscaled func_78256_a value right-aligns the line at cx + 218.
        w = gui.field_146297_k.field_71466_p.func_78256_a(progress);
        RenderHelper.drawStringWithZAndShadow(cx + 218 - w, 174, progress, ColorHelper.WHITE, 2, 1, 1);
    }

    /**
     * Draws the two reward bands, then the columns inside a scissor clip and a horizontal
     * translation. Tooltips come after the clip is switched off, and the scrollbar after the
     * translation is popped. A mouse x is compared against stx + scr, and a drawn x against stx,
     * because only the drawing is translated.
     */
    private void renderRewards(int x, int y, GuiMain gm) {
        // Two full-width 100-pixel bands: free rewards from mHeight - 254 to mHeight - 154, paid
        // rewards from mHeight - 154 to mHeight - 54.
        RenderHelper.drawGradientRect(0, GuiMain.mHeight - 254, 3, gm.field_146294_l, GuiMain.mHeight - 154, ColorHelper.FREE_STRIPE.getRGB(), ColorHelper.FREE_STRIPE.getRGB());
        RenderHelper.drawGradientRect(0, GuiMain.mHeight - 154, 3, gm.field_146294_l, GuiMain.mHeight - 54, ColorHelper.PREMIUM_STRIPE.getRGB(), ColorHelper.PREMIUM_STRIPE.getRGB());
        GL11.glPushMatrix();
        // glScissor counts window pixels from the bottom-left corner. A box of height mHeight -
        // 210 starting at the bottom cuts off everything above GUI y 210, so scrolled columns
        // cannot cover the level panel, which ends at y 194.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(0, 0, scissorX(GuiMain.mWidth), scissorY(GuiMain.mHeight - 210));
        // scr equals the GL shift and is used for every mouse test under this translation. For
        // example, scroll 3 gives a shift of -150.
        GL11.glTranslatef(-(scroll * 50), 0, 0);
        int scr = -(scroll * 50);
        // The intro panel spans x 0 to 200 in content space. It is drawn only while part of it is
        // on screen, which means scroll below 4.
        if (scr + 200 > 0) {
            RenderHelper.drawStringWithZAndShadow(45, GuiMain.mHeight - 225, "\u041d\u0430\u0433\u0440\u0430\u0434\u044b \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b", ColorHelper.WHITE, 4, 1.3F, 1.3F);
            RenderHelper.drawStringWithZAndShadow(60, GuiMain.mHeight - 204, "\u0432\u0441\u0435\u043c \u0438\u0433\u0440\u043e\u043a\u0430\u043c", ColorHelper.WHITE, 4, 1.3F, 1.3F);
            // With the pass owned there is no buy button underneath, so the three lines move 15
            // pixels lower.
            int ssy = (BattlePass.instance.gold ? GuiMain.mHeight - 130 : GuiMain.mHeight - 145);
            RenderHelper.drawStringWithZAndShadow(35, ssy, "\u00a7e\u041d\u0430\u0433\u0440\u0430\u0434\u044b \u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f", ColorHelper.WHITE, 4, 1.3F, 1.3F);
            RenderHelper.drawStringWithZAndShadow(33, ssy + 20, "\u00a7e\u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0435\u0432 \u0431\u043e\u0435\u0432\u043e\u0433\u043e", ColorHelper.WHITE, 4, 1.3F, 1.3F);
            RenderHelper.drawStringWithZAndShadow(66, ssy + 40, "\u00a7e\u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430", ColorHelper.WHITE, 4, 1.3F, 1.3F);
            if (!BattlePass.instance.gold) {
                PageBlockShop.renderColoredButtonGui(6, GuiMain.mHeight - 83, 186, 20, new Color[]{ColorHelper.PASS_BUTTON_BODY, ColorHelper.PASS_BUTTON_TOP, ColorHelper.PASS_BUTTON_SIDE, ColorHelper.PASS_BUTTON_BOTTOM}, 5);
                RenderHelper.drawStringWithZAndShadow(13, GuiMain.mHeight - 80, "\u041a\u0443\u043f\u0438\u0442\u044c \u0431\u043e\u0435\u0432\u043e\u0439 \u043f\u0440\u043e\u043f\u0443\u0441\u043a", ColorHelper.WHITE, 6, 1.4F, 1.4F);
                // The bounds include scr because the button moves with the translation while x and
                // y are raw screen coordinates.
                boolean hover = x >= 6 + scr && x <= 192 + scr && y >= GuiMain.mHeight - 83 && y <= GuiMain.mHeight - 63;
                if (hover && !gm.showModal) {
                    // The outline starts 5 pixels above the button and moves down one pixel per
                    // frame until shiftBuy reaches 0. Leaving the button resets it to -5.
                    if (shiftBuy < 0) {
                        shiftBuy++;
                    }
                    GuiMain.drawOutWrapper(6, GuiMain.mHeight - 83 + shiftBuy, 186, 20, 2, 6, ColorHelper.WHITE, 0);
                } else if (shiftBuy != -5) {
                    shiftBuy = -5;
                }
            }
        }
        // stx is a column's left edge in content space: level i sits at 200 + 175 * i, 170 wide
        // with a 5-pixel gap. The last level, i = 99, spans 17525 to 17695.
        int stx = 200;
        // Set when any level has a claimable reward, whether or not its column is visible. This
        // lets the claim-all button appear even when those columns are scrolled away.
        boolean reward = false;
        for (int i = 0; i <= 99; i++) {
            // Columns whose right edge is left of the screen are not drawn but are still checked
            // for claimable state. With scroll 10 (scr -500), column 0 ends at -130 and is
            // skipped, while column 1 ends at 45 and is drawn.
            if (stx + 170 + scr < 0) {
                if (BattlePass.instance.freeRewards[i] == 1 || (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 1)) {
                    reward = true;
                }
                stx += 175;
                continue;
            }
            // Columns starting beyond the right edge are also skipped. The loop still runs to
            // index 99 so that reward covers every level.
            if (stx + scr > GuiMain.mWidth) {
                if (BattlePass.instance.freeRewards[i] == 1 || (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 1)) {
                    reward = true;
                }
                stx += 175;
                continue;
            }
            // Levels are shown starting at 1, while the state arrays and getReward use the
            // zero-based index i.
            RenderHelper.drawStringWithZAndShadow(stx + 47, GuiMain.mHeight - 275, "\u00a7a\u0423\u0440\u043e\u0432\u0435\u043d\u044c " + (i + 1), ColorHelper.WHITE, 4, 1.5F, 1.5F);
            // Free card body with a 2-pixel border on each side, drawn at z 4.
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 250, 4, stx + 168, GuiMain.mHeight - 158, ColorHelper.DARK_PANEL.getRGB(), ColorHelper.DARK_PANEL.getRGB());
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 252, 4, stx + 168, GuiMain.mHeight - 250, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 158, 4, stx + 168, GuiMain.mHeight - 156, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            RenderHelper.drawGradientRect(stx, GuiMain.mHeight - 250, 4, stx + 2, GuiMain.mHeight - 158, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            RenderHelper.drawGradientRect(stx + 168, GuiMain.mHeight - 250, 4, stx + 170, GuiMain.mHeight - 158, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            // true selects the free reward, and the paid card below uses false. Tooltips and the
            // editor use the same pairing.
            RewardBP rbp = BattlePass.instance.getReward(true, i);
            // The card's top border y is passed, so the offsets in renderReward are relative to
            // the card's top-left corner.
            renderReward(rbp.getTypeRender(), stx, GuiMain.mHeight - 252, rbp.getDataRender());
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 150, 4, stx + 168, GuiMain.mHeight - 58, ColorHelper.DARK_PANEL.getRGB(), ColorHelper.DARK_PANEL.getRGB());
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 152, 4, stx + 168, GuiMain.mHeight - 150, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
            RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 58, 4, stx + 168, GuiMain.mHeight - 56, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
            RenderHelper.drawGradientRect(stx, GuiMain.mHeight - 150, 4, stx + 2, GuiMain.mHeight - 58, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
            RenderHelper.drawGradientRect(stx + 168, GuiMain.mHeight - 150, 4, stx + 170, GuiMain.mHeight - 58, ColorHelper.GOLD.getRGB(), ColorHelper.GOLD.getRGB());
            RewardBP rbpD = BattlePass.instance.getReward(false, i);
            renderReward(rbpD.getTypeRender(), stx, GuiMain.mHeight - 152, rbpD.getDataRender());
            // Without the pass, every paid card gets a tinted lock in its top-right corner,
            // whatever its state.
            if (!BattlePass.instance.gold) {
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(stx + 136, GuiMain.mHeight - 144, 0);
                GL11.glScalef(2, 2, 1);
                // Each RGB channel of LOCK_TINT is divided by 256 to get the 0..1 range glColor4f
                // expects, which lands just under full strength.
                GL11.glColor4f(ColorHelper.LOCK_TINT.getRed() / 256.0F, ColorHelper.LOCK_TINT.getGreen() / 256.0F, ColorHelper.LOCK_TINT.getBlue() / 256.0F, 1.0F);
                RenderHelper.drawTexturedModalRect(0, 0, 101, 0, 28, 15, 16);
                GL11.glColor4f(1F, 1F, 1F, 1F);
                GL11.glPopMatrix();
            }
            // One button at the top of the column serves both cards. It shows if the free card is
            // claimable, or the paid card is claimable and the pass is owned.
            boolean drawBtnTake = false;
            // State 2 is claimed. Two overlay layers at z 100 dim the card above its contents, and
            // a check icon and label are drawn at z 102.
            if (BattlePass.instance.freeRewards[i] == 2) {
                RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 250, 100, stx + 168, GuiMain.mHeight - 158, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
                RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 250, 100, stx + 168, GuiMain.mHeight - 158, ColorHelper.PASS_GRADIENT_DARK.getRGB(), ColorHelper.PASS_GRADIENT_DARK.getRGB());
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(stx + 62, GuiMain.mHeight - 234, 0);
                GL11.glScalef(3, 3, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 101, 207, 0, 14, 13);
                GL11.glPopMatrix();
                RenderHelper.drawStringWithZAndShadow(stx + 15, GuiMain.mHeight - 184, "\u00a7a\u041d\u0430\u0433\u0440\u0430\u0434\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0430", ColorHelper.WHITE, 102, 1.5F, 1.5F);
                GL11.glColor4f(1F, 1F, 1F, 1F);
            } else if (BattlePass.instance.freeRewards[i] == 1) {
                drawBtnTake = true;
            }
            // The claimed overlay on a paid card requires the pass. Without it, the tinted lock
            // from above shows instead.
            if (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 2) {
                RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 150, 100, stx + 168, GuiMain.mHeight - 58, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
                RenderHelper.drawGradientRect(stx + 2, GuiMain.mHeight - 150, 100, stx + 168, GuiMain.mHeight - 58, ColorHelper.PASS_GRADIENT_DARK.getRGB(), ColorHelper.PASS_GRADIENT_DARK.getRGB());
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(stx + 62, GuiMain.mHeight - 154, 0);
                GL11.glScalef(3, 3, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 101, 207, 0, 14, 13);
                GL11.glPopMatrix();
                RenderHelper.drawStringWithZAndShadow(stx + 15, GuiMain.mHeight - 84, "\u00a7a\u041d\u0430\u0433\u0440\u0430\u0434\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0430", ColorHelper.WHITE, 102, 1.5F, 1.5F);
                GL11.glColor4f(1F, 1F, 1F, 1F);
            } else if (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 1) {
                drawBtnTake = true;
            }
            // The button sits above the card, level with the level label, and reuses this level's
            // shiftLevel animation. It also sets reward for visible columns.
            if (drawBtnTake) {
                PageBlockShop.renderColoredButtonGui(stx + 20, GuiMain.mHeight - 276, 130, 20, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 5);
                RenderHelper.drawStringWithZAndShadow(stx + 50, GuiMain.mHeight - 273, "\u0417\u0430\u0431\u0440\u0430\u0442\u044c", ColorHelper.WHITE, 6, 1.6F, 1.6F);
                boolean hover = x >= stx + 20 + scr && x <= stx + 150 + scr && y >= GuiMain.mHeight - 276 && y <= GuiMain.mHeight - 256;
                if (hover && !gm.showModal) {
                    if (shiftLevel[i] < 0) {
                        shiftLevel[i]++;
                    }
                    GuiMain.drawOutWrapper(stx + 20, GuiMain.mHeight - 276 + shiftLevel[i], 130, 20, 2, 115, ColorHelper.WHITE, 0);
                } else if (shiftLevel[i] != -5) {
                    shiftLevel[i] = -5;
                }
                reward = true;
            }
            // Paid cards get a hover outline only without the pass, because a click there opens
            // the purchase modal. The hover box covers the whole card width, while the click box
            // in mouseClicked is stx + 20 to stx + 150.
            if (x >= stx + scr && y >= GuiMain.mHeight - 150 && x <= stx + 170 + scr && y <= GuiMain.mHeight - 58 && !gm.showModal && !BattlePass.instance.gold) {
                if (shiftDonate[i] < 0) {
                    shiftDonate[i]++;
                }
                GuiMain.drawOutWrapper(stx + 2, GuiMain.mHeight - 150 + shiftDonate[i], 166, 92, 2, 115, ColorHelper.WHITE, 0);
            } else if (shiftDonate[i] != -5) {
                shiftDonate[i] = -5;
            }
            // State 0 means not yet available: an untinted lock on the free card, and on the paid
            // card only when the pass is owned.
            if (BattlePass.instance.freeRewards[i] == 0) {
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(stx + 136, GuiMain.mHeight - 244, 0);
                GL11.glScalef(2, 2, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 101, 0, 28, 15, 16);
                GL11.glPopMatrix();
            }
            if (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 0) {
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(stx + 136, GuiMain.mHeight - 144, 0);
                GL11.glScalef(2, 2, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 101, 0, 28, 15, 16);
                GL11.glPopMatrix();
            }
            stx += 175;
        }
        // Drawn at content x 10 to 190, so it scrolls away with the intro panel. Its hover test
        // uses scr, matching mouseClicked.
        if (reward) {
            PageBlockShop.renderColoredButtonGui(10, GuiMain.mHeight - 276, 180, 20, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 5);
            RenderHelper.drawStringWithZAndShadow(15, GuiMain.mHeight - 271, "\u0417\u0430\u0431\u0440\u0430\u0442\u044c \u0432\u0441\u0435 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0435 \u043d\u0430\u0433\u0440\u0430\u0434\u044b", ColorHelper.WHITE, 6, 1, 1);
            boolean hover = x >= 10 + scr && x <= 190 + scr && y >= GuiMain.mHeight - 276 && y <= GuiMain.mHeight - 256;
            if (hover && !gm.showModal) {
                if (cdBuy < 0) {
                    cdBuy++;
                }
                GuiMain.drawOutWrapper(10, GuiMain.mHeight - 276 + cdBuy, 180, 20, 2, 115, ColorHelper.WHITE, 0);
            } else if (cdBuy != -5) {
                cdBuy = -5;
            }
        }
        // The clip is switched off so tooltips can extend above y 210. The translation stays in
        // place, which is why each tooltip is placed at x - scr.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        stx = 200;
        // Second pass, for tooltips only. It stops as soon as a modal is open, and breaks on the
        // first column past the right edge because every later column is further right.
        for (int i = 0; i <= 99; i++) {
            if (gm.showModal && modal != null) {
                break;
            }
            if (stx + 170 + scr < 0) {
                stx += 175;
                continue;
            }
            if (stx + scr > GuiMain.mWidth) {
                stx += 175;
                break;
            }
            // Free card box, y above mHeight - 250 up to mHeight - 158, across the full 170-pixel
            // width.
            if (x >= stx + scr && x <= stx + 170 + scr && y > GuiMain.mHeight - 250 && y <= GuiMain.mHeight - 158) {
                RewardBP rbp = BattlePass.instance.getReward(true, i);
                List<String> s = new ArrayList<>(Arrays.asList("\u00a7b\u0423\u0440\u043e\u0432\u0435\u043d\u044c " + (i + 1), "\u00a78\u041d\u0430\u0433\u0440\u0430\u0434\u0430:"));
                s.addAll(rbp.getDataToolTip());
                if (BattlePass.instance.freeRewards[i] == 2) {
                    s.add("");
                    s.add("\u00a7a\u041d\u0430\u0433\u0440\u0430\u0434\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0430");
                }
                // x - scr cancels the translation so the tooltip lands at the cursor. The two
                // flags pick a side by which half of the screen the cursor is in.
                RenderHelper.renderTooltip(x - scr, y, s, x >= GuiMain.mWidth / 2, y >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
            }
            if (x >= stx + scr && x <= stx + 170 + scr && y > GuiMain.mHeight - 150 && y <= GuiMain.mHeight - 58) {
                RewardBP rbp = BattlePass.instance.getReward(false, i);
                List<String> s = new ArrayList<>(Arrays.asList("\u00a7b\u0423\u0440\u043e\u0432\u0435\u043d\u044c " + (i + 1), "\u00a78\u041d\u0430\u0433\u0440\u0430\u0434\u0430:"));
                s.addAll(rbp.getDataToolTip());
                if (BattlePass.instance.donateRewards[i] == 2) {
                    s.add("");
                    s.add("\u00a7a\u041d\u0430\u0433\u0440\u0430\u0434\u0430 \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0430");
                }
                // Without the pass, extra lines are added to the paid tooltip pointing to the
                // purchase that a click opens.
                if (!BattlePass.instance.gold) {
                    s.add("");
                    s.add("\u00a7e[\u00a76STREAM PASS\u00a7e]");
                    s.add("\u00a7e> \u041d\u0430\u0433\u0440\u0430\u0434\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u00a76\u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f");
                    s.add("\u00a76\u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0435\u0432 \u00a7e\u0431\u043e\u0435\u0432\u043e\u0433\u043e \u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430");
                    s.add("\u00a79\u041a\u043b\u0438\u043a\u043d\u0438 \u0441\u044e\u0434\u0430!");
                }
                RenderHelper.renderTooltip(x - scr, y, s, x >= GuiMain.mWidth / 2, y >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
            }
            stx += 175;
        }
        // Pops the matrix pushed before the clip, so the scrollbar below is drawn in screen
        // coordinates.
        GL11.glPopMatrix();
        RenderHelper.drawGradientRect(0, GuiMain.mHeight - 44, 4, GuiMain.mWidth, GuiMain.mHeight - 34, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
        // w is pixels per scroll step, and the 10-pixel thumb sits at 10 + w * scroll. With mWidth
        // 854, w is about 2.42, and the largest drag value, 337, puts the thumb at about 825.
        double w = GuiMain.mWidth / 353D;
        double xs = 10 + w * scroll;
        RenderHelper.drawGradientRectD(xs, GuiMain.mHeight - 42, 5, xs + 10, GuiMain.mHeight - 36, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
    }

    /**
     * Chooses a drawing by type, and the unchecked casts require reward to match it. Type 0 is a
     * list of item stacks, 1 a coin count, 3 a component id, 4 a case name and 5 a kit name. Any
     * other type draws nothing.
     */
    private void renderReward(byte type, int x, int y, Object reward) {
        GL11.glColor4f(1F, 1F, 1F, 1F);
        switch (type) {
            case 0:
                List<ItemStack> rewards = (List<ItemStack>) reward;
                int count = rewards.size();
                // One to three stacks form a single row at y + 23. Four to six use rows at y and y
                // + 48, centring a short second row. Zero or more than six stacks draw nothing.
                switch (count) {
                    case 1:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 60, y + 23, ri, 3, 10);
                        return;
                    case 2:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 32, y + 23, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(1), x + 88, y + 23, ri, 3, 10);
                        return;
                    case 3:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 10, y + 23, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(1), x + 64, y + 23, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(2), x + 116, y + 23, ri, 3, 10);
                        return;
                    case 4:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 10, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(1), x + 64, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(2), x + 116, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(3), x + 64, y + 48, ri, 3, 10);
                        return;
                    case 5:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 10, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(1), x + 64, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(2), x + 116, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(3), x + 32, y + 48, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(4), x + 88, y + 48, ri, 3, 10);
                        return;
                    case 6:
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(0), x + 10, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(1), x + 64, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(2), x + 116, y + 0, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(3), x + 10, y + 48, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(4), x + 64, y + 48, ri, 3, 10);
                        RenderHelper.renderItemStackIntoGUIF(rewards.get(5), x + 116, y + 48, ri, 3, 10);
                        return;
                    default:
                        GL11.glColor4f(1F, 1F, 1F, 1F);
                        return;
                }
            case 1:
                // w is the scale-3 text width plus 32 pixels for the coin icon, centred on x + 85,
                // the middle of a 170-wide card. For a value measuring 10, w is 62: the text
                // starts at x + 54 and the coins at x + 93.
                int w = gui.field_146297_k.field_71466_p.func_78256_a(GuiMain.getTrueInt((int) reward)) * 3 + 32;
                RenderHelper.drawStringWithZAndShadow(x + 85 - (w / 2), y + 35, "\u00a76" + GuiMain.getTrueInt((int) reward), ColorHelper.WHITE, 5, 3, 3);
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glColor4f(1F, 1F, 1F, 1F);
                GL11.glPushMatrix();
                GL11.glTranslatef(x + 62 + (w / 2), y + 35, 0);
                GL11.glScalef(1.5f, 1.5f, 1F);
                RenderHelper.drawCoins(0, 0, 1, 5);
                GL11.glPopMatrix();
                break;
            case 3:
                int idPs = (int) reward;
                // An id not in RegisterComponent.allcomponents gives null, and the card is left
                // empty.
                IComponent component = RegisterComponent.allcomponents.getOrDefault(idPs, null);
                if (component != null) {
                    GL11.glPushMatrix();
                    // z 57 puts the component in front of the card body, which is drawn at z 4.
                    GL11.glTranslatef(x + 30, y - 3, 57);
                    component.onPreRender(x + 30, y - 3);
                    GL11.glPopMatrix();
                }
                break;
            case 4:
                String idCase = (String) reward;
                GL11.glColor4f(1, 1, 1, 1);
                // The last four drawTexturedModalRect arguments, taken from this array, are
                // column, row, width and height. Each named case moves the column in 29-pixel
                // steps along row 199, and any other name uses column 145.
                int[] coord = new int[]{-1, 199, 29, 20};
                switch (idCase) {
                    case "gold":
                        coord[0] = 0;
                        break;
                    case "red":
                        coord[0] = 29;
                        break;
                    case "pink":
                        coord[0] = 58;
                        break;
                    case "purple":
                        coord[0] = 87;
                        break;
                    case "blue":
                        coord[0] = 116;
                        break;
                    default:
                        coord[0] = 145;
                        break;
                }
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(x + 40, y + 15, 0);
                GL11.glScalef(3, 3, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 5, coord[0], coord[1], coord[2], coord[3]);
                GL11.glPopMatrix();
                break;
            case 5:
                String idKit = (String) reward;
                GL11.glColor4f(1, 1, 1, 1);
                // Kits use 28x28 cells on row 170. The column moves in 28-pixel steps, with 112
                // for any unnamed kit.
                int[] coord2 = new int[]{-1, 170, 28, 28};
                switch (idKit) {
                    case "legend":
                        coord2[0] = 0;
                        break;
                    case "deluxe":
                        coord2[0] = 28;
                        break;
                    case "premium":
                        coord2[0] = 56;
                        break;
                    case "vip":
                        coord2[0] = 84;
                        break;
                    default:
                        coord2[0] = 112;
                        break;
                }
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                GL11.glPushMatrix();
                GL11.glTranslatef(x + 42, y + 5, 0);
                GL11.glScalef(3, 3, 1);
                RenderHelper.drawTexturedModalRect(0, 0, 5, coord2[0], coord2[1], coord2[2], coord2[3]);
                GL11.glPopMatrix();
                break;
        }
        // Resets the colour after every case, including the early returns that skip it for item
        // lists.
        GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    /**
     * Scalefactor 2D
     */
    private int scissorX(int width) {
        // Scales by 2 and by GuiMain.scaleX, then floors with func_76141_d. Width 854 with scaleX
        // 1 gives 1708.
        return MathHelper.func_76141_d(width * 2 * GuiMain.scaleX);
    }

    /**
     * Scalefactor 2D
     */
    private int scissorY(int height) {
        // Same conversion on the vertical axis, used for the clip height. 640 - 210 = 430 with
        // scaleY 1 gives 860.
        return MathHelper.func_76141_d(height * 2 * GuiMain.scaleY);
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {

    }

    /**
     * Same effect as the buy-button paths in mouseClicked and pressGuiPtn: a new purchase modal is
     * created and the flag is raised.
     */
    public void openModal() {
        modal = new ModalBattlePass(gui, this);
        gui.showModal = true;
    }

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {
        // While the editor is open it receives every key. Otherwise E always switches to the quest
        // page, even over the purchase modal, and Q switches only when no modal is shown.
        if (gm.showModal && modal instanceof ModalEditQuest) {
            ((ModalEditQuest) modal).onKeyPress(chars, keyInd);
        } else if (keyInd == Keyboard.KEY_E || (keyInd == Keyboard.KEY_Q && !gm.showModal)) {
            gm.changePage(RegisterPage.pageQuestBattlePass);
        }
    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        // Wheel up moves one step left. Wheel down moves one step right unless 17700 - scroll * 50
        // <= mWidth. With mWidth 854 that stops at scroll 337, which is also the drag maximum.
        int dw = Mouse.getEventDWheel();
        if (dw != 0) {
            if (dw > 0) {
                dw = -1;
            } else {
                dw = (17700 - scroll * 50 <= GuiMain.mWidth ? 0 : 1);
            }
            scroll += dw;
            // Only the lower bound is enforced here; the upper bound comes from the wheel-down
            // check above.
            scroll = Math.max(0, scroll);
        }
    }

    @Override
    public void updateScreen(GuiMain gm) {

    }

    @Override
    public boolean onGuiClosed(GuiMain gm) {
        // Closing with a modal open only removes the modal and returns false, so the page stays.
        // With no modal it returns true.
        if (gm.showModal && modal != null) {
            gm.showModal = false;
            modal = null;
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(GuiButton btn, GuiMain gm) {

    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        // Any open modal takes every click, passed with the page's stored gui.
        if (gm.showModal && modal != null) {
            modal.onClick(gui, x, y, null);
            return;
        }
        int stx = 200;
        int scr = -(scroll * 50);
        boolean rew = false;
        for (int i = 0; i <= 99; i++) {
            if (stx + 170 + scr < 0) {
                // Off-screen claimable levels still set rew, so the claim-all button works for
                // rewards that are scrolled out of view.
                if (BattlePass.instance.freeRewards[i] == 1 || (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 1)) {
                    rew = true;
                }
                stx += 175;
                continue;
            }
            if (stx + scr > GuiMain.mWidth) {
                if (BattlePass.instance.freeRewards[i] == 1 || (BattlePass.instance.gold && BattlePass.instance.donateRewards[i] == 1)) {
                    rew = true;
                }
                stx += 175;
                continue;
            }
            // Uses the same box as the drawn claim button. A hit sends requestGetRewardBattlePass
            // with the zero-based level index and stops.
            if (BattlePass.instance.freeRewards[i] == 1 || BattlePass.instance.donateRewards[i] == 1) {
                if (x >= stx + 20 + scr && x <= stx + 150 + scr && y >= GuiMain.mHeight - 276 && y <= GuiMain.mHeight - 256) {
                    ClientUtilsNetwork.instance.requestGetRewardBattlePass(i);
                    return;
                }
                rew = true;
            }
            // A right click (btnType 1) opens the editor only when field_75098_d of the player's
            // field_71075_bZ is set. A clone is passed rather than the live reward. The donate
            // flag is false for the free card and true for the paid one, the reverse of
            // getReward's argument.
            if (Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75098_d && btnType == 1) {
                if (x >= stx + 20 + scr && x <= stx + 150 + scr && y > GuiMain.mHeight - 250 && y <= GuiMain.mHeight - 158) {
                    gm.showModal = true;
                    modal = new ModalEditQuest(this, false, i, BattlePass.instance.getReward(true, i).clone());
                    return;
                }
                if (x >= stx + 20 + scr && x <= stx + 150 + scr && y > GuiMain.mHeight - 150 && y <= GuiMain.mHeight - 58) {
                    gm.showModal = true;
                    modal = new ModalEditQuest(this, true, i, BattlePass.instance.getReward(false, i).clone());
                    return;
                }
            }
            // A left click on a paid card without the pass opens the purchase modal. The click box
            // is narrower than the hover outline.
            if (x >= stx + 20 + scr && x <= stx + 150 + scr && y > GuiMain.mHeight - 150 && y <= GuiMain.mHeight - 58) {
                if (!BattlePass.instance.gold) {
                    openModal();
                    return;
                }
            }
            stx += 175;
        }
        // The claim-all box uses scr, like its drawing, and is active only when some level is
        // claimable.
        if (rew && x >= 10 + scr && x <= 190 + scr && y >= GuiMain.mHeight - 276 && y <= GuiMain.mHeight - 256) {
            ClientUtilsNetwork.instance.requestAllRewardsBattlePass();
            return;
        }
        // Buy button in the intro panel, hit-tested with the same bounds as its hover check.
        if (x >= 6 + scr && x <= 192 + scr && y >= GuiMain.mHeight - 83 && y <= GuiMain.mHeight - 63 && !BattlePass.instance.gold) {
            modal = new ModalBattlePass(gm, this);
            gm.showModal = true;
        }
        // Thumb position is computed as in renderRewards. A press on it starts a drag, which
        // mouseClickMove then follows.
        double w = GuiMain.mWidth / 353D;
        double xs = 10 + w * scroll;
        if (x >= xs && x <= xs + 10 && y >= GuiMain.mHeight - 42 && y <= GuiMain.mHeight - 36) {
            moveScroll = true;
        }
    }

    @Override
    public void initButton(ArrayList<IButton> btns, GuiMain gm) {
        // Ids are taken in sequence from getNextFreeIdBtn. Q and E sit at the two ends of the top
        // bar, and the centre group shifts and drops the buy button once the pass is owned.
        int id = gm.getNextFreeIdBtn();
        btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[]{107}, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        btns.add(new GuiMain.GuiBtn(id++, 0, GuiMain.mWidth - 65, 40, 40, 20, new int[]{108}, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
        int centerX = GuiMain.mWidth / 2;
        if (!BattlePass.instance.gold) {
            btns.add(new GuiMain.GuiBtn(id++, 0, centerX - 151, 40, 100, 20, new int[]{109}, "\u0411\u043e\u0435\u0432\u043e\u0439 \u043f\u0440\u043e\u043f\u0443\u0441\u043a", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
            btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 49, 40, 55, 20, new int[]{110}, "\u0417\u0430\u0434\u0430\u043d\u0438\u044f", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
            btns.add(new GuiMain.BtnBP(id++, 2, centerX + 10, 40, 142, 20, "\u041a\u0443\u043f\u0438\u0442\u044c \u0431\u043e\u0435\u0432\u043e\u0439 \u043f\u0440\u043e\u043f\u0443\u0441\u043a"));
        } else {
            btns.add(new GuiMain.GuiBtn(id++, 0, centerX - 79, 40, 100, 20, new int[]{109}, "\u0411\u043e\u0435\u0432\u043e\u0439 \u043f\u0440\u043e\u043f\u0443\u0441\u043a", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
            btns.add(new GuiMain.GuiBtn(id++, 2, centerX + 23, 40, 55, 20, new int[]{110}, "\u0417\u0430\u0434\u0430\u043d\u0438\u044f", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
        }
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gm) {
        // Ids 5, 6 and 8 switch to the quest page, and id 9 opens the purchase modal.
        if (id == 5 || id == 6 || id == 8) {
            gm.changePage(RegisterPage.pageQuestBattlePass);
        } else if (id == 9) {
            modal = new ModalBattlePass(gm, this);
            gm.showModal = true;
        }
    }

    @Override
    public void changeSize() {

    }

    @Override
    public int getPriorityRender() {
        return 1;
    }

    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {
        // Any call ends a thumb drag, so dragging continues only between the press and this event.
        moveScroll = false;
    }

    @Override
    public void mouseClickMove(int x, int y, int type, long timeSinceClick) {
        if (moveScroll) {
            double w = GuiMain.mWidth / 353D;
            // Inverse of the thumb formula, clamped to 0 .. (17750 - mWidth) / 50. With mWidth
            // 706, w is 2, so x 210 gives scroll 100, and the clamp allows at most 340.
            scroll = MathHelper.func_76128_c((x - 10) / w);
            scroll = Math.max(0, scroll);
            scroll = Math.min((17750 - GuiMain.mWidth) / 50, scroll);
        }
    }

    /**
     * Purchase prompt drawn at z 400 and above so it covers the page, which is drawn below z 120.
     * It holds the page so closing can go through page.onGuiClosed.
     */
    public static class ModalBattlePass implements IModal {
        private final GuiMain gm;
        private final PageBattlePass page;
        private int shift = -5;

        public ModalBattlePass(GuiMain gm, PageBattlePass page) {
            this.gm = gm;
            this.page = page;
        }

        @Override
        public void render(GuiMain gui, int x, int y, Object[] objects) {
            // Dims the whole screen at z 400 before the 600x240 box is drawn.
            RenderHelper.drawGradientRect(0, 0, 400, GuiMain.mWidth, GuiMain.mHeight, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
            // The box centre sits 50 pixels below the screen centre, leaving room above for the
            // bouncing emblem.
            int cx = GuiMain.mWidth / 2, yc = (GuiMain.mHeight / 2) + 50;
            RenderHelper.drawGradientRect(cx - 300, yc - 120, 401, cx + 300, yc + 120, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc - 124, 401, cx + 296, yc - 120, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc + 120, 401, cx + 296, yc + 124, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 304, yc - 116, 401, cx - 300, yc + 116, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx + 300, yc - 116, 401, cx + 304, yc + 116, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc - 120, 401, cx + 296, yc - 116, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc + 116, 401, cx + 296, yc + 120, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 300, yc - 116, 401, cx - 296, yc + 116, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx + 296, yc - 116, 401, cx + 300, yc + 116, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            GL11.glPushMatrix();
            // The offset follows RenderHelper.ticks up to 66, then falls as 131 - ticks. For
            // example, ticks 60 gives 60, 66 gives 66 and 70 gives 61.
            int bounce = (RenderHelper.ticks <= 66 ? RenderHelper.ticks : 66 - (RenderHelper.ticks - 65));
            // At 6x, the emblem region used as the page background becomes 306 wide, and cx - 153
            // centres it.
            GL11.glTranslatef(cx - 153, yc - 301 - bounce, 0);
            GL11.glScalef(6, 6, 1);
            GL11.glColor4f(1F, 1F, 1F, 1F);
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawTexturedModalRect(0, 0, 402, 205, 199, 51, 57);
            GL11.glPopMatrix();
            RenderHelper.drawGradientRect(cx - 125, yc - 100, 403, cx + 125, yc - 70, ColorHelper.GREEN_STRIPE.getRGB(), ColorHelper.GREEN_STRIPE.getRGB());
            RenderHelper.drawGradientRect(cx - 125, yc - 102, 403, cx + 125, yc - 100, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 125, yc - 70, 403, cx + 125, yc - 68, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 127, yc - 100, 403, cx - 125, yc - 70, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx + 125, yc - 100, 403, cx + 127, yc - 70, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            String s = "\u0427\u0442\u043e \u0434\u0430\u0451\u0442 Stream Pass?";
            // Doubled for the scale-2 title, so cx - w / 2 centres the drawn text.
            int w = gui.field_146297_k.field_71466_p.func_78256_a(s) * 2;
            RenderHelper.drawStringWithZAndShadow(cx - w / 2, yc - 95, s, ColorHelper.WHITE, 404, 2, 2);
            // First of three feature boxes, centred at cx - 191, cx + 4 and cx + 193. Each has an
            // icon on its top edge, a title and up to four lines centred on its x.
            RenderHelper.drawGradientRect(cx - 285, yc - 60, 404, cx - 96, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 285, yc - 62, 404, cx - 96, yc - 60, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 285, yc + 40, 404, cx - 96, yc + 42, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 287, yc - 60, 404, cx - 285, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 96, yc - 60, 404, cx - 94, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glPushMatrix();
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            GL11.glTranslatef(cx - 205, yc - 60, 0);
            GL11.glScalef(2, 2, 1);
            RenderHelper.drawTexturedModalRect(0, 0, 404, 193, 0, 14, 14);
            GL11.glPopMatrix();
            s = "\u00a76\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u043d\u0430\u0433\u0440\u0430\u0434\u044b!";
            w = gui.field_146297_k.field_71466_p.func_78256_a(s);
            RenderHelper.drawStringWithZAndShadow(cx - 191 - w / 2, yc - 25, s, ColorHelper.WHITE, 405, 1, 1);
            String[] lines = new String[]{"\u00a77\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u043d\u0430\u0433\u0440\u0430\u0434\u044b, \u0432\u043a\u043b\u044e\u0447\u0430\u044f", "\u00a77\u0443\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0430\u0440\u0442\u044b \u0438 \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u044e,", "\u00a77\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0435 \u0442\u043e\u043b\u044c\u043a\u043e \u0438\u0433\u0440\u043e\u043a\u0430\u043c", "\u00a77\u0441\u043e \u00a7dStream Pass"};
            // Line counter that steps each line down 10 pixels from yc - 5.
            int i = 0;
            for (String line : lines) {
                GL11.glColor4f(1F, 1F, 1F, 1F);
                w = gui.field_146297_k.field_71466_p.func_78256_a(line);
                RenderHelper.drawStringWithZAndShadow(cx - 191 - w / 2, yc - 5 + i * 10, line, ColorHelper.WHITE, 405, 1, 1);
                i++;
            }
            RenderHelper.drawGradientRect(cx - 90, yc - 60, 404, cx + 99, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 90, yc - 62, 404, cx + 99, yc - 60, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 90, yc + 40, 404, cx + 99, yc + 42, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx - 92, yc - 60, 404, cx - 90, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx + 99, yc - 60, 404, cx + 101, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glPushMatrix();
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            GL11.glTranslatef(cx - 10, yc - 60, 0);
            GL11.glScalef(2, 2, 1);
            RenderHelper.drawTexturedModalRect(0, 0, 404, 193, 0, 14, 14);
            GL11.glPopMatrix();
            s = "\u00a76\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u043a\u0435\u0439\u0441\u044b \u0438 \u043a\u0438\u0442\u044b!";
            w = gui.field_146297_k.field_71466_p.func_78256_a(s);
            RenderHelper.drawStringWithZAndShadow(cx + 4 - w / 2, yc - 25, s, ColorHelper.WHITE, 405, 1, 1);
            lines = new String[]{"\u00a77\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u043a\u0438\u0442\u044b \u0438 \u043a\u0435\u0439\u0441\u044b, \u043a\u043e\u0442\u043e\u0440\u044b\u0435", "\u00a77\u043c\u043e\u0433\u0443\u0442 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0442\u043e\u043b\u044c\u043a\u043e \u0438\u0433\u0440\u043e\u043a\u0438", "\u00a77\u0441\u043e \u00a7dStream Pass"};
            i = 0;
            for (String line : lines) {
                GL11.glColor4f(1F, 1F, 1F, 1F);
                w = gui.field_146297_k.field_71466_p.func_78256_a(line);
                RenderHelper.drawStringWithZAndShadow(cx + 4 - w / 2, yc - 5 + i * 10, line, ColorHelper.WHITE, 405, 1, 1);
                i++;
            }
            RenderHelper.drawGradientRect(cx + 105, yc - 60, 404, cx + 285, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx + 105, yc - 62, 404, cx + 285, yc - 60, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx + 105, yc + 40, 404, cx + 285, yc + 42, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx + 103, yc - 60, 404, cx + 105, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            RenderHelper.drawGradientRect(cx + 285, yc - 60, 404, cx + 287, yc + 40, ColorHelper.PASS_BOX.getRGB(), ColorHelper.PASS_BOX.getRGB());
            GL11.glColor4f(1F, 1F, 1F, 1F);
            GL11.glPushMatrix();
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            GL11.glTranslatef(cx + 179, yc - 60, 0);
            GL11.glScalef(2, 2, 1);
            RenderHelper.drawTexturedModalRect(0, 0, 404, 193, 0, 14, 14);
            GL11.glPopMatrix();
            s = "\u00a76\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0437\u0430\u0434\u0430\u043d\u0438\u044f!";
            w = gui.field_146297_k.field_71466_p.func_78256_a(s);
            RenderHelper.drawStringWithZAndShadow(cx + 193 - w / 2, yc - 25, s, ColorHelper.WHITE, 405, 1, 1);
            lines = new String[]{"\u00a77\u0423\u043d\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0437\u0430\u0434\u0430\u043d\u0438\u044f, \u043a\u043e\u0442\u043e\u0440\u044b\u0435", "\u00a77\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b \u00a7e\u0442\u043e\u043b\u044c\u043a\u043e \u0438\u0433\u0440\u043e\u043a\u0430\u043c", "\u00a77\u0441\u043e \u00a7dStream Pass"};
            i = 0;
            for (String line : lines) {
                GL11.glColor4f(1F, 1F, 1F, 1F);
                w = gui.field_146297_k.field_71466_p.func_78256_a(line);
                RenderHelper.drawStringWithZAndShadow(cx + 193 - w / 2, yc - 5 + i * 10, line, ColorHelper.WHITE, 405, 1, 1);
                i++;
            }
            // The 189x55 buy button uses the same bounds as the hover outline and the hit test in
            // onClick.
            PageBlockShop.renderColoredButtonGui(cx - 90, yc + 55, 189, 55, new Color[]{ColorHelper.PASS_BUTTON_BODY, ColorHelper.PASS_BUTTON_TOP, ColorHelper.PASS_BUTTON_SIDE, ColorHelper.PASS_BUTTON_BOTTOM}, 404);
            boolean hover = x >= cx - 90 && x <= cx + 99 && y >= yc + 55 && y <= yc + 110;
            if (hover) {
                if (shift < 0) {
                    shift++;
                }
                GuiMain.drawOutWrapper(cx - 90, yc + 55 + shift, 189, 55, 2, 408, ColorHelper.WHITE, 0);
            } else if (shift != -5) {
                shift = -5;
            }
            // Three overlapping fills give the price area a raised look: a light top, a dark edge,
            // then the side colour inset by 2.
            RenderHelper.drawGradientRect(cx + 1, yc + 58, 405, cx + 96, yc + 82, ColorHelper.PASS_BUTTON_TOP.getRGB(), ColorHelper.PASS_BUTTON_TOP.getRGB());
            RenderHelper.drawGradientRect(cx + 1, yc + 58, 405, cx + 94, yc + 80, ColorHelper.PASS_BUTTON_BOTTOM.getRGB(), ColorHelper.PASS_BUTTON_BOTTOM.getRGB());
            RenderHelper.drawGradientRect(cx + 3, yc + 60, 405, cx + 94, yc + 80, ColorHelper.PASS_BUTTON_SIDE.getRGB(), ColorHelper.PASS_BUTTON_SIDE.getRGB());
            s = "\u041a\u0443\u043f\u0438\u0442\u044c \u043d\u0430   \u0432\u0435\u0441\u044c \u0441\u0435\u0437\u043e\u043d";
            // The func_76141_d result times 1.4 matches the 1.4 text scale, so cx + 4 - w / 2
            // centres the line.
            w = MathHelper.func_76141_d(gui.field_146297_k.field_71466_p.func_78256_a(s) * 1.4F);
            RenderHelper.drawStringWithZAndShadow(cx + 4 - w / 2, yc + 63, s, ColorHelper.WHITE, 406, 1.4F, 1.4F);
            RenderHelper.drawGradientRect(cx - 90, yc + 86, 405, cx + 99, yc + 110, ColorHelper.PASS_BUTTON_TOP.getRGB(), ColorHelper.PASS_BUTTON_TOP.getRGB());
            s = "\u0426\u0435\u043d\u0430: 750";
            // The 21 extra pixels leave space after the price text for the drawStreams icon,
            // placed at cx + 4 + w / 2 - 16.
            w = MathHelper.func_76141_d(gui.field_146297_k.field_71466_p.func_78256_a(s) * 1.4F) + 21;
            RenderHelper.drawStringWithZAndShadow(cx + 4 - w / 2, yc + 93, s, ColorHelper.WHITE, 406, 1.4F, 1.4F);
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            RenderHelper.drawStreams(cx + 4 + w / 2 - 16, yc + 92, 1, 406);
        }

        /**
         * A click outside the 600x240 box closes the modal. A click on the buy button sends
         * requestBuyBattlePass and leaves the modal open, and other clicks inside do nothing.
         */
        @Override
        public void onClick(GuiMain gui, int x, int y, Object[] objects) {
            int cx = GuiMain.mWidth / 2, yc = (GuiMain.mHeight / 2) + 50;
            if (!(x >= cx - 300 && x <= cx + 300 && y >= yc - 120 && y <= yc + 120)) {
                onClose(gui, objects);
                return;
            }
            if (x >= cx - 90 && y >= yc + 55 && x <= cx + 99 && y <= yc + 110) {
                ClientUtilsNetwork.instance.requestBuyBattlePass();
                return;
            }
        }

        @Override
        public void onClose(GuiMain gui, Object[] objects) {
            // page.onGuiClosed clears both modal and gm.showModal while a modal is shown.
            page.onGuiClosed(gui);
        }
    }

    /**
     * Editor for one level's free or paid reward. Keys arrive through onKeyPress and are held in
     * keyClick and chars. The next render applies them to whichever field or slot is under the
     * mouse, then clears them, so each key acts once, or not at all if the cursor is over nothing.
     */
    public static class ModalEditQuest implements IModal {
        private PageBattlePass page;
        private int level;
        private boolean donate;
        /**
         * -99 means no key is pending. onKeyPress stores only number-row keys and backspace.
         */
        private int keyClick = -99;
        /**
         * '.' is not in trueChar, so it never appends to a text field.
         */
        private char chars = '.';
        private RewardBP rewardBP = new RewardBP();
        /**
         * Characters the case and kit fields accept, filled by the constructor.
         */
        private List<Character> trueChar = new ArrayList<>();

        public ModalEditQuest(PageBattlePass page, boolean donate, int level, RewardBP rbp) {
            this.page = page;
            this.level = level;
            this.donate = donate;
            this.rewardBP = rbp;
            // Pads stacks with nulls to six entries, so the slot loop's get(0..5) works. Longer
            // lists are kept, but only the first six are shown.
            if (rewardBP.stacks == null) {
                rewardBP.stacks = new ArrayList<>();
                for (int j = 0; j < 6; j++) {
                    rewardBP.stacks.add(null);
                }
            } else if (rewardBP.stacks.size() < 6) {
                for (int i = rewardBP.stacks.size(); i < 6; i++) {
                    rewardBP.stacks.add(null);
                }
            }
            // Every field except stacks is zeroed or emptied, so a save carries only the item
            // stacks from the clone plus whatever is typed in.
            rewardBP.coins = 0;
            rewardBP.idArtGif = rewardBP.rewardPS = 0;
            rewardBP.aCase = "";
            rewardBP.idKit = "";
            // Digits and lowercase letters. Input is lowercased before the check, so uppercase
            // letters are accepted too and appended as typed.
            char[] allowed = "1234567890qwertyuiopasdfghjklzxcvbnm".toCharArray();
            for (char ch : allowed) {
                trueChar.add(ch);
            }
        }

        public void onKeyPress(char chars, int key) {
            // In LWJGL, KEY_1 through KEY_0 are codes 2 to 11, the number row, and any other key
            // leaves keyClick unchanged. chars is stored for every key.
            if ((key >= Keyboard.KEY_1 && key <= Keyboard.KEY_0) || key == Keyboard.KEY_BACK) {
                keyClick = key;
            }
            this.chars = chars;
        }

        @Override
        public void render(GuiMain gui, int x, int y, Object[] objects) {
            RenderHelper.drawGradientRect(0, 0, 400, GuiMain.mWidth, GuiMain.mHeight, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
            int cx = GuiMain.mWidth / 2, yc = GuiMain.mHeight / 2;
            RenderHelper.drawGradientRect(cx - 300, yc - 200, 401, cx + 300, yc + 200, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc - 204, 401, cx + 296, yc - 200, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc + 200, 401, cx + 296, yc + 204, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 304, yc - 196, 401, cx - 300, yc + 196, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx + 300, yc - 196, 401, cx + 304, yc + 196, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc - 200, 401, cx + 296, yc - 196, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 296, yc + 196, 401, cx + 296, yc + 200, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx - 300, yc - 196, 401, cx - 296, yc + 196, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            RenderHelper.drawGradientRect(cx + 296, yc - 196, 401, cx + 300, yc + 196, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            String a = "\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 " + (donate ? "\u043f\u043b\u0430\u0442\u043d\u043e\u0439" : "\u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e\u0439") + " \u043d\u0430\u0433\u0440\u0430\u0434\u044b \u0437\u0430 " + (level + 1) + " \u0443\u0440\u043e\u0432\u0435\u043d\u044c";
            int w = gui.field_146297_k.field_71466_p.func_78256_a(a);
            RenderHelper.drawStringWithZAndShadow(cx - w, yc - 186, a, ColorHelper.WHITE, 402, 2, 2);
            RenderHelper.drawStringWithZAndShadow(cx - 290, yc - 156, "\u041f\u0440\u0435\u0434\u043c\u0435\u0442\u044b", ColorHelper.WHITE, 402, 1, 1);
            // Six 36-pixel slots, 38 pixels apart. If a digit key is pending while a slot is
            // hovered, the slot takes what func_70301_a returns for index keyClick - 2: KEY_1
            // gives 0 and KEY_0 gives 9. Backspace empties the slot.
            for (int i = 0; i < 6; i++) {
                onRenderSlot(page.gui, cx - 290 + i * 38, yc - 142, rewardBP.stacks.get(i), x, y, 403);
                if (x >= cx - 290 + i * 38 && x <= (cx - 290 + i * 38) + 36 && y >= yc - 142 && y <= (yc - 142 + 36)) {
                    if (keyClick != -99 && keyClick != 99) {
                        // The returned stack is stored as is, with no copy made here.
                        ItemStack stack = keyClick == Keyboard.KEY_BACK ? null : gui.field_146297_k.field_71439_g.field_71071_by.func_70301_a(keyClick - 2);
                        rewardBP.stacks.set(i, stack);
                    }
                    if (rewardBP.stacks.get(i) != null) {
                        RenderHelper.renderTooltip(x, y, rewardBP.stacks.get(i).func_82840_a(gui.field_146297_k.field_71439_g, true), x >= GuiMain.mWidth / 2, y >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
                    }
                }
            }
            RenderHelper.drawGradientRect(cx - 295, yc - 100, 402, cx + 295, yc - 70, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());
            RenderHelper.drawStringWithZAndShadow(cx - 288, yc - 92, "\u041a\u043e\u0438\u043d\u044b: " + rewardBP.coins, ColorHelper.WHITE, 403, 1, 1);
            if (x >= cx - 288 && x <= cx + 295 && y >= yc - 100 && y <= yc - 70) {
                // Digit key n maps to keyClick - 1 (KEY_1 is 1, KEY_9 is 9) and KEY_0 to 0. A zero
                // value is replaced; otherwise the digit is appended, so 12 plus KEY_5 becomes
                // 125. A string past int range makes NumberUtils.toInt return 0.
                if (keyClick >= Keyboard.KEY_1 && keyClick <= Keyboard.KEY_0) {
                    if (rewardBP.coins == 0) {
                        rewardBP.coins = keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1;
                    } else {
                        rewardBP.coins = NumberUtils.toInt(Integer.toString(rewardBP.coins) + (keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1));
                    }
                } else if (keyClick != -99) {
                    rewardBP.coins = (rewardBP.coins < 10 ? 0 : Integer.parseInt(Integer.toString(rewardBP.coins).substring(0, Integer.toString(rewardBP.coins).length() - 1)));
                }
            }
            RenderHelper.drawGradientRect(cx - 295, yc - 65, 402, cx + 295, yc - 35, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());
            RenderHelper.drawStringWithZAndShadow(cx - 288, yc - 57, "\u0410\u043d\u0438\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0439 \u0430\u0440\u0442: " + rewardBP.idArtGif, ColorHelper.WHITE, 403, 1, 1);
            // Same digit entry and backspace rules as the coins field, applied to idArtGif.
            if (x >= cx - 288 && x <= cx + 295 && y >= yc - 65 && y <= yc - 35) {
                if (keyClick >= Keyboard.KEY_1 && keyClick <= Keyboard.KEY_0) {
                    if (rewardBP.idArtGif == 0) {
                        rewardBP.idArtGif = keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1;
                    } else {
                        rewardBP.idArtGif = NumberUtils.toInt(Integer.toString(rewardBP.idArtGif) + (keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1));
                    }
                } else if (keyClick != -99) {
                    rewardBP.idArtGif = (rewardBP.idArtGif < 10 ? 0 : Integer.parseInt(Integer.toString(rewardBP.idArtGif).substring(0, Integer.toString(rewardBP.idArtGif).length() - 1)));
                }
            }
            RenderHelper.drawGradientRect(cx - 295, yc - 30, 402, cx + 295, yc, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());
            RenderHelper.drawStringWithZAndShadow(cx - 288, yc - 22, "\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u044f: " + rewardBP.rewardPS, ColorHelper.WHITE, 403, 1, 1);
            // Same digit entry and backspace rules again, applied to rewardPS.
            if (x >= cx - 288 && x <= cx + 295 && y >= yc - 30 && y <= yc) {
                if (keyClick >= Keyboard.KEY_1 && keyClick <= Keyboard.KEY_0) {
                    if (rewardBP.rewardPS == 0) {
                        rewardBP.rewardPS = keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1;
                    } else {
                        rewardBP.rewardPS = NumberUtils.toInt(Integer.toString(rewardBP.rewardPS) + (keyClick == Keyboard.KEY_0 ? 0 : keyClick - 1));
                    }
                } else if (keyClick != -99) {
                    rewardBP.rewardPS = (rewardBP.rewardPS < 10 ? 0 : Integer.parseInt(Integer.toString(rewardBP.rewardPS).substring(0, Integer.toString(rewardBP.rewardPS).length() - 1)));
                }
            }
            RenderHelper.drawGradientRect(cx - 295, yc + 5, 402, cx + 295, yc + 35, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());
            RenderHelper.drawStringWithZAndShadow(cx - 288, yc + 12, "\u041a\u0435\u0439\u0441: " + rewardBP.aCase, ColorHelper.WHITE, 403, 1, 1);
            if (x >= cx - 288 && x <= cx + 295 && y >= yc + 5 && y <= yc + 35) {
                // Backspace removes the last character when the field is not empty. Any other key
                // appends chars if trueChar allows it, and backspace on an empty field does
                // nothing.
                if (!rewardBP.aCase.isEmpty() && keyClick == Keyboard.KEY_BACK) {
                    rewardBP.aCase = rewardBP.aCase.substring(0, rewardBP.aCase.length() - 1);
                } else if (keyClick != Keyboard.KEY_BACK && trueChar.contains(Character.toLowerCase(chars))) {
                    rewardBP.aCase += chars;
                }
            }
            RenderHelper.drawGradientRect(cx - 295, yc + 40, 402, cx + 295, yc + 70, ColorHelper.TEXT_SHADOW.getRGB(), ColorHelper.TEXT_SHADOW.getRGB());
            RenderHelper.drawStringWithZAndShadow(cx - 288, yc + 48, "\u041a\u0438\u0442: " + rewardBP.idKit, ColorHelper.WHITE, 403, 1, 1);
            if (x >= cx - 288 && x <= cx + 295 && y >= yc + 40 && y <= yc + 70) {
                // Same text rules as the case field, applied to idKit.
                if (!rewardBP.idKit.isEmpty() && keyClick == Keyboard.KEY_BACK) {
                    rewardBP.idKit = rewardBP.idKit.substring(0, rewardBP.idKit.length() - 1);
                } else if (keyClick != Keyboard.KEY_BACK && trueChar.contains(Character.toLowerCase(chars))) {
                    rewardBP.idKit += chars;
                }
            }
            PageBlockShop.renderColoredButtonGui(cx - 200, yc + 160, 180, 30, new Color[]{ColorHelper.RED_BUTTON_BODY, ColorHelper.LIGHT_RED, ColorHelper.RED_BUTTON_SIDE, ColorHelper.RED_BUTTON_BOTTOM}, 404);
            RenderHelper.drawStringWithZAndShadow(cx - 160, yc + 166, "\u041e\u0442\u043c\u0435\u043d\u0438\u0442\u044c", ColorHelper.WHITE, 405, 2, 2);
            PageBlockShop.renderColoredButtonGui(cx + 20, yc + 160, 180, 30, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 404);
            RenderHelper.drawStringWithZAndShadow(cx + 60, yc + 166, "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c", ColorHelper.WHITE, 405, 2, 2);
            // Clears the pending input after every frame, so a held value never applies to two
            // fields.
            keyClick = -99;
            chars = '.';
        }

        /**
         * Draws a 36-pixel slot with a light outer edge, a white inset shifted 2 pixels, and a
         * grey face that lightens on hover. The item is passed at halved coordinates because it is
         * drawn at scale 2; integer division can shift odd positions by a pixel.
         */
        public void onRenderSlot(GuiMain gm, int x, int y, ItemStack stack, int mx, int my, int z) {
            RenderItem ir = new RenderItem();
            GL11.glPushMatrix();
            GL11.glColor4f(1F, 1F, 1F, 1F);
            RenderHelper.drawGradientRect(x, y, z, x + 36, y + 36, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
            RenderHelper.drawGradientRect(x + 2, y + 2, z + 1, x + 36, y + 36, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            if (mx >= x && mx <= x + 36 && my >= y && my <= y + 36) {
                RenderHelper.drawGradientRect(x + 2, y + 2, z + 2, x + 34, y + 34, ColorHelper.GREY.getRGB(), ColorHelper.GREY.getRGB());
            } else {
                RenderHelper.drawGradientRect(x + 2, y + 2, z + 2, x + 34, y + 34, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            }
            if (stack != null) {
                RenderHelper.renderItemStackIntoGUI(stack, (x + 2) / 2, (y + 2) / 2, ir, 2, z + 4);
            }
            GL11.glPopMatrix();
            GL11.glColor4f(1F, 1F, 1F, 1F);
        }

        @Override
        public void onClick(GuiMain gui, int x, int y, Object[] objects) {
            // Cancel, or any click outside the 600x400 box, closes through page.onGuiClosed. Save
            // sends requestSaveRewardBattlePass with the zero-based level and
            // rewardBP.dataToSend(donate), and the editor stays open.
            int cx = GuiMain.mWidth / 2, yc = GuiMain.mHeight / 2;
            if (x >= cx - 300 && y >= yc - 200 && x <= cx + 300 && y <= yc + 200) {
                if (x >= cx - 200 && y >= yc + 160 && x <= cx - 20 && y <= yc + 190) {
                    page.onGuiClosed(gui);
                } else if (x >= cx + 20 && x <= cx + 200 && y >= yc + 160 && y <= yc + 190) {
                    ClientUtilsNetwork.instance.requestSaveRewardBattlePass(level, rewardBP.dataToSend(donate));
                }
            } else {
                page.onGuiClosed(gui);
            }
        }

        /**
         * Does nothing; cancel and outside clicks call page.onGuiClosed directly from onClick.
         */
        @Override
        public void onClose(GuiMain gui, Object[] objects) {
        }
    }

}
