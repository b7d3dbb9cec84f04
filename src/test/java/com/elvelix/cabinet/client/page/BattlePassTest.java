/*
 * Drives the battle pass pages with answers pushed by server.send and then delivered, and checks
 * the requests that their clicks send. It also tests directly how quests and rewards are parsed
 * from NBT. Click points for rows near the bottom are measured from GuiMain.mHeight. Between
 * clicks that each send a request, answered() delivers the answer and ends the cooldown, since
 * otherwise the guard would refuse the next request. restore() resets the player flag and canEdit
 * after each test and calls server.join().
 */
package com.elvelix.cabinet.client.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePassQuest;
import com.elvelix.cabinet.client.personalization.battlepass.RewardBP;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.After;
import org.junit.Test;

// The battle pass, its quests, the auction and coming-soon pages; quest and reward reading
public class BattlePassTest extends CabinetTestBase {

    @After
    public void restore() {
        // The edit test sets this flag before its right-click opens the edit modal, and it goes
        // back to false here.
        mc.field_71439_g.field_71075_bZ.field_75098_d = false;
        // The quest test sees canEdit turn false after a change, so it is set back for later
        // tests.
        BattlePass.instance.canEdit = true;
        server.join();
        deliver();
    }

    private static NBTTagCompound nbt(String text) throws Exception {
        return (NBTTagCompound) JsonToNBT.func_150315_a(text);
    }

    // the server answers the last request and the cooldown is over
    private static void answered() {
        deliver();
        // Constructing a new ClientUtilsNetwork is what ends the cooldown here, so the next
        // click's request is not refused.
        new ClientUtilsNetwork();
    }

    @Test
    public void battlePassClaimsBuysAndEditsRewards() throws Exception {
        // freeReward "2;1;0" holds one value per level, so index 1 is level 2, and its value 1 is
        // the claim that the next click takes.
        server.send("{type:\"battlepass\",gold:0b,level:2,exp:100,freeReward:\"2;1;0\",donateReward:\"0;0;0\",days:[],week:[],main:[]}");
        deliver();
        assertEquals(2, BattlePass.instance.level);
        assertEquals(1, BattlePass.instance.freeRewards[1]);
        GuiMain gui = open(RegisterPage.pageBattlePass);
        PageBattlePass page = (PageBattlePass) gui.currentPage;
        draw(gui, 450, 200);
        int h = GuiMain.mHeight;
        click(gui, 450, h - 266); // "Забрать" of level 2 (index 1, x 395..525)
        answered();
        click(gui, 100, h - 266); // claim all
        answered();
        click(gui, 100, h - 73); // "Купить боевой пропуск" under the paid row
        assertTrue(page.modal instanceof PageBattlePass.ModalBattlePass);
        draw(gui, 350, 360);
        click(gui, 350, 360); // the modal's buy button
        answered();
        // The three clicks, each followed by answered(), give exactly these requests in this
        // order; the index sent for level 2 is 1.
        assertEquals(Arrays.asList("REQUESTGETREWARDS 1", "REQUESTALLREWARDS", "BUYBP"), server.requests);
        click(gui, 5, 5); // outside closes the modal; the header tab opens it again
        assertFalse(gui.showModal);
        click(gui, 400, 50);
        assertTrue(gui.showModal && page.modal instanceof PageBattlePass.ModalBattlePass);
        click(gui, 5, 5);

        // Reward type 2 is a case; it renders as type 4 with the case id as its data, matching the
        // table in rewardTypesReadAndSend.
        server.send("{type:\"bprewards\",free:[{level:1,t:2,case:\"red\"}]}");
        deliver();
        RewardBP shown = BattlePass.instance.getReward(true, 1);
        assertEquals(4, shown.getTypeRender());
        assertEquals("red", shown.getDataRender());

        // Cleared so that the save below is the only request counted.
        server.requests.clear();
        mc.field_71439_g.field_71075_bZ.field_75098_d = true;
        rightClick(gui, 285, h - 200); // the free reward of level 1
        assertTrue(page.modal instanceof PageBattlePass.ModalEditQuest);
        // type 2 with the mouse on the coins line (window pixels are twice the GUI's)
        xdotool("mousemove", "700", "294");
        key(gui, 3);
        draw(gui, 350, 147);
        click(gui, 450, h / 2 + 175); // "Сохранить"
        assertEquals(1, server.requests.size());
        String req = server.requests.get(0);
        // The request is the command, then a 0, then the reward's NBT as text; that text is parsed
        // back to check the coins typed and that the free row sends donate false.
        assertTrue(req, req.startsWith("SAVEREWARDBATTLEPASS 0 {"));
        NBTTagCompound sent = nbt(req.substring("SAVEREWARDBATTLEPASS 0 ".length()));
        assertEquals(2, sent.func_74762_e("coins"));
        assertFalse(sent.func_74767_n("donate"));
    }

