// Stand-in for Forge's IModelCustom (net.minecraftforge.client.model).
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();
}
