/*
 * Plain data holder for one video viewing record. It keeps the user, item, subcourse and video
 * ids, the time watched this session and in total, the video length, an upload state and two time
 * strings. Its members only store and return values.
 */
package app.entity;

/**
 * 视频观看记录
 */
public class VideoReadRecord {

    /**
     * Filled from the constructor's videoReadId parameter or through setRecordId.
     */
    private Long recordId;

    private Integer userId;//用户id

    private Integer itemId;//课程id

    private Integer subcourseId;//班次id

    private Integer videoId;//视频id


    private Integer materiaProperId;


    private String videoName;//视频名称

    /**
     * 这次观看 观看时长,不是总长度
     */
    private Integer readTime;//观看的时间

    /**
     * Setting readTime leaves this total unchanged; each field changes only through its own setter
     * or the constructor.
     */
    private Integer readAllTime;//累计观看的时间

    /**
     * 影片的总时长
     */
    private Integer allTime;//总长度

    /**
     * Primitive int, so a record built with the no-argument constructor starts at 0.
     */
    private int upLoadState; //上传状态

    /**
     * Both time fields are plain strings with no format enforced here.
     */
    private String recordTime;//创建时间

    private String eTime;//最后更新时间


    /**
     * Parameters follow field order; ItemId is stored in itemId and videoReadId in recordId.
     */
    public VideoReadRecord(Long videoReadId, Integer userId, Integer ItemId,
                           Integer subcourseId, Integer videoId, Integer materiaProperId,
                           String videoName, Integer readTime, Integer readAllTime,
                           Integer allTime, int upLoadState, String recordTime,
                           String eTime) {
        this.recordId = videoReadId;
        this.userId = userId;
        this.itemId = ItemId;
        this.subcourseId = subcourseId;
        this.videoId = videoId;
        this.materiaProperId = materiaProperId;
        this.videoName = videoName;
        this.readTime = readTime;
        this.readAllTime = readAllTime;
        this.allTime = allTime;
        this.upLoadState = upLoadState;
        this.recordTime = recordTime;
        this.eTime = eTime;
    }

    public Integer getAllTime() {
        return this.allTime;
    }

    public String getETime() {
        return this.eTime;
    }

    public Integer getItemId() {
        return this.itemId;
    }

    public Integer getMateriaProperId() {
        return this.materiaProperId;
    }

    public Integer getReadAllTime() {
        return this.readAllTime;
    }

    public Integer getReadTime() {
        return this.readTime;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public Integer getSubcourseId() {
        return this.subcourseId;
    }

    public int getUpLoadState() {
        return this.upLoadState;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public void setETime(String eTime) {
        this.eTime = eTime;
    }

    public void setItemId(Integer ItemId) {
        this.itemId = ItemId;
    }

    public void setMateriaProperId(Integer materiaProperId) {
        this.materiaProperId = materiaProperId;
    }

    public void setReadAllTime(Integer readAllTime) {
        this.readAllTime = readAllTime;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSubcourseId(Integer subcourseId) {
        this.subcourseId = subcourseId;
    }

    public void setUpLoadState(int upLoadState) {
        this.upLoadState = upLoadState;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setRecordId(Long videoReadId) {
        this.recordId = videoReadId;
    }

    /**
     * Leaves every object field null and upLoadState at 0.
     */
    public VideoReadRecord() {
    }


}
