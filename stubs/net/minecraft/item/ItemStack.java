// Stand-in for Minecraft's ItemStack (net.minecraft.item): item, count, damage and tag, as NBT too.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private final Item item;
    private int itemDamage;

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.field_77994_a = count;
        this.itemDamage = Math.max(0, damage);
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74777_a("id", (short) Item.func_150891_b(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) itemDamage);
        if (field_77990_d != null)
            nbt.func_74782_a("tag", field_77990_d);
        return nbt;
    }

    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        Item item = Item.func_150899_d(nbt.func_74765_d("id"));
        if (item == null)
            return null;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10))
            stack.field_77990_d = nbt.func_74775_l("tag");
        return stack;
    }

    public String func_82833_r() {
        if (field_77990_d != null && field_77990_d.func_74775_l("display").func_150297_b("Name", 8))
            return field_77990_d.func_74775_l("display").func_74779_i("Name");
        return item == null ? "?" : item.func_77653_i(this);
    }

    /**
     * Gives only the name and lore lines, where Minecraft also lists enchantments, attributes and
     * durability and zero-pads the advanced id.
     */
    public List func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r() + (advanced ? " (#" + Item.func_150891_b(item) + "/" + itemDamage + ")" : ""));
        if (field_77990_d != null) {
            NBTTagList lore = field_77990_d.func_74775_l("display").func_150295_c("Lore", 8);
            for (int i = 0; i < lore.func_74745_c(); i++)
                lines.add("\u00a75\u00a7o" + lore.func_150307_f(i));
        }
        return lines;
    }

    public EnumAction func_77975_n() {
        return item.func_77661_b(this);
    }
}
