// Stand-in for Minecraft's GuiScreen (net.minecraft.client.gui): reads LWJGL's Mouse and Keyboard events,
// scales the mouse to GUI coordinates and calls click, release, drag and key; Esc closes.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List field_146292_n = new ArrayList();
    public FontRenderer field_146289_q;
    private int eventButton = -1;
    private long lastMouseEvent;

    public void func_73863_a(int mx, int my, float partialTicks) {
        for (Object b : field_146292_n)
            ((GuiButton) b).func_146112_a(field_146297_k, mx, my);
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
        }
    }

    /**
     * Unlike Minecraft, no click sound plays and the pressed button is not remembered.
     */
    protected void func_73864_a(int x, int y, int button) {
        if (button != 0)
            return;
        for (Object o : new ArrayList<Object>(field_146292_n)) {
            GuiButton b = (GuiButton) o;
            if (b.func_146116_c(field_146297_k, x, y))
                func_146284_a(b);
        }
    }

    /**
     * Empty in this stub, so buttons get no release call, unlike Minecraft.
     */
    protected void func_146286_b(int x, int y, int type) {
    }

    protected void func_146273_a(int x, int y, int button, long timeSinceClick) {
    }

    protected void func_146284_a(GuiButton button) {
    }

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_146269_k() {
        if (Mouse.isCreated())
            while (Mouse.next())
                func_146274_d();
        if (Keyboard.isCreated())
            while (Keyboard.next())
                func_146282_l();
    }

    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            eventButton = button;
            lastMouseEvent = System.currentTimeMillis();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            eventButton = -1;
            func_146286_b(x, y, button);
        } else if (eventButton != -1 && lastMouseEvent > 0) {
            func_146273_a(x, y, eventButton, System.currentTimeMillis() - lastMouseEvent);
        }
    }

    public void func_146282_l() {
        if (Keyboard.getEventKeyState())
            func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    /**
     * Always draws the dark gradient, where Minecraft draws the dirt texture when no world is
     * loaded.
     */
    public void func_146276_q_() {
        func_73733_a(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010);
    }

    public static boolean func_146272_n() {
        return Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
    }
}
