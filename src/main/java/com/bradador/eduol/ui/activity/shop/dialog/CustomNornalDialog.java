/*
 * Shows a dialog with one message and two text buttons in the app's share-dialog theme. The
 * constructor sets the layout and looks up the views at once, so any setter can be called right
 * after construction. Callers fill in the texts and attach click listeners. A click does not close
 * the dialog unless the listener itself calls dismiss().
 */
package com.bradador.eduol.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;

public class CustomNornalDialog extends Dialog {

    private TextView mDialogContentTv;
    private TextView mDialogLeftBtn;
    private TextView mDialogRightBtn;
    private LinearLayout mDialogBtnLayout;
    private Context mContext;


    public CustomNornalDialog(Context context) {
        super(context, R.style.custom_share_dialog_theme);
        // The layout must be set before initView, because findViewById only finds views in content
        // that is already set; in the other order every view field would be null.
        setContentView(R.layout.view_custom_normal_dialog);
        mContext = context;
        initView();
    }

    private void initView() {
        mDialogContentTv = findViewById(R.id.custom_dialog_content);
        mDialogLeftBtn = findViewById(R.id.custom_dialog_left_btn);
        mDialogRightBtn = findViewById(R.id.custom_dialog_right_btn);
        mDialogBtnLayout = findViewById(R.id.custom_dialog_btn_layout);
    }

    public void setContentText(String content){
        mDialogContentTv.setText(content);
    }

    public void setLeftButtonClickListener(View.OnClickListener leftButtonClickListener){
        mDialogLeftBtn.setOnClickListener(leftButtonClickListener);
    }

    public void setLeftButtonText(String leftBtnTxt) {
        mDialogLeftBtn.setText(leftBtnTxt);
    }

    public void setRightButtonClickListener(View.OnClickListener rightButtonClickListener){
        mDialogRightBtn.setOnClickListener(rightButtonClickListener);
    }

    public void setRightButtonText(String rightBtnTxt) {
        mDialogRightBtn.setText(rightBtnTxt);
    }



}
