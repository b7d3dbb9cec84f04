// Stand-in for Minecraft's EntityPlayerSP (net.minecraft.client.entity).
package net.minecraft.client.entity;

import java.util.UUID;

public class EntityPlayerSP extends AbstractClientPlayer {
    /**
     * Takes only a name and UUID, fewer arguments than the game's constructor.
     */
    public EntityPlayerSP(String name, UUID uuid) {
        super(name, uuid);
    }
}
