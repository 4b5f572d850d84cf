/*
 * Bottom popup that lists strings as tappable rows and reports the index of the chosen row. The
 * constructor stores the title, the items and the tip flag. onCreate sets up the title, the tip
 * area and the cancel button, then builds the rows with addItemViews. Tapping a row sends its
 * index to the listener set by setOnSelectListener, if there is one, and dismisses; cancel only
 * dismisses.
 */
package com.bradador.eduol.ui.dialog.work;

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

/**
 * 底部弹窗列表
 **/
public class BottomListPopupWindow extends BottomPopupView {

    private Context context;
    private String title;
    private List<String> items;
    private LinearLayout itemContainer;
    private boolean showTip;
    private BottomListPopupWindow.OnItemSelectListener selectListener;

    public BottomListPopupWindow(Context context, String title, List<String> list, boolean mIsTip) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = list;
        this.showTip = mIsTip;

    }

    /**
     * getColor with a theme argument needs API 23, which is why this method and onCreate carry the
     * API level M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addItemViews() {
        // Clearing the container first keeps a rebuild from duplicating rows.
        itemContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View item = View.inflate(context, R.layout.select_popup_item, null);
            // The tag holds the item index because separators sit between the rows. With 3 items
            // the container holds 5 views, so the third row is child 4 but carries tag 2, which
            // onItemClick reads back.
            item.setId(i);
            item.setTag(i);
            item.setMinimumHeight(100);

            TextView textView = item.findViewById(R.id.tempValue);
            textView.setTextColor(getResources().getColor(R.color.black, null));
            textView.setText(items.get(i));

            itemContainer.addView(item);
            item.setOnClickListener((View v) -> onItemClick(v));
            // A separator 1 pixel high follows every row except the last. An empty list adds no
            // views at all.
            if (i != items.size() - 1) {
                TextView tv = new TextView(context);
                tv.setWidth(itemContainer.getWidth());
                tv.setHeight(1);
                tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
                itemContainer.addView(tv);
            }
        }
    }

    private void onItemClick(View v) {
        int index = (int) v.getTag();
        if (selectListener != null)
            selectListener.onItemSelected(index);
        this.dismiss();
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        TextView cancelView = findViewById(R.id.tv_cancel);
        itemContainer = findViewById(R.id.ll_body);
        RelativeLayout mRlTips = findViewById(R.id.rl_tip);
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
        // The tip area is only ever made visible here. When showTip is false, its visibility comes
        // from the layout.
        if (showTip) {
            mRlTips.setVisibility(VISIBLE);
        }
        cancelView.setOnClickListener((View v) -> onCancelClick(v));
        addItemViews();
    }

    public void setOnSelectListener(OnItemSelectListener onSelectListener) {
        selectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_list_popup;
    }

    public interface OnItemSelectListener {

        void onItemSelected(int index);
    }
}
