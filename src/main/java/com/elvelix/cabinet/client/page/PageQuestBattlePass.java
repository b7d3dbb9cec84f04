/*
 * Draws the battle pass quest screen inside GuiMain. It shows a faded emblem, a gradient
 * background and a header band, then three scrollable sections of quest cards (the days, week and
 * main lists of BattlePass.instance), placed two per row. drawScreen clips the quest area and
 * shifts it up 20 pixels per scroll step. renderQuests lays out the cards and sets canScroll,
 * which handleMouseInput reads to stop scrolling down. shiftDays holds hover-animation offsets
 * indexed by a card counter that runs across all three lists. mouseClicked repeats the daily
 * layout, so a click on a daily card can ask the network layer to replace that card.
 */
package com.elvelix.cabinet.client.page;

import com.elvelix.cabinet.ClientUtilsNetwork;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePassQuest;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class PageQuestBattlePass implements IPage {

	/**
	 * Null when the no-arg constructor is used. The scissor helpers and the card renderers read
	 * the scale and the client through it.
	 */
	private GuiMain gui;
	/**
	 * Vertical offset of each card's hover outline, indexed by the running card counter i across
	 * days, week and main, so those three lists together must hold at most 28 quests. -5 is the
	 * rest value.
	 */
	private int[] shiftDays = new int[28];
	/**
	 * Scroll position in steps of 20 pixels. handleMouseInput keeps it at 0 or above.
	 */
	private int scroll = 0;
	/**
	 * Recomputed by every renderQuests call. It turns false once the bottom of the last section is
	 * on screen, which blocks further downward scrolling.
	 */
	private boolean canScroll = true;

	public PageQuestBattlePass() {

	}

	public PageQuestBattlePass(GuiMain gui) {
		this.gui = gui;
		// Every card starts at the rest offset, so the first hover slides its outline through five
		// frames (-5 to 0).
		Arrays.fill(shiftDays, -5);
	}

	@Override
	public IPage getInstance(GuiMain gm) {
		return new PageQuestBattlePass(gm);
	}

	@Override
	public void initGui(List buttonList, GuiMain gm) {

	}

	@Override
	public void drawScreen(int x, int y, float ticks, GuiMain gm) {
		GL11.glColor4f(1F, 1F, 1F, 1F);
		int xc = gm.mWidth / 2;
		GL11.glPushMatrix();
		gm.field_146297_k.func_110434_K().func_110577_a(gm.locHUD);
		// The 51x57 texture region scaled 9 times covers 459x513 GUI units, starting 225 left of
		// centre and drawn at 15% alpha.
		GL11.glTranslatef(xc - 225, 0, 0);
		GL11.glScalef(9, 9, 1);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1F, 1F, 1F, 0.15F);
		RenderHelper.drawTexturedModalRect(0,  0, 0F, 205, 199, 51, 57);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
		
		GL11.glPushMatrix();
		// Moving the origin to the bottom edge and rotating -90 degrees swaps the axes. This is
		// why mHeight is passed as the first extent and mWidth as the second, and why the
		// gradient's direction turns a quarter turn on screen.
		GL11.glTranslatef(0,  gm.mHeight, 0);
		GL11.glRotatef(-90, 0, 0, 1);
		GL11.glEnable(GL11.GL_BLEND);
		RenderHelper.drawGradientRect(0, 0, 0F, gm.mHeight, gm.mWidth, ColorHelper.PASS_GRADIENT_LIGHT.getRGB(), ColorHelper.PASS_GRADIENT_DARK.getRGB());
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
		// The two overlapping translucent rectangles form the header band with notched corners.
		// The outer one runs 25..W-25 by 38..62 and the inner one 27..W-27 by 36..64, so the
		// middle is covered twice and looks darker.
		RenderHelper.drawGradientRect(25, 38, 0F, gm.mWidth - 25, 62, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
		RenderHelper.drawGradientRect(27, 36, 0F, gm.mWidth - 27, 64, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// glScissor counts framebuffer pixels from the bottom-left. Starting at y 0 with a height
		// of mHeight-70 keeps the quest content out of the top 70 GUI units. For example, mHeight
		// 300 with scaleY 1 gives a box 460 pixels tall.
		GL11.glScissor(0, 0, scissorX(gm.mWidth), scissorY(gm.mHeight - 70));
		// The translate comes after the scissor is set, so the clip box stays fixed while the
		// content moves up 20 pixels per scroll step.
		GL11.glTranslatef(0, -20 * scroll, 0);

		renderQuests(x, y, gm);

		GL11.glDisable(GL11.GL_SCISSOR_TEST);
		GL11.glPopMatrix();
		GL11.glColor4f(1F, 1F, 1F, 1F);
	}

	private int scissorX(int i) {
		// Turns a GUI extent into scissor pixels as i times 2 times the GUI scale, floored. For
		// example, 400 with scaleX 0.75 gives 600.
		return MathHelper.func_76141_d((i * 2F) * gui.scaleX);
	}

	private int scissorY(int i) {
		return MathHelper.func_76141_d((i * 2F) * gui.scaleY);
	}

	/**
	 * Cards are 250 wide on a 260 column step and 50 tall on a 60 row step. line and index give
	 * the row and column. i counts cards across all sections, so each card keeps its own shiftDays
	 * slot.
	 */
	private void renderQuests(int x, int y, GuiMain gm) {

		int fd = BattlePass.instance.getCountFinishDays();

		// The section sign starts a Minecraft colour code, so the count after it takes a different
		// colour from the heading.
		String a = "Ежедневные задания \u00A76" + fd + "/" + BattlePass.instance.days.size();
		int line = 0;
		int index = 0;
		int xc = gm.mWidth / 2;
		RenderHelper.drawStringWithZAndShadow(xc - 250, 95, a, ColorHelper.WHITE, 5, 3, 3);
		int i = 0;
		for( BattlePassQuest bpq : BattlePass.instance.days ) {

			renderDayQuests(bpq, x, y, gm, xc , line, index, i);
			index++;
			i++;

			if(index >= 2) {
				line++;
				index = 0;
			}

		}
		if(index == 0) {
			line--;
		}
		
		fd = BattlePass.instance.getCountFinishWeek();
		a = "Еженедельные задания \u00A76" + fd + "/" + BattlePass.instance.week.size();
		xc = gm.mWidth / 2;
		// line is not reset here. The weekly header and the weekly cards (given line - 1) sit
		// below the daily rows. With 4 daily quests, line is 1, so the header lands at 280 and the
		// first weekly card at 315.
		RenderHelper.drawStringWithZAndShadow(xc - 250, 220 + line * 60, a, ColorHelper.WHITE, 5, 3, 3);
		index = 0;

		for( BattlePassQuest bpq : BattlePass.instance.week ) {

			renderWeekQuests(bpq, x, y, gm, xc , line - 1, index, i);
			index++;
			i++;

			if(index >= 2) {
				line++;
				index = 0;
			}

		}
		if(index == 0) {
			line--;
		}
		
		fd = BattlePass.instance.getCountFinishMain();
		a = "\u00A76Премиальные награды " + fd + "/" + BattlePass.instance.main.size();
		xc = gm.mWidth / 2;
		// The heading follows the weekly rows, but line is then reset, so the main cards always
		// start at y 615 however many rows come before them.
		RenderHelper.drawStringWithZAndShadow(xc - 250, 340 + line * 60, a, ColorHelper.WHITE, 5, 3, 3);
		line = 0;
		index = 0;

		for( BattlePassQuest bpq : BattlePass.instance.main ) {

			renderMainQuests(bpq, x, y, gm, xc , line, index, i);
			index++;
			i++;

			if(index >= 2) {
				line++;
				index = 0;
			}

		}
		if(index == 0) {
			line--;
		}
		
		// 705 is the bottom of the first main row (665) plus 40 of margin. For example, with
		// mHeight 400 and one main row, scroll 15 gives 700 (still scrollable) and scroll 16 gives
		// 720, which sets canScroll to false.
		if( (705 + line * 60) <= (gm.mHeight + scroll * 20) ) {
			canScroll = false;
		}
		else {
			canScroll = true;
		}

	}

	/**
	 * Draws one daily card at z 5 to 7. It is the only card renderer that skips drawing when the
	 * card lies wholly above or below the screen once the scroll offset is applied.
	 */
	private void renderDayQuests( BattlePassQuest bpq, int x, int y, GuiMain gm, int xc, int line, int index, int i ) {

		boolean f = bpq.hasFinished();
		// Finished cards get a translucent border here and a darkening overlay at z 7 below, drawn
		// over the text.
		Color c = f ? ColorHelper.TRANSLUCENT_BLACK : ColorHelper.DARK_GREY;

		if( (180 + line * 60 + -(scroll * 20)) <= 0 )
			return;

		if( (130 + line * 60 + -(scroll * 20)) >= gm.mHeight )
			return;

		// These are nested rectangles: a 250x50 border, an inner background, and a 42x42 purple
		// box behind the icon.
		RenderHelper.drawGradientRect   (xc - 255 + index * 260, 130 + line * 60, 5F, xc - 5 + index * 260, 180 + line * 60, c.getRGB(), c.getRGB());
		RenderHelper.drawGradientRect   (xc - 253 + index * 260, 132 + line * 60, 5F, xc - 7 + index * 260, 178 + line * 60, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
		RenderHelper.drawGradientRect   (xc - 251 + index * 260, 134 + line * 60, 5F, xc - 209 + index * 260, 176 + line * 60, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());

		GL11.glPushMatrix();
		GL11.glColor4f(1F, 1F, 1F, 1F);
		gui.field_146297_k.func_110434_K().func_110577_a(gm.locHUD);
		GL11.glTranslatef(xc - 250 + index * 260, 136 + line * 60, 0);
		GL11.glScalef(2.5F, 2.5F, 1);

		// The icon's region in the HUD texture comes from the quest type's coord array (u, v,
		// width, height). It is drawn scaled 2.5 times at z 6, above the card boxes.
		RenderHelper.drawTexturedModalRect(0, 0, 6F, bpq.type.coord[0], bpq.type.coord[1],
				bpq.type.coord[2], bpq.type.coord[3]);
		GL11.glPopMatrix();
		// Each part of the name split on ';' becomes its own line, 10 units lower than the one
		// before. %A% is replaced by max and %B% by getData().
		String[] as = bpq.type.name.split(";");
		String _as = null;
		for( int j = 0 ; j < as.length ; j++ ) {
			_as = as[j].replaceAll("%A%", Integer.toString(bpq.max));
			_as = _as.replaceAll("%B%", bpq.getData());
			RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 137 + line * 60 + 10 * j, _as , ColorHelper.WHITE, 6, 1, 1);
		}

		// The percentage is truncated toward zero by the int cast.
		if( !f ) RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 132 + line * 60 + 35, "\u00A76Прогресс " + (int) (bpq.progress / bpq.max * 100D) + "%", ColorHelper.WHITE, 6, 1, 1);
		else RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 132 + line * 60 + 35, "\u00A72Задание завершено", ColorHelper.WHITE, 6, 1, 1);
		String a = "\u00A7a250 опыта";
		// The reward text is measured so that its right edge ends at xc - 12 + index*260, near the
		// card's right border.
		int w = gm.field_146297_k.field_71466_p.func_78256_a(a);
		RenderHelper.drawStringWithZ(xc - 12 + index * 260 - w, 132 + line * 60 + 35, a, ColorHelper.WHITE, 6, 1, 1);

		if(f) RenderHelper.drawGradientRect   (xc - 255 + index * 260, 130 + line * 60, 7F, xc - 5 + index * 260, 180 + line * 60, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

		// The card is drawn under the scroll translate but the mouse is in screen space, so the
		// card's y range is shifted up by scroll*20 before the test.
		boolean h = x >= xc - 255 + index * 260 && x <= (xc - 5 + index * 260) && y >= (130 + line * 60) - (scroll * 20) && y <= (180 + line * 60) - (scroll * 20);
		// While an unfinished card is hovered, its offset rises by one per frame until it reaches
		// 0. Leaving the card or finishing it resets the offset to -5.
		if( h && !f ) {
			if(shiftDays[i] < 0)
				shiftDays[i]++;
			GuiMain.drawInWrapper(xc - 255 + index * 260, 130 + line * 60 + shiftDays[i], 250, 50, 2, 7, ColorHelper.WHITE, 0);
		}
		else if(shiftDays[i] != -5) {
			shiftDays[i] = -5;
		}
		
		if(h) {
			List<String> str = new ArrayList<String>();
			str.add("\u00A77" + bpq.type.name.replace("%A%", Integer.toString(bpq.max)).replace(";", " ").replace("%B%", bpq.getData()));
			str.addAll(
				Arrays.asList(
					"",
					f ? "\u00A7aЗадание завершено" : ("\u00A78Прогресс: \u00A76" + (int)bpq.progress + " из " + bpq.max), 
					"\u00A78Награда: \u00A7a250 опыта",
					"\u00A79Ежедневные задания обновляются каждый день"
				)
			);
			// The replacement hint appears only when canEdit is set, the same condition
			// mouseClicked needs before it sends a change request.
			if(BattlePass.instance.canEdit) {
				str.add("");
				str.add("\u00A7e>>Нажми чтобы заменить! Стоимость: \u00A7220 стримов\u00A7e<<");
				str.add("\u00A7e>>Действие доступно раз в день!<<");
			}
			// The tooltip is drawn inside the translated space, so adding scroll*20 puts it back
			// at the cursor. Each flip flag is set when the cursor is in the right or lower half
			// of the screen.
			RenderHelper.renderTooltip(x, y + scroll * 20, str, x >= gm.mWidth / 2, y >= gm.mHeight / 2, "", ColorHelper.WHITE);
		}

	}

	/**
	 * Matches the daily card but uses base y 315 and a 750 reward. It never skips off-screen
	 * cards, shows no replacement hint, and draws its outline with drawOutWrapper inset by 2 on
	 * every side (246x46).
	 */
	private void renderWeekQuests( BattlePassQuest bpq, int x, int y, GuiMain gm, int xc, int line, int index, int i ) {

		boolean f = bpq.hasFinished();
		Color c = f ? ColorHelper.TRANSLUCENT_BLACK : ColorHelper.DARK_GREY;

		RenderHelper.drawGradientRect   (xc - 255 + index * 260, 315 + line * 60, 5F, xc - 5 + index * 260, 365 + line * 60, c.getRGB(), c.getRGB());
		RenderHelper.drawGradientRect   (xc - 253 + index * 260, 317 + line * 60, 5F, xc - 7 + index * 260, 363 + line * 60, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
		RenderHelper.drawGradientRect   (xc - 251 + index * 260, 319 + line * 60, 5F, xc - 209 + index * 260, 361 + line * 60, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());

		GL11.glPushMatrix();
		GL11.glColor4f(1F, 1F, 1F, 1F);
		gui.field_146297_k.func_110434_K().func_110577_a(gm.locHUD);
		GL11.glTranslatef(xc - 250 + index * 260, 321 + line * 60, 0);
		GL11.glScalef(2.5F, 2.5F, 1);

		RenderHelper.drawTexturedModalRect(0, 0, 6F, bpq.type.coord[0], bpq.type.coord[1],
				bpq.type.coord[2], bpq.type.coord[3]);
		GL11.glPopMatrix();
		String[] as = bpq.type.name.split(";");
		String _as = null;
		for( int j = 0 ; j < as.length ; j++ ) {
			_as = as[j].replaceAll("%A%", Integer.toString(bpq.max));
			_as = _as.replaceAll("%B%", bpq.getData());
			RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 322 + line * 60 + 10 * j, _as , ColorHelper.WHITE, 6, 1, 1);
		}

		if( !f ) RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 317 + line * 60 + 35, "\u00A76Прогресс " + (int) (bpq.progress / bpq.max * 100D) + "%", ColorHelper.WHITE, 6, 1, 1);
		else RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 317 + line * 60 + 35, "\u00A72Задание завершено", ColorHelper.WHITE, 6, 1, 1);
		String a = "\u00A7a750 опыта";
		int w = gm.field_146297_k.field_71466_p.func_78256_a(a);
		RenderHelper.drawStringWithZ(xc - 12 + index * 260 - w, 317 + line * 60 + 35, a, ColorHelper.WHITE, 6, 1, 1);

		if(f) RenderHelper.drawGradientRect   (xc - 255 + index * 260, 315 + line * 60, 7F, xc - 5 + index * 260, 365 + line * 60, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

		boolean h = x >= xc - 255 + index * 260 && x <= (xc - 5 + index * 260) && y >= (315 + line * 60) - (scroll * 20) && y <= (365 + line * 60) - (scroll * 20);
		if( h && !f ) {
			if(shiftDays[i] < 0)
				shiftDays[i]++;
			GuiMain.drawOutWrapper(xc - 253 + index * 260, 317 + line * 60 + shiftDays[i], 246, 46, 2, 7, ColorHelper.WHITE, 0);
		}
		else if(shiftDays[i] != -5) {
			shiftDays[i] = -5;
		}
		
		if(h) {
			List<String> str = new ArrayList<String>();
			str.add("\u00A77" + bpq.type.name.replace("%A%", Integer.toString(bpq.max)).replace(";", " ").replace("%B%", bpq.getData()));
			str.addAll(
				Arrays.asList(
					"",
					f ? "\u00A7aЗадание завершено" : ("\u00A78Прогресс: \u00A76" + (int)bpq.progress + " из " + bpq.max), 
					"\u00A78Награда: \u00A7a750 опыта",
					"\u00A79Еженедельные задания обновляются каждую неделю"
				)
			);
			RenderHelper.renderTooltip(x, y + scroll * 20, str, x >= gm.mWidth / 2, y >= gm.mHeight / 2, "", ColorHelper.WHITE);
		}

	}

	/**
	 * Matches the weekly card but uses base y 615, a 3000 reward and its own tooltip footer.
	 */
	private void renderMainQuests( BattlePassQuest bpq, int x, int y, GuiMain gm, int xc, int line, int index, int i ) {

		boolean f = bpq.hasFinished();
		Color c = f ? ColorHelper.TRANSLUCENT_BLACK : ColorHelper.DARK_GREY;

		RenderHelper.drawGradientRect   (xc - 255 + index * 260, 615 + line * 60, 5F, xc - 5 + index * 260, 665 + line * 60, c.getRGB(), c.getRGB());
		RenderHelper.drawGradientRect   (xc - 253 + index * 260, 617 + line * 60, 5F, xc - 7 + index * 260, 663 + line * 60, ColorHelper.MODAL_BG.getRGB(), ColorHelper.MODAL_BG.getRGB());
		RenderHelper.drawGradientRect   (xc - 251 + index * 260, 619 + line * 60, 5F, xc - 209 + index * 260, 661 + line * 60, ColorHelper.PURPLE.getRGB(), ColorHelper.PURPLE.getRGB());

		GL11.glPushMatrix();
		GL11.glColor4f(1F, 1F, 1F, 1F);
		gui.field_146297_k.func_110434_K().func_110577_a(gm.locHUD);
		GL11.glTranslatef(xc - 250 + index * 260, 621 + line * 60, 0);
		GL11.glScalef(2.5F, 2.5F, 1);

		RenderHelper.drawTexturedModalRect(0, 0, 6F, bpq.type.coord[0], bpq.type.coord[1],
				bpq.type.coord[2], bpq.type.coord[3]);
		GL11.glPopMatrix();
		String[] as = bpq.type.name.split(";");
		String _as = null;
		for( int j = 0 ; j < as.length ; j++ ) {
			_as = as[j].replaceAll("%A%", Integer.toString(bpq.max));
			_as = _as.replaceAll("%B%", bpq.getData());
			RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 622 + line * 60 + 10 * j, _as , ColorHelper.WHITE, 6, 1, 1);
		}

		if( !f ) RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 617 + line * 60 + 35, "\u00A76Прогресс " + (int) (bpq.progress / bpq.max * 100D) + "%", ColorHelper.WHITE, 6, 1, 1);
		else RenderHelper.drawStringWithZ(xc - 249 + index * 260 + 45, 617 + line * 60 + 35, "\u00A72Задание завершено", ColorHelper.WHITE, 6, 1, 1);
		String a = "\u00A7a3000 опыта";
		int w = gm.field_146297_k.field_71466_p.func_78256_a(a);
		RenderHelper.drawStringWithZ(xc - 12 + index * 260 - w, 617 + line * 60 + 35, a, ColorHelper.WHITE, 6, 1, 1);

		if(f) RenderHelper.drawGradientRect   (xc - 255 + index * 260, 615 + line * 60, 7F, xc - 5 + index * 260, 665 + line * 60, ColorHelper.TRANSLUCENT_BLACK.getRGB(), ColorHelper.TRANSLUCENT_BLACK.getRGB());

		boolean h = x >= xc - 255 + index * 260 && x <= (xc - 5 + index * 260) && y >= (615 + line * 60) - (scroll * 20) && y <= (665 + line * 60) - (scroll * 20);
		if( h && !f ) {
			if(shiftDays[i] < 0)
				shiftDays[i]++;
			GuiMain.drawOutWrapper(xc - 253 + index * 260, 617 + line * 60 + shiftDays[i], 246, 46, 2, 7, ColorHelper.WHITE, 0);
		}
		else if(shiftDays[i] != -5) {
			shiftDays[i] = -5;
		}
		
		if(h) {
			List<String> str = new ArrayList<String>();
			str.add("\u00A77" + bpq.type.name.replace("%A%", Integer.toString(bpq.max)).replace(";", " ").replace("%B%", bpq.getData()));
			str.addAll(
				Arrays.asList(
					"",
					f ? "\u00A7aЗадание завершено" : ("\u00A78Прогресс: \u00A76" + (int)bpq.progress + " из " + bpq.max), 
					"\u00A78Награда: \u00A7a3000 опыта",
					"\u00A79Основные задания не обновляются!"
				)
			);
			RenderHelper.renderTooltip(x, y + scroll * 20, str, x >= gm.mWidth / 2, y >= gm.mHeight / 2, "", ColorHelper.WHITE);
		}

	}

	@Override
	public void handleKeyboardInput(GuiMain gm) {

	}

	@Override
	public void keyTyped(char chars, int keyInd, GuiMain gm) {
		// Q and E both return to the main battle pass page.
		if(keyInd == Keyboard.KEY_E || keyInd == Keyboard.KEY_Q) {
			gm.changePage(RegisterPage.pageBattlePass);
		}
	}

	@Override
	public void handleMouseInput(GuiMain gm) {
		int dw = Mouse.getEventDWheel();

		if(dw != 0) {

			// A positive wheel delta scrolls up one step. A negative delta scrolls down one step
			// only while canScroll is true. For example, at scroll 0 a wheel-up gives -1, which
			// the clamp returns to 0.
			if(dw > 0)
				dw = -1;
			else
				dw = canScroll ? 1 : 0;

			scroll += dw;
			scroll = Math.max(0, scroll);
		}
	}

	@Override
	public void updateScreen(GuiMain gm) {

	}

	@Override
	public boolean onGuiClosed(GuiMain gm) {
		return true;
	}

	@Override
	public void actionPerformed(GuiButton btn, GuiMain gm) {

	}

	/**
	 * Repeats the daily two-per-row layout from renderQuests, so i is the clicked card's position
	 * in days. It ignores btnType, only acts when canEdit is set, and stops at the first card that
	 * matches.
	 */
	@Override
	public void mouseClicked(int x, int y, int btnType, GuiMain gm) {
		int xc = gm.mWidth / 2;
		int line = 0;
		int index = 0;
		int i = 0;
		for( BattlePassQuest bpq : BattlePass.instance.days ) {

			if(x >= xc - 255 + index * 260 && x <= (xc - 5 + index * 260) && y >= (130 + line * 60) - (scroll * 20) && y <= (180 + line * 60) - (scroll * 20) && BattlePass.instance.canEdit) {
				ClientUtilsNetwork.instance.changeQuestBattlePass(i);
				return;
			}

			i++;
			index++;

			if(index >= 2) {
				line++;
				index = 0;
			}

		}
		if(index == 0) {
			line--;
		}
	}

	@Override
	public void initButton(ArrayList<IButton> btns, GuiMain gm) {

		// Button ids follow on from getNextFreeIdBtn. Without gold there are five buttons, and the
		// tabs plus the buy button span centerX-151 to centerX+152. With gold the two tabs move so
		// they span centerX-79 to centerX+78, which keeps them centred.
		int id = gm.getNextFreeIdBtn();
		btns.add(new GuiMain.GuiBtn(id++, 0, 25, 40, 40, 20, new int[]{ 107 }, "Q", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));
		btns.add(new GuiMain.GuiBtn(id++, 0, gm.mWidth - 65, 40, 40, 20, new int[]{ 108 }, "E", ColorHelper.ARROW_BUTTON, 2, ColorHelper.ARROW_BUTTON));

		int centerX = gm.mWidth / 2;
		if(!BattlePass.instance.gold) {
			btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 151, 40, 100, 20, new int[]{ 109 }, "Боевой пропуск", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
			btns.add(new GuiMain.GuiBtn(id++, 0, centerX - 49, 40, 55, 20, new int[]{ 110 }, "Задания", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
			btns.add(new GuiMain.BtnBP(id++, 2, centerX + 10, 40, 142, 20, "Купить боевой пропуск"));
		}
		else {
			btns.add(new GuiMain.GuiBtn(id++, 2, centerX - 79, 40, 100, 20, new int[]{ 109 }, "Боевой пропуск", ColorHelper.TRANSLUCENT_BLACK, 2, ColorHelper.TRANSLUCENT_BLACK).skipRender());
			btns.add(new GuiMain.GuiBtn(id++, 0, centerX + 23, 40, 55, 20, new int[]{ 110 }, "Задания", ColorHelper.WHITE, 2, ColorHelper.WHITE).changeClrText(ColorHelper.TRANSLUCENT_BLACK).skipWrapper());
		}
	}

	@Override
	public void pressGuiPtn(int id, GuiMain gm) {

		// Ids 5, 6 and 7 only switch pages. Id 9 also opens the modal, which works only if
		// changePage has already made currentPage the PageBattlePass instance that the cast
		// expects.
		if(id == 5 || id == 6 || id == 7)
			gm.changePage(RegisterPage.pageBattlePass);

		if(id == 9) {
			gm.changePage(RegisterPage.pageBattlePass);
			((PageBattlePass)gm.currentPage).openModal();
		}
	}

	@Override
	public void changeSize() {

	}

	@Override
	public int getPriorityRender() {
		return 1;
	}

	@Override
	public void mouseMovedOrUp(int x, int y, int type, GuiMain gm) {

	}

	@Override
	public void mouseClickMove(int x, int y, int type, long timeSinceClick) {

	}

}
