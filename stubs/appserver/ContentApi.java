/*
 * Part of the app server stand-in (stubs/appserver): content. Posts, questions and their expert
 * assignments (assigning -> accept -> system_close), remarks and replies on questions, posts and
 * audio, approvals and praise, favourites, supplements, deletion with a reason, the home feeds;
 * and the IM service's callback, which keeps a question group's messages as its chat.
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Handles the content routes: register binds each route name to a handler, and the handlers share
 * the Db maps through the Call. Lookups go through alive, which throws not_found when the id is
 * null, unknown, or has a nonzero del_flag. Posts, questions and remarks are deleted by setting
 * del_flag, not removed. An expert question runs its assignments in this order: commitQuestion
 * adds one per question expert, accept cancels the others and sets the question to answering,
 * finish closes both and pays the held bounty, and assess stores a rank and recomputes the
 * answerer's mean score. Cancelling or deleting a question while it is still assigning returns the
 * bounty through endAssigning. Replies carry the comment_id of their thread's top remark, and
 * addRemark and deleteRemark keep the remark_num and reply_num counts in step. List handlers
 * filter the maps, sort newest first, and page through c.page.
 */
final class ContentApi {
    private ContentApi() {
    }

    /** related_resource_type of a remark, and the key its wrapper holds it under. */
    static final int QUESTION = 0, POST = 1, AUDIO = 2;
    private static final String[] ID_KEY = {"question_id", "post_id", "audio_id"};
    private static final String[] WRAP_KEY = {"question_remark", "post_remark", "remark"};

    static void register(AppServer s) {
        s.on("post/commit", ContentApi::commitPost);
        s.on("post/delete", c -> delete(c, c.db.posts, "post", "帖子"));
        s.on("post/addremark", c -> addRemark(c, POST, c.s("post_id")));
        s.on("post/approve-of", c -> {
            JsonObject p = post(c, c.s("post_id"));
            return approve(c, "post", p, J.s(p, "creator_id"));
        });
        s.on("post/queryallpost", ContentApi::userPosts);
        s.on("post/querydetail", c -> J.single(c.db.postDetails(post(c, c.s("post_id")), c.uidOrNull())));
        s.on("v015/post/queryremark", c -> remarks(c, POST, post(c, c.s("post_id")), "post_remark"));
        s.on("post/supplementary", c -> supplement(c, post(c, c.s("post_id"))));

        s.on("question/commit", ContentApi::commitQuestion);
        s.on("question/querydetail", c -> J.single(c.db.answer(question(c, c.s("question_id")), c.uidOrNull(), null)));
        s.on("question/case/querydetail", ContentApi::caseDetail);
        s.on("question/message/querylist", c -> c.page(c.db.chats.getOrDefault(question(c, c.s("question_id")).get("id").getAsString(), new ArrayList<>())));
        s.on("tim/callback", ContentApi::imCallback);
        s.on("assign/query-list-for-answerer", ContentApi::answererList);
        s.on("question/query-list-for-questioner", ContentApi::questionerList);
        s.on("question/delete", c -> delete(c, c.db.questions, "question", "问题"));
        s.on("question/addpraise", ContentApi::praise);
        s.on("assign/accept", ContentApi::accept);
        s.on("assign/finish", ContentApi::finish);
        s.on("assign/assess", ContentApi::assess);
        s.on("question/cancel", ContentApi::cancel);
        s.on("question/cancel-public", c -> {
            JsonObject q = ownQuestion(c);
            q.addProperty("open_flag", 0);
            return J.ok();
        });
        s.on("question/addremark", c -> addRemark(c, QUESTION, c.s("question_id")));
        s.on("v015/question/queryremark", c -> remarks(c, QUESTION, question(c, c.s("question_id")), "question_remark"));
        s.on("question/supplementary", c -> supplement(c, ownQuestion(c)));
        s.on("question/approve-of", c -> {
            // approving a question's answer: it belongs to the answerer
            JsonObject q = question(c, c.s("question_id"));
            JsonObject a = c.db.acceptedAssign(J.s(q, "id"));
            return approve(c, "question", q, a == null ? J.s(q, "creator_id") : J.s(a, "answerer_id"));
        });
        s.on("question/myassign", c -> J.single(c.db.assignOf(question(c, c.s("question_id")).get("id").getAsString(), c.uid())));
        s.on("v015/remark/set-optimum", c -> optimum(c, true));
        s.on("v015/remark/cancel-optimum", c -> optimum(c, false));
        s.on("expert/status/query", ContentApi::expertStatus);
        s.on("v0151/question/invitation/list", ContentApi::invitationList);
        s.on("v0151/user/invited/expert-answer", ContentApi::invite);

        s.on("remark/approve-of", c -> {
            JsonObject r = remark(c, c.s("remark_id"));
            return approve(c, "remark", r, J.s(r, "from"));
        });
        s.on("v0151/remark/delete", ContentApi::deleteRemark);
        s.on("v015/remark/query-remark-detail", c -> J.single(wrap(c.db, remark(c, c.s("remark_id")), "remark", c.uidOrNull(), true)));
        s.on("v015/remark/query-reply-list", ContentApi::replies);
        s.on("remark/query-to-me-list", c -> meRemarks(c, true));
        s.on("remark/query-from-me-list", c -> meRemarks(c, false));

        s.on("favorite/add", ContentApi::addFavorite);
        s.on("favorite/delete", ContentApi::deleteFavorite);
        s.on("favorite/querylist", ContentApi::favorites);
        s.on("homepage/query-subscribe-feeds", ContentApi::feeds);
        s.on("v015/homepage/query-boutique", ContentApi::boutique);
    }

