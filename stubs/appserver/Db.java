/*
 * Part of the app server stand-in (stubs/appserver): its state, held in memory and filled from
 * seed.json at start and on reset, and the views that the handlers send (user, post, question).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Db {
    /** A cookie session: the logged-in account and the phone-code flows in progress. */
    static final class Session {
        final String token;
        String userId;
        /** flow (register, lost, update) -> phone the code went to */
        final Map<String, String> phones = new HashMap<>();
        /** flows whose code was checked */
        final Set<String> verified = new HashSet<>();

        Session(String token) {
            this.token = token;
        }
    }

    /** Fields of an account that only its owner sees. */
    static final List<String> PRIVATE = Arrays.asList("phone", "email", "invite_code", "contract_invite_code_list",
            "coin", "sign_days_continuous", "sign_continuous_record_days", "sign_days_total", "last_login_ip",
            "last_login_time", "easemob_username", "easemob_password", "birthdate", "certificate");

    private static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final JsonObject seed;
    final String bucket;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    final Map<String, JsonObject> questions = new LinkedHashMap<>();
    final Map<String, JsonObject> assigns = new LinkedHashMap<>();
    final Map<String, JsonObject> remarks = new LinkedHashMap<>();
    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, JsonObject> series = new LinkedHashMap<>();
    final Map<String, JsonObject> audios = new LinkedHashMap<>();
    final Map<String, JsonObject> videoRemarks = new LinkedHashMap<>();
    /** resource id (post or question) -> its supplements, in order */
    final Map<String, List<JsonObject>> supplements = new HashMap<>();
    /** question or video id -> chat history (Message: from, msg_timestamp, msg_body_json) */
    final Map<String, List<JsonObject>> chats = new HashMap<>();
    /** question id -> users the author invited to answer */
    final Map<String, List<String>> invited = new HashMap<>();
    final List<JsonObject> favorites = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    /** series invitations: user_id, video_series_id, invite_code, invited_user_num */
    final List<JsonObject> invitations = new ArrayList<>();
    final Map<String, JsonObject> charges = new LinkedHashMap<>();
    /** user id -> saved subscription (device_category_list, body_type_list, body_part_list) */
    final Map<String, JsonObject> subscriptions = new HashMap<>();
    /** user id -> coin task completions {coin_id, date} */
    final Map<String, List<JsonObject>> coinLog = new HashMap<>();
    /** user id -> push registration id */
    final Map<String, String> pushIds = new HashMap<>();
    /** "kind:id:user" marks: approve, praise, read, join, enroll, black, msgread ... */
    final Set<String> marks = new HashSet<>();
    final Set<String> ossKeys = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> pages = new HashMap<>();

    Db(String base) {
        this.base = base;
        seed = new JsonParser().parse(readSeed().replace("${base}", base)).getAsJsonObject();
        bucket = J.s(seed, "bucket");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            files.put(e.getKey(), png(e.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonObject u : objects("users")) {
            passwords.put(J.s(u, "id"), J.s(u, "password"));
            u.remove("password");
            users.put(J.s(u, "id"), u);
        }
        load("posts", posts);
        load("questions", questions);
        load("assigns", assigns);
        load("videos", videos);
        load("series", series);
        load("audios", audios);
        for (JsonObject r : objects("remarks")) remarks.put(J.s(r, "id"), r);
        JsonObject seedChats = seed.getAsJsonObject("chats");
        if (seedChats != null) {
            for (Map.Entry<String, JsonElement> e : seedChats.entrySet()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement m : e.getValue().getAsJsonArray()) l.add(m.getAsJsonObject().deepCopy());
                chats.put(e.getKey(), l);
            }
        }
    }

    private void load(String key, Map<String, JsonObject> into) {
        for (JsonObject o : objects(key)) into.put(J.s(o, "id") != null ? J.s(o, "id") : J.s(o, "audio_id"), o);
    }

    /** Copies of a seed list. */
    List<JsonObject> objects(String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    /** seed.json: on the class path (appserver/seed.json) or, from the project's folder, stubs/appserver/seed.json. */
    private static String readSeed() {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            Path p = Paths.get("stubs", "appserver", "seed.json");
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A seeded picture: one solid colour. */
    private static byte[] png(String rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Session newSession() {
        Session s = new Session(token());
        sessions.put(s.token, s);
        return s;
    }

    static String token() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    // ---- accounts

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone != null && phone.equals(J.s(u, "phone"))) return u;
        }
        return null;
    }

    /** A new account: no profile yet, so NEED_PERFECT. */
    JsonObject newUser(String phone, String password) {
        String id = J.id();
        JsonObject u = J.o("id", id, "phone", phone, "status", "NEED_PERFECT", "user_role", "doctor",
                "role_list", new ArrayList<>(), "frozen", false, "coin", 0, "create_time", J.now(),
                "invite_code", inviteCode(), "sign_days_continuous", "0", "sign_continuous_record_days", "0",
                "sign_days_total", "0", "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        users.put(id, u);
        passwords.put(id, password);
        return u;
    }

    private String inviteCode() {
        String c;
        do {
            c = Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase();
        } while (userByInviteCode(c) != null);
        return c;
    }

    JsonObject userByInviteCode(String code) {
        for (JsonObject u : users.values()) {
            if (code != null && code.equalsIgnoreCase(J.s(u, "invite_code"))) return u;
        }
        return null;
    }

    /** The back office's review of a certificate; a certified account gets the certification coins. */
    void certify(JsonObject u, String status) {
        u.addProperty("status", status);
        if ("CERTIFIED_BY".equals(status)) {
            award(J.s(u, "id"), CoinApi.TASK_CERTIFIED);
            notify(J.s(u, "id"), "system", null, "认证通过", "您的资格认证已通过", "ryb://app/user#CERTIFIED_BY");
        }
    }

    /** What anyone may see of an account (UserInfo), with its live counts; null for an unknown id. */
    JsonObject userInfo(String id) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        JsonObject v = self(id);
        for (String k : PRIVATE) v.remove(k);
        return v;
    }

    /** The account as its owner sees it (User), with its live counts. */
    JsonObject self(String id) {
        JsonObject v = users.get(id).deepCopy();
        v.addProperty("post_num", count(posts, p -> id.equals(J.s(p, "creator_id"))));
        v.addProperty("question_num", count(questions, q -> id.equals(J.s(q, "creator_id"))));
        v.addProperty("answer_num", count(assigns, a -> id.equals(J.s(a, "answerer_id"))
                && Arrays.asList("accept", "system_close").contains(J.s(a, "status"))));
        v.addProperty("video_num", count(videos, x -> id.equals(J.s(x, "creator_id"))));
        v.addProperty("remark_num", count(remarks, r -> id.equals(J.s(r, "from"))));
        v.addProperty("audio_publish_num", count(audios, a -> id.equals(J.s(a, "user_id"))));
        v.addProperty("audio_read_num", (int) marks.stream().filter(m -> m.startsWith("read:audio:") && m.endsWith(":" + id)).count());
        int approvals = 0;
        for (Map<String, JsonObject> m : Arrays.asList(posts, remarks)) {
            for (JsonObject o : m.values()) {
                if (id.equals(J.s(o, "creator_id")) || id.equals(J.s(o, "from"))) approvals += J.i(o, "approve_of_num");
            }
        }
        v.addProperty("approve_of_num", approvals);
        if (v.has("brand_invite_list")) { // a brand contract past its end_time is listed as expired
            JsonArray active = new JsonArray(), expired = new JsonArray();
            for (JsonElement b : v.getAsJsonArray("brand_invite_list")) {
                boolean ended = java.time.OffsetDateTime.parse(J.s(b.getAsJsonObject(), "end_time")).isBefore(java.time.OffsetDateTime.now());
                (ended ? expired : active).add(b);
            }
            v.add("brand_invite_list", active);
            v.add("expire_invite_list", expired);
        }
        return v;
    }

    private static int count(Map<String, JsonObject> m, Predicate<JsonObject> p) {
        return (int) m.values().stream().filter(o -> J.i(o, "del_flag") == 0).filter(p).count();
    }

    boolean isAdmin(JsonObject u) {
        return u != null && J.strs(u, "role_list").contains("admin");
    }

    boolean isExpert(JsonObject u) {
        return u != null && ("expert".equalsIgnoreCase(J.s(u, "user_role")) || J.strs(u, "role_list").contains("super_expert"));
    }

    static boolean isCertified(JsonObject u) {
        return "CERTIFIED_BY".equalsIgnoreCase(J.s(u, "status")) && !J.b(u, "frozen");
    }

    /** Posting needs a completed, certified and unfrozen account, as the app's own check says. */
    static void needCertified(JsonObject u) {
        if (J.b(u, "frozen")) throw Call.error("frozen", "账号已被冻结");
        if (!isCertified(u)) throw Call.error("permission_denied", "请先完成资格认证");
    }

    // ---- marks (approve, praise, favourites ...)

    boolean marked(String kind, String id, String user) {
        return user != null && marks.contains(kind + ":" + id + ":" + user);
    }

    /** Sets a mark; false when it was already set. */
    boolean mark(String kind, String id, String user) {
        return marks.add(kind + ":" + id + ":" + user);
    }

    JsonObject favorite(String type, String id, String user) {
        for (JsonObject f : favorites) {
            if (type.equals(J.s(f, "resource_type")) && id.equals(J.s(f, "resource_id")) && user.equals(J.s(f, "collector_id"))) {
                return f;
            }
        }
        return null;
    }

    // ---- views of content

    /** PostDetails: post, creator_info, has_approve, has_collected, supplementaryList. */
    JsonObject postDetails(JsonObject post, String viewer) {
        String id = J.s(post, "id");
        return J.o("post", post.deepCopy(), "creator_info", userInfo(J.s(post, "creator_id")),
                "has_approve", marked("approve", id, viewer) ? 1 : 0,
                "has_collected", viewer != null && favorite("post", id, viewer) != null ? 1 : 0,
                "supplementaryList", supplements.getOrDefault(id, new ArrayList<>()));
    }

    /** The accepted (or finished) assignment of a question, if any. */
    JsonObject acceptedAssign(String questionId) {
        for (JsonObject a : assigns.values()) {
            if (questionId.equals(J.s(a, "question_id")) && Arrays.asList("accept", "system_close").contains(J.s(a, "status"))) {
                return a;
            }
        }
        return null;
    }

    JsonObject assignOf(String questionId, String answerer) {
        for (JsonObject a : assigns.values()) {
            if (questionId.equals(J.s(a, "question_id")) && answerer != null && answerer.equals(J.s(a, "answerer_id"))) return a;
        }
        return null;
    }

    /** Answer: a question with its questioner, answerer, assignment and the viewer's marks. */
    JsonObject answer(JsonObject q, String viewer, JsonObject assign) {
        String id = J.s(q, "id");
        JsonObject accepted = acceptedAssign(id);
        if (assign == null) assign = accepted != null ? accepted : assignOf(id, viewer);
        boolean anonymous = J.i(q, "anonymous") == 1 && !J.s(q, "creator_id").equals(viewer);
        // the authors of its best answers: chosen by a super expert (optimum 1) or by the asker (optimum 2)
        List<JsonElement> superExperts = new ArrayList<>();
        List<JsonElement> chosen = new ArrayList<>();
        for (JsonObject r : alive(remarks)) {
            if (J.i(r, "related_resource_type") != ContentApi.QUESTION || !id.equals(J.s(r, "related_resource_id"))) continue;
            List<JsonElement> l = J.i(r, "optimum") == 1 ? superExperts : J.i(r, "optimum") == 2 ? chosen : null;
            if (l != null && !l.contains(userInfo(J.s(r, "from")))) l.add(userInfo(J.s(r, "from")));
        }
        int praised = marked("praise", id, viewer) ? 1 : 0;
        return J.o("question", q.deepCopy(),
                "questioner_info", anonymous ? J.o("id", J.s(q, "creator_id"), "name", "匿名用户", "user_role", "doctor")
                        : userInfo(J.s(q, "creator_id")),
                "answerer_info", accepted == null ? null : userInfo(J.s(accepted, "answerer_id")),
                "assign", assign == null ? null : assign.deepCopy(),
                "supplementaryList", supplements.getOrDefault(id, new ArrayList<>()),
                "super_expert_list", superExperts,
                "has_praised", praised, "hasPraised", praised,
                "has_approve", marked("approve", id, viewer) ? 1 : 0,
                "has_collected", viewer != null && favorite("question", id, viewer) != null ? 1 : 0,
                "message_count", chats.getOrDefault(id, new ArrayList<>()).size(),
                "author_choose_user_list", chosen, "if_author_has_set_choose_user_list", !chosen.isEmpty());
    }

    // ---- messages

    /** Puts a message in an account's message centre (type: question, comment, approve_of, official, system ...). */
    JsonObject notify(String to, String type, String from, String title, String message, String url) {
        if (to == null || to.equals(from) || !users.containsKey(to)) return null;
        JsonObject m = J.o("id", J.id(), "type", type, "receive_user_id", to, "send_user_id", from,
                "title", title, "message", message, "url", url, "status", "unread", "create_time", J.now());
        messages.add(m);
        return m;
    }

    // ---- coins

    /**
     * Gives a coin task's coins by its rule: limit_type "once" (limit_times in all), "day"
     * (limit_times a day) or "none". Returns the coins given, 0 when the limit is reached.
     */
    int award(String userId, String coinId) {
        JsonObject task = coinTask(coinId);
        if (task == null || userId == null || !users.containsKey(userId)) return 0;
        if (done(userId, task)) return 0;
        int coins = J.i(task, "coins");
        coinLog.computeIfAbsent(userId, k -> new ArrayList<>()).add(J.o("coin_id", coinId, "date", J.now().substring(0, 10)));
        J.inc(users.get(userId), "coin", coins);
        return coins;
    }

    JsonObject coinTask(String coinId) {
        for (JsonObject t : objects("coin_tasks")) {
            if (t.get("coin_id").getAsString().equals(coinId)) return t;
        }
        return null;
    }

    /** Whether the task's limit is reached for the account. */
    boolean done(String userId, JsonObject task) {
        String type = J.s(task, "limit_type");
        if ("none".equals(type)) return false;
        String today = J.now().substring(0, 10);
        long n = coinLog.getOrDefault(userId, new ArrayList<>()).stream()
                .filter(r -> J.s(task, "coin_id").equals(J.s(r, "coin_id")))
                .filter(r -> !"day".equals(type) || today.equals(J.s(r, "date"))).count();
        return n >= Math.max(1, J.i(task, "limit_times"));
    }

    /** Moves coins between accounts; an error when the payer has too few. */
    void pay(String from, String to, int coins) {
        if (coins <= 0) return;
        JsonObject payer = users.get(from);
        if (J.i(payer, "coin") < coins) throw Call.error("coin_not_enough", "积分不足");
        J.inc(payer, "coin", -coins);
        if (to != null && users.containsKey(to)) J.inc(users.get(to), "coin", coins);
    }

    List<JsonObject> alive(Map<String, JsonObject> m) {
        return m.values().stream().filter(o -> J.i(o, "del_flag") == 0).collect(Collectors.toList());
    }
}
