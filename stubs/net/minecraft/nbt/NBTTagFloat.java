// Stand-in for Minecraft 1.7.10's NBTTagFloat (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

/**
 * This stub cannot serialize or copy itself, which Minecraft's float tag does.
 */
public class NBTTagFloat extends NBTBase.NBTPrimitive {
    private final float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override public byte func_74732_a() { return 5; }
    @Override public int func_150287_d() { return (int) Math.floor(data); }
    @Override public short func_150289_e() { return (short) (int) Math.floor(data); }
    @Override public byte func_150290_f() { return (byte) (int) Math.floor(data); }
    @Override public double func_150286_g() { return data; }

    @Override public String toString() { return Float.toString(data) + "f"; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagFloat && Float.floatToIntBits(((NBTTagFloat) o).data) == Float.floatToIntBits(data); }
    @Override public int hashCode() { return Float.hashCode(data) * 31 + 5; }
}
