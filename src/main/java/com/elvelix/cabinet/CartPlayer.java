/*
 * Holds the client's cart entries in two shared static lists: items built from an NBT record and
 * kits paired with shop kit data. Clicking an entry only asks ClientUtilsNetwork.instance to
 * request it by its id, so each click goes through that class's cooldown and pending-reply checks.
 */
package com.elvelix.cabinet;

import java.util.ArrayList;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

public class CartPlayer {

    public static ArrayList<CartItem> items = new ArrayList<>();
    public static ArrayList<CartKit> kits = new ArrayList<>();

    public static class CartItem{
        public int id, cd = 0, shift = -5;
        public ItemStack stack;
        public CartItem(){
            id = 0;
            stack = new ItemStack(Blocks.field_150348_b);
        }

        public CartItem(NBTTagCompound nbt){
            id = nbt.func_74762_e("id");
            // A missing integer key reads as 0, so an absent count gives an empty stack and an
            // absent meta gives damage 0.
            stack = new ItemStack(Item.func_150899_d(nbt.func_74762_e("item")), nbt.func_74762_e("count"), nbt.func_74762_e("meta"));
            // The optional "nbt" key holds tag text in JSON-like form; if parsing fails the error
            // is printed and the stack simply keeps no tag.
            if(nbt.func_74764_b("nbt")){
                try {
                    NBTTagCompound n = (NBTTagCompound) JsonToNBT.func_150315_a(nbt.func_74779_i("nbt"));
                    stack.func_77982_d(n);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        public void onClick(){
            // Can be dropped by the shared cooldown, either silently or with an info message.
            ClientUtilsNetwork.instance.requestCartItem(id);
        }
    }

    public static class CartKit{
        public int id, cd = 0, shift = -5;
        public ShopStatus.Kit kit;

        public CartKit(int id, ShopStatus.Kit kit){
            this.id = id;
            this.kit = kit;
        }

        public void onClick(){
            ClientUtilsNetwork.instance.requestCartKit(id);
        }
    }
}
