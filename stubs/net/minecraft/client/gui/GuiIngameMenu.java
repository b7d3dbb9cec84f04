// Stand-in for Minecraft's GuiIngameMenu (net.minecraft.client.gui). Plain screen.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mx, my, partialTicks);
    }
}
