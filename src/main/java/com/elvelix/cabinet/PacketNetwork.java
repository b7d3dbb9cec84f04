/*
 * Sends the client's cabinet requests to the server and routes the server's answers into client
 * state. sendRequest writes the action name and then each argument as length-prefixed UTF-8
 * strings on the channel opened in the constructor. onAnswer clears ClientUtilsNetwork.waitReq,
 * parses the payload as one NBT compound, and read dispatches on its "type" to the proxy's
 * balance, shops and cart, the battle pass, personalization data or the open GuiMain. read reaches
 * ClientProxy.instance's fields directly, so a failure there is caught and printed by onAnswer,
 * like any parse error.
 */
package com.elvelix.cabinet;

import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.Triggers;
import com.elvelix.cabinet.client.page.PageCases;
import com.elvelix.cabinet.client.personalization.Personalization;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

// The "cabinet" channel: requests are the action's name and its arguments as strings,
// answers one NBT compound in text form whose "type" says what it carries
public class PacketNetwork {

    public static final String CHANNEL = "cabinet";
    private final FMLEventChannel channel;

    public PacketNetwork() {
        // register(this) subscribes onAnswer to packets that arrive on this channel.
        channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL);
        channel.register(this);
    }

    /**
     * Arguments follow the action name in array order, each through String.valueOf: BUYKIT with
     * {3, "x"} writes "BUYKIT", "3", "x". A null element becomes the text "null", and a null array
     * throws before anything is sent.
     */
    public void sendRequest(ActionCabinet action, Object[] args) {
        ByteBuf buf = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(buf, action.name());
        for (Object arg : args)
            ByteBufUtils.writeUTF8String(buf, String.valueOf(arg));
        channel.sendToServer(new FMLProxyPacket(buf, CHANNEL));
    }

    @SubscribeEvent
    public void onAnswer(FMLNetworkEvent.ClientCustomPacketEvent event) {
        // Cleared before parsing, so a malformed answer still ends the wait.
        ClientUtilsNetwork.waitReq = false;
        try {
            // The cast assumes a compound at top level; a parse error or a failed cast falls into
            // the catch below.
            read((NBTTagCompound) JsonToNBT.func_150315_a(ByteBufUtils.readUTF8String(event.packet.payload())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void read(NBTTagCompound nbt) throws Exception {
        ClientProxy proxy = ClientProxy.instance;
        // Read once per answer; the cases that touch the GUI act only when it is a GuiMain.
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        // A type that matches no case is ignored.
        switch (nbt.func_74779_i("type")) {
            case "balance":
                // Kept as text for display; until the first answer the proxy shows "...".
                proxy.balanceCoins = String.valueOf(nbt.func_74762_e("coins"));
                proxy.balanceStream = String.valueOf(nbt.func_74762_e("stream"));
                if (screen instanceof GuiMain)
                    ((GuiMain) screen).getUpdateBalance();
                break;
            case "donate":
                proxy.mainShop.parseNBTDonate(nbt);
                break;
            case "kits":
                proxy.mainShop.parseNBTKits(nbt);
                break;
            case "cases":
                proxy.mainShop.parseNBTCases(nbt);
                break;
            case "blocks":
                proxy.blocks.parseNBT(nbt);
                break;
            case "cart":
                // The cart is rebuilt, not merged: each list is cleared before its new entries go
                // in.
                CartPlayer.items.clear();
                // 10 is the NBT compound tag type, so only compound entries are read.
                NBTTagList items = nbt.func_150295_c("items", 10);
                for (int i = 0; i < items.func_74745_c(); i++)
                    CartPlayer.items.add(new CartPlayer.CartItem(items.func_150305_b(i)));
                CartPlayer.kits.clear();
                NBTTagList kits = nbt.func_150295_c("kits", 10);
                for (int i = 0; i < kits.func_74745_c(); i++) {
                    NBTTagCompound k = kits.func_150305_b(i);
                    // Kits are matched by name against the kit list from an earlier "kits" answer,
                    // and a cart kit whose name is not found is dropped silently, so cart kits
                    // appear only once that list is loaded.
                    ShopStatus.Kit kit = ShopStatus.Kit.getKitByName(k.func_74779_i("name"), proxy.mainShop.kits);
                    if (kit != null)
                        CartPlayer.kits.add(new CartPlayer.CartKit(k.func_74762_e("id"), kit));
                }
                break;
            case "battlepass":
                BattlePass.instance.read(nbt);
                break;
            case "bprewards":
                BattlePass.instance.readRewards(nbt);
                break;
            case "ps":
                CabinetMod.ps.readData(nbt);
                break;
            case "psbuy":
                // UUID.fromString throws on a malformed uuid; onAnswer catches it.
                Personalization.answerBuyComponent(UUID.fromString(nbt.func_74779_i("uuid")), nbt.func_74762_e("id"));
                break;
            case "case":
                // The roulette starts only while the cases page is showing; otherwise the result
                // is dropped.
                if (screen instanceof GuiMain && ((GuiMain) screen).currentPage instanceof PageCases)
                    ((PageCases) ((GuiMain) screen).currentPage).startRoulette(nbt.func_74779_i("id"), nbt.func_74762_e("item"));
                break;
            case "message":
                // valueOf throws for a level that is not a TriggersType constant, and then no
                // message is shown.
                proxy.triggers.showSingleMessage(nbt.func_74779_i("text"), Triggers.TriggersType.valueOf(nbt.func_74779_i("level")));
                break;
        }
    }

    /**
     * The constant names are sent verbatim as each request's first string, so renaming one changes
     * what the server receives.
     */
    public static enum ActionCabinet {
        GETDATAPLAYER,
        BUYDONATE,
        BUYKIT,
        BUYCASE,
        OPENCASE,
        BUYITEM,
        GETFROMCARTITEM,
        GETKITFROMCART,
        BUYPS,
        CHANGEPS,
        BUYBP,
        REQUESTGETREWARDS,
        REQUESTALLREWARDS,
        SAVEREWARDBATTLEPASS
    }
}
