// Stand-in for the game's launcher and FML's mod loading: a 1400x930 LWJGL window, the Minecraft
// stand-in with a player in a world, CabinetMod loaded as FML loads it (its instance, then its
// preInit, init and load-complete handlers), the game-server stand-in with an answers file, the
// pause menu opened, then the game loop until the window closes.
package launcher;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class Launcher {
    public static final String MOD_CLASS = "com.elvelix.cabinet.CabinetMod";
    public static Minecraft mc;
    public static GameServer server;

    public static void main(String[] args) throws Exception {
        setUp(args.length > 0 ? args[0] : "stubs/answers.txt");
        while (!Display.isCloseRequested())
            mc.func_71411_J();
        Display.destroy();
        System.exit(0);
    }

    /**
     * Runs once per JVM. Later calls return at once, so a different answers file passed to them is
     * ignored and the first window, player and server are kept.
     */
    public static synchronized void setUp(String answersFile) throws Exception {
        if (mc != null)
            return;
        Display.setDisplayMode(new DisplayMode(1400, 930));
        Display.setTitle("CabinetMod");
        Display.create();
        mc = new Minecraft(Display.getWidth(), Display.getHeight());
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
        mc.field_71439_g = new EntityClientPlayerMP("Player", uuid);
        mc.field_71441_e = new WorldClient();
        server = new GameServer(Paths.get(answersFile), uuid);
        NetworkRegistry.INSTANCE.connect(server::receive);
        loadMod(Class.forName(MOD_CLASS));
        server.join();
        mc.func_71385_j();
    }

    private static void loadMod(Class<?> modClass) throws Exception {
        Mod mod = modClass.getAnnotation(Mod.class);
        Object instance = modClass.newInstance();
        for (Field f : modClass.getDeclaredFields())
            if (f.isAnnotationPresent(Mod.Instance.class))
                f.set(null, instance);
        // All four containers report the mod's own classes location as their source, unlike FML,
        // where each comes from its own jar.
        File classes = new File(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Loader.instance().getActiveModList().add(container("mcp", "Minecraft Coder Pack", classes));
        Loader.instance().getActiveModList().add(container("FML", "Forge Mod Loader", classes));
        Loader.instance().getActiveModList().add(container("Forge", "Minecraft Forge", classes));
        Loader.instance().getActiveModList().add(container(mod.modid(), mod.modid(), classes));
        File config = new File("target/run/config");
        config.mkdirs();
        // Only pre-init, init and load-complete are posted, while FML also fires post-init between
        // the last two.
        for (Object event : new Object[]{new FMLPreInitializationEvent(config), new FMLInitializationEvent(), new FMLLoadCompleteEvent()})
            for (Method m : modClass.getMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                    m.invoke(instance, event);
    }

    private static ModContainer container(String id, String name, File source) {
        return new ModContainer() {
            public String getModId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public File getSource() {
                return source;
            }
        };
    }
}
