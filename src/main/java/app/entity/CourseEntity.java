/*
 * Holds one row of course data (a zs, a km and kmName, and two JSON strings) and can split a
 * zs_list of subjects into one such row per subject. setDataToDB builds a chapter-id-to-name
 * object and a chapter-id-to-question-array object, which CourseEntityRepository.convertToCourses
 * later parses back. As it goes, it saves each chapter's QuestionLib objects through
 * QuestionLibStore. Subject and Chapter are inner classes holding the nested lists that
 * setDataToDB walks.
 */
package app.entity;

import com.bradador.eduol.entity.testbank.QuestionLib;

import app.dao.QuestionLibStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class CourseEntity implements Serializable {
    private static final long serialVersionUID = 8671559142652646804L;


    private Long _id;

    /**
     * Copied unchanged onto every entity setDataToDB produces, and matched by
     * CourseEntityRepository.queryByParentId.
     */
    public Integer zs;

    public String version;
    public String name;

    /**
     * Set from each subject's subjectId; convertToCourses uses it as the Course id.
     */
    public Integer km;
    public String kmName;
    /**
     * JSON object mapping chapter id strings to chapter names.
     */
    public String zjsJson;
    /**
     * JSON object mapping each chapter id string to an array of single-entry {question id: type
     * id} objects. Both the id and the type are written as strings.
     */
    public String questionsJson;

    /**
     * Neither constructor sets it, and only setDataToDB reads it; null or empty means there is
     * nothing to split.
     */
    public List<Subject> zs_list;

    public CourseEntity(Long _id, Integer zs, String version, String name,
                        Integer km, String kmName, String zjsJson,
                        String questionsJson) {
        this._id = _id;
        this.zs = zs;
        this.version = version;
        this.name = name;
        this.km = km;
        this.kmName = kmName;
        this.zjsJson = zjsJson;
        this.questionsJson = questionsJson;
    }

    public CourseEntity(){}

    public Integer getKm() {
        return this.km;
    }

    public String getKmName() {
        return this.kmName;
    }

    public String getName() {
        return this.name;
    }

    public String getQuestionsJson() {
        return this.questionsJson;
    }

    public String getVersion() {
        return this.version;
    }

    public String getZjsJson() {
        return this.zjsJson;
    }

    public Integer getZs() {
        return this.zs;
    }

    public Long get_id() {
        return this._id;
    }


    /**
     * 按科目把 zs_list 拆成多条实体加入 entitys，并保存各章节的题目
     * @param entitys 接收生成实体的列表
     */
    public void setDataToDB(List<CourseEntity> entitys){
        // Returns without change when there is no target list or no subjects.
        if (entitys == null || zs_list == null || zs_list.size() == 0) {
            return;
        }

        // Any exception ends the whole loop and is rethrown. Entities appended before it stay in entitys.
        try {
            for (Subject subject : zs_list){
                if (subject == null){
                    continue;
                }
                List<Chapter> chapters = subject.chapters;
                // Subjects without chapters yield no entity at all.
                if (chapters == null || chapters.size() == 0) {
                    continue;
                }

                CourseEntity dbTeam = new CourseEntity();

                // zs, version and name come from this entity; km and kmName come from the subject.
                dbTeam.setZs(getZs());
                dbTeam.setVersion(getVersion());
                dbTeam.setName(getName());

                dbTeam.setKm(subject.subjectId);
                dbTeam.setKmName(subject.subjectName);

                JsonObject jsonChapter = new JsonObject();
                JsonObject jsonQuestion = new JsonObject();
                for (Chapter chapter : chapters) {
                    if (chapter == null){
                        continue;
                    }
                    // Every non-null chapter gets a name entry, even one with no questions. Such a
                    // chapter has no key in the question JSON, so convertToCourses gives it a null
                    // question array.
                    jsonChapter.addProperty(String.valueOf(chapter.chapterId),
                            chapter.chapterName);
                    //每个Chapter转换成[{910001:1},{910002:2},{910003:3}]
                    List<QuestionLib> questions = chapter.questions;
                    if (questions == null || questions.size() == 0) {
                        continue;
                    }
                    JsonArray array = new JsonArray();
                    for (QuestionLib entity :questions) {
                        if (entity == null){
                            continue;
                        }
                        JsonObject questionIdJson = new JsonObject();
                        questionIdJson.addProperty(String.valueOf(entity.getId()),
                                String.valueOf(entity.getQuestionTypeId()));

                        array.add(questionIdJson);
                    }
                    jsonQuestion.add(String.valueOf(chapter.chapterId),
                            array);

                    // Questions are saved chapter by chapter inside the loop, before the entity
                    // holding them is added to entitys.
                    QuestionLibStore questionLibStore = new QuestionLibStore();
                    questionLibStore.saveAll(questions);
                }
                dbTeam.setQuestionsJson(jsonQuestion.toString());
                dbTeam.setZjsJson(jsonChapter.toString());
                entitys.add(dbTeam);
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public void setKm(Integer km) {
        this.km = km;
    }

    public void setKmName(String kmName) {
        this.kmName = kmName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionsJson(String questionsJson) {
        this.questionsJson = questionsJson;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setZjsJson(String zjsJson) {
        this.zjsJson = zjsJson;
    }

    public void setZs(Integer zs) {
        this.zs = zs;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    /**
     * Non-static inner classes, so each instance belongs to an outer CourseEntity; each Subject
     * becomes one entity in setDataToDB.
     */
    class Subject implements Serializable{
        //科目
        public int subjectId;
        public String subjectName;
        public List<Chapter> chapters;
    }

    class Chapter implements Serializable{
        //章节
        public int chapterId;
        public String chapterName;
        public List<QuestionLib> questions;
    }
}
