/*
 * Collects app-wide constants on top of a shared base constants class: server page and image
 * addresses, event names, intent and storage keys, MIME types and storage folders. Most fields are
 * String or int values set from constant expressions. Under Java's rules, reading one of them does
 * not initialize this class, and its value is fixed into each class that reads it. The three
 * folder fields are not constants. They are computed during static initialization, which calls
 * BaseApplication and Environment, so reading any of them runs that code.
 */
package com.bradador.eduol.base;

import android.os.Environment;

import java.io.File;

/**
 * Subclassing the base class lets callers reach both sets of constants through this one name; a
 * field here with the same name as a base field hides it.
 */
public class AppConstants extends com.taltevan.base.common.AppConstants {
    /**
     * App签名指纹
     */
    public static final String SIGNATURE_FINGERPRINT = "78:C5:C5:48:42:08:22:66:23:FB:5D:DE:E4:48:96:33:CA:13:8B:B4";


    /**
     * deployment for all end URL
     */
    public static final String SITE_URL = "http://www.edu-site.example";

    /**
     * This address ends with a slash, so SHARE_IMAGE_URL adds a path with no leading slash.
     * SITE_URL has no trailing slash, so the paths joined to it start with one.
     */
    public static final String MOBILE_SITE_URL = "http://m.edu-site.example/";

    public static final String WECHAT_ARTICLE_URL = "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=YOUR_MID&idx=1&sn=YOUR_SN&scene=1&srcid=YOUR_SRCID#rd";

    public static final String PHONE_APP_NAME = "xkwphone";

    public static final String APP_KEY = "app";

    public static final String PURCHASE_GUIDE_URL = SITE_URL + "/apphtml/zxxz.html";

    public static final String STUDENT_INFO_URL = "https://tk.edu-site.example/m/archives/h5/StudentInfor.html";

    public static final String FREE_CHECK_URL = "https://tk.edu-site.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg";

    public static final String MEMO_URL = SITE_URL + "/m/app/memo.html";

    public static final String USER_AGREEMENT_URL = SITE_URL + "/apphtml/userxy.html";

    public static final String PRIVACY_POLICY_URL = SITE_URL + "/apphtml/yszc.html";

    /**
     * Ends with a question mark, so query parameters can be appended directly.
     */
    public static final String EXPORT_JSON_URL = "http://tk.edu-site.example//Export/json/ExportJsonNewNoLogin.do?";

    /**
     * Holds only a path and the query mark, with no scheme or host, so it is joined onto a base
     * address.
     */
    public static final String VERSION_CHECK_URL_SUFFIX = "/Export/json/VersionCheckNoLogin.do?";

    /**
     * theme images base url for all end
     */
    public static final String THEME_IMAGE_BASE_URL = "http://tk.edu-site.example//static/themes/base/images/app/";

    /**
     * image base url  <br/>
     */
    public static final String APP_IMAGE_BASE_URL = "http://img.edu-site.example/app/";
    /**
     * APP_IMAGE_BASE_URL is this address plus app/. Both end in a slash so file names join
     * directly. ProblemAdapter writes the same app/ path out in full instead of using these
     * fields.
     */
    public static final String IMAGE_BASE_URL = "http://img.edu-site.example/";

    /**
     * Resolves to MOBILE_SITE_URL followed by images/2.png, with a single slash between them.
     */
    public static final String SHARE_IMAGE_URL = MOBILE_SITE_URL + "images/2.png";

    /**
     * WeChat app id
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";



    /**
     * product key
     */
    public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";


    /**
     * default page size for list
     */
    public static final int DEFAULT_PAGE_SIZE = 15;

    /**
     * Every field named with the _EVENT suffix holds its own name without that suffix. Because
     * SELECT_COURSE_SUBJECT, SELECT_COURSE_SUBJECT_SHOW and SELECT_COURSE_SUBJECT_REFRESH share a
     * prefix, only exact string matching tells them apart.
     */
    public static final String NEXT_QUESTION_EVENT = "NEXT_QUESTION";

    public static final String GO_SPECIFY_QUESTION_EVENT = "GO_SPECIFY_QUESTION";

    public static final String GO_HOME_EVENT = "GO_HOME";

    public static final String WIFI_EVENT = "WIFI";

    public static final String RECOMMEND_EVENT = "RECOMMEND";

    /**
     * As a constant, its value is fixed into each class that reads it, so changing it means
     * rebuilding those classes as well.
     */
    public static final boolean IS_ENABLED = true;

    public static final String SELECT_COURSE_SUBJECT_SHOW_EVENT = "SELECT_COURSE_SUBJECT_SHOW";


    //EventBus
    public static final String REFRESH_MY_EVENT = "REFRESH_MY";
    public static final String REFRESH_XB_EVENT = "REFRESH_XB";
    public static final String SYNC_TESTBANK_EVENT = "SYNC_TESTBANK";

