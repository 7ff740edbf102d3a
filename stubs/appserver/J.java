/*
 * Part of the app server stand-in (stubs/appserver): a small local replacement for the app's
 * backend, which can't be had. JSON helpers and the response envelope shared by its handlers.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** JSON building and reading, and the envelope: {"result":..}, {"list":[..],"total":n}, {"error":{..}}. */
final class J {
    private J() {
    }

    /** An object from key, value pairs; a null value leaves the key out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.remove(key);
        } else {
            o.add(key, el(v));
        }
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException("no JSON form for " + v.getClass());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number, also one sent as a string; def when missing or not a number. */
    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            if ("true".equals(v)) return 1;
            return "false".equals(v) ? 0 : def;
        }
    }

    static int i(JsonObject o, String key) {
        return i(o, key, 0);
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return "true".equals(v) || (v != null && !v.isEmpty() && !"false".equals(v) && i(o, key, 0) != 0);
    }

    /** A list of strings; a missing key (the app leaves out empty lists) reads as empty. */
    static List<String> strs(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) l.add(x.getAsString());
            }
        }
        return l;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static void inc(JsonObject o, String key, int by) {
        o.addProperty(key, i(o, key) + by);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String id() {
        return UUID.randomUUID().toString();
    }

    /** Times go over the wire as ISO-8601 with an offset, which the app's ZonedDateTime.parse reads. */
    static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String plusSeconds(String iso, long seconds) {
        return OffsetDateTime.parse(iso).plusSeconds(seconds).toString();
    }

    /** Newest first by the given time key. */
    static void newestFirst(List<JsonObject> l, String timeKey) {
        Collections.reverse(l); // lists come oldest first: items made in the same second stay newest first
        l.sort((a, b) -> String.valueOf(s(b, timeKey)).compareTo(String.valueOf(s(a, timeKey))));
    }

    static boolean intersects(Collection<String> a, Collection<String> b) {
        return !Collections.disjoint(a, b);
    }

    // ---- envelope

    static JsonObject single(Object result) {
        return o("result", result);
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    static JsonObject list(List<? extends JsonElement> items) {
        return o("list", items, "total", items.size());
    }

    /** One page (offset, length) of all; total counts all. A length of 0 or less means all. */
    static JsonObject page(List<? extends JsonElement> all, int offset, int length) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = length <= 0 ? all.size() : Math.min(all.size(), from + length);
        return o("list", new ArrayList<>(all.subList(from, to)), "total", all.size());
    }

    static JsonObject page(List<? extends JsonElement> all, JsonObject body) {
        return page(all, i(body, "offset"), i(body, "length", 20));
    }

    static JsonObject error(String name, String desc) {
        return o("error", o("name", name, "type", name, "desc", desc));
    }
}
