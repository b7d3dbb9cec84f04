// Stand-in for Minecraft's WorldClient (net.minecraft.client.multiplayer). Plain: leaving sends nothing.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public boolean quit;

    public void func_72882_A() {
        quit = true;
    }
}
