/*
 * Feeds an ExpandableListView with course chapters as groups and their lessons as child rows.
 * Group rows use a separate layout for the first group and show the chapter name and its 1-based
 * index. Child rows show the lesson name and a progress label from watched versus total video
 * time. The last row gets extra bottom padding when a watch record exists for the order's item.
 * Tapping a lesson opens HomeMyCourseVideosAct for a result with request code 10. The shared
 * lastClick field ignores taps that come within 1000 ms of the previous one.
 */
package com.bradador.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.List;

public class MyCourseItemExpandableListAdt extends BaseExpandableListAdapter {
	private Activity mcontext;
	private LayoutInflater inflater;
	List<Course> prList;
	private OrderDetial orDetial;//课程信息
	/**
	 * lastClick belongs to the adapter, not to each listener, so the 1000 ms guard covers taps
	 * across different rows.
	 */
	long lastClick=0;
	private boolean isCache=false; //是点击的否缓存课程
	public MyCourseItemExpandableListAdt(Activity mcontext,List<Course> prList,OrderDetial orDetial,boolean isCache){
		this.mcontext=mcontext;
		this.inflater=LayoutInflater.from(mcontext);
		this.prList=prList;
		this.orDetial=orDetial;
		this.isCache=isCache;
	}

	@Override
	public int getGroupCount() {
		if(prList==null){
			return 0;
		}
		return prList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose children list is null reports zero rows.
		if(prList.get(groupPosition).getChildrens()==null){
			return 0;
		}
		return prList.get(groupPosition).getChildrens().size();
	}

	@Override
	public Course getGroup(int groupPosition) {
		return prList.get(groupPosition);
	}

