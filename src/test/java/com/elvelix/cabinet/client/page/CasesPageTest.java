/*
 * Pushes a cases answer, opens the cases page and takes a case through buy and open. It then ticks
 * the roulette until it stops and checks that the won item lies under the marker. It also checks
 * Q, E and the tabs across the four shop pages. The OPENCASE answer is swapped for one naming item
 * 24 and restored in finally.
 */
package com.elvelix.cabinet.client.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.ShopStatus;
import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.GuiMain;

import java.util.List;

import org.junit.Test;

// The server's cases fill the page; buy sends BUYCASE, open sends OPENCASE; the server's
// "case" answer runs the roulette, which stops with the won item under the marker
public class CasesPageTest extends CabinetTestBase {

    /**
     * Blue is owned 0 times and red 2 times, so blue can only be bought and red can be opened; red
     * lists one item in each of five rarities, blue in two.
     */
    static final String CASES = "{type:\"cases\",discount:20,cases:["
            + "{id:\"blue\",name:\"Синий кейс\",price:100,count:0,color:-16744193,border:0b,coord:[116,199,29,20],"
            + "common:[{id:1,item:264,count:2,meta:0}],rare:[{id:3,item:276,count:1,meta:0}]},"
            + "{id:\"red\",name:\"Красный кейс\",price:250,count:2,color:-65536,border:1b,coord:[0,199,29,20],"
            + "common:[{id:21,item:1,count:4,meta:0}],uncommon:[{id:22,item:4,count:8,meta:0}],"
            + "rare:[{id:23,item:264,count:1,meta:0}],mystical:[{id:24,group:\"vip\",days:3}],"
            + "legendary:[{id:25,item:57,count:1,meta:0}]}]}";

    /**
     * Takes a rect {x, y, width, height} and gives its centre using integer division, so {100, 40,
     * 29, 20} gives {114, 50}. A null rect fails here, before any click.
     */
    static int[] centre(int[] r) {
        assertNotNull(r);
        return new int[]{r[0] + r[2] / 2, r[1] + r[3] / 2};
    }

    static void clickAt(GuiMain gui, int[] r) {
        int[] c = centre(r);
        click(gui, c[0], c[1]);
    }

