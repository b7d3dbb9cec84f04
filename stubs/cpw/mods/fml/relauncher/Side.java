// Stand-in for FML's Side (cpw.mods.fml.relauncher).
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
