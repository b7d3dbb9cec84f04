// Stand-in for Minecraft's ModelBiped (net.minecraft.client.model).
package net.minecraft.client.model;

/**
 * modelSize is ignored here, while Minecraft's biped inflates its boxes by it.
 */
public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c = new ModelRenderer();
    public int field_78120_m;
    public boolean field_78118_o, field_78117_n;

    public ModelBiped() {
    }

    public ModelBiped(float modelSize) {
    }
}
