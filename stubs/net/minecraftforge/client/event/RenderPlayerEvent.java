// Stand-in for Forge's RenderPlayerEvent (net.minecraftforge.client.event): the player drawn, its renderer
// and the partial tick.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Forge's event extends PlayerEvent and also has Pre, Post and armour-model events, while this
 * stub has only Specials.Post.
 */
public class RenderPlayerEvent extends Event {
    public final EntityPlayer entity;
    public final RenderPlayer renderer;
    public final float partialRenderTick;

    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer, float partialRenderTick) {
        this.entity = player;
        this.renderer = renderer;
        this.partialRenderTick = partialRenderTick;
    }

    public static class Specials extends RenderPlayerEvent {
        public Specials(EntityPlayer player, RenderPlayer renderer, float partialTicks) {
            super(player, renderer, partialTicks);
        }

        public static class Post extends Specials {
            public Post(EntityPlayer player, RenderPlayer renderer, float partialTicks) {
                super(player, renderer, partialTicks);
            }
        }
    }
}
