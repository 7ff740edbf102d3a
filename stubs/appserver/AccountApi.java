/*
 * Part of the app server stand-in (stubs/appserver): accounts. Register and reset with phone,
 * SMS code (made here; no gateway), password; login; the session; profile, phone and password
 * edits; professional info and certificate; subscriptions; push ids; IM credentials; experts.
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the account routes: register binds each route name to a handler on the AppServer, and
 * each handler reads its Call's JSON body and session, changes the shared Db maps, and returns a
 * JSON reply or throws a Call.error. Each phone flow ("register", "lost", "update") needs three
 * calls in order: sendCode keeps the phone under the flow name in the session and a code in
 * db.smsCodes, checkCode marks the flow verified, and the last step reads the phone through
 * verifiedPhone. After that last step, endFlow drops the code and the flow. Handlers that need a
 * login get the account through c.user() or c.uid().
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(AppServer s) {
        s.on("register/phone-verify-send-code", c -> sendCode(c, "register", true));
        s.on("register/phone-verify-check", c -> checkCode(c, "register"));
        s.on("register", AccountApi::registerAccount);
        s.on("login", AccountApi::login);
        s.on("lost-password/phone-verify-send-code", c -> sendCode(c, "lost", false));
        s.on("lost-password/phone-verify-check", c -> checkCode(c, "lost"));
        s.on("lost-password", AccountApi::resetPassword);
        s.on("update-phone/phone-verify-send-code", c -> {
            c.user();
            return sendCode(c, "update", true);
        });
        s.on("update-phone/phone-verify-check", c -> {
            c.user();
            return checkCode(c, "update");
        });
        s.on("user/update-user-phone", AccountApi::updatePhone);
        s.on("user/update-password", AccountApi::updatePassword);
        s.on("logout", c -> {
            if (c.session != null) c.db.sessions.remove(c.session.token);
            return J.ok();
        });
        s.on("session", c -> J.single(c.db.self(c.uid())));
        s.on("user/timauthinfo", AccountApi::timAuth);
        s.on("jpush", AccountApi::pushId);
        s.on("hpush", AccountApi::pushId);
        s.on("remove-hpush-token", c -> {
            c.db.pushIds.remove(c.uid());
            return J.ok();
        });
        s.on("user/query-duser-info", AccountApi::queryUser);
        s.on("user/update-user-info", AccountApi::completeInfo);
        s.on("user/put-user-authentication", AccountApi::authenticate);
        s.on("user/edit-user-info", AccountApi::editInfo);
        s.on("user/update-user-auth-info", AccountApi::editAuthInfo);
        s.on("user/update-user-brand", c -> {
            c.user().addProperty("user_brand", c.b("user_brand"));
            return J.ok();
        });
        s.on("feedback", c -> {
            if (J.blank(c.s("info"))) throw Call.error("invalid_param", "请填写反馈内容");
            c.db.feedback.add(J.o("id", J.id(), "user_id", c.uidOrNull(), "info", c.s("info"),
                    "contact_way", c.s("contact_way"), "create_time", J.now()));
            return J.ok();
        });
        s.on("subscribe/current", AccountApi::subscription);
        s.on("subscribe/save", c -> {
            JsonObject b = c.body;
            c.db.subscriptions.put(c.uid(), J.o("device_category_list", J.strs(b, "device_category_list"),
                    "body_type_list", J.strs(b, "body_type_list"), "body_part_list", J.strs(b, "body_part_list")));
            return J.ok();
        });
        s.on("v0151/user/invite/code", c -> J.single(J.s(c.user(), "invite_code")));
        s.on("expert/querylist", AccountApi::experts);
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Makes a code for the phone and keeps it with this session's flow. */
    private static JsonObject sendCode(Call c, String flow, boolean mustBeNew) {
        String phone = c.s("phone");
        if (!validPhone(phone)) throw Call.error("invalid_phone", "手机号格式不正确");
        boolean exists = c.db.userByPhone(phone) != null;
        if (mustBeNew && exists) throw Call.error("phone_registered", "该手机号已注册");
        if (!mustBeNew && !exists) throw Call.error("phone_not_registered", "该手机号未注册");
        Db.Session s = c.session();
        s.phones.put(flow, phone);
        s.verified.remove(flow);
        c.db.smsCodes.put(phone, Db.code());
        return J.ok();
    }

    private static JsonObject checkCode(Call c, String flow) {
        String phone = c.session == null ? null : c.session.phones.get(flow);
        if (phone == null) throw Call.error("code_not_sent", "请先获取验证码");
        String code = c.s("code");
        if (code == null || !code.trim().equals(c.db.smsCodes.get(phone))) throw Call.error("code_invalid", "验证码错误");
        c.session.verified.add(flow);
        return J.ok();
    }

    /** The phone of a flow whose code was checked, for its last step. */
    private static String verifiedPhone(Call c, String flow) {
        if (c.session == null || !c.session.verified.contains(flow)) throw Call.error("code_not_verified", "请先验证手机号");
        return c.session.phones.get(flow);
    }

    private static String password(Call c, String key) {
        String p = c.s(key);
        if (p == null || p.length() < 6 || p.length() > 20) throw Call.error("invalid_password", "密码长度为6-20位");
        return p;
    }

    private static void endFlow(Call c, String flow) {
        c.db.smsCodes.remove(c.session.phones.remove(flow));
        c.session.verified.remove(flow);
    }

    private static JsonObject registerAccount(Call c) {
        String phone = verifiedPhone(c, "register");
        String password = password(c, "password");
        if (c.db.userByPhone(phone) != null) throw Call.error("phone_registered", "该手机号已注册");
        JsonObject u = c.db.newUser(phone, password);
        endFlow(c, "register");
        c.session.userId = J.s(u, "id");
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject login(Call c) {
        JsonObject u = c.db.userByPhone(c.s("phone"));
        if (u == null || !c.db.passwords.get(J.s(u, "id")).equals(c.s("password"))) {
            throw Call.error("login_failed", "手机号或密码错误");
        }
        if (c.session != null) c.db.sessions.remove(c.session.token);
        c.session = c.db.newSession();
        c.session.userId = J.s(u, "id");
        u.addProperty("last_login_time", J.now());
        u.addProperty("last_login_ip", "127.0.0.1");
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject resetPassword(Call c) {
        String phone = verifiedPhone(c, "lost");
        String password = password(c, "password");
        JsonObject u = c.db.userByPhone(phone);
        c.db.passwords.put(J.s(u, "id"), password);
        endFlow(c, "lost");
        // other sessions of the account end with the old password
        c.db.sessions.values().removeIf(s -> J.s(u, "id").equals(s.userId));
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject updatePhone(Call c) {
        JsonObject u = c.user();
        String phone = verifiedPhone(c, "update");
        if (!c.db.passwords.get(J.s(u, "id")).equals(c.s("password"))) throw Call.error("password_wrong", "密码错误");
        if (c.db.userByPhone(phone) != null) throw Call.error("phone_registered", "该手机号已注册");
        u.addProperty("phone", phone);
        endFlow(c, "update");
        return J.ok();
    }

    private static JsonObject updatePassword(Call c) {
        String id = c.uid();
        if (!c.db.passwords.get(id).equals(c.s("old_password"))) throw Call.error("password_wrong", "原密码错误");
        c.db.passwords.put(id, password(c, "password"));
        return J.ok();
    }

    /** IM credentials: the identifier is the account id without dashes; the signature is the server's. */
    private static JsonObject timAuth(Call c) {
        String id = c.uid();
        JsonObject tim = c.db.seed.getAsJsonObject("tim");
        String identifier = id.replace("-", "");
        return J.single(J.o("tim_identifier", identifier,
                "tim_sig", AppServer.md5((identifier + c.db.base).getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "app_id", J.i(tim, "app_id"), "account_type", J.i(tim, "account_type")));
    }

    private static JsonObject pushId(Call c) {
        c.db.pushIds.put(c.uid(), c.s("registration_id"));
        return J.ok();
    }

    /** An account's card: the owner's own view for itself, the public one for others. */
    private static JsonObject queryUser(Call c) {
        String id = c.s("id");
        String me = c.uidOrNull();
        if (id == null || id.equals(me)) return J.single(c.db.self(c.uid()));
        JsonObject v = c.db.userInfo(id);
        if (v == null) throw Call.error("not_found", "用户不存在");
        return J.single(v);
    }

    private static void professional(Call c, JsonObject u) {
        for (String k : Arrays.asList("name", "hospital_id", "department_level2", "title_name", "title_category", "hospital_name")) {
            if (c.s(k) != null) u.addProperty(k, c.s(k));
        }
        if (c.body.has("department_subfield_list")) u.add("department_subfield_list", J.el(c.strs("department_subfield_list")));
    }

    /** The profile after registering: name, hospital, department, title, an optional invite code. */
    private static JsonObject completeInfo(Call c) {
        JsonObject u = c.user();
        if (J.blank(c.s("name"))) throw Call.error("invalid_param", "请填写姓名");
        if (J.blank(c.s("hospital_name")) && J.blank(c.s("hospital_id"))) throw Call.error("invalid_param", "请选择医院");
        inviteCode(c, u);
        professional(c, u);
        if (J.blank(c.s("hospital_id"))) u.remove("hospital_id");
        if ("NEED_PERFECT".equals(J.s(u, "status"))) u.addProperty("status", "NEED_AUTHENTICATION");
        return J.single(c.db.self(J.s(u, "id")));
    }

    /** An optional invite code (at registering or later in the profile): a colleague's, or a brand contract's. */
    private static void inviteCode(Call c, JsonObject u) {
        String code = c.s("invite_code");
        JsonObject inviter = null;
        JsonObject brand = null;
        if (!J.blank(code)) {
            inviter = c.db.userByInviteCode(code);
            for (JsonObject b : c.db.objects("brand_codes")) {
                if (code.equalsIgnoreCase(J.s(b, "code"))) brand = b;
            }
            if ((inviter == null || inviter == u) && brand == null) throw Call.error("InviteCode", "邀请码不正确");
        }
        if (inviter != null && inviter != u && !u.has("invited_by")) {
            u.addProperty("invited_by", J.s(inviter, "id"));
            c.db.award(J.s(inviter, "id"), CoinApi.TASK_INVITE);
        }
        if (brand != null) {
            List<JsonElement> list = new ArrayList<>();
            if (u.has("brand_invite_list")) u.getAsJsonArray("brand_invite_list").forEach(list::add);
            list.add(brand);
            u.add("brand_invite_list", J.el(list));
            u.addProperty("user_brand", true);
            List<String> codes = J.strs(u, "contract_invite_code_list");
            codes.add(J.s(brand, "code"));
            u.add("contract_invite_code_list", J.el(codes));
        }
    }

    /** The certificate picture goes to review (AUTHENTICATION) until the back office decides. */
    private static JsonObject authenticate(Call c) {
        JsonObject u = c.user();
        if ("NEED_PERFECT".equals(J.s(u, "status"))) throw Call.error("need_perfect", "请先完善资料");
        String certificate = c.need("certificate");
        u.addProperty("certificate", certificate);
        if (!"CERTIFIED_BY".equals(J.s(u, "status"))) u.addProperty("status", "AUTHENTICATION");
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject editInfo(Call c) {
        JsonObject u = c.user();
        String email = c.s("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Call.error("invalid_email", "邮箱格式不正确");
        String gender = c.s("gender");
        if (gender != null && !Arrays.asList("m", "f", "M", "F").contains(gender)) throw Call.error("invalid_param", "性别不正确");
        inviteCode(c, u);
        for (String k : Arrays.asList("avatar", "nickname", "gender", "birthdate", "email", "introduction")) {
            if (c.s(k) != null) u.addProperty(k, c.s(k));
        }
        if (c.body.has("good_at_list")) u.add("good_at_list", J.el(c.strs("good_at_list")));
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject editAuthInfo(Call c) {
        JsonObject u = c.user();
        if (c.s("name") != null && J.blank(c.s("name"))) throw Call.error("invalid_param", "请填写姓名");
        professional(c, u);
        u.addProperty("status", "NEED_AUTHENTICATION"); // edited professional info is certified again
        return J.single(c.db.self(J.s(u, "id")));
    }

    private static JsonObject subscription(Call c) {
        JsonObject saved = c.db.subscriptions.get(c.uid());
        List<String> defaults = J.strs(c.db.seed, "default_subscribe");
        List<String> all = new ArrayList<>(defaults);
        if (saved != null) {
            all = new ArrayList<>();
            for (String k : Arrays.asList("body_type_list", "device_category_list", "body_part_list")) all.addAll(J.strs(saved, k));
        }
        return J.single(J.o("all_subscribe_list", all, "default_subscribe_list", defaults));
    }

    /** Experts (Expert), optionally by name. */
    private static JsonObject experts(Call c) {
        String name = c.s("expert_name");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : c.db.users.values()) {
            if (!c.db.isExpert(u) || (!J.blank(name) && !String.valueOf(J.s(u, "name")).contains(name))) continue;
            JsonObject v = c.db.userInfo(J.s(u, "id"));
            JsonObject e = J.o("id", J.s(v, "id"), "duser_id", J.s(v, "id"));
            for (String k : Arrays.asList("name", "nickname", "title_name", "hospital_name", "department_level2", "gender",
                    "expert_type", "avatar", "introduction", "answer_num", "question_num", "post_num", "video_num")) {
                e.add(k, v.get(k));
            }
            e.addProperty("describe", J.s(v, "introduction"));
            e.addProperty("parts", String.join(",", J.strs(v, "body_part_list")));
            e.addProperty("equipments", String.join(",", J.strs(v, "device_category_list")));
            l.add(e);
        }
        return c.page(l);
    }
}
