// Stand-in server, question-bank part: chapters, questions, papers, the user's answers, records,
// wrong and collected questions, daily practice and challenges, ranking, search and discussion
// (seed: seed/testbank.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Endpoints of the question bank (network/TestBankApi, the question calls of UserApi, and the
 * offline bank export). Answers are graded here against the stored keys; a request without a
 * userId acts for the account that logged in last, as the app's session would.
 */
public class TestbankEndpoints implements StubServer.Endpoints {

    /** Report kinds (doTypeId): chapter practice, paper, daily practice or challenge. */
    static final int CHAPTER = 2, PAPER = 3, DAILY = 4;
    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("testbank/getCourseBean.do", this::chapters);
        server.on("testbank/getCourseDetail.do", this::chapters);
        server.on("testbank/getQuestionBank.do", this::chapterRecords);
        server.on("testbank/getTestBankRecord.do", this::papers);
        server.on("testbank/getQuestionListByIds.do", this::questionsByIds);
        server.on("testbank/getQuestionsByIds.do", this::questionsByIds);
        server.on("testbank/loadQuestionsByIds.do", this::questionsByIds);
        server.on("testbank/getQuestionLibs.do", this::questionsByIds);
        server.on("testbank/saveUserPaper.do", this::savePaper);
        server.on("testbank/saveDailyPractice.do", this::saveDaily);
        server.on("testbank/getDailyPractice.do", this::dailyPractice);
        server.on("testbank/getChallenges.do", this::challenges);
        server.on("testbank/getReports.do", this::reports);
        server.on("testbank/getRedoQuestionIdTypes.do", this::redo);
        server.on("testbank/getRecordQuestions.do", this::redo);
        server.on("testbank/getRankings.do", this::rankings);
        server.on("testbank/getUsers.do", this::coinRanking);
        server.on("testbank/getLikeSearch.do", request -> Reply.ok(store.all("tbLikeWords")));
        server.on("testbank/getSearchResults.do", this::search);
        server.on("testbank/getTopicList.do", this::topics);
        server.on("testbank/getSummaryText.do", this::topics);
        server.on("main/getTopics.do", this::replies);
        server.on("user/getMineInfo.do", this::subjectStudy);
        server.on("testbank/addTopic.do", this::addTopic);
        server.on("testbank/replyTopic.do", this::replyTopic);
        server.on("user/collectQuestion.do", this::collect);
        server.on("user/getCollectionQuestions.do", request -> marked("tbCollect", request));
        server.on("user/getCollectQuestions.do", request -> marked("tbCollect", request));
        server.on("user/getWrongQuestions.do", request -> marked("tbWrong", request));
        server.on("user/getCollectedCourses.do", request -> markedPlaces("tbWrong", request));
        server.on("user/getCourses.do", request -> markedPlaces("tbCollect", request));
        server.on("user/deleteWrongQuestions.do", this::deleteWrong);
        server.on("user/removeWrongQuestions.do", this::deleteWrong);
        server.on("Export/json/VersionCheckNoLogin.do", this::bankVersion);
        server.on("Export/json/ExportJsonNewNoLogin.do", this::exportBank);
    }

    // ---- who asks

    private JsonObject user(Request request) {
        String id = request.param("userId");
        if (id != null && store.first("users", "id", id) != null) {
            return store.first("users", "id", id);
        }
        return store.all("users").stream().filter(u -> u.has("lastLoginTime"))
                .max(Comparator.comparing(u -> u.get("lastLoginTime").getAsString())).orElse(null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static int num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : String.valueOf(list).split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }

    // ---- chapters and questions

    private JsonObject question(int id) {
        return store.first("tbQuestions", "id", String.valueOf(id));
    }

    private List<JsonObject> questionsOf(String field, int value) {
        return store.where("tbQuestions", field, String.valueOf(value));
    }

    /** [[question id, type id], ...] of the questions, in their order. */
    private static JsonArray idTypes(List<JsonObject> questions) {
        JsonArray pairs = new JsonArray();
        for (JsonObject q : questions) {
            JsonArray pair = new JsonArray();
            pair.add(num(q, "id"));
            pair.add(num(q, "questionTypeId"));
            pairs.add(pair);
        }
        return pairs;
    }

    private JsonObject chapter(JsonObject row) {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", num(row, "id"));
        chapter.addProperty("pid", num(row, "subcourseId"));
        chapter.addProperty("level", 4);
        chapter.addProperty("name", text(row, "name"));
        chapter.add("questionIdTypes", idTypes(questionsOf("chapterId", num(row, "id"))));
        return chapter;
    }

    private Object chapters(Request request) {
        List<JsonObject> rows = store.where("tbChapters", "subcourseId", request.param("subcourseId"));
        if (rows.isEmpty()) {
            return Reply.fail(2000, "暂无章节");
        }
        JsonObject bean = new JsonObject();
        bean.add("chapters", Store.array(rows.stream().map(this::chapter).collect(Collectors.toList())));
        return Reply.ok(bean);
    }

    /** The user's progress in each chapter of the subject: the ids of the questions done. */
    private Object chapterRecords(Request request) {
        // The ZK paper list asks this endpoint for the papers of a kind.
        if (request.param("PaperTypeId") != null) {
            return papers(request);
        }
        JsonObject user = user(request);
        JsonArray records = new JsonArray();
        for (JsonObject chapter : store.where("tbChapters", "subcourseId", request.param("subcourseId"))) {
            JsonObject record = new JsonObject();
            record.addProperty("id", num(chapter, "id"));
            record.addProperty("subcourseId", num(chapter, "subcourseId"));
            JsonArray done = new JsonArray();
            if (user != null) {
                store.where("tbDone", row -> num(row, "userId") == num(user, "id") && num(row, "chapterId") == num(chapter, "id"))
                        .forEach(row -> done.add(num(row, "questionId")));
            }
            record.add("didQuestionIds", done);
            records.add(record);
        }
        if (records.size() == 0) {
            return Reply.fail(2000, "暂无记录");
        }
        JsonObject bean = new JsonObject();
        bean.add("chapters", records);
        return Reply.ok(bean);
    }

    /** The questions asked for, in the order asked. */
    private Object questionsByIds(Request request) {
        List<JsonObject> questions = new ArrayList<>();
        for (int id : ids(request.param("questionIds"))) {
            JsonObject q = question(id);
            if (q != null) {
                questions.add(q);
            }
        }
        return questions.isEmpty() ? Reply.fail(2000, "没有题目") : Reply.ok(questions);
    }

    /** Papers of a subject and kind (PaperTypeId 4: past papers, 1: mock papers). */
    private Object papers(Request request) {
        JsonArray papers = new JsonArray();
        for (JsonObject paper : store.where("tbPapers", "subCourseId", request.param("subcourseId"))) {
            if (!text(paper, "paperTypeId").equals(request.param("PaperTypeId"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", num(paper, "id"));
            item.add("questionIdTypes", idTypes(paperQuestions(paper)));
            item.add("paper", paperInfo(paper));
            papers.add(item);
        }
        if (papers.size() == 0) {
            return Reply.fail(2000, "暂无试卷");
        }
        JsonObject bean = new JsonObject();
        bean.add("papers", papers);
        return Reply.ok(bean);
    }

    /** The paper as the app reads it: without its question ids, with the number of learners who did it. */
    private JsonObject paperInfo(JsonObject paper) {
        JsonObject info = paper.deepCopy();
        info.remove("questionIds");
        info.addProperty("didUserCount", store.where("tbReports", row -> num(row, "paperId") == num(paper, "id")).stream()
                .map(row -> num(row, "userId")).distinct().count());
        return info;
    }

    private List<JsonObject> paperQuestions(JsonObject paper) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement id : paper.getAsJsonArray("questionIds")) {
            JsonObject q = question(id.getAsInt());
            if (q != null) {
                questions.add(q);
            }
        }
        return questions;
    }

    // ---- answers, reports and records

    /** Whether the answer is the key: the same option letters, in any order. */
    static boolean correct(JsonObject question, String answer) {
        String key = text(question, "obAnswer");
        if (key.isEmpty() || answer == null) {
            return false;
        }
        return letters(key).equals(letters(answer));
    }

    private static TreeSet<String> letters(String answer) {
        TreeSet<String> letters = new TreeSet<>();
        for (String part : answer.toUpperCase(Locale.ROOT).split("[,，\\s]+")) {
            if (!part.isEmpty()) {
                letters.add(part);
            }
        }
        return letters;
    }

    /**
     * Grades the answers sent ([SaveProblem], the last answer to a question counts), keeps the
     * report, the questions done and the wrong ones, and answers with the report the score screen
     * reads.
     */
    private Reply grade(Request request, int kind, int subcourseId, int chapterId, int paperId, String title) {
        JsonObject user = user(request);
        if (user == null) {
            return Reply.fail(1001, "请先登录");
        }
        int userId = num(user, "id");
        List<Integer> asked = ids(request.param("questionIds"));
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (JsonElement element : JsonParser.parseString(String.valueOf(request.param("answers"))).getAsJsonArray()) {
            JsonObject answer = element.getAsJsonObject();
            answers.put(num(answer, "didQuestionId"), text(answer, "didAnswer"));
        }
        int right = 0, wrong = 0;
        double score = 0;
        for (Map.Entry<Integer, String> answer : answers.entrySet()) {
            JsonObject q = question(answer.getKey());
            if (q == null) {
                continue;
            }
            int qChapter = num(q, "chapterId");
            if (store.where("tbDone", row -> num(row, "userId") == userId && num(row, "questionId") == num(q, "id")).isEmpty()) {
                JsonObject done = new JsonObject();
                done.addProperty("userId", userId);
                done.addProperty("subcourseId", num(q, "subcourseId"));
                done.addProperty("chapterId", qChapter);
                done.addProperty("questionId", num(q, "id"));
                store.put("tbDone", done);
            }
            if (num(q, "questionTypeId") == 5) {
                continue;
            }
            if (correct(q, answer.getValue())) {
                right++;
                score += q.get("score").getAsDouble();
            } else {
                wrong++;
                addWrong(userId, q, paperId);
            }
        }
        int total = asked.isEmpty() ? answers.size() : asked.size();
        JsonObject report = new JsonObject();
        report.addProperty("userId", userId);
        report.addProperty("doTypeId", kind);
        report.addProperty("subcourseId", subcourseId);
        report.addProperty("chapterId", chapterId);
        report.addProperty("paperId", paperId);
        report.addProperty("reportTitle", title);
        report.addProperty("recordTime", now());
        report.addProperty("usedTime", request.intParam("seconds", 0));
        report.addProperty("selectedQuestionNum", total);
        report.addProperty("answerCorrectNum", right);
        report.addProperty("answerWrongNum", wrong);
        report.addProperty("answerNoNum", total - answers.size());
        report.addProperty("correctRate", right + wrong == 0 ? 0 : right * 100 / (right + wrong));
        report.addProperty("examScore", (int) Math.round(score));
        report.addProperty("questionIds", request.param("questionIds"));
        store.put("tbReports", report);
        report.addProperty("didRecordId", num(report, "id"));

        JsonObject value = new JsonObject();
        value.addProperty("reportId", num(report, "id"));
        value.addProperty("correctRate", num(report, "correctRate"));
        value.addProperty("selectedQuestionIds", total);
        value.addProperty("didQuestionIds", answers.size());
        value.addProperty("answerCorrectNum", right);
        if (kind == PAPER) {
            value.addProperty("examScore", num(report, "examScore"));
            JsonObject paper = new JsonObject();
            paper.addProperty("id", paperId);
            paper.addProperty("paperName", title);
            paper.addProperty("score", num(report, "examScore"));
            value.add("paper", paper);
        }
        value.add("chapters", Store.array(store.where("tbChapters", "subcourseId", String.valueOf(subcourseId)).stream()
                .map(row -> chapterScore(userId, row)).collect(Collectors.toList())));
        value.add("userColligationScore", subjectScore(user, subcourseId));
        return Reply.envelope(1, "", value);
    }

    private void addWrong(int userId, JsonObject q, int paperId) {
        List<JsonObject> rows = store.where("tbWrong", row -> num(row, "userId") == userId && num(row, "questionLibId") == num(q, "id"));
        JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
        row.addProperty("userId", userId);
        row.addProperty("questionLibId", num(q, "id"));
        row.addProperty("questionTypeId", num(q, "questionTypeId"));
        row.addProperty("subcourseId", num(q, "subcourseId"));
        row.addProperty("chapterId", num(q, "chapterId"));
        row.addProperty("paperId", paperId);
        row.addProperty("didWrongCount", num(row, "didWrongCount") + 1);
        row.addProperty("wrongTime", now());
        row.addProperty("recordTime", now());
        if (rows.isEmpty()) {
            store.put("tbWrong", row);
        }
    }

    /** A chapter of the report: how many of its questions the user has done. */
    private JsonObject chapterScore(int userId, JsonObject row) {
        JsonObject chapter = chapter(row);
        chapter.addProperty("didQuestionNum", store.where("tbDone", done -> num(done, "userId") == userId
                && num(done, "chapterId") == num(row, "id")).size());
        return chapter;
    }

    /** The subject's score: the share of its questions done right at the last try, out of 100, to one decimal. */
    private JsonObject subjectScore(JsonObject user, int subcourseId) {
        int all = questionsOf("subcourseId", subcourseId).size();
        long wrong = store.where("tbWrong", row -> num(row, "userId") == num(user, "id") && num(row, "subcourseId") == subcourseId).size();
        long done = store.where("tbDone", row -> num(row, "userId") == num(user, "id") && num(row, "subcourseId") == subcourseId).size();
        JsonObject score = new JsonObject();
        score.addProperty("userId", num(user, "id"));
        score.addProperty("subcourseId", subcourseId);
        score.addProperty("finalColligationScore", all == 0 ? 0 : Math.round(Math.max(0, done - wrong) * 1000.0 / all) / 10.0);
        score.addProperty("editTime", now());
        return score;
    }

    /** The learner's study in a subject (the ZK study analysis): chapter scores and the subject score. */
    private Object subjectStudy(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Reply.fail(1001, "请先登录");
        }
        int subcourseId = request.intParam("subcourseId", 0);
        JsonObject value = new JsonObject();
        value.add("chapters", Store.array(store.where("tbChapters", "subcourseId", String.valueOf(subcourseId)).stream()
                .map(row -> chapterScore(num(user, "id"), row)).collect(Collectors.toList())));
        value.add("userColligationScore", subjectScore(user, subcourseId));
        return Reply.ok(value);
    }

    private Object savePaper(Request request) {
        int paperId = request.intParam("paperId", 0);
        int subcourseId = request.intParam("subcourseId", 0);
        int chapterId = request.intParam("chapterId", 0);
        if (paperId != 0) {
            JsonObject paper = store.first("tbPapers", "id", String.valueOf(paperId));
            return grade(request, PAPER, subcourseId, 0, paperId, paper == null ? "试卷" : text(paper, "paperName"));
        }
        JsonObject chapter = store.first("tbChapters", "id", String.valueOf(chapterId));
        return grade(request, CHAPTER, subcourseId, chapterId, 0, chapter == null ? "章节练习" : text(chapter, "name"));
    }

    private Object saveDaily(Request request) {
        int challId = request.intParam("challId", 0);
        Reply reply = grade(request, DAILY, request.intParam("subcourseId", 0), 0, 0, challId != 0 ? "挑战" : "每日一练");
        JsonObject user = user(request);
        if (user != null) {
            JsonObject done = new JsonObject();
            done.addProperty("userId", num(user, "id"));
            done.addProperty("dayId", request.intParam("dayId", 0));
            done.addProperty("challId", challId);
            store.put("tbDailyDone", done);
        }
        return reply;
    }

    /** The user's reports of one kind in a subject, newest first, ten a page. */
    private Object reports(Request request) {
        JsonObject user = user(request);
        int kind = request.intParam("doTypeId", CHAPTER);
        List<JsonObject> rows = user == null ? new ArrayList<>() : store.where("tbReports", row -> num(row, "userId") == num(user, "id")
                && num(row, "doTypeId") == kind && text(row, "subcourseId").equals(request.param("subcourseId")));
        rows.sort(Comparator.comparing((JsonObject row) -> num(row, "id")).reversed());
        int page = request.intParam("pageIndex", 1);
        List<JsonObject> shown = rows.stream().skip((page - 1) * 10L).limit(10).collect(Collectors.toList());
        return shown.isEmpty() ? Reply.fail(2000, "暂无记录") : Reply.ok(shown);
    }

    /** What a report was made of, to do it again. */
    private Object redo(Request request) {
        JsonObject report = store.first("tbReports", "id", request.param("didRecordId"));
        if (report == null) {
            return Reply.fail(2000, "没有这条记录");
        }
        List<JsonObject> questions = ids(text(report, "questionIds")).stream().map(this::question)
                .filter(q -> q != null).collect(Collectors.toList());
        JsonObject record = new JsonObject();
        record.addProperty("doTypeId", num(report, "doTypeId"));
        record.add("questionIdTypes", idTypes(questions));
        JsonObject subcourse = new JsonObject();
        subcourse.addProperty("id", num(report, "subcourseId"));
        record.add("subcourse", subcourse);
        JsonObject chapter = store.first("tbChapters", "id", text(report, "chapterId"));
        if (chapter != null) {
            record.add("chapter", chapter(chapter));
        }
        JsonObject paper = store.first("tbPapers", "id", text(report, "paperId"));
        if (paper != null) {
            record.add("paper", paperInfo(paper));
        }
        return Reply.ok(record);
    }

    // ---- wrong and collected questions

    /** Collects the question, or takes it out of the collection: V.state 1 when collected. */
    private Object collect(Request request) {
        JsonObject user = user(request);
        JsonObject q = question(request.intParam("questionLibId", 0));
        if (user == null || q == null) {
            return Reply.fail(2, "收藏失败");
        }
        List<JsonObject> rows = store.where("tbCollect", row -> num(row, "userId") == num(user, "id") && num(row, "questionLibId") == num(q, "id"));
        JsonObject state = new JsonObject();
        if (!rows.isEmpty()) {
            store.remove("tbCollect", rows.get(0));
            state.addProperty("state", 0);
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("userId", num(user, "id"));
            row.addProperty("questionLibId", num(q, "id"));
            row.addProperty("questionTypeId", num(q, "questionTypeId"));
            row.addProperty("subcourseId", num(q, "subcourseId"));
            row.addProperty("chapterId", num(q, "chapterId"));
            row.addProperty("paperId", request.intParam("paperId", 0));
            row.addProperty("recordTime", now());
            store.put("tbCollect", row);
            state.addProperty("state", 1);
        }
        return Reply.envelope(1, "", state);
    }

    /** The user's rows of the table in a chapter or a paper (or anywhere, without either). */
    private List<JsonObject> rowsOf(String table, Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return new ArrayList<>();
        }
        String chapterId = request.param("chapterId"), paperId = request.param("paperId");
        return store.where(table, row -> num(row, "userId") == num(user, "id")
                && (chapterId == null || chapterId.equals("null") || text(row, "chapterId").equals(chapterId))
                && (paperId == null || paperId.equals("null") || paperId.equals("0") || text(row, "paperId").equals(paperId)));
    }

    private Object marked(String table, Request request) {
        List<JsonObject> rows = rowsOf(table, request);
        return rows.isEmpty() ? Reply.fail(2000, "暂无题目") : Reply.ok(rows);
    }

    /** The chapters (level 4) and papers holding the user's rows, with their counts. */
    private Object markedPlaces(String table, Request request) {
        Map<String, JsonObject> places = new LinkedHashMap<>();
        for (JsonObject row : rowsOf(table, request)) {
            boolean paper = num(row, "paperId") != 0;
            JsonObject source = paper ? store.first("tbPapers", "id", text(row, "paperId"))
                    : store.first("tbChapters", "id", text(row, "chapterId"));
            if (source == null) {
                continue;
            }
            JsonObject place = places.computeIfAbsent((paper ? "p" : "c") + num(source, "id"), key -> {
                JsonObject course = new JsonObject();
                course.addProperty("id", num(source, "id"));
                course.addProperty("pid", num(row, "subcourseId"));
                course.addProperty("name", paper ? text(source, "paperName") : text(source, "name"));
                if (!paper) {
                    course.addProperty("level", 4);
                }
                return course;
            });
            String count = table.equals("tbWrong") ? "wrongNum" : "collectNum";
            place.addProperty(count, num(place, count) + 1);
        }
        return places.isEmpty() ? Reply.fail(2000, "暂无题目") : Reply.ok(new ArrayList<>(places.values()));
    }

    /** Takes the questions (ids: comma-separated question ids) out of the user's wrong book. */
    private Object deleteWrong(Request request) {
        JsonObject user = user(request);
        List<Integer> ids = ids(request.param("ids"));
        if (user == null || ids.isEmpty()) {
            return Reply.fail(2, "移除失败");
        }
        for (JsonObject row : store.where("tbWrong", row -> num(row, "userId") == num(user, "id") && ids.contains(num(row, "questionLibId")))) {
            store.remove("tbWrong", row);
        }
        return Reply.ok(null);
    }

    // ---- daily practice, challenges, ranking

    private Object dailyPractice(Request request) {
        JsonObject user = user(request);
        // By course level (courseAttrId), or every level of a certificate (courseId).
        List<JsonObject> days = request.param("courseAttrId") != null
                ? store.where("tbDaily", "courseAttrId", request.param("courseAttrId"))
                : store.where("tbDaily", day -> !store.where("courseLevels", level -> text(level, "id").equals(text(day, "courseAttrId"))
                        && text(level, "courseId").equals(request.param("courseId"))).isEmpty());
        if (days.isEmpty()) {
            return Reply.fail(2000, "暂无每日一练");
        }
        List<JsonObject> practices = new ArrayList<>();
        for (JsonObject day : days) {
            JsonObject set = day.deepCopy();
            set.addProperty("questionNum", ids(text(day, "questionIdSet")).size());
            set.addProperty("didUserNum", store.where("tbDailyDone", "dayId", text(day, "id")).stream()
                    .map(row -> num(row, "userId")).distinct().count());
            JsonObject practice = new JsonObject();
            practice.addProperty("state", user != null && store.where("tbDailyDone", row -> num(row, "userId") == num(user, "id")
                    && num(row, "dayId") == num(day, "id")).size() > 0 ? 1 : 0);
            practice.add("appDailyPracticeSet", set);
            practices.add(practice);
        }
        return Reply.ok(practices);
    }

    private Object challenges(Request request) {
        JsonObject user = user(request);
        List<JsonObject> sets = store.where("tbChallenges", "subcourseId", request.param("subcourseId"));
        if (sets.isEmpty()) {
            return Reply.fail(2000, "暂无挑战");
        }
        List<JsonObject> challenges = new ArrayList<>();
        for (JsonObject set : sets) {
            JsonObject copy = set.deepCopy();
            copy.addProperty("questionNum", ids(text(set, "questionIdSet")).size());
            JsonObject challenge = new JsonObject();
            challenge.addProperty("state", user != null && store.where("tbDailyDone", row -> num(row, "userId") == num(user, "id")
                    && num(row, "challId") == num(set, "id")).size() > 0 ? 1 : 0);
            challenge.add("appChallengeSet", copy);
            challenges.add(challenge);
        }
        return Reply.ok(challenges);
    }

    /** Learners by the number of questions they have done, most first; the asking learner's row has its place. */
    private Object rankings(Request request) {
        JsonObject asking = user(request);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        store.all("tbDone").forEach(row -> counts.merge(num(row, "userId"), 1, Integer::sum));
        if (asking != null) {
            counts.putIfAbsent(num(asking, "id"), 0);
        }
        List<JsonObject> board = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(entry -> {
            JsonObject user = learner(entry.getKey());
            JsonObject row = new JsonObject();
            if (asking != null && entry.getKey() == num(asking, "id")) {
                row.addProperty("ranking", board.size() + 1);
            }
            row.addProperty("userName", user == null ? "学员" + entry.getKey() : text(user, "nickName"));
            row.addProperty("userPhoto", user == null ? "" : text(user, "smalImageUrl"));
            row.addProperty("didQuestionNum", entry.getValue());
            board.add(row);
        });
        return board.isEmpty() ? Reply.fail(2000, "暂无排名") : Reply.ok(board);
    }

    /** Learners by their study coins, most first; the asking learner's row has its place. */
    private Object coinRanking(Request request) {
        JsonObject asking = user(request);
        List<JsonObject> users = new ArrayList<>(store.all("users"));
        users.sort(Comparator.comparing((JsonObject u) -> num(u, "xkwMoney")).reversed());
        List<JsonObject> board = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(u, "id"));
            row.addProperty("nickName", text(u, "nickName"));
            row.addProperty("smalImageUrl", text(u, "smalImageUrl"));
            row.addProperty("xkwMoney", num(u, "xkwMoney"));
            if (asking != null && num(u, "id") == num(asking, "id")) {
                row.addProperty("ranking", board.size() + 1);
            }
            board.add(row);
        }
        return board.isEmpty() ? Reply.fail(2000, "暂无排名") : Reply.ok(board);
    }

    private JsonObject learner(int id) {
        return store.first("users", "id", String.valueOf(id));
    }

    // ---- search

    /** Questions whose title holds the words, fifteen (pageSize) a page. */
    private Object search(Request request) {
        String words = String.valueOf(request.param("content")).trim();
        int size = request.intParam("pageSize", 15), page = request.intParam("pageIndex", 1);
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject q : store.where("tbQuestions", row -> !words.isEmpty() && text(row, "questionTitle").contains(words))) {
            JsonObject chapter = store.first("tbChapters", "id", text(q, "chapterId"));
            JsonObject result = new JsonObject();
            result.addProperty("courseName", courseName(num(q, "subcourseId")));
            result.addProperty("subcourseId", num(q, "subcourseId"));
            result.addProperty("subcourseName", chapter == null ? "" : text(chapter, "subcourseName"));
            result.addProperty("chapterName", chapter == null ? "" : text(chapter, "name"));
            result.add("questionLib", q);
            results.add(result);
        }
        List<JsonObject> shown = results.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return shown.isEmpty() ? Reply.fail(2000, "没有找到相关题目") : Reply.ok(shown);
    }

    /** The certificate a subject belongs to, through the course levels that list the subject. */
    private String courseName(int subcourseId) {
        for (JsonObject level : store.all("courseLevels")) {
            for (JsonElement sub : level.getAsJsonArray("subCourses")) {
                if (num(sub.getAsJsonObject(), "subCourseId") == subcourseId) {
                    JsonObject course = store.first("courses", "id", text(level, "courseId"));
                    return course == null ? "" : text(course, "name");
                }
            }
        }
        return "";
    }

    // ---- discussion

    private JsonObject topic(JsonObject row) {
        JsonObject topic = row.deepCopy();
        JsonObject author = learner(num(row, "userId"));
        JsonObject user = new JsonObject();
        user.addProperty("id", num(row, "userId"));
        user.addProperty("nickName", author == null ? "学员" : text(author, "nickName"));
        user.addProperty("smalImageUrl", author == null ? "" : text(author, "smalImageUrl"));
        topic.add("user", user);
        topic.add("askUserReplyList", Store.array(store.where("tbTopics", "topicId", text(row, "id")).stream()
                .map(this::topic).collect(Collectors.toList())));
        return topic;
    }

    /** The questions asked about a question, newest first, with their replies. */
    private Object topics(Request request) {
        List<JsonObject> rows = store.where("tbTopics", row -> text(row, "questionLibId").equals(request.param("questionId"))
                && !row.has("topicId"));
        rows.sort(Comparator.comparing((JsonObject row) -> num(row, "id")).reversed());
        int size = request.intParam("pageSize", 10), page = request.intParam("pageIndex", 1);
        List<JsonObject> shown = rows.stream().skip((long) (page - 1) * size).limit(size).map(this::topic).collect(Collectors.toList());
        if (shown.isEmpty()) {
            return Reply.fail(2000, "暂无讨论");
        }
        JsonObject bean = new JsonObject();
        bean.add("rows", Store.array(shown));
        return Reply.ok(bean);
    }

    /** The replies to a topic, with their authors. */
    private Object replies(Request request) {
        return Reply.ok(store.where("tbTopics", "topicId", request.param("topicId")).stream()
                .map(this::topic).collect(Collectors.toList()));
    }

    private JsonObject post(Request request, String field, String value) {
        JsonObject user = user(request);
        JsonObject row = new JsonObject();
        row.addProperty(field, value);
        row.addProperty("socialType", request.param("socialType"));
        row.addProperty("content", request.param("content"));
        row.addProperty("title", request.param("content"));
        row.addProperty("userId", user == null ? 0 : num(user, "id"));
        row.addProperty("userAddr", "本机");
        row.addProperty("recordTime", now());
        return topic(store.put("tbTopics", row));
    }

    /** Asks a question about a question; answers with the new topic as a one-row list. */
    private Object addTopic(Request request) {
        if (user(request) == null || String.valueOf(request.param("content")).trim().isEmpty()) {
            return Reply.fail(2, "发表失败");
        }
        return Reply.ok(Arrays.asList(post(request, "questionLibId", request.param("questionLibId"))));
    }

    private Object replyTopic(Request request) {
        if (user(request) == null || store.first("tbTopics", "id", request.param("topicId")) == null
                || String.valueOf(request.param("content")).trim().isEmpty()) {
            return Reply.fail(2, "回复失败");
        }
        return Reply.ok(post(request, "topicId", request.param("topicId")));
    }

    // ---- offline bank

    /** "-1" when the bank of the certificate (pid) is newer than the version the app holds. */
    private Object bankVersion(Request request) {
        JsonObject bank = store.first("tbBanks", "courseId", request.param("pid"));
        JsonObject update = new JsonObject();
        update.addProperty("version", bank == null ? "0" : text(bank, "version"));
        update.addProperty("type", bank != null && !text(bank, "version").equals(request.param("version")) ? "-1" : "0");
        return Reply.ok(update);
    }

    /** The whole bank of a certificate: its subjects, their chapters and questions. */
    private Object exportBank(Request request) {
        JsonObject bank = store.first("tbBanks", "courseId", request.param("pid"));
        if (bank == null) {
            return Reply.fail(2000, "没有题库");
        }
        JsonArray subjects = new JsonArray();
        for (JsonElement id : bank.getAsJsonArray("subcourseIds")) {
            JsonArray chapters = new JsonArray();
            String subjectName = "";
            for (JsonObject row : store.where("tbChapters", "subcourseId", id.getAsString())) {
                JsonObject chapter = new JsonObject();
                chapter.addProperty("chapterId", num(row, "id"));
                chapter.addProperty("chapterName", text(row, "name"));
                chapter.add("questions", Store.array(questionsOf("chapterId", num(row, "id"))));
                chapters.add(chapter);
                subjectName = text(row, "subcourseName");
            }
            JsonObject subject = new JsonObject();
            subject.addProperty("subjectId", id.getAsInt());
            subject.addProperty("subjectName", subjectName);
            subject.add("chapters", chapters);
            subjects.add(subject);
        }
        JsonObject course = new JsonObject();
        course.addProperty("zs", num(bank, "courseId"));
        course.addProperty("version", text(bank, "version"));
        course.addProperty("name", text(bank, "name"));
        course.add("zs_list", subjects);
        JsonArray export = new JsonArray();
        export.add(course);
        return Reply.json(export);
    }
}
