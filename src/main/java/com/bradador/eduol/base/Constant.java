/*
 * Holds app-wide constant values: server and page URLs, EventBus event type strings,
 * SharedPreferences and intent keys, upload MIME types, a paging size, a request code and local
 * storage paths. Because it extends BaseConstant, callers can reach the inherited constants
 * through this class too. The event strings are shared as plain text between sender and receiver,
 * as when BaseWebViewClient posts EVENT_TYPE_REFRESH after opening a WeChat link. The literal
 * String and int fields are compile-time constants, so their values are copied into the code that
 * uses them and changing one needs that code rebuilt.
 */
package com.bradador.eduol.base;

import android.os.Environment;

import com.taltevan.base.common.BaseConstant;

public class Constant extends BaseConstant {
    public final static String EDU_CHANGE_LIST = "" +
            "";


    /**
     * A full address ending in '?', so query parameters are appended straight after it.
     */
    public final static String EDU_EXPORT_NEW_JSON = "http://tk.eduapp.example//Export/json/ExportJsonNewNoLogin.do?";
    /**
     * Only a path, with no host; a base address has to be put in front of it before use, and it
     * too ends in '?' for appended parameters.
     */
    public final static String EDU_VERSION_CHECK = "/Export/json/VersionCheckNoLogin.do?"; //版本检查接口
    public final static String APPOINTMENTSTR = "WECHAT_APP_ID_PLACEHOLDER"; //微信appid
    public final static String APP_SIGN = "78:C5:C5:48:42:08:22:66:23:FB:5D:DE:E4:48:96:33:CA:13:8B:B4";
    public final static String URL_USER_AGREEMENT = "http://www.eduapp.example/apphtml/userxy.html"; // 用户协议
    public final static String URL_USER_PRIVACY = "http://www.eduapp.example/apphtml/xkwyszc.html"; // 用户隐私
    public final static String URL_USER_DELETE_NOTICE = "http://www.eduapp.example/apphtml/zxxz.html"; // 用注销协议
    public final static String URL_MINE_STUDENT_INFOR = "https://tk.eduapp.example/m/archives/h5/StudentInfor.html"; // 我的 - 个人信息  - 学员档案
    public final static String XKWPHONE = "xkwphone";
    public final static String XKWPHONES = "app";
    /**
     * These base addresses end in '/', so a relative file name is appended directly.
     */
    public final static String URL_HTML = "http://img.eduapp.example/app/";
    public final static String URL_IMG = "http://tk.eduapp.example//static/themes/base/images/app/";
    public final static String URL_IMGS = "http://m.eduapp.example/";
    public final static String URL_ITEM_IMGS = "http://img.eduapp.example/";
    /**
     * Unlike the prefixes above, this one has no trailing slash, so a path joined to it must start
     * with '/'.
     */
    public final static String URL_FITST = "http://www.eduapp.example";
    public final static String URL_COURSE_AD_IMG = "http://m.eduapp.example/images/2.png";
    public final static String URL_COURSE_AD = "https://tk.eduapp.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg";
    public final static String TENCENTCITYID = "TENCENT_MAP_KEY_PLACEHOLDER"; //腾讯的cityid, 自适应城市
    public final static String URL_ABOUT = "http://mp.weixin.qq.com/s?__biz=MjM5MTQ3NTc5Mw==&mid=402503799&idx=1&sn=bba9268514f26257259fc7b4a387294c&scene=1&srcid=0816cuHs1hYhmkrHowf8kXFx#rd";
    public final static String URL_EXPLAIN = "http://www.eduapp.example/m/app/memo.html";
    public final static String EVENT_TYPE_REFRESH = "EVENTBUS_TYPE_REFRESH";
    public final static String EVENT_SELECT_COURSE = "selectCourse";

