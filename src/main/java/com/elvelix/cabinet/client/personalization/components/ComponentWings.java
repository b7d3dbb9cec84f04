package com.elvelix.cabinet.client.personalization.components;

import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.Personalization;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelDragon;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Wings on the player's back: an .obj model (optionally tinted) or the vanilla dragon model.
 */
public class ComponentWings implements IComponent {

    private String name;
    private ResourceLocation resource;

    private IModelCustom modelCustom;
    private ModelDragon modelDragon;
    // ModelDragon.render casts its entity to EntityDragon, so the dragon variant needs one to pose with
    private EntityDragon dragon;

    private Color customColor;

    private int price;

    private String clientName;

    private int id;

    public ComponentWings(String name, IModelCustom modelCustom, String resource, String clientName) {
        this.name = name;
        this.modelCustom = modelCustom;
        this.resource = new ResourceLocation(resource);
        this.clientName = clientName;
    }

    public ComponentWings(String name, ModelDragon modelDragon, String resource, String clientName) {
        this.name = name;
        this.modelDragon = modelDragon;
        this.resource = new ResourceLocation(resource);
        this.clientName = clientName;
    }

    public void setCustomColor(Color customColor) {
        this.customColor = customColor;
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
        // The push and pop run even when neither model is set; then only the colour and texture
        // are applied and nothing is drawn.
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // The colour is set after the push, so the current-bit pop undoes a tint and it does not
        // leak into later rendering.
        applyColor();
        Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        // Specials.Post runs inside the player's model matrix, which RendererLivingEntity has already turned by
        // the interpolated render yaw offset: y points down, the origin is the neck and +z is the back.
        if (entityPlayer.func_70093_af()) GL11.glRotatef(28.6F, 1.0F, 0.0F, 0.0F); // the body's sneak tilt (0.5 rad)
        GL11.glTranslatef(0F, 0.3F, 0.16F);
        // a gentle flap: a slow sway back and forth with the wings opening a little
        float flap = (float) Math.sin((Personalization.clientTick + event.partialRenderTick) * 0.1F);
        // The angle stays within ±6 degrees, and the width within 0.94..1.06.
        GL11.glRotatef(flap * 6F, 1.0F, 0.0F, 0.0F);
        GL11.glScalef(1F + flap * 0.06F, 1F, 1F);
        // The dragon model wins if both are set; each constructor sets only one of them.
        if (modelDragon != null) {
            GL11.glScalef(0.1F, 0.1F, 0.1F);
            renderDragon();
        } else if (modelCustom != null) {
            float objScale = 0.00583F; // the unit of the mod's .obj art, as in ComponentPet
            GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F); // back to the .obj's y-up
            GL11.glScalef(objScale, objScale, objScale);
            modelCustom.renderAll();
        }
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    public void convert(IModelCustom modelCustom) {
    }

    @Override
    public void onPreRender(int stX, int stY) {
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        applyColor();
        Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        // the caller has moved to the tile's corner; the tile is 96x96
        GL11.glTranslatef(48F, 48F, 50F);
        if (modelDragon != null) {
            // The dragon model is already y-down like the GUI, so unlike the .obj it needs no flip
            // here.
            GL11.glScalef(5F, 5F, 5F);
            GL11.glRotatef(20F, 1F, 0F, 0F);
            GL11.glRotatef(200F, 0F, 1F, 0F);
            renderDragon();
        } else if (modelCustom != null) {
            GL11.glScalef(0.7F, -0.7F, 0.7F); // the .obj is y-up, the GUI y-down
            GL11.glRotatef(20F, 0F, 1F, 0F); // seen from behind, a little aside
            modelCustom.renderAll();
        }
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    private void renderDragon() {
        // The dragon is created once, on first use, from the world loaded at that moment, and it
        // keeps that world afterwards.
        if (dragon == null) dragon = new EntityDragon(Minecraft.func_71410_x().field_71441_e);
        GL11.glTranslatef(0F, 2F, 3F); // undo the model's own (0, -2, -3) shift so it sits on our anchor
        // Every pose argument is zero; 0.0625 is the usual 1/16 block per model pixel.
        modelDragon.func_78088_a(dragon, 0F, 0F, 0F, 0F, 0F, 0.0625F);
    }

    private void applyColor() {
        if (customColor != null)
            GL11.glColor4f(customColor.getRed() / 255F, customColor.getGreen() / 255F, customColor.getBlue() / 255F, customColor.getAlpha() / 255F);
        else GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    @Override
    public RegisterComponent.PSType getType() {
        return RegisterComponent.PSType.WINGS;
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
