/*
 * Each test scripts the game server through the test base's `server`. It calls `send` for answers
 * and then `deliver` so the client handles them before the next step. It opens the profile page
 * and clicks or draws at computed screen points. Requests that the client sends pile up in
 * `server.requests`, and `dressedSent` reads and then empties them. Every test's finally block
 * closes the screen and calls `server.join()` and `deliver()`, so the next test starts again from
 * the answers file's JOIN state rather than from the components this test injected.
 */
package com.elvelix.cabinet.client.personalization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.page.PagePersonal;
import com.elvelix.cabinet.client.page.PageProfile;
import com.elvelix.cabinet.client.page.RegisterPage;
import com.elvelix.cabinet.client.personalization.RegisterComponent.PSType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

// Components from the server fill the personalization page; dress sends CHANGEPS, buy BUYPS;
// dressed components are drawn on the player
public class PersonalizationTest extends CabinetTestBase {

    /**
     * The UUID text of the client's player, the same key the client uses for
     * `Personalization.players` and the uuid the "ps" and "psbuy" packets must carry to reach that
     * player.
     */
    private static String me() {
        return mc.field_71439_g.func_110124_au().toString();
    }

    /**
     * The two lists are comma-separated component ids inside NBT strings. `deliver()` runs before
     * returning, so callers can read `Personalization.players` straight away.
     */
    private static void playerData(String dressed, String available) {
        server.send("{type:\"ps\",uuid:\"" + me() + "\",dressed:\"" + dressed + "\",available:\"" + available + "\"}");
        deliver();
    }

    // the sorted "dressed" ids of the one CHANGEPS request sent since the last clear
    private static int[] dressedSent() throws Exception {
        // Exactly one request must be waiting, so callers first clear earlier requests, as the
        // third test does at its start.
        assertEquals(1, server.requests.size());
        String req = server.requests.get(0);
        assertTrue(req, req.startsWith("CHANGEPS "));
        // `substring(9)` skips the 9 characters of "CHANGEPS ". The array is cloned before sorting
        // so the parsed tag is left as it was, and the sort lets callers compare against ascending
        // ids whatever order the client wrote.
        int[] ids = ((NBTTagCompound) JsonToNBT.func_150315_a(req.substring(9))).func_74759_k("dressed").clone();
        Arrays.sort(ids);
        server.requests.clear();
        deliver();
        new ClientUtilsNetwork();
        return ids;
    }

    // x of a type's icon (AVATAR, MASK, HAT, WINGS, PET) in the row at y 80..122
    private static int typeX(PSType t) {
        // The row is centred on the screen middle with 64 px per type. If mWidth were 1400 with
        // five types, ordinal 0 gives 700 - 160 + 0 + 40 = 580, ordinal 1 gives 644, and so on.
        return GuiMain.mWidth / 2 - PSType.values().length * 32 + t.ordinal() * 64 + 40;
    }

