// Stand-in for Minecraft's TextureManager (net.minecraft.client.renderer.texture): binds a PNG from
// assets/<domain>/<path> on the classpath as a GL texture, the missing texture when there is none.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Reads the classpath only, unlike Minecraft, which loads textures through its resource manager
 * and so honours resource packs.
 */
public class TextureManager {
    private final Map<ResourceLocation, Integer> textures = new HashMap<>();

    public void func_110577_a(ResourceLocation location) {
        Integer id = textures.get(location);
        if (id == null) {
            id = TextureUtil.upload(load(location));
            textures.put(location, id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    private static BufferedImage load(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image != null)
                return image;
        } catch (Exception ignored) {
        }
        System.err.println("Missing texture " + location);
        return TextureUtil.missing();
    }
}
