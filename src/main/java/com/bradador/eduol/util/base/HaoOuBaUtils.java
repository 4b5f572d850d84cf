package com.bradador.eduol.util.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.ShanYanLoginUtil;
import com.taltevan.base.net.RetrofitManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Helpers of the screens: the login check (a guest is sent to one-key login, and where that is
 * not available to the app's own login screen), rounding, sizes, dates and file download.
 */
public class HaoOuBaUtils {

    private static final String LOGIN_SCREEN = "com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct";
    private static long lastClickTime;

    /**
     * Fetches a file as it is.
     */
    interface FileApi {
        @GET
        retrofit2.Call<ResponseBody> download(@Url String url);
    }

    public static boolean isLogin() {
        return LocalDataUtils.getInstance().getAccount() != null;
    }

    /**
     * Whether a user is signed in; a guest is taken to the login first.
     */
    public static boolean isLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        shangYan(activity);
        return false;
    }

    /**
     * One-key login; when it fails or is not available, the login screen opens.
     */
    public static void shangYan(final Activity activity) {
        ShanYanLoginUtil.getInstance().shanYanLogin(activity, (isSuc, phoneNum) -> {
            if (isSuc) {
                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(activity, phoneNum);
            } else {
                activity.startActivity(new Intent().setClassName(activity, LOGIN_SCREEN));
            }
        });
    }

    /**
     * True for a second tap within a second of the last.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static boolean hasPremission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static float add(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b)))
                .setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float divide(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).divide(new BigDecimal(Float.toString(b)), scale, RoundingMode.HALF_UP)
                .floatValue();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Distance in km, one decimal, between two points given as longitude and latitude.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * 6378.137 * 10) / 10.0;
    }

    /**
     * "3/10": the current page stands out.
     */
    public static CharSequence setTextSpan(String label) {
        SpannableString span = new SpannableString(label);
        int slash = label.indexOf('/');
        span.setSpan(new RelativeSizeSpan(1.4f), 0, slash < 0 ? label.length() : slash, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A lesson's start time ("yyyy-MM-dd HH:mm:ss") as a date; now when it is no such time.
     */
    public static Date formatString(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    private static Calendar startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    public static boolean isToday(Date date) {
        long start = startOfToday().getTimeInMillis();
        return date.getTime() >= start && date.getTime() < start + 24 * 3600 * 1000L;
    }

    public static boolean isLessThanToday(Date date) {
        return date.getTime() < startOfToday().getTimeInMillis();
    }

    /**
     * "今天 HH:mm" for today, else "MM月dd日 HH:mm".
     */
    public static String getLiveTimeStr(String time) {
        Date date = formatString(time);
        return new SimpleDateFormat(isToday(date) ? "今天 HH:mm" : "MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "1" to "n".
     */
    public static List<String> getCountList(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        RetrofitManager.getRetrofit().create(FileApi.class).download(url).enqueue(callback);
    }
}
