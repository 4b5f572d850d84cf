// Stand-in server, mine part: learning record, my courses, student archive, uploads, feedback,
// share actions, report advice, and the app's WeChat sign-in: the code exchange (code -> openid/unionid,
// done by the server, which keeps the app secret), WeChat login and phone binding. Seed: seed/mine.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class MineEndpoints implements StubServer.Endpoints {

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("user/getLearnRecord.do", this::learnRecord);
        server.on("user/getOrderHistory.do", this::orderHistory);
        server.on("user/getPaymentInfos.do", this::paymentInfos);
        server.on("user/getLearnVideos.do", this::learnVideos);
        server.on("user/expertsSuggest.do", this::expertsSuggest);
        server.on("user/uploadPhoto.do", request -> Reply.ok(upload(request, "image")));
        server.on("user/uploadFile.do", request -> Reply.ok(upload(request, "video").get("bigImageUrl").getAsString()));
        server.on("user/getBalance.do", this::feedback);
        server.on("user/submitUserAction.do", this::userAction);
        server.on("Wx/Api/getWxApiAccessTokenNoLogin.do", this::wechatToken);
        server.on("Wx/Api/getWxApiLoginNoLogin.do", this::wechatLogin);
        server.on("Wx/Api/getWxApibindingNoLogin.do", this::wechatBind);
    }

    /** The user asked for: by id, or by account (the ZK class list sends the account). */
    private String userIdOf(Request request) {
        if (request.param("userId") != null) {
            return request.param("userId");
        }
        JsonObject user = store.first("users", "account", String.valueOf(request.param("account")));
        return user == null ? null : user.get("id").getAsString();
    }

    /** The user's orders, each with its package's config and its material groups of subjects (what my courses lists). */
    private Object orderHistory(Request request) {
        List<JsonObject> orders = store.where("orders", "userId", String.valueOf(userIdOf(request)));
        JsonArray answer = new JsonArray();
        for (JsonObject row : orders) {
            JsonObject order = row.deepCopy();
            String config = DataEndpoints.config(store, row);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (String part : config.isEmpty() ? new String[0] : config.split("\\|")) {
                String[] fields = part.split(",");
                JsonObject group = groups.computeIfAbsent(fields[1], kind -> {
                    JsonObject set = store.first("courseSets", "materiaProper", kind);
                    JsonObject made = new JsonObject();
                    made.addProperty("materiaProper", kind);
                    made.addProperty("materiaProperName", set == null ? kind : set.get("materiaProperName").getAsString());
                    made.add("childrens", new JsonArray());
                    return made;
                });
                JsonObject subject = new JsonObject();
                subject.addProperty("id", Integer.parseInt(fields[0]));
                for (JsonObject course : store.all("courses")) {
                    for (JsonElement child : course.has("childrens") ? course.getAsJsonArray("childrens") : new JsonArray()) {
                        if (child.getAsJsonObject().get("id").getAsString().equals(fields[0])) {
                            subject.addProperty("name", child.getAsJsonObject().get("name").getAsString());
                        }
                    }
                }
                group.getAsJsonArray("childrens").add(subject);
            }
            order.addProperty("config", config);
            order.add("courses", StubServer.GSON.toJsonTree(groups.values()));
            // the share of the package's price that coins may pay, which a re-buy hands to the buy screen
            JsonObject item = DataEndpoints.item(store, row);
            if (item != null && item.has("xkwMoneyPercent")) {
                order.add("xkwMoneyPercent", item.get("xkwMoneyPercent"));
            }
            answer.add(order);
        }
        return answer.size() == 0 ? Reply.fail(2000, "暂无数据") : Reply.ok(answer);
    }

    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
    }

    /**
     * Totals and per-day lists from what the user did: the answers of the exercises handed in
     * (graded, correct) and the seconds of the videos recorded, by the day they were done.
     */
    private Object learnRecord(Request request) {
        String userId = request.param("userId");
        if (store.first("users", "id", String.valueOf(userId)) == null) {
            return Reply.fail(2000, "用户不存在");
        }
        Map<String, int[]> days = new TreeMap<>();
        for (JsonObject report : store.where("tbReports", "userId", userId)) {
            int[] sums = days.computeIfAbsent(report.get("recordTime").getAsString().substring(0, 10), d -> new int[3]);
            sums[0] += report.get("answerCorrectNum").getAsInt() + report.get("answerWrongNum").getAsInt();
            sums[1] += report.get("answerCorrectNum").getAsInt();
        }
        for (JsonObject video : store.where("videoRecords", "userId", userId)) {
            days.computeIfAbsent(video.get("time").getAsString().substring(0, 10), d -> new int[3])[2]
                    += Integer.parseInt(video.get("learnTime").getAsString());
        }
        int answers = 0, correct = 0, seconds = 0;
        JsonArray rates = new JsonArray();
        JsonArray times = new JsonArray();
        for (Map.Entry<String, int[]> entry : days.entrySet()) {
            int[] sums = entry.getValue();
            answers += sums[0];
            correct += sums[1];
            seconds += sums[2];
            JsonObject rate = new JsonObject();
            rate.addProperty("date", entry.getKey());
            rate.addProperty("correctRate", sums[0] == 0 ? 0 : sums[1] * 100 / sums[0]);
            rates.add(rate);
            JsonObject time = new JsonObject();
            time.addProperty("date", entry.getKey());
            time.addProperty("watchTimes", sums[2]);
            times.add(time);
        }
        int streak = 0;
        while (days.containsKey(day(streak))) {
            streak++;
        }
        JsonObject record = new JsonObject();
        record.addProperty("continousDay", streak);
        record.addProperty("totalAnswerNum", answers);
        record.addProperty("correctRate", answers == 0 ? 0 : correct * 100 / answers);
        record.addProperty("allTimes", String.format(Locale.ROOT, "%.1f", seconds / 3600f));
        record.add("correctRateList", rates);
        record.add("timeList", times);
        return Reply.ok(record);
    }

    /** The student's archive, found by the phone of the account. */
    private Object paymentInfos(Request request) {
        List<JsonObject> rows = store.where("studentArchives", "phone", String.valueOf(request.param("phone")));
        return rows.isEmpty() ? Reply.fail(2000, "暂无学员档案") : Reply.ok(rows);
    }

    /** Course videos of the chosen course and level (the home part's table). */
    private Object learnVideos(Request request) {
        String courseId = request.param("courseId");
        String levelId = request.param("courseAttrId");
        return Reply.ok(store.where("homeVideos", row -> row.has("courseId") && row.get("courseId").getAsString().equals(courseId)
                && (levelId == null || !row.has("courseAttrId") || row.get("courseAttrId").getAsString().equals(levelId))));
    }

    /** Advice of the score band that holds the report's score. */
    private Object expertsSuggest(Request request) {
        int score = request.intParam("colligationScoreBegin", 0);
        return Reply.ok(store.where("expertsSuggests", row -> row.get("scoreFrom").getAsInt() <= score
                && score <= row.get("scoreTo").getAsInt()));
    }

    /** Keeps the multipart file (served at its URL), its name and size; answers the URL. */
    private JsonObject upload(Request request, String kind) {
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(request.body);
        JsonObject file = new JsonObject();
        file.addProperty("kind", kind);
        file.addProperty("fileName", name.find() ? name.group(1) : "file");
        file.addProperty("size", request.body.length());
        store.put("uploads", file);
        String url = "upload/" + file.get("id").getAsString() + "/" + file.get("fileName").getAsString();
        file.addProperty("bigImageUrl", url);
        file.addProperty("smalImageUrl", url);
        FileEndpoints.keep(store, url, request);
        return file;
    }

    /** Stores a feedback (type, text, photo and video URLs, device); answers the raw envelope. */
    private Object feedback(Request request) {
        if (request.param("errorContent") == null || request.param("errorContent").isEmpty()) {
            return Reply.fail(2, "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        request.params.forEach(row::addProperty);
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        store.put("feedbacks", row);
        return Reply.ok("提交成功");
    }

    private Object userAction(Request request) {
        JsonObject row = new JsonObject();
        request.params.forEach(row::addProperty);
        store.put("userActions", row);
        return Reply.ok("");
    }

    /**
     * The code exchange, done here and not in the app: the real server sends WeChat the code with the app
     * secret it keeps. Here an authorization code of a stored WeChat account gives its openid and unionid.
     */
    private Object wechatToken(Request request) {
        JsonObject account = store.first("wechatAccounts", "code", String.valueOf(request.param("code")));
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        } else {
            answer.addProperty("openid", account.get("openid").getAsString());
            answer.addProperty("unionid", account.get("unionid").getAsString());
        }
        return answer;
    }

    /** The account bound to the WeChat unionid, or 1005 when none is. */
    private Object wechatLogin(Request request) {
        JsonObject user = store.first("users", "unionid", String.valueOf(request.param("unionid")));
        return user == null ? Reply.fail(1005, "该微信未绑定账号") : Reply.ok(DataEndpoints.account(store, user));
    }

    /** Binds the WeChat account to the phone's account after checking the phone's SMS code. */
    private Object wechatBind(Request request) {
        String phone = String.valueOf(request.param("account"));
        List<JsonObject> codes = store.where("smsCodes", "phone", phone);
        if (codes.isEmpty()) {
            return Reply.fail(1004, "验证码与手机号码不匹配");
        }
        synchronized (store) {
            JsonObject latest = codes.get(codes.size() - 1);
            JsonElement used = latest.get("used");
            if (!latest.get("code").getAsString().equals(request.param("checksms")) || (used != null && used.getAsBoolean())) {
                return Reply.fail(1003, "验证码错误");
            }
            JsonObject user = store.first("users", "account", phone);
            if (user == null) {
                return Reply.fail(1005, "账号不存在");
            }
            latest.addProperty("used", true);
            user.addProperty("openId", request.param("openId"));
            user.addProperty("unionid", request.param("unionid"));
            return Reply.ok(DataEndpoints.account(store, user));
        }
    }
}
