/*
 * Shows an HTML-formatted text in a popup sized to the whole default display, with a close control
 * that dismisses it. The constructor builds the inner popupWindow, which holds the content and is
 * what every call acts on. showAsDropDown centres that window on the anchor's window and then
 * turns on focus and touch handling.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.util.ui.TouchDark;

public class ChallengegzPop extends PopupWindow {
    PopupWindow popupWindow;
    TextView challenge_gz_close;
    TextView challenge_gz_context;
    String gz_context;
    Context context;

    public ChallengegzPop(Context context, String gz_context) {
        super(context);
        this.context = context;
        this.gz_context = gz_context;
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View inflate = View.inflate(context, R.layout.challenge_gzpop, null);
        challenge_gz_close = inflate.findViewById(R.id.challenge_gz_close);
        challenge_gz_context = inflate.findViewById(R.id.challenge_gz_context);
        // Appending "" turns a null string into the text "null" before it reaches Html.fromHtml.
        challenge_gz_context.setText(Html.fromHtml(gz_context + ""));
        challenge_gz_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        challenge_gz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Width and height are read from the default display when the popup is built, so the popup
        // covers the full screen.
        popupWindow = new PopupWindow(inflate, systemService.getDefaultDisplay().getWidth(), systemService.getDefaultDisplay().getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示
     *
     * @param view 参考view
     */
    public void showAsDropDown(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // These flags are set after the window is shown, and the update() call below applies them
        // to the window already on screen.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
