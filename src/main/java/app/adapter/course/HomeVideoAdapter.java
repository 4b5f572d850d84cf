/*
 * Shows one course card per HomeVideoBean, with a cover image, a name, a description and the
 * getDisPrice value as the price. Tapping a card opens HomeCourseDetailsAct with the bean as the
 * cItem extra.
 */
package app.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.img.RoundImageView;

import java.util.List;

public class HomeVideoAdapter extends BaseAdapter {

	private List<HomeVideoBean> items;
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Shared by all rows, so the one-second guard blocks a second tap on any card, not only on the
	 * same one.
	 */
	private long lastClickTime = 0;

	public HomeVideoAdapter(Activity context, List<HomeVideoBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HomeVideoBean item = (HomeVideoBean) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.prjv_grid_view,
							parent, false);


			holder.coverImage = (RoundImageView) convertView
					.findViewById(R.id.home_couse_more_item_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.home_couse_more_item_cname);
			holder.descText = (TextView) convertView
					.findViewById(R.id.home_couse_more_item_des);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.home_couse_more_item_price);
			holder.originalPriceText = (TextView) convertView
					.findViewById(R.id.home_couse_more_item_yprice);

			// The cover is sized once per inflated row from the window width: at a width of 1080
			// pixels it becomes 432 wide and 270 high.
			int screenWidth = EduolGetUtil.getWindowsWidth(context);
			holder.coverImage.getLayoutParams().height = screenWidth / 4;
			holder.coverImage.getLayoutParams().width= screenWidth*2/5;
			holder.coverImage.requestLayout();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Appending an empty string shows a null name or description as the text null.
		holder.nameText.setText(item.getKcname()+"");
		holder.priceText.setText("¥ "+ item.getDisPrice());

		holder.descText.setText(item.getDisInfo()+"");
		StaticUtils.setImageViewimgForUrlImgs(holder.coverImage,item.getPicUrl());
		holder.originalPriceText.setText("原价 ¥ "+ item.getPrice());
		// The original price is struck through and then hidden on every bind, so only the
		// getDisPrice value is visible.
		holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.originalPriceText.setVisibility(View.GONE);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignore repeated clicks within one second
				if (System.currentTimeMillis() - lastClickTime > 1000) {
					lastClickTime = System.currentTimeMillis();
					// Started for a result with request code 10, which the hosting activity's
					// onActivityResult receives.
					context.startActivityForResult(new Intent(context,
							HomeCourseDetailsAct.class).putExtra("cItem", item), 10);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		RoundImageView coverImage;
		TextView nameText;
		TextView descText;
		TextView priceText;
		TextView originalPriceText;
	}
}