    // ---- lookups

    static JsonObject post(Call c, String id) {
        return alive(c.db.posts, id, "该分享已被删除");
    }

    static JsonObject question(Call c, String id) {
        return alive(c.db.questions, id, "该问答已被删除");
    }

    static JsonObject remark(Call c, String id) {
        return alive(c.db.remarks, id, "该评论已被删除");
    }

    static JsonObject alive(Map<String, JsonObject> m, String id, String gone) {
        JsonObject o = id == null ? null : m.get(id);
        if (o == null || J.i(o, "del_flag") != 0) throw Call.error("not_found", gone);
        return o;
    }

    private static JsonObject ownQuestion(Call c) {
        JsonObject q = question(c, c.s("question_id"));
        if (!c.uid().equals(J.s(q, "creator_id"))) throw Call.error("permission_denied", "只有提问者可以操作");
        return q;
    }

    private static JsonObject assign(Call c) {
        JsonObject a = c.db.assigns.get(c.s("assign_id"));
        if (a == null) throw Call.error("not_found", "该指派不存在");
        return a;
    }

    // ---- posts and questions

    /** Fields both posts and questions take from a PostCommitRequest. */
    private static JsonObject content(Call c, JsonObject u) {
        Db.needCertified(u);
        if (J.blank(c.s("text_content")) && J.blank(c.s("title"))) throw Call.error("invalid_param", "请填写内容");
        JsonObject o = J.o("id", J.id(), "stream_id", J.id(), "creator_id", J.s(u, "id"), "type", c.i("type"),
                "title", c.s("title"), "text_content", c.s("text_content"), "gender", c.s("gender"), "age", c.s("age"),
                "brand", c.s("brand"), "create_time", J.now(), "approve_of_num", 0, "favorite_num", 0, "remark_num", 0,
                "fine_flag", 0, "open_num", 0, "del_flag", 0, "anonymous", c.i("anonymous"));
        for (String k : Arrays.asList("image_list", "video_list", "body_part_list", "device_category_list", "device_model_list")) {
            o.add(k, J.el(c.strs(k)));
        }
        o.addProperty("last_remark_time", J.s(o, "create_time"));
        return o;
    }

    private static JsonObject commitPost(Call c) {
        JsonObject u = c.user();
        JsonObject p = content(c, u);
        p.addProperty("category", J.blank(c.s("category")) ? "share" : c.s("category"));
        c.db.posts.put(J.s(p, "id"), p);
        c.db.award(J.s(u, "id"), CoinApi.TASK_POST);
        return J.single(c.db.postDetails(p, J.s(u, "id")));
    }

    /**
     * A question. With need_expert_answer_flag it is offered to the question experts (assigning);
     * otherwise it is open for discussion (answering). Its bounty is held from the asker's coins.
     */
    private static JsonObject commitQuestion(Call c) {
        JsonObject u = c.user();
        JsonObject q = content(c, u);
        int reward = c.i("reward_coin");
        JsonObject bounty = c.db.coinTask(CoinApi.TASK_BOUNTY);
        if (reward < 0 || reward > J.i(bounty, "coins")) throw Call.error("invalid_param", "悬赏积分最多为" + J.i(bounty, "coins"));
        boolean expert = c.i("need_expert_answer_flag") == 1;
        String id = J.s(q, "id");
        c.db.pay(J.s(u, "id"), null, reward);
        J.put(q, "reward_coin", reward);
        J.put(q, "need_expert_answer_flag", expert ? 1 : 0);
        J.put(q, "status", expert ? "assigning" : "answering");
        J.put(q, "open_flag", 1);
        J.put(q, "open_time", J.s(q, "create_time"));
        J.put(q, "group_id", "q" + id.replace("-", ""));
        c.db.questions.put(id, q);
        if (expert) {
            for (JsonObject e : c.db.users.values()) {
                if (e == u || !c.db.isExpert(e) || !String.valueOf(J.s(e, "expert_type")).contains("question_expert")) continue;
                JsonObject a = J.o("id", J.id(), "question_id", id, "answerer_id", J.s(e, "id"), "status", "assigning",
                        "create_time", J.now());
                c.db.assigns.put(J.s(a, "id"), a);
                c.db.notify(J.s(e, "id"), "question", J.s(u, "id"), "新的问答指派", J.s(q, "title"),
                        "ryb://app/question?question_id=" + id + "&assign_id=" + J.s(a, "id") + "#assign_to_answerer");
            }
        }
        return J.single(c.db.answer(q, J.s(u, "id"), null));
    }

