/*
 * Read-only live lesson with getters only. It mixes nullable wrappers such as id and state with
 * primitives such as isBuy and xkwMoney, which read 0 when unset.
 */
package com.bradador.eduol.entity.video;

import java.io.Serializable;

/**
 * A live lesson: teacher, times, room and price in study coins.
 */
public class VideoTeach implements Serializable {

    private Integer id;
    private String title;
    private String teacherName;
    private String teacherPic;
    /**
     * Start and end times are kept as text; the getters getbTime and geteTime follow the
     * lower-case field names.
     */
    private String bTime;
    private String eTime;
    private Integer state;
    private int isBuy;
    /**
     * Price as a primitive int, so an unset price reads 0.
     */
    private int xkwMoney;
    private String liveType;
    /**
     * Room, recording and user ids are strings, unlike the Integer lesson id.
     */
    private String roomId;
    private String recordId;
    private String userId;
    private String videoUrl;
    /**
     * Subject ids kept as one string as given; this class does not parse it.
     */
    private String subCourseIdStr;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getbTime() {
        return bTime;
    }

    public String geteTime() {
        return eTime;
    }

    public Integer getState() {
        return state;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubCourseIdStr() {
        return subCourseIdStr;
    }
}
