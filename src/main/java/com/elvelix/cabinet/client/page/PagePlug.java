/*
 * Placeholder page that has no controls or state of its own. It only draws one fixed notice string
 * at the vertical middle of the screen, since (mHeight - 100) / 2 + 50 equals mHeight / 2. The
 * string is shifted left by its full measured width, which centres it if it is drawn at the 2x
 * factors passed with it. Every input and lifecycle method is empty, and onGuiClosed returns true.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

public class PagePlug implements IPage {

    private GuiMain gui;

    public PagePlug(){

    }

    public PagePlug(GuiMain gui) {
        this.gui = gui;
    }

    @Override
    public IPage getInstance(GuiMain gm) {
        // Factory: returns a new page bound to gm.
        return new PagePlug(gm);
    }

    @Override
    public void initGui(List buttonList, GuiMain gm) {

    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gm) {
        int h = ((GuiMain.mHeight - 100) / 2) + 50;
        int wx = GuiMain.mWidth / 2;
        String text = "§fОжидаемая дата релиза: ~§612.07.2022";
        int sx = gm.field_146297_k.field_71466_p.func_78256_a(text);
        RenderHelper.drawStringWithZAndShadow(wx - sx, h, text, ColorHelper.WHITE, 3, 2, 2);
    }

    @Override
    public void handleKeyboardInput(GuiMain gm) {

    }

    @Override
    public void keyTyped(char chars, int keyInd, GuiMain gm) {

    }

    @Override
    public void handleMouseInput(GuiMain gm) {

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
