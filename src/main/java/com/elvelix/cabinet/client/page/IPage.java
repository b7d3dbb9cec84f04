/*
 * Contract for a page hosted by GuiMain. It follows GuiScreen's lifecycle of init, draw, input,
 * update and close, with the host passed into each call. It adds IButton setup, an integer render
 * priority and a size-change hook.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.GuiMain;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

public interface IPage
{
    IPage  getInstance(GuiMain gui);

    void initGui(List buttonList, GuiMain gui);

    void drawScreen(int x, int y, float ticks, GuiMain gui);

    void handleKeyboardInput(GuiMain gui);

    void keyTyped(char typedChar, int keyCode, GuiMain gui);

    void handleMouseInput(GuiMain gui);

    void updateScreen(GuiMain gui);

    boolean onGuiClosed(GuiMain gui);

    void actionPerformed(GuiButton button, GuiMain gui);

    void mouseClicked(int x, int y, int btnType, GuiMain gui);

    void initButton(ArrayList<IButton> buttons,GuiMain gui);

    void pressGuiPtn(int id, GuiMain gui);

    void changeSize();

    int getPriorityRender();

    void mouseMovedOrUp(int x, int y, int type, GuiMain guiMain);

    /**
     * Unlike the other callbacks, this one receives no GuiMain, so the page must reach its host
     * some other way.
     */
    void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick);
}
