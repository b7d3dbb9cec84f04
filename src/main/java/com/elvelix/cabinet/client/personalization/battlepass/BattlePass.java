/*
 * Holds the client's battle pass state as a singleton: level, experience, a gold flag, per-level
 * reward states, cached reward definitions and three quest lists. The constructor fills the lists
 * with generated GETCOINS quests. read then replaces the scalars and the quest lists from an NBT
 * compound, while readRewards fills the reward maps. The count methods report how many quests are
 * finished, and getCountGetRewards reports how many reward slots hold state 2.
 */
package com.elvelix.cabinet.client.personalization.battlepass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.apache.commons.lang3.math.NumberUtils;

public class BattlePass {
    /**
     * The constructor reassigns this, so the most recently constructed BattlePass becomes the
     * shared instance.
     */
    public static BattlePass instance = new BattlePass();

    public int level = 3;
    public int exp = 250;
    public boolean gold = false;
    /**
     * Indexed by level. read writes one slot for each ';'-separated part, so the stored string may
     * have at most 100 parts.
     */
    public int[] freeRewards = new int[100];
    public int[] donateRewards = new int[100];
    public HashMap<Integer, RewardBP> free = new HashMap<>(), donate = new HashMap<>();
    public ArrayList<BattlePassQuest> days = new ArrayList<>();
    public ArrayList<BattlePassQuest> week = new ArrayList<>();
    public ArrayList<BattlePassQuest> main = new ArrayList<>();
    public boolean canEdit = true;

    public BattlePass() {
        instance = this;
        Arrays.fill(freeRewards, 0);
        Arrays.fill(donateRewards, 0);
        freeRewards[0] = 1;
        freeRewards[1] = 2;
        for (int i = 0; i < 8; i++)
            days.add(BattlePassQuest.genTest());
        for (int i = 0; i < 4; i++)
            week.add(BattlePassQuest.genTest());
        for (int i = 0; i < 8; i++)
            main.add(BattlePassQuest.genTest());
    }

    /**
     * Lazily creates a RewardBP(true) for a level that has no entry and caches it. Repeated calls
     * for the same level and track return the same object until readRewards replaces it.
     */
    public RewardBP getReward(boolean free, int level) {
        if (free) {
            if (!this.free.containsKey(level)) {
                RewardBP rbp = new RewardBP(true);
                this.free.put(level, rbp);
                return rbp;
            } else
                return this.free.get(level);
        } else {
            if (!donate.containsKey(level)) {
                RewardBP rbp = new RewardBP(true);
                donate.put(level, rbp);
                return rbp;
            } else
                return donate.get(level);
        }
    }

    /**
     * A quest counts once its progress reaches its max, as tested by BattlePassQuest.hasFinished.
     */
    public int getCountFinishDays() {
        int c = 0;
        Iterator<BattlePassQuest> iter = days.iterator();
        while (iter.hasNext())
            if (iter.next().hasFinished())
                c++;
        return c;
    }

    public int getCountFinishWeek() {
        int c = 0;
        Iterator<BattlePassQuest> iter = week.iterator();
        while (iter.hasNext())
            if (iter.next().hasFinished())
                c++;
        return c;
    }

    public int getCountFinishMain() {
        int c = 0;
        Iterator<BattlePassQuest> iter = main.iterator();
        while (iter.hasNext())
            if (iter.next().hasFinished())
                c++;
        return c;
    }

    /**
     * Parsing "2;0;1" sets slots 0..2 to 2, 0 and 1. Parts that are not numbers become 0 through
     * NumberUtils.toInt, and slots past the parsed count keep their earlier values. Each quest
     * list is cleared before it is refilled, so the lists exactly mirror the NBT.
     */
    public void read(NBTTagCompound nbt) throws Exception {
        gold = nbt.func_74767_n("gold");
        level = nbt.func_74762_e("level");
        exp = nbt.func_74762_e("exp");
        String[] f = nbt.func_74779_i("freeReward").split(";");
        for (int i = 0; i < f.length; i++)
            freeRewards[i] = NumberUtils.toInt(f[i]);
        f = nbt.func_74779_i("donateReward").split(";");
        for (int i = 0; i < f.length; i++)
            donateRewards[i] = NumberUtils.toInt(f[i]);
        this.days.clear();
        // Tag type 10 selects compound entries, one for each serialized quest.
        NBTTagList days = nbt.func_150295_c("days", 10);
        for (int i = 0; i < days.func_74745_c(); i++) {
            BattlePassQuest q = BattlePassQuest.read(days.func_150305_b(i));
            this.days.add(q);
        }
        this.week.clear();
        NBTTagList week = nbt.func_150295_c("week", 10);
        for (int i = 0; i < week.func_74745_c(); i++) {
            BattlePassQuest q = BattlePassQuest.read(week.func_150305_b(i));
            this.week.add(q);
        }
        this.main.clear();
        NBTTagList main = nbt.func_150295_c("main", 10);
        for (int i = 0; i < main.func_74745_c(); i++) {
            BattlePassQuest q = BattlePassQuest.read(main.func_150305_b(i));
            this.main.add(q);
        }
        // List.sort is stable, so quests are grouped by enum ordinal while keeping their NBT order
        // within each type.
        this.days.sort(Comparator.comparing(BattlePassQuest::getTypeID));
        this.week.sort(Comparator.comparing(BattlePassQuest::getTypeID));
        this.main.sort(Comparator.comparing(BattlePassQuest::getTypeID));
    }

    /**
     * The presence of a "free" key chooses which track the list belongs to. Each entry is stored
     * under its own "level" and overwrites any cached reward for that level.
     */
    public void readRewards(NBTTagCompound nbt) {
        boolean free = nbt.func_74764_b("free");
        NBTTagList list = free ? nbt.func_150295_c("free", 10) : nbt.func_150295_c("donate", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound n = list.func_150305_b(i);
            int lvl = n.func_74762_e("level");
            RewardBP rbp = RewardBP.read(n);
            if (free)
                this.free.put(lvl, rbp);
            else
                donate.put(lvl, rbp);
        }
    }

    /**
     * Static, and reads both arrays from the shared instance; only the value 2 is counted.
     */
    public static int getCountGetRewards() {
        int c = 0;
        for (int i : instance.freeRewards)
            if (i == 2)
                c++;
        for (int i : instance.donateRewards)
            if (i == 2)
                c++;
        return c;
    }
}
