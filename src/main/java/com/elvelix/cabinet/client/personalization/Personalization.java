/*
 * Holds, on the client, the catalogue of cosmetic components and what each player wears and owns,
 * all fed from NBT messages. readData either rebuilds the catalogue from a "models" list or
 * replaces one player's dressed and available lists. For the catalogue, each entry's type string
 * and model number become a concrete component registered through RegisterComponent. For a player,
 * comma-separated ids are resolved against RegisterComponent.allcomponents, so the catalogue must
 * arrive first or the ids are dropped. The player render event draws the components of each known
 * player through PersonPlayer, and the client tick advances a shared rotation value and tick
 * counter.
 */
package com.elvelix.cabinet.client.personalization;

import com.elvelix.cabinet.client.personalization.components.ComponentAvatar;
import com.elvelix.cabinet.client.personalization.components.ComponentHat;
import com.elvelix.cabinet.client.personalization.components.ComponentMask;
import com.elvelix.cabinet.client.personalization.components.ComponentPet;
import com.elvelix.cabinet.client.personalization.components.ComponentWings;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import ichun.common.core.techne.TC2Info;
import ichun.common.core.techne.model.ModelTechne2;

import java.awt.Color;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelDragon;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.common.MinecraftForge;

import org.apache.commons.lang3.math.NumberUtils;

public class Personalization {

    /**
     * Cycles from 0 up to 1 in steps of 0.0125, so one full cycle takes 80 client ticks.
     */
    public static float rotateAvatar = 0.0F;
    /**
     * Reset to 0 before reaching Integer.MAX_VALUE-100, so it never overflows.
     */
    public static int clientTick = 0;

    /**
     * Entries are added by readDataPlayer and answerBuyComponent and are never removed here.
     */
    public static HashMap<UUID, PersonPlayer> players = new HashMap<>();

    /**
     * These models load in the static initialiser when the class is first used. readComponent then
     * picks among them by model number.
     */
    public static IModelCustom modelPet = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/pet/steve.obj"));
    public static IModelCustom modelWing0 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/wing/wing.obj"));
    public static IModelCustom modelWing1 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/wing/demonic_wing.obj"));
    public static IModelCustom modelWing2 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/wing/dragon_wing.obj"));
    public static IModelCustom modelWing3 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/wing/fly_wing.obj"));

    public static IModelCustom modelHead0 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/hats/cylinder.obj"));
    public static IModelCustom modelHead1 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/hats/hat.obj"));
    public static IModelCustom modelHead2 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/hats/horns.obj"));
    public static IModelCustom modelHead3 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/hats/nimb.obj"));

    public static IModelCustom modelMask0 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/mask/creeper_mask.obj"));
    public static IModelCustom modelMask1 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/mask/creeper_skull.obj"));
    public static IModelCustom modelMask2 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/mask/glasses.obj"));
    public static IModelCustom modelMask3 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/mask/mask.obj"));
    public static IModelCustom modelMask4 = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/mask/skeleton_mask.obj"));

    public static IModelCustom modelBlaze = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/pet/blaze.obj"));
    public static IModelCustom modelOko = AdvancedModelLoader.loadModel(new ResourceLocation("cabinet:ps/pet/oko.obj"));

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registers on both buses so that tick and renderPlayer each receive their events from the
        // bus that posts them.
        FMLCommonHandler.instance().bus().register(this);
        MinecraftForge.EVENT_BUS.register(this);

