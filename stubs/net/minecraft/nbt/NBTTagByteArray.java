// Stand-in for Minecraft 1.7.10's NBTTagByteArray (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
    private final byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] func_150292_c() { return data; }

    @Override public byte func_74732_a() { return 7; }

    /**
     * Minecraft 1.7.10 prints only the byte count here, but this stub prints every value so
     * JsonToNBT can read them back.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) sb.append(i == 0 ? "" : ",").append(data[i]);
        return sb.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByteArray && Arrays.equals(((NBTTagByteArray) o).data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data) * 31 + 7; }
}
