package com.bradador.eduol.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.data.LocalDataUtils;

/**
 * Login and installed-app checks of the job screens.
 */
public class CommonUtils {

    public static boolean isLogin() {
        return LocalDataUtils.getInstance().getAccount() != null;
    }

    /**
     * Like isLogin(), but a logged-out user is sent to the login screen.
     */
    public static boolean isLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginRegisterAct.class));
        return false;
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAvilible(context, "com.tencent.mm");
    }

    /**
     * Layout of one tag in a wrapping row: its own size, 10dp right and bottom gaps.
     */
    public static ViewGroup.MarginLayoutParams getTagViewMarginLayoutParams(Context context) {
        int gap = (int) (10 * context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, gap, gap);
        return params;
    }
}
