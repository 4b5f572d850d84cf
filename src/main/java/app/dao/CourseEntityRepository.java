/*
 * Reads and writes CourseEntity rows through the greenDAO CourseEntityDao, and turns them into
 * Course model trees. convertToCourses parses two JSON columns on each entity. One maps chapter
 * ids to chapter names and the other maps chapter ids to question lists; both are built by
 * CourseEntity.setDataToDB. The result is nested Course objects that carry {question id, type}
 * pairs. The DAO is fetched once in the constructor from GreenDaoManager and stays null if no
 * session exists then. save, saveAllInTx and queryByParentId depend on it, and their catch blocks
 * turn the resulting failures into printed or logged errors with a false or null result.
 */
package app.dao;

import android.database.Cursor;
import android.util.Log;

import app.entity.CourseEntity;

import com.greendao.dao.CourseEntityDao;
import com.greendao.dao.DaoSession;
import com.greendao.dao.GreenDaoManager;
import com.bradador.eduol.entity.course.Course;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseEntityRepository {
    private static final String TAG = CourseEntityRepository.class.getSimpleName();
    /**
     * Null when GreenDaoManager had no session at construction time; nothing fetches it again
     * later.
     */
    private CourseEntityDao courseEntityDao;
    /**
     * Built once from the generated km column name and takes no parameters, so it returns every
     * distinct km value in the whole table.
     */
    private String distinctNamesSql;

    public CourseEntityRepository(){
        distinctNamesSql = "SELECT DISTINCT " + CourseEntityDao.Properties.km.columnName +
                " FROM COURSE_ENTITY";
        if (GreenDaoManager.getDaoSession() != null) {
            this.courseEntityDao = GreenDaoManager.getDaoSession().getCourseEntityDao();
        }
    }

    /**
     * 转换成模型用的实体类列表
     */
    public List<Course> convertToCourses(List<CourseEntity> courseNews) {
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        if (courseNews == null || courseNews.size() == 0) {
            return null;
        }
        // Any failure drops to the catch and the whole call returns null, discarding courses
        // already built. Failures include a null km, a non-numeric chapter or question key, or
        // malformed JSON.
        try {
            List<Course> dest = new ArrayList();
            for (CourseEntity entity : courseNews){
                if (entity == null){
                    continue;
                }
                Course src = new Course();
                // The parent Course takes zs as its pid and km as its id; a null km throws on
                // intValue and ends the conversion.
                src.setPid(entity.getZs());
                src.setId(entity.getKm().intValue());
                src.setName(entity.getKmName());
                //chapter
                //转换章节 Json {章节id:章节名}
                String chapterJson = entity.getZjsJson();
                // Gson returns null for a null or empty zjsJson, so the course then gets no
                // chapters at all.
                JsonObject chapterJsonObj = new Gson()
                        .fromJson(chapterJson, new TypeToken<JsonObject>() {
                        }.getType());
                if (chapterJsonObj != null && chapterJsonObj.size() != 0) {
                    List<Course> chapters = new ArrayList<>();
                    // Gson's JsonObject keeps insertion order, so chapters come out in the order
                    // setDataToDB wrote them.
                    for (Map.Entry<String, JsonElement> m : chapterJsonObj.entrySet()) {
                        String chapterId = m.getKey();
                        String chapterName = m.getValue().getAsString();
                        Course course = new Course();
                        // Chapter keys must be integer strings; otherwise Integer.valueOf throws
                        // NumberFormatException.
                        course.setId(Integer.valueOf(chapterId));
                        course.setName(chapterName);
                        //question
                        //转换题目 Json {章节id:[{910001:1},{910002:2},{910003:3}]}
                        String questionJson = entity.getQuestionsJson();
                        // The same questionsJson is parsed again for every chapter, then indexed
                        // by this chapter's id string.
                        JsonObject questionJsonObj = new Gson()
                                .fromJson(questionJson, new TypeToken<JsonObject>() {
                                }.getType());
                        Integer[][] sparr = null;
                        if (questionJsonObj != null && questionJsonObj.size() != 0){
                            JsonElement questionArray = questionJsonObj.get(chapterId);
                            JsonArray entityArray = null;
                            if (questionArray != null){
                                entityArray = questionArray.getAsJsonArray();
                            }
                            if (entityArray != null && entityArray.size() > 0) {
                                // Allocates one row per array element. Each row whose item has an
                                // entry is replaced below by a two-element {question id, type}
                                // array. Rows for null or empty items keep their original array of
                                // nulls.
                                Integer[][] sparePoints =
                                        new Integer[entityArray.size()][entityArray.size()];
                                int ei = 0;
                                for (; ei < entityArray.size(); ei++) {
                                    JsonElement o = entityArray.get(ei);
                                    JsonObject itemObj = null;
                                    if (o != null){
                                       itemObj = o.getAsJsonObject();
                                    }
                                    if (itemObj != null && itemObj.size() > 0) {
                                        // If an item object holds several keys, each pass
                                        // overwrites row ei, so the last entry iterated is kept.
                                        // Example: [{"910001":"1"},{"910002":"2"}] gives rows
                                        // {910001, 1} and {910002, 2}.
                                        for (Map.Entry<String,JsonElement> item : itemObj.entrySet()){
                                           String questionId = item.getKey();
                                           String questionType = item.getValue().getAsString();
                                           Integer[] idType = new Integer[2];
                                           idType[0] = Integer.valueOf(questionId);
                                           idType[1] = Integer.valueOf(questionType);
                                           sparePoints[ei] = idType;
                                       }
                                    }
                                }
                                sparr = sparePoints;
                            }
                        }
                        // sparr stays null when the question JSON is missing or empty, has no key
                        // for this chapter, or maps it to an empty array.
                        course.setQuestionIdTypes(sparr);
                        chapters.add(course);
                    }
                    src.setChapters(chapters);
                }
                dest.add(src);
            }
            return dest;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 插入列表,有则更新
     */
    public boolean saveAllInTx(final List<CourseEntity> courseEntities) {
        try {
            if (courseEntities == null || courseEntities.isEmpty()) {
                return false;
            }
            // runInTx on an AsyncSession queues the transaction to run in the background. So true
            // means the work was queued, not committed, and errors inside the transaction never
            // reach this catch.
            courseEntityDao.getSession().startAsyncSession().runInTx(
                    new Runnable() {
                        public void run() {
                            //插入或替换批处理  执行在事务中。一提交的东西，要么把它们都插入或存在ID将被更新（插入或替换）
                            courseEntityDao.insertOrReplaceInTx(courseEntities);
                        }
                    }
            );
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 插入一个, 若有相同则替换
     */
    public boolean save(CourseEntity courseEntity) {
        // insertOrReplace returns the row id, so any value other than -1 counts as success.
        boolean result = false;
        try {
            result = courseEntityDao.insertOrReplace(courseEntity) != -1;
            // result is set before logging, so an exception thrown by the log line still returns
            // the insert outcome.
            Log.i(TAG, "insertOrReplace courseEntity :" + result + "-->" + courseEntity.toString());
        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace courseEntity error:" + e);
        }
        return result;
    }



    /**
     * Uses the session passed in rather than the stored DAO, so it works even when the constructor
     * found no session. An empty table gives an empty list, and a NULL km comes back as a null
     * element.
     */
    public List<String> queryDistinctNames(DaoSession session) {
        List<String> result = new ArrayList<>();
        Cursor cursor = session.getDatabase().rawQuery(distinctNamesSql, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    result.add(name);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return result;
    }

    /**
     * 根据 zs 查询实体
     */
    public List<CourseEntity> queryByParentId(int zsId) {
        // Returns the matching rows, an empty list if none match, or null if the query throws, for
        // example when the DAO is null.
        try {
            return courseEntityDao.queryBuilder()
                    .where(CourseEntityDao.Properties.zs.eq(zsId))
                    .list();
        } catch (Throwable e) {
            Log.i(TAG, "query courseEntity error:" + e);
        }
        return null;
    }

}
