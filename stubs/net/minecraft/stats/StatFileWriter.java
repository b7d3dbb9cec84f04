// Stand-in for Minecraft's StatFileWriter (net.minecraft.stats). Plain.
package net.minecraft.stats;

public class StatFileWriter {
}
