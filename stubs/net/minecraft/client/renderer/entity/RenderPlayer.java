// Stand-in for Minecraft's RenderPlayer (net.minecraft.client.renderer.entity): its three biped models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;

public class RenderPlayer extends Render {
    public ModelBiped field_77109_a = new ModelBiped(0.0F);
    public ModelBiped field_77108_b = new ModelBiped(1.0F);
    public ModelBiped field_77111_i = new ModelBiped(0.5F);
}
