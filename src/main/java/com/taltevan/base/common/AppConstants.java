/*
 * Holds the app-wide constants: server base addresses, string keys shared by sender and receiver,
 * event message strings, storage keys and numeric response codes. Other classes read these fields
 * directly. Apart from string joining, as in ASSIST_PAGE_URL, nothing here is computed, so
 * changing a value changes it for every class that uses it.
 */
package com.taltevan.base.common;

public class AppConstants {


    /**
     * Each base address below is a ternary on this flag; being a compile-time constant, the branch
     * is chosen when the code is compiled, not at run time.
     */
    public static final boolean DEBUG_ENABLED = true;
    public static final String TK_BASE_URL = "http://tk.learnhub.example/";
    public static final String API_BASE_URL = DEBUG_ENABLED ? "https://api.jobsite.example/" : "https://api.jobsite.example/";
    public static final String YUNMANAGER_BASE_URL = DEBUG_ENABLED ? "http://learnhub.example/yunmanager/" : "http://learnhub.example/yunmanager/";

    public static final String TK_HTTPS_BASE_URL = DEBUG_ENABLED ? "https://tk.learnhub.example/" : "https://tk.learnhub.example/";

    /**
     * Built by appending a path to TK_HTTPS_BASE_URL, so it follows any change to that base.
     */
    public static final String ASSIST_PAGE_URL = TK_HTTPS_BASE_URL + "/app/exercise/assist.html";


    public static final String S1_IMAGE_BASE_URL = DEBUG_ENABLED ? "http://s1.s.learnhub.example/" : "http://s1.s.learnhub.example/";
    public static final String S3_VIDEO_BASE_URL = DEBUG_ENABLED ? "http://s3.v.learnhub.example/" : "http://s3.v.learnhub.example/";

    public static final String WEBSITE_URL = "http://www.learnhub.example";

    /**
     * RxHelper.defaultTransformer tests for 1, not this value; pass SUCCESS_CODE to
     * transformerWithCode where 200 marks success.
     */
    public static final int SUCCESS_CODE = 200;

    public static final int DEFAULT_INT = 1;

    /**
     * Sender and receiver must both use the same constant, or the value stored under the key is
     * not found.
     */
    public static final String DATA_EXTRA_KEY = "DATA";
    public static final String TYPE_EXTRA_KEY = "TYPE";
    public static final String SKIP_TO_EMPLOYMENT_KEY = "SKIP_TO_EMPLOYMENT";

    /**
     * Receivers match the incoming string against these, so a value must stay identical at both
     * ends.
     */
    public static final String REFRESH_RESUME_EVENT = "REFRESH_RESUME";
    public static final String EVENT_REFRESH_JOB = "EVENT_REFRESH_JOB";
    public static final String EVENT_REFRESH_FIND_WORK_FINISH = "EVENT_REFRESH_FIND_WORK_FINISH";
    public static final String REFRESH_VIP_DAYS_EVENT = "REFRESH_VIP_DAYS";
    public static final String EVENT_REFRESH_CITY = "EVENT_RERESH_CITY";

    public static final String SERIALIZABLE_DATA_KEY = "INTENT_SERIALIZABLE_DATA";
    /**
     * Entries saved under one of these strings become unreachable if the value is renamed later.
     */
    public static final String USER_TOKEN_KEY = "MMKV_USER_TOKEN";
    public static final String LOCATION_CITY_NAME_KEY = "MMKV_LOCATION_CITY_NAME";
    public static final Object UPDATE_LOCATION_CITY_KEY = "UPDATE_LOCATION_CITY";
    public static final String LOCATION_LAT_KEY = "MMKV_LOCATION_LAT";
    public static final String LOCATION_LNG_KEY = "MMKV_LOCATION_LNG";
    public static final String TENCENT_CITY_ID_KEY = "TENCENTCITYID";
    public static final String SELECT_CITY_NAME_KEY = "MMKV_SELECT_CITY_NAME";
    public static final String SELECT_CITY_ID_KEY = "MMKV_SELECT_CITY_ID";
    public static final String EMPLOYMENT_SIGNUP_PAGE = "pages/exercise/singup/newsingup/index?type=3";
    public static String SEARCH_HISTORY_KEY = "SEARCH_HISTORY";

    public static final String S1_STATIC_BASE_URL = "http://s1.s.learnhub.example/";
    public static final String APP_DIALOG_PAGE = "pages/appDlg/index";
    public static final String BACKGROUND_GIF_URL = "https://api.jobsite.example/static/img/background.gif";

    public static final String JOB_UPLOAD_BASE_URL = "https://upload.jobsite.example/";
    public static final String ZKB_UPLOAD_BASE_URL = "http://uploadzkb.learnhub.example/";
    public static final String EXTRA_UPLOAD_BASE_URL = "https://upload.teachsite.example/";

    public static final String IS_RESUME_PERFECT_KEY = "MMKV_IS_RESUME_PERFECT";
    /**
     * Ends with the query parameter name, so a job id is appended directly to form a full link.
     */
    public static final String JOB_DETAIL_SHARE_URL = "https://qy.jobsite.example/share/jobPositionDetail.html?jobsId=";

    public static final String EVENT_JOB_COLLECT = "EVENT_JOB_COLLECT";
    public static final String TO_SELECT_COURSE_PROFILE_KEY = "TO_SELECT_COURSE_PROFILE";

    public static final int RELOGIN_CODE = 1005;

}