        RegisterComponent.init();
    }

    @SubscribeEvent
    public void renderPlayer(RenderPlayerEvent.Specials.Post event) {
        if (event.entity instanceof EntityPlayer) {
            EntityPlayer pl = (EntityPlayer) event.entity;
            // Players without an entry in players get no cosmetics drawn.
            if (players.containsKey(pl.func_110124_au()))
                players.get(pl.func_110124_au()).onRender(pl, event);
        }
    }

    public void readData(NBTTagCompound nbt) {
        // The catalogue and every per-type list are emptied before anything else in the same
        // message is read.
        if (nbt.func_74764_b("clear")) {
            RegisterComponent.allcomponents.clear();
            for (RegisterComponent.PSType type : RegisterComponent.PSType.values())
                type.components.clear();
        }
        if (nbt.func_74764_b("uuid")) {
            // A message carrying "uuid" is player data and returns here, so its "models" list is
            // never read.
            readDataPlayer(nbt);
            return;
        }
        // Tag type 10 is the NBT compound type, so each element is read as one component entry.
        NBTTagList models = nbt.func_150295_c("models", 10);
        for (int i = 0; i < models.func_74745_c(); i++) {
            readComponent(models.func_150305_b(i));
        }
    }

    /**
     * Replaces the player's state rather than merging into it. An existing PersonPlayer is reused,
     * but both of its lists are cleared before being refilled.
     */
    private void readDataPlayer(NBTTagCompound nbt) {
        UUID u = UUID.fromString(nbt.func_74779_i("uuid"));
        PersonPlayer pp = null;
        if (players.containsKey(u)) {
            pp = players.get(u);
        } else {
            pp = new PersonPlayer(u);
            players.put(u, pp);
        }

        pp.components.clear();
        pp.available.clear();
        if (nbt.func_74764_b("dressed")) {
            String[] k = nbt.func_74779_i("dressed").split(",");
            for (String i : k) {
                // NumberUtils.toInt turns a non-numeric token into 0. Ids missing from the
                // catalogue are dropped, so "4,x,9" keeps only whichever of 4, 0 and 9 are
                // registered.
                IComponent component = RegisterComponent.allcomponents.getOrDefault(NumberUtils.toInt(i), null);
                if (component != null) pp.components.add(component);
            }
        }

        if (nbt.func_74764_b("available")) {
            String[] k = nbt.func_74779_i("available").split(",");
            for (String i : k) {
                IComponent component = RegisterComponent.allcomponents.getOrDefault(NumberUtils.toInt(i), null);
                if (component != null) pp.available.add(component);
            }
        }
        players.put(u, pp);
    }

    /**
     * Reads the entry keys id, m (model number), p (price), n (name), t (texture, "" when absent)
     * and y (type name). Type names other than the four handled leave component null.
     */
    private void readComponent(NBTTagCompound nbt) {
        int id = nbt.func_74762_e("id");
        int model = nbt.func_74762_e("m");
        int price = nbt.func_74762_e("p");

        String name = nbt.func_74779_i("n");

        String texture = nbt.func_74764_b("t") ? nbt.func_74779_i("t") : "";

        String type = nbt.func_74779_i("y");
        IComponent component = null;
        switch (type) {
            case "AVATAR":
                ComponentAvatar ca = new ComponentAvatar(Integer.toString(id), texture, name);
                ca.setPrice(price);
                component = ca;

                break;
            case "PET":
                // The pet uses the default model with the sent texture unless the model number is
                // 3 or 1. Those numbers swap in the blaze or oko model with a fixed texture path.
                ComponentPet cp = new ComponentPet(Integer.toString(id), modelPet, texture, name);

                if (model == 3)
                    cp = new ComponentPet(Integer.toString(id), modelBlaze, "pets/blaze", name);
                else if (model == 1) cp = new ComponentPet(Integer.toString(id), modelOko, "pets/oko", name);

                cp.setPrice(price);
                component = cp;
                break;
            case "BODY":
                String preType = "";
                Object data = null;
                Color dop = null;

                // Model numbers 5 to 9 pick a wing model and its fixed texture. Any other number
                // leaves data null, so no component is built.
                if (model == 5) {
                    preType = "wing";
                    data = modelWing0;
                    // For model 5 the sent texture is read as a hex RGB value, for example
                    // "FF0000" gives Color(0xFF0000). A non-hex value throws NumberFormatException
                    // out of readComponent.
                    if (texture != null && !texture.isEmpty()) dop = new Color(Integer.parseInt(texture, 16));
                    texture = "cabinet:ps/wing/wing.png";
                } else if (model == 6) {
                    preType = "demon";
                    data = modelWing1;
                    texture = "cabinet:ps/wing/demonic_wing.png";
                } else if (model == 7) {
                    preType = "devil";
                    data = modelWing2;
                    texture = "cabinet:ps/wing/dragon_wing.png";
                } else if (model == 8) {
                    preType = "test";
                    // Model 8 uses a fresh vanilla dragon model with the vanilla dragon texture
                    // instead of an OBJ model.
                    data = new ModelDragon(0.0F);
                    texture = "textures/entity/enderdragon/dragon.png";
                } else if (model == 9) {
                    preType = "butterfly";
                    data = modelWing3;
                    texture = "cabinet:ps/wing/fly_wing.png";
                }

                // The runtime type of data selects which ComponentWings constructor is called.
                if (data instanceof IModelCustom) {
                    component = new ComponentWings(preType, (IModelCustom) data, texture, name);
                } else if (data instanceof ModelDragon) {
                    component = new ComponentWings(preType, (ModelDragon) data, texture, name);
                }

                if (component != null) {
                    component.setPrice(price);
                    if (dop != null) ((ComponentWings) component).setCustomColor(dop);
                }
            case "HEAD":
                IModelCustom m = null;
                // Only model numbers 15 to 18 give a hat.
                if (model == 15) {
                    m = modelHead2;
                    texture = "cabinet:ps/hats/horns.png";
                } else if (model == 16) {
                    m = modelHead1;
                    texture = "cabinet:ps/hats/hat.png";
                } else if (model == 17) {
                    m = modelHead0;
                    texture = "cabinet:ps/hats/cylinder.png";
                } else if (model == 18) {
                    m = modelHead3;
                    texture = "cabinet:ps/hats/nimb.png";
                }
                if (m != null) {
                    ComponentHat hat = new ComponentHat(Integer.toString(id), m, texture, name);
                    hat.setPrice(price);
                    component = hat;
                }
                break;
            case "MASK":
                m = null;
                // Only model numbers 10 to 13 give a mask.
                switch (model) {
                    case 10:
                        m = modelMask3;
                        texture = "cabinet:ps/mask/texture/mask.png";
                        break;
                    case 11:
                        m = modelMask0;
                        texture = "cabinet:ps/mask/texture/creeper_mask.png";
                        break;
                    case 12:
                        m = modelMask4;
                        texture = "cabinet:ps/mask/texture/skeleton_mask.png";
                        break;
                    case 13:
                        m = modelMask2;
                        texture = "cabinet:ps/mask/texture/glasses.png";
                        break;
                }

                if (m != null) {
                    ComponentMask cm = new ComponentMask(Integer.toString(id), m, texture, name);
                    cm.setPrice(price);
                    component = cm;
                }
                break;
        }

        // Entries that produced no component are skipped without registering anything.
        if (component != null) {
            RegisterComponent.initType(id, component);
        }
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event) {
        rotateAvatar += 0.0125F;
        if (rotateAvatar >= 1.0F) rotateAvatar = 0.0F;
        clientTick++;
        if (clientTick >= Integer.MAX_VALUE - 100) clientTick = 0;
    }

    /**
     * Returns null when the Techne data cannot be read or reading throws.
     */
    public static ModelBase readModelHat(String s) {
        InputStream is = Personalization.class.getClassLoader().getResourceAsStream(s);
        try {
            TC2Info info = TC2Info.readTechneFile(is);
            if (info == null)
                return null;
            return new ModelTechne2(info);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the player's entry if it is missing. The bought component is added to the worn list,
     * components, and an unknown id leaves an empty entry in place.
     */
    public static void answerBuyComponent(UUID u, int id) {
        PersonPlayer pp = players.containsKey(u) ? players.get(u) : new PersonPlayer(u);
        players.put(u, pp);
        IComponent comp = RegisterComponent.allcomponents.getOrDefault(id, null);
        if (comp != null) pp.components.add(comp);
    }
}
