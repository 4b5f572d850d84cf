package com.bradador.eduol.util.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.CheckCommentRsBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.AppAD;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.entity.testbank.SaveProblem;
import com.bradador.eduol.entity.testbank.Topic;
import com.bradador.eduol.entity.testbank.WrongOrColltion;
import com.bradador.eduol.entity.UpdateBean;
import com.bradador.eduol.network.LoginApi;
import com.bradador.eduol.network.MainApi;
import com.bradador.eduol.network.TestBankApi;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.network.VideoApi;
import com.bradador.eduol.network.ViewRefreshCallback;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.taltevan.base.common.AppConstants;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

/**
 * The app's shared helpers: the server calls that screens make without a presenter (each hands
 * its reply to the caller's callback), the course and account in use, reading the server's
 * {"S", "msg", "V"} replies, dates, sizes and the login prompt.
 */
public class EduolGetUtil {

    private static final String LOGIN_SCREEN = "com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct";
    private static final String BUY_SCREEN = "com.bradador.eduol.ui.activity.home.SureBuyCourseAct";
    private static Dialog promptsDialog;

    private static <T> Flowable<T> answer(Flowable<com.taltevan.base.net.ApiResponse<T>> call) {
        return call.compose(RxHelper.<T>defaultTransformer());
    }

    @SuppressWarnings("unchecked")
    private static Flowable<String> rawAnswer(Flowable<String> call) {
        return call.compose(RxHelper.errorTransformer());
    }

    private static MainApi mainApi() {
        return RetrofitManager.getRetrofit().create(MainApi.class);
    }

    private static UserApi userApi() {
        return RetrofitManager.getRetrofit().create(UserApi.class);
    }

    private static TestBankApi testBankApi() {
        return RetrofitManager.getRetrofit().create(TestBankApi.class);
    }

    private static VideoApi videoApi() {
        return RetrofitManager.getRetrofit().create(VideoApi.class);
    }

