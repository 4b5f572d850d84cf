/*
 * Shows a list of cached-course orders, each with a picture, a name and a count label, and in edit
 * mode a checkbox per row. Each bind rebuilds the checkbox from checkedStates, a map keyed by row
 * position, and the checkbox listener writes changes back to that map and passes them to the
 * CheckedListener. Callers switch modes with setEditMode and read the selection through
 * getCheckedStates. Outside edit mode, tapping a row opens CacheCourseItemAct for a result with
 * request code 10.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.mine.CacheCourseItemAct;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存课程列表的适配器
 */
public class CacheCourseAdapter extends BaseListAdapter<OrderDetial> {

    //编辑状态，显示选择按钮
    private boolean editMode = false;

    //存储选中或未选中状态
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    /**
     * Called after every checkbox change with the row position and its new state; it may be null,
     * and the call is skipped in that case.
     */
    private CheckedListener checkedListener;

    public CacheCourseAdapter(int layoutResId, @Nullable List<OrderDetial> data, CheckedListener onItemCheckedListener) {
        super(layoutResId, data);
        this.checkedListener = onItemCheckedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetial item) {
        // The position is captured at bind time and used by both listeners below, so map keys are
        // layout positions and do not follow an item whose row moves.
        final int position = helper.getLayoutPosition();
        RelativeLayout rlView = (RelativeLayout) helper.getView(R.id.rl_view);
        ImageView mIv = (ImageView) helper.getView(R.id.mycourse_item_img);
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cache_edit_checkbox);
        TextView mTvCname = (TextView) helper.getView(R.id.mycourse_item_cname);
        TextView tmEnd = (TextView) helper.getView(R.id.mycourse_item_ydate);
        // Detaching the old listener first stops the setChecked calls below from firing the
        // previous binding's listener, which would store a recycled row's state under the wrong
        // position.
        checkBox.setOnCheckedChangeListener(null);
        if (editMode) {
            // Only true entries are ever stored, so a missing key means unchecked; with the map
            // {2=true}, row 2 is checked and row 3 is cleared.
            if (!checkedStates.isEmpty() && checkedStates.containsKey(position) && checkedStates.get(position)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // Outside edit mode the checkbox is hidden, but its checked state and the map are left
            // as they are.
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking removes the key instead of storing false, so the map's size equals
                // the number of selected rows.
                if (isChecked) {
                    checkedStates.put(position, isChecked);
                } else {
                    if (checkedStates.containsKey(position)) {
                        checkedStates.remove(position);
                    }
                }
                if (checkedListener != null) {
                    checkedListener.onItemChecked(position, isChecked);
                }
            }
        });
        // The picture path is kept as a tag on the image view, so a recycled view that already
        // shows the same path skips a second Glide load.
        if (!item.getPicUrl().equals(mIv.getTag(R.id.mycourse_item_img))) {
            // The stored picture path is appended to a fixed image host to form the full load
            // address.
            GlideUtils.loadRoundCircleImage(mContext, "http://img.courses.example/" + item.getPicUrl(), mIv);
            mIv.setTag(R.id.mycourse_item_img, item.getPicUrl());
        }
        tmEnd.setText("已缓存：" + item.getCount() + "个课程");
        mTvCname.setText(item.getKcname() + "");
        if (editMode) {
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a row tap toggles the checkbox, and that fires the listener
                    // above, which updates the map and notifies the listener.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        } else {
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).startActivityForResult(
                            new Intent(mContext, CacheCourseItemAct.class).putExtra("OrderDetial", item), 10);
                }
            });
        }
    }


    /**
     * Returns the adapter's own map rather than a copy, so any change a caller makes affects the
     * next bind.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }


    /**
     * Only sets the flag; rows show the new mode when they are next bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    public interface CheckedListener {
        void onItemChecked(int position, boolean checked);
    }
}
