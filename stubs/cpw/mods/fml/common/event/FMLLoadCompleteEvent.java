// Stand-in for FML's FMLLoadCompleteEvent (cpw.mods.fml.common.event).
package cpw.mods.fml.common.event;

public class FMLLoadCompleteEvent {
}
