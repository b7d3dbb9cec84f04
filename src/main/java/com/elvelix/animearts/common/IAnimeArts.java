/*
 * Implementers map an ItemStack to a string ID and report animation.
 */
package com.elvelix.animearts.common;

import net.minecraft.item.ItemStack;

public interface IAnimeArts {
    String getIDArts(ItemStack item);

    boolean isAnimated();
}