	@Override
	public Course getChild(int groupPosition, int childPosition) {
		return prList.get(groupPosition).getChildrens().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getGroupTypeCount() {
		// There are two group types so the list only reuses a convertView within the same type.
		// That keeps the first-group layout chosen below from being handed to another position.
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return groupPosition==0 ? 0 : 1;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupHolder gHolder;
		if (convertView == null) {
			gHolder = new GroupHolder();
			// Checking the position only at inflate time is enough because getGroupType separates
			// position 0 from the rest.
			if (groupPosition==0) {
				convertView = inflater.inflate(
						R.layout.my_course_group_frist_item, parent, false);
			}else{
				convertView = inflater.inflate(
						R.layout.my_course_group_item, parent, false);
			}
			gHolder.course_mygroup_txt = (TextView) convertView
					.findViewById(R.id.course_mygroup_txt);
			gHolder.course_mygroup_num_txt=(TextView) convertView
					.findViewById(R.id.course_mygroup_num_txt);
			convertView.setTag(gHolder);
		}else{
			gHolder=(GroupHolder) convertView.getTag();
		}

			Course pr=getGroup(groupPosition);
			if(pr!=null && pr.getMateriaProperName()!=null ){
				// The chapter name goes through EduolGetUtil.DataForString before it is shown.
				gHolder.course_mygroup_txt.setText(EduolGetUtil.DataForString(pr.getMateriaProperName()));
			}
			// The index is 1-based, so group 0 shows "1".
			gHolder.course_mygroup_num_txt.setText((groupPosition+1)+"");

		return convertView;
	}

	public class GroupHolder {
		TextView course_mygroup_txt;//分组名称
		TextView course_mygroup_num_txt;//分组序号
	}



	public class ViewHolder {
		TextView course_mychilend_txt;// 章节内容
		TextView course_mychilend_left;// 左边显示
		TextView course_mychilend_img;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.course_mychildent_group_item, parent, false);
			holder.course_mychilend_txt = (TextView) convertView
					.findViewById(R.id.course_mychilend_txt);
			holder.course_mychilend_left = (TextView) convertView
					.findViewById(R.id.course_mychilend_left);
			holder.course_mychilend_img = (TextView) convertView
					.findViewById(R.id.course_mychilend_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The record is looked up with the current account, 0 and the order's item id on every
		// child bind. A non-null result adds 58dp of bottom padding, but only to the last child of
		// the last group.
		ReadVideoRecord readVideoRecord=new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(),0,orDetial.getItemsId());
		if(readVideoRecord!=null && groupPosition==getGroupCount()-1&& childPosition==getChildrenCount(groupPosition)-1){
			convertView.setPadding(HaoOuBaUtils.dp2px(mcontext,0), HaoOuBaUtils.dp2px(mcontext,0),
					HaoOuBaUtils.dp2px(mcontext,0), HaoOuBaUtils.dp2px(mcontext,58));
		}else{
			// Padding is reset to zero on the other rows because a reused convertView may still
			// carry the 58dp.
			convertView.setPadding(HaoOuBaUtils.dp2px(mcontext,0), HaoOuBaUtils.dp2px(mcontext,0),
					HaoOuBaUtils.dp2px(mcontext,0), HaoOuBaUtils.dp2px(mcontext,0));
		}

		Course pr=getGroup(groupPosition);
		Course child=getChild(groupPosition, childPosition);
		if(pr!=null && child!=null){
			holder.course_mychilend_txt.setText(child.getName());
			// The listener gets the lesson's id and name plus the group's MateriaProper string,
			// which becomes the "Type" extra.
			holder.course_mychilend_txt.setOnClickListener(new MyItemcourseOnclick(child.getId(),child.getName(),pr.getMateriaProper()));

			Integer totalTime=child.getTotalVideoTime();// 视频总时长
			Integer watchTime=child.getWatchedTime();// 已观看时长
			if(totalTime!=null){
				// A missing watched time counts as 0, so the lesson shows as not started.
				if(watchTime==null){
					watchTime=0;
				}
				if(watchTime==0){//还没有学习没有播放
					holder.course_mychilend_left.setVisibility(View.INVISIBLE);
					//未学习
					holder.course_mychilend_img
							.setBackgroundResource(R.drawable.icon_item_videos_study_start);
				}else{
					// A watched time equal to or above the total counts as finished.
					if(totalTime<=watchTime){//学完
						holder.course_mychilend_left.setVisibility(View.VISIBLE);
						holder.course_mychilend_left.setText("已学完");
						holder.course_mychilend_img
								.setBackgroundResource(R.drawable.icon_item_videos_study_over);
					}else if(totalTime>watchTime){//已学到
						// Integer division gives whole percents, e.g. 30 of 120 gives 25. With 1
						// of 500 it gives 0, which is raised to 1 so a started lesson never shows
						// 0%.
						int num = (int) (watchTime * 100 / totalTime);// 学习的进度
						if (num == 0) {
							num = 1;
						}

						holder.course_mychilend_left.setVisibility(View.VISIBLE);
						holder.course_mychilend_left.setText("已学习\n" + num + "%");
						holder.course_mychilend_img
								.setBackgroundResource(R.drawable.icon_item_videos_study_start);
					}
				}
			}else{
				// Without a total time the row always looks not started, whatever the watched time
				// is.
				holder.course_mychilend_left.setVisibility(View.INVISIBLE);
				//未学习
				holder.course_mychilend_img
						.setBackgroundResource(R.drawable.icon_item_videos_study_start);
			}

		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * item中的子条目点击事件
	 *
	 */
	class MyItemcourseOnclick implements View.OnClickListener {

		int subid;
		String sbname;
		int type;
		public MyItemcourseOnclick(int subid,String sbname,String type) {
			this.subid = subid;
			this.sbname = sbname;
			// The group's MateriaProper string must be numeric. A null or non-numeric value makes
			// Integer.valueOf throw NumberFormatException while getChildView is running.
			this.type=Integer.valueOf(type);
		}

		@Override
		public void onClick(View v) {
			// A tap within 1000 ms of the last accepted tap is dropped, and lastClick is not
			// updated for it.
			if(System.currentTimeMillis()-lastClick<=1000){
				return;
			}
			lastClick=System.currentTimeMillis();
			// Request code 10 is what the hosting Activity's onActivityResult receives when
			// HomeMyCourseVideosAct returns.
			mcontext.startActivityForResult(new Intent(mcontext, HomeMyCourseVideosAct.class)
							.putExtra("orDetial", orDetial)
							.putExtra("ItemId", orDetial.getItemsId())
							.putExtra("vCourse",new Course(subid,sbname))
							.putExtra("isCache",isCache)
							.putExtra("Type", type),
					10);
		}

	}
}
