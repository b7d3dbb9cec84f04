// Stand-in for FML's FMLInitializationEvent (cpw.mods.fml.common.event).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
