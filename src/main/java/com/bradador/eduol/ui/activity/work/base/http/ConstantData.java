/*
 * Holds shared constants for the work module: an event name, the MIME types used for image and
 * video uploads, storage keys for home state and search history, and one static, mutable resume
 * slot that starts as null.
 */
package com.bradador.eduol.ui.activity.work.base.http;

import com.bradador.eduol.entity.work.ResumeInfoBean;

public class ConstantData {
    /**事件**/
    public final static String EVENT_MY_COURSE_TO_REBUY = "MY_COURSE_TO_REBUY";

    /**上传文件**/
    public final static String UPLOAD_FILE_IMAGE = "image/png";
    public final static String UPLOAD_FILE_VIDEO = "video/mp4";

    /**历史记录**/
    public final static String APP_HOME_STATE = "home_state";
    public final static String APP_SEARCH_HISTORY = "search_history";

    /**简历**/
    public static ResumeInfoBean userResumeInfo = null;
}
