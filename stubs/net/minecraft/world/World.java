// Stand-in for Minecraft's World (net.minecraft.world). Plain.
package net.minecraft.world;

public class World {
}
