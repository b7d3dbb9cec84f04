// Stand-in for Minecraft's EnumAction (net.minecraft.item).
package net.minecraft.item;

public enum EnumAction {
    none, eat, drink, block, bow
}
