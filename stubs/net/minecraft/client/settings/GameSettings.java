// Stand-in for Minecraft's GameSettings (net.minecraft.client.settings): the GUI scale (0 = auto).
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74335_Z = 0;
}
