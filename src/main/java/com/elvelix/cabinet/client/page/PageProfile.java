/*
 * Shows a profile page that draws a two-layer header bar and a row of tab buttons, and passes
 * every other draw, input, update and lifecycle call to whichever sub-page is current. The
 * sub-page starts as the one made by RegisterPage.subPagePersonal. changeSubPage swaps it, then
 * clears GuiMain's buttons and asks GuiMain to rebuild them, so the new sub-page's buttons follow
 * this page's own buttons.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;

public class PageProfile implements IPage {

	private GuiMain gui;
	public IPage subPage;
	public IModal currentModal;

	/**
	 * Leaves gui and subPage null, so only getInstance is usable on an instance built this way.
	 */
	public PageProfile () {
	}

	public PageProfile (GuiMain gui) {
		this.gui = gui;
		// Each profile page gets its own fresh sub-page instance from the registry entry.
		subPage = RegisterPage.subPagePersonal.getInstance(gui);
	}

	/**
	 * Clearing gui.btns before rebuilding keeps the old sub-page's buttons from staying next to
	 * the new ones.
	 */
	public void changeSubPage(IPage page) {
		subPage = page;
		gui.btns.clear();
		gui.initButton();
	}

	@Override
	public IPage getInstance(GuiMain gm) {
		return new PageProfile(gm);
	}

	@Override
	public void initGui(List buttonList, GuiMain gm) {
	}

	@Override
	public void drawScreen(int x, int y, float ticks, GuiMain gm) {
		// Two overlapping translucent rectangles form the header: one from x 25 to mWidth-25 at y
		// 38-62, and one 2px narrower on each side and 2px taller at y 36-64, so the overlap is
		// darker.
		RenderHelper.drawGradientRect(25, 38, 0.0F, GuiMain.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
		RenderHelper.drawGradientRect(27, 36, 0.0F, GuiMain.mWidth - 27, 64, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
		// The sub-page draws after the header, so it paints over it.
		subPage.drawScreen(x, y, ticks, gm);
	}

	@Override
	public void handleKeyboardInput(GuiMain gm) {
		// From here on, each handler forwards its arguments unchanged to the current sub-page.
		subPage.handleKeyboardInput(gm);
	}

	@Override
	public void keyTyped(char chars, int keyInd, GuiMain gm) {
		subPage.keyTyped(chars, keyInd, gm);
	}

	@Override
	public void handleMouseInput(GuiMain gm) {
		subPage.handleMouseInput(gm);
	}

	@Override
	public void updateScreen(GuiMain gm) {
		subPage.updateScreen(gm);
	}

	@Override
	public boolean onGuiClosed(GuiMain gm) {
		// Whether closing goes ahead is decided by the sub-page's return value.
		return subPage.onGuiClosed(gm);
	}

	@Override
	public void actionPerformed(GuiButton btn, GuiMain gm) {
		subPage.actionPerformed(btn, gm);
	}

	@Override
	public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
		subPage.mouseClicked(x, y, btnType, gm);
	}

	@Override
	public void initButton(ArrayList<IButton> btns, GuiMain gm) {
		// Ids are handed out one after another from the first free id, so the seven buttons below
		// get consecutive ids.
		int id = gm.getNextFreeIdBtn();
		// The left arrow starts at x 25, and the right arrow at mWidth-65 so that its 40px width
		// ends at mWidth-25, lining both up with the outer header rectangle.
		btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[]{107}, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
		btns.add(new GuiMain.GuiBtn(id++, 0, GuiMain.mWidth - 65, 40, 40, 20, new int[]{108}, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));

		// Tab offsets are relative to the centre. For example, with mWidth 480 the centre is 240
		// and the tabs span 28-106, 108-232, 234-310, 312-387 and 389-449, leaving a 2px gap
		// between neighbours.
		int centerX = GuiMain.mWidth / 2;
		btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 212, 40, 78, 20, new int[]{109}, "Мой профиль", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
		// This is the only tab drawn white with translucent-black text and without skipRender.
		btns.add(new GuiMain.GuiBtn(id++, 0, centerX - 132, 40, 124, 20, new int[]{110}, "Изменить внешность", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
		btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 6, 40, 76, 20, new int[]{111}, "Достижения", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.WHITE).skipRender());
		btns.add(new GuiMain.GuiBtn(id++, 2, centerX + 72, 40, 75, 20, new int[]{112}, "Статистика", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
		btns.add(new GuiMain.GuiBtn(id++, 2, centerX + 149, 40, 60, 20, new int[]{112}, "Рейтинги", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
		// Sub-page buttons are added after the page's own, so they take the later ids.
		subPage.initButton(btns, gm);
	}

	@Override
	public void pressGuiPtn(int id, GuiMain gm) {
		subPage.pressGuiPtn(id, gm);
	}

	@Override
	public void changeSize() {
		subPage.changeSize();
	}

	@Override
	public int getPriorityRender() {
		// The render priority of the profile page is whatever its sub-page reports.
		return subPage.getPriorityRender();
	}

	@Override
	public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {
		subPage.mouseMovedOrUp(x, y, type, gm);
	}

	@Override
	public void mouseClickMove(int x, int y, int type, long timeSinceClick) {
		subPage.mouseClickMove(x, y, type, timeSinceClick);
	}
}
