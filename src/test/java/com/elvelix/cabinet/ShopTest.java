package com.elvelix.cabinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvelix.cabinet.client.CabinetTestBase;
import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.page.PageBlockShop;
import com.elvelix.cabinet.client.page.PageKit;
import com.elvelix.cabinet.client.page.RegisterPage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

// Statuses, kits and the cart, and the rules of the shop's data and requests
public class ShopTest extends CabinetTestBase {

    private static ShopStatus shop() {
        return ClientProxy.instance.mainShop;
    }

    // The server's kits and statuses fill the page; a status opens the modal, whose button buys it
    @Test
    public void statusesFromTheServerOpenAModalThatSendsBuyDonate() throws Exception {
        // Flags use the NBT byte form 1b; prices and colours are plain ints.
        server.send("{type:\"kits\",discount:0,kits:[{name:\"vip\",desc:\"Алмазы\",price:150,color:-12829261,border:1b,"
                + "coord:[84,170,28,28],items:[{item:264,count:8,meta:0}]}]}");
        server.send("{type:\"donate\",discount:10,clear:1b,statuses:[{id:0,name:\"titan\",color:-11141291,price:300,"
                + "coord:[0,0,28,28],description:\"Приваты\\nКоманда /hat\",border:1b,permissions:[{id:0,name:\"Приваты\","
                + "desc:\"до %A% регионов\",enable:1b,minGroup:0,advance:[2]}],kitMain:[{id:\"vip\"}],kitAdd:[]}]}");
        deliver();
        try {
            GuiMain gui = open(RegisterPage.donateStatus);
            draw(gui, 100, 200);
            // Clicks are in GUI units, inside the bounds noted.
            click(gui, 100, 200);                 // the first status: 44..182 x 100..410
            assertTrue(gui.showModal);
            draw(gui, 350, 300);
            click(gui, 350, 300);                 // its buy button: 280..420 x 277..327
            assertEquals(Arrays.asList("BUYDONATE titan"), server.requests);
            deliver();
            assertEquals("Недостаточно средств", ClientProxy.instance.triggers.message);
            // scrolled to its end, the one kit's card row is 269..359; the kit's details start below it, not over it
            xdotool("click", "--repeat", "4", "5");
            gui.func_146269_k();
            draw(gui, 0, 0);
            // The alpha is masked off because pixel returns only 24 bits.
            int details = ColorHelper.GREY.getRGB() & 0xFFFFFF;
            // 285 lies inside the card row 269..359, so the details colour must not show there;
            // 375 lies below it, so it must.
            assertNotEquals(details, pixel(450, 285));
            assertEquals(details, pixel(450, 375));
        } finally {
            server.join();
            deliver();
        }
    }

    // A kit with a price opens the modal, whose button sends BUYKIT (sample kits: legend comes first)
    @Test
    public void aKitOpensTheModalThatSendsBuyKit() throws Exception {
        GuiMain gui = open(RegisterPage.pageKit);
        // a kit with its own logo: drawing it leaves no file open
        File logo = new File(ShopTest.class.getResource("/").toURI().resolve("assets/cabinet/icon/kits/legend.png"));
        logo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", logo);
        try {
            draw(gui, 0, 0);
            // /proc/self/fd lists this process's open descriptors (Linux only). Twenty redraws may
            // add fewer than 10, so a stream left open on each draw would fail, while a few
            // descriptors opened elsewhere are tolerated.
            int open = new File("/proc/self/fd").list().length;
            for (int i = 0; i < 20; i++)
                draw(gui, 0, 0);
            assertTrue(new File("/proc/self/fd").list().length - open < 10);
        } finally {
            logo.delete();
        }
        click(gui, 100, 150);                     // the first kit: 56..194 x 100..258
        assertTrue(gui.showModal);
        draw(gui, 350, 280);
        click(gui, 350, 280);                     // the buy line, 200 (or 222 when the inventory is full) below the modal's top
        assertEquals(Arrays.asList("BUYKIT legend"), server.requests);
    }

