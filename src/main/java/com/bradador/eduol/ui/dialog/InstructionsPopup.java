/*
 * Shows a full-screen instructions overlay, centered over a given view, with a transparent
 * backdrop and one button. Tapping the backdrop or the button closes the inner window. Every
 * close, whatever triggers it, reaches DismissListener.onDismiss2 when a listener was given.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradador.eduol.R;

public class InstructionsPopup extends PopupWindow {
    Context context;
    DismissListener listener;
    TextView noButton;
    RelativeLayout loadingLayout;
    PopupWindow popupWindow;

    public InstructionsPopup(final Context ctx, DismissListener listen){
        super(ctx);
        this.context = ctx;
        this.listener = listen;
        View view = View.inflate(context, R.layout.learning_instructions_ppw, null);
        popupWindow =  new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener may be null; the close then notifies no one.
                if(listener!=null){
                    listener.onDismiss2();
                }
            }
        });

        noButton = (TextView)view.findViewById(R.id.popgg_btn_No);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.main_loading_totallay);
        loadingLayout.setBackground(ctx.getResources().getDrawable(R.drawable.bg_transparent));
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A backdrop tap closes the window only while it is showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes the window without a showing check.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * An empty or null msg keeps the layout's own button text.
     */
    public void showMessage(View view,String msg) {
        if (!TextUtils.isEmpty(msg)) {
            noButton.setText(msg);
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Focus and touch flags set after showAtLocation take effect through update().
        popupWindow.update();
    }

    public interface DismissListener{
        public void onDismiss2();
    }
}
