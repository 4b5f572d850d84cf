package app.base.common.settings.display;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltevan.base.common.BaseApplication;

/**
 * Reading settings of the question screens: night mode, the day skin to go back to, the text size
 * ("TextSize") and the font scale ("TStype", label "TSize"). Setters chain and are saved by commit().
 */
public class DisplayPrefs {

    private static final String FILE = "display_prefs";
    private static final String NIGHT_MODE = "NightMode";
    private static final String DAY_SKIN = "DaySkinName";
    private static DisplayPrefs instance;

    private SharedPreferences.Editor editor;

    public static synchronized DisplayPrefs getInstance() {
        if (instance == null) {
            instance = new DisplayPrefs();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    public boolean isNightMode() {
        return prefs().getBoolean(NIGHT_MODE, false);
    }

    /**
     * The question pages hide or show their answer colours by the same night flag.
     */
    public boolean isNightSkin() {
        return isNightMode();
    }

    public DisplayPrefs setNightMode(boolean night) {
        edit().putBoolean(NIGHT_MODE, night);
        return this;
    }

    /**
     * The skin that was on before night mode; SettingsPopup and TextSetupPopupWindow both keep it here.
     */
    public DisplayPrefs setSkinName(String skinName) {
        return setDaySkinName(skinName);
    }

    public DisplayPrefs setDaySkinName(String skinName) {
        edit().putString(DAY_SKIN, skinName);
        return this;
    }

    public String getDaySkinName() {
        return prefs().getString(DAY_SKIN, "");
    }

    public void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    /**
     * Question text size in sp as TextSetupPopupWindow stores it: 15, 18 or 20.
     */
    public static int getTextSize() {
        return prefs().getInt("TextSize", 15);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static float getFloat(String key) {
        return prefs().getFloat(key, 1.0f);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).commit();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }
}
