/*
 * A minimal screen with a title and one button that returns to the screen it was opened from; the
 * parent is kept only for that return.
 */
package com.elvelix.cabinet.client.blur;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

// The mod's config screen: the mod list opens it, "Готово" goes back
public class BlurConfigGui extends GuiScreen {

    private final GuiScreen parent;

    public BlurConfigGui(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Id 0 is the id actionPerformed checks for; the button is centered 30 pixels above the
        // bottom edge.
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m - 30, "Готово"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0)
            field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_73863_a(int x, int y, float ticks) {
        func_146276_q_();
        func_73732_a(field_146289_q, "CabinetMod", field_146294_l / 2, 15, 0xFFFFFF);
        super.func_73863_a(x, y, ticks);
    }
}