    // "claim all" shows for a claimable level scrolled out of view, and its click sends the request
    @Test
    public void claimAllCountsLevelsOutOfView() {
        // Levels 1 to 5 hold 2 and only level 6 holds 1, so the only claimable reward lies beyond
        // the page width.
        server.send("{type:\"battlepass\",gold:0b,level:6,exp:0,freeReward:\"2;2;2;2;2;1\",donateReward:\"0\",days:[],week:[],main:[]}");
        deliver();
        GuiMain gui = open(RegisterPage.pageBattlePass);
        draw(gui, 0, 0);
        click(gui, 100, GuiMain.mHeight - 266); // level 6 starts at x 1075, past the page's 700
        assertEquals(Arrays.asList("REQUESTALLREWARDS"), server.requests);
    }

    @Test
    public void questsCountAndChangeADailyQuest() throws Exception {
        server.send("{type:\"battlepass\",gold:0b,level:1,exp:0,freeReward:\"0\",donateReward:\"0\","
                + "days:[{type:\"WALK\",max:10,progress:10d},{type:\"KILLMOB\",max:5,progress:1d},{type:\"FISH\",max:3,progress:3d}],"
                + "week:[{type:\"PLAYTIME\",max:60,progress:60d},{type:\"TAME\",max:2,progress:0d}],"
                + "main:[{type:\"GETCOINS\",max:100,progress:0d},{type:\"SETCOINS\",max:100,progress:100d},{type:\"WALK\",max:5,progress:9d}]}");
        deliver();
        // A quest counts as finished both at max and past it. Days WALK 10/10 and FISH 3/3 give 2,
        // week PLAYTIME 60/60 gives 1, and main SETCOINS 100/100 and WALK 9/5 give 2.
        assertEquals(2, BattlePass.instance.getCountFinishDays());
        assertEquals(1, BattlePass.instance.getCountFinishWeek());
        assertEquals(2, BattlePass.instance.getCountFinishMain());
        BattlePass.instance.canEdit = true; // not carried by the answer
        GuiMain gui = open(RegisterPage.pageQuestBattlePass);
        draw(gui, 200, 150);
        BattlePassQuest first = BattlePass.instance.days.get(0);
        // KILLMOB comes first although WALK was sent first, so the list is reordered when it is
        // read.
        assertEquals(BattlePassQuest.BattlePassQuestType.KILLMOB, first.type); // sorted by type
        click(gui, 200, 150);
        BattlePassQuest changed = BattlePass.instance.days.get(0);
        assertNotSame(first, changed);
        // A change spends the edit right, so the second click on the same quest changes nothing.
        assertFalse(BattlePass.instance.canEdit);
        click(gui, 200, 150);
        assertSame(changed, BattlePass.instance.days.get(0));
        key(gui, 16); // Q
        assertTrue(gui.currentPage instanceof PageBattlePass);
        key(gui, 18); // E
        assertTrue(gui.currentPage instanceof PageQuestBattlePass);
        // E on the quest page leads back to the battle pass, so E swaps between the two pages.
        key(gui, 18);
        assertTrue(gui.currentPage instanceof PageBattlePass);
    }

