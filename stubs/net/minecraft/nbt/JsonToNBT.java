// Stand-in for Minecraft 1.7.10's JsonToNBT (net.minecraft.nbt), written for CabinetMod's build and tests.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses the text form written by NBTBase.toString() (and hand-written variants of it). */
public class JsonToNBT {
    private static final String DEC = "[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?";
    private static final Pattern INT = Pattern.compile("[-+]?\\d+");
    private static final Pattern BYTE = Pattern.compile("[-+]?\\d+[bB]");
    private static final Pattern SHORT = Pattern.compile("[-+]?\\d+[sS]");
    private static final Pattern LONG = Pattern.compile("[-+]?\\d+[lL]");
    private static final Pattern FLOAT = Pattern.compile("(?:" + DEC + "|[-+]?(?:NaN|Infinity))[fF]");
    private static final Pattern DOUBLE = Pattern.compile("(?:" + DEC + "|[-+]?(?:NaN|Infinity))[dD]");
    private static final Pattern BARE_DOUBLE = Pattern.compile("[-+]?(?:\\d+\\.\\d*|\\.\\d+|\\d+(?=[eE]))(?:[eE][-+]?\\d+)?");
    private static final Pattern LIST_INDEX = Pattern.compile("\\d+\\s*:");

    private final String text;
    private int pos;
    private boolean lastBareInt; // true when the last parsed value was an unsuffixed integer

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTBase func_150315_a(String text) throws NBTException {
        if (text == null) throw new NBTException("Null input");
        JsonToNBT parser = new JsonToNBT(text);
        parser.skipWs();
        if (parser.pos >= text.length()) throw new NBTException("Empty input");
        NBTBase result = parser.value();
        parser.skipWs();
        if (parser.pos < text.length()) throw parser.error("Unexpected trailing text");
        return result;
    }

    private NBTException error(String msg) {
        return new NBTException(msg + " at " + pos + ": " + text);
    }

    private void skipWs() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private char peek() throws NBTException {
        if (pos >= text.length()) throw error("Unexpected end of input");
        return text.charAt(pos);
    }

    private NBTBase value() throws NBTException {
        skipWs();
        char c = peek();
        NBTBase tag;
        if (c == '{') tag = compound();
        else if (c == '[') tag = array();
        else if (c == '"' || c == '\'') tag = new NBTTagString(quoted());
        else return primitive(); // sets lastBareInt itself
        lastBareInt = false;
        return tag;
    }

    private NBTTagCompound compound() throws NBTException {
        pos++; // '{'
        NBTTagCompound tag = new NBTTagCompound();
        while (true) {
            skipWs();
            if (peek() == '}') break; // empty compound or trailing comma
            String key = key();
            skipWs();
            if (peek() != ':') throw error("Expected ':'");
            pos++;
            tag.func_74782_a(key, value());
            skipWs();
            char c = peek();
            if (c == ',') { pos++; continue; }
            if (c != '}') throw error("Expected ',' or '}'");
            break;
        }
        pos++; // '}'
        return tag;
    }

    private String key() throws NBTException {
        char c = peek();
        if (c == '"' || c == '\'') return quoted();
        int start = pos;
        while (pos < text.length() && ":,{}[]\"".indexOf(text.charAt(pos)) < 0) pos++;
        String key = text.substring(start, pos).trim();
        if (key.isEmpty()) throw error("Expected key");
        return key;
    }

