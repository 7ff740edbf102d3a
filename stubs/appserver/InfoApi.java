/*
 * Part of the app server stand-in (stubs/appserver): reference data from the seed (version,
 * leaflet, banners, delete reasons, parts, devices, titles, departments, hospitals), the message
 * centre (types, lists, unread counts, read marks) and the OSS upload token.
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class InfoApi {
    private InfoApi() {
    }

    static void register(AppServer s) {
        s.on("query_version", c -> J.single(c.db.seed.getAsJsonObject("version")));
        s.on("homepage/queryleaflets", c -> J.single(c.db.seed.getAsJsonObject("leaflet")));
        s.on("homepage/query-list-for-banner", c -> {
            List<JsonObject> l = c.db.objects("banners");
            l.sort(Comparator.comparing(b -> J.i(b, "ordinal")));
            return J.list(l);
        });
        s.on("homepage/reading-banner", c -> {
            boolean found = c.db.objects("banners").stream().anyMatch(b -> J.s(b, "id").equals(c.s("id")));
            if (!found) throw Call.error("not_found", "活动不存在");
            if (c.uidOrNull() != null) c.db.mark("banner", c.s("id"), c.uidOrNull());
            return J.ok();
        });
        s.on("v0151/comment", c -> J.list(strings(c.db, "delete_reasons")));
        s.on("resource/part-list", c -> J.list(strings(c.db, "parts")));
        s.on("resource/image-device-category-brand-model-list", c -> J.list(c.db.objects("device_categories")));
        s.on("resource/image-device-category-list", c -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject d : c.db.objects("device_categories")) l.add(d.get("category"));
            return J.list(l);
        });
        s.on("resource/image-device-brand-list", c -> {
            Set<String> brands = new LinkedHashSet<>();
            for (JsonObject d : c.db.objects("device_categories")) {
                d.getAsJsonArray("brand_list").forEach(b -> brands.add(J.s(b.getAsJsonObject(), "brand")));
            }
            return J.list(elements(new ArrayList<>(brands)));
        });
        s.on("resource/image-device-list", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : c.db.objects("device_categories")) {
                for (JsonElement b : d.getAsJsonArray("brand_list")) {
                    for (String m : J.strs(b.getAsJsonObject(), "model_list")) {
                        l.add(J.o("category", J.s(d, "category"), "brand", J.s(b.getAsJsonObject(), "brand"), "name", m));
                    }
                }
            }
            return J.list(l);
        });
        s.on("resource/title-category-list", c -> J.list(c.db.objects("titles")));
        s.on("resource/department-tree", c -> J.list(c.db.objects("departments")));
        s.on("resource/query-list-hospital-byname", InfoApi::hospitals);
        s.on("resource/get-aliyunOss-token", InfoApi::ossToken);

        s.on("message/query-message-type", InfoApi::messageTypes);
        s.on("message/query-message-list", c -> messages(c, c.need("type_id")));
        s.on("message/read-message", c -> read(c, c.need("type_id"), null));
        s.on("message/get-message-num", c -> J.single(unread(c, null)));
        s.on("message/query-qa-message-list", c -> {
            // a Q&A record per question message: its id, and how many of it are unread
            JsonObject page = messages(c, "question");
            for (JsonElement m : page.getAsJsonArray("list")) {
                m.getAsJsonObject().addProperty("record_id", J.s(m.getAsJsonObject(), "id"));
                m.getAsJsonObject().addProperty("unread_num", "unread".equals(J.s(m.getAsJsonObject(), "status")) ? 1 : 0);
            }
            return J.single(page.get("list"));
        });
        s.on("message/read-qa-message", c -> read(c, "question", c.s("record_id")));
    }

    private static List<JsonElement> strings(Db db, String key) {
        List<JsonElement> l = new ArrayList<>();
        db.seed.getAsJsonArray(key).forEach(l::add);
        return l;
    }

    private static List<JsonElement> elements(List<String> l) {
        List<JsonElement> out = new ArrayList<>();
        for (String x : l) out.add(J.el(x));
        return out;
    }

    /** Hospitals whose name or alias holds the text; limit and offset come as strings. */
    private static JsonObject hospitals(Call c) {
        String name = c.s("name") == null ? "" : c.s("name").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : c.db.objects("hospitals")) {
            if (String.valueOf(J.s(h, "name")).contains(name) || String.valueOf(J.s(h, "alias")).contains(name)) l.add(h);
        }
        return J.single(J.page(l, c.i("offset"), c.i("limit", 20)).get("list"));
    }

    /** Short-lived OSS credentials for the logged-in account; uploads must be signed with them. */
    private static JsonObject ossToken(Call c) {
        c.user();
        String key = "STS." + Db.token().substring(0, 16);
        c.db.ossKeys.add(key);
        String expiration = OffsetDateTime.now(ZoneOffset.UTC).plusHours(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        return J.single(J.o("accessKeyId", key, "accessKeySecret", Db.token(), "securityToken", Db.token() + Db.token(),
                "expiration", expiration, "bucketName", c.db.bucket));
    }

    // ---- message centre

    private static List<JsonObject> mine(Call c, String type) {
        String me = c.uid();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : c.db.messages) {
            if (me.equals(J.s(m, "receive_user_id")) && (type == null || type.equals(J.s(m, "type")))) l.add(m);
        }
        J.newestFirst(l, "create_time");
        return l;
    }

    private static int unread(Call c, String type) {
        return (int) mine(c, type).stream().filter(m -> "unread".equals(J.s(m, "status"))).count();
    }

    /** Each type with its unread count and latest time (the account's start when it has none). */
    private static JsonObject messageTypes(Call c) {
        List<JsonObject> types = c.db.objects("message_types");
        for (JsonObject t : types) {
            List<JsonObject> l = mine(c, J.s(t, "id"));
            t.addProperty("unread_num", unread(c, J.s(t, "id")));
            t.addProperty("update_time", l.isEmpty() ? J.s(c.user(), "create_time") : J.s(l.get(0), "create_time"));
        }
        types.sort(Comparator.comparing(t -> J.i(t, "ordinal")));
        return J.single(types);
    }

    private static JsonObject messages(Call c, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mine(c, type)) {
            JsonObject v = m.deepCopy();
            if (!v.has("send_user") && J.s(m, "send_user_id") != null) v.add("send_user", c.db.userInfo(J.s(m, "send_user_id")));
            out.add(v);
        }
        return c.page(out);
    }

    /** Marks one message (by id or record_id) or all of a type read. */
    private static JsonObject read(Call c, String type, String one) {
        for (JsonObject m : mine(c, type)) {
            if (one == null || one.equals(J.s(m, "id")) || one.equals(J.s(m, "record_id"))) {
                if ("unread".equals(J.s(m, "status"))) {
                    m.addProperty("status", "read");
                    m.addProperty("read_time", J.now());
                }
            }
        }
        return J.ok();
    }
}
