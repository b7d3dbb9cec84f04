package com.elvelix.cabinet.client.personalization.components;

import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * A hat (horns, hat, top hat, halo) on top of the player's head, turning with it.
 */
public class ComponentHat implements IComponent {

    private String name;
    private ResourceLocation resource;

    private IModelCustom modelCustom;

    private int price;

    private String clientName;

    private int id;

    // where the model sits on the head (the top of the head, 8 pixels above the neck), and the preview's height and tilt
    protected float[] onHead = new float[]{0F, -0.5F, 0F};
    protected float previewY = 64F, previewTilt = 15F;

    public ComponentHat(String name, IModelCustom modelCustom, String resource, String clientName) {
        this.name = name;
        this.modelCustom = modelCustom;
        this.resource = new ResourceLocation(resource);
        this.clientName = clientName;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return clientName;
    }

    @Override
    public ResourceLocation getModel() {
        return null;
    }

    @Override
    public void onRender(EntityPlayer entityPlayer, RenderPlayerEvent.Specials.Post event) {
        // Without a model nothing is drawn, and the return comes before any push, so nothing is
        // left to pop.
        if (modelCustom == null) return;
        GL11.glPushMatrix();
        // The attribute push restores blending, culling, rescaling and the current colour
        // afterwards, so the player rendering that follows is not left with blending on and
        // culling off; the pops below run in reverse order.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        // Specials.Post runs inside the player's model matrix (already turned by the body's yaw offset; y down,
        // origin at the neck, the face toward -z): turn the head as ModelBiped does, yaw relative to the body, then pitch
        float yaw = entityPlayer.field_70758_at + (entityPlayer.field_70759_as - entityPlayer.field_70758_at) * event.partialRenderTick;
        float yawOffset = entityPlayer.field_70760_ar + (entityPlayer.field_70761_aq - entityPlayer.field_70760_ar) * event.partialRenderTick;
        float pitch = entityPlayer.field_70127_C + (entityPlayer.field_70125_A - entityPlayer.field_70127_C) * event.partialRenderTick;
        if (entityPlayer.func_70093_af()) GL11.glTranslatef(0F, 0.0625F, 0F); // the sneaking head sits a pixel lower
        // The matrix already carries the body's yaw offset, so only the difference is applied: a
        // head yaw of 30 with a body offset of 10 turns the hat by 20 degrees.
        GL11.glRotatef(yaw - yawOffset, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        // With y pointing down, -0.5 is 8 pixels of 1/16 upward from the neck.
        GL11.glTranslatef(onHead[0], onHead[1], onHead[2]);
        float objScale = 0.00583F; // the unit of the mod's .obj art, as in ComponentPet
        // The flip comes before the scale so the small scale applies to the .obj's own units.
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F); // back to the .obj's y-up
        GL11.glScalef(objScale, objScale, objScale);
        modelCustom.renderAll();
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    public void convert(IModelCustom modelCustom) {
    }

    @Override
    public void onPreRender(int stX, int stY) {
        if (modelCustom == null) return;
        GL11.glPushMatrix();
        // No colour-buffer bit here, because the preview does not change blending.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        // the caller has moved to the tile's corner; the tile is 96x96
        GL11.glTranslatef(48F, previewY, 50F);
        // The negative y both flips the model upright and scales it to GUI pixels.
        GL11.glScalef(0.8F, -0.8F, 0.8F); // the .obj is y-up, the GUI y-down
        GL11.glRotatef(previewTilt, 1F, 0F, 0F);
        GL11.glRotatef(200F, 0F, 1F, 0F); // the front, a little aside
        modelCustom.renderAll();
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    public RegisterComponent.PSType getType() {
        return RegisterComponent.PSType.HAT;
    }

    @Override
    public IComponent setPrice(int price) {
        this.price = price;
        return this;
    }

    @Override
    public int getPrice() {
        return price;
    }

}
