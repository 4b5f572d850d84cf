/*
 * Drives a two-level expandable list. Each course group shows its name, and each child row shows
 * one video with a title, an optional day/month stamp and a lock or unlocked background. A row's
 * access comes from the video's state or from a purchase map loaded through LocalDataUtils for its
 * subcourse. Clicking an unlocked row calls the listener's onVideoSelected, and clicking a locked
 * row calls onLockedVideoClick; both clicks show a login toast instead when no account is stored.
 * When the player flag is set, the first unlocked row that gets bound is selected automatically,
 * and the public selected positions decide which row is highlighted.
 */
package app.adapter.course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CourseListAdapter extends BaseExpandableListAdapter {

	private List<Course> groups;
	private Activity context;
	private LayoutInflater inflater;
	private User currentUser;
	private CourseActionListener listener;
	/**
	 * Both flags gate the automatic selection in getChildView. They are cleared together after it
	 * fires and nothing sets them back, so at most one row is selected automatically per adapter.
	 */
	private boolean playerEnabled;
	/**
	 * Fixed at construction; when false, the date views are hidden on every bind.
	 */
	private boolean timeShown;
	private boolean autoPlayPending = true;

	/**
	 * A null context leaves inflater null, so row views can be created only when a context was
	 * passed.
	 */
	public CourseListAdapter(Activity context, List<Course> groups,
							 CourseActionListener listener, boolean playerEnabled, boolean timeShown) {
		this.context = context;
		this.groups = groups;
		this.listener = listener;
		this.playerEnabled = playerEnabled;
		this.timeShown = timeShown;
		if (context != null) {
			this.inflater = LayoutInflater.from(context);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getVideos().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Kept as a field between binds and reloaded only for videos with a non-zero subcourse id, so
	 * a video without one is checked against the map loaded for the last row that had one.
	 */
	Map<String, Integer> PurchasedMaterias;

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Set when the video is shown as locked
		boolean isPrompts = false;
		ChildViewHolder cholder = null;
		// The holder is built and its child views looked up only for a fresh row; a recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			cholder = new ChildViewHolder();
			convertView = inflater.inflate(
					R.layout.zk_course_group_childent, parent,
					false);
			cholder.titleText = (TextView) convertView.findViewById(R.id.course_item_videostxt);
			cholder.videoImage = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
			cholder.freeText = (TextView) convertView.findViewById(R.id.course_item_mf);
			cholder.newText = (TextView) convertView.findViewById(R.id.course_item_new);
			cholder.videoSlImage = (ImageView) convertView.findViewById(R.id.course_item_videosl);
			cholder.selectedIndicator = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
			cholder.rightText = (TextView) convertView.findViewById(R.id.course_item_rtxt);
			cholder.dayText = (TextView) convertView.findViewById(R.id.video_time_day);
			cholder.monthText = (TextView) convertView.findViewById(R.id.video_time_mouth);
			convertView.setTag(cholder);
		} else {
			cholder = (ChildViewHolder) convertView.getTag();
		}
		final Video videos = (Video) getChild(groupPosition, childPosition);
		cholder.titleText.setText(EduolGetUtil.DataForString(videos.getVideoTitle()));
		if (videos.getSubcourseId() != null && videos.getSubcourseId().intValue() != 0) {
			PurchasedMaterias=LocalDataUtils.getInstance().getMateriaBuy(videos.getSubcourseId());
		}
		// A recycled row still carries the previous video's visibility and image listener, so
		// these are reset before this row's state is applied.
		cholder.freeText.setVisibility(View.GONE);
		cholder.newText.setVisibility(View.GONE);
		cholder.rightText.setVisibility(View.GONE);
		cholder.videoImage.setVisibility(View.VISIBLE);
		cholder.videoImage.setOnClickListener(null);
		//设置上课时间
		String d = "01";
		String m = "01";
		// Starting from an empty string lets the later isEmpty check run even when the upload time
		// is null.
		String time = "";
		if (videos.getUpLoadTime()!=null) {
			time = videos.getUpLoadTime();
		}
		if (timeShown) {
			// Characters 5–6 become the month and 8–9 the day, which matches a yyyy-MM-dd prefix;
			// a string of 11 characters or fewer keeps 01/01.
			if (time != null && time.length() > 11) {
				m = time.substring(5, 7);
				d = time.substring(8, 10);
			}
			cholder.dayText.setText(d);
			cholder.monthText.setText("/" + m + BaseApplication.getInstance().getString(R.string.video_live_video_playback_mouth));
		} else {
			cholder.dayText.setVisibility(View.GONE);
			cholder.monthText.setVisibility(View.GONE);
		}
		// State 4 unlocks the row without a purchase check, and the first such row bound while
		// both flags are set is passed to onVideoSelected.
		if ((videos.getState()).equals(4)) {
			//免费
			StaticUtils.setImageBackground(cholder.videoImage,R.drawable.video_live_back_free);
			convertView.setOnClickListener(new ChildClickListener(videos, groupPosition, childPosition));
			if (playerEnabled && autoPlayPending) {
				listener.onVideoSelected(videos, groupPosition, childPosition);
				playerEnabled = false;
				autoPlayPending = false;
			}
		} else {
			if (!time.isEmpty()) {
				try {
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
					EduolGetUtil.daysBetween(time, df.format(new Date()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			//判断是否购买
			if (PurchasedMaterias != null) {
				for (Map.Entry<String, Integer> entry : PurchasedMaterias.entrySet()) {
					if (videos.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(videos.getMateriaProper()) > -1) {
						StaticUtils.setImageBackground(cholder.videoImage,R.drawable.video_live_back_free);
						convertView.setOnClickListener(new ChildClickListener(videos, groupPosition, childPosition));
						// Unlike the state-4 path, this one checks only playerEnabled; both flags
						// are cleared so neither path fires again.
						if (playerEnabled) {
							listener.onVideoSelected(videos, groupPosition, childPosition);
							playerEnabled = false;
							autoPlayPending = false;
						}
					} else {
						StaticUtils.setImageBackground(cholder.videoImage,R.drawable.icon_itemvideos_lock);
						convertView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The account is read at click time, so a login made after the row
								// was bound is seen on the next click.
								currentUser = LocalDataUtils.getInstance()
										.getAccount();
								if (currentUser != null) {
									listener.onLockedVideoClick();
								} else {
									EduolGetUtil.Toastpop(context,context.getString(R.string.person_course));
								}
							}
						});
						isPrompts = true;
					}
				}
			} else {
				// With no purchase map loaded, every row that is not state 4 is locked.
				StaticUtils.setImageBackground(cholder.videoImage,R.drawable.icon_itemvideos_lock);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentUser = LocalDataUtils.getInstance()
								.getAccount();
						if (currentUser != null) {

							listener.onLockedVideoClick();
						} else {
							EduolGetUtil.Toastpop(context, context.getString(R.string.person_course));
						}
					}
				});
				isPrompts = true;
			}
		}
		// A local cache record whose vid equals this video's id and whose getIscachedown is true
		// hides the status image, whatever getCacheState returns.
		VideoDown videodown = LocalDataUtils.getInstance().getVideodown(videos.getId());
		if (videodown != null) {
			if (videos.getId() == videodown.getVid()) {
				//数据库中的id和videoid相同的情况下才会
				if (videodown.getCacheState() && videodown.getIscachedown()) {
					//完全缓存
					cholder.videoImage.setVisibility(View.GONE);
				} else if (videodown.getIscachedown()) {
					//部分缓存
					cholder.videoImage.setVisibility(View.GONE);
				}
			}
		}
		// Highlights the row at the public selected positions, which start at group 0 child 0,
		// unless the row was marked locked above.
		if (selectedChildPosition == childPosition
				&& selectedGroupPosition == groupPosition && !isPrompts) {
			cholder.titleText.setTextColor(ContextCompat.getColor(context, R.color.zk_personal_report_analysis));
			cholder.selectedIndicator.setVisibility(View.VISIBLE);
		} else {
			cholder.titleText.setTextColor(ContextCompat.getColor(context, R.color.edu_fbu_message));
			cholder.selectedIndicator.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getVideos().size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder gholder = null;
		if (convertView == null) {
			gholder = new GroupViewHolder();
			convertView = inflater.inflate(
					R.layout.course_group_item_zk, parent, false);
			gholder.titleText = (TextView) convertView.findViewById(R.id.course_group_contitle);
			convertView.setTag(gholder);
		} else {
			gholder = (GroupViewHolder) convertView.getTag();
		}
		gholder.titleText.setText(EduolGetUtil.DataForString(groups.get(groupPosition).getName()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupViewHolder {
		TextView titleText;
	}

	class ChildViewHolder {
		TextView titleText;//视频名称
		ImageView videoImage;
		TextView freeText;
		TextView newText;
		ImageView videoSlImage;
		ImageView selectedIndicator;
		TextView rightText;
		TextView dayText;
		TextView monthText;
	}

	/**
	 * onVideoSelected receives the row's video and indices both on click and on automatic
	 * selection; onLockedVideoClick fires only for a locked row when an account is stored.
	 */
	public interface CourseActionListener {

		void onVideoSelected(Video video, int groupIndex, int childIndex);

		void onLockedVideoClick();
	}

	/**
	 * Captures the video and indices at bind time, so each bind of a recycled row installs a new
	 * listener; a click reaches onVideoSelected only when an account is stored.
	 */
	public class ChildClickListener implements View.OnClickListener {

		int groupPosition;
		int childPosition;
		Video video;

		public ChildClickListener(Video video, int groupPosition,
								  int childPosition) {
			this.video = video;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			currentUser = LocalDataUtils.getInstance()
					.getAccount();
			if (currentUser != null) {
				listener.onVideoSelected(video, groupPosition, childPosition);
			} else {
				EduolGetUtil.Toastpop(context, context.getString(R.string.person_course));
			}
		}
	}

	/**
	 * Public and read on every child bind; changing them affects only rows bound afterwards.
	 */
	public int selectedChildPosition = 0;
	public int selectedGroupPosition = 0;

	View.OnClickListener promptClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.main_loading_totallay:
				case R.id.popgg_btn_No:
					EduolGetUtil.getCustomPromptsDalog(context).dismiss();
					break;
				case R.id.popgg_btn_qq:
					EduolGetUtil.getCustomPromptsDalog(context).dismiss();
					break;
			}
		}
	};
}
