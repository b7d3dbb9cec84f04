/*
 * Pushes a blocks answer, opens the block shop and buys through the count modal, checking that the
 * count reaches the BUYITEM request. The modal catches Q and Esc, so the page stays. Clicks use
 * CasesPageTest.clickAt on rects that the page itself reports, so they follow its layout.
 * server.join() in finally runs even when an assert fails.
 */
package com.elvelix.cabinet.client.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.GuiMain;

import org.lwjgl.input.Keyboard;
import org.junit.Test;

// The server's blocks fill the page; an item, a count and "buy" send BUYITEM with that count
public class BlockShopPageTest extends CabinetTestBase {

    @Test
    public void pickAnItemAndACountThenBuy() {
        try {
            server.send("{type:\"blocks\",discount:25,items:[{id:31,item:1,count:64,meta:0,price:100},"
                    + "{id:32,item:264,count:1,meta:0,price:40}]}");
            deliver();
            assertEquals(25, ClientProxy.instance.blocks.discount);
            assertEquals(2, ClientProxy.instance.blocks.items.size());
            GuiMain gui = open(RegisterPage.shopBlock);
            PageBlockShop page = (PageBlockShop) gui.currentPage;
            draw(gui, 100, 150);

            // Cell 1 is the second item, id 32, and the modal opens with a count of 1.
            CasesPageTest.clickAt(gui, page.getCellRect(1));
            assertTrue(gui.showModal);
            assertEquals(32, page.inModal.id);
            assertEquals(1, page.count);
            key(gui, Keyboard.KEY_Q); // the modal keeps the page
            assertSame(page, gui.currentPage);
            // -16 at 1 stays at 1; then +16, +16, -1, -1
            for (int b : new int[]{0, 3, 3, 1, 1})
                CasesPageTest.clickAt(gui, PageBlockShop.getModalButton(b));
            // The count stays at 1, then goes to 17, 33, 32 and 31.
            assertEquals(31, page.count);
            draw(gui, 350, 250);
            CasesPageTest.clickAt(gui, PageBlockShop.getModalButton(4));
            // The request holds the entry id 32, not the item 264, followed by the count 31.
            assertEquals("BUYITEM 32 31", server.requests.get(0));
            deliver();
            key(gui, 1); // Esc closes the modal, the page stays
            assertFalse(gui.showModal);
            assertSame(page, gui.currentPage);
        } finally {
            server.join();
            deliver();
        }
    }

    @Test
    public void modNamesReplaceKnownModIdsOnly() {
        assertEquals("Forge Mod Loader", PageBlockShop.replaceModNameKey("FML"));
        // An unknown id comes back unchanged.
        assertEquals("nosuchmod", PageBlockShop.replaceModNameKey("nosuchmod"));
    }
}
