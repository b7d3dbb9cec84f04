// Stand-in for Minecraft's Blocks (net.minecraft.init).
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150348_b = Block.func_149729_e(1);
}
