package com.elvelix.cabinet.client;

import java.awt.Color;

public class ColorHelper {
    // backgrounds, borders and text
    public static final Color a = new Color(0, 0, 0, 150);
    public static final Color b = new Color(20, 20, 24, 220);
    public static final Color c = new Color(255, 255, 255);
    public static final Color d = new Color(156, 82, 235);
    public static final Color e = new Color(190, 40, 40);
    public static final Color f = new Color(60, 60, 66, 220);
    public static final Color h = new Color(30, 30, 30);
    public static final Color i = new Color(255, 255, 255, 40);
    public static final Color j = new Color(24, 24, 28, 245);
    public static final Color o = new Color(156, 82, 235);
    public static final Color p = new Color(110, 110, 120);
    public static final Color q = new Color(170, 170, 170);
    public static final Color z = new Color(235, 185, 40);
    // green button: body, top, sides, bottom
    public static final Color k = new Color(60, 170, 70);
    public static final Color l = new Color(90, 200, 100);
    public static final Color m = new Color(45, 140, 55);
    public static final Color n = new Color(30, 110, 40);
    // red button: body, top, sides, bottom
    public static final Color u = new Color(190, 50, 50);
    public static final Color w = new Color(230, 80, 80);
    public static final Color x = new Color(160, 40, 40);
    public static final Color y = new Color(120, 30, 30);
    // stripes, price boxes and personalization
    public static final Color aa = new Color(200, 40, 40, 200);
    public static final Color ac = new Color(0, 0, 0, 90);
    public static final Color ad = new Color(85, 85, 90);
    public static final Color ar = new Color(60, 170, 70, 200);
    public static final Color au = new Color(255, 200, 60);
    public static final Color bf = new Color(80, 170, 230);
    public static final Color bh = new Color(120, 60, 190);
    public static final Color bj = new Color(255, 255, 255, 60);
    public static final Color bl = new Color(235, 185, 40);
    public static final Color bt = new Color(60, 170, 70);
    public static final Color bu = new Color(70, 70, 76);
    public static final Color bw = new Color(156, 82, 235, 200);
    public static final Color bx = new Color(0, 0, 0, 60);
    public static final Color by = new Color(235, 185, 40, 40);
    // battle pass: button body, top, sides, bottom, boxes, gradient and level bar
    public static final Color ca = new Color(140, 70, 220);
    public static final Color cb = new Color(175, 110, 245);
    public static final Color cc = new Color(115, 55, 185);
    public static final Color cd = new Color(90, 40, 150);
    public static final Color ce = new Color(50, 30, 80, 220);
    public static final Color cf = new Color(20, 10, 40, 200);
    public static final Color cg = new Color(70, 30, 120, 120);
    public static final Color ch = new Color(0, 0, 0, 170);
}
