/*
 * Shows locally cached course videos as a two-level list read through DBManager. Groups come from
 * SelectByCourseId with the course id and section type. Each group's children come from
 * SelectBySubjectId with that group's subject id and section type. getGroupCount and
 * getChildrenCount re-query on every call and store the results in groups and childrenCache, which
 * getGroup and getChild then read, so the counts must be asked before items are fetched. In edit
 * mode a row click toggles its checkbox, and each toggle updates checkedStates and
 * selectedSectionIds and reports to OnItemSelectListener. Otherwise a click plays the local file
 * in VideoPlayBlackAct.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载缓存视屏展示的adapter
 *
 */
public class CacheExpandableAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	/**
	 * Filled by loadCourseVideos the first time getChild is asked for group 0, child 0 after
	 * construction or after refresh.
	 */
	private List<VideoCacheT> allVideos = new ArrayList<VideoCacheT>();// 该课程下所有视频（被选择或未被选择）
	private List<VideoCacheT> cachedVideos = new ArrayList<VideoCacheT>();// 本地缓存的视频
	/**
	 * Holds the list from the most recent getChildrenCount call, for whichever group that was, and
	 * is what getCurrentChildren returns.
	 */
	private List<VideoCacheT> currentChildren;// 当前显示的视频
	/**
	 * Both key and value are the section id as a string. The same map instance is handed to the
	 * listener on every toggle, and setSelectedSectionIds replaces it.
	 */
	private HashMap<String, String> selectedSectionIds = new HashMap<String, String>();// 被选择的视频ID

	/**
	 * Keyed by the group position as a string, so the third group's children sit under "2".
	 * getChildrenCount fills it and getChild reads it.
	 */
	private HashMap<String, List<VideoCacheT>> childrenCache;// 缓存二级目录

	private String courseId;// 课程ID
	private String sectionType;
	/**
	 * Keyed by section id. getChildView shows a section with no entry as unchecked.
	 */
	private HashMap<Integer, Boolean> checkedStates;// 选择状态
	private List<VideoCacheT> groups;
	private DBManager dbManager;

	private OnItemSelectListener listener;

	public boolean editMode = false;// 是否处于编辑模式

	/**
	 * 1 means the course video list still has to be loaded. getChild raises it to 2 once loaded,
	 * and refresh puts it back to 1.
	 */
	private int loadState = 1;// 用于加载初始数据

	/**
	 * 构造器
	 *
	 */
	public CacheExpandableAdapter(Activity context, OnItemSelectListener mOnItemSelectListener, String course_id,
			String section_type,DBManager mDbManager,HashMap<Integer, Boolean> checkedMaps) {
		// dbManager is assigned first because loadCachedVideos, called below, opens it.
		this.dbManager = mDbManager;
		activity = context;
		courseId = course_id;
		sectionType = section_type;
		listener = mOnItemSelectListener;
		childrenCache = new HashMap<String, List<VideoCacheT>>();
		currentChildren = new ArrayList<VideoCacheT>();
		loadCachedVideos();// 加载本地缓存的视频
		// This runs after loadCachedVideos because initCheckedStates seeds the states from
		// cachedVideos. A non-null map passed in is used as this instance's map.
		if(checkedMaps==null){
			initCheckedStates();
		}else{
			this.checkedStates = checkedMaps;
		}
	}

	/**
	 * 根据编辑状态绑定item的点击事件，编辑状态下转发给checkbox
	 */
	private void bindItemClick(final CheckBox cbSelect, View convertView, final VideoCacheT video) {
		// Rows are recycled, so the click listener is set again on every bind; a row reused after
		// an edit-mode switch then gets the behavior that matches the current mode.
		if (!editMode) {
			bindPlayClick(convertView, video);
		} else {
			bindToggleClick(convertView, cbSelect);
		}
	}

	/**
	 * 绑定编辑状态的点击事件
	 */
	private void bindToggleClick(View lnlyDownloadItem, final CheckBox checkBox) {
		lnlyDownloadItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setChecked fires the OnCheckedChangeListener set in getChildView, so a row click
				// updates the selection exactly as a direct tap on the checkbox does.
				if (!checkBox.isChecked()) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			}
		});
	}

	/**
	 * 绑定非编辑状态的点击事件
	 */
	private void bindPlayClick(View convertView, final VideoCacheT video) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playCachedVideo(video);
			}
		});
	}

	// 初始化checkbox状态
	private void initCheckedStates() {
		selectedSectionIds.clear();
		if (checkedStates == null) {
			this.checkedStates = new HashMap<Integer, Boolean>();
		} else {
			this.checkedStates.clear();
		}
		if (cachedVideos != null) {
			// checkedStates belongs to this adapter instance. Each
			// section id of a locally cached video starts unchecked, and all pending selections
			// are dropped.
			for (int i = 0; i < cachedVideos.size(); i++) {
				this.checkedStates.put(cachedVideos.get(i).getSection_id(), false);
			}
		}
	}

	/**
	 * 播放指定章节的视频
	 */
	private void playCachedVideo(VideoCacheT video) {
		// The file name is the section name plus ".mp4". The visible cache directory is tried
		// first and the hidden one second.
		File file = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, video.getSection_name() + ".mp4");
		if (!file.exists()) {
			file = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, video.getSection_name() + ".mp4");
		}
		// When the file exists in neither directory, a toast is shown and no player is started.
		if (activity == null || !file.exists()) {
			ToastUtil.showToast(activity.getString(R.string.cache_down_file_delete));
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String videoUrl = String.valueOf(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file));
			// This keeps the URI up to and including the last '/' and appends the section name
			// plus ".mp4", percent-encoded so the URI still maps to the cached file.
			videoUrl = videoUrl.substring(0, videoUrl.lastIndexOf("/") + 1)+ Uri.encode(video.getSection_name() + ".mp4");
			activity.startActivity(new Intent(activity, VideoPlayBlackAct.class)
	                .putExtra("sectionid", String.valueOf(video.getSection_id()))
					.putExtra("Videotitle", video.getSection_name())
					.putExtra("Videoid", "")
	                .putExtra("VideoUrl", videoUrl)
					.putExtra("IFLocalFile", true));
        } else {
			activity.startActivity(new Intent(activity, VideoPlayBlackAct.class)
					.putExtra("sectionid", String.valueOf(video.getSection_id()))
					.putExtra("Videotitle", video.getSection_name())
					.putExtra("Videoid", "")
					.putExtra("VideoUrl", "file://"+video.getSection_down_over_url())
					.putExtra("IFLocalFile", true));
        }
	}

	/**
	 * 加载当前课程下的视频
	 */
	private void loadCourseVideos() {

		// The list is cleared first so a reload after refresh replaces the entries instead of
		// appending duplicates.
		allVideos.clear();
		dbManager.Open();
		List<VideoCacheT> selectByCourseIdAll = dbManager.SelectByCourseIdAll(courseId);
		for(VideoCacheT item : selectByCourseIdAll){
			allVideos.add(item);
		}
	}

	/**
	 * 加载本地缓存的视频
	 */
	private void loadCachedVideos() {
		dbManager.Open();
		// Every row returned by SelectAll replaces the list, with no filtering by course.
		cachedVideos = dbManager.SelectAll();
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		// Resetting loadState makes the next getChild(0, 0) during redraw reload allVideos.
		loadState = 1;
		notifyDataSetChanged();
	}

	/**
	 * 设置编辑状态
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// An empty VideoCacheT is returned while no group's children have been cached yet.
		VideoCacheT video = new VideoCacheT();
		if (childrenCache.size() > 0) {
			// This relies on getChildrenCount having stored this group's list under its position
			// string.
			video = childrenCache.get(String.valueOf(groupPosition)).get(childPosition);
		}
		// The course-wide load happens on the first fetch of the very first child, so it runs once
		// per construction or refresh.
		if (groupPosition == 0 && childPosition == 0 && loadState == 1) {// 加载初始数据
			loadState += 1;
			loadCourseVideos();// 加载该课程下所有视频
		}
		return video;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		View view;
		ChildViewHolder childViewHolder;

		VideoCacheT videoCacheT = (VideoCacheT) getChild(groupPosition, childPosition);
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.course_group_childent_item, parent, false);
			childViewHolder.title = (TextView) view.findViewById(R.id.course_item_videostxt);
			childViewHolder.cover = (ImageView) view.findViewById(R.id.course_item_videosimg);
			childViewHolder.mfTag = (TextView) view.findViewById(R.id.course_item_mf);
			childViewHolder.newTag = (TextView) view.findViewById(R.id.course_item_new);
			childViewHolder.playIcon = (ImageView) view.findViewById(R.id.course_item_videosl);
			childViewHolder.statusIcon = (ImageView) view.findViewById(R.id.course_item_isvideosl);
			childViewHolder.rightText = (TextView) view.findViewById(R.id.course_item_rtxt);
			childViewHolder.checkBox = (CheckBox) view.findViewById(R.id.cache_cbSelect);

			view.setTag(childViewHolder);
		} else {
			view = convertView;
			childViewHolder = (ChildViewHolder) view.getTag();
		}

		childViewHolder.title.setText(EduolGetUtil.DataForString(videoCacheT.getSection_name()));

		// 处理选择&下载
		if (!editMode) {
			childViewHolder.checkBox.setVisibility(View.GONE);
		} else {
			childViewHolder.checkBox.setVisibility(View.VISIBLE);
		}
		// The previous listener is detached before setChecked. Otherwise restoring a recycled
		// row's state would fire the old row's callback and change its selection.
		childViewHolder.checkBox.setOnCheckedChangeListener(null);

		boolean isCheck = false;
		if (getCheckedStates().get(videoCacheT.getSection_id()) != null) {
			isCheck = getCheckedStates().get(videoCacheT.getSection_id());
		}
		childViewHolder.checkBox.setChecked(isCheck);

		childViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The video is looked up again at toggle time from the captured positions, not
				// taken from the object bound above.
				VideoCacheT chk = (VideoCacheT) getChild(groupPosition, childPosition);
				if (isChecked) {
					// The map is updated before the listener runs, so the callback sees the
					// current selection; after checking sections 7 and 9 it receives
					// {"7":"7","9":"9"}.
					selectedSectionIds.put(String.valueOf(chk.getSection_id()), String.valueOf(chk.getSection_id()));
					listener.onItemSelected(chk, selectedSectionIds);
					CacheExpandableAdapter.this.getCheckedStates().put(chk.getSection_id(), true);
				} else {
					selectedSectionIds.remove(String.valueOf(chk.getSection_id()));
					listener.onItemUnselected(chk, selectedSectionIds);
					CacheExpandableAdapter.this.getCheckedStates().put(chk.getSection_id(), false);
				}
			}
		});
		bindItemClick(childViewHolder.checkBox, view, videoCacheT);

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 二级菜单的数量
		dbManager.Open();
		// Each call re-queries and overwrites this group's entry, so childrenCache matches the
		// database as of the last count for that group.
		currentChildren = dbManager.SelectBySubjectId(String.valueOf(groups.get(groupPosition).getSubject_id()),
				groups.get(groupPosition).getSection_type());
		this.childrenCache.put(String.valueOf(groupPosition), currentChildren);
		// A null result from the query counts as zero children.
		return currentChildren != null ? currentChildren.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// 一级菜单的数量
		dbManager.Open();
		// getGroup and getChildrenCount index into this list, so they depend on getGroupCount
		// having run first.
		groups = dbManager.SelectByCourseId(courseId, sectionType);
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.course_group_item_zk, parent, false);
			groupViewHolder.title = (TextView) convertView.findViewById(R.id.course_group_contitle);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		VideoCacheT videoCacheT = (VideoCacheT) getGroup(groupPosition);
		groupViewHolder.title.setText(EduolGetUtil.DataForString(videoCacheT.getSubject_name()));

		return convertView;
	}

	public HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public List<VideoCacheT> getCurrentChildren() {
		return currentChildren;
	}

	public List<VideoCacheT> getAllVideos() {

		List<VideoCacheT> videos = null;
		// The live list is returned, not a copy, so later loads change what callers hold.
		if (allVideos != null) {
			videos = allVideos;
		} else {
			videos = new ArrayList<VideoCacheT>();
		}
		return videos;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces the map that checkbox toggles write into and that is passed to the listener.
	 */
	public void setSelectedSectionIds(HashMap<String, String> mSelectedDownloadSectionids) {
		this.selectedSectionIds = mSelectedDownloadSectionids;
	}

	class GroupViewHolder {
		TextView title;
	}

	class ChildViewHolder {
		TextView title;
		ImageView cover;
		CheckBox checkBox;

		TextView mfTag;
		TextView newTag;
		ImageView playIcon;
		ImageView statusIcon;
		TextView rightText;
	}

	/**
	 * 选择回调监听
	 */
	public interface OnItemSelectListener {

		/**
		 * Receives the whole selection map after each change, not only the toggled id.
		 */
		void onItemSelected(VideoCacheT video, HashMap<String, String> selectedDownloadSectionids);

		void onItemUnselected(VideoCacheT video,
							  HashMap<String, String> selectedDownloadSectionids);
	}
}
