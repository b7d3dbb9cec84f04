/*
 * Draws the auction page: a translucent header strip and a row of five buttons, with two at the
 * screen edges and three tabs centred between them. All input is ignored, since pressGuiPtn and
 * every input handler have empty bodies. MainPage opens this page through RegisterPage.pageAuction
 * in its case 14.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

public class PageAuction implements IPage {

    /**
     * This stays null when the page is built with the no-arg constructor. The methods use their
     * gui parameter instead.
     */
    private GuiMain gui;

    public PageAuction()
    {
    }

    public PageAuction(GuiMain gui)
    {
        this.gui=gui;
    }
    @Override
    public IPage getInstance(GuiMain gui) {
        return new PageAuction(gui);
    }

    @Override
    public void initGui(List buttonList, GuiMain gui) {

    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gui) {
        // Two overlapping fills use the same translucent colour at both gradient ends. The second
        // is 2 narrower on each side and 2 taller at top and bottom, so the overlap is darker and
        // the corners are stepped.
        RenderHelper.drawGradientRect(25, 38, 0, gui.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
        RenderHelper.drawGradientRect(27, 36, 0, gui.mWidth - 27, 64, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
    }

    @Override
    public void handleKeyboardInput(GuiMain gui) {

    }

    @Override
    public void keyTyped(char typedChar, int keyCode, GuiMain gui) {

    }

    @Override
    public void handleMouseInput(GuiMain gui) {

    }

    @Override
    public void updateScreen(GuiMain gui) {

    }

    @Override
    public boolean onGuiClosed(GuiMain gui) {
        return true;
    }

    @Override
    public void actionPerformed(GuiButton button, GuiMain gui) {

    }

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gui) {

    }

    @Override
    public void initButton(ArrayList<IButton> buttons, GuiMain gui) {
        // Ids continue from getNextFreeIdBtn as in MainPage, but pressGuiPtn acts on none of them.
        int id=gui.getNextFreeIdBtn();
        // Q and E are 40x20 at x 25 and mWidth - 65, so their outer edges meet the strip's 25 and
        // mWidth - 25 bounds.
        buttons.add(new GuiMain.GuiBtn(id++,0,25,40,40,20,new int[]{107},"Q",ColorHelper.ARROW_BUTTON,2,ColorHelper.ARROW_BUTTON));
        buttons.add(new GuiMain.GuiBtn(id++,0,gui.mWidth - 65,40,40,20,new int[]{108},"E",ColorHelper.ARROW_BUTTON,2,ColorHelper.ARROW_BUTTON));

        // The tabs cover centerX-160 to centerX+160 with 2 px gaps: 123 wide up to -37, 112 wide
        // from -35 to +77, and 81 wide from +79 to +160. The first is white with translucent black
        // text and skipWrapper. The other two pass 2 as the second argument and use skipRender.
        int centerX = gui.mWidth / 2;
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-160,40,123,20,new int[]{109},"Что такое аукцион?",ColorHelper.WHITE,2,ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
        buttons.add(new GuiMain.GuiBtn(id++,2,centerX-35,40,112,20,new int[]{110},"Список аукционов",ColorHelper.TRANSLUCENT_BLACK,2,ColorHelper.TRANSLUCENT_BLACK).skipRender());
        buttons.add(new GuiMain.GuiBtn(id++,2,centerX+79,40,81,20,new int[]{111},"Мои продажи",ColorHelper.TRANSLUCENT_BLACK,2,ColorHelper.TRANSLUCENT_BLACK).skipRender());
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gui) {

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
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {

    }
}
