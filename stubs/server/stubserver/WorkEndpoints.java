// Stand-in server, work part: the job-hunting module's endpoints (work/api PersonalApi, UpLoadApi
// and api/view/EmploymentService) over its own jobs, areas, positions, industries, certificates,
// resumes, job wishes, applications and interview invitations. Seed: seed/work.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Replies use the job servers' envelope {"code", "msg", "data"}: 200 success, 102 no data,
 * 101 refused, 300 job taken down. Tables: workJobs, workAreas, workPositions, workAbilities,
 * workIndustries, workCredentials, workDict, workEducations, workSalaries, workJobStates,
 * workCertificates, workPopularWords, workResumes, workWishes, workExperiences,
 * workEducationRecords, workProjects, workTrains, workResumeCredentials, workUserTrainings,
 * workWills (applications; willState 1-2 invited, 3 refused, 4 accepted), workCollects,
 * workHistory, workUserStates, workMails, workUploads, workTokens; users is the data part's.
 */
public class WorkEndpoints implements StubServer.Endpoints {

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        server.on("app/yzb/yzbUserLogin.todo", this::yzbLogin);
        server.on("app/search/selectJob.todo", this::jobList);
        server.on("app/search/selectRecommendJobs.todo", this::recommendJobs);
        server.on("app/jobs/selectJobsById.todo", this::jobDetail);
        server.on("app/jobs/selectJobsAppById.todo", this::jobDetail);
        server.on("app/jobs/selectJobsPhone.todo", this::jobPhone);
        server.on("app/jobsV3/selectHotResume.todo", this::urgentJobs);
        server.on("app/collect/insert.todo", this::collect);
        server.on("app/history/add.todo", this::addHistory);
        server.on("app/esSearch/getPopularSearchList.todo", this::popularWords);
        server.on("app/esSearch/getDataByAll.todo", this::searchAll);
        server.on("app/search/selectArea.todo", this::areas);
        server.on("app/position/searchCity.todo", this::searchCity);
        server.on("app/position/getProvinceAndCity.todo", this::provinces);
        server.on("app/search/selectDict.todo", this::filters);
        server.on("app/position/getPositionList.todo", request -> ok(positionTree()));
        server.on("app/position/searchPosition.todo", this::searchPosition);
        server.on("app/position/getIndustryList.todo", request -> ok(tree("workIndustries", "childList")));
        server.on("app/position/searchIndustry.todo", this::searchIndustry);
        server.on("app/search/getCredentialsByTree.todo", this::credentialTree);
        server.on("app/search/quickCredentialsSearch.todo", this::searchCredentials);
        server.on("app/position/selectEducationList.todo", request -> ok(store.all("workEducations")));
        server.on("app/position/getSalaryRange.todo", request -> ok(store.all("workSalaries")));
        server.on("app/position/selectPersonalAbility.todo", this::abilities);
        server.on("app/search/selectUserWantByAccount.todo", this::userWants);
        server.on("app/user/userNumber.todo", this::userNumbers);
        server.on("app/resume/selectResume.todo", request -> ok(resume(request.intParam("id", 0))));
        server.on("app/resume/selectWantList.todo", request -> ok(wishes(request.intParam("userId", 0))));
        server.on("app/resume/selectCredentials.todo", request -> ok(store.all("workCertificates")));
        server.on("app/resume/addOrUpdateResumeOne.todo", this::saveResumePart);
        server.on("app/resume/deleteExperience.todo", this::deleteResumePart);
        server.on("app/resume/checkTrainList.todo", this::userTrainings);
        server.on("app/resume/importTrain.todo", this::importTrainings);
        server.on("app/ExportResume/ExportResumeToMailBox.todo", this::mailResume);
        server.on("app/resume/v3/getJobStateList.todo", request -> ok(store.all("workJobStates")));
        server.on("app/resume/v3/getJobStatus.todo", this::jobState);
        server.on("app/resume/v3/updateJobState.todo", this::updateJobState);
        server.on("app/file/uploadPhoto.todo", this::uploadPhoto);
        server.on("app/will/insertJobWill.todo", this::apply);
        server.on("app/will/list.todo", this::applications);
        server.on("app/will/interview.todo", this::interviews);
        server.on("app/will/isInterview.todo", this::pendingInterviews);
        server.on("app/will/paddingWindow.todo", this::interviewWindow);
        server.on("app/will/updateInterviewState.todo", this::answerInterview);
    }

    static Reply ok(Object data) {
        return envelope(200, "success", data);
    }

    static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static Reply envelope(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", StubServer.GSON.toJsonTree(data));
        return Reply.json(reply);
    }

    private static int num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of rows, {"rows", "total", "pages"}; no rows on the page is "no data" (102). */
    private static Reply page(List<JsonObject> rows, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * size);
        if (from >= rows.size()) {
            return fail(102, "暂无数据");
        }
        JsonObject page = new JsonObject();
        page.add("rows", Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + size - 1) / size);
        return ok(page);
    }

    // ---- jobs ----

    /** A job as the given user sees it: collectState 0 when the user has collected it. */
    private JsonObject jobFor(JsonObject job, int userId) {
        JsonObject view = job.deepCopy();
        boolean collected = !store.where("workCollects", row -> num(row, "userId") == userId
                && num(row, "jobsId") == num(job, "id")).isEmpty();
        view.addProperty("collectState", collected ? 0 : 1);
        return view;
    }

    private List<JsonObject> openJobs() {
        return store.where("workJobs", job -> num(job, "jobState") == 0);
    }

    private static boolean matches(JsonObject job, Request request, String param, String field) {
        int wanted = request.intParam(param, 0);
        return wanted == 0 || num(job, field) == wanted;
    }

    private Reply jobList(Request request) {
        String city = request.param("cityName");
        int userId = request.intParam("userId", 0);
        List<JsonObject> jobs = openJobs().stream()
                .filter(job -> matches(job, request, "educationId", "educationId") && matches(job, request, "experienceId", "experienceId")
                        && matches(job, request, "salaryId", "salaryId") && matches(job, request, "credentialsId", "credentialsId")
                        && matches(job, request, "industryId", "jobIndustryId") && matches(job, request, "sizeId", "sizeId")
                        && matches(job, request, "postId", "jobPositionId") && matches(job, request, "recruitType", "recruitType"))
                .filter(job -> blank(city) || text(job, "cityName").startsWith(city.replace("市", "")))
                .map(job -> jobFor(job, userId)).collect(Collectors.toList());
        return page(jobs, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
    }

    /** Jobs ranked by how well they fit the position, industry and city asked for, the given job left out. */
    private Reply recommendJobs(Request request) {
        int jobsId = request.intParam("jobsId", 0);
        int postId = request.intParam("postId", 0);
        int industryId = request.intParam("industryId", 0);
        String city = String.valueOf(request.param("cityName"));
        int userId = request.intParam("userId", 0);
        List<JsonObject> jobs = openJobs().stream().filter(job -> num(job, "id") != jobsId)
                .sorted(Comparator.comparingInt((JsonObject job) -> -((postId != 0 && num(job, "jobPositionId") == postId ? 4 : 0)
                        + (industryId != 0 && num(job, "companyIndustryId") == industryId ? 2 : 0)
                        + (!blank(city) && text(job, "cityName").startsWith(city.replace("市", "")) ? 1 : 0))))
                .map(job -> jobFor(job, userId)).collect(Collectors.toList());
        return page(jobs, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
    }

    private Reply jobDetail(Request request) {
        JsonObject job = store.first("workJobs", "id", String.valueOf(request.intParam("jobsId", 0)));
        if (job == null || num(job, "jobState") != 0) {
            return fail(300, "当前职位已下架");
        }
        return ok(jobFor(job, request.intParam("userId", 0)));
    }

    /** The recruiter's phone, for a user who has a resume. */
    private Reply jobPhone(Request request) {
        List<JsonObject> jobs = store.where("workJobs", "userId", String.valueOf(request.intParam("jobsUserId", 0)));
        if (jobs.isEmpty()) {
            return fail(102, "暂无联系方式");
        }
        if (store.first("workResumes", "userId", String.valueOf(request.intParam("userId", 0))) == null) {
            return fail(101, "请先创建简历");
        }
        return ok(text(jobs.get(0), "phone"));
    }

    private Reply urgentJobs(Request request) {
        int userId = request.intParam("userId", 0);
        List<JsonObject> jobs = openJobs().stream().filter(job -> num(job, "recruitmentState") == 1)
                .map(job -> jobFor(job, userId)).collect(Collectors.toList());
        return jobs.isEmpty() ? fail(102, "暂无数据") : ok(jobs);
    }

    /** Collects the job for the user, or takes it back out; answers 0 when collected, 1 when not. */
    private Reply collect(Request request) {
        int userId = request.intParam("inputerId", 0);
        int jobsId = request.intParam("tableId", 0);
        if (userId == 0 || store.first("workJobs", "id", String.valueOf(jobsId)) == null) {
            return fail(101, "收藏失败");
        }
        synchronized (store) {
            List<JsonObject> rows = store.where("workCollects", row -> num(row, "userId") == userId && num(row, "jobsId") == jobsId);
            if (!rows.isEmpty()) {
                store.remove("workCollects", rows.get(0));
                return ok(1);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("jobsId", jobsId);
            row.addProperty("type", request.intParam("type", 4));
            store.put("workCollects", row);
            return ok(0);
        }
    }

    private Reply addHistory(Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", request.intParam("userId", 0));
        row.addProperty("jobsId", request.intParam("jobsId", 0));
        row.addProperty("companyId", request.intParam("companyId", 0));
        row.addProperty("type", request.intParam("type", 0));
        row.addProperty("createTime", now());
        store.put("workHistory", row);
        return ok("ok");
    }

    // ---- search ----

    private Reply popularWords(Request request) {
        List<JsonObject> words = store.all("workPopularWords");
        words.sort(Comparator.comparingInt((JsonObject row) -> -num(row, "count")));
        return ok(words.subList(0, Math.min(10, words.size())));
    }

    /** Jobs whose name, position or company holds the word; each search counts toward the popular words. */
    private Reply searchAll(Request request) {
        String word = String.valueOf(request.param("searchWord")).trim();
        if (!blank(word) && request.intParam("num", 1) == 1) {
            synchronized (store) {
                JsonObject row = store.first("workPopularWords", "name", word);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("name", word);
                    row.addProperty("count", 0);
                    store.put("workPopularWords", row);
                }
                row.addProperty("count", num(row, "count") + 1);
            }
        }
        int userId = request.intParam("userId", 0);
        List<JsonObject> jobs = openJobs().stream()
                .filter(job -> blank(word) || text(job, "jobsName").contains(word) || text(job, "positionName").contains(word)
                        || text(job, "companyName").contains(word))
                .map(job -> jobFor(job, userId)).collect(Collectors.toList());
        return page(jobs, request.intParam("num", 1), request.intParam("size", 10));
    }

    // ---- areas, positions, industries, certificates, filters ----

    private List<JsonObject> cities() {
        return store.where("workAreas", area -> num(area, "layer") == 2);
    }

    private Reply areas(Request request) {
        List<String> jobCities = openJobs().stream().map(job -> text(job, "cityName")).collect(Collectors.toList());
        JsonObject reply = new JsonObject();
        reply.add("hotAreas", Store.array(cities().stream().filter(area -> num(area, "hotMark") == 1).collect(Collectors.toList())));
        reply.add("jobAreas", Store.array(cities().stream().filter(area -> jobCities.contains(text(area, "areaName"))).collect(Collectors.toList())));
        return ok(reply);
    }

    private Reply searchCity(Request request) {
        String name = String.valueOf(request.param("cityName")).trim();
        List<JsonObject> found = cities().stream().filter(area -> text(area, "areaName").contains(name)).collect(Collectors.toList());
        return found.isEmpty() ? fail(102, "暂无数据") : ok(found);
    }

    private Reply provinces(Request request) {
        List<JsonObject> tree = new ArrayList<>();
        for (JsonObject province : store.where("workAreas", area -> num(area, "layer") == 1)) {
            JsonObject node = province.deepCopy();
            node.add("list", Store.array(store.where("workAreas", "parentId", text(province, "areaId"))));
            tree.add(node);
        }
        return ok(tree);
    }

    /** Rows of a table with parentId, as a tree: each top row holds its children under childField. */
    private List<JsonObject> tree(String table, String childField) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject row : store.where(table, "parentId", "0")) {
            JsonObject node = row.deepCopy();
            node.add(childField, Store.array(store.where(table, "parentId", text(row, "id"))));
            top.add(node);
        }
        return top;
    }

    private List<JsonObject> positionTree() {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject first : store.where("workPositions", "positionLevel", "1")) {
            JsonObject node = first.deepCopy();
            JsonArray seconds = new JsonArray();
            for (JsonObject second : store.where("workPositions", "positionParentCode", text(first, "positionCode"))) {
                JsonObject child = second.deepCopy();
                child.add("list", Store.array(store.where("workPositions", "positionParentCode", text(second, "positionCode"))));
                seconds.add(child);
            }
            node.add("list", seconds);
            top.add(node);
        }
        return top;
    }

    private Reply searchPosition(Request request) {
        String name = String.valueOf(request.param("positionName")).trim();
        List<JsonObject> found = store.where("workPositions", row -> num(row, "positionLevel") == 3
                && text(row, "positionName").contains(name));
        return found.isEmpty() ? fail(102, "暂无数据") : ok(found);
    }

    private Reply searchIndustry(Request request) {
        String name = String.valueOf(request.param("industryName")).trim();
        List<JsonObject> found = store.where("workIndustries", row -> num(row, "parentId") != 0 && text(row, "name").contains(name));
        return found.isEmpty() ? fail(102, "暂无数据") : ok(found);
    }

    private Reply credentialTree(Request request) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject row : store.where("workCredentials", "level", "1")) {
            JsonObject node = row.deepCopy();
            node.add("jobCredentialsList", Store.array(store.where("workCredentials", "parentCode", text(row, "code"))));
            top.add(node);
        }
        return ok(top);
    }

    private Reply searchCredentials(Request request) {
        String word = String.valueOf(request.param("searchWord")).trim();
        List<JsonObject> found = store.where("workCredentials", row -> num(row, "level") == 2 && text(row, "name").contains(word));
        return found.isEmpty() ? fail(102, "暂无数据") : ok(found);
    }

    /** The filter groups: the dictionary's groups, then every sub-industry and every certificate, each after 不限 (any). */
    private Reply filters(Request request) {
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> dict = store.where("workDict", "type", String.valueOf(request.intParam("type", 1)));
        for (String typeId : dict.stream().map(row -> text(row, "typeId")).distinct().collect(Collectors.toList())) {
            List<JsonObject> values = dict.stream().filter(row -> text(row, "typeId").equals(typeId)).collect(Collectors.toList());
            groups.add(filterGroup(typeId, text(values.get(0), "typeName"), values, "valueId", "name"));
        }
        JsonObject any = new JsonObject();
        any.addProperty("id", 0);
        any.addProperty("name", "不限");
        List<JsonObject> industries = new ArrayList<>(List.of(any));
        industries.addAll(store.where("workIndustries", row -> num(row, "parentId") != 0));
        groups.add(filterGroup("industryId", "行业", industries, "id", "name"));
        List<JsonObject> credentials = new ArrayList<>(List.of(any));
        credentials.addAll(store.where("workCredentials", "level", "2"));
        groups.add(filterGroup("credentialsId", "证书", credentials, "id", "name"));
        return ok(groups);
    }

    private static JsonObject filterGroup(String typeId, String typeName, List<JsonObject> values, String idField, String nameField) {
        JsonObject group = new JsonObject();
        group.addProperty("typeId", typeId);
        group.addProperty("typeName", typeName);
        group.addProperty("isMore", values.size() > 9 ? 1 : 0);
        JsonArray tags = new JsonArray();
        for (JsonObject value : values) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", num(value, idField));
            tag.addProperty("name", text(value, nameField));
            tag.addProperty("superId", typeId);
            tags.add(tag);
        }
        group.add("typeValue", tags);
        return group;
    }

    private Reply abilities(Request request) {
        List<JsonObject> found = store.where("workAbilities", "positionCode", String.valueOf(request.intParam("code", 0)));
        return found.isEmpty() ? fail(102, "暂无数据") : ok(found);
    }

    // ---- account ----

    /** Signs the main app's user into the job servers: a token for the phone's account. */
    private Reply yzbLogin(Request request) {
        JsonObject user = store.first("users", "account", String.valueOf(request.param("phone")));
        if (user == null) {
            return fail(101, "用户不存在");
        }
        JsonObject token = new JsonObject();
        token.addProperty("userId", num(user, "id"));
        token.addProperty("token", UUID.randomUUID().toString());
        store.put("workTokens", token);
        JsonObject result = new JsonObject();
        result.addProperty("id", num(user, "id"));
        result.addProperty("phone", text(user, "phone"));
        result.addProperty("nickName", text(user, "nickName"));
        result.addProperty("token", text(token, "token"));
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("token", text(token, "token"));
        return ok(data);
    }

    /** The user's job wishes as the job tabs read them. */
    private Reply userWants(Request request) {
        List<JsonObject> wants = new ArrayList<>();
        for (JsonObject wish : store.where("workWishes", "userId", String.valueOf(request.intParam("userId", 0)))) {
            JsonObject want = new JsonObject();
            for (String field : new String[]{"id", "userId", "positionId", "positionName", "cityId", "cityName", "provinceId",
                    "provinceName", "salaryId", "salaryRange", "jobType", "industryName"}) {
                if (wish.has(field)) {
                    want.add(field, wish.get(field));
                }
            }
            wants.add(want);
        }
        return ok(wants);
    }

    private Reply userNumbers(Request request) {
        String userId = String.valueOf(request.intParam("userId", 0));
        JsonObject resume = store.first("workResumes", "userId", userId);
        JsonObject numbers = new JsonObject();
        numbers.addProperty("collectNumber", store.where("workCollects", "userId", userId).size());
        numbers.addProperty("deliveryNumber", store.where("workWills", "userId", userId).size());
        numbers.addProperty("interviewNumber", store.where("workWills", row -> text(row, "userId").equals(userId) && num(row, "willState") > 0).size());
        numbers.addProperty("resumeId", resume == null ? 0 : num(resume, "id"));
        numbers.addProperty("joined", 0);
        return ok(numbers);
    }

    // ---- resume ----

    private List<JsonObject> owned(String table, int userId) {
        return store.where(table, "userId", String.valueOf(userId));
    }

    /** A resume is complete once it has the personal information, a job wish and an education; its education is the last one entered. */
    private JsonObject resume(int userId) {
        JsonObject detail = store.first("workResumes", "userId", String.valueOf(userId));
        List<JsonObject> wishes = wishes(userId);
        JsonObject resume = new JsonObject();
        resume.addProperty("id", detail == null ? 0 : num(detail, "id"));
        JsonObject view = detail == null ? new JsonObject() : detail.deepCopy();
        List<JsonObject> educations = owned("workEducationRecords", userId);
        view.addProperty("isPerfect", detail != null && !wishes.isEmpty() && !educations.isEmpty() ? 1 : 0);
        view.addProperty("isCompleteTask", 0);
        if (!view.has("isOpen")) {
            view.addProperty("isOpen", 1);
        }
        if (!educations.isEmpty()) {
            view.addProperty("education", text(educations.get(educations.size() - 1), "educationName"));
        }
        resume.add("yunJobResume", view);
        resume.add("resumeWants", wishes.isEmpty() ? new JsonObject() : wishes.get(0));
        resume.add("resumeWorks", Store.array(owned("workExperiences", userId)));
        resume.add("resumeEducations", Store.array(owned("workEducationRecords", userId)));
        resume.add("resumeProjects", Store.array(owned("workProjects", userId)));
        resume.add("resumeTrains", Store.array(owned("workTrains", userId)));
        resume.add("credentialsList", Store.array(owned("workResumeCredentials", userId)));
        return resume;
    }

    private List<JsonObject> wishes(int userId) {
        return owned("workWishes", userId);
    }

    private static final String[] PART_TABLES = {null, "workResumes", "workWishes", "workExperiences", "workEducationRecords",
            "workTrains", "workResumeCredentials", "workProjects"};

    /** "2018-07" and "2018-07-01 00:00:00" are kept as the full time; 至今 (up to now) is kept as endTimeString. */
    private static void putTimes(JsonObject row, Request request) {
        for (String field : new String[]{"startTime", "endTime"}) {
            String value = request.param(field);
            if (value == null) {
                continue;
            }
            if ("至今".equals(value)) {
                row.addProperty(field + "String", "至今");
                row.add(field, null);
            } else {
                Matcher month = Pattern.compile("^(\\d{4})-(\\d{1,2})$").matcher(value);
                row.addProperty(field, month.matches() ? String.format("%s-%02d-01 00:00:00", month.group(1),
                        Integer.parseInt(month.group(2))) : value);
                row.addProperty(field + "String", "");
            }
        }
    }

    /** Adds or changes one part of the user's resume (num: 1 personal, 2 job wish, 3 work, 4 education, 5 training, 6 certificates, 7 project). */
    private Reply saveResumePart(Request request) {
        int num = request.intParam("num", 0);
        int userId = request.intParam("userId", 0);
        if (num < 1 || num >= PART_TABLES.length || userId == 0) {
            return fail(101, "参数错误");
        }
        synchronized (store) {
            JsonObject personal = store.first("workResumes", "userId", String.valueOf(userId));
            if (num == 6) {
                if (personal == null) {
                    return fail(101, "请先完善个人信息");
                }
                for (JsonObject old : owned("workResumeCredentials", userId)) {
                    store.remove("workResumeCredentials", old);
                }
                for (JsonElement item : JsonParser.parseString(request.param("credentialsData")).getAsJsonArray()) {
                    JsonObject credential = new JsonObject();
                    credential.addProperty("userId", userId);
                    credential.addProperty("credentialsId", num(item.getAsJsonObject(), "credentialsId"));
                    credential.addProperty("name", text(item.getAsJsonObject(), "credentialsName"));
                    store.put("workResumeCredentials", credential);
                }
                return ok("保存成功");
            }
            String table = PART_TABLES[num];
            JsonObject row = num == 1 ? personal : store.first(table, "id", String.valueOf(request.intParam("id", 0)));
            if (row != null && num(row, "userId") != userId) {
                return fail(101, "无权修改");
            }
            if (row == null) {
                if (num == 1 && blank(request.param("userName"))) {
                    return fail(101, "请先完善个人信息");
                }
                if (num == 2 && wishes(userId).size() >= 3) {
                    return fail(101, "求职意向最多三个");
                }
                row = new JsonObject();
                row.addProperty("userId", userId);
                store.put(table, row);
            }
            for (String key : request.params.keySet()) {
                if (!key.matches("num|userId|id|source|startTime|endTime|personalAbility") && !blank(request.param(key))) {
                    row.addProperty(key, request.param(key));
                }
            }
            putTimes(row, request);
            if (num == 2) {
                if (request.param("personalAbility") != null) {
                    row.add("positionWantMiddleList", JsonParser.parseString(request.param("personalAbility")));
                }
                JsonObject salary = store.first("workSalaries", "id", String.valueOf(request.intParam("salaryId", 0)));
                if (salary != null) {
                    row.addProperty("startSalary", num(salary, "startSalary"));
                    row.addProperty("endSalary", num(salary, "endSalary"));
                }
            }
            return ok("保存成功");
        }
    }

    /** Deletes one resume entry; the last job wish and the last education can't be deleted. */
    private Reply deleteResumePart(Request request) {
        int num = request.intParam("num", 0);
        int userId = request.intParam("userId", 0);
        if (num < 2 || num >= PART_TABLES.length || num == 6) {
            return fail(101, "参数错误");
        }
        synchronized (store) {
            String table = PART_TABLES[num];
            JsonObject row = store.first(table, "id", String.valueOf(request.intParam("id", 0)));
            if (row == null || num(row, "userId") != userId) {
                return fail(102, "记录不存在");
            }
            if ((num == 2 || num == 4) && owned(table, userId).size() == 1) {
                return fail(101, "不能删除最后一条");
            }
            store.remove(table, row);
            return ok("删除成功");
        }
    }

    private Reply userTrainings(Request request) {
        List<JsonObject> found = owned("workUserTrainings", request.intParam("userId", 0));
        return found.isEmpty() ? fail(102, "暂无培训记录") : ok(found);
    }

    /** Adds the chosen trainings to the resume's training entries. */
    private Reply importTrainings(Request request) {
        int userId = request.intParam("userId", 0);
        JsonArray chosen = JsonParser.parseString(String.valueOf(request.param("appTrainVo"))).getAsJsonArray();
        synchronized (store) {
            if (owned("workTrains", userId).size() + chosen.size() > 3) {
                return fail(101, "培训经历最多三条");
            }
            for (JsonElement element : chosen) {
                JsonObject training = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("organName", text(training, "name"));
                row.addProperty("trainPosition", text(training, "kcname"));
                row.addProperty("startTime", text(training, "btime"));
                row.addProperty("endTime", text(training, "etime"));
                store.put("workTrains", row);
            }
        }
        return ok("导入成功");
    }

    /** Mails the resume: recorded in workMails and logged (nothing is sent). */
    private Reply mailResume(Request request) {
        int userId = request.intParam("userId", 0);
        String mail = String.valueOf(request.param("toEmail"));
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(101, "邮箱地址不正确");
        }
        if (store.first("workResumes", "userId", String.valueOf(userId)) == null) {
            return fail(102, "暂无简历");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("toEmail", mail);
        row.addProperty("createTime", now());
        store.put("workMails", row);
        StubServer.log("resume of user " + userId + " mailed to " + mail);
        return ok("发送成功");
    }

    private Reply jobState(Request request) {
        JsonObject mine = store.first("workUserStates", "userId", String.valueOf(request.intParam("userId", 0)));
        String stateId = mine == null ? "1" : text(mine, "stateId");
        return ok(store.first("workJobStates", "id", stateId));
    }

    private Reply updateJobState(Request request) {
        int userId = request.intParam("userId", 0);
        int stateId = request.intParam("stateId", 0);
        if (store.first("workJobStates", "id", String.valueOf(stateId)) == null) {
            return fail(101, "求职状态不存在");
        }
        synchronized (store) {
            JsonObject mine = store.first("workUserStates", "userId", String.valueOf(userId));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("userId", userId);
                store.put("workUserStates", mine);
            }
            mine.addProperty("stateId", stateId);
        }
        return ok("修改成功");
    }

    /** Keeps the uploaded picture (served at its path) and its name. */
    private Reply uploadPhoto(Request request) {
        Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(request.body);
        if (!name.find()) {
            return fail(101, "没有图片");
        }
        String path = "upload/" + UUID.randomUUID() + "-" + name.group(1);
        JsonObject row = new JsonObject();
        row.addProperty("picNoLinkUrl", path);
        row.addProperty("picLinkUrl", "https://upload.example/" + path);
        store.put("workUploads", row);
        FileEndpoints.keep(store, path, request);
        return ok(row);
    }

    // ---- applications and interviews ----

    /** Applies to a job with the user's resume; answers the new application's willId. */
    private Reply apply(Request request) {
        int userId = request.intParam("userId", 0);
        int jobsId = request.intParam("jobsId", 0);
        JsonObject resume = store.first("workResumes", "userId", String.valueOf(userId));
        if (resume == null) {
            return fail(101, "请先创建简历");
        }
        if (store.first("workJobs", "id", String.valueOf(jobsId)) == null) {
            return fail(300, "当前职位已下架");
        }
        synchronized (store) {
            if (!store.where("workWills", row -> num(row, "userId") == userId && num(row, "jobsId") == jobsId).isEmpty()) {
                return fail(101, "您已投递过该职位");
            }
            JsonObject will = new JsonObject();
            will.addProperty("userId", userId);
            will.addProperty("jobsId", jobsId);
            will.addProperty("resumeId", num(resume, "id"));
            will.addProperty("deliverType", 1);
            will.addProperty("willState", 0);
            will.addProperty("createTime", now());
            store.put("workWills", will);
            JsonObject result = new JsonObject();
            result.addProperty("willId", num(will, "id"));
            return ok(result);
        }
    }

    /** An application as a list row: the job with the application's id, state and times. */
    private JsonObject willRow(JsonObject will) {
        JsonObject job = store.first("workJobs", "id", text(will, "jobsId"));
        JsonObject row = job == null ? new JsonObject() : jobFor(job, num(will, "userId"));
        row.addProperty("id", num(will, "id"));
        row.addProperty("willId", num(will, "id"));
        row.addProperty("jobsId", num(will, "jobsId"));
        row.addProperty("willState", num(will, "willState"));
        row.addProperty("createTime", text(will, "createTime"));
        row.addProperty("interviewTime", text(will, "interviewTime"));
        return row;
    }

    private Reply willPage(Request request, Predicate<JsonObject> test) {
        String userId = String.valueOf(request.intParam("userId", 0));
        List<JsonObject> rows = store.where("workWills", will -> text(will, "userId").equals(userId) && test.test(will)).stream()
                .sorted(Comparator.comparing((JsonObject will) -> text(will, "createTime")).reversed())
                .map(this::willRow).collect(Collectors.toList());
        return page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
    }

    /** Applications by stage: 1 not yet viewed, 2 viewed, 3 invited to an interview, 4 not suitable. */
    private Reply applications(Request request) {
        int type = request.intParam("type", 1);
        return willPage(request, will -> num(will, "deliverType") == type);
    }

    /** Interview invitations by tab: 1 to answer, 2 accepted, 3 refused, 4 over, 5 offered. */
    private Reply interviews(Request request) {
        int type = request.intParam("type", 1);
        int[][] states = {{}, {1, 2}, {4}, {3, 8}, {5, 7, 9}, {6}};
        int[] wanted = type >= 1 && type < states.length ? states[type] : new int[0];
        return willPage(request, will -> {
            for (int state : wanted) {
                if (num(will, "willState") == state) {
                    return true;
                }
            }
            return false;
        });
    }

    private Reply pendingInterviews(Request request) {
        String userId = String.valueOf(request.intParam("userId", 0));
        return ok(store.where("workWills", will -> text(will, "userId").equals(userId)
                && (num(will, "willState") == 1 || num(will, "willState") == 2)).size());
    }

    private Reply interviewWindow(Request request) {
        JsonObject will = store.first("workWills", "id", String.valueOf(request.intParam("id", 0)));
        if (will == null || num(will, "userId") != request.intParam("userId", 0) || num(will, "willState") == 0) {
            return fail(102, "暂无面试邀请");
        }
        JsonObject job = store.first("workJobs", "id", text(will, "jobsId"));
        JsonObject window = new JsonObject();
        window.addProperty("id", num(will, "id"));
        window.addProperty("companyName", job == null ? "" : text(job, "companyName"));
        window.addProperty("postName", job == null ? "" : text(job, "jobsName"));
        window.addProperty("salaryRange", job == null ? "" : text(job, "salaryValue"));
        window.addProperty("phone", job == null ? "" : text(job, "phone"));
        for (String field : new String[]{"interviewTime", "reportTime", "postLocation", "addressNo", "addressImg", "remark", "offerReason"}) {
            window.addProperty(field, text(will, field));
        }
        window.addProperty("lat", will.has("lat") ? will.get("lat").getAsDouble() : 0);
        window.addProperty("lon", will.has("lon") ? will.get("lon").getAsDouble() : 0);
        return ok(window);
    }

    /** Accepts (flag 1) or refuses (flag 0) an invitation that is still open. */
    private Reply answerInterview(Request request) {
        synchronized (store) {
            JsonObject will = store.first("workWills", "id", String.valueOf(request.intParam("id", 0)));
            if (will == null || (num(will, "willState") != 1 && num(will, "willState") != 2)) {
                return fail(101, "该面试邀请已处理");
            }
            will.addProperty("willState", request.intParam("flag", 0) == 1 ? 4 : 3);
            return ok("操作成功");
        }
    }
}