    /**
     * Event values must stay distinct: if receivers tell events apart by this text, two fields
     * sharing a value could not be told apart.
     */
    public final static String SELECT_COUSER_ID_ZK = "SELECT_COUSER_ID_ZK";
    public final static String SELECT_PERSONAL = "SELECT_PERSONAL";
    public final static String SELECT_COUSER_ONE = "SELECT_PERSONAL_ONE";
    public final static String SELECT_CITY_HOME = "SELECT_CITY_HOME";
    public final static String EVENT_SELECT_COURSE_SUBJECT = "SELECT_COURSE_SUBJECT";
    public final static String EVENT_SELECT_COURSE_SUBJECT_SHOW = "SELECT_COURSE_SUBJECT_SHOW";
    public final static String EVENT_CHANGE_NICK_NAME = "CHANGE_NICK_NAME";
    public final static String EVENT_GO_HOME = "GO_HOME";
    public final static String EVENT_REFRESH_MY = "REFRESH_MY";
    public final static String EVENT_SELECT_MY_COURSE = "SELECT_MY_COURSE";
    public final static String EVENT_REFRESH_MY_COURSE = "REFRESH_MY_COURSE";
    public final static String EVENT_MY_COURSE_LIST = "MY_COURSE_LIST";
    /**
     * The value is FINISH_LOGIN rather than the field name, so code comparing raw strings must use
     * that text.
     */
    public final static String EVENT_LOGIN_OUT = "FINISH_LOGIN";
    public final static String EVENT_IS_LOGIN = "ISlOGIN";
    public final static String EVENT_TO_BUY_COURSE = "TO_BUY_COURSE";
    public final static String EVENT_TO_MY_COURSE = "TO_MY_COURSE";
    public final static String EVENT_MY_COURSE_ITEM_IDS = "MY_COURSE_ITEM_IDS";
    public final static String EVENT_MY_COURSE_REBUY_IDS = "MY_COURSE_REBUY_IDS";
    public final static String EVENT_MY_COURSE_REBUY_POP = "MY_COURSE_REBUY_POP";

    public final static String EVENT_MY_COURSE_TO_REBUY = "MY_COURSE_TO_REBUY";
    public final static String EVENT_DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";
    public final static String EVENT_SHOWTBS = "SHOWTBS";
    public final static String INTNET_KEY_OBJECT = "intent_key_object";
    public final static String EVENT_SELECT_VIDEO_TOP = "SELECT_VIDEO_TOP";
    public static final String EVENT_TESTBANK_NEXT_QUESTION = "NEXT_QUESTION";//下一题
    public static final String EVENT_TESTBANK_GO_SPECIFY_QUESTION = "GO_SPECIFY_QUESTION";//前往列表中的指定题目进行操作
    public static final String EVENT_SELECT_COURSE_SUBJECT_REFRESH = "SELECT_COURSE_SUBJECT_REFRESH";

    public static final String EVENT_SYNC_TESTBANK = "SYNC_TESTBANK";//同步线上题库

    public final static String INTENT_SUBCOURSE = "subCourse";
    public final static String SAVE_VIDEO_TIME = "SAVE_VIDEO_TIME";// 保存播放的时间
    public final static String SP_DOWNLOAD_WIFI = "WIFI"; //是否wifi可下载
    public final static String SP_ITEM_IDS = "items"; //课程ids
    public final static String SP_SEARCH_HISTORY = "search_history"; //历史搜索
    public final static String SP_SEARCH_COURSE_HISTORY = "SEARCH_COURSE_HISTORY"; //购买课程历史搜索
    public final static String SP_LOGIN_TYPE_PASSWORD = "LOGIN_TYPE_PASSWORD"; //当前是密码登录
    public final static String SP_QUESTION_SHOW_STOP_TIME = "QUESTION_SHOW_STOP_TIME"; //章节练习试题解析显示 因为停留时间过短则默认为不显示

    /**
     * A compile-time true, so branches testing it are fixed when the app is built.
     */
    public final static boolean IS_SHANYAN_ENABLE = true; //true 初始化  false 不初始化
    public static final String UPLOAD_FILE_IMAGE = "image/png";
    public static final String UPLOAD_FILE_VIDEO = "video/mp4";
    /**
     * With 15 per page, 40 courses fill three pages: 15, 15 and a last page of 10.
     */
    public static final int PAGE_SIZE = 15; //课程每页多少条

    public static final String TOKEN = "token";

    /***请求码***/
    public static final int START_ACTIVITY_FOR_RESULT = 1;

    /**
     * The same folders as AppConstants' two cache paths. The two differ only by the leading dot.
     */
    public final static String PATH_VIDEO_CACHE_ONE = AppConstants.CHAPTER_VIDEO_CACHE_DIR; // 本地视频缓存路径
    public final static String PATH_VIDEO_CACHE_TWO = AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR; // 本地视频缓存路径
    /**
     * Computed once, when Constant is first loaded, from the external storage root; it ends in '/'
     * so document file names are appended directly.
     */
    public final static String PATH_COURSE_PPT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CourseVideoPPT/";// 本地文档打开路径
}
