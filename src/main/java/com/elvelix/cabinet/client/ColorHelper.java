/*
 * Shared palette of java.awt.Color constants read by the shop pages and the on-screen message.
 * Callers usually turn them into packed ARGB ints with getRGB() for gradient and outline draws.
 * Colours built with four arguments carry an alpha and blend with what lies beneath;
 * three-argument ones are opaque. Each button group is passed together as a {body, top, side,
 * bottom} array to the coloured-button renderer.
 */
package com.elvelix.cabinet.client;

import java.awt.Color;

public class ColorHelper {
    // backgrounds, borders and text
    public static final Color TRANSLUCENT_BLACK = new Color(0, 0, 0, 150);
    public static final Color DARK_PANEL = new Color(20, 20, 24, 220);
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color PURPLE = new Color(156, 82, 235);
    /**
     * Drawn just behind a LIGHT_RED discount badge and reaching 2 px further right and down, so
     * only a darker edge shows.
     */
    public static final Color BADGE_SHADOW = new Color(190, 40, 40);
    /**
     * Fills the Q and E buttons and the scroll bar track.
     */
    public static final Color ARROW_BUTTON = new Color(60, 60, 66, 220);
    public static final Color TEXT_SHADOW = new Color(30, 30, 30);
    public static final Color KIT_GLOW = new Color(255, 255, 255, 40);
    /**
     * Alpha 245 is nearly opaque, so modal and message boxes hide the grid behind them.
     */
    public static final Color MODAL_BG = new Color(24, 24, 28, 245);
    public static final Color COSMETIC_BORDER = new Color(156, 82, 235);
    /**
     * Border of the block shop modal.
     */
    public static final Color GREY = new Color(110, 110, 120);
    public static final Color LIGHT_GREY = new Color(170, 170, 170);
    public static final Color GOLD = new Color(235, 185, 40);
    // green button: body, top, sides, bottom
    public static final Color GREEN_BUTTON_BODY = new Color(60, 170, 70);
    public static final Color GREEN_BUTTON_TOP = new Color(90, 200, 100);
    public static final Color GREEN_BUTTON_SIDE = new Color(45, 140, 55);
    public static final Color GREEN_BUTTON_BOTTOM = new Color(30, 110, 40);
    // red button: body, top, sides, bottom
    public static final Color RED_BUTTON_BODY = new Color(190, 50, 50);
    /**
     * Serves as the red button's top band, the warning message colour and the strike-through over
     * old prices.
     */
    public static final Color LIGHT_RED = new Color(230, 80, 80);
    public static final Color RED_BUTTON_SIDE = new Color(160, 40, 40);
    public static final Color RED_BUTTON_BOTTOM = new Color(120, 30, 30);
    // stripes, price boxes and personalization
    public static final Color RED_STRIPE = new Color(200, 40, 40, 200);
    /**
     * Alpha 90 gives the dim boxes behind item icons, prices and the count.
     */
    public static final Color PRICE_BOX = new Color(0, 0, 0, 90);
    /**
     * Text colour of a crossed-out old price.
     */
    public static final Color DARK_GREY = new Color(85, 85, 90);
    public static final Color GREEN_STRIPE = new Color(60, 170, 70, 200);
    public static final Color COSMETIC_TITLE = new Color(255, 200, 60);
    public static final Color BLUE = new Color(80, 170, 230);
    public static final Color STREAM_BUTTON_BORDER = new Color(120, 60, 190);
    public static final Color TAB_UNDERLINE = new Color(255, 255, 255, 60);
    /**
     * Same RGB as GOLD, kept as a constant of its own.
     */
    public static final Color LOCK_TINT = new Color(235, 185, 40);
    /**
     * Same RGB as GREEN_BUTTON_BODY; the cases page uses it as the second rarity colour.
     */
    public static final Color GREEN = new Color(60, 170, 70);
    public static final Color LOCKED_FRAME = new Color(70, 70, 76);
    public static final Color STREAM_BUTTON_BODY = new Color(156, 82, 235, 200);
    public static final Color FREE_STRIPE = new Color(0, 0, 0, 60);
    public static final Color PREMIUM_STRIPE = new Color(235, 185, 40, 40);
    // battle pass: button body, top, sides, bottom, boxes, gradient and level bar
    public static final Color PASS_BUTTON_BODY = new Color(140, 70, 220);
    public static final Color PASS_BUTTON_TOP = new Color(175, 110, 245);
    public static final Color PASS_BUTTON_SIDE = new Color(115, 55, 185);
    public static final Color PASS_BUTTON_BOTTOM = new Color(90, 40, 150);
    public static final Color PASS_BOX = new Color(50, 30, 80, 220);
    public static final Color PASS_GRADIENT_DARK = new Color(20, 10, 40, 200);
    public static final Color PASS_GRADIENT_LIGHT = new Color(70, 30, 120, 120);
    /**
     * Alpha 170 backdrop behind the roulette window.
     */
    public static final Color LEVEL_PANEL = new Color(0, 0, 0, 170);
}