    @Test
    public void auctionAndComingSoonPagesShow() {
        GuiMain gui = open(RegisterPage.pageAuction);
        assertTrue(gui.currentPage instanceof PageAuction);
        draw(gui, 300, 50);
        gui = open(RegisterPage.pagePlug);
        assertTrue(gui.currentPage instanceof PagePlug);
        draw(gui, 300, 200);
    }

    @Test
    public void questTypesReadTheirData() throws Exception {
        // WALK has no extra data, so getData gives an empty string.
        BattlePassQuest walk = BattlePassQuest.read(nbt("{type:\"WALK\",max:500,progress:120d}"));
        assertEquals(500, walk.max);
        assertEquals(120D, walk.progress, 0);
        assertFalse(walk.hasFinished());
        assertEquals("", walk.getData());
        BattlePassQuest world = BattlePassQuest.read(nbt("{type:\"VISITWORLD\",wName:\"nether\",max:1,progress:1d}"));
        assertEquals("nether", world.getData());
        assertTrue(world.hasFinished());
        // Block and item quests read the id and meta and show the stack's display name followed by
        // the id and meta.
        BattlePassQuest block = BattlePassQuest.read(nbt("{type:\"PLACEBLOCK\",block:49,meta:0,max:64,progress:0d}"));
        assertEquals(64, block.max);
        assertEquals("Obsidian\u00a77 (#49:0)", block.getData());
        BattlePassQuest item = BattlePassQuest.read(nbt("{type:\"ENCHANT\",item:276,meta:0,max:1,progress:0d}"));
        assertEquals("Diamond Sword\u00a77 (#276:0)", item.getData());
        // A quest with no progress tag still reads; its progress is not checked here.
        assertEquals("Golden Apple\u00a77 (#322:1)", BattlePassQuest.read(nbt("{type:\"CRAFTITEM\",item:322,meta:1,max:1}")).getData());
    }

    @Test
    public void rewardTypesReadAndSend() throws Exception {
        // Each row is {NBT, expected render type, key that dataToSend must keep}; the wire types 0
        // to 5 render as 0, 1, 4, 3, 5 and 2.
        String[][] cases = {{"{t:0,list:[{id:264,meta:0,count:3}]}", "0", "items"}, {"{t:1,coins:100}", "1", "coins"},
                {"{t:2,case:\"gold\"}", "4", "case"}, {"{t:3,ps:4}", "3", "ps"}, {"{t:4,kit:\"vip\"}", "5", "kit"},
                {"{t:5,art:7}", "2", "art"}};
        Object[] data = {null, 100, "gold", 4, "vip", 7};
        for (int i = 0; i < cases.length; i++) {
            RewardBP r = RewardBP.read(nbt(cases[i][0]));
            assertEquals(cases[i][0], Byte.parseByte(cases[i][1]), r.getTypeRender());
            // The data of row 0 is an item list, which is checked on its own below.
            if (i > 0)
                assertEquals(data[i], r.getDataRender());
            // dataToSend(true) gives NBT text that must keep the type's own key and carry donate
            // true.
            NBTTagCompound sent = nbt(r.dataToSend(true));
            assertTrue(cases[i][0] + " -> " + sent, sent.func_74764_b(cases[i][2]));
            assertTrue(sent.func_74767_n("donate"));
        }
        List<ItemStack> items = (List<ItemStack>) RewardBP.read(nbt(cases[0][0])).getDataRender();
        assertEquals(3, items.get(0).field_77994_a);
        assertEquals("Diamond", items.get(0).func_82833_r());
        // An unknown type gives null rather than a reward.
        assertNull(RewardBP.read(nbt("{t:9}")));
    }
}
