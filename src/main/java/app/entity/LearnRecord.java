/*
 * Plain data holder for one learning-day record of a user and course, read and written by
 * LearnRecordRepository. The repository keys rows by userId, courseId and recordDate, accumulates
 * the numeric fields across sessions, and uses upLoadState to track uploads.
 */
package app.entity;

/**
 * 用户学习天记录
 */
public class LearnRecord {

    /**
     * Row id, set from the constructor's _id parameter; insertOrUpdate returns it for an existing
     * row.
     */
    private Long recordId;


    private Integer userId;//用户id

    private Integer courseId;//类目id

    /**
     * Stored and compared as text: exact matches in insertOrUpdate and queryByDate, a substring
     * LIKE in insertIfAbsent, and >= in queryNotUploaded.
     */
    private String recordDate;//日期

    private Integer didQuestionNum;//所有考的题总数

    /**
     * insertOrUpdate starts it at 1 and increments it on each accumulating update.
     */
    private Integer didQuestionCount;//考试次数

    /**
     * Combined across sessions by insertOrUpdate, then divided by didQuestionCount to give
     * avgCorrectRate.
     */
    private Float correctRate;//所有总正确率


    private Float avgCorrectRate;//平均正确率

    /**
     * Added up across sessions; querySumData and queryByDates divide it by 3600 for display.
     */
    private Integer learnTime;


    /**
     * 0 after a local change through insertOrUpdate, 1 once marked uploaded or when inserted by
     * insertIfAbsent. queryNotUploaded selects rows not equal to 1.
     */
    private int upLoadState; //上传状态


    public LearnRecord(Long _id, Integer userId, Integer courseId,
                       String recordDate, Integer didQuestionNum, Integer didQuestionCount,
                       Float correctRate, Float avgCorrectRate, Integer learnTime,
                       int upLoadState) {
        this.recordId = _id;
        this.userId = userId;
        this.courseId = courseId;
        this.recordDate = recordDate;
        this.didQuestionNum = didQuestionNum;
        this.didQuestionCount = didQuestionCount;
        this.correctRate = correctRate;
        this.avgCorrectRate = avgCorrectRate;
        this.learnTime = learnTime;
        this.upLoadState = upLoadState;
    }

    public Float getAvgCorrectRate() {
        return this.avgCorrectRate;
    }

    public Float getCorrectRate() {
        return this.correctRate;
    }

    public Integer getCourseId() {
        return this.courseId;
    }


    public Integer getDidQuestionCount() {
        return this.didQuestionCount;
    }


    public Integer getDidQuestionNum() {
        return this.didQuestionNum;
    }


    public Integer getLearnTime() {
        return this.learnTime;
    }


    public String getRecordDate() {
        return this.recordDate;
    }


    public int getUpLoadState() {
        return this.upLoadState;
    }


    public Integer getUserId() {
        return this.userId;
    }


    public Long getRecordId() {
        return this.recordId;
    }

    public void setAvgCorrectRate(Float avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }


    public void setCorrectRate(Float correctRate) {
        this.correctRate = correctRate;
    }


    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }


    public void setDidQuestionCount(Integer didQuestionCount) {
        this.didQuestionCount = didQuestionCount;
    }


    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }


    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }


    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }


    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public void setRecordId(Long _id) {
        this.recordId = _id;
    }

    public LearnRecord() {
    }


}