    /**
     * Single quotes are accepted here, but Minecraft 1.7.10's parser only knows double quotes.
     */
    private String quoted() throws NBTException {
        char quote = text.charAt(pos++);
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = peek();
            pos++;
            if (c == quote) return sb.toString();
            if (c == '\\') {
                char e = peek();
                pos++;
                if (e == 'n') sb.append('\n');
                else if (e == 't') sb.append('\t');
                else if (e == '\\' || e == '"' || e == '\'') sb.append(e);
                else sb.append('\\').append(e); // unknown escape kept literally
            } else {
                sb.append(c);
            }
        }
    }

    private NBTBase array() throws NBTException {
        pos++; // '['
        skipWs();
        char kind = 0;
        // Minecraft 1.7.10's parser has no B; or I; array prefix.
        if (pos + 1 < text.length() && text.charAt(pos + 1) == ';' && "BIbi".indexOf(text.charAt(pos)) >= 0) {
            kind = Character.toUpperCase(text.charAt(pos));
            pos += 2;
        }
        List<NBTBase> items = new ArrayList<NBTBase>();
        boolean allBareInts = true;
        while (true) {
            skipWs();
            if (peek() == ']') break; // empty or trailing comma
            Matcher m = LIST_INDEX.matcher(text).region(pos, text.length());
            if (kind == 0 && m.lookingAt()) pos = m.end(); // optional "0:" prefix of old-style lists
            items.add(value());
            allBareInts &= lastBareInt;
            skipWs();
            char c = peek();
            if (c == ',') { pos++; continue; }
            if (c != ']') throw error("Expected ',' or ']'");
            break;
        }
        pos++; // ']'

        if (kind == 'B') {
            byte[] bytes = new byte[items.size()];
            for (int i = 0; i < bytes.length; i++) {
                NBTBase t = items.get(i);
                if (t.func_74732_a() != 1 && t.func_74732_a() != 3) throw error("Byte array holds a non-integer");
                bytes[i] = ((NBTBase.NBTPrimitive) t).func_150290_f();
            }
            return new NBTTagByteArray(bytes);
        }
        if (kind == 'I' || (allBareInts && !items.isEmpty())) {
            int[] ints = new int[items.size()];
            for (int i = 0; i < ints.length; i++) {
                NBTBase t = items.get(i);
                if (t.func_74732_a() != 3) throw error("Int array holds a non-int");
                ints[i] = ((NBTBase.NBTPrimitive) t).func_150287_d();
            }
            return new NBTTagIntArray(ints);
        }
        NBTTagList list = new NBTTagList();
        for (NBTBase t : items) {
            // Parsing stops on mixed types here, where Minecraft 1.7.10's list drops the
            // mismatched tag with a warning and goes on.
            if (list.func_74745_c() > 0 && t.func_74732_a() != list.func_150303_d()) throw error("Mixed element types in list");
            list.func_74742_a(t);
        }
        return list;
    }

    private NBTBase primitive() throws NBTException {
        int start = pos;
        while (pos < text.length() && ",]}".indexOf(text.charAt(pos)) < 0) pos++;
        String s = text.substring(start, pos).trim();
        if (s.isEmpty()) throw error("Expected value");
        lastBareInt = false;
        try {
            if (INT.matcher(s).matches()) {
                long v = Long.parseLong(s.charAt(0) == '+' ? s.substring(1) : s);
                if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
                    lastBareInt = true;
                    return new NBTTagInt((int) v);
                }
                // Minecraft 1.7.10 turns an unsuffixed integer beyond int range into a string, but
                // this stub makes a long.
                return new NBTTagLong(v); // too big for an int
            }
            String body = s.substring(0, s.length() - 1);
            if (BYTE.matcher(s).matches()) return new NBTTagByte(Byte.parseByte(body));
            if (SHORT.matcher(s).matches()) return new NBTTagShort(Short.parseShort(body));
            if (LONG.matcher(s).matches()) return new NBTTagLong(Long.parseLong(body));
            if (FLOAT.matcher(s).matches()) return new NBTTagFloat(Float.parseFloat(body));
            if (DOUBLE.matcher(s).matches()) return new NBTTagDouble(Double.parseDouble(body));
            if (BARE_DOUBLE.matcher(s).matches()) return new NBTTagDouble(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            // An out-of-range number is an error here, where Minecraft 1.7.10 keeps it as a
            // string.
            throw error("Number out of range '" + s + "'");
        }
        if (s.equalsIgnoreCase("true")) return new NBTTagByte((byte) 1);
        if (s.equalsIgnoreCase("false")) return new NBTTagByte((byte) 0);
        return new NBTTagString(s);
    }
}
