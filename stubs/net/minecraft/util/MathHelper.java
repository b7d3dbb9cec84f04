// Stand-in for Minecraft's MathHelper (net.minecraft.util).
package net.minecraft.util;

/**
 * Keeps just two of Minecraft's many helpers.
 */
public class MathHelper {
    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