    /** The IM service's call after a group message (Group.CallbackAfterSendMsg): a question group's message joins its chat. */
    private static JsonObject imCallback(Call c) {
        for (JsonObject q : c.db.questions.values()) {
            if (c.need("GroupId").equals(J.s(q, "group_id"))) {
                c.db.chats.computeIfAbsent(J.s(q, "id"), k -> new ArrayList<>()).add(J.o("from", c.s("From_Account"),
                        "msg_timestamp", c.body.get("MsgTime").getAsLong(), "msg_body_json", c.s("MsgBody")));
            }
        }
        return J.o("ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", "");
    }

    private static JsonObject caseDetail(Call c) {
        JsonObject q = question(c, c.s("question_id"));
        if (!"system_close".equals(J.s(q, "status")) || J.i(q, "open_flag") != 1) throw Call.error("not_found", "该案例未公开");
        return J.single(c.db.answer(q, c.uidOrNull(), null));
    }

    private static JsonObject userPosts(Call c) {
        String user = J.blank(c.s("user_id")) ? c.uidOrNull() : c.s("user_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : c.db.alive(c.db.posts)) {
            if (user == null || user.equals(J.s(p, "creator_id"))) l.add(p.deepCopy());
        }
        J.newestFirst(l, "create_time");
        return c.page(l);
    }

