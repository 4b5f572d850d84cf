/*
 * Carries one video record: ids linking it to course, chapter, paper and question library, plus
 * title, URLs, timing, counters and several occ_* string fields. Some getters apply defaults.
 * coursewareUrl, coursewareUrlName and duration read as "" when null, and getVideoTitle gives ""
 * when StringUtils.isEmpty says the title is empty. getId turns null into -1 and getVideoUrl turns
 * "" into null, and both write the new value back into the field. Setters store values exactly as
 * given, so these defaults only appear on read.
 */
package com.bradador.eduol.entity.video;

import com.bradador.eduol.util.StringUtils;

import java.io.Serializable;

public class Video implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized Video objects fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1631091153989176992L;

    /**
     * id : 299
     * subcourseId : 0
     * courseId : 490
     * chapterId : 4483
     * paperId : 5271
     * questionLibId : 0
     * videoType : 1
     * videoTitle : 01-幼儿卫生与保健
     * duration : 1000*365*50
     * watchTime : 3600
     * totalVideoTime : 3628
     * playedCount : 12
     * materiaProper : 1
     * upLoadTime : 1568017985000
     * diggUp : 0
     * diggDown : 0
     * introduction : 01.幼儿卫生保健.mp4
     * rating : 0
     * coursewareUrlName : 放大镜叆叇.pdf
     * state : 0
     * upShow : 1
     * occ_video_url_state :
     * occ_video_id :
     * occ_video_state : 0
     * occ_video_url :
     */

    private Integer id;
    private Integer subcourseId;
    /**
     * Primitive int, so an unset course id reads as 0, whereas the Integer ids around it read as
     * null.
     */
    private int courseId;
    private Integer chapterId;
    private Integer paperId;
    private Integer questionLibId;
    private Integer videoType;
    private String videoTitle;
    private String videoUrl;
    /**
     * Kept as text rather than a number; getDuration returns "" instead of null, so callers that
     * parse it must handle the empty case.
     */
    private String duration;
    private Integer watchTime;
    private Integer totalVideoTime;
    private Integer playedCount;
    private String thumbUrl;
    private String materiaProper;
    /**
     * Stored as a string; this class does no date or number conversion on it.
     */
    private String upLoadTime;
    private Integer diggUp;
    private Integer diggDown;
    private String introduction;
    private Integer rating;
    private String coursewareUrl;//课件地址
    private String coursewareUrlName;//课件名称
    private Integer state;
    private Integer upShow;//推荐
    /**
     * The snake_case names match the sample keys above and the getOcc_/setOcc_ accessors; keep
     * fields and accessors in step if renaming either.
     */
    private String occ_video_url_state;
    private String occ_video_id;
    private String occ_video_state;
    private String occ_video_url;

    public Integer getChapterId() {
        return chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCoursewareUrl() {
        return coursewareUrl == null ? "" : coursewareUrl;
    }

    public String getCoursewareUrlName() {
        return coursewareUrlName == null ? "" : coursewareUrlName;
    }

    public Integer getDiggDown() {
        return diggDown;
    }

    public Integer getDiggUp() {
        return diggUp;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public Integer getId() {
        // Reading changes state: a null id is replaced by -1 in the field itself, so after one
        // call the object holds -1 from then on, including when serialized.
        if (id == null)
            id = -1;
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public String getOcc_video_id() {
        return occ_video_id;
    }

    public String getOcc_video_state() {
        return occ_video_state;
    }

    public String getOcc_video_url() {
        return occ_video_url;
    }

    public String getOcc_video_url_state() {
        return occ_video_url_state;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getPlayedCount() {
        return playedCount;
    }

    public Integer getQuestionLibId() {
        return questionLibId;
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getState() {
        return state;
    }

    public Integer getSubcourseId() {
        return subcourseId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Integer getTotalVideoTime() {
        return totalVideoTime;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public Integer getUpShow() {
        return upShow;
    }

    public String getVideoTitle() {
        // Delegates the emptiness test to StringUtils.isEmpty and returns "" in that case;
        // otherwise the stored title is returned unchanged.
        return StringUtils.isEmpty(videoTitle) ? "" : videoTitle;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        // An exact empty string is replaced by null and stored back, so callers need only a null
        // check; a blank value such as " " is not equal to "" and passes through unchanged.
        if ("".equals(videoUrl)) {
            videoUrl = null;
        }
        return videoUrl;
    }

    public Integer getWatchTime() {
        return watchTime;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCoursewareUrl(String coursewareUrl) {
        this.coursewareUrl = coursewareUrl;
    }

    public void setCoursewareUrlName(String coursewareUrlName) {
        this.coursewareUrlName = coursewareUrlName;
    }

    public void setDiggDown(Integer diggDown) {
        this.diggDown = diggDown;
    }

    public void setDiggUp(Integer diggUp) {
        this.diggUp = diggUp;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(Integer id) {
        // No check here; storing null makes the next getId call report -1.
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public void setOcc_video_id(String occ_video_id) {
        this.occ_video_id = occ_video_id;
    }

    public void setOcc_video_state(String occ_video_state) {
        this.occ_video_state = occ_video_state;
    }

    public void setOcc_video_url(String occ_video_url) {
        this.occ_video_url = occ_video_url;
    }

    public void setOcc_video_url_state(String occ_video_url_state) {
        this.occ_video_url_state = occ_video_url_state;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setPlayedCount(Integer playedCount) {
        this.playedCount = playedCount;
    }

    public void setQuestionLibId(Integer questionLibId) {
        this.questionLibId = questionLibId;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTotalVideoTime(Integer totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public void setUpShow(Integer upShow) {
        this.upShow = upShow;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        // Storing "" is accepted, but the next getVideoUrl call turns it into null.
        this.videoUrl = videoUrl;
    }

    public void setWatchTime(Integer watchTime) {
        this.watchTime = watchTime;
    }

    /**
     * Static accessor for the serialization constant; it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
