/*
 * Personalization page that shows a row of category tabs, the player model and a scrollable grid
 * of the selected category's components, three per row, each cell 102 units apart. createHoverComp
 * builds toRender and a matching hover array. The draw pass and the click hit test both walk
 * toRender in that order, so a cell's list index is also its grid position. Clicking an owned
 * component toggles whether it is worn, clicking a price-zero one switches to the battle pass
 * page, and any other opens ModalPersonal, which is stored on the parent PageProfile. The player's
 * PersonPlayer record is created lazily in Personalization.players.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.PersonPlayer;
import com.elvelix.cabinet.client.personalization.Personalization;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Page instances come from getInstance. The no-argument constructor leaves gui and currentType
 * unset, while the other constructor opens on the AVATAR category.
 */
public class PagePersonal implements IPage {

    private GuiMain gui;
    /**
     * Category whose components fill the grid. It changes only when a tab is clicked, and each
     * change rebuilds toRender.
     */
    private RegisterComponent.PSType currentType = null;
    /**
     * Display order of the grid. The same order must be used by renderListTypeComponents and
     * checkClickComponent so that drawn cells and clickable cells line up.
     */
    ArrayList<IComponent> toRender = new ArrayList<>();
    /**
     * One {flag, offset} pair per grid index. The offset rests at -5 and climbs by one per hovered
     * frame to 0, which slides the hover outline into place.
     */
    private int[][] hoverComponent;
    /**
     * Vertical scroll measured in steps of 30 units. handleMouseInput keeps it at 0 or above.
     */
    private int scroll;
    private PersonPlayer person;

    public PagePersonal(GuiMain gm) {
        this.gui = gm;
        currentType = RegisterComponent.PSType.AVATAR;
        createHoverComp();
    }

    public PagePersonal() {
    }

    private PageProfile getParentPage() {
        return (PageProfile) RegisterPage.pageProfile;
    }

