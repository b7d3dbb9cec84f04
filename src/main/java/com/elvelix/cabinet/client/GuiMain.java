/*
 * Shows a full-screen menu that hosts one IPage at a time and draws a shared top bar of buttons
 * around it. The constructors and changePage get the page through getInstance, rebuild the button
 * list and recompute the layout. updateSize turns the window's pixel size into a logical layout
 * size and the static scaleX/scaleY. Every render and mouse path divides by these through
 * getMX/getMY before handing coordinates on. Input and render overrides do the inherited handling
 * first and then forward to the current page. Top-bar clicks go through pressGuiPtn, and showModal
 * shuts off top-bar hover and clicks.
 */
package com.elvelix.cabinet.client;

import com.elvelix.cabinet.client.page.IButton;
import com.elvelix.cabinet.client.page.IPage;
import com.elvelix.cabinet.client.page.MainPage;
import com.elvelix.cabinet.client.page.PageBattlePass;
import com.elvelix.cabinet.client.page.RegisterPage;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Color;
import java.awt.Desktop;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.math.NumberUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiMain extends GuiScreen {
    /**
     * The page that every render and input override forwards to. Only the constructors and
     * changePage replace it, and each time through getInstance(this).
     */
    public IPage currentPage;
    /**
     * Logical layout size, static and so shared by all instances and by the nested button classes.
     * updateSize overwrites it, and the right-anchored top-bar buttons take their x from mWidth.
     */
    public static int mWidth = 960, mHeight = 468;
    public static float mWidthF = 960F, mHeightF = 468.5F;
    /**
     * While true, top-bar buttons draw no hover outline and ignore clicks, and a window resize
     * closes an open battle-pass modal.
     */
    public boolean showModal = false;
    /**
     * The player's own GUI-scale option, saved on the first call of the resolution override. -1
     * means nothing has been saved yet, and it is restored and reset to -1 when the screen closes.
     */
    public int preScale = -1;
    public static ResourceLocation locHUD = new ResourceLocation("cabinet", "icon/hud.png");
    /**
     * Holds the top-bar buttons plus any the page adds in its initButton. It is cleared and
     * rebuilt on every page change and resize, so a button keeps no state across those.
     */
    public ArrayList<IButton> btns = new ArrayList<>();
    /**
     * Kept so getUpdateBalance can resize, move and relabel the two balance buttons after they are
     * created.
     */
    GuiBtn coins, stream;
    /**
     * Window pixel size at the last layout pass. The update override compares it with the current
     * size to detect a resize.
     */
    private int startWidth, startHeight;

    /**
     * Opens on the main page. initButton runs before updateSize, and updateSize then clears and
     * rebuilds the buttons, so the final buttons use the freshly computed mWidth.
     */
    public GuiMain() {
        currentPage = RegisterPage.main.getInstance(this);
        initButton();
        updateSize();
        startWidth = Minecraft.func_71410_x().field_71443_c;
        startHeight = Minecraft.func_71410_x().field_71440_d;
    }

    /**
     * Opens on the given page. Unlike the default constructor, it stores the client instance in
     * the inherited field before the page instance is created.
     */
    public GuiMain(IPage page) {
        field_146297_k = Minecraft.func_71410_x();
        currentPage = page.getInstance(this);
        initButton();
        updateSize();
        startWidth = Minecraft.func_71410_x().field_71443_c;
        startHeight = Minecraft.func_71410_x().field_71440_d;
    }

    /**
     * Swaps the page, then rebuilds the buttons twice: once here and once inside updateSize.
     * updateSize also calls the new page's changeSize.
     */
    public void changePage(IPage page)
    {
        currentPage = page.getInstance(this);
        btns.clear();
        initButton();
        updateSize();
        startWidth = Minecraft.func_71410_x().field_71443_c;
        startHeight = Minecraft.func_71410_x().field_71440_d;
    }

    @Override
    public void func_146280_a(Minecraft mc, int x, int y)
    {
        // Force GUI scale 2 while this screen is open; the player's own scale is saved once and restored on close
        if (preScale < 0) preScale = mc.field_71474_y.field_74335_Z;
        mc.field_71474_y.field_74335_Z = 2;
        // The resolution is computed after the option is forced to 2, so the width and height
        // passed to super are the scale-2 values, for example 1920x1080 becomes 960x540.
        ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        super.func_146280_a(mc, resolution.func_78326_a(), resolution.func_78328_b());
    }

    /**
     * The logical width is half the window width, with a floor of 700. For example, w=1920 gives
     * mWidth 960 and scaleX 1, while w=1280 gives mWidth 700 and scaleX 0.914, so 700*0.914 is
     * about 640, the scale-2 width. scaleX is clamped at 0.46: w=600 would give 0.43. scaleY has
     * no floor: h=720 gives mHeight 465 and scaleY 0.774.
     */
    public void updateSize()
    {
        int w = Minecraft.func_71410_x().field_71443_c;
        int h = Minecraft.func_71410_x().field_71440_d;
        if (w >= 1400)
        {
            mWidth = w / 2;
            scaleX = 1.0F;
        }
        else
        {
            mWidth = 700;
            scaleX = Math.max(w / 1400.0F, 0.46F);
        }
        if (h >= 930)
        {
            mHeight = h / 2;
            scaleY = 1.0F;
        }
        else
        {
            mHeight = 465;
            scaleY = h / 930.0F;
        }
        // Recording the size here keeps the update override from calling updateSize again on the
        // next frame.
        startWidth = w;
        startHeight = h;
        // Rebuilt because the balance, profile and page buttons take their positions from the new
        // mWidth.
        btns.clear();
        initButton();
        if (currentPage != null) currentPage.changeSize();
        // A resize while the battle-pass modal is open closes that modal through the page's
        // onGuiClosed.
        if (currentPage instanceof PageBattlePass && showModal && ((PageBattlePass)currentPage).modal instanceof PageBattlePass.ModalBattlePass)
        {
            ((PageBattlePass)currentPage).onGuiClosed(this);
        }
    }

    /**
     * Plays the sound cabinet:roulette.<name> through the client's sound handler with a 1.0F
     * argument.
     */
    public static void playSound(String name)
    {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("cabinet:roulette." + name), 1.0F));
    }

    /**
     * A balance of "..." is shown as it is. Any other value is parsed with NumberUtils.toInt,
     * which yields 0 when the text is not a number, and then grouped by getTrueInt. Each width is
     * the text width plus 32 for the icon. The coin button ends at mWidth-122, just left of the
     * profile button at mWidth-120. The stream button ends 2 units left of the coin button: with
     * mWidth 960 and a 30-unit text, wCoin=62 and stXCoin=776.
     */
    public void getUpdateBalance()
    {
        Minecraft mc = Minecraft.func_71410_x();
        String coins = "§6" + (ClientProxy.instance.balanceCoins.equals("...") ? ClientProxy.instance.balanceCoins : getTrueInt(NumberUtils.toInt(ClientProxy.instance.balanceCoins)));
        int wCoin = mc.field_71466_p.func_78256_a(coins) + 32;
        int stXCoin = mWidth - 122 - wCoin;
        String stream = "§a" + (ClientProxy.instance.balanceStream.equals("...") ? ClientProxy.instance.balanceStream : getTrueInt(NumberUtils.toInt(ClientProxy.instance.balanceStream))) + " стр.";
        int wStream = mc.field_71466_p.func_78256_a(stream) + 32;
        int stXStream = mWidth - 124 - wCoin - wStream;
        this.coins.changeW(wCoin);
        this.coins.changeX(stXCoin);
        this.coins.changeText(coins);

        this.stream.changeW(wStream);
        this.stream.changeX(stXStream);
        this.stream.changeText(stream);
    }

    /**
     * Ids 0 to 4 are the fixed top bar that pressGuiPtn handles itself. On the main page the first
     * button is the wider "return to game" button, and elsewhere a narrower "back" button shifts
     * the cart button left.
     */
    public void initButton()
    {
        if (currentPage instanceof MainPage)
        {
            btns.add(new GuiBtn(0, 2, 25, 10, 130, 20, new int[]{0, 0, 14, 14}, "Вернуться к игре", 2));
            btns.add(new GuiBtn(1, 0, 157, 10, 95, 20, new int[]{14, 0, 13, 15}, "Мои покупки", 2));
        }
        else
        {
            btns.add(new GuiBtn(0, 2, 25, 10, 60, 20, new int[]{0, 0, 14, 14}, "Назад", 2));
            btns.add(new GuiBtn(1, 0, 87, 10, 95, 20, new int[]{14, 0, 13, 15}, "Мои покупки", 2));
        }
        // These positions and labels are placeholders. getUpdateBalance, called a few lines below,
        // replaces the width, x and text of both balance buttons.
        btns.add(stream = new GuiBtn(2, 0, mWidth - 244, 10, 60, 20, new int[]{0}, "§a0 стр.", 2));
        btns.add(coins = new GuiBtn(3, 1, mWidth - 182, 10, 60, 20, new int[]{1}, "§65 000", 2));
        btns.add(new GuiBtn(4, 1, mWidth - 120, 10, 95, 20, new int[]{59, 0, 16, 16}, "Мой профиль", 2));
        getUpdateBalance();
        // The page adds its own buttons after the five fixed ones. The id-999 button is appended
        // last, 10 units right of the cart button: 157+95+10=262 on the main page, 87+95+10=192
        // elsewhere.
        currentPage.initButton(btns, this);
        if (currentPage instanceof MainPage)
            btns.add(new BtnBP(999, 0, 262, 10, 95, 20, "Stream Pass"));
        else
            btns.add(new BtnBP(999, 0, 192, 10, 95, 20, "Stream Pass"));
    }

    /**
     * Draws the page under the layout scale. A page exception is printed and swallowed, so the
     * matrix is still popped and the frame carries on.
     */
    private void renderPage(int x, int y, float ticks)
    {
        GL11.glPushMatrix();
        GL11.glScalef(scaleX, scaleY, 1);
        try
        {
            GL11.glColor4f(1, 1, 1, 1F);
            currentPage.drawScreen(x, y, ticks, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        GL11.glPopMatrix();
    }

    /**
     * The page's priority decides when it is drawn. -2 draws before the background call and -1
     * after it, both with raw mouse coordinates. 0 draws after the inherited render, and 1 or more
     * draws above the top-bar buttons, both with scaled coordinates. Values below -2 match no
     * branch, so the page is not drawn. The font's unicode flag is saved, turned off for the whole
     * render and restored at the end.
     */
    @Override
    public void func_73863_a(int x, int y, float ticks)
    {
        int priority = currentPage.getPriorityRender();
        boolean uni = Minecraft.func_71410_x().field_71466_p.func_82883_a();
        Minecraft.func_71410_x().field_71466_p.func_78264_a(false);
        if (priority == -2)
        {
            renderPage(x, y, ticks);
        }
        this.func_146276_q_();
        if (priority == -1)
        {
            renderPage(x, y, ticks);
        }
        super.func_73863_a(x, y, ticks);
        if (priority == 0)
        {
            renderPage(getMX(x), getMY(y), ticks);
        }
        // Each button gets its own scaled matrix and colour reset, so a button cannot leave GL
        // state behind for the next one.
        for (IButton gb : btns)
        {
            GL11.glPushMatrix();
            GL11.glScalef(scaleX, scaleY, 1);
            GL11.glColor4f(1, 1, 1, 1F);
            gb.onRender(this, getMX(x), getMY(y));
            GL11.glPopMatrix();
        }
        if (priority >= 1)
        {
            renderPage(getMX(x), getMY(y), ticks);
        }
        Minecraft.func_71410_x().field_71466_p.func_78264_a(uni);
    }


    /**
     * Forwards mouse release or movement to the page in layout coordinates.
     */
    @Override
    protected void func_146286_b(int x, int y, int type)
    {
        super.func_146286_b(x, y, type);
        currentPage.mouseMovedOrUp(getMX(x), getMY(y), type, this);
    }

    /**
     * Forwards drag events to the page in layout coordinates.
     */
    @Override
    protected void func_146273_a(int x, int y, int type, long timeSinceClick)
    {
        super.func_146273_a(x, y, type, timeSinceClick);
        currentPage.mouseClickMove(getMX(x), getMY(y), type, timeSinceClick);
    }

    /**
     * Turns screen GUI coordinates into layout coordinates by dividing by the scale and flooring.
     * For example, x=300 with scaleX 0.75 gives 400.
     */
    public static int getMX(int x)
    {
        return MathHelper.func_76141_d(x / scaleX);
    }

    public static int getMY(int y)
    {
        return MathHelper.func_76141_d(y / scaleY);
    }

    /**
     * Static like mWidth, so every instance and the nested buttons share the scale that the last
     * updateSize computed. It is 1 until updateSize first runs.
     */
    public static float scaleX = 1, scaleY = 1;

    /**
     * Draws a border of thickness size outside the rectangle. The top and bottom strips are always
     * drawn. type 0 adds both sides, 2 only the left side and 1 only the right side. The strips
     * span x to x+w only, so the corners stay empty.
     */
    public static void drawOutWrapper(int x, int y, int w, int h, int size, int z, Color c, int type)
    {
        RenderHelper.drawGradientRect(x, y - size, z, x + w, y, c.getRGB(), c.getRGB());
        if (type == 0 || type == 2) RenderHelper.drawGradientRect(x - size, y, z, x, y + h, c.getRGB(), c.getRGB());
        if (type == 0 || type == 1) RenderHelper.drawGradientRect(x + w, y, z, x + w + size, y + h, c.getRGB(), c.getRGB());
        RenderHelper.drawGradientRect(x, y + h, z, x + w, y + h + size, c.getRGB(), c.getRGB());
    }

    /**
     * Same side rules as drawOutWrapper, but the strips lie inside the rectangle, so the border
     * eats size units of its area.
     */
    public static void drawInWrapper(int x, int y, int w, int h, int size, int z, Color c, int type)
    {
        RenderHelper.drawGradientRect(x, y, z, x + w, y + size, c.getRGB(), c.getRGB());
        if (type == 0 || type == 2) RenderHelper.drawGradientRect(x, y, z, x + size, y + h, c.getRGB(), c.getRGB());
        if (type == 0 || type == 1) RenderHelper.drawGradientRect(x + w - size, y, z, x + w, y + h, c.getRGB(), c.getRGB());
        RenderHelper.drawGradientRect(x, y + h - size, z, x + w, y + h, c.getRGB(), c.getRGB());
    }

    /**
     * Returns the list size, which is the index the next added button would take. Called during
     * the page's initButton before the page adds anything, it returns 5, and pressGuiPtn routes
     * ids above 4 to the page.
     */
    public int getNextFreeIdBtn()
    {
        return btns.size();
    }

    /**
     * Lets the inherited keyboard handling run, then forwards it to the page.
     */
    @Override
    public void func_146282_l()
    {
        super.func_146282_l();
        currentPage.handleKeyboardInput(this);
    }

    /**
     * Gives the page the inherited button list after the inherited initialisation has run.
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        currentPage.initGui(field_146292_n, this);
    }

    /**
     * Escape first asks the page's onGuiClosed, and a false result swallows the key. Off the main
     * page, an accepted Escape returns to the main page instead of reaching the inherited handler.
     * Only on the main page does Escape go on to super and keyTyped.
     */
    @Override
    protected void func_73869_a(char chars, int keyInd)
    {
        if (keyInd == Keyboard.KEY_ESCAPE) if (!currentPage.onGuiClosed(this)) return;
        if (keyInd == Keyboard.KEY_ESCAPE && !(currentPage instanceof MainPage))
        {
            changePage(RegisterPage.main);
            return;
        }
        super.func_73869_a(chars, keyInd);
        currentPage.keyTyped(chars, keyInd, this);
    }

    /**
     * Forwards mouse input to the page after the inherited handling.
     */
    @Override
    public void func_146274_d()
    {
        super.func_146274_d();
        currentPage.handleMouseInput(this);
    }

    /**
     * After the page updates, a window size that differs from the last layout triggers updateSize,
     * which rebuilds the buttons and calls the page's changeSize.
     */
    @Override
    public void func_73876_c()
    {
        super.func_73876_c();
        currentPage.updateScreen(this);
        if (field_146297_k.field_71443_c != startWidth || field_146297_k.field_71440_d != startHeight)
            updateSize();
    }

    /**
     * The page's onGuiClosed result is ignored here. The saved GUI scale is written back, and
     * preScale is set to -1 so the next opening saves the option again.
     */
    @Override
    public void func_146281_b()
    {
        super.func_146281_b();
        currentPage.onGuiClosed(this);
        Minecraft.func_71410_x().field_71474_y.field_74335_Z = preScale;
        preScale = -1;
    }

    /**
     * Forwards inherited button actions to the page after the inherited handling.
     */
    @Override
    protected void func_146284_a(GuiButton btn)
    {
        super.func_146284_a(btn);
        currentPage.actionPerformed(btn, this);
    }

    /**
     * Top-bar buttons get the click first unless a modal is open. The first button whose rectangle
     * holds the point takes the click, and the page never sees it. Exceptions from the page's
     * mouseClicked are printed and swallowed.
     */
    @Override
    protected void func_73864_a(int x, int y, int btnType)
    {
        super.func_73864_a(x, y, btnType);
        if (!showModal)
        {
            for (IButton gb : btns)
            {
                if (gb.onClick(this, getMX(x), getMY(y)))
                {
                    return;
                }
            }
        }
        try
        {
            currentPage.mouseClicked(getMX(x), getMY(y), btnType, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ids above 4, other than 999, belong to the page. On the main page, id 0 passes null to the
     * client and has no return, so it falls through the later checks, none of which match 0.
     */
    public void pressGuiPtn(int id)
    {
        if (id > 4 && id != 999)
        {
            currentPage.pressGuiPtn(id, this);
        }
        else
        {
            if (id == 0 && currentPage instanceof MainPage)
            {
                field_146297_k.func_147108_a(null);
            }
            else if (id == 0)
            {
                changePage(RegisterPage.main);
                return;
            }
            // The cart button always swaps to the cart page.
            if (id == 1)
            {
                changePage(RegisterPage.pageCart);
                return;
            }
            // Ids 2 and 3 open a page in the system browser, and only when Desktop is supported.
            // Any failure is swallowed and the menu stays as it was.
            if (id == 2 || id == 3)
            {
                try
                {
                    if (Desktop.isDesktopSupported())
                    {
                        Desktop.getDesktop().browse(new URI(id == 2 ? "https://shop.example/pay" : id == 3 ? "https://shop.example/cabinet" : "https://shop.example/user/" + field_146297_k.field_71439_g.func_70005_c_()));
                    }
                }
                catch (Exception e)
                {

                }
                return;
            }
            // Ids 4 and 999 both open pagePlug.
            if (id == 4)
            {
                changePage(RegisterPage.pagePlug);
                return;
            }
            if (id == 999)
            {
                changePage(RegisterPage.pagePlug);
            }
        }
    }

    // Formats the number with a space between groups of three digits
    public static String getTrueInt(int i)
    {
        // Digits are appended in reverse. A space goes in after lengths 3, 7 and 11, that is three
        // digits plus each earlier space, and reversing gives the grouping. For example, 1234567
        // becomes "765 432 1" and then "1 234 567". When the digit count is a multiple of 3, the
        // reversed text starts with a space that is cut off: 123456 gives " 123 456" and then "123
        // 456".
        StringBuilder sb = new StringBuilder();
        char[] chars = String.valueOf(i).toCharArray();
        for (int k = chars.length - 1; k >= 0; k--)
        {
            sb.append(chars[k]);
            if (sb.length() == 3 || sb.length() == 7 || sb.length() == 11)
            {
                sb.append(" ");
            }
        }
        String f =sb.reverse().toString();
        if(f.toCharArray()[0] == ' ')
            f = f.substring(1, f.length());
        return f;
    }

    public boolean func_73868_f()
    {
        return false;
    }

    /**
     * A rectangular top-bar or card button. cPic selects the picture. A single value 0 or 1 draws
     * the stream or coin icon, and a single value of 100 or more selects a card layout. Four
     * values are u, v, width and height in the HUD texture. A click inside the rectangle calls
     * pressGuiPtn with the id.
     */
    public static class GuiBtn implements IButton
    {
        /**
         * type only selects which sides drawOutWrapper draws for the normal border, and size is
         * that border's thickness.
         */
        private int x, y, w, h, size, type;
        private final int[] cPic;
        private String text;
        private final Color clrMain, clrBorder;
        public final int id;
        private Color clrText = ColorHelper.WHITE;
        /**
         * skipAllRender draws nothing. skipRender drops the body and border. skipDefWrapper drops
         * only the border. skipWrapper drops the hover outline.
         */
        private boolean skipRender = false, skipWrapper = false, skipAllRender = false, skipDefWrapper = false;
        /**
         * shift is the vertical offset of the hover outline. It starts at floor(-2.5*size), for
         * example -5 for size 2, and rises by 1 each render while hovered, so the outline slides
         * down over five frames.
         */
        private int defZ = 1, cd = 0, shift = -5;
        private ModelBiped model = new ModelBiped();

        public GuiBtn(int id, int type, int x, int y, int w, int h, int[] cPic, String text, int size)
        {
            this.id = id;
            this.type = type;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.cPic = cPic;
            this.text = text;
            this.clrBorder = ColorHelper.DARK_PANEL;
            this.size = size;
            this.shift = MathHelper.func_76128_c(-2.5D * size);
            this.clrMain = ColorHelper.TRANSLUCENT_BLACK;
        }

        public GuiBtn(int id, int type, int x, int y, int w, int h, int[] cPic, String text, Color clrBorder, int size, Color clrMain)
        {
            this.id = id;
            this.type =type;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.cPic = cPic;
            this.text = text;
            this.clrBorder = clrBorder;
            this.size = size;
            this.shift = MathHelper.func_76128_c(-2.5D * size);
            model.field_78116_c.field_78796_g = -0.55F;
            model.field_78116_c.field_78795_f = 0.45F;
            model.field_78116_c.field_78808_h = -0.25F;
            this.clrMain = clrMain;
        }

        public void changeX(int x)
        {
            this.x = x;
        }

        public void changeW(int w)
        {
            this.w = w;
        }

        public void changeText(String text)
        {
            this.text = text;
        }

        public GuiBtn changeClrText(Color clr)
        {
            this.clrText = clr;
            return this;
        }

        public GuiBtn skipRender()
        {
            this.skipRender = true;
            return this;
        }

        public GuiBtn skipWrapper()
        {
            this.skipWrapper = true;
            return this;
        }

        public GuiBtn skipAllRender()
        {
            this.skipAllRender = true;
            return this;
        }

        public GuiBtn skipDefWrapper()
        {
            this.skipDefWrapper = true;
            return this;
        }

        public GuiBtn changeDefZ(int z)
        {
            this.defZ = z;
            return this;
        }

        private int scissorX(int i)
        {
            return MathHelper.func_76141_d(i * 2 * GuiMain.scaleX);
        }

        private int scissorY(int i)
        {
            return MathHelper.func_76141_d(i * 2 * GuiMain.scaleY);
        }

        /**
         * Draws in this order: body, border, hover outline, icon, then either the card content or
         * the plain label. The coordinates are already in layout units.
         */
        @Override
        public void onRender(GuiScreen gs, int mx, int my)
        {
            if (skipAllRender) return;
            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            if (!skipRender)
            {
                GL11.glColor4f(1, 1, 1, 1);
                RenderHelper.drawGradientRect(x, y, defZ, x + w, y + h, clrMain.getRGB(), clrMain.getRGB());
                GL11.glColor4f(1, 1, 1, 1);
                if (!skipDefWrapper)
                {
                    GL11.glColor4f(1, 1, 1, 1);
                    GuiMain.drawOutWrapper(x, y, w, h, size, defZ, clrBorder, type);
                    GL11.glColor4f(1, 1, 1, 1);
                }
            }
            GL11.glColor4f(1, 1, 1, 1);
            // The hover test includes the edges, the same as onClick.
            boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + h;
            if (!skipWrapper)
            {
                if (((GuiMain)gs).showModal)
                {
                    hover = false;
                }
                if (hover)
                {
                    if (shift < 0)
                    {
                        this.cd = 2;
                        shift++;
                    }
                    GuiMain.drawOutWrapper(x, y + shift, w, h, size, defZ + 10, ColorHelper.WHITE, 0);
                }
                else if (shift != -5) shift = MathHelper.func_76128_c(-2.5D * size);
            }
            GL11.glColor4f(1, 1, 1, 1);
            // The HUD texture is bound before the icon, because the single-value icons and the
            // four-value rectangles all read from it.
            Minecraft.func_71410_x().func_110434_K().func_110577_a(locHUD);
            // Single values other than 0 and 1 draw no icon here. For four-value pictures the icon
            // sits 3 units down for ids 0 and 2 and 2 units down otherwise.
            if (cPic.length == 1){
                switch (cPic[0]){
                    case 0:
                        RenderHelper.drawStreams(x + 5, y + 3, 1f, defZ);
                        break;
                    case 1:
                        RenderHelper.drawCoins(x + 5, y + 2, 1f, defZ);
                        break;
                }
            }
            else RenderHelper.drawTexturedModalRect(x + 7, y + (id != 2 && id != 0 ? 2 : 3), defZ, cPic[0], cPic[1], cPic[2], cPic[3]);
            GL11.glColor4f(1, 1, 1, 1);
            if (cPic.length == 1 && cPic[0] >= 100)
            {
                GL11.glColor4f(1, 1, 1, 1);
                // The discount comes from a different store field for each code: 100, 101, 102,
                // and 103 or higher. The red badge centred over the top edge only appears for
                // codes up to 103 with a discount above 0.
                int discount = cPic[0] == 100 ? ClientProxy.instance.blocks.discount :cPic[0] == 101 ? ClientProxy.instance.mainShop.discountStatus :cPic[0] == 102 ? ClientProxy.instance.mainShop.discountCase :ClientProxy.instance.mainShop.discountKit;
                if (cPic[0] <= 103 && discount > 0)
                {
                    String s1 = "Скидка " + discount + "%";
                    int wc = Minecraft.func_71410_x().field_71466_p.func_78256_a(s1) / 2, cx = x + w / 2;
                    RenderHelper.drawGradientRect(cx - wc - 3, y - 6, 21, cx + wc + 6, y + 6, ColorHelper.BADGE_SHADOW.getRGB(), ColorHelper.BADGE_SHADOW.getRGB());
                    RenderHelper.drawGradientRect(cx - wc - 4, y - 8, 21, cx + wc + 4, y + 4, ColorHelper.LIGHT_RED.getRGB(), ColorHelper.LIGHT_RED.getRGB());
                    RenderHelper.drawStringWithZAndShadow(cx - wc, y - 6, s1, ColorHelper.WHITE, 22, 1f,1f);
                }
                switch (cPic[0])
                {
                    case 100:
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 113:
                    case 122:
                    {
                        GL11.glPushMatrix();
                        GL11.glColor4f(1, 1, 1, 1);
                        gs.field_146297_k.func_110434_K().func_110577_a(locHUD);
                        GL11.glScalef(4, 4, 1);
                        // Holds the x offset, u, v, width and height of the card icon. Positions
                        // are divided by 4 because the matrix is scaled by 4, so for example x+24
                        // is drawn at (x+24)/4.
                        double[] cc = cPic[0] == 100 ? new double[] {24, 76, 0, 16, 16} : cPic[0] == 101 ? new double[] {24, 93, 0, 15, 16} : cPic[0] == 102 ? new double[] {22, 109, 0, 16, 16} : cPic[0] == 103 ? new double[] {27, 126, 0, 14, 16} : cPic[0] == 104 ? new double[] {24, 141, 0, 16, 16} : cPic[0] == 113 ? new double[] {26, 0, 154, 16, 16} : new double[] {24, 0, 49, 16, 16};
                        RenderHelper.drawTexturedModalRectD((x + cc[0]) / 4D, (y + 12D) / 4D, 3, cc[1], cc[2], cc[3], cc[4]);
                        GL11.glPopMatrix();
                        // The label splits on ";" into lines, each centred on x+55 at scale 1.6
                        // and 18 units apart. A label with no ";" is drawn 9 units lower, so a
                        // single line sits midway between where two lines would go. For example, a
                        // 50-unit line scales to 80 and starts at x+15.
                        String[] strs = this.text.split(";");
                        int ind = 0;
                        boolean b = text.contains(";");
                        for (String s : strs)
                        {
                            int w = MathHelper.func_76141_d(gs.field_146297_k.field_71466_p.func_78256_a(s) * 1.6f);
                            RenderHelper.drawStringWithZAndShadow(x + 55 - (w / 2), y + 86 + (b ? 0 : 9) + ind * 18, s, clrText, 3, 1.6F, 1.6F);
                            ind++;
                        }
                        if (hover)
                        {
                            // Codes map to tooltip rows: 101 to 0, 100 to 1, 102 to 2, 103 to 3,
                            // 113 to 4, 104 to 5 and 122 to 9. The tooltip flips side once the
                            // pointer passes the middle of the layout.
                            List<String> tt = Arrays.asList(MainPage.toolTip[cPic[0] == 101 ? 0 : cPic[0] == 100 ? 1 : cPic[0] == 102 ? 2 : cPic[0] == 103 ? 3 : cPic[0] == 113 ? 4 : cPic[0] == 104 ? 5 : 9]);
                            RenderHelper.renderTooltip(mx, my, tt, mx >= mWidth / 2, my >= mHeight / 2, "", ColorHelper.WHITE);
                        }
                        break;
                    }
                    case 105:
                    case 106:
                        GL11.glPushMatrix();
                        GL11.glColor4f(1, 1, 1, 1);
                        GL11.glScalef(2, 2, 1);
                        RenderHelper.drawTexturedModalRect((x + 8) / 2, (y + 7) / 2, 3, cPic[0] == 105 ? 158 : 171, 0, cPic[0] == 105 ? 13 : 16, 16);
                        GL11.glPopMatrix();
                        // The same text is drawn twice, the darker copy 2 units down and right,
                        // which gives a drop shadow at scale 1.4.
                        RenderHelper.drawStringWithZ(x + 52, y + 17, text, ColorHelper.TRANSLUCENT_BLACK, 3, 1.4F);
                        RenderHelper.drawStringWithZ(x + 50, y + 15, text, clrText, 3, 1.4F);
                        if (hover)
                        {
                            List<String> tt = Arrays.asList(MainPage.toolTip[cPic[0] == 105 ? 6 : 7]);
                            RenderHelper.renderTooltip(mx, my, tt, mx >= mWidth / 2, my >= mHeight / 2, "", ColorHelper.WHITE);
                        }
                        break;
                    // 107 puts the small texture piece left of the text and 108 puts it right of
                    // the text. Both divide by 3 to cancel the 3x scale.
                    case 107:
                        GL11.glPushMatrix();
                        GL11.glColor4f(1, 1, 1, 1);
                        GL11.glScalef(3, 3, 1);
                        RenderHelper.drawTexturedModalRect((x + 5) / 3, (y + 2) / 3, defZ + 4, 187, 0, 3, 6);
                        GL11.glPopMatrix();
                        RenderHelper.drawStringWithZ(x + 25, y + 5, text, clrText, defZ + 4, 1.5F);
                        break;
                    case 108:
                        GL11.glPushMatrix();
                        GL11.glColor4f(1, 1, 1, 1);
                        GL11.glScalef(3, 3, 1);
                        RenderHelper.drawTexturedModalRect((x + 27) / 3, (y + 2) / 3, defZ + 4, 190, 0, 3, 6);
                        GL11.glPopMatrix();
                        RenderHelper.drawStringWithZ(x + 7, y + 5, text, clrText, defZ + 4, 1.5F);
                        break;
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                        GL11.glColor4f(1, 1, 1, 1);
                        RenderHelper.drawStringWithZ(x + 5, y + 6, text, clrText, defZ + 4, 1.1F);
                        break;
                    // The 121 card fills its whole rectangle with the border colour, then
                    // stretches a texture over it at 2.5x. The size is divided by 2.5 so the
                    // scaled texture covers exactly w by h.
                    case 121:
                    {
                        RenderHelper.drawGradientRect(x, y, defZ, x + w, y + h, clrBorder.getRGB(), clrBorder.getRGB());
                        GL11.glColor4f(1, 1, 1, 1);
                        GL11.glPushMatrix();
                        gs.field_146297_k.func_110434_K().func_110577_a(locHUD);
                        GL11.glTranslatef(x, y, 0);
                        GL11.glScalef(2.5F, 2.5F, 1);
                        RenderHelper.drawTexturedModalRectD(0, 0, defZ, 204F, 143F, w / 2.5D + 0.05D, h / 2.5D);
                        GL11.glPopMatrix();
                        String[] strs = this.text.split(";");
                        int ind = 0;
                        boolean b = text.contains(";");
                        for (String s : strs)
                        {
                            int w = MathHelper.func_76141_d(gs.field_146297_k.field_71466_p.func_78256_a(s) * 1.6f);
                            RenderHelper.drawStringWithZAndShadow(x + 55 - (w / 2), y + 86 + (b ? 0 : 9) + ind * 18, s, clrText, 3, 1.6F, 1.6F);
                            ind++;
                        }
                        if (hover)
                        {
                            List<String> tt = Arrays.asList(MainPage.toolTip[8]);
                            RenderHelper.renderTooltip(mx, my, tt, mx >= mWidth / 2, my >= mHeight / 2, "", ColorHelper.WHITE);
                        }
                        break;
                    }
                }
            }
            else
            {
                // Plain buttons draw their label at 24 units in, or 26 for the profile button.
                GL11.glColor4f(1, 1, 1, 1);
                RenderHelper.drawStringWithZ(x + (id == 4 ? 26 : 24), y + 6, text, clrText, defZ + 2, 1);
            }
            GL11.glPopMatrix();
            GL11.glColor4f(1, 1, 1, 1);
        }

        /**
         * mx and my must already be layout coordinates: the screen passes getMX and getMY values.
         */
        @Override
        public boolean onClick(GuiScreen gs, int mx, int my)
        {
            if (mx >= x && mx <= x + w && my >= y && my <= y + h)
            {
                ((GuiMain)gs).pressGuiPtn(this.id);
                return true;
            }
            return false;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    // Russian plural suffix for the given count
    public static String getTrueCount(int c)
    {
        // For remainders mod 100 up to 20 the whole remainder decides, so 11 to 20 all take "ов",
        // and 112 gives 12, which also takes "ов". Above 20 only the last digit counts: 21 gives
        // "", 23 gives "а" and 25 gives "ов".
        if (c % 100 <= 20)
        {
            if (c % 100 == 1) return "";
            if (c % 100 > 1 && c % 100 < 5)
            {
                return "а";
            }
            else
            {
                return "ов";
            }
        }
        else
        {
            int cc = c % 10;
            if (cc == 1) return "";
            if (cc > 1 && cc < 5)
            {
                return "а";
            }
            else
            {
                return "ов";
            }
        }
    }

    /**
     * Dims the whole layout with clr[0] at z 100. It then draws a clr[1] panel fw wide and h tall,
     * centred horizontally and starting at stY. Around it goes a 4-unit outer ring with cut
     * corners, and inside it a 4-unit clr[2] border at z 102. clr needs at least three entries.
     * For example, fw=300 with mWidth 960 spans 330 to 630.
     */
    public static void renderModalBase(GuiMain gm, int fw, int h, Color[] clr, int stY)
    {
        RenderHelper.drawGradientRect(0, 0, 100, mWidth, mHeight, clr[0].getRGB(), clr[0].getRGB());
        int x = mWidth / 2, y = stY, w = fw / 2;
        RenderHelper.drawGradientRect(x - w, y, 101, x + w, y + h, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x - (w - 4), y - 4, 101, x + (w - 4), y, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x - (w + 4), y + 4, 101, x - w, y + h - 4, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x + w, y + 4, 101, x + (w + 4), y + h - 4, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x - (w - 4), y + h, 101, x + (w - 4), y + h + 4, clr[1].getRGB(), clr[1].getRGB());
        RenderHelper.drawGradientRect(x - (w - 4), y, 102, x + (w - 4), y + 4, clr[2].getRGB(), clr[2].getRGB());
        RenderHelper.drawGradientRect(x - w, y + 4, 102, x - (w - 4), y + h - 4, clr[2].getRGB(), clr[2].getRGB());
        RenderHelper.drawGradientRect(x + (w - 4), y + 4, 102, x + w, y + h - 4, clr[2].getRGB(), clr[2].getRGB());
        RenderHelper.drawGradientRect(x - (w - 4), y + h - 4, 102, x + (w - 4), y + h, clr[2].getRGB(), clr[2].getRGB());
    }

    /**
     * A simpler button with fixed styles. The type argument is ignored. Id 9 and id 999 each get
     * their own colour set, and any other id draws only the hover outline.
     */
    public static class BtnBP implements IButton
    {
        /**
         * shift always restarts at -5 and climbs to 0 while hovered, so the outline slides down by
         * 5 units.
         */
        private int x, y, w, id, h, cd = 0, shift = -5, defZ = 1;
        private String text;

        public BtnBP(int id, int type, int x, int y, int w, int h, String text)
        {
            this.id = id;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.text = text;
        }

        @Override
        public void onRender(GuiScreen gs, int mx, int my)
        {
            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, 1);
            boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + h;
            if (((GuiMain)gs).showModal)
            {
                hover = false;
            }
            if (hover)
            {
                if (shift < 0)
                    shift++;
                // The outline is drawn before the body but at defZ+10, so depth keeps it above the
                // body drawn at defZ.
                GuiMain.drawOutWrapper(x, y + shift, w, h, 2, defZ + 10, ColorHelper.WHITE, 0);
            }
            else if (shift != -5) shift = -5;
            if (id == 9)
            {
                RenderHelper.drawGradientRect(x, y, defZ, x + w, y + h, ColorHelper.PASS_BUTTON_BODY.getRGB(), ColorHelper.PASS_BUTTON_BODY.getRGB());
                RenderHelper.drawGradientRect(x, y - 2, defZ, x + w, y, ColorHelper.PASS_BUTTON_TOP.getRGB(), ColorHelper.PASS_BUTTON_TOP.getRGB());
                RenderHelper.drawGradientRect(x, y + h, defZ, x + w, y + h + 2, ColorHelper.PASS_BUTTON_BOTTOM.getRGB(), ColorHelper.PASS_BUTTON_BOTTOM.getRGB());
                RenderHelper.drawGradientRect(x - 2, y, defZ, x, y + h, ColorHelper.PASS_BUTTON_SIDE.getRGB(), ColorHelper.PASS_BUTTON_SIDE.getRGB());
                RenderHelper.drawGradientRect(x + w, y, defZ, x + w + 2, y + h, ColorHelper.PASS_BUTTON_SIDE.getRGB(), ColorHelper.PASS_BUTTON_SIDE.getRGB());
                // Half the text width centres the label horizontally inside the button.
                int ww = gs.field_146297_k.field_71466_p.func_78256_a(text) / 2;
                RenderHelper.drawStringWithZAndShadow(x + w / 2 - ww, y + 6, text, ColorHelper.WHITE, defZ + 1,1F,1F);
            }
            else if (id == 999)
            {
                RenderHelper.drawGradientRect(x, y, defZ, x + w, y + h, ColorHelper.STREAM_BUTTON_BODY.getRGB(), ColorHelper.STREAM_BUTTON_BODY.getRGB());
                RenderHelper.drawGradientRect(x, y - 2, defZ, x + w, y, ColorHelper.STREAM_BUTTON_BORDER.getRGB(), ColorHelper.STREAM_BUTTON_BORDER.getRGB());
                RenderHelper.drawGradientRect(x, y + h, defZ, x + w, y + h + 2, ColorHelper.STREAM_BUTTON_BORDER.getRGB(), ColorHelper.STREAM_BUTTON_BORDER.getRGB());
                RenderHelper.drawGradientRect(x - 2, y, defZ, x, y + h, ColorHelper.STREAM_BUTTON_BORDER.getRGB(), ColorHelper.STREAM_BUTTON_BORDER.getRGB());
                RenderHelper.drawGradientRect(x + w, y, defZ, x + w + 2, y + h, ColorHelper.STREAM_BUTTON_BORDER.getRGB(), ColorHelper.STREAM_BUTTON_BORDER.getRGB());
                gs.field_146297_k.func_110434_K().func_110577_a(locHUD);
                // The 999 button draws a 16x16 HUD icon at the left, and its label starts at 25
                // units in to clear the icon.
                RenderHelper.drawTexturedModalRect(x + 4, y + 2, defZ + 1, 83, 139, 16, 16);
                RenderHelper.drawStringWithZAndShadow(x + 25, y + 6, text, ColorHelper.WHITE, defZ + 1, 1F,1F);
            }
            GL11.glPopMatrix();
            GL11.glColor4f(1, 1, 1, 1);
        }

        /**
         * Inclusive hit test in layout coordinates. A hit calls pressGuiPtn, which for id 999
         * opens pagePlug.
         */
        @Override
        public boolean onClick(GuiScreen gs, int mx, int my)
        {
            if (mx >= x && mx <= x + w && my >= y && my <= y + h)
            {
                ((GuiMain)gs).pressGuiPtn(this.id);
                return true;
            }
            return false;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    @Override
    public void func_73733_a(int x, int y, int w, int h, int c1, int c2) {
        super.func_73733_a(x,y,w,h,c1,c2);
    }

}
