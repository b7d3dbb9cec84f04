/*
 * Keeps the shop catalog that GuiMain pages show: donate statuses with their permissions and
 * bundled kits, buyable kits, and reward cases, all built from NBT compounds. The three parse
 * methods each store a discount and rebuild one list. Kits and cases are then reordered so known
 * names come first, while statuses can build up over several calls and are reordered by id once a
 * compound carries "last". Nested types build themselves from their own compounds, and several
 * helpers read the shared shop at ClientProxy.instance.mainShop, so kits must be loaded there
 * before statuses that name them are parsed.
 */
package com.elvelix.cabinet;

import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.ColorHelper;
import com.elvelix.cabinet.client.GuiMain;
import com.elvelix.cabinet.client.RenderHelper;
import com.elvelix.cabinet.client.page.PageBlockShop;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The nested helpers never see this instance directly; they reach the catalog through
 * ClientProxy.instance.mainShop, so parsing changes they must see have to happen on that object.
 */
public class ShopStatus {
    public ArrayList<DonateStatus> statuses = new ArrayList<>();
    public ArrayList<Kit> kits = new ArrayList<>();
    public ArrayList<Case> cases = new ArrayList<>();
    /**
     * Each discount is overwritten by its own parse call from the compound's "discount" key;
     * nothing in this class applies them to any price.
     */
    public int discountCase = 0;
    public int discountKit = 0;
    public int discountStatus = 0;

    public ShopStatus(boolean client) {
    }

    /**
     * Strips only the sixteen colour codes, § followed by 0–9 or a–f, so "§aVIP§f" becomes "VIP";
     * other § sequences are left in place.
     */
    public static String removeFormat(String s) {
        return s.replaceAll("§0", "").replaceAll("§1", "").replaceAll("§2", "").replaceAll("§3", "").replaceAll("§4", "")
                .replaceAll("§5", "").replaceAll("§6", "").replaceAll("§7", "").replaceAll("§8", "")
                .replaceAll("§9", "").replaceAll("§a", "").replaceAll("§b", "").replaceAll("§c", "")
                .replaceAll("§d", "").replaceAll("§e", "").replaceAll("§f", "");
    }

