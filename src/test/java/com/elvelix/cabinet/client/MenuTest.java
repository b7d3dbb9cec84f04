/*
 * Checks the cabinet's main menu in game by mixing real X input sent through xdotool with direct
 * calls on GuiMain. The game is ticked or drawn between steps so that the results show in
 * field_71462_r and in GuiMain.currentPage. Each test starts from whatever screen the last test
 * left, so most of them begin with func_147108_a(null).
 */
package com.elvelix.cabinet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.client.page.MainPage;
import com.elvelix.cabinet.client.page.PageAuction;
import com.elvelix.cabinet.client.page.PageBlockShop;
import com.elvelix.cabinet.client.page.PageCart;
import com.elvelix.cabinet.client.page.PageCases;
import com.elvelix.cabinet.client.page.PageDonateStatus;
import com.elvelix.cabinet.client.page.PageKit;
import com.elvelix.cabinet.client.page.PagePlug;
import com.elvelix.cabinet.client.page.RegisterPage;

import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.achievement.GuiAchievements;
import net.minecraft.client.multiplayer.WorldClient;

import org.junit.Test;

// Esc in game opens the cabinet; its tiles and buttons reach their pages; Esc goes back
public class MenuTest extends CabinetTestBase {

    /**
     * Casts rather than checks, so if func_71385_j opens any other screen the test stops here with
     * a ClassCastException.
     */
    private GuiMain menu() {
        mc.func_147108_a(null);
        mc.func_71385_j();
        return (GuiMain) mc.field_71462_r;
    }

    @Test
    public void escapeInGameOpensTheCabinetInsteadOfThePauseMenu() throws Exception {
        mc.func_147108_a(null);
        xdotool("key", "Escape");
        // The game reads the key press from xdotool only on this tick, so an assert before it
        // would still see no screen.
        mc.func_71407_l();
        assertTrue(mc.field_71462_r instanceof GuiMain);
        GuiMain gui = (GuiMain) mc.field_71462_r;
        assertTrue(gui.currentPage instanceof MainPage);
        draw(gui, 160, 160);
        // a real click on "Мои покупки" (GUI 157..252 x 10..30 is 314..504 x 20..60 in the window)
        xdotool("mousemove", "400", "40", "click", "1");
        mc.func_71407_l();
        assertTrue(gui.currentPage instanceof PageCart);
        xdotool("key", "Escape");
        mc.func_71407_l();
        assertTrue(gui.currentPage instanceof MainPage);
        xdotool("key", "Escape");
        mc.func_71407_l();
        // With MainPage showing, the second Escape closes the cabinet altogether instead of going
        // back a page.
        assertNull(mc.field_71462_r);
    }

    // the cabinet forces GUI scale 2; a resize while it is open keeps the player's own scale for the close
    @Test
    public void closingAfterAResizeRestoresThePlayersGuiScale() {
        mc.func_147108_a(null);
        // The player's scale is saved before any change and restored in finally, so a failing
        // assert does not leave scale 3 behind for later tests.
        int own = mc.field_71474_y.field_74335_Z;
        try {
            // Using 3 makes it differ from the forced 2, so the asserts can tell which value the
            // close restored.
            mc.field_71474_y.field_74335_Z = 3;
            GuiMain gui = menu();
            assertEquals(2, mc.field_71474_y.field_74335_Z);
            // Reinitialises the screen at the full window size while the forced scale is in place;
            // the close after it must still give back 3, not the 2 seen during the resize.
            gui.func_146280_a(mc, mc.field_71443_c, mc.field_71440_d);
            mc.func_147108_a(null);
            assertEquals(3, mc.field_71474_y.field_74335_Z);
        } finally {
            mc.field_71474_y.field_74335_Z = own;
        }
    }

    @Test
    public void tilesLeadToTheirPages() {
        // Each row is {x, y, expected page}, and four of the nine rows lead to PagePlug.
        Object[][] tiles = {{160, 160, PagePlug.class}, {290, 160, PagePlug.class}, {160, 300, PageBlockShop.class},
                {290, 300, PageDonateStatus.class}, {410, 300, PageCases.class}, {540, 300, PageKit.class},
                {200, 20, PageCart.class}, {300, 20, PagePlug.class}, {620, 20, PagePlug.class}};
        for (Object[] t : tiles) {
            GuiMain gui = menu();
            click(gui, (Integer) t[0], (Integer) t[1]);
            assertSame(mc.field_71462_r, gui);
            // The message names the page class and the point clicked, so a failing row can be
            // found.
            assertTrue(t[2] + " from " + t[0] + "," + t[1], ((Class<?>) t[2]).isInstance(gui.currentPage));
            draw(gui, 300, 200);
            key(gui, 1);
            assertTrue(gui.currentPage instanceof MainPage);
        }
        // These three tiles leave the cabinet: one opens achievements, one opens options and one
        // leaves no screen at all.
        click(menu(), 410, 160);
        assertTrue(mc.field_71462_r instanceof GuiAchievements);
        click(menu(), 540, 160);
        assertTrue(mc.field_71462_r instanceof GuiOptions);
        click(menu(), 80, 20);
        assertNull(mc.field_71462_r);
    }

    @Test
    public void leaveServerAndShiftLeaveForTheAuction() throws Exception {
        GuiMain gui = menu();
        // Shift is held as a real key in the X server while the click itself is a direct call, so
        // the page must read the live keyboard state.
        xdotool("keydown", "shift");
        try {
            click(gui, 540, 425);
        } finally {
            // Released in finally so that a failed click does not leave shift down for the later
            // tests.
            xdotool("keyup", "shift");
        }
        assertTrue(gui.currentPage instanceof PageAuction);
        draw(gui, 300, 50);
        // The world is kept so its quit flag can be checked after the plain leave click clears
        // field_71441_e.
        WorldClient world = mc.field_71441_e;
        click(menu(), 540, 425);
        assertTrue(mc.field_71462_r instanceof GuiMultiplayer);
        assertNull(mc.field_71441_e);
        assertTrue(world.quit);
        // A new WorldClient is put back so later tests still have a world.
        mc.field_71441_e = new WorldClient();
        // the other pages are reached through GuiMain's constructor
        assertTrue(open(RegisterPage.pageAuction).currentPage instanceof PageAuction);
    }
}
