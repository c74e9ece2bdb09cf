/* Part of the shop server stand-in: the in-memory shop data, seeded from shop.json, as tables of JSON rows. */
package com.raltevia.eshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopData {
    private final JsonObject root;
    private final Map<String, byte[]> images = new HashMap<>();
    /** A picture's name with the size GlideHelp.InitUrl adds, as in d2.png_640x640.png. */
    private static final Pattern SIZED = Pattern.compile("(.+)_(\\d+)x(\\d+)(\\.\\w+)?");
    /** The blank pictures made so far, by size: every list asks for the same few sizes again and again. */
    private final Map<String, byte[]> blanks = new ConcurrentHashMap<>();
    /** The codes /v1/sendmsg sent, by phone. */
    public final Map<String, String> codes = new HashMap<>();

    private ShopData(JsonObject root) {
        this.root = root;
    }

    static ShopData load(Path seed) {
        try {
            return new ShopData(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("shop data " + seed, e);
        }
    }

    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** Read under the same lock as the requests, so a test may read while the server writes. */
    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public List<JsonObject> rows(String table, String key, String value) {
        return rows(table, r -> value.equals(str(r, key)));
    }

    public JsonObject first(String table, String key, String value) {
        List<JsonObject> found = rows(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row, or a failure with the message when there is none. */
    public JsonObject get(String table, String key, String value, String message) {
        JsonObject row = first(table, key, value);
        if (row == null) {
            throw new ShopServer.Fail(message);
        }
        return row;
    }

    /** Adds a row with the next id under the given key, and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), idKey)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Predicate<JsonObject> filter) {
        boolean any = false;
        JsonArray t = table(table);
        for (int i = t.size() - 1; i >= 0; i--) {
            if (filter.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                any = true;
            }
        }
        return any;
    }

    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A page of rows in the StwPage form, for the request's page and per_page. */
    public static JsonObject page(List<? extends JsonElement> all, Req req) {
        int perPage = Math.max(1, req.integer("per_page", 10));
        int page = Math.max(1, req.integer("page", 1));
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("total", all.size());
        o.addProperty("per_page", perPage);
        o.addProperty("is_last_page", page >= last);
        o.add("list", list);
        return o;
    }

    /** Stores an uploaded image and returns its name on the image host. */
    public String putImage(byte[] bytes) {
        String name = "u" + (images.size() + 1) + ".png";
        images.put(name, bytes);
        return name;
    }

    /**
     * An image of the image host, by the name the app asks for (GlideHelp.InitUrl adds the size it wants, as in
     * d2.png_640x640.png): an uploaded one, or a blank picture of that size (240x240 when none is named).
     */
    byte[] image(String name) {
        Matcher sized = SIZED.matcher(name);
        boolean hasSize = sized.matches();
        byte[] b = images.get(hasSize ? sized.group(1) : name);
        if (b != null) {
            return b;
        }
        return blanks.computeIfAbsent(hasSize ? sized.group(2) + "x" + sized.group(3) : "240x240", size -> {
            String[] wh = size.split("x");
            BufferedImage blank = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), BufferedImage.TYPE_INT_RGB);
            Graphics g = blank.getGraphics();
            g.setColor(new Color(0xEEEEEE));
            g.fillRect(0, 0, blank.getWidth(), blank.getHeight());
            return png(blank);
        });
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A file of the download area: the update package a version row names (a small stand-in file), or null. */
    public byte[] download(String name) {
        for (JsonElement v : table("version")) {
            if (("/download/" + name).equals(str(v.getAsJsonObject(), "url"))) {
                byte[] b = new byte[64 * 1024];
                for (int i = 0; i < b.length; i++) {
                    b[i] = (byte) (name.charAt(i % name.length()) + i / 1024);
                }
                return b;
            }
        }
        return null;
    }
}
