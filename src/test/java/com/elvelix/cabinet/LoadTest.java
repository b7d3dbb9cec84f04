/*
 * Checks the state that loading the mod leaves behind, then checks that Personalization reacts to
 * events posted on both the FML bus and the Forge bus. Both tests read and change global static
 * fields, so the tick counter is compared with its own earlier value, not with a fixed number.
 */
package com.elvelix.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.page.PageCases;
import com.elvelix.cabinet.client.page.RegisterPage;
import com.elvelix.cabinet.client.personalization.Personalization;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

// Loading: the host's three handlers create the proxy, channel, pages and fill modNames
public class LoadTest extends CabinetTestBase {

    @Test
    public void loadingCreatesTheModsParts() {
        assertNotNull(CabinetMod.instance);
        assertSame(ClientProxy.instance, CabinetMod.proxy);
        assertNotNull(CabinetMod.proxy.network);
        assertNotNull(CabinetMod.proxy.triggers);
        assertNotNull(ClientUtilsNetwork.instance);
        assertTrue(RegisterPage.pageCases instanceof PageCases);
        assertNotNull(RegisterPage.subPagePersonal);
        // The key "FML" must already map to the name "Forge Mod Loader", so modNames is filled
        // during loading.
        assertEquals("Forge Mod Loader", CabinetMod.modNames.get("FML"));
        assertEquals("run", CabinetMod.keyServer);
        // the JOIN answers went through the channel
        assertEquals(2, CabinetMod.proxy.mainShop.cases.size());
    }

    @Test
    public void personalizationListensOnBothBuses() {
        // The counter is read first because earlier ticks in the run may have moved it already;
        // one START tick must add exactly one.
        int tick = Personalization.clientTick;
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(tick + 1, Personalization.clientTick);
        // the player's dressed wings are drawn through the Forge bus without error
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Specials.Post(mc.field_71439_g,
                (RenderPlayer) RenderManager.field_78727_a.func_78713_a(mc.field_71439_g), 0.5F));
        // The local player's entry, looked up by its UUID, still holds exactly one component after
        // the render event.
        assertEquals(1, Personalization.players.get(mc.field_71439_g.func_110124_au()).components.size());
    }
}
