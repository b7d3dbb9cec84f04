// Stand-in for Minecraft's SoundHandler (net.minecraft.client.audio). Plain: plays nothing.
package net.minecraft.client.audio;

public class SoundHandler {
    public void func_147682_a(ISound sound) {
    }
}
