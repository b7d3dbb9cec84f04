// Stand-in for Minecraft's ModelDragon (net.minecraft.client.model). Plain.
package net.minecraft.client.model;

public class ModelDragon extends ModelBase {
    public ModelDragon(float scale) {
    }
}
