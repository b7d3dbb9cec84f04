// Stand-in for Minecraft's DynamicTexture (net.minecraft.client.renderer.texture): an image made a GL texture.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private final BufferedImage image;
    private int id = -1;

    public DynamicTexture(BufferedImage image) {
        this.image = image == null ? TextureUtil.missing() : image;
    }

    public int func_110552_b() {
        if (id == -1)
            id = TextureUtil.upload(image);
        return id;
    }
}
