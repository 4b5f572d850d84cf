// Stand-in server, shop part: the book shop's endpoints (shop/base/net EduolShopApi and
// EduolServerApi) over its own products, catalogue, comments, likes, orders and parcels.
// WeChat Pay and Alipay can't be had: paying makes the order and answers the request an app would
// hand to the payment app, and the order stays unpaid. Seed: seed/shop.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Replies use the shop's envelope {"status", "msg", "data"}: 200 success, 101 refused, 102 no data.
 * Tables: shopSorts, shopLevels, shopSubjects, shopProducts, shopComments, shopCommentLikes,
 * shopOrders, shopLogistics, shopCourseComments; users and homeVideos are the data part's.
 */
public class ShopEndpoints implements StubServer.Endpoints {

    static final String IMAGE_HOST = "http://img.edu-site.example/";
    static final String SERVICE_PHONE = "01234567890";

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("crgk/app/shop/getShopProductList", this::productList);
        server.on("crgk/app/shop/getShopDetailsByIdToZkb", this::productDetail);
        server.on("crgk/app/shop/getShopCourseLevelByCourseId", this::catalogue);
        server.on("crgk/app/shopComment/getCommentByShopProductId", this::comments);
        server.on("crgk/app/shopCommentLikeRecord/likeCommentOrCancel", this::likeComment);
        server.on("crgk/app/shopComment/addComment", this::addComment);
        server.on("crgk/app/tiku/item/submitAppCommentNew", this::addCourseComment);
        server.on("crgk/app/openShopOrderApi/getOrderListByType", this::orderList);
        server.on("crgk/app/openShopOrderApi/getUserOrderStateNum", this::orderCounts);
        server.on("crgk/app/openShopOrderApi/deleteOrder", this::deleteOrder);
        server.on("crgk/app/openShopOrderApi/confirmReceipt", this::confirmReceipt);
        server.on("crgk/app/openShopOrderApi/CancelThePayment", this::cancelOrder);
        server.on("crgk/app/logistics/getLogistics", this::logistics);
        server.on("crgk/app/bookcity/weixin/pay/toPayByUserId", request -> pay(request, "微信支付"));
        server.on("crgk/app/bookcity/alipay/toPay", request -> pay(request, "支付宝支付"));
    }

    static Reply ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("msg", "success");
        reply.add("data", StubServer.GSON.toJsonTree(data));
        return Reply.json(reply);
    }

    static Reply fail(int status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        return Reply.json(reply);
    }

    private static int num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** One page of rows: records, total, pages, current; 102 when there is none. */
    private static Reply page(List<JsonObject> rows, Request request, String none) {
        return rows.isEmpty() ? fail(102, none) : ok(pageOf(rows, request));
    }

    private static JsonObject pageOf(List<JsonObject> rows, Request request) {
        int current = Math.max(1, request.intParam("pageCurrent", 1));
        int size = Math.max(1, request.intParam("pageSize", 10));
        JsonObject page = new JsonObject();
        page.add("records", Store.array(rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size))));
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("current", current);
        return page;
    }

    /** Products of the course (all when none is given), matching the keyword, stage and subject, in the chosen order. */
    private Object productList(Request request) {
        int courseId = request.intParam("courseId", 0);
        String keyWord = request.param("keyWord");
        int level = request.intParam("majorId", 0);
        int subject = request.intParam("subCourseId", 0);
        List<JsonObject> rows = store.where("shopProducts", row -> (courseId <= 0 || num(row, "courseId") == courseId)
                && (blank(keyWord) || text(row, "name").contains(keyWord.trim()) || text(row, "briefIntroduction").contains(keyWord.trim()))
                && (level == 0 || num(row, "levelId") == level)
                && (subject == 0 || num(row, "subjectId") == subject));
        boolean ascending = Boolean.parseBoolean(request.param("topOrDown"));
        Comparator<JsonObject> order;
        switch (request.intParam("sort", 0)) {
            case 1:
                order = Comparator.comparingInt(row -> -num(row, "sales"));
                break;
            case 2:
                order = Comparator.comparingInt(row -> ascending ? num(row, "discountPrice") : -num(row, "discountPrice"));
                break;
            case 3:
                order = Comparator.comparingInt(row -> -num(row, "id"));
                break;
            default:
                order = Comparator.comparingInt(row -> num(row, "id"));
        }
        rows.sort(order);
        return page(rows, request, "暂无书籍");
    }

    private Object productDetail(Request request) {
        JsonObject product = store.first("shopProducts", "id", String.valueOf(request.param("id")));
        if (product == null) {
            return fail(102, "商品不存在");
        }
        JsonObject detail = product.deepCopy();
        JsonArray photos = new JsonArray();
        for (JsonElement photo : product.getAsJsonArray("shopProductPhotoList")) {
            photos.add(IMAGE_HOST + text(photo.getAsJsonObject(), "url"));
        }
        detail.add("allBooksPhotoList", photos);
        return ok(detail);
    }

    /** The sort tabs and the course's stages and subjects, each list led by "全部" (id 0). */
    private Object catalogue(Request request) {
        String courseId = String.valueOf(request.param("courseId"));
        if (store.first("courses", "id", courseId) == null) {
            return fail(102, "暂无分类");
        }
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("name", "全部");
        List<JsonObject> levels = new ArrayList<>();
        levels.add(all);
        levels.addAll(store.where("shopLevels", "courseId", courseId));
        List<JsonObject> subjects = new ArrayList<>();
        subjects.add(all);
        subjects.addAll(store.where("shopSubjects", "courseId", courseId));
        JsonObject catalogue = new JsonObject();
        catalogue.add("filter", Store.array(store.all("shopSorts")));
        catalogue.add("level", Store.array(levels));
        catalogue.add("subject", Store.array(subjects));
        return ok(catalogue);
    }

    /** A page of the product's comments, newest first, each telling whether the user liked it, and their average score. */
    private Object comments(Request request) {
        String productId = String.valueOf(request.param("id"));
        String userId = String.valueOf(request.param("userId"));
        List<JsonObject> rows = new ArrayList<>();
        double sum = 0;
        List<JsonObject> stored = store.where("shopComments", "productId", productId);
        stored.sort(Comparator.comparingLong(row -> -row.get("recordTime").getAsLong()));
        for (JsonObject comment : stored) {
            JsonObject row = comment.deepCopy();
            boolean liked = !store.where("shopCommentLikes", like -> text(like, "commentId").equals(text(comment, "id"))
                    && text(like, "userId").equals(userId)).isEmpty();
            row.addProperty("isLike", liked ? 1 : 0);
            rows.add(row);
            sum += num(comment, "score");
        }
        if (rows.isEmpty()) {
            return fail(102, "暂无评论");
        }
        JsonObject score = new JsonObject();
        score.addProperty("average", String.format(Locale.ROOT, "%.1f", sum / rows.size()));
        JsonObject bean = new JsonObject();
        bean.add("comment", pageOf(rows, request));
        bean.add("score", score);
        return ok(bean);
    }

    /** Likes the comment for the user, or takes the like back when there is one. */
    private Object likeComment(Request request) {
        synchronized (store) {
            JsonObject comment = store.first("shopComments", "id", String.valueOf(request.param("id")));
            String userId = request.param("userId");
            if (comment == null || store.first("users", "id", String.valueOf(userId)) == null) {
                return fail(101, "评论或用户不存在");
            }
            List<JsonObject> likes = store.where("shopCommentLikes", like -> text(like, "commentId").equals(text(comment, "id"))
                    && text(like, "userId").equals(userId));
            if (likes.isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("commentId", num(comment, "id"));
                like.addProperty("userId", Integer.parseInt(userId));
                store.put("shopCommentLikes", like);
                comment.addProperty("diggUp", num(comment, "diggUp") + 1);
            } else {
                store.remove("shopCommentLikes", likes.get(0));
                comment.addProperty("diggUp", Math.max(0, num(comment, "diggUp") - 1));
            }
            return ok(null);
        }
    }

    private JsonObject userOrder(String field, String value, String userId) {
        JsonObject order = store.first("shopOrders", field, String.valueOf(value));
        return order != null && text(order, "userId").equals(String.valueOf(userId)) ? order : null;
    }

    /** The user's review of a received book order: stored with the user's name, the order marked reviewed. */
    private Object addComment(Request request) {
        synchronized (store) {
            String userId = request.param("userId");
            JsonObject order = userOrder("orderId", request.param("orderId"), userId);
            if (order == null || num(order, "type") != 1 || !text(order, "productId").equals(String.valueOf(request.param("productId")))) {
                return fail(101, "订单不存在");
            }
            if (num(order, "state") != 4 || num(order, "commentState") != 0) {
                return fail(101, "该订单不能评价");
            }
            int score = request.intParam("score", 0);
            if (blank(request.param("content")) || score < 1 || score > 5) {
                return fail(101, "评价内容或评分有误");
            }
            JsonObject user = store.first("users", "id", userId);
            JsonObject comment = new JsonObject();
            comment.addProperty("productId", num(order, "productId"));
            comment.addProperty("orderId", text(order, "orderId"));
            comment.addProperty("userId", Integer.parseInt(userId));
            comment.addProperty("nickName", user == null ? "" : text(user, "nickName"));
            comment.addProperty("wxImgUrl", user == null ? "" : text(user, "picUrl"));
            comment.addProperty("content", request.param("content"));
            comment.addProperty("score", score);
            comment.addProperty("recordTime", System.currentTimeMillis() / 1000);
            comment.addProperty("diggUp", 0);
            store.put("shopComments", comment);
            order.addProperty("commentState", 1);
            return ok(null);
        }
    }

    /** The review of a received course order (no user is sent: the order names it). */
    private Object addCourseComment(Request request) {
        synchronized (store) {
            JsonObject order = store.first("shopOrders", "orderId", String.valueOf(request.param("OrderID")));
            if (order == null || num(order, "type") != 0 || num(order, "state") != 4 || num(order, "commentState") != 0) {
                return fail(101, "该订单不能评价");
            }
            if (blank(request.param("content"))) {
                return fail(101, "评价内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("itemsId", request.intParam("itemsId", 0));
            comment.addProperty("courseId", request.intParam("courseId", 0));
            comment.addProperty("orderId", text(order, "orderId"));
            comment.addProperty("userId", num(order, "userId"));
            comment.addProperty("content", request.param("content"));
            comment.addProperty("score", request.intParam("score", 5));
            comment.addProperty("recordTime", System.currentTimeMillis() / 1000);
            store.put("shopCourseComments", comment);
            order.addProperty("commentState", 1);
            return ok(null);
        }
    }

    /** An order as the app reads it: with its book (shopProduct) or course (items). */
    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        if (num(order, "type") == 1) {
            view.add("shopProduct", store.first("shopProducts", "id", text(order, "productId")));
        } else {
            view.add("items", store.first("homeVideos", "id", text(order, "itemsId")));
        }
        view.addProperty("servicePhone", SERVICE_PHONE);
        return view;
    }

    private String orderName(JsonObject view) {
        JsonObject held = view.has("shopProduct") && view.get("shopProduct").isJsonObject() ? view.getAsJsonObject("shopProduct")
                : view.has("items") && view.get("items").isJsonObject() ? view.getAsJsonObject("items") : new JsonObject();
        return text(held, "name") + text(held, "kcname");
    }

    /** The user's orders, newest first: type 0 all, 1 unpaid, 2 received and not yet reviewed; the keyword matches the name or order number. */
    private Object orderList(Request request) {
        String userId = String.valueOf(request.param("userId"));
        int type = request.intParam("type", 0);
        String keyWord = request.param("keyWord");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("shopOrders", "userId", userId)) {
            boolean open = num(order, "isdel") == 0;
            if ((type == 1 && !(open && num(order, "state") == 0))
                    || (type == 2 && !(open && num(order, "state") == 4 && num(order, "commentState") == 0))) {
                continue;
            }
            JsonObject view = orderView(order);
            if (blank(keyWord) || orderName(view).contains(keyWord.trim()) || text(order, "orderId").contains(keyWord.trim())) {
                rows.add(view);
            }
        }
        rows.sort(Comparator.comparingLong(row -> -row.get("dtime").getAsLong()));
        return page(rows, request, "暂无订单");
    }

    private Object orderCounts(Request request) {
        List<JsonObject> open = store.where("shopOrders", row -> text(row, "userId").equals(String.valueOf(request.param("userId")))
                && num(row, "isdel") == 0);
        JsonObject counts = new JsonObject();
        counts.addProperty("unPaid", open.stream().filter(row -> num(row, "state") == 0).count());
        counts.addProperty("unComment", open.stream().filter(row -> num(row, "state") == 4 && num(row, "commentState") == 0).count());
        return ok(counts);
    }

    /** Deletes a closed or finished order (by its record id); an open one must be cancelled first. */
    private Object deleteOrder(Request request) {
        synchronized (store) {
            JsonObject order = store.first("shopOrders", "id", String.valueOf(request.param("orderId")));
            if (order == null) {
                return fail(101, "订单不存在");
            }
            if (num(order, "isdel") == 0 && num(order, "state") != 4) {
                return fail(101, "订单进行中，不能删除");
            }
            store.remove("shopOrders", order);
            return ok(null);
        }
    }

    /** The user confirms a shipped order (by its order number) as received. */
    private Object confirmReceipt(Request request) {
        synchronized (store) {
            JsonObject order = userOrder("orderId", request.param("orderId"), request.param("userId"));
            if (order == null || num(order, "isdel") == 1 || num(order, "state") != 2) {
                return fail(101, "订单未发货或不存在");
            }
            order.addProperty("state", 4);
            return ok(null);
        }
    }

    /** The user cancels an unpaid order (by its record id): it is closed. */
    private Object cancelOrder(Request request) {
        synchronized (store) {
            JsonObject order = userOrder("id", request.param("orderId"), request.param("userId"));
            if (order == null || num(order, "isdel") == 1 || num(order, "state") != 0) {
                return fail(101, "订单已支付或不存在");
            }
            order.addProperty("isdel", 1);
            return ok(null);
        }
    }

    /** The parcel's steps, newest first, with its order's number and address. */
    private Object logistics(Request request) {
        String number = String.valueOf(request.param("no"));
        JsonObject parcel = store.first("shopLogistics", "no", number);
        JsonObject order = store.first("shopOrders", "expressNum", number);
        if (parcel == null || order == null) {
            return fail(102, "暂无物流信息");
        }
        List<JsonObject> steps = new ArrayList<>();
        parcel.getAsJsonArray("list").forEach(step -> steps.add(step.getAsJsonObject()));
        steps.sort(Comparator.comparing((JsonObject step) -> text(step, "time")).reversed());
        JsonObject info = new JsonObject();
        info.addProperty("expName", text(parcel, "expName"));
        info.addProperty("orderId", text(order, "orderId"));
        info.addProperty("receivingAddress", text(order, "address"));
        info.add("list", Store.array(steps));
        return ok(info);
    }

    /**
     * Makes the user's order for the book (or takes up the unpaid order named), after checking the
     * price: the book's price less the study coins, which may not pass the book's share nor the
     * user's coins. Answers the request for the payment app; the order stays unpaid.
     */
    private Object pay(Request request, String payType) {
        synchronized (store) {
            String userId = request.param("userId");
            JsonObject user = store.first("users", "id", String.valueOf(userId));
            JsonObject product = store.first("shopProducts", "id", String.valueOf(request.param("itemsId")));
            if (user == null || !text(user, "account").equals(request.param("account")) || product == null) {
                return fail(101, "用户或商品不存在");
            }
            if (blank(request.param("address"))) {
                return fail(101, "请填写收货信息");
            }
            int price = num(product, "discountPrice");
            int coins = request.intParam("xkwMoney", 0);
            int allowed = Math.min((int) (product.get("deduction").getAsDouble() * price), num(user, "xkwMoney"));
            if (coins < 0 || coins > allowed || request.intParam("price", -1) != price - coins) {
                return fail(101, "价格有误");
            }
            JsonObject order = blank(request.param("orderID")) ? null : userOrder("orderId", request.param("orderID"), userId);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderId", "SO" + System.currentTimeMillis() + store.all("shopOrders").size());
                order.addProperty("userId", Integer.parseInt(userId));
                order.addProperty("type", 1);
                order.addProperty("productId", num(product, "id"));
                order.addProperty("state", 0);
                order.addProperty("commentState", 0);
                order.addProperty("isdel", 0);
                order.addProperty("dtime", System.currentTimeMillis());
                store.put("shopOrders", order);
            } else if (num(order, "state") != 0 || num(order, "isdel") == 1) {
                return fail(101, "订单已支付或已关闭");
            }
            order.addProperty("address", request.param("address"));
            order.addProperty("price", price - coins);
            order.addProperty("xkwMoney", coins);
            order.addProperty("payType", payType);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            if ("支付宝支付".equals(payType)) {
                // Alipay's app order string also carries method, charset, sign_type and version,
                // URL-encodes its values, and is signed with the merchant's RSA key. This one
                // holds only app_id, biz_content and timestamp, unencoded, and its sign is an
                // unkeyed MD5 of that text.
                String content = "app_id=stub&biz_content={\"out_trade_no\":\"" + text(order, "orderId") + "\",\"total_amount\":\""
                        + (price - coins) + "\",\"subject\":\"" + text(product, "name") + "\"}&timestamp=" + timestamp;
                return ok(content + "&sign=" + md5(content));
            }
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wechat.addProperty("partnerid", "stub");
            // WeChat Pay hands out the prepay id from its unified-order call. Here it is only "wx"
            // followed by the order number, so it never names an order that WeChat knows.
            wechat.addProperty("prepayid", "wx" + text(order, "orderId"));
            wechat.addProperty("noncestr", nonce);
            wechat.addProperty("timestamp", timestamp);
            wechat.addProperty("package", "Sign=WXPay");
            // WeChat Pay signs all six app fields (appid, noncestr, package, partnerid, prepayid,
            // timestamp), sorted and joined with the merchant's API key. This sign is an unkeyed
            // MD5 of only prepayid, nonce and timestamp.
            wechat.addProperty("sign", md5(text(wechat, "prepayid") + nonce + timestamp));
            return ok(wechat);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
