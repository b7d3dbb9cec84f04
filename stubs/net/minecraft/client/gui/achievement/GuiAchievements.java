// Stand-in for Minecraft's GuiAchievements (net.minecraft.client.gui.achievement). Plain screen.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.stats.StatFileWriter;

public class GuiAchievements extends GuiScreen {
    public final GuiScreen parent;
    public final StatFileWriter stats;

    public GuiAchievements(GuiScreen parent, StatFileWriter stats) {
        this.parent = parent;
        this.stats = stats;
    }
}