    @Test
    public void buyAndOpenACaseRunTheRouletteToTheWonItem() {
        List<String> sampleOpen = server.answers.get("OPENCASE");
        try {
            server.send(CASES);
            deliver();
            GuiMain gui = open(RegisterPage.pageCases);
            PageCases page = (PageCases) gui.currentPage;
            List<ShopStatus.Case> cases = ClientProxy.instance.mainShop.cases;
            assertEquals(2, cases.size());
            assertEquals("red", cases.get(0).id); // the known ids come first
            assertEquals(20, ClientProxy.instance.mainShop.discountCase);
            draw(gui, 100, 150);

            // a case not owned: only the buy button, which sends BUYCASE
            clickAt(gui, page.getCellRect(1));
            assertTrue(gui.showModal);
            assertEquals("blue", page.inModal.id);
            // Button 1 is the open button, which is absent for a case not owned.
            assertNull(page.getCaseButton(1));
            draw(gui, 350, 200);
            clickAt(gui, page.getCaseButton(0));
            assertEquals("BUYCASE blue", server.requests.get(0));
            deliver();
            // A new ClientUtilsNetwork ends the cooldown, so the OPENCASE below is not refused.
            new ClientUtilsNetwork();
            key(gui, 1); // Esc closes the modal, the page stays
            assertFalse(gui.showModal);
            assertSame(page, gui.currentPage);

            // an owned case: open sends OPENCASE, the answer starts the roulette
            server.answer("OPENCASE", "{type:\"case\",id:\"red\",item:24}");
            clickAt(gui, page.getCellRect(0));
            assertEquals("red", page.inModal.id);
            clickAt(gui, page.getCaseButton(1));
            // Index 1 is used because the earlier BUYCASE is still in the list, since nothing
            // clears it between the two.
            assertEquals("OPENCASE red", server.requests.get(1));
            deliver();
            assertTrue(page.spinning);
            assertEquals(PageCases.STRIP_LEN, page.strip.size());
            // The strip is built with the won item 24 at stopIndex.
            assertEquals(24, page.strip.get(page.stopIndex).item.id);
            ShopStatus.Case red = cases.get(0);
            // Each cell's type is the rarity that the red case gives its item id.
            for (PageCases.RenderCaseItem rci : page.strip)
                assertEquals(red.getTypeByItemId(rci.item.id), rci.type);

            // Thirty ticks move the strip but do not stop it, and won stays null until it stops.
            for (int i = 0; i < 30; i++)
                gui.func_73876_c();
            assertTrue(page.spinning);
            assertTrue(page.offset > 0);
            assertNull(page.won);
            draw(gui, 350, 200);
            key(gui, 1); // neither Esc nor a click closes a spinning roulette
            click(gui, 10, 450);
            assertTrue(gui.showModal);
            assertSame(page, gui.currentPage);

            // Ticks until the roulette stops, at most 200 times, so a roulette that never stops
            // fails the assert below instead of hanging.
            for (int i = 0; i < 200 && page.spinning; i++)
                gui.func_73876_c();
            assertFalse(page.spinning);
            assertEquals(24, page.won.item.id);
            // The stop lines the won cell up under the marker.
            assertSame(page.won, page.strip.get(page.getCellUnderMarker()));
            draw(gui, 350, 200);
            key(gui, 1); // stopped: Esc closes the roulette, the page stays
            assertFalse(gui.showModal);
            assertFalse(page.roulette);
            assertSame(page, gui.currentPage);
        } finally {
            server.answers.put("OPENCASE", sampleOpen);
            server.join();
            deliver();
        }
    }

    // Q/E and the four tabs cycle block shop -> statuses -> cases -> kits, from both pages
    @Test
    public void qeKeysAndTabsCycleTheShopPages() {
        // Each row is {key or -1, x, y, expected page}, where -1 means a click at x, y. Q goes
        // back and E goes forward around the four pages and wraps, so Q on the block shop gives
        // kits. The arrows at x 45 and 655 act like Q and E, and the tabs sit at x 219, 323, 399
        // and 474. Each table leaves out the tab of the page it starts on.
        int q = org.lwjgl.input.Keyboard.KEY_Q, e = org.lwjgl.input.Keyboard.KEY_E;
        // {key or -1, x, y, expected page}
        Object[][] fromShop = {{q, 0, 0, PageKit.class}, {e, 0, 0, PageDonateStatus.class}, {-1, 45, 50, PageKit.class},
                {-1, 655, 50, PageDonateStatus.class}, {-1, 323, 50, PageDonateStatus.class}, {-1, 399, 50, PageCases.class},
                {-1, 474, 50, PageKit.class}};
        Object[][] fromCases = {{q, 0, 0, PageDonateStatus.class}, {e, 0, 0, PageKit.class}, {-1, 45, 50, PageDonateStatus.class},
                {-1, 655, 50, PageKit.class}, {-1, 219, 50, PageBlockShop.class}, {-1, 323, 50, PageDonateStatus.class},
                {-1, 474, 50, PageKit.class}};
        for (Object[][] rows : new Object[][][]{fromShop, fromCases}) {
            for (Object[] row : rows) {
                // A fresh GuiMain is opened for each row, so every row starts on its own page.
                GuiMain gui = open(rows == fromShop ? RegisterPage.shopBlock : RegisterPage.pageCases);
                if ((Integer) row[0] >= 0)
                    key(gui, (Integer) row[0]);
                else
                    click(gui, (Integer) row[1], (Integer) row[2]);
                Class<?> want = (Class<?>) row[3];
                assertTrue(want.getSimpleName() + " by " + row[0] + "/" + row[1], want.isInstance(gui.currentPage));
            }
        }
    }
}
