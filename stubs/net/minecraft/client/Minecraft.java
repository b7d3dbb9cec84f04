// Stand-in for Minecraft's Minecraft (net.minecraft.client): the client: player, world, screens, textures,
// the client tick (input, screen update, network, tick events) and the frame drawn in GL.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.InputStream;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft theMinecraft;
    public int field_71443_c, field_71440_d;
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    private final SoundHandler soundHandler = new SoundHandler();
    private final IResourceManager resourceManager = location -> {
        InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null)
            throw new FileNotFoundException(location.toString());
        return () -> in;
    };
    private long nextTick = System.nanoTime();

    public Minecraft(int displayWidth, int displayHeight) {
        theMinecraft = this;
        field_71443_c = displayWidth;
        field_71440_d = displayHeight;
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /**
     * Unlike Minecraft, a null screen is not replaced by the main menu when there is no world, or
     * by the death screen for a dead player.
     */
    public void func_147108_a(GuiScreen gui) {
        GuiScreen old = field_71462_r;
        GuiOpenEvent event = new GuiOpenEvent(gui);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        gui = event.gui;
        if (old != null && gui != old)
            old.func_146281_b();
        field_71462_r = gui;
        if (gui != null) {
            ScaledResolution sr = new ScaledResolution(this, field_71443_c, field_71440_d);
            gui.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        } else {
            func_71381_h();
        }
    }

    // pause menu
    public void func_71385_j() {
        // Unlike Minecraft, sounds are not paused when this menu opens in single player.
        if (field_71462_r == null)
            func_147108_a(new GuiIngameMenu());
    }

    /**
     * Empty in this stub; Minecraft's version grabs the mouse and gives the game focus.
     */
    public void func_71381_h() {
    }

    public void func_71403_a(WorldClient world) {
        field_71441_e = world;
    }

    // one client tick: the server's packets (they arrive between ticks), screen input and update, Esc in game
    public void func_71407_l() {
        // Unlike Minecraft's tick, this one updates no world, player or entities.
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        NetworkRegistry.INSTANCE.processPackets();
        if (field_71462_r != null)
            field_71462_r.func_146269_k();
        if (field_71462_r != null)
            field_71462_r.func_73876_c();
        else if (Keyboard.isCreated()) {
            while (Mouse.isCreated() && Mouse.next()) ;
            while (Keyboard.next())
                if (Keyboard.getEventKeyState() && Keyboard.getEventKey() == Keyboard.KEY_ESCAPE)
                    func_71385_j();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // the game loop's body: 20 ticks a second, then a frame
    public void func_71411_J() {
        int ticks = 0;
        while (System.nanoTime() >= nextTick && ticks++ < 10) {
            func_71407_l();
            nextTick += 50_000_000L;
        }
        if (ticks > 10)
            nextTick = System.nanoTime();
        drawFrame(1.0F - (nextTick - System.nanoTime()) / 50_000_000F);
        Display.update();
    }

    // clears the world's backdrop, sets up the GUI projection and draws the open screen
    public void drawFrame(float partialTicks) {
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClearColor(0.35F, 0.55F, 0.8F, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        ScaledResolution sr = new ScaledResolution(this, field_71443_c, field_71440_d);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, sr.func_78326_a(), sr.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1, 1, 1, 1);
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (field_71462_r != null) {
            int mx = Mouse.isCreated() ? Mouse.getX() * sr.func_78326_a() / field_71443_c : 0;
            int my = Mouse.isCreated() ? sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / field_71440_d - 1 : 0;
            field_71462_r.func_73863_a(mx, my, partialTicks);
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }
}
