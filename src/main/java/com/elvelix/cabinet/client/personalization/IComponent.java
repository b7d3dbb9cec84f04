/*
 * Defines a cosmetic item that reports its type, name, price and id and draws itself on a player
 * during the player render event. setPrice returns the component itself so it can be chained onto
 * a constructor.
 */
package com.elvelix.cabinet.client.personalization;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.IModelCustom;

public interface IComponent {

    ResourceLocation getModel();

    void onRender(EntityPlayer player, RenderPlayerEvent.Specials.Post event);

    void convert(IModelCustom enityModel);

    void onPreRender(int stX, int stY);

    RegisterComponent.PSType getType();

    IComponent setPrice(int price);

    String getName();

    int getPrice();

    void setId(int i);

    int getId();
}
