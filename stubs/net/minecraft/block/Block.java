// Stand-in for Minecraft's Block (net.minecraft.block): blocks by numeric id (a few vanilla blocks).
package net.minecraft.block;

import net.minecraft.util.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    public final String displayName;

    static {
        // Only these blocks exist in this stub, while Minecraft registers every vanilla block, so
        // other ids fall back to air here.
        String[] blocks = {"0:air:Air", "1:stone:Stone", "2:grass:Grass Block", "3:dirt:Dirt", "4:cobblestone:Cobblestone",
                "5:planks:Wooden Planks", "12:sand:Sand", "17:log:Wood", "20:glass:Glass", "41:gold_block:Block of Gold",
                "42:iron_block:Block of Iron", "49:obsidian:Obsidian", "57:diamond_block:Block of Diamond",
                "89:glowstone:Glowstone", "133:emerald_block:Block of Emerald"};
        for (String b : blocks) {
            String[] p = b.split(":");
            field_149771_c.func_148756_a(Integer.parseInt(p[0]), "minecraft:" + p[1], new Block(p[2]));
        }
    }

    public Block(String displayName) {
        this.displayName = displayName;
    }

    public static Block func_149729_e(int id) {
        Block b = (Block) field_149771_c.func_148754_a(id);
        return b == null ? (Block) field_149771_c.func_148754_a(0) : b;
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }
}
