// Stand-in for Minecraft 1.7.10's NBTException (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

public class NBTException extends Exception {
    private static final long serialVersionUID = 1L;

    public NBTException(String message) {
        super(message);
    }
}
