/*
 * Represents one battle-pass reward by setting one of several fields, where -1 or null or an empty
 * list means unset. The render and tooltip methods pick the first set field in a fixed priority
 * order: items, coins, art, component, case, kit. When nothing is set they fall back to 500 coins.
 * dataToSend writes the reward into an NBT compound string, checking the component before the art.
 * read rebuilds a reward from a compound whose "t" value selects a BattlePassRewardType by
 * ordinal.
 */
package com.elvelix.cabinet.client.personalization.battlepass;

import com.elvelix.cabinet.client.personalization.IComponent;
import com.elvelix.cabinet.client.personalization.RegisterComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class RewardBP {
    public ArrayList<ItemStack> stacks;
    public int coins = -1;
    public String aCase;
    public int rewardPS = -1;
    public String idKit;
    public int idArtGif = -1;
    private List<String> cacheToolTip = null;

    public RewardBP(){}

    /**
     * Produces the same reward as the render fallback, 500 coins; the flag's value is not read.
     */
    public RewardBP(boolean def) {
        this.coins = 500;
    }

    /**
     * Returns a code from 0 to 5 in priority order. For example, an empty stacks list, coins 0 and
     * idArtGif 3 give 2. An empty reward returns 1, matching the 500 coins from getDataRender.
     */
    public byte getTypeRender() {
        if (this.stacks != null && this.stacks.size() > 0) return 0;
        if (this.coins > 0) return 1;
        if (this.idArtGif > 0) return 2;
        if (this.rewardPS > 0) return 3;
        if (this.aCase != null && !this.aCase.isEmpty()) return 4;
        if (this.idKit != null && !this.idKit.isEmpty()) return 5;
        return 1;
    }

    public Object getDataRender() {
        if (this.stacks != null && this.stacks.size() > 0) return this.stacks;
        if (this.coins > 0) return this.coins;
        if (this.idArtGif > 0) return this.idArtGif;
        if (this.rewardPS > 0) return this.rewardPS;
        if (this.aCase != null && !this.aCase.isEmpty()) return this.aCase;
        if (this.idKit != null && !this.idKit.isEmpty()) return this.idKit;
        return 500;
    }

    public List<String> getDataToolTip() {
        // The list is built once and then returned as is, so set the fields before the first call.
        // Later changes will not show in the tooltip.
        if (cacheToolTip != null) return cacheToolTip;
        List<String> l = new ArrayList<>();
        if (this.stacks != null && this.stacks.size() > 0) {
            for (ItemStack stack : this.stacks)
                l.add("\u00a77- " + stack.func_82833_r() + " \u00a7f" + stack.field_77994_a + "шт.");
        } else if (this.coins > 0)
            l.add("\u00a77- \u00a76" + this.coins + " коин(-а/-ов)");
        else if (this.idArtGif > 0)
            l.add("\u00a77- \u00a76Анимированный арт #" + this.idArtGif + "\u00a7f: ");
        else if (this.rewardPS > 0) {
            // A component id that is not registered yields null here. The tooltip then shows the
            // red not-found text instead of throwing.
            IComponent component = RegisterComponent.allcomponents.getOrDefault(this.rewardPS, null);
            l.add("\u00a77- \u00a7aКомпонент персонализации: #" + this.rewardPS + "\u00a7f: " + (component == null
                    ? "\u00a7cНе найден!" : component.getName()));
        } else if (this.aCase != null && !this.aCase.isEmpty()) {
            l.add("\u00a77- \u00a7aКейс: " + this.aCase);
        } else if (this.idKit != null && !this.idKit.isEmpty()) {
            l.add("\u00a77- \u00a76Кит: " + this.idKit);
        } else
            l.add("\u00a77- \u00a76500 коин(-а/-ов)");
        this.cacheToolTip = l;
        return l;
    }

    public String dataToSend(boolean d) {
        NBTTagCompound nbt = new NBTTagCompound();
        // The flag is written even for an empty reward, so the result is never an empty compound.
        nbt.func_74757_a("donate", d);
        boolean stack = false;
        NBTTagList list = new NBTTagList();
        // Null entries are skipped. If every entry is null, stack stays false and the later fields
        // decide the output.
        if (this.stacks != null)
            for (ItemStack item : this.stacks)
                if (item != null) {
                    NBTTagCompound n = new NBTTagCompound();
                    // Each stack serializes itself into its own compound, and these are collected
                    // under "items".
                    item.func_77955_b(n);
                    list.func_74742_a(n);
                    stack = true;
                }
        if (stack) {
            nbt.func_74782_a("items", list);
            return nbt.toString();
        }
        if (coins > 0) {
            nbt.func_74768_a("coins", coins);
            return nbt.toString();
        }
        if (this.rewardPS > 0) {
            nbt.func_74768_a("ps", this.rewardPS);
            return nbt.toString();
        }
        if (this.idArtGif > 0) {
            nbt.func_74768_a("art", this.idArtGif);
            return nbt.toString();
        }
        if (this.aCase != null && !this.aCase.isEmpty()) {
            nbt.func_74778_a("case", this.aCase);
            return nbt.toString();
        }
        if (this.idKit != null && !this.idKit.isEmpty()) {
            nbt.func_74778_a("kit", this.idKit);
            return nbt.toString();
        }
        return nbt.toString();
    }

    /**
     * Any exception gives null, including a "t" outside the enum's ordinal range or a bad "tag"
     * string. Only the field for the chosen type is set; the others keep their unset defaults.
     */
    public static RewardBP read(NBTTagCompound n) {
        try {
            RewardBP bp = new RewardBP();
            int t = n.func_74762_e("t");
            BattlePassRewardType type = BattlePassRewardType.values()[t];
            switch (type) {
                case ITEMSTACK:
                    bp.stacks = new ArrayList<>();
                    // Type 10 is the NBT compound tag id, so only compound entries are read from
                    // "list".
                    NBTTagList list = n.func_150295_c("list", 10);
                    for (int i = 0; i < list.func_74745_c(); i++) {
                        NBTTagCompound nbt = list.func_150305_b(i);
                        // Keys that are missing read as 0, which gives a stack of count 0 or meta
                        // 0.
                        int id = nbt.func_74762_e("id"), meta = nbt.func_74762_e("meta"), count = nbt.func_74762_e("count");
                        ItemStack stack = new ItemStack(Item.func_150899_d(id), count, meta);
                        if (nbt.func_74764_b("tag")) {
                            // Nested tag data arrives as NBT text and is parsed back into a
                            // compound. A parse failure makes the whole reward null.
                            stack.func_77982_d((NBTTagCompound)JsonToNBT.func_150315_a(nbt.func_74779_i("tag")));
                        }
                        bp.stacks.add(stack);
                    }
                    break;
                case KIT:
                    bp.idKit = n.func_74779_i("kit");
                    break;
                case CASE:
                    bp.aCase = n.func_74779_i("case");
                    break;
                case COINS:
                    bp.coins = n.func_74762_e("coins");
                    break;
                case PS:
                    bp.rewardPS = n.func_74762_e("ps");
                    break;
                case ARTGIF:
                    bp.idArtGif = n.func_74762_e("art");
                    break;
            }
            return bp;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public RewardBP clone() {
        RewardBP rbp = new RewardBP();
        // Builds a new list that holds the same ItemStack objects. The tooltip cache is not
        // copied, so the clone builds its own on first use.
        rbp.stacks = this.stacks == null ? null : new ArrayList<>(stacks);
        rbp.coins = this.coins;
        rbp.aCase = this.aCase;
        rbp.idKit = this.idKit;
        rbp.rewardPS = this.rewardPS;
        rbp.idArtGif = this.idArtGif;
        return rbp;
    }

    /**
     * read maps "t" through ordinal position: for example, 3 means PS. Reordering or inserting
     * constants changes how received data is decoded.
     */
    public static enum BattlePassRewardType {
        ITEMSTACK,
        COINS,
        CASE,
        PS,
        KIT,
        ARTGIF;
    }
}
