/*
 * Shows a bottom popup that lists strings as tappable rows and reports the tapped row's index
 * through OnSelectListener before dismissing. onCreate sets the title, hiding it when empty, shows
 * the tip row when asked, wires cancel and then calls initView. initView builds one row per list
 * entry with thin dividers between rows.
 */
package com.bradador.eduol.ui.activity.work.pop;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bradador.eduol.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class BottomListPopupWindow extends BottomPopupView {
    private Context          mContext;
    private List<String>     list;
    private OnSelectListener onSelectListener;
    private String           title;

    //提示
    private boolean mIsTip = true;
    private LinearLayout contentLayout;


    public BottomListPopupWindow(Context mContext, String title, List<String> list, boolean isTip) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.list = list;
        this.mIsTip = isTip;
    }

    /**
     * Needs API 23 because the getColor(int, Theme) used for the row text exists only from that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // Clears earlier rows so a second call does not duplicate them; with an empty list nothing
        // is added.
        contentLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View popupMenuItem = View.inflate(mContext, R.layout.select_popup_item, null);
            // Both the id and the tag are set to the row index; the click handler reads the tag to
            // report which row was tapped.
            popupMenuItem.setId(i);
            popupMenuItem.setTag(i);
            popupMenuItem.setMinimumHeight(100);
            TextView tvVale = (TextView) popupMenuItem.findViewById(R.id.tempValue);
            tvVale.setTextColor(getResources().getColor(R.color.black,null));
            tvVale.setText(list.get(i));
            contentLayout.addView(popupMenuItem);
            popupMenuItem.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                if (onSelectListener != null) {

                    onSelectListener.onSelect(tag);
                }
                dismiss();

            });
            // Adds a 1-pixel #f5f5f5 divider after every row but the last: three items give item,
            // line, item, line, item.
            if (i != list.size() - 1) {
                TextView topLine = new TextView(mContext);
                topLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                topLine.setHeight(1);
                topLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
                contentLayout.addView(topLine);
            }

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        contentLayout = (LinearLayout) findViewById(R.id.ll_body);
        RelativeLayout rlTip = (RelativeLayout) findViewById(R.id.rl_tip);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        // When isTip is false, the tip row keeps the visibility set in the layout.
        if (mIsTip) {
            rlTip.setVisibility(View.VISIBLE);

        }

        // Cancel only dismisses and does not call the select listener.
        tvCancel.setOnClickListener(v -> dismiss());
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_list_popup;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public void setOnSelectListener( OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
