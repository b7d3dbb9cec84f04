// Stand-in for Minecraft's EntityClientPlayerMP (net.minecraft.client.entity): the client's own player.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.stats.StatFileWriter;

public class EntityClientPlayerMP extends EntityPlayerSP {
    private final StatFileWriter stats = new StatFileWriter();

    public EntityClientPlayerMP(String name, UUID uuid) {
        super(name, uuid);
    }

    public StatFileWriter func_146107_m() {
        return stats;
    }
}
