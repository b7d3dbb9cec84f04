// Stand-in for Minecraft's ScaledResolution (net.minecraft.client.gui): the GUI size for the GUI scale
// setting (0 = as large as fits), each scale step needing at least 320x240 GUI pixels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height, scaleFactor;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int scale = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        int f = 1;
        while (f < scale && displayWidth / (f + 1) >= 320 && displayHeight / (f + 1) >= 240)
            f++;
        scaleFactor = f;
        width = (int) Math.ceil(displayWidth / (double) f);
        height = (int) Math.ceil(displayHeight / (double) f);
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }

    public int func_78325_e() {
        return scaleFactor;
    }
}
