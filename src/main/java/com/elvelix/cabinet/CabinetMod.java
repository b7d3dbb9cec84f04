/*
 * Client-only Forge mod entry point whose lifecycle handlers fill public static state that other
 * code reads. Pre-init takes keyServer from the folder above the config directory, creates the
 * proxy, and collects dotted class names from every active mod's jar. Init then runs the proxy's
 * init and builds the Personalization object. Load-complete maps each mod ID to its display name
 * before the proxy's post-init. Each static is filled only once its handler has run.
 */
package com.elvelix.cabinet;

import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.personalization.Personalization;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@SideOnly(Side.CLIENT)
@Mod(modid = CabinetMod.MODID, version = CabinetMod.VERSION, guiFactory = "com.elvelix.cabinet.client.blur.BlurGuiFactory", dependencies = "after:*")
public class CabinetMod
{

	public static final String MODID = "CabinetMod";
	public static final String VERSION = "1.0";
    @Mod.Instance
    public static CabinetMod instance;
    public static ClientProxy proxy;
    public static HashMap<String, String> modNames = new HashMap<>();
    public static Personalization ps;
    public static String keyServer = "";
    public static ArrayList<String> classes = new ArrayList<>();

    /**
     * Turns each .class entry into a dotted name, e.g. a/b/C.class becomes a.b.C. A source that
     * cannot be opened as a jar, such as a directory, yields an empty list because the IOException
     * is swallowed.
     */
    private List<String> getClassInJar(File source){
        ArrayList<String> classes = new ArrayList<>();
        try(JarFile jf = new JarFile(source)) {
            Enumeration<JarEntry> en = jf.entries();
            while(en.hasMoreElements()){
                JarEntry je = en.nextElement();
                String name = je.getName();
                if(name.endsWith(".class"))
                    classes.add(name.replaceAll("/", ".").replace(".class", ""));
            }
        } catch (IOException e) {}
        return classes;
    }
	
    @Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
	    // E.g. a config directory of /games/server1/config gives keyServer "server1".
	    keyServer = event.getModConfigurationDirectory().getParentFile().getName();
        proxy = new ClientProxy();
        proxy.preInit(event);
        List<ModContainer> mods = Loader.instance().getActiveModList();
        for(ModContainer mod : mods)
            classes.addAll(getClassInJar(mod.getSource()));
        // Appended as a bare name, unlike the package-qualified entries gathered above.
        classes.add("GuiAnimationSettingsOF");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        proxy.init(event);
        // Built after proxy.init, so it starts only once the proxy is initialised.
        ps = new Personalization();
        ps.init(event);
    }

    @Mod.EventHandler
  public void postInit(FMLLoadCompleteEvent event)
  {
      // Runs at load complete, when the active mod list is final; a repeated mod ID keeps the last
      // name put.
      for(ModContainer mc : Loader.instance().getActiveModList())
          modNames.put(mc.getModId(), mc.getName());
      proxy.postInit(event);
  }
}
