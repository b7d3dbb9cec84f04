// Stand-in for Minecraft's AbstractClientPlayer (net.minecraft.client.entity).
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class AbstractClientPlayer extends EntityPlayer {
    /**
     * Built from a name and UUID, not the game's World and GameProfile.
     */
    public AbstractClientPlayer(String name, UUID uuid) {
        super(name, uuid);
    }
}
