/*
 * Holds one shared instance of each cabinet page and the personal sub-page in public static
 * fields, so other code can reach any page through this class instead of building its own.
 */
package com.elvelix.cabinet.client.page;

public class RegisterPage {

	public static IPage main;
	public static IPage shopBlock;
	public static IPage donateStatus;
	public static IPage pageCases;
	public static IPage pageKit;
	public static IPage pageCart;
	public static IPage pageProfile;
	public static IPage pageBattlePass;
	public static IPage pageQuestBattlePass;
	public static IPage pageAuction;
	public static IPage pagePlug;

	public static IPage subPagePersonal;

	/**
	 * Every field stays null until this runs, and calling it again replaces each page with a fresh
	 * instance.
	 */
	public static void init() {
		main = new MainPage();
		shopBlock = new PageBlockShop();
		donateStatus = new PageDonateStatus();
		pageCases = new PageCases();
		pageKit = new PageKit();
		pageCart = new PageCart();
		pageProfile = new PageProfile();
		pageBattlePass = new PageBattlePass();
		pageQuestBattlePass = new PageQuestBattlePass();
		pageAuction = new PageAuction();
		pagePlug = new PagePlug();
		subPagePersonal = new PagePersonal();
	}

}
