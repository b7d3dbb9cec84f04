// Stand-in for Minecraft's ISound (net.minecraft.client.audio).
package net.minecraft.client.audio;

public interface ISound {
}
