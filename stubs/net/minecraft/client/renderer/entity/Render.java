// Stand-in for Minecraft's Render (net.minecraft.client.renderer.entity).
package net.minecraft.client.renderer.entity;

public class Render {
}
