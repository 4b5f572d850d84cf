/*
 * Shows a course outline as an expandable list. Each group is a Course shown by its name, and each
 * child is one of its Videos with a duration, an icon and a click action. getChildView decides for
 * each video whether it is playable, using state 4 or the purchased-material map from
 * LocalDataUtils. It routes taps to the ChlickVidoe callback: TrueVidoePlay for playable videos,
 * FalseVidoePlay for locked ones when an account exists, and a toast otherwise. The selected row,
 * given by selgroupPosition and selchildpotions, is tinted and shows the play button. The player
 * and mfplayer flags make binding auto-play the first playable child that gets bound, once.
 */
package com.bradador.eduol.ui.adapter.course;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;

import java.util.List;
import java.util.Map;

/**
 * 课程详情适配器
 * 
 */
public class CourseDetailExpandableListAdapter extends BaseExpandableListAdapter {
	private List<Course> groupList;
	private Activity mcontext;
	private LayoutInflater inflater;
	private ChlickVidoe chlick;
	/**
	 * Purchased-material map that LocalDataUtils returns during child binding.
	 */
	private Map<String, Integer> maplistMap;
	private User user;
	/**
	 * Cleared together with player after the first auto-play; a state 4 row auto-plays only while
	 * both are true.
	 */
	private boolean mfplayer = true;
	/**
	 * The highlighted child and group. The caller sets these, and the new highlight shows only
	 * once the rows are rebound.
	 */
	public int selchildpotions = 0;
	public int selgroupPosition = 0;
	/**
	 * When true, binding a playable row calls TrueVidoePlay for it and then clears the flag, so
	 * auto-play happens at most once per adapter.
	 */
	private boolean player;
	private boolean timeshow;

	public CourseDetailExpandableListAdapter(Activity context, List<Course> groupArray, ChlickVidoe chlick, boolean player, boolean timeshow) {
		this.mcontext = context;
		this.groupList = groupArray;
		this.chlick = chlick;
		this.player = player;
		this.timeshow = timeshow;
		if (null != context) {
			this.inflater = LayoutInflater.from(context);
		}
	}