    /**
     * Rebuilds every list-dependent field for the current category and creates the player's record
     * if it is missing.
     */
    private void createHoverComp() {
        // Sized from the category's total count. toRender holds distinct values taken from the
        // same map, so its indices stay within this array.
        hoverComponent = new int[currentType.components.size()][2];
        for (int i = 0; i < hoverComponent.length; i++)
            hoverComponent[i] = new int[]{0, -5};
        toRender = new ArrayList<>();
        PersonPlayer pp;
        if (Personalization.players.containsKey(gui.field_146297_k.field_71439_g.func_110124_au()))
            pp = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au());
        else {
            pp = new PersonPlayer(gui.field_146297_k.field_71439_g.func_110124_au());
            Personalization.players.put(gui.field_146297_k.field_71439_g.func_110124_au(), pp);
        }
        // order: owned, then equipped, then purchasable, then reward-only
        for (Map.Entry<Integer, IComponent> comps : currentType.components.entrySet()) {
            if (pp.available.contains(comps.getValue()))
                if (!toRender.contains(comps.getValue()))
                    toRender.add(comps.getValue());
        }
        for (Map.Entry<Integer, IComponent> comps : currentType.components.entrySet()) {
            if (pp.components.contains(comps.getValue()))
                if (!toRender.contains(comps.getValue()))
                    toRender.add(comps.getValue());
        }
        for (Map.Entry<Integer, IComponent> comps : currentType.components.entrySet())
           if (!toRender.contains(comps.getValue()) && comps.getValue().getPrice() != 0)
               toRender.add(comps.getValue());
        for (Map.Entry<Integer, IComponent> comps : currentType.components.entrySet())
            if (!toRender.contains(comps.getValue()) && comps.getValue().getPrice() == 0)
                    toRender.add(comps.getValue());
        // Scrolling resets on every rebuild, so a short category is never left scrolled past its
        // end.
        scroll = 0;
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        return new PagePersonal(gm);
    }

    @Override
    public void initGui(List list, GuiMain guiMain) {

    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        // Order sets layering. Tabs come first, then the model, then the grid, and the modal is
        // drawn last at high z so it covers the page.
        renderListType(x, y, gm);
        renderPlayer(x, y);
        renderListTypeComponents(x, y);

        if (gm.showModal && getParentPage().currentModal instanceof ModalPersonal)
            getParentPage().currentModal.render(gm, x, y, null);
    }

    private void renderListTypeComponents(int x, int y) {
        int cx = GuiMain.mWidth / 2;
        // Grid origin: xc sits 8 units left of centre and yc sits 2 units below the 160 header
        // line.
        int xc = cx - 16 / 2;
        int yc = 160 + 2;

        int lineInd = 0;
        int indInLine = 0;
        int index = 0;

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // glScissor takes window coordinates with a bottom-left origin, so a height of mHeight-130
        // clips away everything above GUI y=130 and the header row stays clean. Sizes are
        // converted with a factor of 2 times the GUI scale.
        GL11.glScissor(0, 0, scissorX(GuiMain.mWidth), scissorY(GuiMain.mHeight - 130));
        // Moves the whole grid up by 30 units per scroll step. Hit tests elsewhere subtract the
        // same scroll*30 from the cell's y.
        GL11.glTranslatef(0, -(scroll * 30), 0);

        // Header shows the owned count from getCountAvailable against the category's total.
        RenderHelper.drawStringWithZAndShadow(cx, 140, currentType.name + ": " + '\u00A7' + "a" + getCountAvailable() + " из " + currentType.components.size(), ColorHelper.WHITE, 5, 2, 2);

        for (IComponent comps : toRender) {
            renderTypeComponent(x, y, comps,xc, yc, lineInd, indInLine, index);
            indInLine++;
            index++;
            // Wraps after three cells, so index 3 starts row 1 at column 0.
            if (indInLine >= 3) {
                lineInd++;
                indInLine = 0;
            }
        }
        // Counts a partly filled last row. With 7 items the loop ends at indInLine 1, so lineInd
        // becomes 3.
        if (indInLine != 0) {
            lineInd++;
        }

        // Backing panel under all cells, sized from the rows actually drawn.
        RenderHelper.drawGradientRect(cx - 10, 160, 5, cx + 298, 162 + lineInd * 102, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();

        int count = currentType.components.size();
        // Row count is the ceiling of count/3, with a minimum of 1. For example, 7 gives 3 rows
        // and finalY = 164 + 306 = 470.
        int line = count <= 3 ? 1 : count % 3 != 0 ? (count / 3) + 1 : count / 3;
        int finalY = 160 + 4 + line * 102;
        if (finalY > GuiMain.mHeight - 130) {
            RenderHelper.drawGradientRect(cx + 330, 130, 5, cx + 334, GuiMain.mHeight - 10, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
            // Thumb size comes from how far the content overflows. With mHeight 400 and finalY
            // 470, countScroll = 70/30 + 2 = 4 and sizeScroll = 260/4 = 65, so the thumb moves 65
            // units per scroll step.
            int countScroll = Math.max(1, (finalY - GuiMain.mHeight) / 30 + 2);
            int sizeScroll = (GuiMain.mHeight - 10 - 130) / countScroll;
            RenderHelper.drawGradientRect(cx + 331, 131 + sizeScroll * scroll, 6, cx + 333, 131 + sizeScroll + sizeScroll * scroll, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
        }
    }

    private int scissorX(int i) {
        return MathHelper.func_76141_d((i * 2) * GuiMain.scaleX);
    }

    private int scissorY(int i) {
        return MathHelper.func_76141_d((i * 2) * GuiMain.scaleY);
    }

    /**
     * Draws one cell. xc and yc are the grid origin, lineInd and indInLine give the cell position,
     * and index selects the hover slot.
     */
    private void renderTypeComponent(int x, int y, IComponent component, int xc, int yc, int lineInd, int indInLine, int index) {
        if (!Personalization.players.containsKey(gui.field_146297_k.field_71439_g.func_110124_au()))
            Personalization.players.put(gui.field_146297_k.field_71439_g.func_110124_au(), new PersonPlayer(gui.field_146297_k.field_71439_g.func_110124_au()));
        boolean available = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au()).available.contains(component);
        boolean dressed = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au()).components.contains(component);
        // Frame colour: green when owned, purple when worn (this overrides green), otherwise the
        // locked frame colour.
        Color finishColor = null;
        if (available)
            finishColor = ColorHelper.GREEN;
        if (dressed)
            finishColor = ColorHelper.PURPLE;
        if (finishColor == null)
            finishColor = ColorHelper.LOCKED_FRAME;
        int stX = xc + indInLine * 102 + 2;
        int stY = yc + lineInd * 102  + 2;
        // Skips cells whose scrolled top is below the screen or whose bottom is above y=130. A
        // skipped cell keeps its current hover offset until it is drawn again.
        if (stY - 2 - scroll * 30 > GuiMain.mHeight)
            return;
        if (stY + 98 - scroll * 30 < 130)
            return;
        if (available || dressed) {
            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            // Owned cells get texture back0 and worn cells get back1. The 0.375 scale shrinks the
            // 256-unit texture to 96, matching the cell's inner area.
            gui.field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("cabinet:ps/back" + (dressed ? 1 : 0) + ".png"));
            GL11.glTranslatef(stX, stY, 0);
            GL11.glScalef(0.375f, 0.375f, 1);
            RenderHelper.drawTexturedModalRect(0, 0, 7, 0, 0, 256, 256);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();

            RenderHelper.drawGradientRect(stX, stY, 8, stX + 96, stY + 96, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        }
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        // Raised to z 150 so the component preview sits above the cell background.
        GL11.glTranslatef(xc + indInLine * 102 + 2, yc + lineInd * 102 + 2, 150);

        component.onPreRender(xc + indInLine * 102, yc + lineInd * 102);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();

        // A 100x100 frame in finishColor, then a 96x96 inner fill offset by 2, leaving a 2-unit
        // coloured border.
        RenderHelper.drawGradientRect(xc + indInLine * 102, yc + lineInd * 102, 6, xc + indInLine * 102 + 100, yc + lineInd * 102 + 100, finishColor.getRGB(), finishColor.getRGB());
        RenderHelper.drawGradientRect(stX, stY, 6, stX + 96, stY + 96, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());

        // Mouse coordinates are unscrolled, so the cell's y range is shifted by scroll*30 to match
        // where it is drawn.
        boolean hover = x >= stX - 2 && x <= stX + 100 - 2 && y >= yc + lineInd * 102 - scroll * 30 && y <= yc + lineInd * 102 + 100 - scroll * 30;
        if (hover && !gui.showModal) {
            // Raises the offset by one per frame until it reaches 0. It snaps back to -5 once the
            // cell is not hovered or a modal is open.
            if (hoverComponent[index][1] < 0) {
                hoverComponent[index][0] = 1;
                hoverComponent[index][1]++;
            }
            GuiMain.drawOutWrapper(stX, stY + hoverComponent[index][1], 96, 96, 2, 10, ColorHelper.WHITE, 0);
        } else if (hoverComponent[index][1] != -5)
            hoverComponent[index][1] = -5;

        if (dressed) {
            String s = '\u00A7' + "6Выбрано";
            RenderHelper.drawStringWithZAndShadow(MathHelper.func_76141_d(stX + 48 - ((gui.field_146297_k.field_71466_p.func_78256_a(s) / 2f) * 1.5f)), stY + 75, s, ColorHelper.WHITE, 170, 1.5f, 1.5f);
        } else if (!available) {
            // The sign of the price selects the currency. A negative price is shown as its
            // absolute value with the coin icon, a positive one with the streams icon, and zero
            // marks a reward-only item. For example, -50 shows 50 with coins.
            boolean coin = component.getPrice() < 0;
            int price = component.getPrice();
            if (coin)
                price *= -1;
            // Reward-only items show a tinted lock icon and a two-line label instead of a price.
            if (price == 0) {
                GL11.glColor4f(ColorHelper.LOCK_TINT.getRed() / 256F, ColorHelper.LOCK_TINT.getGreen() / 256F, ColorHelper.LOCK_TINT.getBlue() / 256F, 1);
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                RenderHelper.drawTexturedModalRect(stX + 32, stY + 20, 351, 0, 28, 16, 16, 2);

                String s = '\u00A7' + "a" + "Уникальная";
                int w = MathHelper.func_76141_d((gui.field_146297_k.field_71466_p.func_78256_a(s) / 2f) * 1.5f);
                RenderHelper.drawStringWithZAndShadow(stX + 48 - w, stY + 58, s, ColorHelper.WHITE, 351, 1.5f, 1.5f);
                s = '\u00A7' + "6" + "награда";
                w = MathHelper.func_76141_d((gui.field_146297_k.field_71466_p.func_78256_a(s) / 2f) * 1.5f);
                GL11.glColor4f(1, 1, 1, 1);
                RenderHelper.drawStringWithZAndShadow(stX + 48 - w, stY + 73, s, ColorHelper.WHITE, 351, 1.5f, 1.5f);
            } else {
                GL11.glColor4f(1, 1, 1, 1);
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                RenderHelper.drawTexturedModalRect(stX + 32, stY + 20, 351, 0, 28, 16, 16, 2);

                String s = Integer.toString(price);
                // Width of the scaled price text plus 18 for the currency icon. Centring w on
                // stX+48 and placing the icon at ws+w-16 keeps the number and the icon together.
                int w = MathHelper.func_76141_d(gui.field_146297_k.field_71466_p.func_78256_a(s) * 1.5f) + 18;
                int ws = stX + 48 - w / 2;
                RenderHelper.drawStringWithZAndShadow(ws, stY + 58, Integer.toString(price), ColorHelper.WHITE, 351, 1.5f, 1.5f);

                GL11.glPushMatrix();
                GL11.glTranslatef(ws + w - 16, stY + 56, 0);
                GL11.glScalef(1, 1, 1);
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                if (coin)
                    RenderHelper.drawCoins(0, 0, 1, 352);
                else RenderHelper.drawStreams(0, 0, 1, 352);
                GL11.glPopMatrix();


            }
        }
    }

    /**
     * Draws the local player's model at a fixed spot left of centre.
     */
    private void renderPlayer(int x, int y) {
        int cx = GuiMain.mWidth / 2;
        GL11.glPushMatrix();
        GL11.glTranslatef(-20, 20, 100);
        // Mouse x is clamped to [cx-170, cx-70], so the first offset stays within [-50, 50]. 250-y
        // is clamped to [-25, 25].
        GuiInventory.func_147046_a(cx - 120, 420, 120, (cx - 120) - Math.max(Math.min(x, cx - 70), cx - 170), Math.max(Math.min(250 - y, 25), -25), gui.field_146297_k.field_71439_g);
        GL11.glPopMatrix();
    }

    /**
     * Returns 0 without creating a record when the player has none yet.
     */
    private int getCountAvailable() {
        UUID u = gui.field_146297_k.field_71439_g.func_110124_au();
        if (Personalization.players.containsKey(u))
            return Personalization.players.get(u).getCountType(currentType);
        return 0;
    }

    private void renderListType(int x, int y, GuiMain gm) {
        int count = RegisterComponent.PSType.values().length;
        // Tabs are 64 units wide and centred as a group. Icons come from the HUD texture, one
        // 16-unit column per type index.
        int stX = GuiMain.mWidth / 2 - (count * 64) / 2;
        GL11.glPushMatrix();
        GL11.glColor4f(1, 1, 1, 1);
        gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
        for (int i = 0; i < RegisterComponent.PSType.values().length; i++)
            RenderHelper.drawTexturedModalRect(stX + i * 64 + 16, 80, 3, i * 16, 138, 16, 16, 2);
        for (int i = 0; i < RegisterComponent.PSType.values().length; i++) {
            boolean renderInline = currentType != RegisterComponent.PSType.values()[i];
            // A tab's hit box starts 16 units into the tab and spans y 80 to 122. mouseClicked
            // uses the same box.
            if (x >= stX + i * 64 + 16 && x <= stX + i * 64 + 64 && y >= 80 && y <= 80 + 42) {
                // The selected tab always gets a thick purple underline. Unselected tabs get a
                // thick grey one while hovered and a thin TAB_UNDERLINE one otherwise.
                if (renderInline)
                    RenderHelper.drawGradientRect(stX + i * 64, 80 + 39, 4, stX + i * 64 + 64, 80 + 45, ColorHelper.GREY.getRGB(), ColorHelper.GREY.getRGB());
                else
                    RenderHelper.drawGradientRect(stX + i * 64, 80 + 39, 4, stX + i * 64 + 64, 80 + 45, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
                // The tooltip flips side depending on which half of the screen the mouse is in.
                RenderHelper.renderTooltip(x, y, Arrays.asList('\u00A7' + "b" + RegisterComponent.PSType.values()[i].name), x >= GuiMain.mWidth / 2, y >= GuiMain.mHeight / 2, "", ColorHelper.WHITE);
            } else {
                if (renderInline)
                    RenderHelper.drawGradientRect(stX + i * 64, 80 + 39, 4, stX + i * 64 + 64, 80 + 42, ColorHelper.TAB_UNDERLINE.getRGB(), ColorHelper.TAB_UNDERLINE.getRGB());
                else
                    RenderHelper.drawGradientRect(stX + i * 64, 80 + 39, 4, stX + i * 64 + 64, 80 + 45, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());
            }
        }
        GL11.glPopMatrix();
    }

    @Override
    public void handleKeyboardInput(GuiMain guiMain) {

    }

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain guiMain) {

    }

    @Override
    public void handleMouseInput(GuiMain gm) {
        // Wheel up always scrolls back one step, and the clamp below stops it at 0.
        int dw = Mouse.getEventDWheel();
        if (dw != 0) {
            if (dw > 0)
                dw = -1;
            else {
                // Wheel down scrolls only while the scrolled bottom of the content still lies
                // below mHeight. With 7 items and mHeight 400, finalY drops 470, 440, 410, 380, so
                // scrolling stops at 3.
                int count = currentType.components.size();
                int line = count <= 3 ? 1 : count % 3 != 0 ? (count / 3) + 1 : count / 3;
                int finalY = 160 + 4 + line * 102 - scroll * 30;
                if (finalY > GuiMain.mHeight)
                    dw = 1;
                else dw = 0;
            }
            scroll += dw;
            scroll = Math.max(0, scroll);
        }
    }

    @Override
    public void updateScreen(GuiMain guiMain) {

    }

    @Override
    public boolean onGuiClosed(GuiMain gm) {
        // Closes an open modal and returns false. It returns true only when no modal is open.
        if (gm.showModal && getParentPage().currentModal != null) {
            gm.showModal = false;
            getParentPage().currentModal = null;
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(GuiButton guiButton, GuiMain guiMain) {

    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
        // An open modal takes the whole click. The page's stored gui is passed on instead of gm.
        if (gm.showModal && getParentPage().currentModal instanceof ModalPersonal) {
            getParentPage().currentModal.onClick(gui, x, y, null);
            return;
        }
        int count = RegisterComponent.PSType.values().length;
        int stX = GuiMain.mWidth / 2 - (count * 64) / 2;
        for (int i = 0; i < RegisterComponent.PSType.values().length; i++) {
            if (x >= stX + i * 64 + 16 && x <= stX + i * 64 + 64 && y >= 80 && y <= 80 + 42) {
                // Switching category rebuilds toRender and resets scroll to 0. The grid then
                // starts at y 162, below the tab row's 122, so the same click cannot also hit a
                // cell.
                currentType = RegisterComponent.PSType.values()[i];
                createHoverComp();
                break;
            }
        }
        if (!gm.showModal)
            checkClickComponent(x, y);
    }

    /**
     * Repeats the layout arithmetic of renderListTypeComponents and must change with it. Hit boxes
     * are the 100x100 frames, and the first match is handled.
     */
    private boolean checkClickComponent(int x, int y) {
        int cx = GuiMain.mWidth / 2;
        int xc = cx - 16 / 2;
        int yc = 160 + 2;

        int lineInd = 0;
        int indInLine = 0;
        for (IComponent component : toRender) {
            if (x >= xc + indInLine * 102 && x <= xc + indInLine * 102 + 100 && y >= yc + lineInd * 102 - scroll * 30 && y <= yc + lineInd * 102 + 100 - scroll * 30) {
                onClickComponentList(component);
                return true;
            }
            indInLine++;
            if (indInLine >= 3) {
                lineInd++;
                indInLine = 0;
            }
        }
        return false;
    }

    private void onClickComponentList(IComponent component) {
        // Reads the record without creating it. It relies on the record that createHoverComp made
        // when the list was built.
        PersonPlayer pp = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au());
        boolean available = pp.available.contains(component);
        boolean dressed = pp.components.contains(component);
        // Owned components toggle between worn and not worn. Unowned price-zero ones lead to the
        // battle pass page, and anything else opens the purchase modal.
        if (available)
            pp.dressed(component, !dressed);
        else if (component.getPrice() == 0)
            gui.changePage(RegisterPage.pageBattlePass);
        else {
            gui.showModal = true;
            getParentPage().currentModal = new ModalPersonal(component, gui);
        }
    }

    @Override
    public void initButton(ArrayList<IButton> arrayList, GuiMain guiMain) {

    }

    @Override
    public void pressGuiPtn(int id, GuiMain guiMain) {

    }

    @Override
    public void changeSize() {

    }

    @Override
    public int getPriorityRender() {
        return 1;
    }

    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain guiMain) {

    }

    @Override
    public void mouseClickMove(int x, int y, int type, long timeSinceClick) {

    }

    /**
     * Purchase modal for one component. It holds the component plus a cd and shift pair that
     * animate the button outline.
     */
    public static class ModalPersonal implements IModal {

        /**
         * Ownership and worn state as they were when the modal was built. render and onClick read
         * ownership fresh through component or pp instead.
         */
        boolean dressed = false;
        boolean available = false;
        IComponent component;
        public int cd = 0;
        public int shift = -5;

        public ModalPersonal(IComponent component, GuiMain gui) {
            this.component = component;
            available = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au()).available.contains(component);
            dressed = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au()).components.contains(component);
        }

        @Override
        public void render(GuiMain gui, int x, int y, Object[] objects) {
            int h = 130;
            // Dims the whole screen at z 260 (h*2), below the panel, which is drawn at 401 and
            // above.
            RenderHelper.drawGradientRect(0, 0, h * 2, gui.field_146294_l, gui.field_146295_m, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

            int cx = GuiMain.mWidth / 2;
            int cy = GuiMain.mHeight / 2;
            // Three overlapping rectangles, each inset 4 on one axis, form a 300x260 panel with
            // notched corners. Four strips at z 402 draw its border.
            RenderHelper.drawGradientRect(cx - 150, cy - h, 401, cx + 150, cy + h, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 150 + 4, cy - (h + 4), 401, cx + 150 - 4, cy + (h + 4), ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 150 - 4, cy - (h - 4), 401, cx + 150 + 4, cy + (h - 4), ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
            RenderHelper.drawGradientRect(cx - 150 + 4, cy - h, 402, cx + 150 - 4, cy - (h - 4), ColorHelper.COSMETIC_BORDER.getRGB(), ColorHelper.COSMETIC_BORDER.getRGB());
            RenderHelper.drawGradientRect(cx - 150 + 4, cy + (h - 4), 402, cx + 150 - 4, cy + h, ColorHelper.COSMETIC_BORDER.getRGB(), ColorHelper.COSMETIC_BORDER.getRGB());
            RenderHelper.drawGradientRect(cx - 150, cy - (h - 4), 402, cx - 150 + 4, cy + (h - 4), ColorHelper.COSMETIC_BORDER.getRGB(), ColorHelper.COSMETIC_BORDER.getRGB());
            RenderHelper.drawGradientRect(cx + 150 - 4, cy - (h - 4), 402, cx + 150, cy + (h - 4), ColorHelper.COSMETIC_BORDER.getRGB(), ColorHelper.COSMETIC_BORDER.getRGB());

            int w = gui.field_146297_k.field_71466_p.func_78256_a(component.getName());
            // Centres text drawn at scale 3. The half width is integer-divided before it is
            // tripled.
            RenderHelper.drawStringWithZAndShadow(cx - (w / 2 * 3), cy - (h - 18), component.getName(), ColorHelper.COSMETIC_TITLE, 403, 3, 3);

            GL11.glPushMatrix();
            GL11.glTranslatef(cx - 75, cy - (h - 65), 505);
            GL11.glScalef(1.5f, 1.5f, 1);
            component.onPreRender(0, 0);
            GL11.glPopMatrix();

            GL11.glPushMatrix();
            float scale = 4.5f;
            // Tiles are placed in screen units and then divided by the 4.5 scale. The 5x3 grid is
            // therefore spaced 54 units across and 49.5 down on screen.
            GL11.glScalef(scale, scale, 1);
            GL11.glEnable(GL11.GL_BLEND);
            gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            int ssx = cx - 130;
            int ssy = cy - (h - 60);
            GL11.glColor4f(1, 1, 1, 1);
            for (int i = 0; i < 5; i++)
                for (int j = 0; j < 3; j++)
                    RenderHelper.drawTexturedModalRect(MathHelper.func_76141_d((ssx + i * (12 * scale)) / scale), MathHelper.func_76141_d((ssy + j * (11 * scale)) / scale), 404, 22, 220, 11, 11);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glPopMatrix();

            // Shows the absolute price, and the sign chooses the icon as it does in the grid. A
            // zero price turns the button into a reward label with no price part.
            int price = component.getPrice() < 0 ? component.getPrice() * -1 : component.getPrice();
            boolean canBuy = component.getPrice() != 0;

            int ws = MathHelper.func_76141_d(gui.field_146297_k.field_71466_p.func_78256_a(Integer.toString(price)) * 1.4f);
            // Button width is the price part l (24 + 16 icon + 3 + ws, or 0 when not for sale)
            // plus the label part r. For example, with ws 20, l is 63.
            int l = canBuy ? 24 + 16 + 3 + ws : 0;
            int r = 24 + MathHelper.func_76141_d((canBuy ? gui.field_146297_k.field_71466_p.func_78256_a("Купить") : gui.field_146297_k.field_71466_p.func_78256_a("Уникальная награда")) * 1.4f);
            int f = l + r;
            int stx = cx - f / 2;
            PageBlockShop.renderColoredButtonGui(stx, cy + (h - 40), l + r, 25, new Color[]{ColorHelper.GREEN_BUTTON_BODY, ColorHelper.GREEN_BUTTON_TOP, ColorHelper.GREEN_BUTTON_SIDE, ColorHelper.GREEN_BUTTON_BOTTOM}, 407);
            int textX = stx;
            if (canBuy) {
                RenderHelper.drawStringWithZAndShadow(stx + 12, cy + (h - 34), Integer.toString(price), ColorHelper.WHITE, 510, 1.4f, 1.4f);
                gui.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
                if (component.getPrice() < 0)
                    RenderHelper.drawCoins(stx + ws + 17, cy + (h - 36), 1, 510);
                else RenderHelper.drawStreams(stx + ws + 17, cy + (h - 35), 1, 510);

                // One-unit divider between the price part and the label. The label then starts
                // after it at textX.
                RenderHelper.drawGradientRect(stx + ws + 43, cy + (h - 40), 510, stx + ws + 44, cy + (h - 15), ColorHelper.GREEN_BUTTON_BOTTOM.getRGB(), ColorHelper.GREEN_BUTTON_BOTTOM.getRGB());
                textX = stx + ws + 44;
            }
            RenderHelper.drawStringWithZAndShadow(textX + 10, cy + (h - 34), canBuy ? "Купить" : "Уникальная награда", ColorHelper.WHITE, 510, 1.4f, 1.4f);

            boolean hover = x >= stx && x <= stx + f && y >= cy + (h - 40) && y <= cy + (h - 15);
            if (hover) {
                // cd waits two frames between steps, so shift climbs from -5 to 0 one unit every
                // third hovered frame, starting on the first frame.
                if (cd > 0)
                    cd--;
                else if (shift < 0) {
                    cd = 2;
                    shift++;
                }
                GuiMain.drawOutWrapper(stx, cy + (h - 40) + shift, f, 25, 2, 511, ColorHelper.WHITE, 0);
            } else if (shift != -5)
                shift = -5;
        }

        @Override
        public void onClick(GuiMain gui, int x, int y, Object[] objects) {
            // Panel and button geometry here must match render exactly, or clicks will miss the
            // drawn button.
            int h = 130;
            int w = 150;

            int cx = GuiMain.mWidth / 2;
            int cy = GuiMain.mHeight / 2;
            // A click outside the 300x260 panel closes the modal. A click inside but off the
            // button does nothing.
            if (x >= cx - w && x <= cx + w && y >= cy - h && y <= cy + h) {
                int price = component.getPrice() < 0 ? component.getPrice() * -1 : component.getPrice();
                boolean canBuy = component.getPrice() != 0;

                int ws = MathHelper.func_76141_d(gui.field_146297_k.field_71466_p.func_78256_a(Integer.toString(price)) * 1.4f);
                int l = canBuy ? 24 + 16 + 3 + ws : 0;
                int r = 24 + MathHelper.func_76141_d((canBuy ? gui.field_146297_k.field_71466_p.func_78256_a("Купить") : gui.field_146297_k.field_71466_p.func_78256_a("Уникальная награда")) * 1.4f);
                int f = l + r;
                int stx = cx - f / 2;
                if (x >= stx && x <= stx + f && y >= cy + (h - 40) && y <= cy + (h - 40) + 25) {
                    // Buys the component only when it is not already owned. The modal closes in
                    // both cases.
                    PersonPlayer pp = Personalization.players.get(gui.field_146297_k.field_71439_g.func_110124_au());
                    if (pp.available.contains(component))
                        onClose(gui, null);
                    else {
                        pp.buy(component);
                        onClose(gui, null);
                    }
                }
            } else {
                onClose(gui, objects);
            }
        }

        @Override
        public void onClose(GuiMain gui, Object[] objects) {
            // Delegates to the current page. When that page is PagePersonal, its onGuiClosed
            // clears showModal and the stored modal.
            gui.currentPage.onGuiClosed(gui);
        }
    }

}
