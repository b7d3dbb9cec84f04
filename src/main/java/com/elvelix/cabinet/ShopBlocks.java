/*
 * Holds the block shop's discount and item list, which parseNBT refills in place from the server's
 * answer, and gives each item's discounted price and source mod id.
 */
package com.elvelix.cabinet;

import java.util.ArrayList;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

// The block shop's data: the server's "blocks" answer
public class ShopBlocks {
    public int discount = 0;
    public ArrayList<BlockItem> items = new ArrayList<>();

    public void parseNBT(NBTTagCompound nbt) {
        try {
            discount = nbt.func_74762_e("discount");
            // The list is cleared before reading, so a failure part-way leaves only the entries
            // read up to that point.
            items.clear();
            NBTTagList list = nbt.func_150295_c("items", 10);
            for (int i = 0; i < list.func_74745_c(); i++)
                items.add(new BlockItem(list.func_150305_b(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class BlockItem {
        public final int id;
        public final int price;
        public final ItemStack stack;
        public int cd = 0;
        public int shift = -5;

        public BlockItem(NBTTagCompound nbt) {
            id = nbt.func_74762_e("id");
            price = nbt.func_74762_e("price");
            // A count of 0 or less becomes 1.
            stack = new ItemStack(Item.func_150899_d(nbt.func_74762_e("item")), Math.max(1, nbt.func_74762_e("count")), nbt.func_74762_e("meta"));
            if (nbt.func_74764_b("nbt")) {
                // Unparseable NBT text is ignored, and the stack is left without a tag.
                try {
                    stack.func_77982_d((NBTTagCompound) JsonToNBT.func_150315_a(nbt.func_74779_i("nbt")));
                } catch (Exception ignored) {
                }
            }
        }

        // the price of one stack after the shop's discount
        public int getPrice(int discount) {
            if (discount <= 0)
                return price;
            // Example: price 150 with discount 25 gives floor(150 * 0.75) = floor(112.5) = 112.
            // The result never drops below 1, so discount 100 gives 1.
            return Math.max(1, (int) Math.floor(price * (1D - discount / 100D)));
        }

        // the id of the mod the item comes from ("minecraft" for vanilla)
        public String getModId() {
            String name = Item.field_150901_e.func_148750_c(stack.func_77973_b());
            // A null registry name counts as vanilla; otherwise the text before the first colon is
            // used, so "minecraft:stone" gives "minecraft".
            return name == null || !name.contains(":") ? "minecraft" : name.substring(0, name.indexOf(':'));
        }
    }
}
