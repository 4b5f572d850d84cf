package com.bradador.eduol.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.bradador.eduol.R;
import com.bradador.eduol.widget.pedant.SweetAlert.OptAnimationLoader;

/**
 * 动画工具类
 */
public class AnimationUtil {
    private static int screenHeight;
    private static int screenWidth;
    static int dialogHeight;


    /**
     * Activity在底端弹起动画
     *
     * @param act      Activity
     * @param view     View
     */
    public static void ActivityAnima(Activity act, View view, int windownum, int atype) {
        screenHeight = act.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = act.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // The slide starts params.height pixels (or the screen height when the window height is
        // match-parent or wrap-content) below its resting place and ends at 0, so the view
        // rises from the bottom over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, params.height > 0 ? params.height : screenHeight, 0);
        animation.setDuration(500);
        view.startAnimation(animation);
        // The window attributes are written back after the animation starts. The full width and
        // bottom gravity only take effect once they are set on the window.
        act.getWindow().setAttributes(params);
    }

    /**
     * 显示 弹窗的状态
     *
     * @param showView 最外层 View
     * @param context  Context
     */
    public static void OptAnimationShow(final View showView, Context context, int inId) {
        Animation alpha_in = OptAnimationLoader.loadAnimation(context, R.anim.modal_in);
        showView.startAnimation(alpha_in);
    }

    /**
     * Plays whatever animation resource the caller passes in. OptAnimationShow always plays
     * modal_in through OptAnimationLoader.
     */
    public static void antionmShow(final View showView, Context context, int inId) {
        Animation alpha_in = AnimationUtils.loadAnimation(context, inId);
        showView.startAnimation(alpha_in);
    }
}
