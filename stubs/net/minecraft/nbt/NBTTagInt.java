// Stand-in for Minecraft 1.7.10's NBTTagInt (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's int tag does.
 */
public class NBTTagInt extends NBTBase.NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 3; }
    @Override public int func_150287_d() { return data; }
    @Override public short func_150289_e() { return (short) data; }
    @Override public byte func_150290_f() { return (byte) data; }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Integer.toString(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagInt && ((NBTTagInt) o).data == data; }
    @Override public int hashCode() { return Integer.hashCode(data) * 31 + 3; }
}
