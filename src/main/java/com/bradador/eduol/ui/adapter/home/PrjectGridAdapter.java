/*
 * Feeds a grid of course cards from a list of HomeVideoBean items, and reuses each inflated cell
 * through a ViewHolder stored in the view's tag. When a cell is first inflated, its image is sized
 * from the screen width. Later binds only reset the texts, the cover image loaded through
 * Universal Image Loader, and the click listener. A click opens the course details screen with the
 * bean as the "cItem" extra and request code 10, and clicks within one second of the last accepted
 * one are ignored.
 */
package com.bradador.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PrjectGridAdapter extends BaseAdapter {

	private Activity mcontext;
	private LayoutInflater inflater;
	List<HomeVideoBean> prList;
	/**
	 * Time in milliseconds of the last accepted card click; every cell shares it, so the
	 * one-second throttle applies across the whole grid, not per card.
	 */
	long lastClick = 0;
	ImageLoader imageLoader;

	public PrjectGridAdapter(Activity mcontext, List<HomeVideoBean> prList) {
		this.mcontext = mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.prList = prList;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return prList.size();
	}

	@Override
	public Object getItem(int position) {
		return prList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, not values taken from the bean.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		// A new cell is inflated and wired only when no recycled view is offered; otherwise the
		// holder saved in the tag is reused, so the image sizing below runs once per cell.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.prjv_grid_item, parent, false);
			holder.prjv_gridview_img = (ImageView) view.findViewById(R.id.prjv_gridview_img);
			holder.prjv_gridview_cname = (TextView) view.findViewById(R.id.prjv_gridview_cname);
			holder.prjv_gridview_des = (TextView) view.findViewById(R.id.prjv_gridview_des);
			holder.prjv_gridview_price = (TextView) view.findViewById(R.id.prjv_gridview_price);
			holder.prjv_gridview_yprice = (TextView) view.findViewById(R.id.prjv_gridview_yprice);
			holder.prjv_gridview_tjian = (TextView) view.findViewById(R.id.prjv_gridview_tjian);
			// Example: on a 1080-pixel-wide screen the image becomes 1080 / 4 + 15 = 285 high and
			// 1080 / 2 - 30 = 510 wide.
			int hp = EduolGetUtil.getWindowsWidth(mcontext); // 获取当前屏幕宽度
			holder.prjv_gridview_img.getLayoutParams().height = hp / 4 + 15; // 高度
			holder.prjv_gridview_img.getLayoutParams().width = hp / 2 - 30;// 宽度
			// requestLayout makes the changed LayoutParams take effect on the next layout pass.
			holder.prjv_gridview_img.requestLayout();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// The empty-string prefix turns a null name into the text "null" instead of throwing.
		holder.prjv_gridview_cname.setText("" + prList.get(position).getKcname());
		holder.prjv_gridview_price.setText("¥" + prList.get(position).getDisPrice());
		holder.prjv_gridview_price.setText("免费试听");
		holder.prjv_gridview_des.setText("" + prList.get(position).getItemContent());
		imageLoader.displayImage("http://img.courses.example/" + prList.get(position).getPicUrl()
						, holder.prjv_gridview_img,
				new DisplayImageOptionsUtil().options());
		holder.prjv_gridview_yprice.setText("原价  ¥ " + prList.get(position).getPrice());
		// The original price is filled in but kept INVISIBLE, so it still takes up its space in
		// the card layout.
		holder.prjv_gridview_yprice.setVisibility(View.INVISIBLE);
		holder.prjv_gridview_tjian.setText("" + prList.get(position).getBanxingTypeName());
		// 删除线，抗锯齿
		holder.prjv_gridview_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// The listener is set again on every bind so it captures the current position, not the
		// position the recycled view was first built for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with lastClick at 5000 ms, a click at 5800 ms is dropped and a click at
				// 6001 ms opens the details screen.
				if (System.currentTimeMillis() - lastClick <= 1000) {
					return;
				}
				lastClick = System.currentTimeMillis();
				mcontext.startActivityForResult(new Intent(mcontext, HomeCourseDetailsAct.class)
						.putExtra("cItem", prList.get(position)), 10);
			}
		});
		return view;
	}

	/**
	 * Caches the six child views so that findViewById runs only when a cell is inflated.
	 */
	public class ViewHolder {
		ImageView prjv_gridview_img;
		TextView prjv_gridview_cname;
		TextView prjv_gridview_des;
		TextView prjv_gridview_price;
		TextView prjv_gridview_yprice;
		TextView prjv_gridview_tjian;
	}
}
