/*
 * Dialog that shows a loading layout in a window sized in dp, converted to pixels with the screen
 * density. The shorter constructors pass a 180 x 180 default to the four-argument one; the
 * one-argument form also uses layout_dialog. setMessage and startProgressAnimation look up views
 * in whichever layout was set.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradador.eduol.R;

public class LoadingDialog extends Dialog {
    /**
     * Sizes are in dp, not pixels. The constructors multiply them by the display density.
     */
    private static int DEFAULT_WIDTH = 180;
    private static int DEFAULT_HEIGHT = 180;

    public LoadingDialog(Context context, int layout) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, layout);
    }

    /**
     * 获取屏幕密度
     */
    private float getDensity(Context context) {
        // The density is the dp-to-pixel factor, for example 2.0 when one dp spans two pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置提示文本
     *
     * @param message
     */
    public void setMessage(String message) {
        TextView tv = (TextView) findViewById(R.id.message);
        // A layout without a message view is accepted, and the text is dropped.
        if (tv != null) {
            tv.setText(message);
        }
    }


    /**
     * 开始帧动画
     */
    public void startProgressAnimation() {
        View img = findViewById(R.id.img_progress);
        // The layout must hold img_progress with an AnimationDrawable background. The null check
        // only covers a view that has no background.
        AnimationDrawable anim = (AnimationDrawable) img.getBackground();
        if (anim != null) {
            anim.start();
        }
    }

    public LoadingDialog(Context context) {
        this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, R.layout.layout_dialog);
    }

    public LoadingDialog(Context context, int width, int height, int layout) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        float ratio = this.getDensity(context);
        // The cast truncates: 180 dp at density 2.0 gives 360 px, and at density 1.5 gives 270 px.
        lp.width = (int) (ratio * width);
        lp.height = (int) (ratio * height);
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    public LoadingDialog(Context context, int width, int height, int layout, int gravity) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        float ratio = this.getDensity(context);
        lp.width = (int) (ratio * width);
        lp.height = (int) (ratio * height);
        // Same sizing as the four-argument constructor, but the caller chooses the gravity instead
        // of CENTER.
        lp.gravity = gravity;
        win.setAttributes(lp);
    }
}
