// Stand-in for Minecraft's Item (net.minecraft.item): items by numeric id (the blocks' items and a few
// vanilla items) and their registry names.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.RegistryNamespaced;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
    private final String displayName;
    public final Block block;

    static {
        for (int id = 0; id < 4096; id++) {
            Object b = Block.field_149771_c.func_148754_a(id);
            if (b != null && id != 0)
                field_150901_e.func_148756_a(id, Block.field_149771_c.func_148750_c(b), new Item(((Block) b).displayName, (Block) b));
        }
        // Only these nine non-block items exist in this stub, so any other item id gives null.
        String[] items = {"264:diamond:Diamond", "265:iron_ingot:Iron Ingot", "266:gold_ingot:Gold Ingot",
                "276:diamond_sword:Diamond Sword", "278:diamond_pickaxe:Diamond Pickaxe", "297:bread:Bread",
                "322:golden_apple:Golden Apple", "384:experience_bottle:Bottle o' Enchanting", "388:emerald:Emerald"};
        for (String i : items) {
            String[] p = i.split(":");
            field_150901_e.func_148756_a(Integer.parseInt(p[0]), "minecraft:" + p[1], new Item(p[2], null));
        }
    }

    public Item(String displayName, Block block) {
        this.displayName = displayName;
        this.block = block;
    }

    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    public static int func_150891_b(Item item) {
        return field_150901_e.func_148757_b(item);
    }

    public static Item func_150898_a(Block block) {
        return func_150899_d(Block.func_149682_b(block));
    }

    /**
     * Gives the fixed English name set at creation, not a translated one.
     */
    public String func_77653_i(ItemStack stack) {
        return displayName;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }
}
