/*
 * Renders one calendar cell per day-number string and compares each with today's day of month,
 * read once when the adapter is built. A "0" entry hides the cell, which lets the list pad
 * positions before the first day. Past days, today and future days get different text colours.
 * Days whose string is a key in the live map show the live marker, and those other than today also
 * get a gray circle.
 */
package com.bradador.eduol.ui.adapter.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalenderAdapter extends BaseRecycleAdapter<String> {

    private Activity mActivity;
    private HashMap<String, Boolean> mHavaLiveMap;
    private Calendar mCalendar;
    /**
     * Today's day of month, read once in the constructor and compared with every bound cell.
     */
    private int day;

    private TextView item_tv_day, item_tv_has_live;

    public CalenderAdapter(Activity activity, int layoutResId, List<String> data, HashMap<String, Boolean> havaLiveMap) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.mHavaLiveMap = havaLiveMap;
        this.mCalendar = Calendar.getInstance();
        day = mCalendar.get(Calendar.DATE);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        item_tv_day = helper.getView(R.id.item_tv_day);
        item_tv_has_live = helper.getView(R.id.item_tv_has_live);

        // Items must parse as integers; a non-numeric string throws NumberFormatException here.
        if (Integer.parseInt(item) == 0) {
            helper.setVisible(R.id.lv_view, false);
            return;
        } else {
            helper.setVisible(R.id.lv_view, true);
        }


        // Example: for an adapter built on the 15th, "15" shows the today marker on a blue circle,
        // "9" is gray text and "20" is dark text.
        if (Integer.parseInt(item) == day) {
            item_tv_day.setText("今");
            item_tv_day.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_blue_circle));
            item_tv_day.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else if (Integer.parseInt(item) < day) {
            item_tv_day.setText(item);
            item_tv_day.setBackground(null);
            item_tv_day.setTextColor(mActivity.getResources().getColor(R.color.text_color_868688));

        } else {
            item_tv_day.setText(item);
            item_tv_day.setBackground(null);
            item_tv_day.setTextColor(mActivity.getResources().getColor(R.color.text_color_353537));
        }

        //如果存在key 有直播
        if (mHavaLiveMap.containsKey(item)) {
            // Today keeps its blue circle and only tints the marker; other live days get white
            // text on a gray circle, which replaces the colours set above.
            if (Integer.parseInt(item) == day) {
                item_tv_has_live.setTextColor(mActivity.getResources().getColor(R.color.text_color_5f8cff));
            } else {
                item_tv_has_live.setTextColor(mActivity.getResources().getColor(R.color.text_color_868688));
                item_tv_day.setTextColor(mActivity.getResources().getColor(R.color.white));
                item_tv_day.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_gray_circle));
            }
            item_tv_has_live.setVisibility(View.VISIBLE);
        } else {
            item_tv_has_live.setVisibility(View.INVISIBLE);
        }
    }
}
