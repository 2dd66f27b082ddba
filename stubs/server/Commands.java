package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;

import static server.StubServer.*;

/** The stand-in backend's commands, one method per family; each reads the decoded params and the session user. */
class Commands {
    final StubServer s;

    Commands(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        Commands c = new Commands(s);
        c.account();
        c.video();
        c.orders();
        c.classes();
        c.exams();
        c.discover();
    }

    void on(String cmd, Function<StubServer.Req, JsonObject> h) {
        s.commands.put(cmd, h);
    }

    List<JsonObject> rec(String kind) {
        return s.records.get(kind);
    }

    List<JsonObject> seed(String kind) {
        return s.seed(kind);
    }

    JsonObject seed(String kind, String key, Object value) {
        return find(seed(kind), key, String.valueOf(value));
    }

    static String uid(JsonObject u) {
        return str(u, "uid");
    }

    /** Newest first, one page. */
    static List<JsonObject> latest(List<JsonObject> l, int page) {
        List<JsonObject> r = new ArrayList<>(l);
        Collections.reverse(r);
        return page(r, page);
    }

    static JsonObject data(List<JsonObject> l, Function<JsonObject, JsonElement> row) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(row.apply(x));
        return o("data", a);
    }

    // ---------- account ----------

    JsonObject byPhone(String phone) {
        return s.find("users", "phone", phone);
    }

    static String hash(JsonObject u, String pwd) {
        return md5(uid(u) + ":" + pwd);
    }

    void checkPassword(JsonObject u, String pwd, String desc) {
        if (u == null || !str(u, "password").equals(hash(u, pwd))) throw fail(desc);
    }

    /** Makes a session for the user and returns the login body (ResponseUserBean). */
    JsonObject login(JsonObject u, String base) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(sid, uid(u));
        JsonObject b = pick(u, "uid", "phone", "userName", "hxSecret", "birthday", "referralCode", "school", "class", "grade", "trueName");
        b.addProperty("sid", sid);
        b.addProperty("imgUrl", photo(uid(u), base));
        return b;
    }

    String photo(String uid, String base) {
        return img(base, (seed("teachers", "uid", uid) != null ? "teacher" : "avatar") + uid);
    }

    String name(String uid) {
        JsonObject t = seed("teachers", "uid", uid), u = s.find("users", "uid", uid);
        return t != null ? str(t, "name") : str(u, str(u, "trueName").isEmpty() ? "userName" : "trueName");
    }

    /** The SMS entry for the phone if the code matches (or, with code null, if it was verified) within 10 minutes. */
    JsonObject sms(String phone, String code) {
        JsonObject e = s.sms.get(phone);
        boolean ok = e != null && System.currentTimeMillis() - e.get("time").getAsLong() < 600_000
                && (code == null ? e.get("verified").getAsBoolean() : str(e, "code").equals(code));
        if (!ok) throw fail(code == null ? "请先验证手机号" : "验证码错误");
        return e;
    }

    JsonObject set(StubServer.Req r, String field, String param) {
        if (r.s(param).isEmpty()) throw fail("内容不能为空");
        r.user().addProperty(field, r.s(param));
        return new JsonObject();
    }

    int addPoints(String uid, int itemId) {
        JsonObject it = seed("integralItems", "itemId", itemId);
        rec("integral").add(o("uid", uid, "itemId", itemId, "ruleName", str(it, "subjectName"), "integral", it.get("points"),
                "date", now("yyyy-MM-dd"), "time", now("yyyy-MM-dd HH:mm")));
        return it.get("points").getAsInt();
    }

    void account() {
        on("sys1001", r -> o("keyId", s.addKey(r.s("key"))));
        on("usr1000", r -> {
            if (!r.s("phone").matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.sms.put(r.s("phone"), o("code", code, "time", System.currentTimeMillis(), "verified", false));
            // The code is only written to standard output; no SMS is sent, so reading it from the
            // server log is the only way to get it.
            System.out.println("SMS to " + r.s("phone") + ": 验证码 " + code);
            r.desc = "验证码已发送";
            return new JsonObject();
        });
        on("usr1010", r -> o("isExist", byPhone(r.s("phone")) != null));
        on("usr1012", r -> {
            sms(r.s("phone"), r.s("activeCode")).addProperty("verified", true);
            return new JsonObject();
        });
        on("usr1002", r -> {
            String phone = r.s("phone"), open = "open_" + r.s("openType");
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            if (r.s("passWord").isEmpty()) throw fail("请输入密码");
            sms(phone, r.s("activeCode"));
            String uid = String.valueOf(10001 + rec("users").size());
            JsonObject u = o("uid", uid, "phone", phone, "userName", r.s("userName").isEmpty() ? "jy" + uid : r.s("userName"),
                    "hxSecret", md5(uid + RANDOM.nextLong()).substring(0, 12), "birthday", "", "referralCode", "jy" + uid, "referrer", r.s("referralCode"),
                    "school", r.s("school"), "class", r.s("class"), "grade", r.s("grade"), "trueName", r.s("trueName"));
            u.addProperty("password", hash(u, r.s("passWord")));
            if (!r.s("openId").isEmpty()) u.addProperty(open, r.s("openId"));
            rec("users").add(u);
            s.sms.remove(phone);
            for (JsonObject h : seed("homework")) {
                JsonObject t = seed("teachers", "uid", str(seed("classes", "classId", str(h, "classId")), "teacher"));
                s.notify(uid, h.get("homeWorkType").getAsInt(), "新作业：" + str(h, "testName"), str(h, "testContent"),
                        str(h, "classId"), h.get("homeWorkId").getAsInt(), str(t, "userName"));
            }
            return login(u, r.base);
        });
        on("usr1003", r -> {
            JsonObject u = byPhone(r.s("loginName"));
            checkPassword(u, r.s("password"), "用户名或密码错误");
            return login(u, r.base);
        });
        on("user2000", r -> {
            JsonObject u = r.s("openId").isEmpty() ? null : s.find("users", "open_" + r.s("openType"), r.s("openId"));
            return u == null ? new JsonObject() : login(u, r.base);
        });
        // BindActivity: binds a QQ/WeChat id to an existing account, proven by its password or an SMS code
        on("usr1001", r -> {
            JsonObject u = byPhone(r.s("phone")), other = s.find("users", "open_" + r.s("openType"), r.s("openId"));
            if (u == null) throw fail("该手机号未注册");
            if (r.s("openId").isEmpty()) throw fail("缺少第三方账号");
            if (!r.s("password").isEmpty()) checkPassword(u, r.s("password"), "密码错误");
            else s.sms.remove(r.s("phone"), sms(r.s("phone"), r.s("activeCode")));
            if (other != null && other != u) throw fail("该账号已绑定其他用户");
            u.addProperty("open_" + r.s("openType"), r.s("openId"));
            return login(u, r.base);
        });
        on("usr1004", r -> {
            JsonObject u = r.user();
            checkPassword(u, r.s("oldPassword"), "原密码错误");
            return newPassword(r, u, "密码修改成功");
        });
        on("usr1011", r -> {
            JsonObject u = byPhone(r.s("phone"));
            if (u == null) throw fail("该手机号未注册");
            sms(r.s("phone"), null);
            s.sms.remove(r.s("phone"));
            return newPassword(r, u, "密码修改成功，请");
        });
        on("usr1005", r -> {
            JsonObject u = r.user();
            checkPassword(u, r.s("password"), "密码错误");
            if (byPhone(r.s("newPhone")) != null) throw fail("该手机号已被使用");
            s.sms.remove(r.s("newPhone"), sms(r.s("newPhone"), r.s("activeCode")));
            u.addProperty("phone", r.s("newPhone"));
            return new JsonObject();
        });
        on("usr1007", r -> set(r, "school", "schoolName"));
        on("usr1008", r -> set(r, "class", "class"));
        on("usr1014", r -> {
            set(r, "trueName", "trueName");
            return o("status", "1", "message", "修改成功");
        });
        on("usr1009", r -> {
            r.desc = "修改成功";
            return set(r, "birthday", "birthday");
        });
        on("feedback1000", r -> {
            JsonObject u = r.user();
            if (r.s("content").isEmpty()) throw fail("请输入反馈内容");
            rec("feedback").add(o("uid", uid(u), "content", r.s("content"), "deviceType", r.s("deviceType"), "time", now("yyyy-MM-dd HH:mm")));
            return new JsonObject();
        });
        on("signIn1000", r -> {
            String uid = uid(r.user());
            if (!where(rec("integral"), "uid", uid, "itemId", 1, "date", now("yyyy-MM-dd")).isEmpty()) return o("status", "0", "message", "今天已签到");
            return o("status", "1", "message", "签到成功，积分+" + addPoints(uid, 1));
        });
        on("integral1000", r -> {
            int total = 0, other = 0;
            JsonArray data = new JsonArray();
            for (JsonObject it : seed("integralItems")) {
                int sum = 0;
                for (JsonObject x : where(rec("integral"), "uid", uid(r.user()), "itemId", str(it, "itemId"))) sum += x.get("integral").getAsInt();
                total += sum;
                other += it.get("itemId").getAsInt() == 1 ? 0 : sum;
                data.add(o("itemId", it.get("itemId"), "subjectName", str(it, "subjectName"), "integral", sum));
            }
            return o("totalIntegral", total, "validIntegral", total, "otherIntegral", other, "data", data);
        });
        on("integral1001", r -> data(latest(where(rec("integral"), "uid", uid(r.user()), "itemId", r.i("integralItemId")), r.i("page")),
                x -> pick(x, "ruleName", "integral", "time")));
    }

    JsonObject newPassword(StubServer.Req r, JsonObject u, String desc) {
        if (r.s("newPassword").isEmpty()) throw fail("请输入新密码");
        u.addProperty("password", hash(u, r.s("newPassword")));
        s.sessions.values().removeIf(uid -> uid.equals(uid(u)));
        r.desc = desc;
        return new JsonObject();
    }

    // ---------- videos ----------

    JsonObject video(String id) {
        for (JsonObject v : seed("videos"))
            if (!id.isEmpty() && (str(v, "videoTableId").equals(id) || str(v, "videoPlayId").equals(id))) return v;
        return null;
    }

    static long endTime(JsonObject order, JsonObject v) {
        return order.get("paidTime").getAsLong() + v.get("validDays").getAsLong() * 86_400_000L;
    }

    /** The user's paid, still valid order for this video, or null. */
    JsonObject bought(JsonObject u, JsonObject v) {
        if (u != null) for (JsonObject o : where(rec("orders"), "uid", uid(u), "orderType", "video", "refId", str(v, "videoTableId"), "payStatus", 1))
            if (endTime(o, v) > System.currentTimeMillis()) return o;
        return null;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    JsonObject videos(List<JsonObject> l, StubServer.Req r) {
        return data(l, v -> {
            JsonObject b = bought(r.userOrNull(), v), row = pick(v, "videoPlayId", "videoTableId", "name", "detail", "price", "type", "gradeId", "subjectId");
            row.addProperty("appPictureUrl", img(r.base, "video" + str(v, "videoTableId")));
            row.addProperty("isBuy", b != null ? "1" : "0");
            row.addProperty("endTime", b != null ? day(endTime(b, v)) : "");
            row.addProperty("gradeName", str(seed("grades", "gradeId", str(v, "gradeId")), "gradeName"));
            row.addProperty("subjectName", str(seed("subjects", "subjectId", str(v, "subjectId")), "subjectName"));
            return row;
        });
    }

    /** id/name pairs of a seed list, only those whose id is in ids (all if null). */
    JsonArray named(String kind, String id, String name, Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (JsonObject x : seed(kind)) if (ids == null || ids.contains(str(x, id))) a.add(pick(x, id, name));
        return a;
    }

    void video() {
        on("index1001", r -> {
            JsonObject b = videos(page(seed("videos"), r.i("page")), r);
            b.addProperty("accessKeyId", "");
            b.addProperty("accessKeySecret", "");
            return b;
        });
        on("grade1000", r -> o("gradeList", named("grades", "gradeId", "gradeName", null)));
        on("subject1000", r -> {
            JsonObject g = seed("grades", "gradeId", r.s("gradeId"));
            return o("subjectList", named("subjects", "subjectId", "subjectName", strings((g != null ? g : seed("grades").get(0)).getAsJsonArray("subjectIds"))));
        });
        on("video1000", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : seed("videos"))
                if ((r.i("gradeId") == 0 || str(v, "gradeId").equals(r.s("gradeId"))) && (r.i("subjectId") == 0 || str(v, "subjectId").equals(r.s("subjectId"))))
                    l.add(v);
            return videos(page(l, r.i("page")), r);
        });
        on("video1001", r -> {
            JsonObject v = video(r.s("videoTableId"));
            List<JsonObject> l = new ArrayList<>();
            if (v != null) for (JsonObject x : seed("videos"))
                if (x != v && (str(x, "subjectId").equals(str(v, "subjectId")) || str(x, "gradeId").equals(str(v, "gradeId")))) l.add(x);
            return videos(l, r);
        });
        on("video1002", r -> {
            JsonObject v = video(r.s("videoId"));
            if (v == null) throw fail("视频不存在");
            String pic = img(r.base, "video" + str(v, "videoTableId"));
            return o("name", str(v, "name"), "detail", str(v, "detail"), "playUrl", "", "videoPlayId", str(v, "videoPlayId"),
                    "videoTableId", v.get("videoTableId").getAsInt(), "isBuy", bought(r.userOrNull(), v) != null ? 1 : 0,
                    "appPictureUrl", pic, "pcPictureUrl", pic);
        });
        on("videoOrder1000", r -> {
            JsonObject u = r.user(), v = video(r.s("videoId"));
            if (v == null) throw fail("视频不存在");
            if (v.get("type").getAsInt() != 1) throw fail("该视频免费，无需购买");
            if (bought(u, v) != null) throw fail("您已购买该视频");
            return orderReply(order(u, "video", str(v, "videoTableId"), Double.parseDouble(str(v, "price")), o("id", v.get("videoTableId").getAsInt(),
                    "name", str(v, "name"), "money", str(v, "price"), "desc", str(v, "detail"), "pictureUrl", "{base}img/video" + str(v, "videoTableId") + ".png",
                    "validDate", v.get("validDays") + "天")));
        });
        on("videoOrder1001", r -> rows(r, "video", this::detailRow));
    }

    // ---------- orders and payment ----------

    /** The user's unpaid order for the same thing, or a new one. payStatus: 0 unpaid, 1 paid, 2 cancelled, 90 refunded. */
    JsonObject order(JsonObject u, String type, String refId, double money, JsonObject detail) {
        List<JsonObject> open = where(rec("orders"), "uid", uid(u), "orderType", type, "refId", refId, "payStatus", 0);
        if (!open.isEmpty()) return open.get(0);
        int id = ++s.seq;
        JsonObject o = o("orderId", id, "orderNo", "JY" + now("yyyyMMdd") + id, "orderType", type, "uid", uid(u), "refId", refId,
                "totalMoney", money, "payStatus", 0, "paidTime", 0, "refundMoney", "0", "time", now("yyyy-MM-dd HH:mm"), "detail", detail);
        rec("orders").add(o);
        return o;
    }

    static JsonObject orderReply(JsonObject o) {
        return o("orderId", str(o, "orderId"), "orderNo", str(o, "orderNo"), "orderType", str(o, "orderType"), "totalMoney", o.get("totalMoney"));
    }

    static String money(JsonObject o) {
        return String.format(Locale.US, "%.2f", o.get("totalMoney").getAsDouble());
    }

    JsonObject rows(StubServer.Req r, String type, Function<JsonObject, JsonElement> row) {
        return data(latest(where(rec("orders"), "uid", uid(r.user()), "orderType", type, "payStatus", r.i("payStatus")), r.i("page")), row);
    }

    JsonObject detailRow(JsonObject o) {
        return o("orderId", o.get("orderId"), "orderNo", str(o, "orderNo"), "totalMoney", money(o), "orderDetailList", o.get("detail"));
    }

    JsonObject myOrder(StubServer.Req r) {
        JsonObject o = s.find("orders", "orderId", r.s("orderId"));
        if (o == null || !str(o, "uid").equals(uid(r.user()))) throw fail("订单不存在");
        return o;
    }

    static boolean unpaid(JsonObject o) {
        return o.get("payStatus").getAsInt() == 0;
    }

    JsonObject activityRow(JsonObject o) {
        JsonObject row = detailRow(o);
        row.addProperty("refundMoney", str(o, "refundMoney"));
        row.addProperty("payStatus", str(o, "payStatus"));
        row.addProperty("isRefund", refundable(o) ? 1 : 0);
        return row;
    }

    /** A paid campaign order can be refunded until the campaign starts. */
    boolean refundable(JsonObject o) {
        return str(o, "orderType").equals("activity") && str(o, "payStatus").equals("1") && status(seed("campaigns", "activityId", str(o, "refId"))) == 0;
    }

    void orders() {
        on("activityOrder1000", r -> {
            JsonObject u = r.user(), c = seed("campaigns", "activityId", r.s("activityId"));
            if (c == null) throw fail("活动不存在");
            if (status(c) != 0) throw fail("活动已停止报名");
            if (!where(rec("orders"), "uid", uid(u), "orderType", "activity", "refId", str(c, "activityId"), "payStatus", 1).isEmpty())
                throw fail("您已报名该活动");
            return orderReply(order(u, "activity", str(c, "activityId"), Double.parseDouble(str(c, "activityPrice")),
                    o("imagePath", "{base}img/campaign" + str(c, "activityId") + ".png", "name", str(c, "activityName"), "remark", str(c, "remark"))));
        });
        on("activityOrder1001", r -> rows(r, "activity", this::activityRow));
        on("refund1001", r -> rows(r, "activity", this::activityRow));
        on("refund1000", r -> {
            JsonObject o = myOrder(r);
            if (!refundable(o)) return o("status", "0", "message", "该订单不可退款");
            o.addProperty("payStatus", 90);
            o.addProperty("refundMoney", money(o));
            return o("status", "1", "message", "退款成功");
        });
        on("trainOrder1000", r -> {
            JsonArray items = new JsonArray();
            double sum = 0;
            for (String id : r.s("trainItemIds").split(",")) {
                JsonObject t = seed("trainItems", "trainItemId", id.trim());
                if (t != null) items.add(t);
                sum += t != null ? t.get("price").getAsDouble() : 0;
            }
            if (items.size() == 0) throw fail("请选择课程");
            String school = str(seed("schools", "schoolId", str(items.get(0).getAsJsonObject(), "schoolId")), "schoolName");
            return orderReply(order(r.user(), "train", r.s("trainItemIds"), sum, o("schoolName", school, "orderItemList", items)));
        });
        on("trainOrder1001", r -> rows(r, "train", this::detailRow));
        on("examinationOrder1000", r -> {
            JsonObject u = r.user(), t = s.find("tests", "testId", r.s("testId")), e = seed("examinations", "examinationId", r.s("examinationId"));
            if (t == null || !str(t, "uid").equals(uid(u)) || !t.get("passed").getAsBoolean()) throw fail("测评未通过，不能报考");
            if (e == null) throw fail("请选择考试时间");
            if (!where(rec("orders"), "uid", uid(u), "orderType", "examination", "refId", str(e, "examinationId"), "payStatus", 1).isEmpty())
                throw fail("您已报考该场考试");
            JsonObject detail = o("schoolName", str(seed("schools", "schoolId", str(e, "schoolId")), "schoolName"), "examTime", str(e, "examTime"),
                    "examNo", "K" + now("yyyy") + (++s.seq), "examRoomName", str(e, "examRoomName"));
            return orderReply(order(u, "examination", str(e, "examinationId"), e.get("fee").getAsDouble(), detail));
        });
        on("examinationOrder1001", r -> rows(r, "examination", this::detailRow));
        on("cancelOrder1002", r -> {
            JsonObject o = myOrder(r);
            if (!unpaid(o)) throw fail("该订单不能取消");
            o.addProperty("payStatus", 2);
            return new JsonObject();
        });
        // prepay answers only: nothing here marks an order paid (see StubServer.markPaid)
        on("payment2000", r -> {
            JsonObject o = myOrder(r);
            if (!unpaid(o)) return o("status", "0", "message", "订单已支付或已取消");
            // Unlike an Alipay app-pay order string, this one carries no app_id or biz_content,
            // and its sign is an MD5 of the query rather than the RSA signature Alipay checks.
            String q = "method=alipay.trade.app.pay&out_trade_no=" + str(o, "orderNo") + "&total_amount=" + money(o);
            return o("status", "1", "message", q + "&sign=" + md5(q));
        });
        on("wechat2000", r -> {
            JsonObject o = myOrder(r);
            if (!unpaid(o)) return o("status", 0);
            String nonce = md5("" + RANDOM.nextLong()).substring(0, 16), ts = "" + System.currentTimeMillis() / 1000, prepay = "wx" + str(o, "orderNo");
            // appid and partnerid are empty, and sign is an MD5 of three fields. WeChat Pay
            // instead signs every request field, sorted by name, together with the merchant key.
            return o("status", 1, "appid", "", "partnerid", "", "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                    "sign", md5(prepay + nonce + ts));
        });
        on("order2000", r -> {
            boolean paid = str(myOrder(r), "payStatus").equals("1");
            return o("status", paid ? "1" : "0", "message", paid ? "支付成功" : "订单未支付");
        });
    }

    // ---------- classes, homework, notices, messages ----------

    JsonObject topic(StubServer.Req r) {
        JsonObject h = seed("homework", "homeWorkId", r.s("homeWorkId")), t = h == null ? null : find(list(h.getAsJsonArray("topics")), "topicId", r.s("topicId"));
        if (t == null) throw fail("题目不存在");
        return t;
    }

    /** A question as the app reads it; given = the user's recorded answer or null. */
    static JsonObject question(JsonObject t, JsonArray given) {
        List<String> key = strings(t.getAsJsonArray("key")), ans = given == null ? new ArrayList<>() : strings(given), right = new ArrayList<>();
        boolean fill = t.get("type").getAsInt() == 3;
        JsonArray opts = new JsonArray();
        for (JsonObject op : list(t.getAsJsonArray("options"))) {
            String mark = str(op, "mark");
            if (key.contains(mark)) right.add(str(op, "text"));
            boolean sel = fill ? opts.size() < ans.size() : ans.contains(mark);
            opts.add(o("mark", mark, "text", str(op, "text"), "correct", !fill && key.contains(mark), "select", sel,
                    "answer", sel ? (fill ? ans.get(opts.size()) : mark) : ""));
        }
        return o("topicId", t.get("topicId"), "type", t.get("type"), "question", str(t, "question"), "answerStr", String.join(",", fill ? key : right),
                "parse", str(t, "parse"), "answered", given == null ? 0 : 1, "optionList", opts);
    }

    static boolean correct(JsonObject t, List<String> given) {
        List<String> key = strings(t.getAsJsonArray("key"));
        if (t.get("type").getAsInt() != 3) return new HashSet<>(key).equals(new HashSet<>(given));
        for (int i = 0; i < key.size(); i++) if (i >= given.size() || !key.get(i).equalsIgnoreCase(given.get(i).trim())) return false;
        return key.size() == given.size();
    }

    static JsonArray jsonArray(String text) {
        JsonElement e = new JsonParser().parse(text);
        if (!e.isJsonArray()) throw fail("答案格式错误");
        return e.getAsJsonArray();
    }

    List<JsonObject> thread(String a, String b) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : rec("messages"))
            if (str(m, "senderId").equals(a) && str(m, "receiverId").equals(b) || str(m, "senderId").equals(b) && str(m, "receiverId").equals(a)) l.add(m);
        return l;
    }

    JsonObject message(JsonObject m, String base) {
        JsonObject x = pick(m, "id", "senderId", "receiverId", "text", "time");
        x.addProperty("senderPhoto", photo(str(m, "senderId"), base));
        x.addProperty("receiverPhoto", photo(str(m, "receiverId"), base));
        return x;
    }

    void classes() {
        on("class1000", r -> {
            r.user();
            return data(page(seed("classes"), r.i("page")), c -> {
                JsonObject t = seed("teachers", "uid", str(c, "teacher"));
                return o("classId", c.get("classId"), "name", str(c, "name"), "receiverId", t.get("uid"), "teacherUserName", str(t, "userName"),
                        "teacherName", str(t, "name"), "imageUrl", photo(str(t, "uid"), r.base));
            });
        });
        on("class1001", r -> data(where(seed("homework"), "classId", r.i("classId")), h -> {
            JsonObject row = pick(h, "homeWorkId", "testName", "testContent", "homeWorkType");
            row.addProperty("testCount", h.getAsJsonArray("topics").size());
            return row;
        }));
        on("class1002", r -> {
            String uid = uid(r.user());
            JsonObject h = seed("homework", "homeWorkId", r.s("homeWorkId"));
            JsonObject b = data(h == null ? new ArrayList<>() : list(h.getAsJsonArray("topics")), t -> {
                JsonObject a = find(where(rec("answers"), "uid", uid, "homeWorkId", r.s("homeWorkId")), "topicId", str(t, "topicId"));
                return question(t, a == null ? null : a.getAsJsonArray("answer"));
            });
            b.addProperty("total", b.getAsJsonArray("data").size());
            return b;
        });
        on("class1003", r -> {
            String uid = uid(r.user());
            JsonObject t = topic(r);
            if (!where(rec("answers"), "uid", uid, "homeWorkId", r.s("homeWorkId"), "topicId", str(t, "topicId")).isEmpty())
                return o("status", "0", "message", "该题已作答");
            JsonArray given = jsonArray(r.s("answer"));
            boolean ok = correct(t, strings(given));
            rec("answers").add(o("uid", uid, "homeWorkId", r.s("homeWorkId"), "topicId", str(t, "topicId"), "answer", given, "correct", ok,
                    "time", now("yyyy-MM-dd HH:mm")));
            if (ok) addPoints(uid, 2);
            return o("status", "1", "message", ok ? "回答正确" : "回答错误");
        });
        on("class1004", r -> {
            JsonObject b = data(list(topic(r).getAsJsonArray("practice")), p -> question(p, null));
            b.addProperty("total", b.getAsJsonArray("data").size());
            return b;
        });
        on("notification1000", r -> {
            List<JsonObject> l = where(rec("notifications"), "uid", uid(r.user()));
            JsonObject b = data(latest(l, r.i("page")), n -> pick(n, "id", "type", "title", "content", "classId", "homeWorkId", "teacherUserName", "time"));
            b.addProperty("total", l.size());
            return b;
        });
        on("notification1001", r -> {
            JsonObject n = s.find("notifications", "id", r.s("id"));
            if (n == null || !str(n, "uid").equals(uid(r.user()))) return o("status", "0", "message", "消息不存在");
            rec("notifications").remove(n);
            return o("status", "1", "message", "删除成功");
        });
        on("chat0000", r -> o("invertedStartId", "0", "refreshDuration", 5, "totalMessageCount", thread(uid(r.user()), r.s("receiverId")).size()));
        on("chat1000", r -> {
            String uid = uid(r.user()), to = r.s("receiverId");
            if (r.s("text").isEmpty()) throw fail("请输入内容");
            if (seed("teachers", "uid", to) == null && s.find("users", "uid", to) == null || to.equals(uid)) throw fail("接收人不存在");
            rec("messages").add(o("id", ++s.seq, "senderId", Integer.parseInt(uid), "receiverId", Integer.parseInt(to), "parentId", r.s("parentId"),
                    "text", r.s("text"), "time", now("yyyy-MM-dd HH:mm")));
            r.desc = "发送成功";
            return o("status", "1", "message", String.valueOf(s.seq));
        });
        // the app shows each reply in place of the rows it has, so a reply is a page of the thread read back
        // from its newest message (newer than the app's invertedStartId or not), oldest first
        on("chat1002", r -> {
            List<JsonObject> l = new ArrayList<>(latest(thread(uid(r.user()), r.s("receiverId")), r.i("page")));
            Collections.reverse(l);
            return data(l, m -> message(m, r.base));
        });
        on("chat1001", r -> {
            String uid = uid(r.user());
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : rec("messages")) {
                boolean mine = str(m, "senderId").equals(uid);
                if (!mine && !str(m, "receiverId").equals(uid)) continue;
                String other = str(m, mine ? "receiverId" : "senderId");
                last.remove(other);
                last.put(other, o("senderId", Integer.parseInt(other), "senderName", name(other), "senderPhoto", photo(other, r.base),
                            "text", str(m, "text"), "time", str(m, "time")));
            }
            return data(latest(new ArrayList<>(last.values()), r.i("page")), m -> m);
        });
    }

    // ---------- exams: class stage tests, online assessment ----------

    Set<String> distinct(List<JsonObject> l, String key) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject x : l) ids.add(str(x, key));
        return ids;
    }

    void exams() {
        on("userExam1000", r -> data(latest(where(rec("tests"), "uid", uid(r.user())), r.i("page")), t -> o("examId", t.get("testId"),
                "examName", str(seed("examPapers", "examPaperId", str(t, "examPaperId")), "examPaperTitle"), "score", str(t, "score"),
                "examTime", str(t, "time"), "testNumber", String.format("%08d", t.get("testId").getAsInt()))));
        on("userExam1001", r -> {
            JsonObject t = s.find("tests", "testId", r.s("examId"));
            if (t == null || !str(t, "uid").equals(uid(r.user()))) throw fail("成绩不存在");
            int rank = 1;
            for (JsonObject x : where(rec("tests"), "examPaperId", str(t, "examPaperId"))) rank += x.get("score").getAsInt() > t.get("score").getAsInt() ? 1 : 0;
            return o("score", t.get("score"), "topNo", rank, "exam", t.get("detail"));
        });
        // a class's stage test is scored from the user's answers to the homework it covers
        on("userExam1002", r -> data(where(seed("classExams"), "classId", r.i("classId")), e -> {
            int all = 0, right = 0;
            for (String h : strings(e.getAsJsonArray("homeWorkIds"))) {
                all += seed("homework", "homeWorkId", h).getAsJsonArray("topics").size();
                right += where(rec("answers"), "uid", uid(r.user()), "homeWorkId", h, "correct", true).size();
            }
            JsonObject row = pick(e, "examId", "examName", "examDate");
            row.addProperty("score", String.valueOf(all == 0 ? 0 : Math.round(100.0 * right / all)));
            return row;
        }));
        on("userExam1003", r -> {
            r.user();
            JsonObject e = seed("classExams", "examId", r.s("examId"));
            if (e == null) throw fail("试卷不存在");
            // the Word paper the exam names (a file beside seed.json), else a PDF of its lines
            return o("examPaperUrl", r.base + "files/" + (e.has("paper") ? str(e, "paper") : "exam" + r.s("examId") + ".pdf"));
        });
        on("jlgrade1001", r -> o("gradeList", named("grades", "gradeId", "gradeName", distinct(seed("examPapers"), "gradeId"))));
        on("jlsubject1001", r -> o("subjectList", named("subjects", "subjectId", "subjectName",
                distinct(where(seed("examPapers"), "gradeId", r.i("gradeId")), "subjectId"))));
        on("classType1001", r -> o("classTypeList", named("classTypes", "classTypeId", "classTypeName",
                distinct(where(seed("examPapers"), "gradeId", r.i("gradeId"), "subjectId", r.i("subjectId")), "classTypeId"))));
        on("examPaper1000", r -> {
            List<JsonObject> l = where(seed("examPapers"), "gradeId", r.i("gradeId"), "subjectId", r.i("subjectId"), "classTypeId", r.i("classTypeId"));
            if (l.isEmpty()) throw fail("暂无相关试卷");
            JsonArray topics = new JsonArray();
            for (JsonObject t : list(l.get(0).getAsJsonArray("topics"))) {
                JsonObject q = pick(t, "topicId", "type", "question");
                JsonArray opts = new JsonArray();
                for (JsonObject op : list(t.getAsJsonArray("options"))) opts.add(o("mark", str(op, "mark"), "text", str(op, "text"), "select", false, "answer", ""));
                q.add("optionList", opts);
                topics.add(q);
            }
            return o("examPaper", pick(l.get(0), "examPaperId", "examPaperTitle", "examStr", "examPaperDuration"), "topicList", topics);
        });
        on("examPaper1001", r -> {
            JsonObject u = r.user(), p = seed("examPapers", "examPaperId", r.s("examPaperId"));
            if (p == null) throw fail("试卷不存在");
            Map<String, List<String>> given = new HashMap<>();
            for (JsonObject a : list(jsonArray(r.s("topicAnswers"))))
                given.put(str(a, "topicId"), a.has("answer") && a.get("answer").isJsonArray() ? strings(a.getAsJsonArray("answer")) : new ArrayList<>());
            int total = 0, score = 0;
            JsonArray detail = new JsonArray();
            for (JsonObject t : list(p.getAsJsonArray("topics"))) {
                List<String> g = given.getOrDefault(str(t, "topicId"), new ArrayList<>());
                int pts = t.get("score").getAsInt(), got = correct(t, g) ? pts : 0;
                total += pts;
                score += got;
                detail.add(o("topicId", t.get("topicId"), "question", str(t, "question"), "answer", String.join(",", g),
                        "rightAnswer", String.join(",", strings(t.getAsJsonArray("key"))), "score", pts, "getScore", got));
            }
            boolean passed = score >= p.get("passScore").getAsInt();
            int pct = total == 0 ? 0 : 100 * score / total, testId = ++s.seq;
            JsonObject level = null;
            for (JsonObject l : seed("levels")) if (level == null || pct >= l.get("start").getAsInt() && pct <= l.get("end").getAsInt()) level = l;
            rec("tests").add(o("testId", testId, "uid", uid(u), "examPaperId", p.get("examPaperId"), "score", score, "total", total,
                    "passed", passed, "detail", detail, "time", now("yyyy-MM-dd HH:mm")));
            JsonArray schools = new JsonArray();
            for (JsonObject sc : seed("schools"))
                if (distinct(seed("examinations"), "schoolId").contains(str(sc, "schoolId"))) schools.add(o("schoolId", sc.get("schoolId"), "name", str(sc, "schoolName")));
            return o("examResult", o("title", str(p, "examPaperTitle"), "totalScore", total, "examScore", score, "testId", testId),
                    "schoolList", passed ? schools : null, "level", str(level, "level"), "levelStartScore", level.get("start"),
                    "levelEndScore", level.get("end"), "levelDesc", str(level, "desc"), "testContent", str(level, "testContent"),
                    "learnAdvice", str(level, "learnAdvice"), "examDate", now("yyyy-MM-dd"), "reExam", !passed);
        });
        on("examPaper1002", r -> data(where(seed("examinations"), "schoolId", r.i("schoolId")), e -> pick(e, "examinationId", "examTime")));
        on("examPaper1003", r -> {
            JsonObject e = find(where(seed("examinations"), "schoolId", r.i("schoolId")), "examinationId", r.s("examinationId"));
            if (e == null) throw fail("考试不存在");
            return o("content", str(e, "examRoomName") + "（" + str(seed("schools", "schoolId", str(e, "schoolId")), "address") + "），报名费"
                    + e.get("fee") + "元。" + str(e, "content"));
        });
        on("school1000", r -> o("schoolList", named("schools", "schoolId", "schoolName", distinct(seed("examinations"), "schoolId"))));
    }

    // ---------- discover: ads, version, course intros, campaigns, works ----------

    /** 0 = open for sign-up (before start), 1 = under way, 2 = over. */
    static int status(JsonObject c) {
        String today = now("yyyy-MM-dd");
        return today.compareTo(str(c, "startTime")) < 0 ? 0 : today.compareTo(str(c, "endTime")) <= 0 ? 1 : 2;
    }

    JsonArray ads(String kind, String base) {
        JsonArray a = new JsonArray();
        for (JsonObject x : seed(kind))
            a.add(o("url", img(base, kind + (a.size() + 1)), "name", x.has("name") ? str(x, "name") : null, "action", pick(x, "target", "targetId")));
        return a;
    }

    List<String> applicants(JsonObject c) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : where(rec("orders"), "orderType", "activity", "refId", str(c, "activityId"), "payStatus", 1)) l.add(str(o, "uid"));
        return l;
    }

    JsonObject syllabus(StubServer.Req r, String list, String kind, String id, String name, String... filter) {
        Object[] kv = new Object[filter.length * 2];
        for (int i = 0; i < filter.length; i++) {
            kv[2 * i] = filter[i];
            kv[2 * i + 1] = r.i(filter[i]);
        }
        return o(list, named(kind, id, name, distinct(where(seed("syllabus"), kv), id)));
    }

    void discover() {
        on("sys1002", r -> {
            JsonObject v = s.seed.getAsJsonObject("version");
            if (r.i("productVersion") >= v.get("versionCode").getAsInt()) return o("flag", 0, "url", "");
            return o("flag", v.get("force").getAsBoolean() ? 2 : 1, "url", r.base + "files/jyjy_android_" + str(v, "versionName") + ".apk");
        });
        on("sys1003", r -> o("advert", ads("adverts", r.base), "recommend", ads("recommends", r.base), "apply", ads("apply", r.base)));
        on("sys1004", r -> o("data", ads("discover", r.base)));
        on("train1000", r -> syllabus(r, "schoolList", "schools", "schoolId", "schoolName"));
        on("train1001", r -> syllabus(r, "phaseList", "phases", "phaseId", "phaseName", "schoolId"));
        on("train1002", r -> syllabus(r, "gradeList", "grades", "gradeId", "gradeName", "schoolId", "phaseId"));
        on("train1005", r -> syllabus(r, "subjectList", "subjects", "subjectId", "subjectName", "schoolId", "phaseId", "gradeId"));
        on("train1003", r -> syllabus(r, "classTypeList", "classTypes", "classTypeId", "classTypeName", "schoolId", "phaseId", "gradeId", "subjectId"));
        on("train1004", r -> {
            List<JsonObject> l = where(seed("syllabus"), "schoolId", r.i("schoolId"), "phaseId", r.i("phaseId"), "gradeId", r.i("gradeId"),
                    "subjectId", r.i("subjectId"), "classTypeId", r.i("classTypeId"));
            if (l.isEmpty()) throw fail("暂无课程介绍");
            return pick(l.get(0), "content");
        });
        on("activity1000", r -> data(page(seed("campaigns"), r.i("page")), c -> {
            JsonObject row = pick(c, "activityId", "activityName", "activityPrice", "remark");
            List<String> photos = new ArrayList<>();
            for (String uid : applicants(c)) photos.add(photo(uid, r.base));
            row.addProperty("activityImageUrl", img(r.base, "campaign" + str(c, "activityId")));
            row.addProperty("status", status(c));
            row.add("applyer", arr(photos));
            return row;
        }));
        on("activity1001", r -> {
            JsonObject c = seed("campaigns", "activityId", r.s("activityId")), u = r.userOrNull();
            if (c == null) throw fail("活动不存在");
            JsonObject b = pick(c, "activityName", "activityPrice", "startTime", "endTime", "content", "address", "remark");
            JsonArray photos = new JsonArray();
            for (String uid : applicants(c)) photos.add(o("userPhotoPath", photo(uid, r.base)));
            boolean applied = u != null && applicants(c).contains(uid(u));
            int st = status(c);
            b.addProperty("activityImageUrl", img(r.base, "campaign" + str(c, "activityId")));
            b.addProperty("status", st);
            b.addProperty("statusStr", new String[]{"报名中", "活动进行中", "活动已结束"}[st]);
            b.addProperty("apply", applied ? "1" : "0");
            b.addProperty("applyStr", applied ? "已报名" : "");
            b.add("userPhoto", photos);
            return b;
        });
        on("work1000", r -> data(page(seed("works"), r.i("page")), w -> {
            String id = str(w, "workId"), me = r.userOrNull() == null ? "" : uid(r.userOrNull());
            JsonObject row = pick(w, "workId", "workerName", "time", "content");
            List<String> imgs = new ArrayList<>();
            for (int k = 1; k <= w.get("images").getAsInt(); k++) imgs.add(img(r.base, "work" + id + "_" + k));
            int likes = 0;
            for (String p : s.praises) likes += p.endsWith(":" + id) ? 1 : 0;
            row.addProperty("iconImageUrl", img(r.base, "worker" + id));
            row.addProperty("praiseCount", w.get("praiseCount").getAsInt() + likes);
            row.addProperty("commentCount", where(rec("comments"), "workId", id).size());
            row.addProperty("isThumbUp", s.praises.contains(me + ":" + id) ? "1" : "0");
            row.add("imagePathsArray", arr(imgs));
            return row;
        }));
        on("work1002", r -> {
            String key = uid(r.user()) + ":" + r.s("workId");
            if (seed("works", "workId", r.s("workId")) == null) throw fail("作品不存在");
            if (s.praises.remove(key)) return o("status", "0", "message", "已取消点赞");
            s.praises.add(key);
            return o("status", "1", "message", "点赞成功");
        });
        on("comment1000", r -> {
            List<JsonObject> l = where(rec("comments"), "workId", r.s("workId"));
            JsonObject b = data(latest(l, r.i("page")), c -> {
                JsonObject row = pick(c, "commentId", "commenterName", "content", "time");
                row.addProperty("iconImageUrl", c.has("uid") ? photo(str(c, "uid"), r.base) : img(r.base, "commenter" + str(c, "commentId")));
                return row;
            });
            b.addProperty("total", l.size());
            return b;
        });
        on("comment1001", r -> {
            String uid = uid(r.user()), content = r.s("content");
            if (seed("works", "workId", r.s("workId")) == null) throw fail("作品不存在");
            if (content.isEmpty()) throw fail("评论内容不能为空");
            if (!r.s("commentId").isEmpty()) {
                JsonObject parent = s.find("comments", "commentId", r.s("commentId"));
                if (parent == null) throw fail("评论不存在");
                content = "回复" + str(parent, "commenterName") + "：" + content;
            }
            rec("comments").add(o("commentId", ++s.seq, "workId", r.i("workId"), "uid", uid, "parentId", r.s("commentId"),
                    "commenterName", name(uid), "content", content, "time", now("yyyy-MM-dd HH:mm")));
            return o("status", "1", "message", "评论成功");
        });
    }
}
