/*
 * Models a single battle pass quest: its type, its current progress, its target count and a
 * type-specific target such as a block with meta, a world name or an item. read rebuilds a quest
 * from NBT using the type's constant name. getData turns the target into display text showing the
 * block or item id and meta. The nested enum holds, for each type, a text template with %A%/%B%
 * markers and a four-int array.
 */
package com.elvelix.cabinet.client.personalization.battlepass;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class BattlePassQuest {
    public final BattlePassQuestType type;
    public double progress = 0;
    public int max = 0;
    private BlockAndMeta block;
    private String world;
    private ItemStack stack;
    private String uid;

    /**
     * Uses the enum ordinal, so an out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public BattlePassQuest(int type) {
        this.type = BattlePassQuestType.values()[type];
    }

    public BattlePassQuest(BattlePassQuestType type) {
        this.type = type;
    }

    /**
     * With the defaults (progress 0, max 0), a freshly built quest already counts as finished.
     */
    public boolean hasFinished() {
        return progress >= max;
    }

    public static BattlePassQuest read(NBTTagCompound nbt) {
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string.
        BattlePassQuestType type = BattlePassQuestType.valueOf(nbt.func_74779_i("type"));
        BattlePassQuest bpq = new BattlePassQuest(type);
        // FISH, FOOD, WARP and TAME have no case and pick up only the max and progress values read
        // below.
        switch (type) {
            case WALK:
            case KILLMOB:
            case KILLPLAYER:
            case SETCOINS:
            case PLAYTIME:
            case GETCOINS:
                bpq.max = nbt.func_74762_e("max");
                break;
            case VISITWORLD:
                bpq.world = nbt.func_74779_i("wName");
                break;
            case PLACEBLOCK:
            case BREAKBLOCK:
                int id = nbt.func_74762_e("block"), meta = nbt.func_74762_e("meta"),
                        max = nbt.func_74762_e("max");
                bpq.block = new BlockAndMeta(Block.func_149729_e(id), meta);
                bpq.max = max;
                break;
            case BREAKITEM:
            case ENCHANT:
            case CRAFTITEM:
                int idItem = nbt.func_74762_e("item");
                // The quest target is a single-item stack, so the display shows the item's name
                // with the stored meta.
                bpq.stack = new ItemStack(Item.func_150899_d(idItem), 1, nbt.func_74762_e("meta"));
                break;
        }
        // Runs for every type and overwrites any max set in the switch. A type stored without
        // "max" ends up with 0.
        bpq.max = nbt.func_74762_e("max");
        bpq.progress = nbt.func_74769_h("progress");
        return bpq;
    }

    public int getTypeID() {
        return type.ordinal();
    }

    /**
     * Builds a GETCOINS quest with a target of 1000 and random progress from 0 to 999.
     */
    public static BattlePassQuest genTest() {
        BattlePassQuest bpq = new BattlePassQuest(BattlePassQuestType.GETCOINS);
        bpq.max = 1000;
        bpq.progress = new Random().nextInt(1000);
        return bpq;
    }

    /**
     * For block 1 with meta 2, the result is the stack's display name followed by "§7 (#1:2)", and
     * §7 switches the rest of the text to gray. Types without a target return an empty string.
     */
    public String getData() {
        switch (type) {
            case VISITWORLD:
                return world;
            case PLACEBLOCK:
            case BREAKBLOCK:
                return block.stack.func_82833_r() + "\u00a77 (#" + Block.func_149682_b(block.block) + ":" + block.meta
                        + ")";
            case BREAKITEM:
            case ENCHANT:
            case CRAFTITEM:
                return stack.func_82833_r() + "\u00a77 (#" + Item.func_150891_b(stack.func_77973_b()) + ":"
                        + stack.func_77960_j() + ")";
            default:
                return "";
        }
    }

    /**
     * The ordinals are used both by the int constructor and by the sort in BattlePass.read.
     * Reordering the constants changes both the index mapping and the order in which quests are
     * listed.
     */
    public static enum BattlePassQuestType {
        BREAKBLOCK("Сломайте %A% раз(-а) блок:;\"%B%\u00a77\"", new int[] {66, 121, 16, 16}),
        PLACEBLOCK("Поставьте %A% раз(-а) блок:;\"%B%\u00a77\"", new int[] {234, 121, 14, 16}),
        VISITWORLD("Посетите мир \"%B%\u00a77\"", new int[] {96, 122, 16, 16}),
        PLAYTIME("Отыграйте %A% минут(-у/-ы)", new int[] {0, 121, 16, 16}),
        KILLPLAYER("Убейте %A% раз игроков", new int[] {16, 121, 16, 16}),
        KILLMOB("Убейте %A% раз любых мобов", new int[] {16, 121, 16, 16}),
        CRAFTITEM("Скрафтите предмет:;\"%B%\u00a77\"", new int[] {112, 121, 16, 16}),
        GETCOINS("Получите %A% коин(-а/-ов);в обменных блоках/на аукционе", new int[] {201, 121, 14, 15}),
        SETCOINS("Потратьте %A% коин(-а/-ов);в обменных блоках/на аукционе", new int[] {201, 121, 14, 15}),
        WALK("Пройдите %A% блок(-а/-ов)", new int[] {32, 121, 16, 16}),
        FISH("Поймайте %A% рыб(-у)", new int[] {50, 121, 16, 16}),
        FOOD("Утолите сытость на %A% единиц(-у)", new int[] {128, 121, 15, 16}),
        BREAKITEM("Сломайте предмет:;\"%B%\u00a77\"", new int[] {217, 120, 15, 16}),
        ENCHANT("Зачаруйте предмет:;\"%B%\u00a77\"", new int[] {156, 120, 15, 16}),
        WARP("Посетите различные варпы;%A% раз", new int[] {171, 121, 16, 16}),
        TAME("Приручите %A% раз ванильных;животных (лошади, оцелоты)", new int[] {187, 120, 14, 15});

        public final String name;
        public final int[] coord;

        BattlePassQuestType(String name, int[] c) {
            this.name = name;
            coord = c;
        }
    }

    /**
     * Builds the one-item stack once so that getData can read the block's display name without
     * creating a new stack each time.
     */
    public static class BlockAndMeta {
        public final Block block;
        public final int meta;
        public final ItemStack stack;

        public BlockAndMeta(Block block, int meta) {
            this.block = block;
            this.meta = meta;
            this.stack = new ItemStack(block, 1, meta);
        }

        /**
         * An overload, not Object.equals. It compares the Block by reference together with the
         * meta.
         */
        public boolean equals(Block b, int m) {
            return this.block == b && this.meta == m;
        }
    }
}
