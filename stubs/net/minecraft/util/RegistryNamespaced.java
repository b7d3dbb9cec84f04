// Stand-in for Minecraft's RegistryNamespaced (net.minecraft.util): objects by numeric id and by name.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's registry, this stub cannot fetch an object by its name.
 */
public class RegistryNamespaced {
    private final Map<Integer, Object> byId = new HashMap<>();
    private final Map<Object, Integer> ids = new HashMap<>();
    private final Map<Object, String> names = new HashMap<>();

    public void func_148756_a(int id, String name, Object object) {
        byId.put(id, object);
        ids.put(object, id);
        names.put(object, name);
    }

    public Object func_148754_a(int id) {
        return byId.get(id);
    }

    public int func_148757_b(Object object) {
        Integer id = ids.get(object);
        return id == null ? -1 : id;
    }

    public String func_148750_c(Object object) {
        return names.get(object);
    }
}
