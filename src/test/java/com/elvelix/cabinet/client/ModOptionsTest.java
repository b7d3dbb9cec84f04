/*
 * Opens the mod's config screen the way FML's mod list does: it reads guiFactory from the @Mod
 * annotation and builds its mainConfigGuiClass with the parent screen. It then clicks the first
 * button with real X input and expects the parent screen back.
 */
package com.elvelix.cabinet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.CabinetMod;
import com.elvelix.cabinet.client.blur.BlurConfigGui;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.common.Mod;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.junit.Test;

// The mod list's config button opens the config screen through the guiFactory; "Готово" goes back
public class ModOptionsTest extends CabinetTestBase {

    @Test
    public void theModListOpensTheConfigScreenAndDoneGoesBack() throws Exception {
        GuiScreen parent = new GuiMainMenu();
        mc.func_147108_a(parent);
        // as FML's mod list does it
        String factoryName = CabinetMod.class.getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        factory.initialize(mc);
        GuiScreen config = factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(parent);
        mc.func_147108_a(config);
        assertTrue(mc.field_71462_r instanceof BlurConfigGui);
        mc.drawFrame(0);

        // The button list field is protected, so it is read by reflection; the first entry is the
        // done button.
        Field list = GuiScreen.class.getDeclaredField("field_146292_n");
        list.setAccessible(true);
        GuiButton done = (GuiButton) ((List<?>) list.get(config)).get(0);
        assertEquals("Готово", done.field_146126_j);
        // The button's centre in GUI units times the scale gives window pixels for xdotool; a
        // button at x 100 with width 200 at scale 2 gives (100 + 100) * 2 = 400.
        int scale = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d).func_78325_e();
        int x = (done.field_146128_h + done.field_146120_f / 2) * scale;
        int y = (done.field_146129_i + done.field_146121_g / 2) * scale;
        xdotool("mousemove", String.valueOf(x), String.valueOf(y), "click", "1");
        // The X click is handled only on this tick.
        mc.func_71407_l();
        assertSame(parent, mc.field_71462_r);
        // Leaves no screen open for the next test.
        mc.func_147108_a(null);
    }
}
