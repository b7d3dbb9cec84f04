// Stand-in for Minecraft 1.7.10's NBTBase (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** Tag type id: 1 byte .. 11 int array. */
    public abstract byte func_74732_a();

    /** String value; overridden by NBTTagString. */
    public String func_150285_a_() {
        return toString();
    }

    @Override
    public abstract String toString();

    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    /** Common parent of the numeric tags (ids 1-6). */
    public abstract static class NBTPrimitive extends NBTBase {
        public abstract int func_150287_d();    // int value
        public abstract short func_150289_e();  // short value
        public abstract byte func_150290_f();   // byte value
        public abstract double func_150286_g(); // double value
    }
}
