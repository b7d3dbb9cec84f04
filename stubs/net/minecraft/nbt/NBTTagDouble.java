// Stand-in for Minecraft 1.7.10's NBTTagDouble (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's double tag does.
 */
public class NBTTagDouble extends NBTBase.NBTPrimitive {
    private final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 6; }
    @Override public int func_150287_d() { return (int) Math.floor(data); }
    @Override public short func_150289_e() { return (short) (int) Math.floor(data); }
    @Override public byte func_150290_f() { return (byte) (int) Math.floor(data); }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Double.toString(data) + "d"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagDouble && Double.doubleToLongBits(((NBTTagDouble) o).data) == Double.doubleToLongBits(data); }
    @Override public int hashCode() { return Double.hashCode(data) * 31 + 6; }
}
