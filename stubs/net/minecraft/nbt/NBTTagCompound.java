// Stand-in for Minecraft 1.7.10's NBTTagCompound (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class NBTTagCompound extends NBTBase {
    private static final Pattern BARE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * This keeps insertion order, so toString lists keys as they were set, while Minecraft's
     * compound uses a HashMap with no fixed order.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    // ---- setters ----
    public void func_74782_a(String key, NBTBase value) { if (value != null) tags.put(key, value); }
    public void func_74774_a(String key, byte value) { tags.put(key, new NBTTagByte(value)); }
    public void func_74777_a(String key, short value) { tags.put(key, new NBTTagShort(value)); }
    public void func_74768_a(String key, int value) { tags.put(key, new NBTTagInt(value)); }
    public void func_74778_a(String key, String value) { tags.put(key, new NBTTagString(value)); }
    public void func_74783_a(String key, int[] value) { tags.put(key, new NBTTagIntArray(value)); }
    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    // ---- queries ----
    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    /** hasKey of a type; 99 matches any numeric tag. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag == null) return false;
        return tag.func_74732_a() == type || (type == 99 && tag instanceof NBTPrimitive);
    }

    private NBTPrimitive number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? (NBTPrimitive) tag : null;
    }

    // ---- getters (defaults when missing or of another type) ----
    public byte func_74771_c(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150290_f(); }
    public short func_74765_d(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150289_e(); }
    public int func_74762_e(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150287_d(); }
    public double func_74769_h(String key) { NBTPrimitive n = number(key); return n == null ? 0d : n.func_150286_g(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    /**
     * A tag of another type gives "" here, where Minecraft gives that tag's text form.
     */
    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? tag.func_150285_a_() : "";
    }

    public int[] func_74759_k(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).func_150302_c() : new int[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getTagList: the stored list if its element type is {@code type} (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    // ---- NBTBase ----
    @Override public byte func_74732_a() { return 10; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String key = e.getKey();
            sb.append(BARE_KEY.matcher(key).matches() ? key : NBTTagString.quote(key)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode() * 31 + 10; }
}
