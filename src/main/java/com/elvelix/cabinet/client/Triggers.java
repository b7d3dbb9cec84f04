/*
 * Holds one message, its type and the time it was set, and at the end of each render tick draws it
 * centred near the top of the screen until four seconds have passed.
 */
package com.elvelix.cabinet.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

// The latest message, drawn over any screen for a few seconds
public class Triggers {

    private static final long SHOW_MILLIS = 4000;
    public String message;
    public TriggersType type;
    public long shownAt;

    /**
     * Overwrites any message still on screen and restarts its timer; there is no queue.
     */
    public void showSingleMessage(String text, TriggersType type) {
        this.message = text;
        this.type = type;
        this.shownAt = System.currentTimeMillis();
    }

    /**
     * False before the first message and once SHOW_MILLIS have passed since shownAt.
     */
    private boolean isShown() {
        return message != null && System.currentTimeMillis() - shownAt < SHOW_MILLIS;
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Drawing in the END phase puts the box over whatever the frame has already drawn.
        if (event.phase != TickEvent.Phase.END || !isShown())
            return;
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int w = mc.field_71466_p.func_78256_a(message);
        // Example: a 100-px message on a screen 480 px wide in scaled units starts at x 190, and
        // its box spans 182 to 298.
        int x = sr.func_78326_a() / 2 - w / 2, y = 12;
        RenderHelper.drawGradientRect(x - 8, y - 6, 900, x + w + 8, y + 14, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
        // A 2-px strip in the type's colour underlines the box, and the text sits one z step above
        // both.
        RenderHelper.drawGradientRect(x - 8, y + 14, 900, x + w + 8, y + 16, type.color.getRGB(), type.color.getRGB());
        RenderHelper.drawStringWithZAndShadow(x, y, message, type.color, 901, 1, 1);
    }

    public static enum TriggersType {
        INFO(ColorHelper.WHITE),
        WARNING(ColorHelper.LIGHT_RED);

        public final Color color;

        TriggersType(Color color) {
            this.color = color;
        }
    }
}