    /**
     * Replaces the kit list with the compound's "kits" entries, then puts the tier kits first,
     * highest tier first.
     */
    public void parseNBTKits(NBTTagCompound nbt) {
        try {
            discountKit = nbt.func_74762_e("discount");
            // Clearing before reading makes each call a full replacement rather than an append.
            kits.clear();
            NBTTagList list = nbt.func_150295_c("kits", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound n = list.func_150305_b(i);
                Kit ds = new Kit(n);
                kits.add(ds);
            }
            // The fixed order legend, deluxe, premium, vip matches the priority values 4 to 1 set
            // in Kit.setPriority; a tier that is absent is simply skipped.
            ArrayList<Kit> kitSort = new ArrayList<>();
            Kit temp = Kit.getKitByName("legend", kits);
            if (temp != null) kitSort.add(temp);
            temp = Kit.getKitByName("deluxe", kits);
            if (temp != null) kitSort.add(temp);
            temp = Kit.getKitByName("premium", kits);
            if (temp != null) kitSort.add(temp);
            temp = Kit.getKitByName("vip", kits);
            if (temp != null) kitSort.add(temp);
            // Every other kit follows in the order it was received; contains compares by identity
            // because Kit does not override equals, so each object is added once.
            for (Kit kit : kits) {
                if (!kitSort.contains(kit)) kitSort.add(kit);
            }
            kits = kitSort;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the compound's statuses to the list, and replaces the list only when the compound has a
     * "clear" key, so successive calls without it keep adding.
     */
    public void parseNBTDonate(NBTTagCompound nbt) {
        try {
            discountStatus = nbt.func_74762_e("discount");
            if (nbt.func_74764_b("clear"))
                statuses.clear();
            NBTTagList list = nbt.func_150295_c("statuses", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound n = list.func_150305_b(i);
                DonateStatus ds = new DonateStatus(n);
                statuses.add(ds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when parsing above threw. It walks ids from size-1 down to 0 and looks
        // each up, so with ids 0, 1 and 2 the list becomes [2, 1, 0]; it relies on the ids being 0
        // through size-1.
        if (nbt.func_74764_b("last")) {
            ArrayList<DonateStatus> donateStatuses = new ArrayList<>();
            for (int i = statuses.size() - 1; i >= 0; --i) {
                DonateStatus ds = DonateStatus.getGroupById(i, statuses);
                donateStatuses.add(ds);
            }
            statuses = donateStatuses;
        }
    }

    /**
     * Same flow as parseNBTKits, but keyed by case id, and the list is always cleared first.
     */
    public void parseNBTCases(NBTTagCompound nbt) {
        try {
            discountCase = nbt.func_74762_e("discount");
            cases.clear();
            NBTTagList list = nbt.func_150295_c("cases", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound n = list.func_150305_b(i);
                Case ds = new Case(n);
                cases.add(ds);
            }
            // Known colour ids go first in the order gold, red, pink, purple, blue; any other case
            // follows in received order, and the lookup ignores case.
            ArrayList<Case> caseSort = new ArrayList<>();
            Case temp = Case.getCaseById("gold", cases);
            if (temp != null) caseSort.add(temp);
            temp = Case.getCaseById("red", cases);
            if (temp != null) caseSort.add(temp);
            temp = Case.getCaseById("pink", cases);
            if (temp != null) caseSort.add(temp);
            temp = Case.getCaseById("purple", cases);
            if (temp != null) caseSort.add(temp);
            temp = Case.getCaseById("blue", cases);
            if (temp != null) caseSort.add(temp);
            for (Case css : cases) {
                if (!caseSort.contains(css)) caseSort.add(css);
            }
            cases = caseSort;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One purchasable status: its display data, its permissions, and the kits it grants, split
     * into main and additional lists. The cd/shift pairs are plain mutable ints with starting
     * values 0 and -5.
     */
    public static class DonateStatus {
        public final Color mainClr;
        public final String name;
        public final int price;
        public final int[] coordLogo;
        public final List<String> description;
        public final boolean defBorder;
        public final int id;
        public ArrayList<Permission> permissions;
        public ArrayList<Kit> kitsMain = new ArrayList<>();
        public ArrayList<Kit> kitAdditionally = new ArrayList<>();
        public int cd = 0;
        public int shift = -5;
        public int cdM = 0;
        public int shiftM = -5;

        /**
         * Reads every field from the compound; description is split into lines once here, so
         * renderers use the list as is.
         */
        public DonateStatus(NBTTagCompound nbt) {
            this.id = nbt.func_74762_e("id");
            this.name = nbt.func_74779_i("name");
            this.mainClr = new Color(nbt.func_74762_e("color"));
            this.price = nbt.func_74762_e("price");
            this.coordLogo = nbt.func_74759_k("coord");
            this.description = this.splitToolTip(nbt.func_74779_i("description"));
            this.defBorder = nbt.func_74767_n("border");
            this.permissions = new ArrayList<>();
            NBTTagList listPerm = nbt.func_150295_c("permissions", 10);
            for (int i = 0; i < listPerm.func_74745_c(); i++) {
                NBTTagCompound n = listPerm.func_150305_b(i);
                Permission permission = new Permission(n);
                permissions.add(permission);
            }
            // Kit ids are resolved against the shared shop's kit list at construction time, so
            // parseNBTKits must already have run on that shop; an id that matches no kit adds null
            // to the list.
            NBTTagList list = nbt.func_150295_c("kitMain", 10);
            kitsMain = new ArrayList<>();
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound n = list.func_150305_b(i);
                Kit kit = Kit.getKitByName(n.func_74779_i("id"), ClientProxy.instance.mainShop.kits);
                kitsMain.add(kit);
            }
            list = nbt.func_150295_c("kitAdd", 10);
            kitAdditionally = new ArrayList<>();
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound n = list.func_150305_b(i);
                Kit kit = Kit.getKitByName(n.func_74779_i("id"), ClientProxy.instance.mainShop.kits);
                kitAdditionally.add(kit);
            }
        }

        /**
         * The pattern "\\n" matches a real newline, so "a\nb" gives ["a", "b"]; an empty
         * description gives one empty line.
         */
        private ArrayList<String> splitToolTip(String s) {
            String[] str = s.split("\\n");
            ArrayList<String> strings = new ArrayList<>();
            for (String s1 : str) strings.add(s1);
            return strings;
        }

        /**
         * Matches by kit name, ignoring case, not by object, so a Kit built from another compound
         * with the same name still counts; main kits are checked before additional ones.
         */
        public static boolean hasKit(DonateStatus ds, Kit kit) {
            for (Kit kit1 : ds.kitsMain)
                if (kit1.name.equalsIgnoreCase(kit.name)) return true;
            for (Kit kit1 : ds.kitAdditionally)
                if (kit1.name.equalsIgnoreCase(kit.name)) return true;
            return false;
        }

        /**
         * Linear search that returns the first status with that id, or null.
         */
        public static DonateStatus getGroupById(int id, ArrayList<DonateStatus> statuses) {
            for (DonateStatus ds : statuses) {
                if (ds.id == id) return ds;
            }
            return null;
        }

        /**
         * First status whose name matches ignoring case, or null.
         */
        public static DonateStatus getGroupByName(String name, ArrayList<DonateStatus> statuses) {
            for (DonateStatus ds : statuses) {
                if (ds.name.equalsIgnoreCase(name)) return ds;
            }
            return null;
        }

        /**
         * Two passes: find the largest id, then look it up. An empty list leaves maxId at -1, so
         * the result is null unless a status really has id -1.
         */
        public static DonateStatus getMaxStatus(ArrayList<DonateStatus> statuses) {
            int maxId = -1;
            for (DonateStatus ds : statuses) {
                if (ds.id > maxId) maxId = ds.id;
            }
            return getGroupById(maxId, statuses);
        }
    }

    /**
     * One perk line on a status tile: a name and a description, whether it is enabled, the lowest
     * status that grants it, and optional per-status values and tooltips.
     */
    public static class Permission {
        public final int id;
        public String name;
        public final String desc;
        /**
         * Outer index is a status id and inner entries are tooltip lines, so onRenderCustom reads
         * toolTip[ds.id]; null when the compound had no "toolTip".
         */
        public final String[][] toolTip;
        public boolean enable = false;
        private int counted = 0;
        private boolean binding = false;
        private final int minGroup;
        /**
         * Per-status number that replaces %A% in name and description, indexed by status id; null
         * when absent.
         */
        private final int[] advance;

        public Permission(NBTTagCompound nbt) {
            this.id = nbt.func_74762_e("id");
            this.name = nbt.func_74779_i("name");
            this.desc = nbt.func_74779_i("desc");
            this.enable = nbt.func_74767_n("enable");
            this.binding = nbt.func_74767_n("binding");
            this.counted = nbt.func_74762_e("counted");
            this.minGroup = nbt.func_74762_e("minGroup");
            if (nbt.func_74764_b("advance")) this.advance = nbt.func_74759_k("advance");
            else this.advance = null;
            // Each entry of "toolTip" holds a "list" of compounds whose "k" string becomes one
            // line; row lengths may differ between statuses.
            if (nbt.func_74764_b("toolTip")) {
                NBTTagList list = nbt.func_150295_c("toolTip", 10);
                String[][] strings = new String[list.func_74745_c()][];
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTTagCompound n = list.func_150305_b(i);
                    NBTTagList list1 = n.func_150295_c("list", 10);
                    strings[i] = new String[list1.func_74745_c()];
                    for (int k = 0; k < list1.func_74745_c(); k++) {
                        NBTTagCompound l = list1.func_150305_b(k);
                        strings[i][k] = l.func_74779_i("k");
                    }
                }
                toolTip = strings;
            } else toolTip = null;
        }

        /**
         * Splits on newline characters, the inverse of joinTooltip.
         */
        private String[] parseString(String s) {
            return s.split("\\n");
        }

        /**
         * Joins with "\n" between lines and none at the end, so ["a", "b"] gives "a\nb" and an
         * empty array gives "".
         */
        private String joinTooltip(String[] s) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length; i++) {
                if (i != 0) sb.append("\n");
                sb.append(s[i]);
            }
            return sb.toString();
        }

        /**
         * Returns this so the call can be chained after construction.
         */
        public Permission setEnable() {
            this.enable = true;
            return this;
        }

        /**
         * Draws with this permission's own state, with its tooltip on, and passes itself as pex.
         */
        public void onRender(GuiMain gm, int mx, int my, int x, int y, int w, int h, DonateStatus ds) {
            onRenderCustom(gm, mx, my, x, y, w, h, ds, enable, name, desc, false, this);
        }

        /**
         * Draws one perk tile: a state icon, a centred title and centred description lines, then a
         * hover tooltip. Both tooltip branches dereference pex, so callers passing disableTooltip
         * false must give a non-null pex.
         */
        public static void onRenderCustom(GuiMain gm, int mx, int my, int x, int y, int w, int h, DonateStatus ds, boolean available, String text, String desc, boolean disableTooltip, Permission pex) {
            int centerX = x + w / 2;
            int globalCenterX = GuiMain.mWidth / 2;
            int globalCenterY = GuiMain.mHeight / 2;
            // Only the icon is drawn under a 2x scale, which is why its coordinates are halved; (x
            // + 60) / 2 drops the odd pixel.
            GL11.glPushMatrix();
            GL11.glScalef(2F, 2F, 1F);
            gm.field_146297_k.func_110434_K().func_110577_a(GuiMain.locHUD);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // The icon comes from GuiMain.locHUD; an available perk uses one of two variants
            // depending on the status's defBorder, an unavailable one a third variant.
            if (available) {
                RenderHelper.drawTexturedModalRect((x + 60) / 2, (y + 8) / 2, 111, !ds.defBorder ? 193 : 207, 0, 14, 13);
            } else RenderHelper.drawTexturedModalRect((x + 60) / 2, (y + 8) / 2, 111, 221, 0, 13, 13);
            GL11.glPopMatrix();
            // %B% becomes the status name after PageBlockShop.replaceModNameKey; %A% is filled
            // only when advance exists, from the entry at this status's id.
            String s = text.replaceAll("%B%", PageBlockShop.replaceModNameKey(ds.name));
            if (pex != null && pex.advance != null)
                s = s.replaceAll("%A%", String.valueOf(pex.advance[ds.id]));
            // Half the rendered text width is taken from centerX, so a 60-pixel title on a tile
            // centred at 200 starts at 170.
            int wc = gm.field_146297_k.field_71466_p.func_78256_a(s) / 2;
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Title uses the status colour when available and light grey otherwise.
            RenderHelper.drawStringWithZ(centerX - wc, y + 41, s, available ? ds.mainClr : ColorHelper.LIGHT_GREY, 111, 1);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // ';' separates description lines, each drawn 10 pixels below the last from y + 52, so
            // "a;b" lands at y + 52 and y + 62.
            String[] desc1 = desc.split(";");
            for (int i = 0; i < desc1.length; i++) {
                String s1 = desc1[i];
                if (pex != null && pex.advance != null)
                    s1 = s1.replaceAll("%A%", String.valueOf(pex.advance[ds.id]));
                wc = gm.field_146297_k.field_71466_p.func_78256_a(s1) / 2;
                RenderHelper.drawStringWithZ(centerX - wc, y + 52 + i * 10, s1, ColorHelper.LIGHT_GREY, 111, 1);
            }
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Bounds are inclusive on all four sides of the tile.
            boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + h;
            // The tooltip opens to the other side when the tile sits in the right or bottom half
            // of the screen, judged from x and y against the screen centre.
            if (hover && !disableTooltip) {
                ArrayList<String> toToolTip = new ArrayList<>();
                DonateStatus dsMinGroup = DonateStatus.getGroupById(pex.minGroup, ClientProxy.instance.mainShop.statuses);
                // A disabled perk whose minGroup names a known status shows a fixed two-line
                // notice, passing that status's name and colour to the renderer. Otherwise the
                // per-status tooltip is shown if present, and nothing if toolTip is null.
                if (!pex.enable && dsMinGroup != null) {
                    toToolTip.add("§aДоступно, начиная с §eигрового");
                    toToolTip.add("§eстатуса %A%");
                    RenderHelper.renderTooltip(mx, my, toToolTip, x >= globalCenterX, y >= globalCenterY, PageBlockShop.replaceModNameKey(dsMinGroup.name), dsMinGroup.mainClr);
                } else {
                    if (pex.toolTip != null) {
                        RenderHelper.renderTooltip(mx, my, pex.toolTip[ds.id], x >= globalCenterX, y >= globalCenterY, null, null);
                    }
                }
            }
        }
    }

    /**
     * One kit: command name, items laid out nine per row, price and display data, plus a tier
     * priority taken from its name.
     */
    public static class Kit {
        public String name;
        public String desc;
        public int delay;
        public ArrayList<KitItem> items;
        public int price = -1;
        public Color mainClr;
        public boolean defBorder = true;
        public int[] coordLogo;
        public int colorID;
        /**
         * Set only from the name by setPriority; higher means a higher tier.
         */
        private int priority;
        public int cd = 0;
        public int shift = -5;

        /**
         * Builds items in compound order, which is also their slot order when rendered.
         */
        public Kit(NBTTagCompound nbt) {
            this.name = nbt.func_74779_i("name");
            this.desc = nbt.func_74779_i("desc");
            this.price = nbt.func_74762_e("price");
            this.colorID = nbt.func_74762_e("color");
            this.mainClr = new Color(colorID);
            this.defBorder = nbt.func_74767_n("border");
            this.coordLogo = nbt.func_74759_k("coord");
            this.items = new ArrayList<>();
            NBTTagList list = nbt.func_150295_c("items", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                KitItem ki = new KitItem(list.func_150305_b(i));
                items.add(ki);
            }
            setPriority();
        }

        /**
         * Name match ignores case; any name outside the four tiers gets 0.
         */
        private void setPriority() {
            if (this.name.equalsIgnoreCase("legend")) priority = 4;
            else if (this.name.equalsIgnoreCase("deluxe")) priority = 3;
            else if (this.name.equalsIgnoreCase("premium")) priority = 2;
            else if (this.name.equalsIgnoreCase("vip")) priority = 1;
            else priority = 0;
        }

        public int getPriority() {
            return priority;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Case-insensitive match on name that returns the first kit found, or null.
         */
        public static Kit getKitByName(String name, ArrayList<Kit> kits) {
            for (Kit kit : kits)
                if (name.toLowerCase().equalsIgnoreCase(kit.name.toLowerCase())) return kit;
            return null;
        }

        /**
         * Default panel at depth 130 with the "/kit name" title and no glow.
         */
        public void onRender(GuiMain gm, int cx, int y, int mx, int my) {
            onRender(gm, cx, y, mx, my, 130, null, false);
        }

        /**
         * Draws a 340-wide panel centred on cx with a title, a grid of 36-pixel slots, and a
         * tooltip for the hovered item. The panel height comes from getHeight minus 8, so the item
         * count sets the size.
         */
        public void onRender(GuiMain gm, int cx, int y, int mx, int my, int z, String customText, boolean dopLine) {
            GL11.glPushMatrix();
            int w = 340;
            int h = getHeight() - 8;

            // Four translucent bands, each 2 pixels wider per side and 2 pixels shorter top and
            // bottom than the last, give a stepped glow around the panel.
            if (dopLine) {
                RenderHelper.drawGradientRect(cx - (w / 2), y + 2, z, cx + (w / 2), y + h - 2, ColorHelper.KIT_GLOW.getRGB(), ColorHelper.KIT_GLOW.getRGB());
                RenderHelper.drawGradientRect(cx - (w / 2) - 2, y + 4, z, cx + (w / 2) + 2, y + h - 4, ColorHelper.KIT_GLOW.getRGB(), ColorHelper.KIT_GLOW.getRGB());
                RenderHelper.drawGradientRect(cx - (w / 2) - 4, y + 6, z, cx + (w / 2) + 4, y + h - 6, ColorHelper.KIT_GLOW.getRGB(), ColorHelper.KIT_GLOW.getRGB());
                RenderHelper.drawGradientRect(cx - (w / 2) - 6, y + 8, z, cx + (w / 2) + 6, y + h - 8, ColorHelper.KIT_GLOW.getRGB(), ColorHelper.KIT_GLOW.getRGB());
            }

            // Grey body, with white strips on the left and top and light grey on the right and
            // bottom for a raised edge.
            RenderHelper.drawGradientRect(cx - (w / 2), y + 8, z, cx + (w / 2), y + h - 8, ColorHelper.GREY.getRGB(), ColorHelper.GREY.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2) - 2, y + 6, z, cx - (w / 2), y + h - 6, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2) - 4, y + 8, z, cx - (w / 2) - 2, y + h - 8, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            RenderHelper.drawGradientRect(cx + (w / 2), y + 8, z, cx + (w / 2) + 4, y + h - 8, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2) - 2, y + 6, z, cx + (w / 2) + 2, y + 8, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2), y + 4, z, cx + (w / 2), y + 6, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2), y + h - 8, z, cx + (w / 2) + 2, y + h - 6, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
            RenderHelper.drawGradientRect(cx - (w / 2), y + h - 6, z, cx + (w / 2), y + h - 4, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Without customText the title is "/kit " plus the lower-cased name, drawn at 1.5x.
            RenderHelper.drawStringWithZ(cx - (w / 2) + 7, y + 13, customText == null ? "/kit " + name.toLowerCase() : customText, ColorHelper.LIGHT_GREY, z + 1, 1.5f, 1.5f);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            int line = 0;
            int index = 0;
            // index is the column and line the row; slot x is cx - 162 + 36·column and y is y + 30
            // + 36·row, and the tenth item wraps to column 0 of row 1.
            for (int i = 0; i < items.size(); i++) {
                KitItem item = items.get(i);
                onRenderSlot(gm, (cx - (w / 2) + 8) + index * 36, y + 30 + line * 36, item, mx, my, z + 1);
                ++index;
                if (index >= 9) {
                    index = 0;
                    ++line;
                }
                // After the last item, the rest of its row is filled with empty slots. With 11
                // items the last row ends at column 2, so columns 2 to 8 get seven blanks; a full
                // row gets none.
                if (i == items.size() - 1 && index != 0) {
                    for (int j = index; j <= 8; j++) {
                        onRenderSlot(gm, (cx - (w / 2) + 8) + j * 36, y + 30 + line * 36, null, mx, my, z + 1);
                    }
                }
            }
            // Second pass over the same grid, made after every slot is drawn so the tooltip is
            // drawn after them; it shows the first slot under the mouse and stops.
            line = 0;
            index = 0;
            for (KitItem item : items) {
                // Edges are inclusive, so a pixel on the border between two slots picks the
                // earlier one.
                if (!(mx < (cx - (w / 2) + 8) + index * 36 || mx > (cx - (w / 2) + 8) + index * 36 + 36 || my < y + 30 + line * 36 || my > y + 30 + line * 36 + 36)) {
                    if (item.getStack() != null)
                        RenderHelper.renderTooltip(mx, my, item.getStack().func_82840_a(gm.field_146297_k.field_71439_g, true), mx > GuiMain.mWidth / 2, my > GuiMain.mHeight / 2, "", ColorHelper.WHITE);
                    break;
                } else {
                    ++index;
                    if (index >= 9) {
                        index = 0;
                        ++line;
                    }
                }
            }
            GL11.glPopMatrix();
        }

        /**
         * Default slot depth of 131.
         */
        public void onRenderSlot(GuiMain gm, int x, int y, KitItem item, int mx, int my) {
            onRenderSlot(gm, x, y, item, mx, my, 131);
        }

        /**
         * Slot frame: a light grey square, a white square offset by 2, then a 32-pixel inner
         * square that is grey under the mouse and dark grey otherwise. Each layer sits one step
         * deeper in z so it draws over the last.
         */
        public void onRenderSlot(GuiMain gm, int x, int y, KitItem item, int mx, int my, int z) {
            RenderItem ir = new RenderItem();
            GL11.glPushMatrix();
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            RenderHelper.drawGradientRect(x, y, z, x + 36, y + 36, ColorHelper.LIGHT_GREY.getRGB(), ColorHelper.LIGHT_GREY.getRGB());
            RenderHelper.drawGradientRect(x + 2, y + 2, z + 1, x + 36, y + 36, ColorHelper.WHITE.getRGB(), ColorHelper.WHITE.getRGB());
            if (mx >= x && mx <= x + 36 && my >= y && my <= y + 36)
                RenderHelper.drawGradientRect(x + 2, y + 2, z + 2, x + 34, y + 34, ColorHelper.GREY.getRGB(), ColorHelper.GREY.getRGB());
            else
                RenderHelper.drawGradientRect(x + 2, y + 2, z + 2, x + 34, y + 34, ColorHelper.DARK_GREY.getRGB(), ColorHelper.DARK_GREY.getRGB());
            // The stack is drawn at 2x with halved coordinates, so it fills the inner square; null
            // items or stacks leave the slot empty.
            if (item != null && item.getStack() != null)
                RenderHelper.renderItemStackIntoGUI(item.getStack(), (x + 2) / 2, (y + 2) / 2, ir, 2F, z + 4);
            GL11.glPopMatrix();
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }

        /**
         * Ceiling of items/9: 9 items give 1 row, 10 give 2, 0 give 0.
         */
        public int getCountLine() {
            return this.items.size() % 9 == 0 ? this.items.size() / 9 : this.items.size() / 9 + 1;
        }

        /**
         * Rows of 18 plus 14 of padding above and below, doubled: 10 items give (14 + 36 + 14) × 2
         * = 128, and an empty kit gives 56.
         */
        public int getHeight() {
            return (14 + getCountLine() * 18 + 14) * 2;
        }

        /**
         * Appends the name, in upper case, of the first status in the shared list that grants this
         * kit, main or additional. The ';' makes two lines if the text is split the way
         * onRenderCustom splits descriptions. With no match only the fixed prefix is returned.
         */
        public String getDescMinGroup() {
            StringBuilder sb = new StringBuilder();
            sb.append("Доступен только;статусу ");
            for (int i = 0; i < ClientProxy.instance.mainShop.statuses.size(); i++) {
                DonateStatus ds = ClientProxy.instance.mainShop.statuses.get(i);
                if (DonateStatus.hasKit(ds, this)) {
                    sb.append(ds.name.toUpperCase());
                    break;
                }
            }
            return sb.toString();
        }

        /**
         * Only kits priced above zero from the shared shop are returned, in that shop's order.
         */
        public static ArrayList<Kit> getAllKitWithPrice() {
            ArrayList<Kit> kits = new ArrayList<>();
            for (Kit kit : ClientProxy.instance.mainShop.kits) {
                if (kit.price > 0) kits.add(kit);
            }
            return kits;
        }
    }

    /**
     * One kit item, kept as a ready stack plus its name, meta, count and tag text read back from
     * that stack.
     */
    public static class KitItem {
        public String name;
        public int meta;
        public int count;
        public String nbt;
        public ItemStack stackForge;

        public KitItem(NBTTagCompound nbt) {
            // With an "item" key the stack is built from the stored item number, count and meta.
            if (nbt.func_74764_b("item")) {
                this.stackForge = new ItemStack(Item.func_150899_d(nbt.func_74762_e("item")), nbt.func_74762_e("count"), nbt.func_74762_e("meta"));
                if (nbt.func_74764_b("nbt")) {
                    // The "nbt" string is parsed as JSON-style NBT; on any failure the stack
                    // simply keeps no tag.
                    try {
                        this.nbt = nbt.func_74779_i("nbt");
                        NBTTagCompound n = (NBTTagCompound) JsonToNBT.func_150315_a(this.nbt);
                        this.stackForge.func_77982_d(n);
                    } catch (Exception ignored) {
                    }
                }
                // Name, meta and count are read from the built stack, so they match what is
                // rendered.
                this.name = Item.field_150901_e.func_148750_c(stackForge.func_77973_b());
                this.meta = stackForge.func_77960_j();
                this.count = stackForge.field_77994_a;
            } else {
                // Without "item" the whole compound goes to ItemStack.func_77949_a and the fields
                // are read from the result.
                this.stackForge = ItemStack.func_77949_a(nbt);
                this.name = Item.field_150901_e.func_148750_c(stackForge.func_77973_b());
                this.meta = stackForge.func_77960_j();
                this.count = stackForge.field_77994_a;
                // nbt holds the stack tag's text, or null when the stack has none.
                this.nbt = stackForge.func_77942_o() ? stackForge.field_77990_d.toString() : null;
            }
        }


        public ItemStack getStack() {
            return this.stackForge;
        }
    }

    /**
     * One case: identity, price, owned count, display data, and rewards split into five tiers from
     * common to legendary.
     */
    public static class Case {
        public final String name;
        public final String id;
        public final int price;
        public final String ordinalName;
        public HashMap<UUID, Integer> count = new HashMap<>();
        public ArrayList<CaseItem> common = new ArrayList<>();
        public ArrayList<CaseItem> uncommon = new ArrayList<>();
        public ArrayList<CaseItem> rare = new ArrayList<>();
        public ArrayList<CaseItem> mystical = new ArrayList<>();
        public ArrayList<CaseItem> legendary = new ArrayList<>();
        public Color mainClr;
        public boolean defBorder = true;
        public ResourceLocation location;
        public int[] coordLogo;
        public int colorID;
        /**
         * Read from the compound's "count".
         */
        public int myCount = 0;
        public int cd = 0;
        public int shift = -5;

        /**
         * Each tier list is filled from the sub-list of the same name; an absent name leaves that
         * tier empty.
         */
        public Case(NBTTagCompound nbt) {
            this.name = nbt.func_74779_i("name");
            this.id = nbt.func_74779_i("id");
            this.price = nbt.func_74762_e("price");
            this.ordinalName = nbt.func_74779_i("ordinal");
            this.myCount = nbt.func_74762_e("count");
            this.colorID = nbt.func_74762_e("color");
            this.mainClr = new Color(colorID);
            this.defBorder = nbt.func_74767_n("border");
            this.coordLogo = nbt.func_74759_k("coord");
            this.common = new ArrayList<>();
            NBTTagList temp = nbt.func_150295_c("common", 10);
            for (int i = 0; i < temp.func_74745_c(); i++) {
                CaseItem ci = new CaseItem(temp.func_150305_b(i));
                common.add(ci);
            }
            temp = nbt.func_150295_c("uncommon", 10);
            for (int i = 0; i < temp.func_74745_c(); i++) {
                CaseItem ci = new CaseItem(temp.func_150305_b(i));
                uncommon.add(ci);
            }
            temp = nbt.func_150295_c("rare", 10);
            for (int i = 0; i < temp.func_74745_c(); i++) {
                CaseItem ci = new CaseItem(temp.func_150305_b(i));
                rare.add(ci);
            }
            temp = nbt.func_150295_c("mystical", 10);
            for (int i = 0; i < temp.func_74745_c(); i++) {
                CaseItem ci = new CaseItem(temp.func_150305_b(i));
                mystical.add(ci);
            }
            temp = nbt.func_150295_c("legendary", 10);
            for (int i = 0; i < temp.func_74745_c(); i++) {
                CaseItem ci = new CaseItem(temp.func_150305_b(i));
                legendary.add(ci);
            }
            // Every case uses GuiMain.locHUD as its texture.
            this.location = GuiMain.locHUD;
        }

        public static Case getCaseById(String id, ArrayList<Case> casesList) {
            for (Case cases : casesList) {
                if (cases.id.equalsIgnoreCase(id)) return cases;
            }
            return null;
        }

        /**
         * One draw picks the tier: [0, 0.35) common, [0.35, 0.6) uncommon, [0.6, 0.8) rare, [0.8,
         * 0.93) mystical, and the rest legendary, so 35/25/20/13/7 percent. For example, t = 0.7
         * gives rare. A new Random is made on each call.
         */
        public CaseItem getRandomSlot() {
            Random r = new Random();
            float t = r.nextFloat();
            ArrayList<CaseItem> temp;
            if (t < 0.35F) temp = common;
            else if (t < 0.6F) temp = uncommon;
            else if (t < 0.8F) temp = rare;
            else if (t < 0.93F) temp = mystical;
            else temp = legendary;
            // An empty chosen tier returns null rather than falling back to another tier.
            if (temp == null || temp.size() == 0) return null;
            return temp.get(r.nextInt(temp.size()));
        }

        /**
         * Tiers are searched from common to legendary and the first item with the id is returned,
         * or null.
         */
        public CaseItem getItemById(int id) {
            ArrayList<CaseItem>[] currentRewards = new ArrayList[]{common, uncommon, rare, mystical, legendary};
            for (ArrayList<CaseItem> array : currentRewards) {
                for (CaseItem item : array) {
                    if (item.id == id) return item;
                }
            }
            return null;
        }

        /**
         * Returns the tier index, 0 for common up to 4 for legendary; an unknown id also gives 0.
         */
        public int getTypeByItemId(int id) {
            ArrayList<CaseItem>[] currentRewards = new ArrayList[]{common, uncommon, rare, mystical, legendary};
            for (int i = 0; i < currentRewards.length; i++) {
                for (CaseItem item : currentRewards[i]) {
                    if (item.id == id) return i;
                }
            }
            return 0;
        }

        /**
         * True when the id contains "anime" in any case.
         */
        public boolean isAnimeCase() {
            return id.toLowerCase().contains("anime");
        }
    }

    /**
     * One case reward, either a status group granted for some days or an item stack.
     */
    public static class CaseItem {
        public final int id;
        public final String bukkitName;
        public String forgeName;
        public final int meta;
        public final int count;
        public final String nbt;
        public ItemStack stack;
        public final String group;
        public final int days;

        public CaseItem(NBTTagCompound nbt) {
            this.id = nbt.func_74762_e("id");
            // Group rewards leave item fields at -1 or null, and stack is never set, so code
            // reading stack must handle null.
            if (nbt.func_74764_b("group")) {
                this.group = nbt.func_74779_i("group");
                this.days = nbt.func_74762_e("days");
                this.bukkitName = null;
                this.meta = -1;
                this.count = -1;
                this.nbt = null;
            } else {
                this.group = null;
                this.days = -1;
                this.bukkitName = null;
                // Item rewards get a stack from item number, count and meta, plus an optional
                // JSON-style NBT tag; a parse failure leaves the tag off.
                this.stack = new ItemStack(Item.func_150899_d(nbt.func_74762_e("item")), nbt.func_74762_e("count"), nbt.func_74762_e("meta"));
                if (nbt.func_74764_b("nbt")) {
                    try {
                        NBTTagCompound n = (NBTTagCompound) JsonToNBT.func_150315_a(nbt.func_74779_i("nbt"));
                        this.stack.func_77982_d(n);
                    } catch (Exception ignored) {
                    }
                }
                this.meta = stack.func_77960_j();
                this.count = stack.field_77994_a;
                // The tag is applied only to the stack; the nbt field stays null in both branches.
                this.nbt = null;
            }
        }
    }
}