    private static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return map;
    }

    // ---- courses and account ----

    /**
     * Loads the certificates offered, keeps them as the home course list and tells the course
     * screens ("SELECT_PERSONAL_ONE").
     */
    public void GetCouseList(Context context) {
        answer(mainApi().getCourseList(new HashMap<>())).subscribe(new ResponseCallback<List<Course>>() {
            @Override
            protected void onSuccess(List<Course> data) {
                LocalDataUtils.getInstance().setCouseList(data);
                EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL_ONE"));
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL_ONE"));
            }
        });
    }

    /**
     * The id of the chosen course, or null when none is chosen.
     */
    public static Integer getCourseIdForApplication() {
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        return course == null ? null : course.getId();
    }

    public static boolean CourseIdIsOk(Integer courseId) {
        return courseId != null && courseId > 0;
    }

    public static boolean CourseIdIsOk(String courseId) {
        try {
            return courseId != null && Integer.parseInt(courseId.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The short name of the chosen course, "xlliss" when there is none.
     */
    public static String getShrotName() {
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        return course != null && course.getShortName() != null ? course.getShortName() : "xlliss";
    }

    /**
     * Signs the stored account in again and keeps the fresh user; the callback is told when that
     * has succeeded. Nothing happens without a stored account.
     */
    public static void userLogin(Activity activity, final ViewRefreshCallback callback) {
        User user = LocalDataUtils.getInstance().getAccount();
        if (user == null || !isNetWorkConnected(activity)) {
            return;
        }
        RetrofitManager.getRetrofit().create(LoginApi.class)
                .getUserDetail(params("account", user.getAccount(), "password", user.getPassword(), "appflag", "Android_xkw"))
                .compose(RxHelper.<User>transformerWithCode(1000))
                .subscribe(new ResponseCallback<User>() {
                    @Override
                    protected void onSuccess(User data) {
                        LocalDataUtils.getInstance().setAccount(data);
                        if (callback != null) {
                            callback.RefreshView();
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                    }
                });
    }

    /**
     * Password rule of the account screens: 6 to 16 characters.
     */
    public static boolean checkPwd(Activity activity, String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            android.widget.Toast.makeText(activity, "密码为6-16位", android.widget.Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The prompt shown when a lesson needs login or purchase; its button opens the login screen.
     */
    public static Dialog getCustomPromptsDalog(final Activity activity) {
        if (promptsDialog == null || promptsDialog.getOwnerActivity() != activity) {
            promptsDialog = new AlertDialog.Builder(activity)
                    .setMessage("登录并购买课程后即可学习")
                    .setPositiveButton("去登录", (dialog, which) ->
                            activity.startActivity(new Intent().setClassName(activity, LOGIN_SCREEN)))
                    .setNegativeButton("取消", null)
                    .create();
            promptsDialog.setOwnerActivity(activity);
            promptsDialog.setOnDismissListener(d -> {
                if (promptsDialog == d) {
                    promptsDialog = null;
                }
            });
        }
        return promptsDialog;
    }

    public static void Toastpop(Activity activity, String message) {
        AlertDialog dialog = (AlertDialog) getCustomPromptsDalog(activity);
        dialog.setMessage(message == null || message.isEmpty() ? "登录并购买课程后即可学习" : message);
        dialog.show();
    }

    /**
     * A lesson of a course not bought: the purchase prompt.
     */
    public static void GetBug(Activity activity) {
        Toastpop(activity, "购买课程后即可观看");
    }

    /**
     * Opens the purchase of a course; without a login the login prompt comes first.
     */
    public static void ToPayForDetail(Activity activity, HomeVideoBean item) {
        if (LocalDataUtils.getInstance().getAccount() == null) {
            Toastpop(activity, "");
            return;
        }
        activity.startActivity(new Intent().setClassName(activity, BUY_SCREEN).putExtra("selItem", item));
    }

    // ---- server calls of the screens ----

    public static void GetImg(Activity activity, ResponseCallback<List<AppAD>> callback, boolean isZk) {
        answer(mainApi().getAppAds(params("courseId", getCourseIdForApplication(), "isZk", isZk))).subscribe(callback);
    }

    public static void SelectCity(ResponseCallback<String> callback) {
        rawAnswer(mainApi().getProvinces(new HashMap<>())).subscribe(callback);
    }

    public static void SelectCity(Map<String, String> map, ResponseCallback<String> callback) {
        rawAnswer(mainApi().getProvinceByName(map)).subscribe(callback);
    }

    public static void checkUpdate(String url, ResponseCallback<UpdateBean> callback) {
        answer(testBankApi().checkUpdate(url)).subscribe(callback);
    }

    /**
     * Adds the question to the user's collection, or removes it; the reply's V.state is 1 when
     * collected.
     */
    public static void Collection(Activity activity, QuestionLib question, int subcourseId, int paperId,
                                  ResponseCallback<String> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "questionLibId", question.getId(),
                "subcourseId", subcourseId, "paperId", paperId, "courseId", getCourseIdForApplication());
        rawAnswer(userApi().collectQuestion(map)).subscribe(callback);
    }

    public static void GetCollectionList(Context context, Integer courseId, int subcourseId, Integer chapterId,
                                         Integer paperId, ResponseCallback<List<WrongOrColltion>> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "courseId", courseId,
                "subcourseId", subcourseId, "chapterId", chapterId, "paperId", paperId);
        answer(userApi().getCollectionQuestions(map)).subscribe(callback);
    }

    public static void SavaDaysChall(Activity activity, int subcourseId, int dayId, int challId, String questionIds,
                                     String score, boolean isDaily, List<SaveProblem> problems,
                                     ResponseCallback<String> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "subcourseId", subcourseId,
                "dayId", dayId, "challId", challId, "questionIds", questionIds, "score", score, "isDaily", isDaily,
                "answers", new Gson().toJson(problems));
        rawAnswer(testBankApi().saveDailyPractice(map)).subscribe(callback);
    }

    public static void PostReleaseRelpy(Activity activity, String socialType, Integer courseId, Integer chapterId,
                                        String content, Integer userId, Integer questionLibId,
                                        ResponseCallback<List<Topic>> callback) {
        Map<String, String> map = params("socialType", socialType, "courseId", courseId, "chapterId", chapterId,
                "content", content, "userId", userId, "questionLibId", questionLibId);
        answer(testBankApi().addTopic(map)).subscribe(callback);
    }

    public static void PostRelpy(Activity activity, String socialType, int topicId, String content, int replyUserId,
                                 ResponseCallback<Topic> callback) {
        Map<String, String> map = params("socialType", socialType, "topicId", topicId, "content", content,
                "replyUserId", replyUserId, "userId", LocalDataUtils.getInstance().getUserId());
        answer(testBankApi().replyTopic(map)).subscribe(callback);
    }

    public static void PostCourseComtNew(Activity activity, int courseId, String content, int itemId, String orderId,
                                         int score, ResponseCallback<Object> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "courseId", courseId,
                "content", content, "itemId", itemId, "orderId", orderId, "score", score);
        answer(videoApi().addCourseComment(map)).subscribe(callback);
    }

    /**
     * A comment on a course, or with a comment id a reply to that comment (0: a new one).
     */
    public static void PostCourseComt(Activity activity, int courseId, String content, Integer commentId,
                                      ResponseCallback<Object> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "courseId", courseId,
                "content", content, "pid", commentId);
        answer(videoApi().addCourseComment(map)).subscribe(callback);
    }

    public static void checkComment(Activity activity, int itemId, ResponseCallback<CheckCommentRsBean.VBean> callback) {
        answer(videoApi().checkComment(params("userId", LocalDataUtils.getInstance().getUserId(), "itemId", itemId)))
                .subscribe(callback);
    }

    /**
     * Saves a finished exercise (model 1 or 2 a chapter, 3 a paper) with the user's answers; the
     * reply is the report as text.
     */
    public static void SavaUserPapger(Activity activity, int model, Integer subcourseId, Integer chapterId,
                                      Integer paperId, String questionIds, String seconds, boolean isFinish,
                                      List<SaveProblem> problems, ResponseCallback<String> callback) {
        Map<String, String> map = params("userId", LocalDataUtils.getInstance().getUserId(), "model", model,
                "subcourseId", subcourseId, "chapterId", chapterId, "paperId", paperId, "questionIds", questionIds,
                "seconds", seconds, "isFinish", isFinish, "answers", new Gson().toJson(problems));
        rawAnswer(testBankApi().saveUserPaper(map)).subscribe(callback);
    }

    /**
     * Books a live lesson with the user's study coins.
     */
    public static void PostLive(Activity activity, Integer videoTeachId, int xkwMoney, Integer userId,
                                ResponseCallback<Object> callback) {
        answer(videoApi().reserveVideoTeach(params("videoTeachId", videoTeachId, "xkwMoney", xkwMoney, "userId", userId)))
                .subscribe(callback);
    }

    /**
     * The address of a live room (or its replay) for the viewer; the lesson is the room's.
     */
    public static void LookLive(Activity activity, String roomId, String viewer, String role, int type,
                                ResponseCallback<String> callback) {
        LookLive(activity, roomId, roomId, viewer, role, type, callback);
    }

    /**
     * The address of a live room (or its replay) for the viewer.
     */
    public static void LookLive(Activity activity, String roomId, String liveId, String viewer, String role, int type,
                                ResponseCallback<String> callback) {
        Map<String, String> map = params("roomId", roomId, "liveId", liveId, "viewer", viewer, "role", role, "type", type);
        answer(videoApi().getLiveUrl(map)).subscribe(callback);
    }

    /**
     * Reports how far a lesson was watched; the answer is not needed.
     */
    public static void SetVideoRecord(Activity activity, int seconds, Integer videoId, Integer userId, int courseId,
                                      int itemId, Integer subcourseId, String materiaProper, String learnTime) {
        Map<String, String> map = params("seconds", seconds, "videoId", videoId, "userId", userId, "courseId", courseId,
                "itemId", itemId, "subcourseId", subcourseId, "materiaProper", materiaProper, "learnTime", learnTime);
        answer(userApi().saveVideoRecord(map)).subscribe(new ResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
            }
        });
    }

    /**
     * A question with a cancel and a confirm button, each with its own listener.
     */
    public static SweetAlertDialog EduAlertDialog(Activity activity, String content, String cancelText, String confirmText,
                                                  SweetAlertDialog.OnSweetClickListener cancelListener,
                                                  SweetAlertDialog.OnSweetClickListener confirmListener) {
        return new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setContentText(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setCancelClickListener(cancelListener)
                .setConfirmClickListener(confirmListener);
    }

    /**
     * Shares a web page: its link, title, text and picture.
     */
    public static void ShareActionforlink(SHARE_MEDIA platform, Activity activity, UMImage image, String url, String title,
                                          String content, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * Shares a video: its link, title, text and picture.
     */
    public static void ShareActionforvideo(SHARE_MEDIA platform, Activity activity, UMImage image, String url, String title,
                                           String content, UMShareListener listener) {
        UMVideo video = new UMVideo(url);
        video.setTitle(title);
        video.setDescription(content);
        video.setThumb(image);
        new ShareAction(activity).setPlatform(platform).withMedia(video).setCallback(listener).share();
    }

    /**
     * Lets the user pick WeChat, Moments or QQ and shares the app's site with the text.
     */
    public static void ShareDialog(final Activity activity, final UMShareListener listener, final String content) {
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"微信好友", "朋友圈", "QQ"}, (dialog, which) ->
                        ShareActionforlink(platforms[which], activity, null, AppConstants.WEBSITE_URL, content, content, listener))
                .show();
    }

    /**
     * Shares the app's site with the text to WeChat.
     */
    public static void ShareDialogWX(Activity activity, UMShareListener listener, String content) {
        ShareActionforlink(SHARE_MEDIA.WEIXIN, activity, null, AppConstants.WEBSITE_URL, content, content, listener);
    }

    // ---- the server's replies as text: {"S": code, "msg": text, "V": value} ----

    /**
     * The reply's code, -1 when it is no reply.
     */
    public static int ReJsonStr(String json) {
        try {
            return new JSONObject(json).getInt("S");
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The reply's value as text, "" when it has none.
     */
    public static String ReJsonVtr(String json) {
        try {
            return new JSONObject(json).optString("V", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * One member of the reply's value as text, "" when missing.
     */
    public static String ReJsonVstr(String json, String key) {
        try {
            return new JSONObject(json).getJSONObject("V").optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String ReJsonObjectstr(String json, String key) {
        return ReJsonVstr(json, key);
    }

    public static String ReJsonListstr(String json, String key) {
        return ReJsonVstr(json, key);
    }

    /**
     * A top-level member of a reply as text, "" when missing.
     */
    public static String GetJsonStr(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    // ---- text, numbers and dates ----

    public static String DataForString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Correct answers as a whole percentage of those done, e.g. "75%".
     */
    public static String Probability(int did, int correct) {
        return (did == 0 ? 0 : Math.round(correct * 100f / did)) + "%";
    }

    /**
     * The level of an exam score: 1 under 60, 2 under 70, 3 under 80, 4 under 90, else 5.
     */
    public static int EvaluationLevel(Integer score) {
        int s = score == null ? 0 : score;
        return s < 60 ? 1 : s < 70 ? 2 : s < 80 ? 3 : s < 90 ? 4 : 5;
    }

    /**
     * Why a download stopped: 1 the link failed, 2 no space, 3 not on Wi-Fi, 4 given up, 5 no
     * network, -1 anything else.
     */
    public static int DownloadError(Throwable error) {
        if (error instanceof FileDownloadHttpException) {
            return 1;
        } else if (error instanceof FileDownloadOutOfSpaceException) {
            return 2;
        } else if (error instanceof FileDownloadNetworkPolicyException) {
            return 3;
        } else if (error instanceof FileDownloadGiveUpRetryException) {
            return 4;
        } else if (error instanceof IOException) {
            return 5;
        }
        return -1;
    }

    public static String randomChars(int length) {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        builder.append(1 + random.nextInt(9));
        while (builder.length() < length) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String secToTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getTimeStampToMd5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(System.currentTimeMillis()).getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(time);
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") in the given pattern; the text itself when it is no
     * such time.
     */
    public static String convertDateFormat(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parse(time));
        } catch (Exception e) {
            return time == null ? "" : time;
        }
    }

    public static String stringformat(String time, String pattern) {
        return convertDateFormat(time, pattern);
    }

    /**
     * A server time without its seconds, "yyyy-MM-dd HH:mm".
     */
    public static String TimeFormat(String time) {
        return convertDateFormat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A day's date, "yyyy-MM-dd".
     */
    public static String TimeFormatForDay(String time) {
        return convertDateFormat(time, "yyyy-MM-dd");
    }

    /**
     * A lesson's time: with its date "MM-dd HH:mm", else "HH:mm".
     */
    public static String formatstring(String time, boolean withDate) {
        return convertDateFormat(time, withDate ? "MM-dd HH:mm" : "HH:mm");
    }

    /**
     * Seconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStampToStr(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Whole days from the first date to the second.
     */
    public static int daysBetween(String from, String to) throws ParseException {
        return (int) TimeUnit.MILLISECONDS.toDays(parse(to).getTime() - parse(from).getTime());
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Today and the days before it, n dates "yyyy-MM-dd", newest first.
     */
    public static List<String> getNearDate(int days) {
        List<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < days; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return dates;
    }

    /**
     * The learning chart's data: for each date its correct rate and its hours (0 when none),
     * under "dateList", "crList" (Float) and "timeList" (Float).
     */
    public static JSONObject formatRecordData(List<String> dates, Map<String, Integer> correctRates,
                                              Map<String, Integer> times) {
        List<Float> crList = new ArrayList<>();
        List<Float> timeList = new ArrayList<>();
        for (String date : dates) {
            Integer rate = correctRates.get(date);
            Integer time = times.get(date);
            crList.add(rate == null ? 0f : rate);
            timeList.add(time == null ? 0f : Math.round(time / 360f) / 10f);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("dateList", dates);
            data.put("crList", crList);
            data.put("timeList", timeList);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    /**
     * Colours and sizes the view's own text from start to the end of text, the part of it that
     * the view's text begins with; the rest of the view's text stays as it is.
     */
    public static void SetSpann(Activity activity, TextView view, int start, String text, int colorRes, int sizeDp) {
        SpannableString span = new SpannableString(view.getText());
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(colorRes)), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    // ---- device ----

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A value of the manifest's meta-data, "" when missing.
     */
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getWindowsHeigh(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * A request to login/{method} with the given values (BindPhoneVCodeAct asks for an SMS code
     * this way); the answer's text goes to the callback.
     */
    public static void RegistMethods(String method, Map<String, ?> values, ResponseCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        answer(RetrofitManager.getRetrofit().create(LoginApi.class).postMethod("login/" + method, map)).subscribe(callback);
    }
}