    // The server's cart; an item is taken with GETFROMCARTITEM, a kit with GETKITFROMCART; links
    @Test
    public void cartFromTheServerTakesItemsAndKitsAndLinksToTheShops() {
        server.send("{type:\"cart\",items:[{id:31,item:264,count:3,meta:0}],kits:[{id:41,name:\"vip\"}]}");
        deliver();
        try {
            assertEquals(31, CartPlayer.items.get(0).id);
            assertEquals("vip", CartPlayer.kits.get(0).kit.name);
            GuiMain gui = open(RegisterPage.pageCart);
            draw(gui, 80, 160);
            click(gui, 80, 160);                  // the item: 53..107 x 140..194
            deliver();
            new ClientUtilsNetwork();
            click(gui, 100, 300);                 // the kit: 53..167 x 250..364
            assertEquals(Arrays.asList("GETFROMCARTITEM 31", "GETKITFROMCART 41"), server.requests);
            click(gui, 575, 118);                 // "Перейти в магазин"
            assertTrue(gui.currentPage instanceof PageBlockShop);
            gui = open(RegisterPage.pageCart);
            draw(gui, 0, 0);
            click(gui, 585, 228);                 // "Купить наборы"
            assertTrue(gui.currentPage instanceof PageKit);
        } finally {
            server.join();
            deliver();
        }
    }

    // A request reaches the server as its action and its arguments
    @Test
    public void requestBytesReadBackAsActionAndArguments() {
        ClientUtilsNetwork.instance.requestBuyShopBlock(7, 32);
        // The request arrives as text: the action, then its arguments separated by spaces.
        assertEquals(Arrays.asList("BUYITEM 7 32"), server.requests);
    }

    // Kits and cases: the named ones first in their order, then the rest as the server sent them;
    // statuses: "clear" empties the list, without it they are added, "last" reverses them by id
    @Test
    public void answersSortKitsCasesAndStatuses() {
        try {
            server.send("{type:\"kits\",kits:[{name:\"start\"},{name:\"vip\"},{name:\"x\"},{name:\"premium\"},"
                    + "{name:\"legend\"},{name:\"deluxe\"}]}");
            server.send("{type:\"cases\",cases:[{id:\"blue\"},{id:\"anime\"},{id:\"gold\"},{id:\"pink\"},"
                    + "{id:\"red\"},{id:\"zz\"},{id:\"purple\"}]}");
            server.send("{type:\"donate\",clear:1b,statuses:[" + status(0, "a") + "," + status(1, "b") + "]}");
            server.send("{type:\"donate\",last:1b,statuses:[" + status(2, "c") + "]}");
            deliver();
            List<String> names = new ArrayList<>();
            for (ShopStatus.Kit k : shop().kits)
                names.add(k.name);
            // Named kits come first in their fixed order (legend, deluxe, premium, vip, start),
            // then the unnamed x.
            assertEquals(Arrays.asList("legend", "deluxe", "premium", "vip", "start", "x"), names);
            names.clear();
            for (ShopStatus.Case c : shop().cases)
                names.add(c.id);
            // The named cases come in their fixed order, and the unknown zz goes last.
            assertEquals(Arrays.asList("gold", "red", "pink", "purple", "blue", "anime", "zz"), names);
            names.clear();
            for (ShopStatus.DonateStatus s : shop().statuses)
                names.add(s.name);
            // clear gives a, b; the next answer has no clear, so c is appended to give a, b, c;
            // last then reverses by id to c, b, a.
            assertEquals(Arrays.asList("c", "b", "a"), names);
            server.send("{type:\"donate\",clear:1b,statuses:[" + status(0, "d") + "]}");
            deliver();
            // clear replaces all three statuses with the single new one.
            assertEquals(1, shop().statuses.size());
            assertEquals("d", shop().statuses.get(0).name);
        } finally {
            server.join();
            deliver();
        }
    }

    // the colour at a GUI point of the frame just drawn (twice the GUI's pixels, rows from the bottom)
    private static int pixel(int x, int y) {
        ByteBuffer rgb = BufferUtils.createByteBuffer(4);
        // The screen has twice the GUI's pixels and GL rows count from the bottom: with a display
        // height H, GUI y 285 reads row H - 1 - 570.
        GL11.glReadPixels(x * 2, mc.field_71440_d - 1 - y * 2, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgb);
        // Java bytes are signed, so each one is masked with 255 before shifting; the alpha byte is
        // dropped.
        return (rgb.get(0) & 255) << 16 | (rgb.get(1) & 255) << 8 | rgb.get(2) & 255;
    }

    private static String status(int id, String name) {
        // A status with only the fields these tests need, and an empty description.
        return "{id:" + id + ",name:\"" + name + "\",price:1,coord:[0,0,28,28],description:\"\"}";
    }
}
