// Stand-in for Minecraft 1.7.10's NBTTagShort (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's short tag does.
 */
public class NBTTagShort extends NBTBase.NBTPrimitive {
    private final short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 2; }
    @Override public int func_150287_d() { return (int) data; }
    @Override public short func_150289_e() { return data; }
    @Override public byte func_150290_f() { return (byte) data; }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Short.toString(data) + "s"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagShort && ((NBTTagShort) o).data == data; }
    @Override public int hashCode() { return Short.hashCode(data) * 31 + 2; }
}
