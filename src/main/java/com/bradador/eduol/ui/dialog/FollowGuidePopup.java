/*
 * Shows a full-screen popup whose text is the HTML passed to the constructor, with a close control
 * that dismisses it. The constructor builds a separate inner PopupWindow sized to the display and
 * keeps it in popupWindow. The showAsDropDown override shows that inner window centered, so the
 * window the user sees and closes is the inner one, not this object.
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

public class FollowGuidePopup extends PopupWindow {
    TextView closeButton;
    TextView contentView;
    Context context;
    String gzContext;
    PopupWindow popupWindow;

    public FollowGuidePopup(Context context, String gz_context) {
        super(context);
        this.context = context;
        this.gzContext = gz_context;
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View menuView = View.inflate(context, R.layout.challenge_gzpop, null);
        closeButton = (TextView) menuView.findViewById(R.id.challenge_gz_close);
        contentView = (TextView) menuView.findViewById(R.id.challenge_gz_context);
        // Prefixing an empty string turns a null argument into the text "null" rather than passing
        // null to Html.fromHtml.
        contentView.setText(Html.fromHtml("" + gz_context));
        closeButton.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 全屏大小的弹窗
        popupWindow = new PopupWindow(menuView, m.getDefaultDisplay().getWidth(), m.getDefaultDisplay().getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void showAsDropDown(View anchorView) {
        // The anchor only supplies the window to attach to; with CENTER gravity and zero offsets
        // the popup sits in the middle of that window wherever the anchor is.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // update() applies the outside-touch, focus and touch flags, which are set after the
        // window is already showing.
        popupWindow.update();
    }
}
