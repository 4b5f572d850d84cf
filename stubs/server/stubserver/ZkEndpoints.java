// Stand-in server, ZK part: the ZK course's subject home (course items and videos of a subject),
// its live lessons and the teacher's WeChat (seed: seed/zk.json, which also holds the ZK subjects
// as rows of courseLevels and its questions and papers as rows of the question-bank tables).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Endpoints only the ZK screens call: MainApi.getItemsByAttrId / getCourseAttrById,
 * VideoApi.getVideoTeachByCourseAttrNewId and getUserAccessToken, UserApi.getAppWeiXin.
 */
public class ZkEndpoints implements StubServer.Endpoints {

    private static final int PAGE_SIZE = 10;
    private Store store;

    /** The ZK course (the app's R.string.zkw_id). */
    static final String ZK_COURSE = "9000";

    @Override
    public void register(StubServer server) {
        store = server.store;
        giveZkCourseItsSubjects();
        server.on("main/getItemsByAttrId.do", request -> listOrEmpty(ofSubject("zkItems", request)));
        server.on("main/getCourseAttrById.do", request -> listOrEmpty(ofSubject("homeVideos", request)));
        server.on("video/getVideoTeachByCourseAttrNewId.do", this::liveLessons);
        server.on("video/getUserAccessToken.do", this::accessToken);
        server.on("user/getAppWeiXin.do", request -> listOrEmpty(store.where("zkWeiXin", "courseId", request.param("courseId"))));
    }

    /**
     * The ZK course's children are the sub-courses of its subjects (its rows of courseLevels), as
     * the study analysis pages them.
     */
    private void giveZkCourseItsSubjects() {
        JsonObject course = store.first("courses", "id", ZK_COURSE);
        if (course == null) {
            return;
        }
        JsonArray children = new JsonArray();
        for (JsonObject level : store.where("courseLevels", "courseId", ZK_COURSE)) {
            for (JsonElement sub : level.getAsJsonArray("subCourses")) {
                JsonObject child = new JsonObject();
                child.addProperty("id", sub.getAsJsonObject().get("subCourseId").getAsInt());
                child.addProperty("name", sub.getAsJsonObject().get("subCourseName").getAsString());
                child.addProperty("pid", level.get("id").getAsInt());
                children.add(child);
            }
        }
        synchronized (store) {
            course.add("childrens", children);
        }
    }

    private static Reply listOrEmpty(List<JsonObject> rows) {
        return rows.isEmpty() ? Reply.fail(2000, "暂无数据") : Reply.ok(rows);
    }

    /** Rows of the table for the subject (courseAttrId) asked, of the course when one is sent. */
    private List<JsonObject> ofSubject(String table, Request request) {
        String courseId = request.param("courseId");
        String attrId = String.valueOf(request.param("courseAttrId"));
        return store.where(table, row -> row.has("courseAttrId") && row.get("courseAttrId").getAsString().equals(attrId)
                && (courseId == null || row.get("courseId").getAsString().equals(courseId)));
    }

    /** Live lessons of the subject, ten a page, with the ids of those the user has bought. */
    private Object liveLessons(Request request) {
        List<JsonObject> rows = ofSubject("videoTeachs", request);
        int page = Math.max(1, request.intParam("pageIndex", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JsonObject list = new JsonObject();
        list.add("videoTeachs", Store.array(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        list.addProperty("videoTeachIds", store.where("videoTeachBuys", "account", String.valueOf(request.param("account"))).stream()
                .map(row -> row.get("videoTeachId").getAsString()).collect(Collectors.joining(",")));
        return Reply.ok(list);
    }

    /**
     * The live room's answer for the user, as text: {"code": 0, "data": {"access_token": ..}}
     * (code 1 for an unknown user). The token is kept with the room and the user.
     */
    private Object accessToken(Request request) {
        JsonObject user = store.first("users", "account", String.valueOf(request.param("account")));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", user == null ? 1 : 0);
        if (user != null) {
            JsonObject token = new JsonObject();
            token.addProperty("account", user.get("account").getAsString());
            token.addProperty("roomid", request.param("roomid"));
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            store.put("zkLiveTokens", token);
            JsonObject data = new JsonObject();
            data.addProperty("access_token", token.get("access_token").getAsString());
            answer.add("data", data);
        }
        return Reply.ok(answer.toString());
    }

}
