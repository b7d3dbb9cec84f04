// Stand-in for Minecraft's Gui (net.minecraft.client.gui): flat and gradient rectangles.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    protected float field_73735_i;

    /**
     * Unlike Minecraft's, this leaves blending on afterwards and resets the colour to white.
     */
    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(startColor);
        GL11.glVertex3f(right, top, field_73735_i);
        GL11.glVertex3f(left, top, field_73735_i);
        color(endColor);
        GL11.glVertex3f(left, bottom, field_73735_i);
        GL11.glVertex3f(right, bottom, field_73735_i);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
    }

    /**
     * Unlike Minecraft's drawRect, reversed corners are not swapped here.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        new Gui().func_73733_a(left, top, right, bottom, color, color);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    private static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255F, (argb >> 8 & 255) / 255F, (argb & 255) / 255F, (argb >> 24 & 255) / 255F);
    }
}
