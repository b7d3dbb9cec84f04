/*
 * Immediate-mode GL11 helpers for the cabinet GUI: gradient and textured quads, scaled strings and
 * item stacks, a two-sided flat card and a tooltip box. The gradient, string and item helpers
 * reset the GL color to opaque white afterwards so later draws are not tinted. The scaled helpers
 * wrap their work in a matrix push and pop. ticks is shared animation state that ClientProxy steps
 * each tick.
 */
package com.elvelix.cabinet.client;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RenderHelper {

    // animation counter advanced each client tick by ClientProxy (0..130)
    public static int ticks = 0;

    /**
     * 16x16 icon cells at these pixel offsets, read from whatever 256x256 sheet the caller has
     * bound.
     */
    private static final int COINS_U = 240, COINS_V = 0, STREAMS_U = 240, STREAMS_V = 16;

    public static void drawGradientRect(int left, int top, float z, int right, int bottom, int startColor, int endColor) {
        drawGradientRectD(left, top, z, right, bottom, startColor, endColor);
    }

    public static void drawGradientRectD(double left, double top, double z, double right, double bottom, int startColor, int endColor) {
        // Texturing is turned off so the quad takes only vertex colors, and the alpha test is off
        // so low-alpha colors still blend; both are turned back on at the end.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        // The top edge gets startColor and the bottom edge endColor; smooth shading blends them
        // vertically.
        color(startColor);
        GL11.glVertex3d(right, top, z);
        GL11.glVertex3d(left, top, z);
        color(endColor);
        GL11.glVertex3d(left, bottom, z);
        GL11.glVertex3d(right, bottom, z);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Reset because color() leaves the last vertex color in GL state.
        GL11.glColor4f(1, 1, 1, 1);
    }

    private static void color(int argb) {
        // Splits ARGB into channels: 0xF0100010 gives red 16/255, green 0, blue 16/255 and alpha
        // 240/255.
        GL11.glColor4f((argb >> 16 & 255) / 255F, (argb >> 8 & 255) / 255F, (argb & 255) / 255F, (argb >> 24 & 255) / 255F);
    }

    // u, v, w and h in pixels of a 256x256 sheet
    public static void drawTexturedModalRectD(double x, double y, double z, double u, double v, double w, double h) {
        // f maps sheet pixels to 0..1 texture space: u 240 with w 16 spans 0.9375 to 1.0.
        double f = 1 / 256D;
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(u * f, (v + h) * f);
        GL11.glVertex3d(x, y + h, z);
        GL11.glTexCoord2d((u + w) * f, (v + h) * f);
        GL11.glVertex3d(x + w, y + h, z);
        GL11.glTexCoord2d((u + w) * f, v * f);
        GL11.glVertex3d(x + w, y, z);
        GL11.glTexCoord2d(u * f, v * f);
        GL11.glVertex3d(x, y, z);
        GL11.glEnd();
    }

    public static void drawTexturedModalRect(int x, int y, float z, int u, int v, int w, int h) {
        drawTexturedModalRectD(x, y, z, u, v, w, h);
    }

    // the size is scaled, the position is not
    public static void drawTexturedModalRect(int x, int y, float z, int u, int v, int w, int h, float scale) {
        // Translating before scaling keeps (x, y) in place on screen: scale 0.5 with a 16x16 icon
        // draws 8x8 starting at (x, y).
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(scale, scale, 1);
        drawTexturedModalRectD(0, 0, z, u, v, w, h);
        GL11.glPopMatrix();
    }

    public static void drawCoins(int x, int y, float scale, float z) {
        drawTexturedModalRect(x, y, z, COINS_U, COINS_V, 16, 16, scale);
    }

    public static void drawStreams(int x, int y, float scale, float z) {
        drawTexturedModalRect(x, y, z, STREAMS_U, STREAMS_V, 16, 16, scale);
    }

    public static void drawStringWithZ(int x, int y, String text, Color color, float z, float scale) {
        drawStringWithZ(x, y, text, color, z, scale, scale);
    }

    public static void drawStringWithZ(int x, int y, String text, Color color, float z, float scaleX, float scaleY) {
        drawString(x, y, text, color, z, scaleX, scaleY, false);
    }

    public static void drawStringWithZAndShadow(int x, int y, String text, Color color, float z, float scaleX, float scaleY) {
        drawString(x, y, text, color, z, scaleX, scaleY, true);
    }

    private static void drawString(int x, int y, String text, Color color, float z, float scaleX, float scaleY, boolean shadow) {
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        GL11.glPushMatrix();
        // The translation carries position and depth, so the font draws at the origin; scaleX and
        // scaleY may differ to stretch the text.
        GL11.glTranslatef(x, y, z);
        GL11.glScalef(scaleX, scaleY, 1);
        if (shadow)
            fr.func_78261_a(text, 0, 0, color.getRGB());
        else
            fr.func_78276_b(text, 0, 0, color.getRGB());
        GL11.glPopMatrix();
        GL11.glColor4f(1, 1, 1, 1);
    }

    // position in scaled space: the stack lands at (x * scale, y * scale)
    public static void renderItemStackIntoGUI(ItemStack stack, int x, int y, RenderItem ri, float scale, float z) {
        GL11.glPushMatrix();
        // Only depth is translated before the scale, so x and y are scaled as well: scale 2 with x
        // 10 lands at 20.
        GL11.glTranslatef(0, 0, z);
        GL11.glScalef(scale, scale, 1);
        renderStack(stack, x, y, ri);
        GL11.glPopMatrix();
    }

    // position in screen space: the stack lands at (x, y)
    public static void renderItemStackIntoGUIF(ItemStack stack, int x, int y, RenderItem ri, float scale, float z) {
        GL11.glPushMatrix();
        // Here the translation comes first, so x and y stay unscaled.
        GL11.glTranslatef(x, y, z);
        GL11.glScalef(scale, scale, 1);
        renderStack(stack, 0, 0, ri);
        GL11.glPopMatrix();
    }

    private static void renderStack(ItemStack stack, int x, int y, RenderItem ri) {
        // A null stack draws nothing.
        if (stack == null)
            return;
        Minecraft mc = Minecraft.func_71410_x();
        // Depth testing is switched on for the item model and left on afterwards.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        ri.func_82406_b(mc.field_71466_p, mc.func_110434_K(), stack, x, y);
        GL11.glColor4f(1, 1, 1, 1);
    }

    // a flat two-sided card of the bound texture, one unit wide, `thickness` deep
    public static void renderItemIn2D(float minU, float minV, float maxU, float maxV, float thickness) {
        // Sheet pixels become 0..1. u runs from maxU at x 0 to minU at x 1, and v from maxV at y 0
        // to minV at y 1.
        float u0 = minU / 256F, v0 = minV / 256F, u1 = maxU / 256F, v1 = maxV / 256F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glNormal3f(0, 0, 1);
        GL11.glTexCoord2f(u1, v1); GL11.glVertex3f(0, 0, 0);
        GL11.glTexCoord2f(u0, v1); GL11.glVertex3f(1, 0, 0);
        GL11.glTexCoord2f(u0, v0); GL11.glVertex3f(1, 1, 0);
        GL11.glTexCoord2f(u1, v0); GL11.glVertex3f(0, 1, 0);
        // The back face at -thickness points along -z, and its vertices run in reverse order so
        // that each side faces outward.
        GL11.glNormal3f(0, 0, -1);
        GL11.glTexCoord2f(u1, v0); GL11.glVertex3f(0, 1, -thickness);
        GL11.glTexCoord2f(u0, v0); GL11.glVertex3f(1, 1, -thickness);
        GL11.glTexCoord2f(u0, v1); GL11.glVertex3f(1, 0, -thickness);
        GL11.glTexCoord2f(u1, v1); GL11.glVertex3f(0, 0, -thickness);
        GL11.glEnd();
    }

    public static void renderTooltip(int mx, int my, String[] lines, boolean left, boolean up, String replace, Color border) {
        // A null array throws inside Arrays.asList; only the List overload returns quietly on
        // null.
        renderTooltip(mx, my, Arrays.asList(lines), left, up, replace, border);
    }

    // "%A%" in the lines is replaced by `replace`; the box opens to the left / upwards when asked
    public static void renderTooltip(int mx, int my, List<String> lines, boolean left, boolean up, String replace, Color border) {
        if (lines == null || lines.isEmpty())
            return;
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        int w = 0;
        for (String s : lines)
            w = Math.max(w, fr.func_78256_a(text(s, replace)));
        // Lines are 10 pixels apart, and the last line has no 2-pixel gap: 3 lines give 28.
        int h = lines.size() * 10 - 2;
        // The box starts 12 pixels past the cursor, or ends 12 pixels before it when left: mx 100,
        // w 50 and left give x = 38.
        int x = left ? mx - 12 - w : mx + 12;
        int y = up ? my - 12 - h : my + 12;
        int z = 600;
        int bg = 0xF0100010;
        // A given border keeps its RGB with alpha forced to 0x90, so Color.RED gives 0x90FF0000;
        // null uses 0x505000FF.
        int frame = border == null ? 0x505000FF : (border.getRGB() & 0x00FFFFFF) | 0x90000000;
        // Five background rectangles: top and bottom strips, the body, and left and right strips.
        // The four one-pixel corners stay empty.
        drawGradientRect(x - 3, y - 4, z, x + w + 3, y - 3, bg, bg);
        drawGradientRect(x - 3, y + h + 3, z, x + w + 3, y + h + 4, bg, bg);
        drawGradientRect(x - 3, y - 3, z, x + w + 3, y + h + 3, bg, bg);
        drawGradientRect(x - 4, y - 3, z, x - 3, y + h + 3, bg, bg);
        drawGradientRect(x + w + 3, y - 3, z, x + w + 4, y + h + 3, bg, bg);
        // The frame is a one-pixel outline on the outer edge of the body.
        drawGradientRect(x - 3, y - 2, z, x - 2, y + h + 2, frame, frame);
        drawGradientRect(x + w + 2, y - 2, z, x + w + 3, y + h + 2, frame, frame);
        drawGradientRect(x - 3, y - 3, z, x + w + 3, y - 2, frame, frame);
        drawGradientRect(x - 3, y + h + 2, z, x + w + 3, y + h + 3, frame, frame);
        for (int i = 0; i < lines.size(); i++)
            drawStringWithZAndShadow(x, y + i * 10, text(lines.get(i), replace), Color.WHITE, z + 1, 1, 1);
    }

    private static String text(String s, String replace) {
        // With a null replace the lines pass unchanged; otherwise every "%A%" is substituted.
        return replace == null ? s : s.replace("%A%", replace);
    }
}
