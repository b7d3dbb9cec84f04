// Stand-in for Minecraft 1.7.10's NBTTagByte (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's byte tag does.
 */
public class NBTTagByte extends NBTBase.NBTPrimitive {
    private final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 1; }
    @Override public int func_150287_d() { return (int) data; }
    @Override public short func_150289_e() { return (short) data; }
    @Override public byte func_150290_f() { return data; }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Byte.toString(data) + "b"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByte && ((NBTTagByte) o).data == data; }
    @Override public int hashCode() { return Byte.hashCode(data) * 31 + 1; }
}
