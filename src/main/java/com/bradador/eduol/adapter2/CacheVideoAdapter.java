/*
 * Lists locally cached course videos, one row per VideoCacheT, in a ListView BaseAdapter with a
 * view holder kept in each row's tag. Every row carries four layouts, one per section type.
 * getView reveals the layout matching section_type, titled from the course name. Tapping a row
 * opens PersonalCacheSectionAct with the course id, section type and that title. Rows with a null
 * section type show nothing and get no click handler.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.activity.testbank.PersonalCacheSectionAct;

import java.util.List;

public class CacheVideoAdapter extends BaseAdapter{

	private Activity activity;

	/**
	 * Held by reference, and getCount reads its size live, so changes to the list show only after
	 * the adapter is notified.
	 */
	List<VideoCacheT> cacheList;
	private LayoutInflater inflater;

	public CacheVideoAdapter(Activity context, List<VideoCacheT> cacheList) {
		this.activity = context;
		this.cacheList = cacheList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cacheList.size();
	}

	@Override
	public Object getItem(int position) {
		return cacheList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids move whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		CacheHolder holder = null;

		VideoCacheT videocache = cacheList.get(position);
		if (view == null) {
			holder = new CacheHolder();
			// Inflating against the parent with attachToRoot false applies the row's layout params
			// while leaving the attach to the ListView.
			view = inflater.inflate(R.layout.cacheitem_course_item, viewGroup,false);
			holder.lectureText = view.findViewById(R.id.item_course_mychilend_txt);//精讲
			holder.sprintText = view.findViewById(R.id.item_course_mychilend_cctxt);//冲刺
			holder.predictionText = view.findViewById(R.id.item_course_mychilend_yttxt);//押题
			holder.liveText = view.findViewById(R.id.item_course_mychilend_zbtxt);//直播
			holder.lectureLayout = view.findViewById(R.id.item_course_mychilend_view);//精讲VIEW
			holder.sprintLayout = view.findViewById(R.id.item_course_mychilend_ccview);//冲刺VIEW
			holder.predictionLayout = view.findViewById(R.id.item_course_mychilend_ytview);//押题VIEW
			holder.liveLayout = view.findViewById(R.id.item_course_mychilend_zbview);//直播VIEW

			// Caching the holder in the tag lets recycled rows skip the eight findViewById
			// lookups.
			view.setTag(holder);
		} else {
			holder = (CacheHolder) view.getTag();
		}
		// All four layouts are hidden on every bind; the bind below shows the one
		// for the section type.
		holder.lectureLayout.setVisibility(View.GONE);
		holder.sprintLayout.setVisibility(View.GONE);
		holder.predictionLayout.setVisibility(View.GONE);
		holder.liveLayout.setVisibility(View.GONE);
		//1 精讲 2 冲刺 3押题 4直播
		String title_name = "";
		if (videocache.getSection_type()!=null) {
			// parseInt throws on a non-numeric type. Values other than 1 to 4 leave all four
			// layouts hidden but still get a click listener carrying an empty title.
			switch (Integer.parseInt(videocache.getSection_type())) {
				case 1:
					title_name = "《"+videocache.getCourse_name()+"》"+"精讲视频";
					holder.lectureLayout.setVisibility(View.VISIBLE);
					holder.lectureText.setText(title_name);
					break;

				case 2:
					title_name = "《"+videocache.getCourse_name()+"》"+"冲刺视频";
					holder.sprintLayout.setVisibility(View.VISIBLE);
					holder.sprintText.setText(title_name);
					break;

				case 3:
					title_name = "《"+videocache.getCourse_name()+"》"+"押题视频";
					holder.predictionLayout.setVisibility(View.VISIBLE);
					holder.predictionText.setText(title_name);
					break;

				case 4:
					title_name = "《"+videocache.getCourse_name()+"》"+"直播回顾";
					holder.liveLayout.setVisibility(View.VISIBLE);
					holder.liveText.setText(title_name);
					break;
			}

			// A new listener per bind captures this row's item, so a recycled view does not open
			// the previous row's course.
			view.setOnClickListener(new CacheItemClickListener(videocache,title_name));
		} else {
			// Cleared because a recycled view may still carry a listener from an earlier row.
			view.setOnClickListener(null);
		}
		return view;
	}

	/**
	 * Holds one title and one container per section type so getView can toggle them without
	 * lookups.
	 */
	public class CacheHolder {
		TextView lectureText;//精讲
		TextView sprintText;//冲刺
		TextView predictionText;//押题
		TextView liveText;//直播
		View lectureLayout;//精讲VIEW
		View sprintLayout;//冲刺VIEW
		View predictionLayout;//押题VIEW
		View liveLayout;//直播VIEW
	}

	class CacheItemClickListener implements View.OnClickListener {
		VideoCacheT cacheItem;
		String titleName;

		public CacheItemClickListener(VideoCacheT cacheItem, String titleName) {
			this.cacheItem = cacheItem;
			this.titleName = titleName;
		}

		@Override
		public void onClick(View v) {
			// The course id is turned into a String with +"" while section_type is passed as
			// stored, so both extras arrive as strings.
			activity.startActivity(new Intent(activity,PersonalCacheSectionAct.class)
			.putExtra("course_id", cacheItem.getCourse_id()+"")
			.putExtra("section_type", cacheItem.getSection_type())
			.putExtra("title_name", titleName));
		}
		
	}
}
