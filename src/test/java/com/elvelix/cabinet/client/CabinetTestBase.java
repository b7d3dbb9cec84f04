package com.elvelix.cabinet.client;

import static org.junit.Assert.assertEquals;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.page.IPage;

import cpw.mods.fml.common.network.NetworkRegistry;

import launcher.GameServer;
import launcher.Launcher;

import net.minecraft.client.Minecraft;

import org.junit.Before;
import org.junit.BeforeClass;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

// The launcher's set-up without its loop: one window, the game, the mod and the server stand-in
public abstract class CabinetTestBase {
    /**
     * Static so that every test of a class works on the one game that startGame sets up.
     */
    protected static Minecraft mc;
    protected static GameServer server;

    @BeforeClass
    public static void startGame() throws Exception {
        Launcher.setUp("stubs/answers.txt");
        mc = Launcher.mc;
        server = Launcher.server;
        // Answers the server queued during start-up reach the mod before the first test runs.
        deliver();
    }

    // each test starts with a clear request guard and no requests seen
    @Before
    public void clearRequests() {
        // A fresh instance drops the previous test's cooldown; the static guard fields are reset
        // on the next lines.
        new ClientUtilsNetwork();
        ClientUtilsNetwork.waitReq = false;
        ClientUtilsNetwork.lastReq = 0L;
        // Leftover answers arrive here, before the message and the request list are cleared, so
        // they cannot leak into this test.
        deliver();
        ClientProxy.instance.triggers.message = null;
        server.requests.clear();
    }

    // the server's answers waiting on the channel reach the mod
    public static void deliver() {
        NetworkRegistry.INSTANCE.processPackets();
    }

    public static GuiMain open(IPage page) {
        GuiMain gui = new GuiMain(page);
        mc.func_147108_a(gui);
        return gui;
    }

    public static void click(GuiMain gui, int x, int y) {
        gui.func_73864_a(x, y, 0);
    }

    public static void rightClick(GuiMain gui, int x, int y) {
        gui.func_73864_a(x, y, 1);
    }

    public static void key(GuiMain gui, int keyCode) {
        // Only the key code matters to the pages, so no character is passed.
        gui.func_73869_a('\0', keyCode);
    }

    // one frame of the open screen, then the page once more outside GuiMain's catch
    public static void draw(GuiMain gui, int mx, int my) {
        mc.drawFrame(0);
        gui.currentPage.drawScreen(mx, my, 0, gui);
        // Checked after both draws, so an error flag from either one fails the test.
        assertEquals("GL error", GL11.GL_NO_ERROR, GL11.glGetError());
    }

    // real input for the window through the X server
    public static void xdotool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = "xdotool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        // waitFor makes sure xdotool has sent its events before the window is pumped.
        new ProcessBuilder(cmd).inheritIO().start().waitFor();
        // Five passes of 20 ms, about 100 ms in all, give the window time to receive the X events.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            Display.processMessages();
        }
    }
}
