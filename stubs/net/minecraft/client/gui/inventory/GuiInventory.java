// Stand-in for Minecraft's GuiInventory (net.minecraft.client.gui.inventory): drawing an entity on screen.
// Plain model: for a player it posts RenderPlayerEvent.Specials.Post, as the player renderer does.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

public class GuiInventory extends GuiScreen {
    public static void func_147046_a(int x, int y, int scale, float yaw, float pitch, EntityLivingBase entity) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50);
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180, 0, 0, 1);
        if (entity instanceof EntityPlayer)
            MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Specials.Post((EntityPlayer) entity,
                    (RenderPlayer) RenderManager.field_78727_a.func_78713_a(entity), 1.0F));
        GL11.glPopMatrix();
    }
}
