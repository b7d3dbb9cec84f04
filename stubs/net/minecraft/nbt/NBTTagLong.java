// Stand-in for Minecraft 1.7.10's NBTTagLong (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's long tag does.
 */
public class NBTTagLong extends NBTBase.NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 4; }
    @Override public int func_150287_d() { return (int) data; }
    @Override public short func_150289_e() { return (short) data; }
    @Override public byte func_150290_f() { return (byte) data; }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Long.toString(data) + "L"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagLong && ((NBTTagLong) o).data == data; }
    @Override public int hashCode() { return Long.hashCode(data) * 31 + 4; }
}
