// Stand-in for Minecraft's InventoryPlayer (net.minecraft.entity.player): 36 main slots, 4 armour slots.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    /**
     * Past the armour slots this gives null, where Minecraft's version throws instead.
     */
    public ItemStack func_70301_a(int slot) {
        if (slot < field_70462_a.length)
            return field_70462_a[slot];
        slot -= field_70462_a.length;
        return slot < field_70460_b.length ? field_70460_b[slot] : null;
    }

    public ItemStack func_70448_g() {
        return field_70461_c < 9 && field_70461_c >= 0 ? field_70462_a[field_70461_c] : null;
    }
}
