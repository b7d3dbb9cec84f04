// Stand-in for Minecraft's FontRenderer (net.minecraft.client.gui). Plain: widths like the default font's
// (formatting codes take no room), drawing draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    private boolean unicode;

    public int func_78256_a(String text) {
        if (text == null)
            return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            w += charWidth(c);
        }
        return w;
    }

    private static int charWidth(char c) {
        if ("!',.:;i|".indexOf(c) >= 0)
            return 2;
        if ("l`".indexOf(c) >= 0)
            return 3;
        if (" It[]".indexOf(c) >= 0)
            return 4;
        if ("\"()*<>fk{}".indexOf(c) >= 0)
            return 5;
        return 6;
    }

    /**
     * Draws nothing here, unlike Minecraft, which renders the text; only an end x position is
     * returned.
     */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return x + func_78256_a(text) + 1;
    }

    public boolean func_82883_a() {
        return unicode;
    }

    public void func_78264_a(boolean unicode) {
        this.unicode = unicode;
    }
}
