// Stand-in for Minecraft 1.7.10's NBTTagString (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString() {
        this("");
    }

    public NBTTagString(String data) {
        this.data = data == null ? "" : data;
    }

    @Override public byte func_74732_a() { return 8; }
    @Override public String func_150285_a_() { return data; }

    @Override public String toString() { return quote(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data); }
    @Override public int hashCode() { return data.hashCode() * 31 + 8; }

    /** Wraps s in double quotes, escaping backslash and double quote. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
