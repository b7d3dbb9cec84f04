/*
 * Sets up the cabinet on the client and drives it each tick. preInit creates the network channel,
 * triggers and both shops. init then creates ClientUtilsNetwork, registers the pages and
 * subscribes this proxy and the triggers to the event buses, so preInit must run first. At the end
 * of each client tick it advances ClientUtilsNetwork and the shared RenderHelper counter and,
 * while the cabinet screen is open, calls requestBalance. Opening the pause menu opens the cabinet
 * instead.
 */
package com.elvelix.cabinet.client;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.PacketNetwork;
import com.elvelix.cabinet.ShopBlocks;
import com.elvelix.cabinet.ShopStatus;
import com.elvelix.cabinet.client.page.RegisterPage;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class ClientProxy {

    public static ClientProxy instance;
    public PacketNetwork network;
    public Triggers triggers;
    public ShopStatus mainShop;
    public ShopBlocks blocks;
    public String balanceCoins = "...";
    public String balanceStream = "...";

    public ClientProxy() {
        // PacketNetwork and the GUI reach shop and balance state through this static, which holds
        // the last proxy constructed.
        instance = this;
    }

    public void preInit(FMLPreInitializationEvent event) {
        network = new PacketNetwork();
        triggers = new Triggers();
        mainShop = new ShopStatus(true);
        blocks = new ShopBlocks();
    }

    public void init(FMLInitializationEvent event) {
        new ClientUtilsNetwork();
        RegisterPage.init();
        FMLCommonHandler.instance().bus().register(this);
        FMLCommonHandler.instance().bus().register(triggers);
        // Registered on both buses: GuiOpenEvent is posted on the Forge bus, and tick events on
        // the FML bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void postInit(FMLLoadCompleteEvent event) {
    }

    public EntityPlayer getClientPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    // the cabinet takes the place of the vanilla pause menu
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiIngameMenu)
            event.gui = new GuiMain();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase continues, so this work runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.END)
            return;
        ClientUtilsNetwork.instance.tick();
        // The counter wraps after 130: from 130 the increment gives 131, which resets it to 0.
        if (++RenderHelper.ticks > 130)
            RenderHelper.ticks = 0;
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiMain)
            ClientUtilsNetwork.instance.requestBalance();
    }
}
