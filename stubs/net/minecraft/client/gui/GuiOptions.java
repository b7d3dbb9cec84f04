// Stand-in for Minecraft's GuiOptions (net.minecraft.client.gui). Plain screen.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiOptions extends GuiScreen {
    public final GuiScreen parent;
    public final GameSettings settings;

    public GuiOptions(GuiScreen parent, GameSettings settings) {
        this.parent = parent;
        this.settings = settings;
    }
}
