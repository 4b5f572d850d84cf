/*
 * Full-screen popup showing a learning-instructions layout whose button text can be replaced each
 * time it is shown. Tapping the background layout or the button closes it, and a dismiss listener
 * calls the optional ViewClickListener on every dismissal.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradador.eduol.R;

public class ExplainPop extends PopupWindow{
    PopupWindow popupWindow;
    TextView popgg_btn_No;
    RelativeLayout totallay;
    Context context;
    ViewClickListener viewClickListener;

    public ExplainPop(Context context, ViewClickListener viewClickListener) {
        super(context);
        this.context=context;
        this.viewClickListener=viewClickListener;
        View inflate = View.inflate(context, R.layout.learning_instructions_ppw, null);
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
               // The listener is optional; a null one is skipped here and in the button handler.
               if(ExplainPop.this.viewClickListener!=null){
                   ExplainPop.this.viewClickListener.click();
               }
            }
        });
        popgg_btn_No = (TextView) inflate.findViewById(R.id.popgg_btn_No);
        //布局
        totallay = (RelativeLayout) inflate.findViewById(R.id.main_loading_totallay);
        totallay.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent));
        totallay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the root layout closes the popup, and the dismiss listener
                // then calls the callback.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popgg_btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call runs before the dismiss below, and the dismiss listener calls click()
                // again.
                if(ExplainPop.this.viewClickListener!=null){
                    ExplainPop.this.viewClickListener.click();
                }
                popupWindow.dismiss();

            }
        });

    }

    public void showAsDropDown(View parent, String message){
        // A null or empty message keeps the button's current text, from the layout or from an
        // earlier show.
        if(!TextUtils.isEmpty(message)){
            popgg_btn_No.setText(message);
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 使其聚焦
        popupWindow.setOutsideTouchable(true);
        // Set after showing; the update() below applies them to the window on screen.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public interface ViewClickListener{
        void click();
    }

}