    @Test
    public void serverComponentsFillThePageDressBuyAndDraw() throws Exception {
        try {
            // The assertions below show how the server's y names map to client types: AVATAR, PET
            // and MASK keep their names, BODY gives WINGS and HEAD gives HAT.
            server.send("{type:\"ps\",clear:1b,models:[{id:1,m:0,p:40,n:\"T-Avatar\",t:\"cabinet:ps/back0.png\",y:\"AVATAR\"},"
                    + "{id:2,m:3,p:70,n:\"T-Pet\",t:\"\",y:\"PET\"},{id:3,m:5,p:90,n:\"T-Wings\",t:\"ff0000\",y:\"BODY\"},"
                    + "{id:4,m:17,p:30,n:\"T-Hat\",y:\"HEAD\"},{id:5,m:12,p:-20,n:\"T-Mask\",y:\"MASK\"}]}");
            // Wings 3 are worn, hat 4 is owned and mask 5 is not. That is why the hat click below
            // dresses directly while the mask click opens the buy modal.
            playerData("3", "1,3,4");
            PSType[] types = {PSType.AVATAR, PSType.PET, PSType.WINGS, PSType.HAT, PSType.MASK};
            String[] names = {"T-Avatar", "T-Pet", "T-Wings", "T-Hat", "T-Mask"};
            for (int id = 1; id <= 5; id++) {
                IComponent c = RegisterComponent.allcomponents.get(id);
                assertEquals(types[id - 1], c.getType());
                assertEquals(id, c.getId());
                assertEquals(names[id - 1], c.getName());
            }
            PersonPlayer pp = Personalization.players.get(mc.field_71439_g.func_110124_au());
            GuiMain gui = open(RegisterPage.pageProfile);
            assertTrue(((PageProfile) gui.currentPage).subPage instanceof PagePersonal);
            draw(gui, 100, 100);

            // hats: the available hat is the first tile; a click dresses it beside the worn wings
            click(gui, typeX(PSType.HAT), 100);
            click(gui, GuiMain.mWidth / 2 - 8 + 50, 212);
            // The hat joins the already worn wings, so both ids are sent, in ascending order after
            // the sort.
            assertArrayEquals(new int[]{3, 4}, dressedSent());

            // masks: the mask is not owned, a click opens the modal, its button buys it
            click(gui, typeX(PSType.MASK), 100);
            click(gui, GuiMain.mWidth / 2 - 8 + 50, 212);
            PageProfile profile = (PageProfile) RegisterPage.pageProfile;
            assertTrue(gui.showModal);
            assertTrue(profile.currentModal instanceof PagePersonal.ModalPersonal);
            draw(gui, 350, 330);
            // The modal's buy button sits at the screen centre, 102 px below the middle.
            click(gui, GuiMain.mWidth / 2, GuiMain.mHeight / 2 + 102);
            // Only the purchase is sent; the click produces no CHANGEPS request.
            assertEquals(Arrays.asList("BUYPS 5"), server.requests);
            assertFalse(gui.showModal);
            // the server's psbuy answer puts the mask on the player
            server.send("{type:\"psbuy\",uuid:\"" + me() + "\",id:5}");
            deliver();
            assertTrue(pp.components.contains(RegisterComponent.allcomponents.get(5)));

            // one of each type is drawn on the player, the mask last
            playerData("1,2,3,4,5", "1,2,3,4,5");
            assertEquals(5, Personalization.players.get(mc.field_71439_g.func_110124_au()).components.size());
            // Binding 0 first means the texture bound after the render event must come from this
            // render, not from an earlier draw.
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            // Posting this event is what makes the mod's render listener draw the dressed
            // components on the player, with partial ticks 0.5.
            MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Specials.Post(mc.field_71439_g,
                    (RenderPlayer) RenderManager.field_78727_a.func_78713_a(mc.field_71439_g), 0.5F));
            assertEquals("GL error", GL11.GL_NO_ERROR, GL11.glGetError());
            int bound = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            mc.field_71446_o.func_110577_a(new ResourceLocation("cabinet:ps/mask/texture/skeleton_mask.png"));
            // Binding the mask's location again yields the texture id that is already loaded for
            // it. That id equals the binding left by the render only if the mask was drawn last.
            assertEquals("the mask's texture, bound last", GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), bound);
        } finally {
            // Closes the open screen so the next test starts with no GUI.
            mc.func_147108_a(null);
            server.join();
            deliver();
        }
    }

    // a list a little taller than the page's view draws its scroll bar in a window 1100 high
    @Test
    public void aListJustTallerThanTheViewDrawsItsScrollBar() throws Exception {
        // The window height is changed below and restored in the finally block so other tests keep
        // the normal size.
        int height = mc.field_71440_d;
        StringBuilder hats = new StringBuilder();
        // Builds seven hats, ids 11 to 17, with a comma before every entry but the first.
        for (int id = 11; id <= 17; id++)
            hats.append(id > 11 ? "," : "").append("{id:").append(id).append(",m:17,p:30,n:\"H\",y:\"HEAD\"}");
        try {
            server.send("{type:\"ps\",clear:1b,models:[" + hats + "]}");
            deliver();
            mc.field_71440_d = 1100;
            GuiMain gui = open(RegisterPage.pageProfile);
            click(gui, typeX(PSType.HAT), 100);
            // No assertion follows: the test passes when drawing the scroll bar at this height
            // throws nothing.
            draw(gui, 0, 0);
        } finally {
            mc.field_71440_d = height;
            mc.func_147108_a(null);
            server.join();
            deliver();
        }
    }

    @Test
    public void dressingReplacesTheSameTypeUndressingDropsIt() throws Exception {
        try {
            // Resets to the join state and an empty request list so that `dressedSent` sees only
            // this test's CHANGEPS.
            server.join();
            deliver();
            server.requests.clear();
            playerData("2,3", "2,3,6");
            PersonPlayer pp = Personalization.players.get(mc.field_71439_g.func_110124_au());
            // Copies are kept so the checks below can show that dressing changes nothing locally
            // before the server answers.
            List<IComponent> worn = new ArrayList<>(pp.components), owned = new ArrayList<>(pp.available);
            // the Oko pet replaces the worn Blaze pet; the lists wait for the server
            pp.dressed(RegisterComponent.allcomponents.get(6), true);
            assertArrayEquals(new int[]{3, 6}, dressedSent());
            assertEquals(worn, pp.components);
            assertEquals(owned, pp.available);
            pp.dressed(RegisterComponent.allcomponents.get(2), false);
            // Undressing pet 2 leaves only the wings in the request.
            assertArrayEquals(new int[]{3}, dressedSent());
            assertEquals(worn, pp.components);
        } finally {
            server.join();
            deliver();
        }
    }
}
