// Stand-in for Minecraft 1.7.10's NBTTagIntArray (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) {
        // Null becomes an empty array in this stub, while Minecraft stores the argument as given.
        this.data = data == null ? new int[0] : data;
    }

    public int[] func_150302_c() { return data; }

    @Override public byte func_74732_a() { return 11; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) sb.append(i == 0 ? "" : ",").append(data[i]);
        return sb.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray && Arrays.equals(((NBTTagIntArray) o).data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data) * 31 + 11; }
}
