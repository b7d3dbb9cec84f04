/*
 * Checks ClientUtilsNetwork's request guard. An open cabinet asks for the balance on a tick and
 * formats the answer on its buttons, and a second request inside the cooldown is refused with an
 * INFO message. A request left unanswered blocks new ones until eight seconds pass; after that the
 * guard warns and lets the next request through. clearRequests in the base class resets the guard
 * before each test.
 */
package com.elvelix.cabinet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.page.RegisterPage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// The balance asked for on each tick, and the request guard
public class RequestGuardTest extends CabinetTestBase {

    private static Triggers triggers() {
        return ClientProxy.instance.triggers;
    }

    /**
     * The button label is private, so it is read by reflection.
     */
    private static String text(GuiMain.GuiBtn btn) throws Exception {
        Field f = GuiMain.GuiBtn.class.getDeclaredField("text");
        f.setAccessible(true);
        return (String) f.get(btn);
    }

    @Test
    public void tickingAsksForTheBalanceAndTheAnswerShowsOnTheButtons() throws Exception {
        // The stock answer list is kept and put back in finally, so the balance set here does not
        // leak into other tests.
        List<String> sample = server.answers.get("GETDATAPLAYER");
        server.answer("GETDATAPLAYER", "{type:\"balance\",coins:12345,stream:1000}");
        try {
            GuiMain gui = open(RegisterPage.main);
            mc.func_71407_l();
            assertEquals(Arrays.asList("GETDATAPLAYER"), server.requests);
            deliver();
            // 12345 coins shows as 12 345, split into groups of three by a space, after the colour
            // prefix.
            assertEquals("§612 345", text(gui.coins));
            assertEquals("§a1 000 стр.", text(gui.stream));
            mc.func_71407_l();                   // it throttles itself
            assertEquals(1, server.requests.size());
        } finally {
            server.answers.put("GETDATAPLAYER", sample);
            mc.func_147108_a(null);
        }
    }

    @Test
    public void aSecondRequestInsideTheCooldownIsRefused() {
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);
        // The second request is refused even though the first answer was delivered, so the
        // cooldown counts time, not whether an answer came.
        deliver();
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);
        assertEquals(1, server.requests.size());
        assertEquals("Не так быстро...", triggers().message);
        assertEquals(Triggers.TriggersType.INFO, triggers().type);
    }

    @Test
    public void eightSecondsWithoutAnAnswerWarnAndFreeTheGuard() {
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);   // its answer is held back
        for (int i = 0; i < 60; i++)
            ClientUtilsNetwork.instance.tick();                   // the cooldown runs out, the answer is awaited
        // Cleared so that the next assert can tell a quiet refusal from the cooldown message.
        triggers().message = null;
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);
        assertEquals(1, server.requests.size());
        assertNull(triggers().message);                           // refused quietly while waiting
        // Moves the last request's time back by 8000, the eight seconds of the test's name, so
        // that the next tick sees it as overdue.
        ClientUtilsNetwork.lastReq -= 8000;
        ClientUtilsNetwork.instance.tick();
        assertEquals("Не получен ответ на последний запрос...", triggers().message);
        assertEquals(Triggers.TriggersType.WARNING, triggers().type);
        // With the guard freed, the same request now reaches the server.
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);
        assertEquals(2, server.requests.size());
        deliver();
    }
}
