/*
 * Part of the app server stand-in (stubs/appserver): courses and media. Videos (featured courses
 * and series lessons), series and their coin-gated enrolment, video chat remarks, the expert's
 * video messages, audio with reads, plays, praise and remarks.
 */
package appserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MediaApi {
    private MediaApi() {
    }

    static void register(AppServer s) {
        s.on("video/querylist", MediaApi::filteredVideos);
        s.on("video/queryrelatedlist", MediaApi::filteredVideos);
        s.on("video/joinliving", MediaApi::join);
        s.on("video/play", MediaApi::play);
        s.on("video/querydetail", MediaApi::detail);
        s.on("video/message/querylist", c -> c.page(c.db.chats.getOrDefault(video(c).get("id").getAsString(), new ArrayList<>())));
        s.on("expert/video/querylist", c -> videoList(c, J.o("creator_id", c.need("creator_id")), false));
        s.on("v012/video/banner", c -> J.list(c.db.objects("video_banners")));
        s.on("v012/video/querylist", c -> videoList(c, c.body, true));
        s.on("v012/video/querydetail", MediaApi::detail);
        s.on("v012/video/user/joinedlist", c -> videoList(c, c.body, false));
        s.on("v012/video/queryremark", MediaApi::remarks);
        s.on("v012/video/series/querylist", c -> seriesList(c, false));
        s.on("v012/video/series/querydetail", c -> J.single(seriesInfo(c.db, series(c), c.uidOrNull(), true)));
        s.on("v012/video/series/user/joinedlist", c -> seriesList(c, true));
        s.on("v012/video/series/enroll", MediaApi::enroll);
        s.on("v012/video/addremark", MediaApi::addRemark);
        s.on("v012/video/play", MediaApi::play);
        s.on("v012/video/joinliving", MediaApi::join);
        s.on("v0151/video/series/invitation/share", MediaApi::invitation);
        s.on("v012/video/blacklist/add", MediaApi::black);
        s.on("message/read-video-message", c -> {
            JsonObject v = video(c);
            if (!c.uid().equals(J.s(v, "creator_id"))) throw Call.error("permission_denied", "只有主讲专家可以操作");
            c.db.marks.removeIf(m -> m.startsWith("vread:" + J.s(v, "id") + ":"));
            c.db.mark("vread", J.s(v, "id"), now());
            return J.ok();
        });
        s.on("message/query-video-expert-remark", MediaApi::expertRemarks);
        s.on("message/query-video-message", MediaApi::speakerMessages);

        s.on("v015/audio/list", c -> audios(c, null));
        s.on("v015/audio/publish/list", c -> audios(c, "publish"));
        s.on("v015/audio/read/list", c -> audios(c, "read"));
        s.on("v015/audio/next/list", MediaApi::nextAudios);
        s.on("v015/audio/detail", c -> J.single(audioView(c.db, audio(c), c.uidOrNull())));
        s.on("v015/audio/read", c -> {
            JsonObject a = audio(c);
            if (c.uidOrNull() != null && c.db.mark("read:audio", J.s(a, "audio_id"), c.uidOrNull())) J.inc(a, "read_num", 1);
            return J.ok();
        });
        s.on("v015/audio/praise", c -> ContentApi.approve(c, "audio", audio(c), J.s(audio(c), "user_id")));
        s.on("v015/audio/play", c -> {
            J.inc(audio(c), "play_num", 1);
            return J.ok();
        });
        s.on("v015/audio/addremark", c -> ContentApi.addRemark(c, ContentApi.AUDIO, c.s("audio_id")));
        s.on("v015/audio/queryremark", c -> ContentApi.remarks(c, ContentApi.AUDIO, audio(c), "remark"));
    }

    // ---- videos

    static JsonObject video(Call c) {
        return ContentApi.alive(c.db.videos, c.s("video_id"), "视频不存在");
    }

    static JsonObject series(Call c) {
        return ContentApi.alive(c.db.series, c.s("video_series_id"), "系列课程不存在");
    }

    /** Joined: the video's own sign-up, or the enrolment of its series. */
    static boolean joined(Db db, JsonObject v, String user) {
        return db.marked("join", J.s(v, "id"), user)
                || (J.s(v, "video_series_id") != null && db.marked("enroll", J.s(v, "video_series_id"), user));
    }

    /** The video's expert or one of its admins. */
    static boolean staff(JsonObject v, String user) {
        return user != null && (user.equals(J.s(v, "creator_id")) || J.strs(v, "administrator_id_list").contains(user));
    }

    /** A video as a viewer sees it: play addresses only for warm-up videos, joiners, its expert and its admins. */
    static JsonObject videoView(Db db, JsonObject v, String viewer) {
        JsonObject o = v.deepCopy();
        boolean open = J.i(v, "warm_up_flag") == 1 || joined(db, v, viewer) || staff(v, viewer);
        if (!open) o.remove("video_play_info");
        o.addProperty("remark_num", (int) db.videoRemarks.values().stream().filter(r -> J.s(v, "id").equals(J.s(r, "video_id"))).count());
        return o;
    }

    static JsonObject videoInfo(Db db, JsonObject v, String viewer) {
        return J.o("video", videoView(db, v, viewer), "expert_info", db.userInfo(J.s(v, "creator_id")),
                "join_flag", joined(db, v, viewer) || staff(v, viewer) ? 1 : 0,
                "has_collected", viewer != null && db.favorite("video", J.s(v, "id"), viewer) != null ? 1 : 0,
                "forbid_chat", db.marked("black", J.s(v, "id"), viewer) ? 1 : 0);
    }

    private static boolean offShelf(JsonObject o) {
        return J.i(o, "off_shelve_flag") == 1;
    }

    private static List<JsonObject> sorted(List<JsonObject> l) {
        J.newestFirst(l, "create_time");
        l.sort(Comparator.comparing(v -> -J.i(v, "top")));
        return l;
    }

    /** The old list: by expert name, type and tags (a tag filter matches any of its values). */
    private static JsonObject filteredVideos(Call c) {
        String name = c.s("creator_name");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : c.db.alive(c.db.videos)) {
            JsonObject creator = c.db.users.get(J.s(v, "creator_id"));
            if (offShelf(v) || (!J.blank(name) && !String.valueOf(J.s(creator, "name")).contains(name))) continue;
            if (c.i("type", -1) >= 0 && J.i(v, "type") != c.i("type")) continue;
            if (!tags(c.body, "body_part_list", v, "body_part_list") || !tags(c.body, "device_category_list", v, "device_category_list")
                    || !tags(c.body, "device_model_list", v, "device_model_list")
                    || (!c.strs("brand_list").isEmpty() && !c.strs("brand_list").contains(J.s(v, "brand")))) continue;
            l.add(v);
        }
        return videoInfos(c, sorted(l));
    }

    private static boolean tags(JsonObject filter, String fk, JsonObject o, String ok) {
        return J.strs(filter, fk).isEmpty() || J.intersects(J.strs(filter, fk), J.strs(o, ok));
    }

    private static JsonObject videoInfos(Call c, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) out.add(videoInfo(c.db, v, c.uidOrNull()));
        return c.page(out);
    }

    /**
     * Videos by creator_id, else joined by user_id, else the featured courses (videos outside a
     * series); off_shelve_flag 0 leaves out those off the shelf, a missing one keeps them.
     */
    private static JsonObject videoList(Call c, JsonObject q, boolean featured) {
        String creator = J.s(q, "creator_id");
        String user = J.s(q, "user_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : c.db.alive(c.db.videos)) {
            if (q.has("off_shelve_flag") && J.i(q, "off_shelve_flag") != J.i(v, "off_shelve_flag")) continue;
            if (q.has("type") && J.i(q, "type") != J.i(v, "type")) continue;
            if (creator != null ? !creator.equals(J.s(v, "creator_id"))
                    : user != null ? !joined(c.db, v, user) : featured && J.s(v, "video_series_id") != null) continue;
            l.add(v);
        }
        return videoInfos(c, sorted(l));
    }

    private static JsonObject detail(Call c) {
        return J.single(videoInfo(c.db, video(c), c.uidOrNull()));
    }

    /** Sign-up for a featured course (free); a series lesson needs its series' enrolment. */
    private static JsonObject join(Call c) {
        JsonObject v = video(c);
        if (J.s(v, "video_series_id") != null && !joined(c.db, v, c.uid())) throw Call.error("not_enrolled", "请先报名系列课程");
        if (offShelf(v)) throw Call.error("off_shelve", "课程已下架");
        if (c.db.mark("join", J.s(v, "id"), c.uid())) J.inc(v, "user_join_num", 1);
        return J.ok();
    }

    private static JsonObject play(Call c) {
        J.inc(video(c), "play_num", 1);
        return J.ok();
    }

    // ---- series

    static JsonObject seriesInfo(Db db, JsonObject s, String viewer, boolean withVideos) {
        String id = J.s(s, "id");
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject v : db.alive(db.videos)) {
            if (id.equals(J.s(v, "video_series_id"))) lessons.add(videoView(db, v, viewer));
        }
        lessons.sort(Comparator.comparing(v -> J.i(v, "video_series_index")));
        JsonObject series = s.deepCopy();
        series.addProperty("video_num", lessons.size());
        return J.o("video_series", series, "expert_info", db.userInfo(J.s(s, "creator_id")),
                "video_list", withVideos ? lessons : null, "video", lessons.isEmpty() ? null : lessons.get(0),
                "join_flag", db.marked("enroll", id, viewer) ? 1 : 0);
    }

    private static JsonObject seriesList(Call c, boolean mine) {
        String creator = c.s("creator_id");
        String user = c.s("user_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : c.db.alive(c.db.series)) {
            if (mine ? (creator != null ? !creator.equals(J.s(s, "creator_id")) : !c.db.marked("enroll", J.s(s, "id"), user == null ? c.uid() : user))
                    : offShelf(s) || (c.body.has("type") && J.i(s, "type") != c.i("type"))) continue;
            l.add(s);
        }
        J.newestFirst(l, "create_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : l) out.add(seriesInfo(c.db, s, c.uidOrNull(), false));
        return c.page(out);
    }

    /** Enrolment costs the series' coins, unless the caller's invitation reached invite_max_num friends. */
    private static JsonObject enroll(Call c) {
        JsonObject s = series(c);
        JsonObject u = c.user();
        String me = J.s(u, "id");
        if (offShelf(s)) throw Call.error("off_shelve", "课程已下架");
        if (c.db.marked("enroll", J.s(s, "id"), me)) throw Call.error("already_enrolled", "您已报名该课程");
        JsonObject inv = invitationOf(c.db, s, me);
        boolean free = inv != null && J.i(s, "invite_max_num") > 0 && J.i(inv, "invited_user_num") >= J.i(s, "invite_max_num");
        if (!free) c.db.pay(me, null, J.i(s, "coin"));
        c.db.mark("enroll", J.s(s, "id"), me);
        J.inc(s, "user_join_num", 1);
        return J.ok();
    }

    private static JsonObject invitationOf(Db db, JsonObject s, String user) {
        for (JsonObject i : db.invitations) {
            if (J.s(s, "id").equals(J.s(i, "video_series_id")) && user.equals(J.s(i, "user_id"))) {
                return i;
            }
        }
        return null;
    }

    /** The caller's invitation for a series (made on first ask): its code and how many friends used it. */
    private static JsonObject invitation(Call c) {
        JsonObject s = series(c);
        String me = c.uid();
        JsonObject inv = invitationOf(c.db, s, me);
        if (inv == null) {
            inv = J.o("user_id", me, "video_series_id", J.s(s, "id"),
                    "invite_code", Db.token().substring(0, 8), "invited_user_num", 0, "update_time", J.now());
            c.db.invitations.add(inv);
        }
        return J.single(inv);
    }

    // ---- video chat

    private static JsonObject wrapRemark(Db db, JsonObject r, String viewer) {
        return J.o("video_remark", r.deepCopy(), "from_user_info", db.userInfo(J.s(r, "from")),
                "to_user_info", J.s(r, "to") == null ? null : db.userInfo(J.s(r, "to")),
                "has_approve", db.marked("approve", J.s(r, "id"), viewer) ? 1 : 0, "anonymous", 0);
    }

    /** A time as an instant: the server writes +08:00 offsets, the app sends its own zone's (2026-12-15T02:09:29.789Z[Etc/UTC]). */
    private static Instant at(String time) {
        return ZonedDateTime.parse(time).toInstant();
    }

    /** Now to the millisecond, as the app's base_time is: a remark sent in the second of a base_time still loads as newer. */
    private static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).truncatedTo(ChronoUnit.MILLIS).toString();
    }

    /**
     * A page of a video's chat around base_time: direction -1 the older ones, newest first; 1 the
     * newer ones, oldest first; from / not_from filter by author.
     */
    private static JsonObject remarks(Call c) {
        JsonObject v = video(c);
        Instant base = J.blank(c.s("base_time")) ? null : at(c.s("base_time"));
        boolean older = c.i("direction", -1) < 0;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : c.db.videoRemarks.values()) {
            if (!J.s(v, "id").equals(J.s(r, "video_id"))) continue;
            if (c.s("from") != null && !c.s("from").equals(J.s(r, "from"))) continue;
            if (c.s("not_from") != null && c.s("not_from").equals(J.s(r, "from"))) continue;
            if (base != null && (older ? at(J.s(r, "create_time")).isAfter(base) : !at(J.s(r, "create_time")).isAfter(base))) continue;
            l.add(r);
        }
        java.util.Collections.reverse(l); // kept oldest first: those of the same time stay newest first
        l.sort(Comparator.comparing((JsonObject r) -> at(J.s(r, "create_time"))).reversed());
        if (!older) java.util.Collections.reverse(l);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l) out.add(wrapRemark(c.db, r, c.uidOrNull()));
        return c.page(out);
    }

    /** Chat on a video: for those who joined it, its expert and admins; not for the silenced. */
    private static JsonObject addRemark(Call c) {
        JsonObject v = video(c);
        String me = c.uid();
        boolean staff = me.equals(J.s(v, "creator_id")) || J.strs(v, "administrator_id_list").contains(me);
        if (c.db.marked("black", J.s(v, "id"), me)) throw Call.error("permission_denied", "您已被禁言");
        if (!staff && !joined(c.db, v, me)) throw Call.error("not_joined", "请先报名课程");
        if (J.blank(c.s("content"))) throw Call.error("invalid_param", "请填写内容");
        JsonObject r = J.o("id", J.id(), "video_id", J.s(v, "id"), "create_time", now(), "content", c.s("content"),
                "content_type", J.blank(c.s("content_type")) ? "text" : c.s("content_type"), "from", me, "to", c.s("to"),
                "approve_of_num", 0, "reply_num", 0, "del_flag", 0, "optimum", 0);
        c.db.videoRemarks.put(J.s(r, "id"), r);
        return J.ok();
    }

    /** The expert or an admin of a video silences a user in its chat. */
    private static JsonObject black(Call c) {
        JsonObject v = video(c);
        String me = c.uid();
        if (!me.equals(J.s(v, "creator_id")) && !J.strs(v, "administrator_id_list").contains(me)) {
            throw Call.error("permission_denied", "没有权限");
        }
        c.db.mark("black", J.s(v, "id"), c.need("user_id"));
        return J.ok();
    }

    /**
     * The experts' replies to the caller's own questions in the videos the caller joined
     * (VideoRemarkMessageInfo; a reply's content is a VideoRemarkContent with last_remark), newest first.
     */
    private static JsonObject expertRemarks(Call c) {
        String me = c.uid();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : c.db.videoRemarks.values()) {
            JsonObject v = c.db.videos.get(J.s(r, "video_id"));
            if (v != null && J.s(v, "creator_id").equals(J.s(r, "from")) && me.equals(J.s(r, "to"))
                    && "reply".equals(J.s(r, "content_type")) && joined(c.db, v, me)) l.add(r);
        }
        J.newestFirst(l, "create_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l) {
            JsonObject w = wrapRemark(c.db, r, me);
            w.add("video", videoView(c.db, c.db.videos.get(J.s(r, "video_id")), me));
            out.add(w);
        }
        return c.page(out);
    }

    /** For the expert: each own video with chat, its latest message and the count since last read. */
    private static JsonObject speakerMessages(Call c) {
        String me = c.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.db.alive(c.db.videos)) {
            if (!me.equals(J.s(v, "creator_id"))) continue;
            String read = null;
            for (String m : c.db.marks) {
                if (m.startsWith("vread:" + J.s(v, "id") + ":")) read = m.substring(("vread:" + J.s(v, "id") + ":").length());
            }
            JsonObject last = null;
            int unread = 0;
            for (JsonObject r : c.db.videoRemarks.values()) {
                if (!J.s(v, "id").equals(J.s(r, "video_id")) || me.equals(J.s(r, "from"))) continue;
                if (last == null || !at(J.s(r, "create_time")).isBefore(at(J.s(last, "create_time")))) last = r;
                if (read == null || at(J.s(r, "create_time")).isAfter(at(read))) unread++;
            }
            if (last == null) continue;
            out.add(J.o("video", videoView(c.db, v, me), "video_message", J.o("id", J.s(last, "id"), "video_id", J.s(v, "id"),
                    "create_time", J.s(last, "create_time"), "update_time", J.s(last, "create_time"), "user_id", J.s(last, "from"),
                    "content", J.s(last, "content"), "content_type", J.s(last, "content_type"), "unread_num", unread)));
        }
        out.sort((a, b) -> at(J.s(J.obj(b, "video_message"), "create_time")).compareTo(at(J.s(J.obj(a, "video_message"), "create_time"))));
        return c.page(out);
    }

    // ---- audio

    static JsonObject audio(Call c) {
        return ContentApi.alive(c.db.audios, c.s("audio_id"), "音频不存在");
    }

    static JsonObject audioView(Db db, JsonObject a, String viewer) {
        JsonObject o = a.deepCopy();
        o.addProperty("is_praised", db.marked("approve", J.s(a, "audio_id"), viewer));
        o.addProperty("is_read", db.marked("read:audio", J.s(a, "audio_id"), viewer));
        o.add("user_info", db.userInfo(J.s(a, "user_id")));
        if (o.get("user_info") != null && !o.get("user_info").isJsonNull()) {
            o.addProperty("hospital_name", J.s(J.obj(o, "user_info"), "hospital_name"));
        }
        return o;
    }

    private static List<JsonObject> audioOrder(Db db) {
        List<JsonObject> l = db.alive(db.audios);
        J.newestFirst(l, "create_time");
        return l;
    }

    private static JsonObject audios(Call c, String which) {
        String user = J.blank(c.s("user_id")) ? ("read".equals(which) || "publish".equals(which) ? c.uid() : null) : c.s("user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : audioOrder(c.db)) {
            if ("publish".equals(which) && !user.equals(J.s(a, "user_id"))) continue;
            if ("read".equals(which) && !c.db.marked("read:audio", J.s(a, "audio_id"), user)) continue;
            out.add(audioView(c.db, a, c.uidOrNull()));
        }
        return c.page(out);
    }

    /** The audio after the given one in the list order, to play next. */
    private static JsonObject nextAudios(Call c) {
        JsonObject current = audio(c);
        List<JsonObject> all = audioOrder(c.db);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all.subList(all.indexOf(current) + 1, all.size())) out.add(audioView(c.db, a, c.uidOrNull()));
        return c.page(out);
    }
}
