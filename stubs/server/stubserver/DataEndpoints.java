// Stand-in server, data part: certificates and levels, SMS codes, login and registration, the
// user's profile, news, home texts, course sets and videos (seed: seed/data.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Endpoints of network/MainApi, LoginApi, UserApi and VideoApi that the data layer answers.
 * Rows are matched by the parameters the app sends; a code stays valid for ten minutes and for
 * one use.
 */
public class DataEndpoints implements StubServer.Endpoints {

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final int PAGE_SIZE = 10;
    private final SecureRandom random = new SecureRandom();
    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("main/getCourseListNoLogin.do", request -> Reply.ok(store.all("courses")));
        server.on("main/getCourseLevelsNoLogin.do", request -> Reply.ok(store.where("courseLevels", "courseId", request.param("courseId"))));
        server.on("main/getNews.do", this::news);
        server.on("main/getHomeMessage.do", this::examCountdown);
        server.on("main/getHomeVideos.do", this::homeVideos);
        server.on("main/getRecommendVideos.do", this::homeVideos);
        server.on("main/getLatestVideos.do", this::homeVideos);
        server.on("main/getCourseSetList.do", this::courseSets);
        server.on("main/getSubcourseAndMateriaList.do", this::courseSets);
        server.on("video/getCourseSets.do", this::courseSets);
        server.on("video/getVideoList.do", this::videoList);
        server.on("main/getUser.do", this::user);
        server.on("user/editUser.do", this::editUser);
        server.on("login/getEncryptTokenNoLogin.do", this::encryptToken);
        server.on("login/sendSMSNoLogin.do", this::sendCode);
        server.on("login/userRegisterNoLogin.do", this::register);
        server.on("login/userLoginNoLogin.do", this::login);
        server.on("login/resetPasswordNoLogin.do", this::resetPassword);
        server.on("login/userDelete.do", this::deleteUser);
    }

    private Object news(Request request) {
        String courseId = request.param("courseId");
        List<JsonObject> rows = store.where("news", row -> courseId == null || !row.has("courseId")
                || row.get("courseId").getAsString().equals(courseId));
        int page = Math.max(1, request.intParam("pageIndex", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return HomeEndpoints.listOrNone(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /**
     * The home text: for the course asked, the days left until its exam, {"<courseId>": {"day": n}}.
     */
    private Object examCountdown(Request request) {
        String courseId = request.param("courseID");
        JsonObject exam = store.first("examDates", "courseId", courseId);
        if (exam == null) {
            return Reply.fail(2000, "暂无考试时间");
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(exam.get("examDate").getAsString()));
        JsonObject countdown = new JsonObject();
        countdown.addProperty("day", String.valueOf(Math.max(0, days)));
        JsonObject value = new JsonObject();
        value.add(courseId, countdown);
        return Reply.ok(value);
    }

    /** Videos of the course; of its level too when the row names one; whose name has kcname when sent. */
    private Object homeVideos(Request request) {
        String courseId = request.param("courseId");
        String levelId = request.param("courseAttrId");
        String name = request.param("kcname");
        return Reply.ok(store.where("homeVideos", row -> row.get("courseId").getAsString().equals(courseId)
                && (levelId == null || !row.has("courseAttrId") || row.get("courseAttrId").getAsString().equals(levelId))
                && (name == null || row.get("kcname").getAsString().contains(name))));
    }

    private Object courseSets(Request request) {
        return Reply.ok(store.where("courseSets", "courseId", request.param("courseId")));
    }

    /** Live lessons of the course, and which of them the user has bought (ids joined by commas). */
    private Object videoList(Request request) {
        JsonObject list = new JsonObject();
        list.add("videoTeachs", Store.array(store.where("videoTeachs", "courseId", request.param("courseId"))));
        String account = request.param("account");
        list.addProperty("videoTeachIds", store.where("videoTeachBuys", "account", String.valueOf(account)).stream()
                .map(row -> row.get("videoTeachId").getAsString()).collect(Collectors.joining(",")));
        return Reply.ok(list);
    }

    /**
     * The config of the package the order bought ("subject,material kind,days|..."): the order's
     * own when it keeps one, else its package's; "" when the package is gone.
     */
    static String config(Store store, JsonObject order) {
        if (order.has("config")) {
            return order.get("config").getAsString();
        }
        JsonObject item = item(store, order);
        return item == null || !item.has("config") ? "" : item.get("config").getAsString();
    }

    /** The package the order bought, or null when it is gone. */
    static JsonObject item(Store store, JsonObject order) {
        return store.first("homeVideos", "id", order.get("itemsId").getAsString());
    }

    /**
     * The account as the app keeps it: the user with its orderDetial, what its paid orders bought
     * (their packages' configs joined, their item ids, the last end date); empty when none.
     */
    static JsonObject account(Store store, JsonObject user) {
        JsonObject detail = new JsonObject();
        JsonArray items = new JsonArray();
        List<String> configs = new ArrayList<>();
        for (JsonObject order : store.where("orders", row -> row.get("userId").getAsString().equals(user.get("id").getAsString())
                && row.get("state").getAsInt() == 1)) {
            items.add(order.get("itemsId"));
            configs.add(config(store, order));
            detail.add("itemsId", order.get("itemsId"));
            detail.add("courseId", order.get("courseId"));
            if (!detail.has("etime") || detail.get("etime").getAsString().compareTo(order.get("etime").getAsString()) < 0) {
                detail.add("etime", order.get("etime"));
            }
        }
        detail.addProperty("config", String.join("|", configs));
        detail.add("itemIdList", items);
        JsonObject account = user.deepCopy();
        account.add("orderDetial", detail);
        return account;
    }

    private JsonObject findUser(Request request) {
        if (request.param("userId") != null) {
            return store.first("users", "id", request.param("userId"));
        }
        if (request.param("id") != null) {
            return store.first("users", "id", request.param("id"));
        }
        return request.param("account") == null ? null : store.first("users", "account", request.param("account"));
    }

    private Object user(Request request) {
        JsonObject user = findUser(request);
        return user == null ? Reply.fail(2000, "用户不存在") : Reply.ok(account(store, user));
    }

    /** Changes the profile fields sent (all but id, account and password). */
    private Object editUser(Request request) {
        JsonObject user = findUser(request);
        if (user == null) {
            return Reply.fail(2000, "用户不存在");
        }
        synchronized (store) {
            request.params.forEach((key, value) -> {
                if (!key.equals("userId") && !key.equals("id") && !key.equals("account") && !key.equals("password")) {
                    user.addProperty(key, value);
                }
            });
        }
        return Reply.ok(account(store, user));
    }

    /** A new token with the server's public key (Base64, X.509), for signing SMS requests. */
    private Object encryptToken(Request request) throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        JsonObject token = new JsonObject();
        token.addProperty("encryptToken", Long.toHexString(random.nextLong()));
        token.addProperty("publicKey", Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        store.put("tokens", token.deepCopy());
        return Reply.ok(token);
    }

    /** Issues a six-digit code to the phone, keeps it and logs it (there is no SMS gateway). */
    private Object sendCode(Request request) {
        String phone = request.param("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Reply.fail(2, "手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        sms.addProperty("template", request.param("template"));
        sms.addProperty("time", System.currentTimeMillis());
        sms.addProperty("used", false);
        store.put("smsCodes", sms);
        StubServer.log("SMS to " + phone + " (template " + request.param("template") + "): code " + code);
        return Reply.ok("发送成功");
    }

    /** Whether the code is the phone's latest one, unused and not expired; it is used up if so. */
    boolean checkCode(String phone, String code) {
        synchronized (store) {
            List<JsonObject> codes = store.where("smsCodes", "phone", String.valueOf(phone));
            if (codes.isEmpty()) {
                return false;
            }
            JsonObject latest = codes.get(codes.size() - 1);
            boolean valid = latest.get("code").getAsString().equals(code) && !latest.get("used").getAsBoolean()
                    && System.currentTimeMillis() - latest.get("time").getAsLong() < CODE_LIFETIME_MS;
            if (valid) {
                latest.addProperty("used", true);
            }
            return valid;
        }
    }

    /** Registers a phone with its SMS code; the app takes code 1005 as "already registered". */
    private Object register(Request request) {
        String account = request.param("account");
        if (!checkCode(account, request.param("checksms"))) {
            return Reply.fail(3, "验证码错误或已过期");
        }
        synchronized (store) {
            if (store.first("users", "account", account) != null) {
                return Reply.fail(1005, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("account", account);
            user.addProperty("phone", account);
            user.addProperty("password", request.param("password"));
            user.addProperty("nickName", "学员" + account.substring(Math.max(0, account.length() - 4)));
            user.addProperty("state", 1);
            user.addProperty("xkwMoney", 0);
            user.addProperty("registTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            return Reply.ok(account(store, store.put("users", user)));
        }
    }

    /** Signs in with account and password; the app takes code 1000 as success here, 1002 as a wrong account or password. */
    private Object login(Request request) {
        JsonObject user = store.first("users", "account", String.valueOf(request.param("account")));
        if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
            return Reply.fail(1002, "账号或密码错误");
        }
        user.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return Reply.envelope(1000, "", account(store, user));
    }

    private Object resetPassword(Request request) {
        String phone = request.param("phone");
        JsonObject user = store.first("users", "account", String.valueOf(phone));
        if (user == null) {
            return Reply.fail(2, "该手机号未注册");
        }
        if (!checkCode(phone, request.param("checksms"))) {
            return Reply.fail(3, "验证码错误或已过期");
        }
        synchronized (store) {
            user.addProperty("password", request.param("newPassword"));
        }
        return Reply.ok("修改成功");
    }

    private Object deleteUser(Request request) {
        JsonObject user = store.first("users", "id", String.valueOf(request.param("id")));
        if (user == null) {
            return Reply.fail(2000, "用户不存在");
        }
        store.remove("users", user);
        return Reply.ok("注销成功");
    }
}
