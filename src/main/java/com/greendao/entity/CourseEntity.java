/*
 * Holds one course subject row whose chapter list and question ids are stored as JSON text, and
 * converts a nested certificate, subject, chapter and question tree into such rows. setDataToDB
 * walks zs_list and builds one flat CourseEntity per subject. Along the way it writes each
 * chapter's question list to the question table. The flat rows it appends are what CourseDaoUtils
 * persists and later parses back into Course objects.
 */
package com.greendao.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.greendao.util.QuestionDaoUtils;
import com.bradador.eduol.entity.testbank.QuestionLib;

import java.io.Serializable;
import java.util.List;

/**
 * 课程章节实体类
 */
public class CourseEntity implements Serializable {
    private static final long serialVersionUID = 8671559142652646804L;
    /**
     * Row key; setDataToDB neither copies it nor sets it, so the entities it builds start with a
     * null key.
     */
    private Long _id;
    //证书id
    public Integer zs;
    //课程版本号
    public String version;
    //课程名称
    public String name;
    //课程科目id
    public Integer km;
    //课程科目名称
    public String kmName;
    //课程科目的章节json
    public String zjsJson;
    //课程各章节的题目id和题型
    public String questionsJson;

    /**
     * Nested tree filled from outside this class; only setDataToDB reads it, and it is not among
     * the constructor's persisted values.
     */
    public List<KM> zs_list;

    /**
     * Takes every persisted column, including the two JSON strings; zs_list stays null.
     */
    public CourseEntity(Long _id, Integer zs, String version, String name,
            Integer km, String kmName, String zjsJson, String questionsJson) {
        this._id = _id;
        this.zs = zs;
        this.version = version;
        this.name = name;
        this.km = km;
        this.kmName = kmName;
        this.zjsJson = zjsJson;
        this.questionsJson = questionsJson;
    }
    public CourseEntity() {
    }

    /**
     * One subject in zs_list; its km becomes the flat entity's km and its name the kmName.
     */
    class KM implements Serializable{
        //科目id
        public int km;
        //科目名
        public String name;
        //科目下章节列表
        public List<ZJ> km_list;
    }

    /**
     * One chapter; its id becomes the key in both JSON objects built by setDataToDB.
     */
    class ZJ implements Serializable{
        //章节id
        public int zj;
        //章节名
        public String name;
        //章节下题目列表
        public List<QuestionLib> zj_list;
    }

    /**
     * Flattens zs_list into one new entity per KM that has at least one chapter and appends each
     * to entities. It also stores every chapter's questions through QuestionDaoUtils. It returns
     * silently on null entities or an empty zs_list. Any exception ends the loop and is rethrown, but
     * entities already appended and questions already inserted are kept.
     */
    public void setDataToDB(List<CourseEntity> entities) {
        if (entities == null) {
            return;
        }
        if (zs_list == null || zs_list.size() == 0) {
            return;
        }
        try {
            for (CourseEntity.KM km : zs_list) {
                if (km == null) {
                    continue;
                }
                List<ZJ> km_list = km.km_list;
                if (km_list == null || km_list.size() == 0) {
                    continue;
                }
                // The new row copies certificate id, version and name from this object and takes
                // subject id and name from the KM.
                CourseEntity entity = new CourseEntity();
                entity.setZs(this.getZs());
                entity.setVersion(this.getVersion());
                entity.setName(this.getName());
                entity.setKm(km.km);
                entity.setKmName(km.name);
                // Maps chapter id to chapter name; chapter 7 named A yields {"7":"A"} in zjsJson.
                JsonObject jsonObject = new JsonObject();
                // Maps chapter id to an array of one-entry objects from question id to type id;
                // questions 101 of type 1 and 102 of type 2 in chapter 7 give
                // {"7":[{"101":"1"},{"102":"2"}]}.
                JsonObject joidTypes = new JsonObject();
                for (ZJ zj : km_list) {
                    if (zj == null) {
                        continue;
                    }
                    // The name is added before the question check, so a chapter with no questions
                    // still appears in zjsJson but gets no key in questionsJson.
                    jsonObject.addProperty(String.valueOf(zj.zj),zj.name);

                        List<QuestionLib> ql_list = zj.zj_list;
                        if (ql_list == null || ql_list.size() == 0) {
                            continue;
                        }
                        JsonArray m_array ;
                        m_array = new JsonArray();
                        for (QuestionLib q : ql_list) {
                            if (q == null) {
                                continue;
                            }
                            JsonObject d = new JsonObject();
                            d.addProperty(String.valueOf(q.getId()), String.valueOf(q.getQuestionTypeId()));
                            m_array.add(d);
                        }
                        joidTypes.add(String.valueOf(zj.zj), m_array);

                        // Runs once per non-empty chapter with a fresh QuestionDaoUtils and passes
                        // the whole list, including any null entries skipped above.
                        new QuestionDaoUtils().insert(ql_list);

                }
                entity.setQuestionsJson(joidTypes.toString());
                entity.setZjsJson(jsonObject.toString());
                // Appended even when every chapter was null, in which case both JSON strings are
                // {}.
                entities.add(entity);
            }

        } catch (Throwable t) {
            throw new RuntimeException(t);
        }

    }

    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getZs() {
        return zs;
    }
    public void setZs(Integer zs) {
        this.zs = zs;
    }

    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public Integer getKm() {
        return this.km;
    }
    public void setKm(Integer km) {
        this.km = km;
    }

    public String getKmName() {
        return this.kmName;
    }
    public void setKmName(String kmName) {
        this.kmName = kmName;
    }
    public String getZjsJson() {
        return this.zjsJson;
    }
    public void setZjsJson(String zjsJson) {
        this.zjsJson = zjsJson;
    }
    public String getQuestionsJson() {
        return this.questionsJson;
    }
    public void setQuestionsJson(String questionsJson) {
        this.questionsJson = questionsJson;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