	// *************************************************父列表相关*************************************************

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupList.get(groupPosition).getVideos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getVideos().get(childPosition);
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = inflater.inflate(R.layout.course_group_item, parent, false);
			holder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
		return convertView;
	}

	class GroupHolder {
		TextView course_group_contitle;// 课程大纲
	}

	// *************************************************子列表相关*************************************************

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.wwv_course_catalog_item, parent, false);
			holder.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);// 内容
			holder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);// 锁
			holder.item_img_play = (ImageView) convertView.findViewById(R.id.item_img_play);// 播放
			holder.item_tv_time = (TextView) convertView.findViewById(R.id.item_tv_time);// 时长
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		final Video chlist = (Video) getChild(groupPosition, childPosition);
		holder.course_item_videostxt.setText(EduolGetUtil.DataForString(chlist.getVideoTitle()));
		// Only a nonzero subcourse id reloads the map. A null or zero id leaves the value from an
		// earlier bind in place, and that value is used below.
		if (null != chlist.getSubcourseId() && chlist.getSubcourseId() != 0) {

			maplistMap = LocalDataUtils.getInstance().getMateriaBuy(chlist.getSubcourseId());// 读取购买科目信息
		}

		// Visibility and listener are reset first because a recycled row may have had the icon
		// hidden by the download check at the end.
		holder.course_item_videosimg.setVisibility(View.VISIBLE);
		holder.course_item_videosimg.setOnClickListener(null);// 先为空
		holder.item_tv_time.setText("时长：" + chlist.getDuration() + "分");
		if (chlist.getUpLoadTime() != null) {
			chlist.getUpLoadTime();
		}
		// Hidden by default; only the selected playable row turns it back on.
		holder.item_img_play.setVisibility(View.INVISIBLE);// 先把播放按钮关闭
		// State 4 videos are playable without consulting the purchase map.
		if (chlist.getState().equals(4)) {
			convertView.setOnClickListener(new MfItemclick(chlist, groupPosition, childPosition));
			// Auto-play here needs both flags, while the purchased branch below checks only
			// player. Both branches clear both flags, so binding auto-plays once at most.
			if (player && mfplayer) {
				chlick.TrueVidoePlay(chlist, groupPosition, childPosition);
				player = false;
				mfplayer = false;
			}
			// The selected row gets the blue text, the play button and the player icon; other rows
			// get the default colour and the free icon.
			if (selchildpotions == childPosition && selgroupPosition == groupPosition) {// 变色
				holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_5f8cff));
				holder.item_img_play.setVisibility(View.VISIBLE);
				StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_course_details_player);
			} else {
				StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.video_live_back_free_new);
				holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_353537));// 其他默认
			}
		} else {
			if (null != maplistMap) {// 已购买不为空
				// Each entry's outcome overwrites the previous entry's icon, colour and click
				// listener, so with several entries the last one in the map's iteration order
				// decides the row.
				for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
					// A video matches an entry when either string contains the other; for example,
					// a materia value of 12 matches keys 12, 123 and 1, but not 3.
					if (!(chlist.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(chlist.getMateriaProper()) > -1)) {
						StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_course_details_lock);
						holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_353537));// 锁默认
						convertView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								user = LocalDataUtils.getInstance().getAccount();
								if (null != user) {
									chlick.FalseVidoePlay();
								} else {
									EduolGetUtil.Toastpop(mcontext, "");
								}
							}
						});

						// Skips the playable setup for this entry only; a later matching entry can
						// still unlock the row.
						continue;
					}
					if (selchildpotions == childPosition && selgroupPosition == groupPosition) {// 变色
						holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_5f8cff));
						holder.item_img_play.setVisibility(View.VISIBLE);
						StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_course_details_player);
					} else {
						StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.video_live_back_free_new);
						holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_353537));// 其他默认
					}

					convertView.setOnClickListener(new MfItemclick(chlist, groupPosition, childPosition));
					if (player) {
						chlick.TrueVidoePlay(chlist, groupPosition, childPosition);// 默认第一个播放
						player = false;
						mfplayer = false;
					}
				}
			} else {// 未购买
				// With no purchase map at all, every video whose state is not 4 is locked.
				StaticUtils.setImageDrawabl(holder.course_item_videosimg, R.drawable.icon_course_details_lock);
				holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color_353537));// 其他默认
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						user = LocalDataUtils.getInstance().getAccount();
						if (null != user) {
							chlick.FalseVidoePlay();
						} else {
							EduolGetUtil.Toastpop(mcontext, "");
						}
					}
				});

			}

		}
		// Reads the local download record for this video; a record for the same id can hide the
		// icon set above.
		VideoDown vd = LocalDataUtils.getInstance().getVideodown(chlist.getId());// 根据视频id查询缓存
		if (null != vd && chlist.getId() == vd.getVid()) {
			// Both branches hide the icon, so any matching record with getIscachedown true hides
			// it, whatever its cache state.
			if (vd.getCacheState() && (vd.getIscachedown())) {
				holder.course_item_videosimg.setVisibility(View.GONE);
			} else if ((vd.getIscachedown())) {
				holder.course_item_videosimg.setVisibility(View.GONE);
			}
		}
		return convertView;

	}

	class ChildHolder {
		TextView course_item_videostxt;// 内容
		ImageView course_item_videosimg;// 锁
		ImageView item_img_play;// 播放
		TextView item_tv_time;// 时长
	}

	/**
	 * 按章节点击加载指定视频数据
	 */
	public interface ChlickVidoe {
		/**
		 * TrueVidoePlay receives the video with its group and child positions, which the host can
		 * store back into selgroupPosition and selchildpotions. FalseVidoePlay is called when a
		 * signed-in user taps a locked video.
		 */
		void TrueVidoePlay(Video s, int groupp, int childp);

		void FalseVidoePlay();

	}

	/**
	 * Keeps the video and its positions from bind time. It reads the account at tap time and plays
	 * the video through the callback only when an account exists, showing a toast otherwise.
	 */
	public class MfItemclick implements View.OnClickListener {
		Video selectvideo;
		int childP;
		int groupP;

		public MfItemclick(Video select, int groupPosition, int childPosition) {
			selectvideo = select;
			groupP = groupPosition;
			childP = childPosition;
		}

		@Override
		public void onClick(View view) {
			user = LocalDataUtils.getInstance().getAccount();
			if (null != user) {
				chlick.TrueVidoePlay(selectvideo, groupP, childP);
			} else {
				EduolGetUtil.Toastpop(mcontext, "");
			}
		}
	}
}
