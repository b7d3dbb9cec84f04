// Stand-in for Minecraft's GuiMultiplayer (net.minecraft.client.gui). Plain screen.
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {
    public final GuiScreen parent;

    public GuiMultiplayer(GuiScreen parent) {
        this.parent = parent;
    }
}
