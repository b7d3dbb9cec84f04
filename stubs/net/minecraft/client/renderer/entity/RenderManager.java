// Stand-in for Minecraft's RenderManager (net.minecraft.client.renderer.entity): the renderer of an entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();
    private final RenderPlayer playerRenderer = new RenderPlayer();

    public Render func_78713_a(Entity entity) {
        return entity instanceof EntityPlayer ? playerRenderer : null;
    }
}
