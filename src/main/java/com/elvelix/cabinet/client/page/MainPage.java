/*
 * Builds the main cabinet menu page. drawScreen draws a scaled title, and initButton lays out ten
 * buttons. pressGuiPtn maps each pressed id to a registered page, a vanilla screen, a browser link
 * or leaving the server. Button ids are taken in sequence from gui.getNextFreeIdBtn, so
 * pressGuiPtn's cases 5 to 14 line up with the buttons when the first id handed out is 5. The
 * toolTip table is static and built once, when the class is initialized.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;

import java.awt.Desktop;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.achievement.GuiAchievements;

public class MainPage implements IPage
{
    /**
     * Only the one-argument constructor sets this field. Every method here uses its own gui
     * parameter, which shadows it.
     */
    public final GuiMain gui;
    /**
     * Each row is a title line followed by description lines, all using § formatting codes. The
     * battle pass row reads BattlePass.instance during class initialization, so
     * BattlePass.instance must be set before MainPage is first loaded. Its type, level and reward
     * count then stay as they were at that moment.
     */
    public static String[][] toolTip = new String[][]{
            {"§6Игровые статусы", "§7Хотите иметь больше приватов,", "§7команд и возможностей?", "§aВоплоти мечту в реальность!", "§9Кликни сюда"},
            {"§aМагазин блоков", "§6Покупайте §7все необходимые", "§7ресурсы в 2 клика", "§9Кликни сюда"},
            {"§dКейсы", "§7Испытай свою удачу и", "§7получи особо ценные", "§7награды!", "§9Кликни сюда"},
            {"§bНаборы ресурсов", "§7Воплоти свои самые смелые", "§7фантации в жизнь :)", "§9Кликни сюда"},
            {"§eДостижения", "§9Кликни сюда"},
            {"§eНастройки", "§9Кликни сюда"},
            {"§aМне нужна помощь", "§7Напиши в нашу техническую", "§7поддержку, §dмы поможем! <3", "§9Кликни сюда"},
            {"§cВыйти в главное меню"},
            {"§6Боевой пропуск", "§7Тип пропуска: " + (BattlePass.instance.gold ? "§6Расширенный" : "§aОбычный"), "§7Текущий ранг: §a" + BattlePass.instance.level + "ранг", "", "§7Получено §b" + BattlePass.getCountGetRewards() + " наград(-ы) §7из 200", "§9Кликни сюда!"},
            {"§bИзменить внешность", "§7Добавь изюминки своему", "§7персонажу §f- крылья, шляпы,", "§fпитомцы §7и многое другое!", "§9Кликни сюда!"}
    };

    public MainPage(GuiMain gui) { this.gui = gui; }

    /**
     * Leaves gui null, so getInstance is the way to get a page bound to a GuiMain.
     */
    public MainPage() {
        gui=null;
    }

    @Override
    public IPage getInstance(GuiMain gui) {
        return new MainPage(gui);
    }

    @Override
    public void initGui(List buttonList, GuiMain gui) {

    }

    @Override
    public int getPriorityRender() {
        return 1;
    }

    @Override
    public void drawScreen(int x, int y, float ticks, GuiMain gui) {
        int centerX=gui.mWidth/2;
        // The title is drawn at scale 3, shifted 40 left of centre at y 55, above the first button
        // row at y 94.
        RenderHelper.drawStringWithZAndShadow(centerX-40,55,"МЕНЮ", ColorHelper.WHITE,1,3.0F,3.0F);
    }


    @Override
    public void mouseMovedOrUp(int x, int y, int type, GuiMain gui) {}

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}

    @Override
    public void handleKeyboardInput(GuiMain gui) {}

    @Override
    public void keyTyped(char typedChar, int keyCode, GuiMain gui) {}

    @Override
    public void handleMouseInput(GuiMain gui) {}

    @Override
    public void updateScreen(GuiMain gui) {}

    @Override
    public boolean onGuiClosed(GuiMain gui) {
        return true;
    }

    @Override
    public void actionPerformed(GuiButton button, GuiMain gui) {}

    @Override
    public void mouseClicked(int x, int y, int btnType, GuiMain gui) {}

    @Override
    public void changeSize() {

    }

    @Override
    public void initButton(ArrayList<IButton> buttons, GuiMain gui) {
        int centerX=gui.mWidth/2;
        // Ids go up by one per button in the order added, so the battle pass button gets the first
        // id and the exit button the tenth. pressGuiPtn depends on this order.
        int id=gui.getNextFreeIdBtn();
        // Two rows of four 110x140 tiles, placed 126 apart, with columns at centerX-244, -118, +8
        // and +134, so the grid spans centerX-244 to centerX+244. The rows start at y 94 and 248,
        // leaving 14 px below the first row's bottom edge at 234.
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-244,94,110,140,
                new int[]{121},
                "Боевой;пропуск",
                ColorHelper.PURPLE,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-118,94,110,140,
                new int[]{122},
                "Изменить;внешность",
                ColorHelper.BLUE,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX+8,94,110,140,
                new int[]{113},
                "Достижения",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX+134,94,110,140,
                new int[]{104},
                "Настройки",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));

        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-244,248,110,140,
                new int[]{100},
                "Магазин;блоков",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-118,248,110,140,
                new int[]{101},
                "Игровые;статусы",
                ColorHelper.PURPLE,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX+8,248,110,140,
                new int[]{102},
                "Кейсы",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX+134,248,110,140,
                new int[]{103},
                "Наборы;ресурсов",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));

        // The bottom pair sits 60 above mHeight and is 40 tall. When mHeight is below 448, the
        // pair reaches into the tile grid, which ends at y 388.
        int h=gui.mHeight-60;
        buttons.add(new GuiMain.GuiBtn(id++,0,centerX-303,h,200,40,
                new int[]{105},
                "Мне нужна помощь",
                ColorHelper.TRANSLUCENT_BLACK,4,ColorHelper.TRANSLUCENT_BLACK));
        // This is the last button, so id is not advanced.
        buttons.add(new GuiMain.GuiBtn(id,0,centerX+95,h,200,40,
                new int[]{106},
                "Выйти с сервера",
                ColorHelper.BADGE_SHADOW,4,ColorHelper.BADGE_SHADOW));
    }

    @Override
    public void pressGuiPtn(int id, GuiMain gui) {
        // Tracing a first id of 5: 5 (battle pass) and 6 (appearance) both open pagePlug. 7 and 8
        // open achievements and settings. 9 to 12 are the four lower tiles in order, 13 is help
        // and 14 is exit. Any other id does nothing.
        switch (id) {
            case 5:
                gui.changePage(RegisterPage.pagePlug);
                break;
                case 6:
                gui.changePage(RegisterPage.pagePlug);
                break;
            case 7:
                // Cases 7 and 8 pass null, not this gui, as the first constructor argument.
                gui.field_146297_k.func_147108_a(new GuiAchievements(null, gui.field_146297_k.field_71439_g.func_146107_m()));
                break;
            case 8:
                gui.field_146297_k.func_147108_a(new GuiOptions(null,gui.field_146297_k.field_71474_y));
                break;
            case 9:
                gui.changePage(RegisterPage.shopBlock);
                break;
            case 10:
                gui.changePage(RegisterPage.donateStatus);
                break;
            case 11:
                gui.changePage(RegisterPage.pageCases);
                break;
            case 12:
                gui.changePage(RegisterPage.pageKit);
                break;
            case 13:
                try {
                    // Browsing needs Desktop support. Without it, or if browse throws, the
                    // exception is swallowed, the click has no effect and the menu stays open.
                    Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
                    if (desktop != null) {
                        desktop.browse(new URI("https://support.example/"));
                    }
                }catch (Exception ignored){}
                break;
            case 14:
                // Shift-click opens the auction page instead of leaving the server
                if(GuiScreen.func_146272_n()) {
                    gui.changePage(RegisterPage.pageAuction);
                } else {
                    gui.field_146297_k.field_71441_e.func_72882_A();
                    gui.field_146297_k.func_71403_a(null);
                    gui.field_146297_k.func_147108_a(new GuiMultiplayer(new GuiMainMenu()));
                }
                break;
        }
    }
}
