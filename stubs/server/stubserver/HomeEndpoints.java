// Stand-in server, home part: exam information (registration steps, common problems, syllabus),
// banners, provinces, course catalogues and comments, course orders (WeChat Pay / Alipay answer
// unpaid), live lessons (tokens, reservations, replays), study records and the video files
// (seed: seed/home.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Endpoints of network/MainApi, VideoApi, UserApi and TestBankApi that the home, course and live
 * screens call. Orders are kept unpaid: no payment service answers here.
 */
public class HomeEndpoints implements StubServer.Endpoints {

    private static final int PAGE_SIZE = 10;
    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("main/getSignFlows.do", request -> listOrNone(store.where("signFlows", "courseId", request.param("courseId"))));
        server.on("main/getQuestions.do", request -> listOrNone(store.where("appQuestions", "courseId", request.param("courseId"))));
        server.on("main/getHomePlan.do", this::homePlan);
        server.on("main/getAppAds.do", request -> Reply.ok(store.where("appAds", "courseId", request.param("courseId"))));
        server.on("main/getProvinces.do", request -> provinces());
        server.on("main/getProvinceByName.do", request -> provinces());
        server.on("main/getStatus.do", request -> order(request, "wechat"));
        server.on("main/getMessage.do", request -> order(request, "alipay"));
        server.on("video/getCourses.do", request -> chapters(request.param("subCourseId"), request.param("materiaProperId")));
        server.on("user/getCourseHistory.do", request -> chapters(request.param("subcourseId"), request.param("materiaProperId")));
        server.on("video/getFilteredCourses.do", this::replays);
        server.on("video/checkComment.do", this::checkComment);
        server.on("video/addCourseComment.do", this::addComment);
        server.on("testbank/getReportText.do", this::comments);
        server.on("video/getLiveToken.do", this::liveToken);
        server.on("video/buyVideoTeach.do", request -> reserve(request, "buy"));
        server.on("video/reserveVideoTeach.do", request -> reserve(request, "reserve"));
        server.on("video/getLiveUrl.do", this::liveUrl);
        server.on("user/saveVideoRecord.do", this::saveVideoRecord);
        List<JsonObject> videos = store.all("videoTeachs");
        store.all("chapters").forEach(chapter -> videos.addAll(rows(chapter, "videos")));
        for (JsonObject video : videos) {
            if (video.has("videoUrl")) {
                String path = video.get("videoUrl").getAsString().replaceAll("^[a-z]+://[^/]+/", "");
                server.on(path, request -> Reply.text("video " + video.get("id").getAsString()));
            }
            if (video.has("coursewareUrl")) {
                String path = video.get("coursewareUrl").getAsString().replaceAll("^[a-z]+://[^/]+/", "");
                server.on(path, request -> Reply.text(pdf("Courseware of video " + video.get("id").getAsString())));
            }
        }
    }

    private static List<JsonObject> rows(JsonObject row, String field) {
        JsonArray array = row.has(field) ? row.getAsJsonArray(field) : new JsonArray();
        return java.util.stream.StreamSupport.stream(array.spliterator(), false)
                .map(element -> element.getAsJsonObject()).collect(Collectors.toList());
    }

    /** A one-page PDF document showing the line of text (ASCII). */
    static String pdf(String line) {
        String stream = "BT /F1 18 Tf 40 760 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    static Reply listOrNone(List<JsonObject> rows) {
        return rows.isEmpty() ? Reply.fail(2000, "暂无数据") : Reply.ok(rows);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private Object homePlan(Request request) {
        JsonObject plan = store.first("homePlans", "subcourseId", request.param("subcourseId"));
        return plan == null ? Reply.fail(2000, "暂无考试大纲") : Reply.ok(plan);
    }

    /** The provinces grouped by initial, and the hot ones, as the city picker reads them. */
    private Object provinces() {
        Map<String, JsonArray> byInitial = new TreeMap<>();
        JsonArray hot = new JsonArray();
        for (JsonObject row : store.all("provinces")) {
            JsonObject province = new JsonObject();
            province.addProperty("id", row.get("id").getAsInt());
            province.addProperty("province_name", row.get("name").getAsString());
            province.addProperty("initials", row.get("initials").getAsString());
            byInitial.computeIfAbsent(row.get("initials").getAsString(), key -> new JsonArray()).add(province);
            if (row.has("hot") && row.get("hot").getAsBoolean()) {
                hot.add(province.deepCopy());
            }
        }
        JsonArray list = new JsonArray();
        byInitial.forEach((initials, provinces) -> {
            JsonObject group = new JsonObject();
            group.addProperty("initials", initials);
            group.add("provinces", provinces);
            list.add(group);
        });
        JsonObject value = new JsonObject();
        value.add("provinceList", list);
        value.add("hotProvince", hot);
        JsonObject reply = new JsonObject();
        reply.addProperty("S", "1");
        reply.add("V", value);
        return Reply.json(reply);
    }

    /**
     * Makes an unpaid order of the course package for the account and answers what the payment
     * app needs: WeChat's pay parameters, or Alipay's order text.
     */
    private Object order(Request request, String channel) {
        JsonObject user = store.first("users", "account", String.valueOf(request.param("account")));
        if (user == null) {
            return Reply.fail(2, "请先登录");
        }
        JsonObject item = store.first("homeVideos", "id", request.param("itemsId"));
        if (item == null) {
            return Reply.fail(2000, "课程不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("account", user.get("account").getAsString());
        order.addProperty("itemsId", item.get("id").getAsInt());
        order.addProperty("courseId", request.param("courseId"));
        order.addProperty("kcname", item.get("kcname").getAsString());
        order.addProperty("price", request.intParam("price", 0));
        order.addProperty("xkwMoney", request.intParam("xkwMoney", 0));
        order.addProperty("address", request.param("address"));
        order.addProperty("channel", channel);
        order.addProperty("state", 0);
        order.addProperty("btime", now());
        order.addProperty("tradeNo", Long.toHexString(random.nextLong()));
        store.put("payOrders", order);
        if (channel.equals("alipay")) {
            // Unlike the order string Alipay's SDK expects, this one carries no sign or sign_type
            // parameter, has a fixed app_id and puts the package name in unencoded, so it only
            // looks like an Alipay order text.
            return Reply.text("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.get("tradeNo").getAsString()
                    + "&subject=" + order.get("kcname").getAsString() + "&total_amount=" + order.get("price").getAsInt());
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", request.param("appTag"));
        pay.addProperty("partnerid", "stub");
        pay.addProperty("prepayid", order.get("tradeNo").getAsString());
        pay.addProperty("noncestr", Long.toHexString(random.nextLong()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("package", "Sign=WXPay");
        // WeChat Pay expects sign to be a signature over these parameters made with the merchant
        // key; here it is only the order object's hash code in hex, and prepayid is a random value
        // rather than an id from WeChat's order service.
        pay.addProperty("sign", Integer.toHexString(order.hashCode()));
        return Reply.ok(pay);
    }

    /** The chapters of a subject, each with its videos; of one material kind when asked. */
    private Object chapters(String subcourseId, String materiaProperId) {
        return listOrNone(store.where("chapters", row -> row.get("subcourseId").getAsString().equals(String.valueOf(subcourseId))
                && (materiaProperId == null || materiaProperId.equals("0")
                || row.get("materiaProperId").getAsString().equals(materiaProperId))));
    }

    /** Live replays of the course (material kind 4), grouped by subject. */
    private Object replays(Request request) {
        return listOrNone(store.where("chapters", row -> row.get("courseId").getAsString().equals(String.valueOf(request.param("courseId")))
                && row.get("materiaProperId").getAsString().equals(String.valueOf(request.param("materiaProperId")))));
    }

    /** Type "0": a paid order of the item not yet rated (its order ids); "1": rated or none. */
    private Object checkComment(Request request) {
        String userId = String.valueOf(request.param("userId"));
        String itemId = String.valueOf(request.param("itemId"));
        List<String> orders = store.where("orders", row -> row.get("userId").getAsString().equals(userId)
                && row.get("itemsId").getAsString().equals(itemId) && row.get("state").getAsInt() == 1)
                .stream().map(row -> row.get("id").getAsString()).collect(Collectors.toList());
        if (orders.isEmpty()) {
            return Reply.fail(2000, "未购买");
        }
        boolean rated = !store.where("courseComments", row -> row.has("itemsId") && row.get("itemsId").getAsString().equals(itemId)
                && row.get("userId").getAsString().equals(userId) && row.has("score")).isEmpty();
        JsonObject value = new JsonObject();
        value.addProperty("itemsId", itemId);
        value.addProperty("type", rated ? "1" : "0");
        value.add("OrderId", StubServer.GSON.toJsonTree(orders));
        return Reply.ok(value);
    }

    /** A comment, a rating of a bought item, or (with pid) a like of a comment. */
    private Object addComment(Request request) {
        JsonObject user = store.first("users", "id", String.valueOf(request.param("userId")));
        if (user == null) {
            return Reply.fail(2, "请先登录");
        }
        int pid = request.intParam("pid", 0);
        synchronized (store) {
            if (pid != 0) {
                JsonObject liked = store.first("courseComments", "id", String.valueOf(pid));
                if (liked == null) {
                    return Reply.fail(2000, "评论不存在");
                }
                liked.addProperty("diggUp", liked.get("diggUp").getAsInt() + 1);
                return Reply.ok(liked);
            }
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(2, "内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", request.intParam("courseId", 0));
            comment.addProperty("itemsId", request.intParam("itemId", 0));
            comment.addProperty("userId", user.get("id").getAsInt());
            comment.addProperty("content", content);
            comment.addProperty("diggUp", 0);
            comment.addProperty("state", 1);
            comment.addProperty("recordTime", now());
            if (request.param("score") != null) {
                comment.addProperty("score", request.intParam("score", 5));
                comment.addProperty("orderId", request.param("orderId"));
            }
            return Reply.ok(store.put("courseComments", comment));
        }
    }

    /** A page of the comments of the course (of the item when given), newest first, and the mean score. */
    private Object comments(Request request) {
        String courseId = String.valueOf(request.param("courseId"));
        List<JsonObject> rows = store.where("courseComments", row -> row.get("courseId").getAsString().equals(courseId));
        java.util.Collections.reverse(rows);
        int page = Math.max(1, request.intParam("pageIndex", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            JsonObject comment = row.deepCopy();
            JsonObject user = store.first("users", "id", row.get("userId").getAsString());
            JsonObject author = new JsonObject();
            author.addProperty("id", row.get("userId").getAsInt());
            author.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
            comment.add("user", author);
            list.add(comment);
        }
        double score = rows.stream().filter(row -> row.has("score")).mapToInt(row -> row.get("score").getAsInt()).average().orElse(5);
        JsonObject value = new JsonObject();
        value.addProperty("Total", rows.size());
        value.addProperty("scort", String.format(Locale.ROOT, "%.1f", score));
        value.add("AppCommentsList", list);
        return Reply.ok(value);
    }

    /** A room token for the lesson's room, as the live service's login answers it. */
    private Object liveToken(Request request) {
        String roomId = request.param("roomid");
        if (store.first("videoTeachs", "roomId", String.valueOf(roomId)) == null) {
            return Reply.fail(2000, "直播间不存在");
        }
        JsonObject token = new JsonObject();
        token.addProperty("roomId", roomId);
        token.addProperty("account", request.param("account"));
        token.addProperty("access_token", Long.toHexString(random.nextLong()));
        token.addProperty("expire", request.intParam("expire", 3600));
        store.put("liveTokens", token);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token.get("access_token").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return Reply.ok(answer.toString());
    }

    /**
     * Books or reserves a live lesson for the user, charging the account the lesson's coins; the
     * lesson list then counts it as reserved.
     */
    private Object reserve(Request request, String kind) {
        String lessonId = String.valueOf(request.param("videoTeachId"));
        JsonObject lesson = store.first("videoTeachs", "id", lessonId);
        if (lesson == null) {
            return Reply.fail(2000, "直播不存在");
        }
        JsonObject user = request.param("userId") != null ? store.first("users", "id", request.param("userId"))
                : store.first("users", "account", String.valueOf(request.param("account")));
        if (user != null) {
            synchronized (store) {
                user.addProperty("xkwMoney", user.get("xkwMoney").getAsInt() - lesson.get("xkwMoney").getAsInt());
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("videoTeachId", lessonId);
        row.addProperty("account", user == null ? String.valueOf(request.param("account")) : user.get("account").getAsString());
        row.addProperty("kind", kind);
        row.addProperty("xkwMoney", request.intParam("xkwMoney", 0));
        return Reply.ok(store.put("videoTeachBuys", row));
    }

    /** Where the lesson (asked by its id) is watched: its replay, or else its room. */
    private Object liveUrl(Request request) {
        JsonObject lesson = store.first("videoTeachs", "id", String.valueOf(request.param("roomId")));
        if (lesson == null) {
            return Reply.fail(2000, "直播不存在");
        }
        return Reply.ok(lesson.has("videoUrl") ? lesson.get("videoUrl").getAsString()
                : "live/" + lesson.get("roomId").getAsString() + "?viewer=" + request.param("viewer"));
    }

    private Object saveVideoRecord(Request request) {
        JsonObject record = new JsonObject();
        request.params.forEach(record::addProperty);
        record.addProperty("time", now());
        return Reply.ok(store.put("videoRecords", record));
    }
}
