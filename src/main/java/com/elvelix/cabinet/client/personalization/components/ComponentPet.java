/*
 * Draws a pet model beside a player in the world, and a fixed preview of it through onPreRender.
 * The texture comes either from a bundled resource location or from a DownloadThread, picked in
 * the constructor by whether the resource string contains "http". Both render methods return at
 * once until a download's finalize flag is set. onRender turns the pet with the player's
 * interpolated head and body yaw, bobs it on the shared client tick, and then draws the custom
 * model. Id, price and display name are plain fields.
 */
package com.elvelix.cabinet.client.personalization.components;

import com.elvelix.cabinet.client.personalization.DownloadThread;
import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.Personalization;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ComponentPet implements IComponent {

    private String name;
    private ResourceLocation resource;

    /**
     * Non-null only when the resource string contained "http"; resource then stays null, so the
     * render methods bind the downloaded texture instead.
     */
    private DownloadThread thread;

    ModelBiped modelPet = new ModelBiped();

    private IModelCustom modelCustom;

    private int price;

    private String clientName;

    private int id;

    public ComponentPet(String name, String resource, String clientName) {
        this.name = name;
        if(resource.contains("http")) thread = new DownloadThread(resource);
        else this.resource = new ResourceLocation(resource);
        this.clientName = clientName;
    }

    public ComponentPet(String name, IModelCustom modelCustom, String resource, String clientName) {
        this.name = name;

        if(resource.contains("http")) thread = new DownloadThread(resource);
        else this.resource = resource.contains("pets")?new ResourceLocation("cabinet:ps/pet/"+resource+".png"):new ResourceLocation(resource);
        this.modelCustom = modelCustom;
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
        // Returns clientName, not the name passed first to the constructor.
        return clientName;
    }

    @Override
    public ResourceLocation getModel() {
        return null;
    }

    @Override
    public void onRender(EntityPlayer entityPlayer, RenderPlayerEvent.Specials.Post event) {
        // Nothing is drawn while a download is pending, so getTexture is only reached once
        // finalize is true.
        if(thread!=null && !thread.finalize) return;
        GL11.glPushMatrix();

        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GL11.glColor4f(1F, 1F, 1F, 1F);
        if(thread==null) Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        else GL11.glBindTexture(GL11.GL_TEXTURE_2D, thread.getTexture().func_110552_b());
        // Each yaw is interpolated across the partial tick: with a previous value of 10, a current
        // value of 20 and a partial tick of 0.5 the result is 15.
        float yaw = entityPlayer.field_70758_at + (entityPlayer.field_70759_as - entityPlayer.field_70758_at) * event.partialRenderTick;
        float yawOffset = entityPlayer.field_70760_ar + (entityPlayer.field_70761_aq - entityPlayer.field_70760_ar) * event.partialRenderTick;
        // The three rotations add up to yaw - yawOffset - 360 degrees, which is yaw - yawOffset,
        // so the pet turns with the head relative to the body.
        GL11.glRotatef(yawOffset, 0.0F, -1F, 0.0F);
        GL11.glRotatef(yaw - 270.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-90F, 0F, 1F, 0F);
        float objScale = 0.00583F;
        // vertical bobbing over a 100-tick cycle
        float yc = (Personalization.clientTick%100)/100F;
        // Folds the ramp into a triangle wave: tick 30 gives 0.3, and tick 70 gives 0.7, which
        // folds to 0.3. Halving it keeps the lift between 0 and 0.25.
        if(yc>=0.5F) yc=1-yc;
        yc = yc*0.5F;
        GL11.glTranslatef(-0.7F, -0.1F+yc, 0F);
        // The translate before this scale is in block units; the later translates are in the
        // shrunken model units.
        GL11.glScalef(objScale, objScale, objScale);
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        if(modelCustom!=null) {
            // This model gets an extra 0.4 scale and a 60-unit lift in the already scaled model
            // space.
            if(modelCustom==Personalization.modelOko) {
                GL11.glScalef(0.4F, 0.4F, 0.4F);
                GL11.glRotatef(-90F, 0F, 1F, 0F);
                GL11.glTranslatef(0F, 60F, 0F);
            }
            modelCustom.renderAll();
        }
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glColor4f(1F, 1F, 1F, 1F);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);

        GL11.glPopMatrix();
    }

    @Override
    public void convert(IModelCustom modelCustom) {
    }

    @Override
    public void onPreRender(int stX, int stY) {
        // Like onRender, the preview is skipped until any download has finished.
        if(thread!=null && !thread.finalize) return;
        GL11.glPushMatrix();
        if(modelCustom==Personalization.modelOko) {
            GL11.glRotatef(10f, 0f, 1f, 0f);
        }
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        if(thread==null) Minecraft.func_71410_x().field_71446_o.func_110577_a(resource);
        else GL11.glBindTexture(GL11.GL_TEXTURE_2D, thread.getTexture().func_110552_b());
        GL11.glTranslatef(0f, 0f, 50F);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        // A negative X and Y scale mirrors the model on both axes for the preview.
        GL11.glScalef(-1.0F, -1F, 1f);

        GL11.glTranslatef(-48F, -83F, 0F);
        // Preview scale depends on the model: 0.5 for modelBlaze, 0.4 plus an 80-unit shift for
        // modelOko, and 0.8 for any other model.
        if(modelCustom==Personalization.modelBlaze) GL11.glScalef(0.5F, 0.5F, 1f);
        else if(modelCustom==Personalization.modelOko) {
            GL11.glScalef(0.4F, 0.4F, 1f);
            GL11.glTranslatef(0f, 80F, 0f);
        }
        else GL11.glScalef(0.8F, 0.8F, 1f);
        GL11.glRotatef(15f, 0f, 1f, 0f);
        if(modelCustom!=null) modelCustom.renderAll();
        EntityClientPlayerMP clientPlayer = Minecraft.func_71410_x().field_71439_g;
        RenderPlayer render = (RenderPlayer) RenderManager.field_78727_a.func_78713_a(clientPlayer);
        GL11.glPopMatrix();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        // Switches to the lightmap texture unit to disable texturing there, then switches back to
        // the default unit for later draws.
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }

    @Override
    public RegisterComponent.PSType getType() {
        return RegisterComponent.PSType.PET;
    }

    /**
     * Sets the held-item, bow-aim and sneak flags on all three of the renderer's biped models from
     * the player's state, draws through renderPlayer, then clears the flags. The held-item value
     * is 1 when an item is held and 3 while a blocking item is in use.
     */
    void preRenderPlayer(RenderPlayer rp, AbstractClientPlayer player)
    {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        ItemStack itemstack = player.field_71071_by.func_70448_g();
        rp.field_77108_b.field_78120_m = rp.field_77111_i.field_78120_m = rp.field_77109_a.field_78120_m = itemstack != null ? 1 : 0;

        if (itemstack != null && player.func_71052_bv() > 0)
        {
            EnumAction enumaction = itemstack.func_77975_n();

            if (enumaction == EnumAction.block)
            {
                rp.field_77108_b.field_78120_m = rp.field_77111_i.field_78120_m = rp.field_77109_a.field_78120_m = 3;
            }
            else if (enumaction == EnumAction.bow)
            {
                rp.field_77108_b.field_78118_o = rp.field_77111_i.field_78118_o = rp.field_77109_a.field_78118_o = true;
            }
        }

        rp.field_77108_b.field_78117_n = rp.field_77111_i.field_78117_n = rp.field_77109_a.field_78117_n = player.func_70093_af();
        double yOffset = 0.0D - player.field_70129_M;

        if (player.func_70093_af() && !(player instanceof EntityPlayerSP))
        {
            yOffset -= 0.125D;
        }

        renderPlayer(rp, player);
        // The models belong to the shared RenderPlayer, so their flags are reset to keep them from
        // affecting other players' rendering.
        rp.field_77108_b.field_78118_o = rp.field_77111_i.field_78118_o = rp.field_77109_a.field_78118_o = false;
        rp.field_77108_b.field_78117_n = rp.field_77111_i.field_78117_n = rp.field_77109_a.field_78117_n = false;
        rp.field_77108_b.field_78120_m = rp.field_77111_i .field_78120_m= rp.field_77109_a.field_78120_m = 0;
    }

    private void renderPlayer(RenderPlayer rp, AbstractClientPlayer player) {
        GL11.glPushMatrix();
        // Draws at alpha 0.15 with depth writes off, so the model is translucent and hides nothing
        // behind it.
        GL11.glColor4f(1F, 1F, 1F, 0.15f);
        GL11.glDepthMask(false);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // A threshold near zero lets very faint pixels pass; it goes back to 0.1 right after the
        // draw.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.003921569F);
        // All the limb and rotation arguments are zero, so the biped is drawn in a still pose at
        // scale 1.
        modelPet.func_78088_a(player, 0,0,0,0,0, 1F);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glPopMatrix();
        GL11.glDepthMask(true);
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
