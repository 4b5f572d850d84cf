/*
 * Lists cached course rows, each with an image, a title and the number of cached items. In edit
 * mode every row shows a checkbox, and tapping the row toggles it. Checked positions are kept in
 * checkMap, and each change is reported to OnItemCheckedListener. Outside edit mode, tapping a row
 * opens CacheCourseItemAct with that item for a result with request code 10. setEditStatus only
 * flips the flag, so rows change only when they are bound again.
 */
package com.bradador.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.mine.CacheCourseItemAct;
import com.bradador.eduol.util.img.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineOfflineVideoSucAdapter extends BaseRecycleAdapter<OrderDetial> {

    private boolean isEdit = false;
    private OnItemCheckedListener onItemCheckedListener;
    /**
     * Keyed by layout position, and only checked positions are stored, always with true;
     * unchecking removes the key. getCheckMap returns this same map, not a copy.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    public MineOfflineVideoSucAdapter(int layoutResId, List<OrderDetial> data, OnItemCheckedListener onItemCheckedListener) {
        super(layoutResId, data);
        this.onItemCheckedListener = onItemCheckedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetial item) {
        final int position = helper.getLayoutPosition();
        final RelativeLayout rlView =  helper.getView(R.id.rl_view);
        final ImageView  courseImg = helper.getView(R.id.mycourse_item_img);
        final CheckBox cacheEditCheckbox = helper.getView(R.id.cache_edit_checkbox);
        final TextView courseTitle =  helper.getView(R.id.mycourse_item_cname);
        TextView courseContent = helper.getView(R.id.mycourse_item_ydate);

        if (isEdit) {
            // The old listener is cleared first, so restoring a recycled checkbox's state with
            // setChecked neither changes checkMap nor notifies the listener.
            cacheEditCheckbox.setOnCheckedChangeListener(null);
            if (!checkMap.isEmpty() && checkMap.containsKey(position) && checkMap.get(position)) {
                cacheEditCheckbox.setChecked(true);
            } else {
                cacheEditCheckbox.setChecked(false);
            }
            cacheEditCheckbox.setVisibility(View.VISIBLE);
        } else {
            cacheEditCheckbox.setVisibility(View.GONE);
        }
        // Attached in both modes after the state is restored. It captures the position read at
        // bind time, and that position is what goes into checkMap and the callback.
        cacheEditCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMap.put(position, isChecked);
                } else {
                    if (checkMap.containsKey(position)) {
                        checkMap.remove(position);
                    }
                }
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onChecked(position, isChecked);
                }
            }
        });
        // The image view's tag remembers the last loaded picture path, so rebinding the same path
        // skips a new Glide load.
        if (!item.getPicUrl().equals(courseImg.getTag(R.id.mycourse_item_img))) {
            GlideUtils.loadRoundCircleImage(mContext, "http://img.eduhost.example/" + item.getPicUrl(), courseImg);
            courseImg.setTag(R.id.mycourse_item_img, item.getPicUrl());
        }
        courseContent.setText("已缓存：" + item.getCount() + "个课程");
        courseTitle.setText(item.getKcname()+"");
        if (isEdit) {
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the checkbox fires the checked-change listener above, so a row tap
                    // updates checkMap and the callback just like a direct tap.
                    cacheEditCheckbox.setChecked(!cacheEditCheckbox.isChecked());
                }
            });
        } else {
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, CacheCourseItemAct.class);
                    // The item goes in as an extra under "OrderDetial"; mContext must be an
                    // Activity for this cast and for startActivityForResult.
                    i.putExtra("OrderDetial", item);
                    ((Activity) mContext).startActivityForResult(i, 10);
                }
            });
        }
    }

    public Map<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    public void setEditStatus(boolean isEdit) {
        // Takes effect only when rows are bound again, because convert reads isEdit at bind time.
        this.isEdit = isEdit;
    }

    public interface OnItemCheckedListener {
        void onChecked(int position, boolean isChecked);
    }
}
