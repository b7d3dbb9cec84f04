// Stand-in for FML's Loader (cpw.mods.fml.common): holds the mods the launcher loaded.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();

    public static Loader instance() {
        return INSTANCE;
    }

    public List<ModContainer> getActiveModList() {
        return mods;
    }
}
