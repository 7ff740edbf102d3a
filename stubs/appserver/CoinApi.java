/*
 * Part of the app server stand-in (stubs/appserver): coins. The task list with each account's
 * finished tasks, daily sign-in, the tasks the app claims (share, e-mail, avatar), withdrawals,
 * an admin's bonus, and the coin products. Payment is a billing service that is not rebuilt: a
 * charge is created and stays unpaid, and no coins come from it.
 */
package appserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class CoinApi {
    private CoinApi() {
    }

    /** Coin task ids, as the app names them (ui/main/me/coins/CoinConstants). */
    static final String TASK_SIGN = "a9d4c0e9-092d-4e0e-9851-e148029467fd";
    static final String TASK_SHARE = "bc55b221-319b-451d-a85b-1bdd8b14f562";
    static final String TASK_AVATAR = "d10772c6-7532-4823-bcf8-b0379a61e7b8";
    static final String TASK_EMAIL = "15abd7b7-ea64-4185-a996-d931e645c2f6";
    static final String TASK_CERTIFIED = "3fdcfa09-ea8a-4f05-ba0a-f0ce59b7cc07";
    static final String TASK_POST = "10adad04-b497-40a7-a5d6-1c3e71fc5031";
    static final String TASK_BOUNTY = "9a4c8afc-6b0e-4499-9978-eb819a9dcc79";
    static final String TASK_INVITE = "9779fba0-c959-4074-9407-bb66ddf8a518";
    static final String TASK_OPTIMUM = "70ec1bb6-684e-46ee-9585-32b089411373";
    static final String TASK_EXPERT_ANSWER = "6d654199-6463-4e43-b07f-16ce4381680c";

    static void register(AppServer s) {
        s.on("v0151/coin/list", CoinApi::tasks);
        s.on("v0151/coin/task", CoinApi::claim);
        s.on("v0151/coin/product_list", c -> {
            List<JsonObject> l = c.db.objects("products");
            l.removeIf(p -> J.i(p, "del_flag") == 1);
            l.sort(Comparator.comparing(p -> J.i(p, "ordinal")));
            return J.list(l);
        });
        s.on("v0151/pay/charge/create", CoinApi::charge);
        s.on("v0151/coin/withdraw", CoinApi::withdraw);
        s.on("v0151/coin/withdraw_status", c -> J.single(pending(c.db, c.uid()) == null ? 0 : 1));
        s.on("v0151/coin/expert-reward", c -> c.body.has("post_id") ? bonus(c) : J.single(bonusLeft(c.db, c.user())));
    }

    /** The tasks by ordinal; for the logged-in account, a task whose limit is reached shows coins -1. */
    private static JsonObject tasks(Call c) {
        List<JsonObject> l = c.db.objects("coin_tasks");
        l.sort(Comparator.comparing(t -> J.i(t, "ordinal")));
        String me = c.uidOrNull();
        for (JsonObject t : l) {
            if (me != null && c.db.done(me, t)) t.addProperty("coins", -1);
        }
        return J.list(l);
    }

    /** The tasks the app itself reports; the others are given by the server when they happen. */
    private static JsonObject claim(Call c) {
        JsonObject u = c.user();
        String id = c.need("coin_id");
        JsonObject task = c.db.coinTask(id);
        if (task == null) throw Call.error("not_found", "任务不存在");
        if (c.db.done(J.s(u, "id"), task)) throw Call.error("task_done", "任务已完成");
        if (TASK_SIGN.equals(id)) return sign(c, u);
        if ((TASK_EMAIL.equals(id) && J.blank(J.s(u, "email"))) || (TASK_AVATAR.equals(id) && J.blank(J.s(u, "avatar")))
                || !Arrays.asList(TASK_SHARE, TASK_EMAIL, TASK_AVATAR).contains(id)) {
            throw Call.error("task_not_done", "任务尚未完成");
        }
        return J.single(c.db.award(J.s(u, "id"), id));
    }

    /**
     * Daily sign-in: the streak grows on consecutive days and restarts after a gap. It pays the app's
     * rule (utils/SignResultConsumer): the task's 1 coin a day, 5 on every 7th consecutive day.
     */
    private static JsonObject sign(Call c, JsonObject u) {
        String today = J.now().substring(0, 10);
        String last = J.s(u, "last_sign_date");
        int streak = last != null && LocalDate.parse(last).plusDays(1).toString().equals(today)
                ? J.i(u, "sign_days_continuous") + 1 : 1;
        int coins = c.db.award(J.s(u, "id"), TASK_SIGN);
        if (streak % 7 == 0) J.inc(u, "coin", 5 - coins);
        u.addProperty("last_sign_date", today);
        u.addProperty("sign_days_continuous", String.valueOf(streak));
        u.addProperty("sign_days_total", String.valueOf(J.i(u, "sign_days_total") + 1));
        u.addProperty("sign_continuous_record_days", String.valueOf(Math.max(streak, J.i(u, "sign_continuous_record_days"))));
        return J.single(J.o("sign_days_continuous", streak, "sign_days_total", J.i(u, "sign_days_total"),
                "sign_continuous_record_days", J.s(u, "sign_continuous_record_days")));
    }

    /** A charge for a coin product, unpaid: no payment service stands behind it. */
    private static JsonObject charge(Call c) {
        String me = c.uid();
        JsonObject product = null;
        for (JsonObject p : c.db.objects("products")) {
            if (J.s(p, "product_id").equals(c.s("product_id")) && J.i(p, "del_flag") == 0) product = p;
        }
        if (product == null) throw Call.error("not_found", "商品不存在");
        String channel = c.s("channel");
        if (!Arrays.asList("alipay", "wx").contains(channel)) throw Call.error("invalid_param", "不支持的支付方式");
        long now = System.currentTimeMillis() / 1000;
        String orderNo = Db.token().substring(0, 16);
        JsonObject ch = J.o("id", "ch_" + Db.token().substring(0, 20), "object", "charge", "created", now,
                "livemode", c.b("live_mode"), "paid", false, "refunded", false, "reversed", false, "app", "app_local",
                "channel", channel, "amount", J.i(product, "price"), "currency", "cny",
                "subject", J.s(product, "title"), "body", J.s(product, "description"), "time_expire", now + 7200,
                "user_id", me, "product_id", J.s(product, "product_id"));
        if ("alipay".equals(channel)) {
            ch.addProperty("order_no", orderNo);
            // The orderInfo here holds only the order number and the amount, and it carries no
            // signature. A string that the Alipay SDK accepts for app payment is a full parameter
            // string signed with the merchant's key.
            ch.add("credential", J.o("object", "credential", "alipay", J.o("orderInfo", "out_trade_no=\"" + orderNo
                    + "\"&total_fee=\"" + J.i(product, "price") / 100.0 + "\"")));
        } else {
            ch.addProperty("orderNo", orderNo);
            // The credential's appId and partnerId are fixed values, and its sign is an MD5 of the
            // order number alone. In WeChat Pay's app payment, the sign is computed over all of
            // these fields, sorted, together with the merchant's API key.
            ch.add("credential", J.o("object", "credential", "wx", J.o("appId", "wx_local", "partnerId", "local",
                    "prepayId", orderNo, "nonceStr", Db.token().substring(0, 16), "timeStamp", String.valueOf(now),
                    "packageValue", "Sign=WXPay", "sign", AppServer.md5(orderNo.getBytes(java.nio.charset.StandardCharsets.UTF_8)))));
        }
        c.db.charges.put(J.s(ch, "id"), ch);
        return J.single(ch);
    }

    private static JsonObject pending(Db db, String user) {
        for (JsonObject w : db.withdrawals) {
            if (user.equals(J.s(w, "user_id")) && J.i(w, "status") == 1) return w;
        }
        return null;
    }

    /** A withdrawal holds the coins at once and stays pending (status 1): payouts are the back office's. */
    private static JsonObject withdraw(Call c) {
        String me = c.uid();
        int coins = c.i("coin");
        if (coins <= 0) throw Call.error("invalid_param", "请输入提现积分");
        if (pending(c.db, me) != null) throw Call.error("withdrawing", "您有一笔提现正在处理中");
        c.db.pay(me, null, coins);
        String text = "提现申请：" + coins + "积分，合" + coins / 10f + "元";
        c.db.withdrawals.add(J.o("id", J.id(), "user_id", me, "coin", coins, "status", 1, "create_time", J.now()));
        return J.single(text);
    }

    private static int bonusLeft(Db db, JsonObject admin) {
        if (!db.isAdmin(admin)) throw Call.error("permission_denied", "只有管理员可以奖励");
        String today = J.now().substring(0, 10);
        int spent = 0;
        for (JsonObject r : db.coinLog.getOrDefault(J.s(admin, "id"), new ArrayList<>())) {
            if ("bonus".equals(J.s(r, "coin_id")) && today.equals(J.s(r, "date"))) spent += J.i(r, "coins");
        }
        return J.i(db.seed, "admin_bonus_coins") - spent;
    }

    /** An admin's bonus for a post, from the admin's daily allowance to the post's author. */
    private static JsonObject bonus(Call c) {
        JsonObject admin = c.user();
        int coins = c.i("coins");
        JsonObject post = ContentApi.post(c, c.s("post_id"));
        if (coins <= 0 || coins > bonusLeft(c.db, admin)) throw Call.error("coin_not_enough", "奖励积分超出今日额度");
        c.db.coinLog.computeIfAbsent(J.s(admin, "id"), k -> new ArrayList<>())
                .add(J.o("coin_id", "bonus", "date", J.now().substring(0, 10), "coins", coins));
        J.inc(c.db.users.get(J.s(post, "creator_id")), "coin", coins);
        c.db.notify(J.s(post, "creator_id"), "system", J.s(admin, "id"), "获得奖励",
                "您的分享获得管理员奖励" + coins + "积分", "ryb://app/post?post_id=" + J.s(post, "id"));
        return J.ok();
    }
}
