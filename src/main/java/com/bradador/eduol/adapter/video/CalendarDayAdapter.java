/*
 * Renders one cell per day of a month grid from strings holding day numbers, where "0" marks a
 * padding cell that is hidden. Each visible cell is styled by comparing its number with today's
 * day-of-month, captured once in the constructor, then overlaid with a live marker when the day
 * string is a key in liveDates. Month and year never enter the comparison, so any cell whose
 * number equals today's date is drawn as today.
 */
package com.bradador.eduol.adapter.video;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarDayAdapter extends BaseListAdapter<String> {
    /**
     * Only containsKey is used, so the Boolean values are never read. Keys must match the item
     * strings exactly: "5" and "05" are different keys.
     */
    private HashMap<String, Boolean> liveDates;
    private Activity activity;
    private Calendar calendar;
    /**
     * Read once at construction, so the "today" highlight does not move if the adapter outlives
     * the day.
     */
    private int today;
    /**
     * These fields are overwritten on every convert and only hold the views of the row currently
     * being bound.
     */
    private TextView hasLiveView;
    private TextView dayView;


    public CalendarDayAdapter(Activity activity, int layoutResId, @Nullable List<String> data, HashMap<String, Boolean> liveDates) {
        super(layoutResId, data);
        this.activity = activity;
        this.liveDates = liveDates;
        calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DATE);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        dayView = (TextView) helper.getView(R.id.item_tv_day);
        hasLiveView = (TextView) helper.getView(R.id.item_tv_has_live);
        // Integer.parseInt throws NumberFormatException, so every item must be a plain integer
        // string.
        if (Integer.parseInt(item) == 0) {
            // setGone with false hides the padding cell entirely, so blank leading slots take no
            // space.
            helper.setGone(R.id.lv_view, false);
        } else {

            helper.setGone(R.id.lv_view, true);
            if (Integer.parseInt(item) == today) {
                dayView.setText("今");
                dayView.setBackground(activity.getResources().getDrawable(R.drawable.bg_blue_circle));
                dayView.setTextColor(activity.getResources().getColor(R.color.white));
            } else if(Integer.parseInt(item) < today){
                dayView.setText(item);
                dayView.setBackground(null);
                dayView.setTextColor(activity.getResources().getColor(R.color.text_color_868688));
            } else {
                dayView.setText(item);
                dayView.setBackground(null);
                dayView.setTextColor(activity.getResources().getColor(R.color.text_color_353537));
            }

            // The live overlay overrides the past and future styling above. For example, with
            // today = 10, a day "12" present in liveDates ends up as white text on a gray circle,
            // while today itself keeps its blue circle and gets a blue marker.
            if (liveDates.containsKey(item)) {
                if (Integer.parseInt(item) == today) {
                    hasLiveView.setTextColor(activity.getResources().getColor(R.color.text_color_5f8cff));
                } else {
                    hasLiveView.setTextColor(activity.getResources().getColor(R.color.text_color_868688));
                    dayView.setTextColor(activity.getResources().getColor(R.color.white));
                    dayView.setBackground(activity.getResources().getDrawable(R.drawable.bg_gray_circle));
                }
                hasLiveView.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the marker's space, so cells with and without a live marker lay
                // out the same.
                hasLiveView.setVisibility(View.INVISIBLE);
            }

        }
    }

}
