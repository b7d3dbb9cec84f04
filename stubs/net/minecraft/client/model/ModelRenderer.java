// Stand-in for Minecraft's ModelRenderer (net.minecraft.client.model): a model part's rotation.
package net.minecraft.client.model;

public class ModelRenderer {
    public float field_78795_f, field_78796_g, field_78808_h;
}