    /** Questions offered to or taken by an answerer (the caller, or user_id), by assignment status. */
    private static JsonObject answererList(Call c) {
        String user = J.blank(c.s("user_id")) ? c.uid() : c.s("user_id");
        List<String> statuses = c.strs("status_filter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.db.assigns.values()) {
            JsonObject q = c.db.questions.get(J.s(a, "question_id"));
            if (!user.equals(J.s(a, "answerer_id")) || q == null || J.i(q, "del_flag") != 0) continue;
            if (!statuses.isEmpty() && !statuses.contains(J.s(a, "status"))) continue;
            if (!user.equals(c.uidOrNull()) && J.i(q, "open_flag") != 1) continue;
            found.add(a);
        }
        J.newestFirst(found, "create_time");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : found) l.add(c.db.answer(c.db.questions.get(J.s(a, "question_id")), c.uidOrNull(), a));
        return c.page(l);
    }

    /** Questions asked by the caller (or user_id), by question status and need_expert_answer_flag. */
    private static JsonObject questionerList(Call c) {
        String user = J.blank(c.s("user_id")) ? c.uid() : c.s("user_id");
        boolean own = user.equals(c.uidOrNull());
        List<String> statuses = c.strs("status_filter");
        String flag = c.s("need_expert_answer_flag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : c.db.alive(c.db.questions)) {
            if (!user.equals(J.s(q, "creator_id")) || (!statuses.isEmpty() && !statuses.contains(J.s(q, "status")))) continue;
            if (flag != null && J.i(q, "need_expert_answer_flag") != J.i(c.body, "need_expert_answer_flag")) continue;
            if (!own && (J.i(q, "anonymous") == 1 || J.i(q, "open_flag") != 1)) continue;
            found.add(q);
        }
        J.newestFirst(found, "create_time");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : found) l.add(c.db.answer(q, c.uidOrNull(), null));
        return c.page(l);
    }

    /** Deletion by the author or an admin; an admin's reason goes to the author as a system message. */
    private static JsonObject delete(Call c, Map<String, JsonObject> m, String kind, String what) {
        JsonObject u = c.user();
        JsonObject o = alive(m, c.s("operated_resource_id"), "已被删除");
        String owner = J.s(o, "creator_id");
        boolean admin = c.db.isAdmin(u);
        if (!owner.equals(J.s(u, "id")) && !admin) throw Call.error("permission_denied", "没有删除权限");
        if ("question".equals(kind) && "assigning".equals(J.s(o, "status"))) endAssigning(c.db, o, "questioner_cancel");
        o.addProperty("del_flag", 1);
        if (!owner.equals(J.s(u, "id"))) {
            c.db.notify(owner, "system", J.s(u, "id"), "删除通知", "您的" + what + "已被管理员删除："
                    + String.valueOf(c.s("comment")), null);
        }
        return J.ok();
    }

    /** Closes an unanswered expert question: offers withdrawn, the held bounty back to the asker. */
    private static void endAssigning(Db db, JsonObject q, String status) {
        q.addProperty("status", status);
        for (JsonObject a : db.assigns.values()) {
            if (J.s(q, "id").equals(J.s(a, "question_id")) && "assigning".equals(J.s(a, "status"))) a.addProperty("status", "cancel");
        }
        J.inc(db.users.get(J.s(q, "creator_id")), "coin", J.i(q, "reward_coin"));
        q.addProperty("reward_coin", 0);
    }

    private static JsonObject praise(Call c) {
        JsonObject q = question(c, c.s("question_id"));
        if (!c.db.mark("praise", J.s(q, "id"), c.uid())) throw Call.error("already_praised", "你已经点过赞了");
        J.inc(q, "praise_num", 1);
        return J.ok();
    }

    /** Approval toggles: a second call withdraws it. Nobody approves their own content. */
    static JsonObject approve(Call c, String kind, JsonObject o, String owner) {
        String me = c.uid();
        String id = J.s(o, "id") != null ? J.s(o, "id") : J.s(o, "audio_id");
        if (me.equals(owner)) throw Call.error("permission_denied", "不能给自己点赞同");
        String numKey = "audio".equals(kind) ? "praise_num" : "approve_of_num";
        if (c.db.mark("approve", id, me)) {
            J.inc(o, numKey, 1);
            String url = "question".equals(kind) ? "ryb://app/question?question_id=" + id + "#approve_of"
                    : "post".equals(kind) ? "ryb://app/post?post_id=" + id + "#approve_of"
                    : "audio".equals(kind) ? "ryb://app/audio?audio_id=" + id : remarkUrl(c.db, o) + "#approve_of";
            JsonObject m = c.db.notify(owner, "approve_of", me, "赞同了你", J.s(o, "content") != null ? J.s(o, "content")
                    : J.s(o, "title"), url);
            if (m != null) m.add("send_user", c.db.userInfo(me));
            if (m != null && "audio".equals(kind)) m.add("audioEx", MediaApi.audioView(c.db, o, owner));
        } else {
            c.db.marks.remove("approve:" + id + ":" + me);
            J.inc(o, numKey, -1);
        }
        return J.ok();
    }

    private static JsonObject supplement(Call c, JsonObject o) {
        if (!c.uid().equals(J.s(o, "creator_id"))) throw Call.error("permission_denied", "只有作者可以补充");
        if (J.blank(c.s("content")) && c.strs("image_list").isEmpty() && c.strs("video_list").isEmpty()) {
            throw Call.error("invalid_param", "请填写补充内容");
        }
        List<JsonObject> l = c.db.supplements.computeIfAbsent(J.s(o, "id"), k -> new ArrayList<>());
        l.add(J.o("id", J.id(), "type", c.s("type"), "content", c.s("content"), "create_time", J.now(), "sn", l.size() + 1,
                "image_list", c.strs("image_list"), "video_list", c.strs("video_list")));
        return J.ok();
    }

    // ---- expert assignments

    private static JsonObject accept(Call c) {
        JsonObject a = assign(c);
        String me = c.uid();
        if (!me.equals(J.s(a, "answerer_id"))) throw Call.error("permission_denied", "该问题未指派给您");
        JsonObject q = question(c, J.s(a, "question_id"));
        if (!"assigning".equals(J.s(a, "status")) || !"assigning".equals(J.s(q, "status"))) {
            throw Call.error("assign_status_modify", "该问题已被接单或已取消");
        }
        for (JsonObject other : c.db.assigns.values()) {
            if (J.s(q, "id").equals(J.s(other, "question_id")) && other != a && "assigning".equals(J.s(other, "status"))) {
                other.addProperty("status", "cancel");
            }
        }
        a.addProperty("status", "accept");
        a.addProperty("accept_time", J.now());
        q.addProperty("status", "answering");
        q.addProperty("expert_answer_begin_time", J.now());
        c.db.notify(J.s(q, "creator_id"), "question", me, "专家已接单", J.s(q, "title"),
                "ryb://app/question?question_id=" + J.s(q, "id") + "#accept_assign");
        return J.ok();
    }

    /** The answerer closes the question; the held bounty goes to them. */
    private static JsonObject finish(Call c) {
        JsonObject a = assign(c);
        if (!c.uid().equals(J.s(a, "answerer_id"))) throw Call.error("permission_denied", "只有回答专家可以结束");
        if (!"accept".equals(J.s(a, "status"))) throw Call.error("assign_status_modify", "该问答已结束");
        JsonObject q = question(c, J.s(a, "question_id"));
        a.addProperty("status", "system_close");
        q.addProperty("status", "system_close");
        q.addProperty("end_time", J.now());
        J.inc(c.user(), "coin", J.i(q, "reward_coin"));
        c.db.award(c.uid(), CoinApi.TASK_EXPERT_ANSWER);
        c.db.notify(J.s(q, "creator_id"), "question", c.uid(), "专家已结束回答", J.s(q, "title"),
                "ryb://app/question?question_id=" + J.s(q, "id") + "#finish_by_answerer");
        return J.ok();
    }

    /** The asker rates a finished answer once, 1 to 5; the answerer's score is the mean. */
    private static JsonObject assess(Call c) {
        JsonObject a = assign(c);
        JsonObject q = question(c, J.s(a, "question_id"));
        if (!c.uid().equals(J.s(q, "creator_id"))) throw Call.error("permission_denied", "只有提问者可以评价");
        int rating = c.i("rating");
        if (rating < 1 || rating > 5) throw Call.error("invalid_param", "评分为1-5");
        if (!"system_close".equals(J.s(a, "status"))) throw Call.error("assign_status_modify", "问答尚未结束");
        if (J.s(a, "rank") != null) throw Call.error("already_assessed", "已经评价过了");
        a.addProperty("rank", String.valueOf(rating));
        int n = 0, sum = 0;
        for (JsonObject x : c.db.assigns.values()) {
            if (J.s(a, "answerer_id").equals(J.s(x, "answerer_id")) && J.s(x, "rank") != null) {
                n++;
                sum += J.i(x, "rank");
            }
        }
        c.db.users.get(J.s(a, "answerer_id")).addProperty("score", String.format("%.1f", sum / (double) n));
        return J.ok();
    }

    private static JsonObject cancel(Call c) {
        JsonObject q = ownQuestion(c);
        if (!"assigning".equals(J.s(q, "status"))) throw Call.error("assign_status_modify", "专家已接单，不能取消");
        endAssigning(c.db, q, "questioner_cancel");
        return J.ok();
    }

    /** An expert's assignment counts (ExpertStatus). */
    private static JsonObject expertStatus(Call c) {
        JsonObject u = c.user();
        String me = J.s(u, "id");
        int assigning = 0, accepted = 0, finished = 0, ranked = 0, score = 0, total = 0;
        JsonObject latest = null;
        for (JsonObject a : c.db.assigns.values()) {
            if (!me.equals(J.s(a, "answerer_id"))) continue;
            total++;
            String st = J.s(a, "status");
            if ("assigning".equals(st)) assigning++;
            if ("accept".equals(st)) accepted++;
            if ("system_close".equals(st)) finished++;
            if (J.s(a, "rank") != null) {
                ranked++;
                score += J.i(a, "rank");
            }
            if (latest == null || J.s(a, "create_time").compareTo(J.s(latest, "create_time")) > 0) latest = a;
        }
        List<JsonObject> devices = new ArrayList<>();
        for (String d : J.strs(u, "device_category_list")) devices.add(J.o("category", d));
        return J.single(J.o("user_id", me, "disable", c.db.isExpert(u) ? 0 : 1, "times", String.valueOf(total),
                "total_assign_count", total, "assigning_assign_count", assigning, "accpet_assign_count", accepted + finished,
                "answering_assign_count", accepted, "finished_assign_count", finished, "ranked_assign_count", ranked,
                "total_score", score, "latest_assign_status", latest == null ? null : J.s(latest, "status"),
                "latest_assign_time", latest == null ? null : J.s(latest, "create_time"),
                "body_part_list", J.strs(u, "body_part_list"), "device_list", devices));
    }

    /** Experts to invite: question experts, those whose devices match first; type is the batch index. */
    private static JsonObject invitationList(Call c) {
        List<String> devices = c.strs("device_list");
        List<JsonObject> experts = new ArrayList<>();
        for (JsonObject u : c.db.users.values()) {
            if (c.db.isExpert(u) && String.valueOf(J.s(u, "expert_type")).contains("question_expert")) experts.add(u);
        }
        experts.sort(Comparator.comparing(u -> J.intersects(J.strs(u, "device_category_list"), devices) ? 0 : 1));
        int count = Math.max(1, c.i("count", 5));
        List<JsonElement> l = new ArrayList<>();
        for (int k = 0; k < Math.min(count, experts.size()); k++) {
            l.add(c.db.userInfo(J.s(experts.get((c.i("type") * count + k) % experts.size()), "id")));
        }
        return J.list(l);
    }

    private static JsonObject invite(Call c) {
        JsonObject q = question(c, c.s("question_id"));
        String me = c.uid();
        if (!me.equals(J.s(q, "creator_id"))) throw Call.error("permission_denied", "只有提问者可以邀请");
        JsonObject expert = c.db.users.get(c.s("duser_id"));
        if (!c.db.isExpert(expert)) throw Call.error("not_found", "专家不存在");
        List<String> l = c.db.invited.computeIfAbsent(J.s(q, "id"), k -> new ArrayList<>());
        if (l.contains(J.s(expert, "id"))) throw Call.error("already_invited", "已经邀请过了");
        l.add(J.s(expert, "id"));
        c.db.notify(J.s(expert, "id"), "question", me, "邀请您回答", J.s(q, "title"),
                "ryb://app/question?question_id=" + J.s(q, "id"));
        return J.ok();
    }

    // ---- remarks

    static JsonObject resource(Db db, int type, String id) {
        Map<String, JsonObject> m = type == QUESTION ? db.questions : type == POST ? db.posts : db.audios;
        return alive(m, id, "内容已被删除");
    }

    static String creatorOf(JsonObject resource) {
        return resource.has("creator_id") ? J.s(resource, "creator_id") : J.s(resource, "user_id");
    }

    static String remarkUrl(Db db, JsonObject r) {
        String id = J.s(r, "related_resource_id");
        switch (J.i(r, "related_resource_type")) {
            case QUESTION:
                return "ryb://app/question?question_id=" + id + "&remark_id=" + J.s(r, "id");
            case POST:
                return "ryb://app/post?post_id=" + id + "&remark_id=" + J.s(r, "id");
            default:
                return "ryb://app/audio?audio_id=" + id;
        }
    }

    /** A remark on a resource, or a reply (remark_id) within a remark's thread; returns its id. */
    static JsonObject addRemark(Call c, int type, String resourceId) {
        JsonObject u = c.user();
        Db.needCertified(u);
        JsonObject res = resource(c.db, type, resourceId);
        List<String> images = c.strs("image_list");
        if (J.blank(c.s("content")) && images.isEmpty()) throw Call.error("invalid_param", "请填写评论内容");
        String me = J.s(u, "id");
        JsonObject parent = J.blank(c.s("remark_id")) ? null : remark(c, c.s("remark_id"));
        JsonObject r = J.o("id", J.id(), "create_time", J.now(), "content", c.s("content"), "from", me,
                "approve_of_num", 0, "reply_num", 0, "image_list", images, "related_resource_type", type,
                "related_resource_creator_id", creatorOf(res), "related_resource_id", resourceId, "del_flag", 0,
                "optimum", 0, ID_KEY[type], resourceId);
        if (parent != null) {
            JsonObject thread = c.db.remarks.get(J.blank(J.s(parent, "comment_id")) ? J.s(parent, "id") : J.s(parent, "comment_id"));
            r.addProperty("comment_id", J.s(thread, "id"));
            r.addProperty("remark_id", J.s(parent, "id"));
            r.addProperty("to", J.blank(c.s("to")) ? J.s(parent, "from") : c.s("to"));
            J.inc(thread, "reply_num", 1);
        }
        c.db.remarks.put(J.s(r, "id"), r);
        J.inc(res, "remark_num", 1);
        res.addProperty("last_remark_time", J.s(r, "create_time"));
        String to = parent != null ? J.s(r, "to") : creatorOf(res);
        JsonObject m = c.db.notify(to, "comment", me, parent != null ? "回复了你" : "评论了你", c.s("content"), remarkUrl(c.db, r));
        if (m != null) {
            m.add("send_user", c.db.userInfo(me));
            m.addProperty("remark", J.s(res, "title") != null ? J.s(res, "title") : J.s(res, "text_content"));
        }
        return J.single(J.s(r, "id"));
    }

    /** A remark in its wrapper (QuestionRemark, PostRemark, GenericRemark), with the latest reply. */
    static JsonObject wrap(Db db, JsonObject r, String key, String viewer, boolean withReply) {
        JsonObject res = db.questions.get(J.s(r, "related_resource_id"));
        boolean anonymous = res != null && J.i(res, "anonymous") == 1 && J.s(r, "from").equals(J.s(res, "creator_id"));
        JsonObject w = J.o(key, r.deepCopy(), "has_approve", db.marked("approve", J.s(r, "id"), viewer) ? 1 : 0,
                "anonymous", anonymous ? 1 : 0,
                "from_user_info", anonymous ? J.o("id", J.s(r, "from"), "name", "匿名用户", "user_role", "doctor") : db.userInfo(J.s(r, "from")),
                "to_user_info", J.s(r, "to") == null ? null : db.userInfo(J.s(r, "to")));
        if (withReply) {
            List<JsonObject> replies = thread(db, J.s(r, "id"));
            if (!replies.isEmpty()) w.add("reply_remark", wrap(db, replies.get(replies.size() - 1), key, viewer, false));
            // the super experts taking part in the thread
            List<JsonObject> experts = new ArrayList<>();
            for (JsonObject x : replies) {
                JsonObject u = db.users.get(J.s(x, "from"));
                if (u != null && J.strs(u, "role_list").contains("super_expert") && !experts.contains(db.userInfo(J.s(x, "from")))) {
                    experts.add(db.userInfo(J.s(x, "from")));
                }
            }
            w.add("expert_list", J.el(experts));
        }
        return w;
    }

    /** The live replies of a remark's thread, oldest first. */
    private static List<JsonObject> thread(Db db, String commentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : db.alive(db.remarks)) {
            if (commentId.equals(J.s(r, "comment_id"))) l.add(r);
        }
        l.sort(Comparator.comparing(r -> J.s(r, "create_time")));
        return l;
    }

    /**
     * The top-level remarks of a resource. optimum=true gives only the best ones; otherwise the
     * best are left out. if_default sorts by approvals, else newest first.
     */
    static JsonObject remarks(Call c, int type, JsonObject res, String key) {
        String id = J.s(res, "id") != null ? J.s(res, "id") : J.s(res, "audio_id");
        boolean best = type == QUESTION && c.b("optimum"); // only question remarks can be best answers
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : c.db.alive(c.db.remarks)) {
            if (J.i(r, "related_resource_type") != type || !id.equals(J.s(r, "related_resource_id"))
                    || !J.blank(J.s(r, "comment_id")) || (J.i(r, "optimum") != 0) != best) continue;
            l.add(r);
        }
        J.newestFirst(l, "create_time");
        if (!c.body.has("if_default") || c.b("if_default")) {
            l.sort(Comparator.comparing(r -> -J.i(r, "approve_of_num")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l) out.add(wrap(c.db, r, key, c.uidOrNull(), true));
        return c.page(out);
    }

    private static JsonObject replies(Call c) {
        JsonObject top = remark(c, c.s("remark_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : thread(c.db, J.s(top, "id"))) out.add(wrap(c.db, r, "remark", c.uidOrNull(), false));
        return c.page(out);
    }

    /** By its author, the resource's author or an admin; the reason goes to the author if someone else deletes. */
    private static JsonObject deleteRemark(Call c) {
        JsonObject u = c.user();
        JsonObject r = remark(c, c.s("operated_resource_id"));
        String me = J.s(u, "id");
        boolean own = me.equals(J.s(r, "from"));
        if (!own && !me.equals(J.s(r, "related_resource_creator_id")) && !c.db.isAdmin(u)) {
            throw Call.error("permission_denied", "没有删除权限");
        }
        r.addProperty("del_flag", 1);
        List<JsonObject> gone = new ArrayList<>();
        gone.add(r);
        if (J.blank(J.s(r, "comment_id"))) gone.addAll(thread(c.db, J.s(r, "id")));
        else J.inc(c.db.remarks.get(J.s(r, "comment_id")), "reply_num", -1);
        for (JsonObject g : gone) g.addProperty("del_flag", 1);
        JsonObject res = c.db.questions.containsKey(J.s(r, "related_resource_id")) ? c.db.questions.get(J.s(r, "related_resource_id"))
                : c.db.posts.containsKey(J.s(r, "related_resource_id")) ? c.db.posts.get(J.s(r, "related_resource_id"))
                : c.db.audios.get(J.s(r, "related_resource_id"));
        if (res != null) J.inc(res, "remark_num", -gone.size());
        if (!own) c.db.notify(J.s(r, "from"), "system", me, "删除通知", "您的评论已被删除：" + c.s("comment"), null);
        return J.ok();
    }

    /**
     * Best answer on a question: the asker's choice (optimum 2, one per question, which also pays
     * the bounty) or a super expert's (optimum 1).
     */
    private static JsonObject optimum(Call c, boolean set) {
        JsonObject u = c.user();
        JsonObject r = remark(c, c.s("remark_id"));
        if (J.i(r, "related_resource_type") != QUESTION || !J.blank(J.s(r, "comment_id"))) {
            throw Call.error("invalid_param", "只有问答的回复可以设为最佳");
        }
        JsonObject q = question(c, J.s(r, "related_resource_id"));
        boolean author = J.s(u, "id").equals(J.s(q, "creator_id"));
        if (!author && !J.strs(u, "role_list").contains("super_expert")) throw Call.error("permission_denied", "没有权限");
        if (!set) {
            r.addProperty("optimum", 0);
            return J.ok();
        }
        if (author) {
            for (JsonObject o : c.db.alive(c.db.remarks)) {
                if (J.s(q, "id").equals(J.s(o, "related_resource_id")) && J.i(o, "optimum") == 2) {
                    throw Call.error("optimum_exists", "已经设置过最佳回复");
                }
            }
            J.inc(c.db.users.get(J.s(r, "from")), "coin", J.i(q, "reward_coin"));
            q.addProperty("reward_coin", 0);
        }
        r.addProperty("optimum", author ? 2 : 1);
        c.db.award(J.s(r, "from"), CoinApi.TASK_OPTIMUM);
        c.db.notify(J.s(r, "from"), "question", J.s(u, "id"), "您的回复被设为最佳", J.s(r, "content"),
                "ryb://app/question?question_id=" + J.s(q, "id") + "&remark_id=" + J.s(r, "id") + "&uuid=" + J.id() + "#optimum_notice");
        return J.ok();
    }

    /** MeRemark lists: remarks to the caller (replies to them, remarks on their content) or from them. */
    private static JsonObject meRemarks(Call c, boolean toMe) {
        String me = c.uid();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : c.db.alive(c.db.remarks)) {
            boolean mine = me.equals(J.s(r, "from"));
            boolean toMine = !mine && (me.equals(J.s(r, "to"))
                    || (J.blank(J.s(r, "comment_id")) && me.equals(J.s(r, "related_resource_creator_id"))));
            if (toMe ? toMine : mine) l.add(r);
        }
        J.newestFirst(l, "create_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l) {
            JsonObject m = r.deepCopy();
            int type = J.i(r, "related_resource_type");
            Map<String, JsonObject> src = type == QUESTION ? c.db.questions : type == POST ? c.db.posts : c.db.audios;
            JsonObject res = src.get(J.s(r, "related_resource_id"));
            m.addProperty("related_resource_del_flag", res == null ? 1 : J.i(res, "del_flag"));
            m.add("from_user_info", c.db.userInfo(J.s(r, "from")));
            if (J.s(r, "to") != null) m.add("to_user_info", c.db.userInfo(J.s(r, "to")));
            if (res != null) {
                m.addProperty("title", J.s(res, "title"));
                m.addProperty("text_content", J.s(res, "text_content"));
                if (type == QUESTION) m.addProperty("anonymous", J.i(res, "anonymous"));
                if (type == AUDIO) m.add("audioEx", MediaApi.audioView(c.db, res, me));
            }
            out.add(m);
        }
        return c.page(out);
    }

    // ---- favourites

    private static JsonObject favoriteTarget(Call c) {
        String type = c.s("resource_type");
        String id = c.s("resource_id");
        if ("video".equals(type)) return alive(c.db.videos, id, "视频不存在");
        if ("post".equals(type)) return post(c, id);
        if ("question".equals(type)) return question(c, id);
        throw Call.error("invalid_param", "不支持的收藏类型");
    }

    private static JsonObject addFavorite(Call c) {
        JsonObject o = favoriteTarget(c);
        String me = c.uid();
        if (c.db.favorite(c.s("resource_type"), c.s("resource_id"), me) != null) throw Call.error("already_favorite", "已经收藏过了");
        c.db.favorites.add(J.o("id", J.id(), "collector_id", me, "resource_type", c.s("resource_type"),
                "resource_id", c.s("resource_id"), "create_time", J.now()));
        J.inc(o, "favorite_num", 1);
        return J.ok();
    }

    private static JsonObject deleteFavorite(Call c) {
        JsonObject f = c.db.favorite(String.valueOf(c.s("resource_type")), String.valueOf(c.s("resource_id")), c.uid());
        if (f == null) throw Call.error("not_found", "没有收藏");
        c.db.favorites.remove(f);
        Map<String, JsonObject> m = "video".equals(J.s(f, "resource_type")) ? c.db.videos
                : "post".equals(J.s(f, "resource_type")) ? c.db.posts : c.db.questions;
        J.inc(m.get(J.s(f, "resource_id")), "favorite_num", -1);
        return J.ok();
    }

    private static JsonObject favorites(Call c) {
        String me = c.uid();
        String type = c.s("resource_type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : c.db.favorites) {
            if (me.equals(J.s(f, "collector_id")) && (type == null || type.equals(J.s(f, "resource_type")))) l.add(f);
        }
        J.newestFirst(l, "create_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : l) {
            JsonObject d = f.deepCopy();
            String id = J.s(f, "resource_id");
            switch (J.s(f, "resource_type")) {
                case "video":
                    d.add("resource_detail", MediaApi.videoInfo(c.db, c.db.videos.get(id), me));
                    d.addProperty("resource_del_flag", J.i(c.db.videos.get(id), "del_flag"));
                    break;
                case "post":
                    d.add("resource_detail", c.db.postDetails(c.db.posts.get(id), me));
                    d.addProperty("resource_del_flag", J.i(c.db.posts.get(id), "del_flag"));
                    break;
                default:
                    d.add("resource_detail", c.db.answer(c.db.questions.get(id), me, null));
                    d.addProperty("resource_del_flag", J.i(c.db.questions.get(id), "del_flag"));
            }
            out.add(d);
        }
        return c.page(out);
    }

    // ---- feeds

    /** Whether an item fits the caller's subscription: its type code or one of its tags. */
    private static boolean subscribed(Db db, String user, JsonObject o) {
        JsonObject sub = user == null ? null : db.subscriptions.get(user);
        if (sub == null) return J.strs(db.seed, "default_subscribe").contains(String.valueOf(J.i(o, "type")));
        return J.strs(sub, "body_type_list").contains(String.valueOf(J.i(o, "type")))
                || J.intersects(J.strs(sub, "device_category_list"), J.strs(o, "device_category_list"))
                || J.intersects(J.strs(sub, "body_part_list"), J.strs(o, "body_part_list"));
    }

    /** HomeFeed items {type, result}: posts and public questions by type, fine flag and status, newest first. */
    private static JsonObject feeds(Call c) {
        List<String> kinds = c.strs("feed_types");
        Integer type = c.body.has("type") && c.i("type") >= 0 ? c.i("type") : null;
        if (!J.blank(c.s("subscribe_type"))) type = c.i("subscribe_type");
        String me = c.uidOrNull();
        List<JsonObject> items = new ArrayList<>();
        if (kinds.isEmpty() || kinds.contains("post")) items.addAll(c.db.alive(c.db.posts));
        if (kinds.isEmpty() || kinds.contains("question")) {
            for (JsonObject q : c.db.alive(c.db.questions)) {
                if (J.i(q, "open_flag") == 1 && !"questioner_cancel".equals(J.s(q, "status"))
                        && (J.blank(c.s("question_status")) || c.s("question_status").equals(J.s(q, "status")))) items.add(q);
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : items) {
            if ((type == null || J.i(o, "type") == type) && (!c.body.has("fine_flag") || J.i(o, "fine_flag") == c.i("fine_flag"))
                    && subscribed(c.db, me, o)) l.add(o);
        }
        J.newestFirst(l, "create_time");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            boolean question = c.db.questions.containsKey(J.s(o, "id"));
            out.add(J.o("type", question ? "question" : "post",
                    "result", question ? c.db.answer(o, me, null) : c.db.postDetails(o, me)));
        }
        return c.page(out);
    }

    /** A doctor's featured items (Boutique {type, result}): fine posts and questions, and their audio. */
    private static JsonObject boutique(Call c) {
        String creator = c.need("creator_id");
        String me = c.uidOrNull();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : c.db.alive(c.db.posts)) {
            if (creator.equals(J.s(p, "creator_id")) && J.i(p, "fine_flag") == 1) {
                l.add(J.o("type", "post", "t", J.s(p, "create_time"), "result", c.db.postDetails(p, me)));
            }
        }
        for (JsonObject q : c.db.alive(c.db.questions)) {
            if (creator.equals(J.s(q, "creator_id")) && J.i(q, "fine_flag") == 1 && J.i(q, "open_flag") == 1 && J.i(q, "anonymous") == 0) {
                l.add(J.o("type", "question", "t", J.s(q, "create_time"), "result", c.db.answer(q, me, null)));
            }
        }
        for (JsonObject a : c.db.alive(c.db.audios)) {
            if (creator.equals(J.s(a, "user_id"))) l.add(J.o("type", "audio", "t", J.s(a, "create_time"), "result", MediaApi.audioView(c.db, a, me)));
        }
        J.newestFirst(l, "t");
        l.forEach(o -> o.remove("t"));
        return c.page(l);
    }
}
