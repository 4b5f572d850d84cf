/*
 * Binds HomeVideoBean items into list rows through BaseRecycleAdapter. Each row shows the course
 * name, a coloured type badge chosen from the class type number, and at most three labels split
 * from the bean's comma-separated label string. Tapping the row starts the course details screen
 * with the bean as the "cItem" extra.
 */
package com.bradador.eduol.ui.adapter.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseRecycleAdapter;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;

import java.util.List;

public class SelectCourseCenterAdapter extends BaseRecycleAdapter<HomeVideoBean> {

	public SelectCourseCenterAdapter(int layoutResId, List<HomeVideoBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
		LinearLayout rv_view = helper.getView(R.id.rv_view);
		TextView item_tv_video_title = helper.getView(R.id.item_tv_video_title);
		LinearLayout ll_lable = helper.getView(R.id.ll_lable);

		TextView tv_video_type = helper.getView(R.id.item_tv_video_type);
		setTypeBg(tv_video_type, item.getBanxingType());

		item_tv_video_title.setText(item.getKcname());
		// The label string is split on commas, so "a,b,c,d" gives four labels, of which only three
		// are shown; getLabel() must not return null here.
		setLableView(item.getLabel().split(","), ll_lable);
		rv_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goStudy(item);
			}
		});
	}

	//标签
	private void setLableView(String[] lable, LinearLayout ll_lable) {
		//标签 列表
		if (ll_lable != null) {
			// Rows are recycled, so the old label views are removed first; otherwise labels from a
			// previously bound item would pile up.
			ll_lable.removeAllViews();
			if (lable != null && lable.length > 0) {
				for (int i = 0; i < lable.length; i++) {
					// Only the first three entries are inflated; later entries pass through the
					// loop with no effect.
					if (i < 3) {
						// Inflated with a null parent, so the layout attributes on the item XML's
						// root are ignored and the LinearLayout's default params apply.
						View view_lable = LayoutInflater.from(mContext).inflate(R.layout.live_video_lable_item, null);
						TextView tv_lable = view_lable.findViewById(R.id.tv_lable);
						tv_lable.setText(lable[i]);
						//添加到父View
						ll_lable.addView(view_lable);
					}
				}
			}
		}
	}

	/**
	 * Maps class types 1 to 4 to a text and a coloured background. Any other value, 0 included,
	 * falls through to the generic course text on the same green background as type 4.
	 */
	private void setTypeBg(TextView item_tv_video_type, int banxingType) {
		switch (banxingType) {
			case 1:
				item_tv_video_type.setText("精讲");
				item_tv_video_type.setBackgroundResource(R.drawable.bg_home_yellow_leaf);
				break;
			case 2:
				item_tv_video_type.setText("冲刺");
				item_tv_video_type.setBackgroundResource(R.drawable.bg_home_red_leaf);
				break;
			case 3:
				item_tv_video_type.setText("押题");
				item_tv_video_type.setBackgroundResource(R.drawable.bg_home_blue_leaf);
				break;
			case 4:
				item_tv_video_type.setText("直播");
				item_tv_video_type.setBackgroundResource(R.drawable.bg_home_green_leaf);
				break;
			default:
				item_tv_video_type.setText("课程");
				item_tv_video_type.setBackgroundResource(R.drawable.bg_home_green_leaf);
				break;
		}
	}

	//点击
	private void goStudy(HomeVideoBean cItem) {
		mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class)
				.putExtra("cItem", cItem));
	}
}
