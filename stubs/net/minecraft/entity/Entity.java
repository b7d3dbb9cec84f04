// Stand-in for Minecraft's Entity (net.minecraft.entity): the members CabinetMod reads.
package net.minecraft.entity;

import java.util.UUID;

public class Entity {
    protected UUID field_96093_i = UUID.randomUUID();
    public float field_70125_A, field_70127_C, field_70129_M;

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public boolean func_70093_af() {
        return false;
    }
}
