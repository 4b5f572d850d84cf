/*
 * Binds the user's training entries to resume_train_dialog_item, showing each entry's name and
 * course name and a blue circle icon that reflects its checked flag. The adapter only displays the
 * flag, so code that toggles it must update the item and refresh the adapter before the icon
 * changes.
 */
package com.bradador.eduol.adapter3;

import com.bradador.eduol.base.BaseListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.work.UserTrainingInfo;

import java.util.List;

public class TrainingCheckAdapter extends BaseListAdapter<UserTrainingInfo> {

    public TrainingCheckAdapter(List<UserTrainingInfo> data) {
        super(R.layout.resume_train_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTrainingInfo item) {
        TextView nameView = (TextView) helper.getView(R.id.item_train_check_title);
        nameView.setText(item.getName());
        TextView descView = helper.getView(R.id.item_train_check_desc);
        descView.setText(item.getKcname());

        ImageView ivCheck = helper.getView(R.id.item_resume_train_check);

        // Both icons are set explicitly, so a recycled row never keeps the previous item's check
        // mark.
        if (item.isChecked()) {
            ivCheck.setImageResource(R.mipmap.icon_blue_circle_checked);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_blue_circle_uncheck);
        }

    }
}
