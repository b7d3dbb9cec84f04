// Stand-in for Minecraft's EntityPlayer (net.minecraft.entity.player).
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;

public class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final String name;

    public EntityPlayer(String name, UUID uuid) {
        this.name = name;
        this.field_96093_i = uuid;
    }

    public String func_70005_c_() {
        return name;
    }

    /**
     * Always 0 here, where Minecraft gives the item-use count left.
     */
    public int func_71052_bv() {
        return 0;
    }
}
