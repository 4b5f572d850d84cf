/*
 * Backs an expandable list of courses whose children are videos, letting the user start offline
 * downloads and watch each one's state. Child rows are built once per video URL and kept in a map,
 * so download callbacks can find a row by its task URL and update it in place. A row's state comes
 * from two sources: the local cache table read through DBManager, whose record is written when a
 * download starts, and the FileDownloader engine, queried with the task id stored in that record.
 * One shared listener receives every task's events, keeps the engine's database and the row
 * current, and on completion marks the cache record done and posts an event.
 */
package com.bradador.eduol.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.entity.video.VideoDown;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoCacheAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private List<Course> groupList;
	private FileDownloader downloader;
	/**
	 * Child rows keyed by the video URL after the "tk" substitution; insertion order is kept and
	 * entries stay for the adapter's lifetime unless showTaskMessage clears the map.
	 */
	private Map<String, View> viewCache = new LinkedHashMap<String, View>();
	/**
	 * The download engine's own task database, used to look up a saved task by id and to write
	 * pending, connected and paused progress; every use checks it for null first.
	 */
	private com.liulishuo.filedownloader.database.FileDownloadDatabase downloadManager;
	private RefreshCallback refreshCallback; // 刷新视图回调
	private Course course; // 课程

	private DBManager dbManager;
	/**
	 * Purchased-material map for a subcourse, read in bindDownloadButton; it is only reloaded when
	 * a video has a non-zero subcourse id, so otherwise it keeps the value loaded for an earlier
	 * row.
	 */
	private Map<String, Integer> purchasedMaterials;
	private OrderDetial orderDetail;
	/**
	 * itemId and orderDetail are optional; when non-null they are copied into every cache record
	 * written by saveCacheRecord.
	 */
	private Integer itemId;

	public VideoCacheAdapter(Activity context, List<Course> data, RefreshCallback callback, Course cse, DBManager dbManager, OrderDetial
			orDetial, Integer itemId) {
		activity = context;
		groupList = data;
		refreshCallback = callback;
		course = cse;
		this.dbManager = dbManager;
		this.orderDetail = orDetial;
		this.itemId = itemId;
		inflater = LayoutInflater.from(context);
		downloader = FileDownloader.getImpl();
		// The engine database is fetched once here; if the holder returns null, the lookups and
		// updates that depend on it are skipped.
		downloadManager = com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl().getDatabaseInstance();
	}

	/**
	 * 创建开始下载任务
	 */
	private Integer startDownloadTask(String urls, String vname, final ChildHolder
			childHolder) {
		// setPath with false makes the joined string the target file path rather than a directory.
		// The row holder is set as the tag, and the returned task id is stored as text in the
		// cache record so later rows can query the engine by it.
		return downloader.create(urls).setPath(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR +
				vname, false)
				.setAutoRetryTimes(1)
				.setCallbackProgressTimes(500)
				.setMinIntervalUpdateSpeed(1000)
				.setCallbackProgressMinInterval(1000)
				.setTag(childHolder)
				.setListener(downloadListener).start();
	}

	/**
	 * Implemented by the owner to reload the list; called from the listener when a task turns
	 * pending and when it completes.
	 */
	public interface RefreshCallback {
		public void onRefresh();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Throws if either position is out of range; the row code below also handles a null
		// element.
		return groupList.get(groupPosition).getVideos().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, even though hasStableIds reports true.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View view, ViewGroup parent) {
		// A null child is replaced by an empty Video, whose null URL makes the method return a
		// blank view below.
		Video child=null;
		if(getChild(groupPosition, childPosition)!=null){
			child=(Video) getChild(groupPosition, childPosition);
		}else{
			child=new Video();
		}

		ChildHolder holder = null;
		String url = child.getVideoUrl();

		// The same substitution is applied in the click handler and in fillCacheRecord, so the
		// cache key, the stored download URL and the task URL agree when no alternate URL is set.
		if (url != null)
			url=url.replace("tk","s1.v");

		// Rows without a URL get a fresh empty View that is never cached, so they show nothing and
		// take no clicks.
		if (TextUtils.isEmpty(url)) {
			viewCache.remove(url);
			return new View(activity);
		}
		// The recycled view passed in by the list is ignored: each URL keeps its own row, which
		// lets download callbacks reach the exact row for their task.
		view = viewCache.get(url);
		if (view == null) {
			holder = new ChildHolder();
			view = inflater.inflate(R.layout.course_group_childent_item, parent, false);
			holder.titleText = (TextView) view
					.findViewById(R.id.course_item_videostxt);
			holder.coverImage = (ImageView) view
					.findViewById(R.id.course_item_videosimg);
			holder.mfText = (TextView) view.findViewById(R.id.course_item_mf);
			holder.newBadge = (TextView) view.findViewById(R.id.course_item_new);
			holder.playIcon = (ImageView) view
					.findViewById(R.id.course_item_videosl);
			holder.lockIcon = (ImageView) view
					.findViewById(R.id.course_item_isvideosl);
			holder.statusText = (TextView) view.findViewById(R.id.course_item_rtxt);
			view.setTag(holder);
			viewCache.put(url, view);
		} else {
			holder = (ChildHolder) view.getTag();
		}

		holder.titleText.setText(child.getVideoTitle() + "");
		// Reset to the download-button state first; bindDownloadState may then hide the cover and
		// show status text instead.
		holder.coverImage.setVisibility(View.VISIBLE);
		holder.statusText.setVisibility(View.GONE);
		// Button binding runs before the state binding, so a row whose cache record exists ends
		// with its status text shown over the button area.
		bindDownloadButton(groupPosition, childPosition, view, holder, child);
		bindDownloadState(holder, child);

		return view;
	}

	/**
	 * 绑定下载状态
	 */
	private void bindDownloadState(final ChildHolder childHolder, final Video vitem) {
		// Nothing is shown for a video with no id. Status "1" in the record means finished and "0"
		// means started; any other value leaves the row unchanged.
		String sectId;
		if (vitem.getId() != null) {
			sectId = String.valueOf(vitem.getId());

			dbManager.Open();
			VideoCacheT vt0 = dbManager.SelectBySectionId(sectId);
			if (vt0 != null && vt0.getSection_down_status() != null) {
				if (vt0.getSection_down_status().equals("1")) {
					showStatusMessage(childHolder, activity.getString(R.string
							.main__download_completed));
				} else if (vt0.getSection_down_status().equals("0")) {
					showTaskStatus(childHolder, vt0);
				}
			} else {
				// Fallback when no record matches the id: the same lookup is repeated with the
				// video title as the key.
				dbManager.Open();
				VideoCacheT vt = dbManager.SelectBySectionId(vitem.getVideoTitle());
				if (vt != null && vt.getSection_down_status() != null) {
					if (vt.getSection_down_status().equals("1")) {
						showStatusMessage(childHolder, activity.getString(R.string
								.main__download_completed));
					} else if (vt.getSection_down_status().equals("0")) {
						showTaskStatus(childHolder, vt);
					}
				}
			}
		}
	}

	/**
	 * 绑定按钮
	 */
	private void bindDownloadButton(final int groupPosition, final int childPosition, View
			view, final ChildHolder
											holder, final Video vitem) {
		dbManager.Open();
		// The cache record's stored task id, when present and non-empty, is used to fetch the
		// engine's saved model; a non-numeric id would make parseInt throw here.
		VideoCacheT vt0 = dbManager.SelectBySectionId(String.valueOf(vitem.getId()));
		FileDownloadModel model = null;
		if (vt0 != null && vt0.getSection_down_frame_id() != null
				&& !vt0.getSection_down_frame_id().equals("") && downloadManager != null)
			model = downloadManager.find(Integer.parseInt(vt0.getSection_down_frame_id()));
		try {
			String upLoadTime = "";
			if (vitem.getUpLoadTime() != null) {
				upLoadTime = vitem.getUpLoadTime();
			}
			// Days from the upload date to today, both as yyyy-MM-dd. For example, an upload dated
			// two days ago gives 2, which is under 4, so the new badge is shown; a missing upload
			// time becomes an empty string, and if that fails to parse the badge is left as it
			// was.
			long daysSinceUpload = EduolGetUtil.daysBetween(upLoadTime, new SimpleDateFormat
					("yyyy-MM-dd").format
					(new Date()));

			if (daysSinceUpload < 4) {
				holder.newBadge.setVisibility(View.VISIBLE);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A null or zero subcourse id skips the reload, so purchasedMaterials stays as set by the
		// previous row that had one.
		if (vitem.getSubcourseId() != null && vitem.getSubcourseId() != 0) {
			purchasedMaterials = LocalDataUtils.getInstance().getMateriaBuy(vitem.getSubcourseId());
		}

		// A state equal to 4 gets the download button whatever was purchased; getState must not
		// return null here.
		if (vitem.getState().equals(4)) {
			StaticUtils.setImageDrawabl(holder.coverImage, R.drawable.ic_download);
			holder.coverImage.setOnClickListener(new DownloadClickListener(vitem,
					groupPosition,
					childPosition, holder));
			// With a saved task, the whole row answers clicks with a toast for the status held at
			// bind time.
			if (model != null) {
				setClickHint(view, model.getStatus());
			}
		} else {
			if (purchasedMaterials != null) {
				// A material matches when either string contains the other, for example key "AB"
				// and material "A". Each entry rewrites the icon and listeners, so the entry
				// visited last decides the row's final state; the download listener goes on the
				// cover image while the lock case puts the buy dialog on the whole row.
				for (Map.Entry<String, Integer> entry : purchasedMaterials.entrySet()) {
					if (vitem.getMateriaProper().indexOf(entry.getKey()) > -1 || entry
							.getKey().indexOf
							(vitem.getMateriaProper()) > -1) {
						StaticUtils.setImageDrawabl(holder.coverImage,
								R.drawable.ic_download);
						holder.coverImage.setOnClickListener(new DownloadClickListener
								(vitem,
										groupPosition, childPosition, holder));
						if (model != null) {
							setClickHint(view, model.getStatus());
						}
					} else {
						StaticUtils.setImageDrawabl(holder.coverImage, R.drawable
								.icon_itemvideos_lock);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showBuyDialog();
							}
						});
					}
				}
			} else {
				StaticUtils.setImageDrawabl(holder.coverImage, R.drawable
						.icon_itemvideos_lock);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showBuyDialog();
					}
				});
			}
		}
	}

	/**
	 * Captures the row's video, positions and holder when the row is bound; the videoDown looked
	 * up in the constructor is not read in onClick.
	 */
	private class DownloadClickListener implements View.OnClickListener {
		Video video;
		int groupPosition, childPosition;
		ChildHolder holder;
		VideoDown videoDown;

		private DownloadClickListener(Video video, int groupPosition, int childPosition,
									  ChildHolder holder) {
			this.video = video;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
			this.holder = holder;
			videoDown = LocalDataUtils.getInstance().getVideodown(video.getId());
		}

		@Override
		public void onClick(View view) {
			Course cse = groupList.get(groupPosition);
			DialogUtil.showLoadingDialog(activity);
			String newUrl = "";
			// The alternate URL wins when set; otherwise the video URL with the same substitution
			// as the row key, so a download from the alternate URL has a task URL that differs
			// from its row key.
			if (!StringUtils.isEmpty(video.getOcc_video_url())) {
				newUrl = video.getOcc_video_url();
			} else {
				newUrl = video.getVideoUrl().replace("tk", "s1.v");
			}

			String vname = video.getVideoTitle() + ".mp4";
			// The task is created and started first, and its id goes into the new cache record;
			// the group course is passed twice because saveCacheRecord uses it in two roles.
			saveCacheRecord(video, cse, vname, groupList.get(groupPosition),
					String.valueOf
							(startDownloadTask(newUrl, vname, holder)));

			// Created in a click handler, so this Handler is tied to the main thread's looper;
			// after 500 ms it dismisses the loading dialog and rebinds the list, which reads the
			// new record.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshView();
					super.handleMessage(msg);
				}
			};
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	private void refreshView() {
		// The dialog is only dismissed while the activity is still alive; the list is notified
		// either way.
		if (!activity.isFinishing()) {
			DialogUtil.dismissLoadingDialog();
		}
		notifyDataSetChanged();
	}

	/**
	 * Finished look: dark text replaces the cover image.
	 */
	private void showStatusMessage(ChildHolder holder, String message) {
		holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_353537));
		holder.statusText.setVisibility(View.VISIBLE);
		holder.coverImage.setVisibility(View.GONE);
		holder.statusText.setText(message);
	}

	/**
	 * 保存下载纪录
	 */
	private void saveCacheRecord(Video selectvideo, Course cse, String vname, Course
			groupCourse1, String
									 downloadid) {
		VideoCacheT vc = new VideoCacheT();
		// Without an adapter-level course, the group course becomes the course, the video's
		// chapter id becomes the subject and the subject name is a fixed string; with one, the
		// adapter course is the course and the group is the subject.
		if (this.course == null) {
			vc.course_id = groupCourse1.getId();
			vc.course_name = groupCourse1.getName();
			vc.subject_id = selectvideo.getChapterId();
			vc.subject_name = activity.getString(R.string.cache_video_vip_name);
			fillCacheRecord(selectvideo, vname, vc, downloadid);
		} else {
			vc.course_id = this.course.getId();
			vc.course_name = this.course.getName();
			vc.subject_id = cse.getId();
			vc.subject_name = cse.getName();
			fillCacheRecord(selectvideo, vname, vc, downloadid);
		}

		if (this.itemId != null) {
			vc.setItem_id(this.itemId);
		}

		if (this.orderDetail != null) {
			vc.setKc_name(this.orderDetail.getKcname());
			vc.setPic_url(this.orderDetail.getPicUrl());
		}

		// Open is called before each database call; DeleteRepeatTheMessage runs after every
		// insert.
		dbManager.Open();
		dbManager.InsertVideoCacheT(vc);
		dbManager.Open();
		dbManager.DeleteRepeatTheMessage();
	}

	private void fillCacheRecord(Video selectvideo, String vname, VideoCacheT vc, String
			downloadid) {
		vc.section_id = selectvideo.getId();
		vc.section_name = selectvideo.getVideoTitle();
		vc.section_type = String.valueOf(selectvideo.getMateriaProper());
		if (!StringUtils.isEmpty(selectvideo.getOcc_video_url())) {
			vc.section_down_url = selectvideo.getOcc_video_url();
		} else {
			vc.section_down_url = selectvideo.getVideoUrl().replace("tk", "s1.v");
		}
		// "0" marks the record as started, which bindDownloadState reads to query the engine; the
		// completed callback later updates the record found by its download URL.
		vc.section_down_status = "0";
		vc.section_paly_time = "0";
		// The local path is built the same way as in startDownloadTask, so it names the file the
		// task writes.
		vc.section_down_over_url = AppConstants
				.HIDDEN_CHAPTER_VIDEO_CACHE_DIR
				+ vname;
		vc.section_down_frame_id = downloadid;

		vc.setDuration(selectvideo.getDuration());
		vc.setCourseware_url(selectvideo.getCoursewareUrl());
		vc.setCourseware_url_name(selectvideo.getCoursewareUrlName());
	}

	private void showBuyDialog() {
		PopViewBean bean = new PopViewBean().setTitle(activity.getString(R.string
				.video_cache_download)).setBtnYesName("立即购买").setBtnNoName("取消");
		XPopup.Builder builder = new XPopup.Builder(activity);
		builder.asCustom(new DefaultDialog(activity,
				bean, new DefaultDialog.OnDialogClickListener() {
			@Override
			public void onCancle() {
			}

			@Override
			public void onClick() {
				// Confirming the buy prompt opens the course selection screen; cancelling does
				// nothing.
				activity.startActivity(new Intent(activity, SelectCourseCenterAct.class));
			}
		})).show();
	}

	private void showTaskStatus(ChildHolder holder, VideoCacheT vt) {
		// Requires a numeric stored task id; getStatusIgnoreCompleted reports the engine's
		// in-memory status for that id.
		int id = Integer.parseInt(vt.getSection_down_frame_id());
		byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(id);
		// Blue in-progress colour; the blockComplete and completed cases switch to the dark
		// finished look through showStatusMessage.
		holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_5f8cff));
		holder.statusText.setVisibility(View.VISIBLE);
		holder.coverImage.setVisibility(View.GONE);
		// For pending, this adapter's listener is rebound to the task. A return of 0 shows paused
		// text, any other value shows pending.
		if (status == FileDownloadStatus.pending) {
			if (FileDownloader.getImpl().replaceListener(Integer.parseInt(vt
					.getSection_down_frame_id()), downloadListener) == 0) {
				holder.statusText.setText(activity.getString(R.string.main__paused));
			} else {
				holder.statusText.setText(activity.getString(R.string.main__pending));
			}
		} else if (status == FileDownloadStatus.started) {
			holder.statusText.setText(activity.getString(R.string.main__downloading));
		} else if (status == FileDownloadStatus.progress) {
			holder.statusText.setText(activity.getString(R.string.main__downloading));
		} else if (status == FileDownloadStatus.paused) {
			holder.statusText.setText(activity.getString(R.string.main__paused));
		} else if (status == FileDownloadStatus.error) {
			holder.statusText.setText(activity.getString(R.string.main__download_disk));
		} else if (status == FileDownloadStatus.warn) {
			holder.statusText.setText(activity.getString(R.string.cache_down_warn));
		} else if (status == FileDownloadStatus.retry) {
			holder.statusText.setText(activity.getString(R.string.main__retrying_connect_resource));
		} else if (status == FileDownloadStatus.blockComplete) {
			showStatusMessage(holder, activity.getString(R.string.cache_down_load_over));
		} else if (status == FileDownloadStatus.completed) {
			showStatusMessage(holder, activity.getString(R.string.main__download_completed));
		} else if (status == FileDownloadStatus.INVALID_STATUS) {
			holder.statusText.setText(activity.getString(R.string.main__paused));
		} else {
			holder.statusText.setText(activity.getString(R.string.main__existed));
		}
	}

	/**
	 * Caches the title view of a recycled group row.
	 */
	class GroupHolder {
		TextView title;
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
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View view, ViewGroup parent) {
		GroupHolder holder = null;
		// Group rows use normal recycling through the view's tag, unlike child rows.
		if (view == null) {
			holder = new GroupHolder();
			view = inflater.inflate(R.layout.course_group_item_zk, parent,
					false);
			holder.title = (TextView) view
					.findViewById(R.id.course_group_contitle);
			view.setTag(holder);
		} else {
			holder = (GroupHolder) view.getTag();
		}

		// The course name passes through DataForString before display.
		holder.title.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName
				()));
		return view;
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
	 * Only the title, cover and status views and the new badge are used by this adapter; the other
	 * fields are filled but not read.
	 */
	class ChildHolder {
		TextView titleText;
		ImageView coverImage;
		TextView mfText;
		TextView newBadge;
		ImageView playIcon;
		ImageView lockIcon;
		TextView statusText;

	}

	/**
	 * Called from the download listener; a null task is ignored.
	 */
	public void showTaskMessage(BaseDownloadTask task, String msg) {
		if (task == null) {
			return;
		}
		// Rows are found by the task URL, which matches the row key when the task was started from
		// the substituted video URL.
		View view = viewCache.get(task.getUrl());
		if (view != null) {
			ChildHolder childHolder = (ChildHolder) view.getTag();
			// Completed uses the dark finished colour, every other status the blue in-progress
			// colour.
			if (task.getStatus() == FileDownloadStatus.completed) {
				childHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color
						.text_color_353537));
			} else {
				childHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color
						.text_color_5f8cff));
			}
			childHolder.statusText.setText(msg);
			childHolder.statusText.setVisibility(TextView.VISIBLE);
			// The cover is hidden so the status text takes its place, and the row's click toast is
			// rebound to the task's current status.
			childHolder.coverImage.setVisibility(TextView.GONE);
			setClickHint(view, task.getStatus());
		} else {
			// When no row matches, the whole row cache is dropped and the list rebuilt, so every
			// row is inflated again from the stored records.
			viewCache.clear();
			notifyDataSetChanged();
		}
	}

	// 点击设置：按下载状态提示
	private void setClickHint(final View view, final byte status) {
		// The status is fixed when the listener is set; until it is rebound, clicks report that
		// status rather than the live one. Warn shows the existed text here, while the row label
		// uses a different string; INVALID_STATUS shows no toast.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (status == FileDownloadStatus.pending) {
					ToastUtil.show(activity.getString(R.string.main__pending));
				} else if (status == FileDownloadStatus.started) {
					ToastUtil.show(activity.getString(R.string.main__downloading));
				} else if (status == FileDownloadStatus.progress) {
					ToastUtil.show(activity.getString(R.string.main__downloading));
				} else if (status == FileDownloadStatus.paused) {
					ToastUtil.show(activity.getString(R.string.main__paused));
				} else if (status == FileDownloadStatus.error) {
					ToastUtil.show(activity.getString(R.string.main__download_disk));
				} else if (status == FileDownloadStatus.warn) {
					ToastUtil.show(activity.getString(R.string.main__existed));
				} else if (status == FileDownloadStatus.retry) {
					ToastUtil.show(activity.getString(R.string.main__retrying_connect_resource));
				} else if (status == FileDownloadStatus.blockComplete) {
					ToastUtil.show(activity.getString(R.string.main__download_completed));
				} else if (status == FileDownloadStatus.completed) {
					ToastUtil.show(activity.getString(R.string.main__download_completed));
				}
			}
		});
	}

	/**
	 * One listener shared by every task this adapter starts or rebinds; each callback except warn
	 * first checks that the task still reports this listener, so tasks handed to another listener
	 * are ignored here.
	 */
	FileDownloadLIsteners downloadListener = new FileDownloadLIsteners() {
		@Override
		protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.pending(task, soFarBytes, totalBytes);
			if (task.getListener() != downloadListener) {
				return;
			}
			// The pending state and byte counts are written to the engine database before the
			// owner is asked to refresh.
			FileDownloadModel model = buildDownloadModel(task, soFarBytes, totalBytes);
			if (downloadManager != null) {
				downloadManager.update(model);
			}
			refreshCallback.onRefresh();
		}

		;

		@Override
		protected void started(BaseDownloadTask task) {
			super.started(task);
			if (task.getListener() != downloadListener) {
				return;
			}
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string
					.ToDownload_tip));
		}

		@Override
		protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
								 int soFarBytes,
								 int totalBytes) {
			super.connected(task, etag, isContinue, soFarBytes, totalBytes);
			if (task.getListener() != downloadListener) {
				return;
			}
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string.main__getting_resource));
			if (downloadManager != null) {
				// The total size, ETag and file name become known on connection and are recorded
				// against the task id.
				downloadManager.updateConnected(task.getId(), totalBytes, task.getEtag(),
						task.getFilename());
			}
		}

		;

		@Override
		protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.progress(task, soFarBytes, totalBytes);
			if (task.getListener() != downloadListener) {
				return;
			}
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string
					.ToDownload_tip));
		}

		;

		@Override
		protected void error(BaseDownloadTask task, Throwable e) {
			super.error(task, e);
			if (task.getListener() != downloadListener) {
				return;
			}
			// The cause is mapped to a code by DownloadError; codes 3 and 4, and any code not
			// listed, keep the default message.
			int errorCode = EduolGetUtil.DownloadError(task.getErrorCause());
			String msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
			switch (errorCode) {
				case 1:
					msg = BaseApplication.getInstance().getString(R.string
							.cache_down_error1);
					break;
				case 2:
					msg = BaseApplication.getInstance().getString(R.string
							.cache_down_error2);
					break;
				case 3:
					msg = BaseApplication.getInstance().getString(R.string
							.cache_down_error34);
					break;
				case 4:
					msg = BaseApplication.getInstance().getString(R.string
							.cache_down_error34);
					break;
				case 5:
					msg = BaseApplication.getInstance().getString(R.string
							.cache_down_error5);
					break;
			}
			ToastUtil.show(msg);
			// The message is both toasted and written onto the row.
			showTaskMessage(task, msg);
		}

		@Override
		protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.paused(task, soFarBytes, totalBytes);
			if (task.getListener() != downloadListener) {
				return;
			}
			if (downloadManager != null) {
				// Records how many bytes were written so the pause point is kept in the engine
				// database.
				downloadManager.updatePause(task.getId(), soFarBytes);
			}
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string
					.main__paused));
		}

		;

		@Override
		protected void completed(BaseDownloadTask task) {
			super.completed(task);
			if (task.getListener() != downloadListener) {
				return;
			}
			// The owner refreshes first, then the row shows completed; the cache record whose
			// download URL equals the task URL is updated, and a DOWN_VIDEO_COMPLETED event is
			// posted on the default EventBus.
			refreshCallback.onRefresh();
			ToastUtil.show(BaseApplication.getInstance().getString(R.string.main__download_completed));
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string
					.main__download_completed));
			dbManager.Open();
			dbManager.UpdateBySectionDownUrl(task.getUrl());
			EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
		}

		;

		@Override
		protected void warn(BaseDownloadTask task) {
			super.warn(task);
			// Runs without the listener check used by the other callbacks.
			showTaskMessage(task, BaseApplication.getInstance().getString(R.string.main__existed));
		}

		;
	};

	@NonNull
	private FileDownloadModel buildDownloadModel(BaseDownloadTask task, int prcoess_size, int
			total_size) {
		FileDownloadModel model = new FileDownloadModel();
		model.setId(task.getId());
		model.setUrl(task.getUrl());
		model.setPath(task.getPath(), task.isPathAsDirectory());
		model.setStatus(task.getStatus());
		model.setFilename(task.getFilename());
		model.setSoFar(prcoess_size);
		model.setTotal(total_size);
		if (task.getErrorCause() != null)
			model.setErrMsg(task.getErrorCause().toString());
		model.setETag(task.getEtag());
		return model;
	}

}
