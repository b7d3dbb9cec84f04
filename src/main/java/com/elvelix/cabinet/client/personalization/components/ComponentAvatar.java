/*
 * Represents an avatar cosmetic that draws a 256x256 texture from one of two sources. The
 * three-argument constructor gets a DownloadThread from RegisterComponent.PSType.getTexture, and
 * the four-argument constructor wraps a path in a ResourceLocation. Both render methods return
 * early while a download has not finished. Otherwise they bind whichever source is set. onRender
 * draws the texture as a thin, spinning 2D item below the player, and onPreRender draws it as a
 * flat, scaled-down rectangle.
 */
package com.elvelix.cabinet.client.personalization.components;

import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.personalization.DownloadThread;
import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.Personalization;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ComponentAvatar implements IComponent {

    /**
     * getName returns clientName, not this field.
     */
    private String name;
    /**
     * When this is non-null, rendering waits for its finalize flag and then binds its texture;
     * when it is null, rl is bound instead.
     */
    private DownloadThread location;
    private int price;
    private String clientName;

    private int id;

    private ResourceLocation rl;

    public ComponentAvatar(String name, String resource, String clientName) {
        this.name = name;
        this.location = RegisterComponent.PSType.getTexture(resource);
        this.clientName = clientName;
    }

    /**
     * The boolean is never read; it only selects this overload, which leaves location null so
     * rendering falls back to rl.
     */
    public ComponentAvatar(String name, String resource, String clientName, boolean b) {
        this.name = name;
        this.rl = new ResourceLocation(resource);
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
    public void convert(IModelCustom model) {

    }

    @Override
    public void onRender(EntityPlayer entityPlayer, RenderPlayerEvent.Specials.Post event) {
        // Draws nothing until the download has finished, so an incomplete texture is never bound.
        if(location!=null && !location.finalize) return;
        GL11.glPushMatrix();
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glTranslatef(0F, -0.9F, 0F);
        GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
        GL11.glScalef(0.6F, 0.6F, 0.6F);


        // Personalization.rotateAvatar is scaled to degrees around the vertical axis, for example
        // 0.25 gives 90 degrees.
        GL11.glRotatef(360.0F * Personalization.rotateAvatar, 0.0F, 1.0F, 0.0F);
        if(location!=null)
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, location.getTexture().func_110552_b());
        else Minecraft.func_71410_x().func_110434_K().func_110577_a(rl);
        TextureUtil.func_152777_a(false, false, 1.0F);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glTranslatef(-0.5F, -0.25F, 0F);
        RenderHelper.renderItemIn2D(0, 0, 256, 256, 0.1F);
        TextureUtil.func_147945_b();
        // Re-enables the states that were turned off above, so later rendering is not left without
        // lighting or culling.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
    }

    @Override
    public void onPreRender(int stX, int stY) {
        if(location!=null && !location.finalize) return;
        GL11.glPushMatrix();
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glTranslatef(0F, 0F, 0F);
        // Scaling by 0.37 shrinks the 256-pixel texture to about 95 units, and the zero z scale
        // flattens it.
        GL11.glScalef(0.37F, 0.37F, 0F);

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);

        GL11.glEnable(GL11.GL_BLEND);
        if(location!=null)
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, location.getTexture().func_110552_b());
        else Minecraft.func_71410_x().func_110434_K().func_110577_a(rl);
        RenderHelper.drawTexturedModalRect(0, 0, 0.0F, 0, 0, 256, 256);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    @Override
    public RegisterComponent.PSType getType() {
        return RegisterComponent.PSType.AVATAR;
    }

    @Override
    public IComponent setPrice(int price) {
        // Returns this so the price can be set in the same expression that creates the component.
        this.price = price;
        return this;
    }

    @Override
    public int getPrice() {
        return price;
    }

}
