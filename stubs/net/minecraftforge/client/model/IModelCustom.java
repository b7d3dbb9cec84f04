// Stand-in for Forge's IModelCustom (net.minecraftforge.client.model).
package net.minecraftforge.client.model;

public interface IModelCustom {
    String getType();

    void renderAll();

    void renderPart(String partName);
}
