// Stand-in for Android-skin-support 4.x (skin.support, not served): SkinCompatManager.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import skin.support.observe.SkinObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current skin ("" = the default theme) and tells the open SkinCompatActivity windows when it changes.
 * There are no skin packages here: a skin named "night.skin" (or "night") swaps each resource a view was
 * inflated with for the app's same-named resource with the suffix "_night", where the app has one
 * (skin-support's built-in strategy); everything else keeps its default.
 */
public class SkinCompatManager {
    private static final String PREFS = "skin-support", KEY_SKIN_NAME = "skin-name";
    private static volatile SkinCompatManager sInstance;
    private final List<SkinObserver> observers = new ArrayList<>();
    private Context mAppContext;
    private String mCurSkinName = "";

    public static SkinCompatManager withoutActivity(Application application) {
        getInstance().init(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) sInstance = new SkinCompatManager();
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        if (mAppContext == null && context != null) mAppContext = context.getApplicationContext();
    }

    public String getCurSkinName() {
        return mCurSkinName;
    }

    /** Loads the skin the last loadSkin(name) saved. */
    public void loadSkin() {
        loadSkin(mAppContext == null ? "" : prefs().getString(KEY_SKIN_NAME, ""));
    }

    public void loadSkin(String skinName) {
        mCurSkinName = skinName == null ? "" : skinName;
        if (mAppContext != null) prefs().edit().putString(KEY_SKIN_NAME, mCurSkinName).apply();
        for (SkinObserver observer : new ArrayList<>(observers)) observer.updateSkin(this, null);
    }

    public void restoreDefaultTheme() {
        loadSkin("");
    }

    public void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    /** The resource the current skin gives for resId (see the class comment). */
    public int getTargetResId(Context context, int resId) {
        if (mCurSkinName.isEmpty()) return resId;
        String suffix = mCurSkinName.endsWith(".skin") ? mCurSkinName.substring(0, mCurSkinName.length() - 5) : mCurSkinName;
        Resources res = context.getResources();
        try {
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + suffix, res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