    public static final String CHANGE_NICK_NAME_EVENT = "CHANGE_NICK_NAME";

    public static final String DOWN_VIDEO_COMPLETED_EVENT = "DOWN_VIDEO_COMPLETED";

    public static final String IS_MESSAGE_TYPE_EVENT = "IS_MESSAGE_TYPE";

    public static final String IS_LOGIN_OUT_EVENT = "IS_LOGIN_OUT";

    public static final String SAVE_VIDEO_TIME_EVENT = "SAVE_VIDEO_TIME";

    public static final String SELECT_PERSONAL_EVENT = "SELECT_PERSONAL";

    public static final String SELECT_PERSONAL_ONE_EVENT = "SELECT_PERSONAL_ONE";

    public static final String SELECT_COUSER_ID_ZK_EVENT = "SELECT_COUSER_ID_ZK";

    public static final String SELECT_MY_COURSE_EVENT = "SELECT_MY_COURSE";

    public static final String SELECT_COURSE_SUBJECT_EVENT = "SELECT_COURSE_SUBJECT";

    public static final String SELECT_COURSE_SUBJECT_REFRESH_EVENT = "SELECT_COURSE_SUBJECT_REFRESH";

    public static final String SELECT_VIDEO_TOP_EVENT = "SELECT_VIDEO_TOP";

    public static final String TO_BUY_COURSE_EVENT = "TO_BUY_COURSE";

    public static final String TO_MY_COURSE_EVENT = "TO_MY_COURSE";

    public static final String SELECT_CITY_HOME_EVENT = "SELECT_CITY_HOME";

    public static final String FINISH_LOGIN_EVENT = "FINISH_LOGIN";

    public static final String REFRESH_MY_COURSE_EVENT = "REFRESH_MY_COURSE";


    /**
     * Intent Key -对象
     */
    public static final String INTENT_OBJECT_KEY = "intent_key_object";


    /**
     * testBank
     */
    public static final String ITEMS_KEY = "items";
    public static final String SEARCH_HISTORY_KEY = "search_history";

    public static final String IS_LOGIN_KEY = "ISlOGIN";
    public static final String TOKEN_KEY = "token";
    public static final String LOGIN_TYPE_PASSWORD_KEY = "LOGIN_TYPE_PASSWORD";


    /**
     * question
     */
    public static final String SHOW_TBS_KEY = "SHOWTBS";

    public static final String QUESTION_SHOW_STOP_TIME_KEY = "QUESTION_SHOW_STOP_TIME";

    public static final String EVENTBUS_TYPE_REFRESH_KEY = "EVENTBUS_TYPE_REFRESH";


    public static final String SEARCH_COURSE_HISTORY_KEY = "SEARCH_COURSE_HISTORY";

    public static final String SELECT_COURSE_KEY = "selectCourse";

    public static final String SUB_COURSE_KEY = "subCourse";


    /**
     * my course
     */
    public static final String MY_COURSE_ITEM_IDS_KEY = "MY_COURSE_ITEM_IDS";

    public static final String MY_COURSE_REBUY_POP_KEY = "MY_COURSE_REBUY_POP";

    public static final String MY_COURSE_REBUY_IDS_KEY = "MY_COURSE_REBUY_IDS";

    public static final String MY_COURSE_LIST_KEY = "MY_COURSE_LIST";

    public static final String MY_COURSE_TO_REBUY_KEY = "MY_COURSE_TO_REBUY";


    public static final String EMPTY_STRING = "";
    public static final int ONE_VALUE = 1;

    /**
     * Standard MIME type strings for PNG images and MP4 video.
     */
    public static final String PNG_MIME_TYPE = "image/png";

    public static final String MP4_MIME_TYPE = "video/mp4";
    /**
     * chapter video cache dir/章节视频 缓存保存的目录
     */
    public static final String CHAPTER_VIDEO_CACHE_DIR = filesDirPath() + File.separator + "ChapterVideoCache/";
    /**
     * These paths are computed when the class is first loaded. BaseApplication.getInstance() must
     * already be set by then, or loading any field of this class fails. When
     * getExternalFilesDir(null) returns null, the app's internal files directory is used instead.
     * The leading dot keeps this folder out of ordinary file
     * listings, which the folder above does not do.
     */
    public static final String HIDDEN_CHAPTER_VIDEO_CACHE_DIR = filesDirPath() + File.separator + ".ChapterVideoCache/";

    /**
     * Unlike the two cache folders, this one is under the shared external storage root from
     * Environment rather than the app's files directory. It ends with a slash so file names append
     * directly.
     */
    public static final String COURSE_VIDEO_PPT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CourseVideoPPT/";

    /**
     * Called twice during static initialization, once for each cache folder. The returned path has
     * no trailing separator, which is why both callers add File.separator before the folder name.
     */
    private static String filesDirPath() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

}
