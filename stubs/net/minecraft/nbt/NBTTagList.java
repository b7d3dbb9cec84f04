// Stand-in for Minecraft 1.7.10's NBTTagList (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    /** appendTag: ignored when null or of a different type than the list's elements. */
    public void func_74742_a(NBTBase tag) {
        // This stub drops a null tag, where Minecraft would fail on it, and drops a mismatched
        // type without the warning Minecraft logs.
        if (tag == null) return;
        if (tags.isEmpty()) tagType = tag.func_74732_a();
        else if (tag.func_74732_a() != tagType) return;
        tags.add(tag);
    }

    public int func_74745_c() { return tags.size(); }

    /** Element type id, 0 when empty. */
    public int func_150303_d() { return tags.isEmpty() ? 0 : tagType; }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public String func_150307_f(int index) {
        if (index < 0 || index >= tags.size()) return "";
        return tags.get(index).func_150285_a_();
    }

    @Override public byte func_74732_a() { return 9; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) sb.append(i == 0 ? "" : ",").append(tags.get(i));
        return sb.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode() * 31 + 9; }
}
