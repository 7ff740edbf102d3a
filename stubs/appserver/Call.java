/*
 * Part of the app server stand-in (stubs/appserver): one API call, its JSON body and its session.
 */
package appserver;

import com.google.gson.JsonObject;

import java.util.List;

final class Call {
    final Db db;
    final JsonObject body;
    /** The caller's session; a handler that starts one (login, a code request) replaces it. */
    Db.Session session;

    Call(Db db, Db.Session session, JsonObject body) {
        this.db = db;
        this.session = session;
        this.body = body;
    }

    /** The logged-in account, or 401. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new AppServer.Unauthorized();
        return u;
    }

    JsonObject userOrNull() {
        return session == null || session.userId == null ? null : db.users.get(session.userId);
    }

    String uid() {
        return J.s(user(), "id");
    }

    String uidOrNull() {
        JsonObject u = userOrNull();
        return u == null ? null : J.s(u, "id");
    }

    /** The session, started now if the caller has none (its cookie goes out with the reply). */
    Db.Session session() {
        if (session == null) session = db.newSession();
        return session;
    }

    String s(String key) {
        return J.s(body, key);
    }

    /** A value the call can't do without. */
    String need(String key) {
        String v = s(key);
        if (J.blank(v)) throw new AppServer.ApiError("invalid_param", "缺少参数 " + key);
        return v;
    }

    int i(String key) {
        return J.i(body, key);
    }

    int i(String key, int def) {
        return J.i(body, key, def);
    }

    boolean b(String key) {
        return J.b(body, key);
    }

    List<String> strs(String key) {
        return J.strs(body, key);
    }

    JsonObject page(List<? extends com.google.gson.JsonElement> all) {
        return J.page(all, body);
    }

    static AppServer.ApiError error(String name, String desc) {
        return new AppServer.ApiError(name, desc);
    }
}
