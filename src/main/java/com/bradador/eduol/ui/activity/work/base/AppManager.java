package com.bradador.eduol.ui.activity.work.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The job screens' activity stack. Their finish() comes here, which drops the screen from the
 * stack and then really finishes it (myFinish).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (activity instanceof BaseEmploymentActivity) {
            ((BaseEmploymentActivity<?>) activity).myFinish();
        } else if (activity instanceof RxBaseActivity) {
            ((RxBaseActivity) activity).myFinish();
        } else {
            activity.finish();
        }
    }
}
