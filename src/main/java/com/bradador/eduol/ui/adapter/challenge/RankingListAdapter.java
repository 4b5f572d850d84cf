/*
 * Binds a ranking list to rows with a place badge, a user name, a count and an avatar loaded by
 * ImageLoader. It serves either AppRankingList entries or User entries: whenever rankinglist is
 * non-null it supplies the count, the items and the row text, and prList is used only otherwise.
 * Rows are recycled through a ViewHolder tag, and rktype only changes the count's unit label.
 */
package com.bradador.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.testbank.AppRankingList;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 排行榜列表适配器
 * 
 */
public class RankingListAdapter extends BaseAdapter {
	private Activity mcontext;
	private LayoutInflater inflater;
	List<User> prList;
	List<AppRankingList> rankinglist;
	ImageLoader imageLoader;
	/**
	 * Set once in the constructor. Only the value 1 changes a row, by replacing the unit label
	 * with 个.
	 */
	int rktype = 0;
	DisplayImageOptions options = new DisplayImageOptionsUtil().optionsAvatar();// 默认设置
	long lastClick = 0;

	public RankingListAdapter(Activity context, List<User> prList, List<AppRankingList> rankinglist, int rktype) {
		this.mcontext = context;
		this.imageLoader = ImageLoader.getInstance();
		this.inflater = LayoutInflater.from(context);
		this.prList = prList;

		this.rktype = rktype;
		this.rankinglist = rankinglist;
	}

	@Override
	public int getCount() {

		// The ranking list wins over the user list whenever it is non-null, matching the branch
		// order in getView.
		return (null != rankinglist ? rankinglist : prList).size();
	}

	@Override
	public Object getItem(int position) {

		return (null != rankinglist ? rankinglist : prList).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.ranking_item, viewgroup, false);
			holder.rnak_item_limg = (TextView) view.findViewById(R.id.rnak_item_limg);
			holder.rank_item_ursename = (TextView) view.findViewById(R.id.rank_item_ursename);
			holder.rank_item_muntxt = (TextView) view.findViewById(R.id.rank_item_muntxt);
			holder.rank_item_mun = (TextView) view.findViewById(R.id.rank_item_mun);
			holder.rank_item_userimg = (RoundImageView) view.findViewById(R.id.rank_item_userimg);
			// Avatar size is set only when a row is first inflated, at a ninth of the window
			// width: a 1080-pixel-wide window gives 120 by 120.
			int width = EduolGetUtil.getWindowsWidth(mcontext);
			holder.rank_item_userimg.getLayoutParams().height = width / 9;
			holder.rank_item_userimg.getLayoutParams().width = width / 9;
			holder.rank_item_userimg.requestLayout();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Clearing first matters because a recycled row may still carry a place number, while the
		// top three show only a badge.
		holder.rnak_item_limg.setText("");
		if (position == 0) {
			holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top1);
		} else if (position == 1) {
			holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top2);
		} else if (position == 2) {
			holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top3);
		} else {
			// Positions are zero-based, so position 3 is shown as 4 on the plain badge.
			holder.rnak_item_limg.setText("" + (position + 1));
			holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_topb);
		}
		if (null != rankinglist) {
			holder.rank_item_ursename.setText("" + rankinglist.get(position).getUserName());
			holder.rank_item_mun.setText("" + rankinglist.get(position).getDidQuestionNum());
			// The photo path is appended to a fixed host to form the image address. A null path
			// becomes the text null in that address.
			imageLoader.displayImage("http://tk.quizhost.example/" + rankinglist.get(position).getUserPhoto(), holder.rank_item_userimg, options);
		} else if (null != prList) {

			holder.rank_item_ursename.setText("" + prList.get(position).getNickName());
			holder.rank_item_mun.setText("" + prList.get(position).getXkwMoney());
			imageLoader.displayImage("http://tk.quizhost.example/" + prList.get(position).getSmalImageUrl(), holder.rank_item_userimg, options);
		}
		if (rktype == 1) {
			// No else branch restores the layout's label; this works because rktype stays fixed
			// for the adapter's lifetime.
			holder.rank_item_muntxt.setText("个");
		}
		return view;
	}

	public class ViewHolder {
		TextView rnak_item_limg;
		TextView rank_item_ursename;
		TextView rank_item_muntxt;
		TextView rank_item_mun;
		RoundImageView rank_item_userimg;

	}
}
