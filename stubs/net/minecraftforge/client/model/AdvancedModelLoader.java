// Stand-in for Forge's AdvancedModelLoader (net.minecraftforge.client.model). Plain: it checks that the .obj
// resource exists on the classpath and returns a model whose rendering draws nothing.
package net.minecraftforge.client.model;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class AdvancedModelLoader {
    public static IModelCustom loadModel(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        try (InputStream in = AdvancedModelLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null || !path.endsWith(".obj"))
                throw new ModelFormatException("no .obj model at " + resource);
        } catch (IOException e) {
            throw new ModelFormatException("cannot read " + resource);
        }
        return () -> {
        };
    }
}
