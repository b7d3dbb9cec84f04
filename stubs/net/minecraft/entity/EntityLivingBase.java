// Stand-in for Minecraft's EntityLivingBase (net.minecraft.entity): head and body rotations.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    public float field_70759_as, field_70758_at, field_70761_aq, field_70760_ar;
}
