/*
 * Contract for a custom button that draws itself on a GuiScreen, takes mouse clicks and carries an
 * integer id.
 */
package com.elvelix.cabinet.client.page;

import net.minecraft.client.gui.GuiScreen;

public interface IButton {
    void onRender(GuiScreen gui, int mouseX, int mouseY);

    boolean onClick(GuiScreen gui, int mouseX, int mouseY);

    int getId();
}
