// Stand-in for FML's ModContainer (cpw.mods.fml.common): the members CabinetMod calls.
package cpw.mods.fml.common;

import java.io.File;

public interface ModContainer {
    String getModId();

    String getName();

    File getSource();
}
