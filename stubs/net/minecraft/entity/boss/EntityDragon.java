// Stand-in for Minecraft's EntityDragon (net.minecraft.entity.boss). Plain.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityDragon extends EntityLivingBase {
    /**
     * Empty body ignores the world, unlike Minecraft, which builds the dragon.
     */
    public EntityDragon(World world) {
    }
}
