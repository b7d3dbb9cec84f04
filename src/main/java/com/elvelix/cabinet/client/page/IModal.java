/*
 * Contract for a modal overlay on GuiMain. Its render, click and close callbacks each receive a
 * caller-supplied Object[] of arguments.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.GuiMain;

public interface IModal {
    void render(GuiMain gui, int mouseX, int mouseY, Object[] args);

    void onClick(GuiMain gui, int mouseX, int mouseY, Object[] args);

    void onClose(GuiMain gui, Object[] args);
}
