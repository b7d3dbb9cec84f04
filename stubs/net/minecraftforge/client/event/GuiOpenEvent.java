// Stand-in for Forge's GuiOpenEvent (net.minecraftforge.client.event): posted before a screen opens; the
// screen in gui may be replaced.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.GuiScreen;

public class GuiOpenEvent extends Event {
    public GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) {
        this.gui = gui;
    }
}
