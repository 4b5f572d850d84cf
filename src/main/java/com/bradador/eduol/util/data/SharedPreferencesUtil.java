/*
 * Wraps Android SharedPreferences for small persisted values. The typed helpers all share the one
 * preference file named by SP_NAME and write with commit, which blocks until the value is saved.
 * Each typed getter supplies its own default. The generic helpers take the file name from the
 * caller, and the list pair stores a whole list as one JSON array string, using the file name also
 * as the key. The public constants are file names for those generic helpers.
 */
package com.bradador.eduol.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * SP 操作帮助类
 */
public class SharedPreferencesUtil {

    /**
     * Every typed helper uses this file, so the keys passed as ID share one namespace across all
     * of them.
     */
    private static String SP_NAME = "SP_NAME";//存放与登录，是否第一次登录等软件相关



    /**
     * 保存int值
     */
    public static void saveVideoTime(Context context, String ID, int Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit();
        editor.putInt(ID, Value);
        editor.commit();
    }

    /**
     * 获取put的int
     */
    public static int getVideoTime(Context context, String ID) {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE);
        // Returns 0 when nothing is stored under ID.
        return pref.getInt(ID, 0);
    }




    /**
     * 保存String值
     */
    public static void saveCityName(Context context, String ID, String Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit();
        editor.putString(ID, Value);
        editor.commit();
    }

    /**
     * 获取put的String
     */
    public static String getCityName(Context context, String ID) {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE);
        // Falls back to the fixed string "广东省" when ID has no value.
        return pref.getString(ID, "广东省");
    }




    /**
     * 保存int值
     */
    public static void saveCityID(Context context, String ID, int Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit();
        editor.putInt(ID, Value);
        editor.commit();
    }

    /**
     * 获取put的int
     */
    public static int getCityID(Context context, String ID) {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE);
        // Defaults to 20 when ID is unset.
        return pref.getInt(ID, 20);
    }

    /**
     * 保存boolean值
     */
    public static void saveBoolean(Context context, String ID, boolean Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit();
        editor.putBoolean(ID, Value);
        editor.commit();
    }

    /**
     * 获取put的bool
     */
    public static boolean getBoolean(Context context, String ID) {
        SharedPreferences pref = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE);
        // Defaults to true, so an unset flag reads as set.
        return pref.getBoolean(ID, true);

    }

    public static void savaString(Context mContext,String sharedPreferencesName, String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(
                sharedPreferencesName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context mContext,String sharedPreferencesName, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(
                sharedPreferencesName,
                Context.MODE_PRIVATE);
        // Returns an empty string when the key is absent.
        return pref.getString(key, "");
    }

    public static void removeString(Context mContext,String sharedPreferencesName, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(
                sharedPreferencesName,
                Context.MODE_PRIVATE);
        // commit writes synchronously, so the removal is saved before the call returns.
        pref.edit().remove(key).commit();
    }



    public static void saveStringList(Context mContext,String sharedPreferencesName, List<String> datas) {
        SharedPreferences sp = mContext.getSharedPreferences(
                sharedPreferencesName,
                Context.MODE_PRIVATE);
        JSONArray mJsonArray = new JSONArray();
        // datas must not be null; the for-each loop would throw.
        for (String data : datas) {
            mJsonArray.put(data);
        }
        SharedPreferences.Editor editor = sp.edit();
        // The list is stored under a key equal to the file name, so each file holds one list.
        // apply saves in the background, unlike the commit used by the other setters.
        editor.putString(sharedPreferencesName, mJsonArray.toString());//sharedPreferencesName:json名，List数据
        editor.apply();
    }

    public static List<String> getStringList(Context mContext,String sharedPreferencesName) {
        SharedPreferences sp = mContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        List<String> mList = new ArrayList<>();
        try {
            // An absent key parses as "[]", giving an empty list.
            JSONArray mJsonArray = new JSONArray(sp.getString(sharedPreferencesName, "[]"));
            int num = mJsonArray.length();
            for (int i = 0; i < num; i++) {
                mList.add(mJsonArray.getString(i));
            }
        } catch (Exception e) {
            // On a parse error the list keeps whatever was added before the failure, often
            // nothing, rather than returning null.
            e.printStackTrace();
        }
        return mList;
    }



    //直播间 课程相关的sharedPreferencesName
    public static String SP_LIVECOURSE_CHECK ="sp_liveCourse_check";
    public static String SP_LIVECOURSE_NAMELIST ="sp_liveCourse_nameList";
    public static String SP_LIVECOURSE_IDLIST ="sp_liveCourse_idList";

    //直播间 直播点（课次）相关的sharedPreferencesName
    public static String SP_LIVEROOM_CHECK ="sp_liveRoom_check";
    public static String SP_LIVEROOM_NAMELIST ="sp_liveRoom_nameList";
    public static String SP_LIVEROOM_IDLIST ="sp_liveRoom_idList";




    //回放间 回放课程（课次）相关的sharedPreferencesName
    public static String SP_PLAYBACKCOURSE_CHECK ="sp_playbackCourse_check";
    public static String SP_PLAYBACKCOURSE_IDLIST ="sp_playbackCourse_idList";
    //回放间 回放点（课次）相关的sharedPreferencesName
    public static String SP_PLAYBACKROOM_CHECK ="sp_playbackRoom_check";
    public static String SP_PLAYBACKROOM_IDLIST ="sp_playbackRoom_idList";

    //直播间引导相关的sharedPreferencesName
    public static String SP_LIVEROOM_GUIDE="sp_liveRoom_Guide";


}
