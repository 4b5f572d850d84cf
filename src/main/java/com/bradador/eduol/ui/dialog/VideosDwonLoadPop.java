/*
 * Shows a full-screen popup, anchored at the bottom, that lists courses and their videos in a
 * pinned-header expandable list, and lets the user queue every video they may play for offline
 * download. The object wraps an inner PopupWindow that does the actual showing; showAsDropDown
 * dims the host activity and the dismiss listener restores it. The download-all button runs
 * HandlerDownload on a worker thread, which checks each video against the local cache table and
 * the FileDownloader database, starts tasks and records new rows, then posts to the handler to
 * refresh the list and the downloading-count badge. One shared listener writes task progress into
 * the FileDownloader database and reports completion or errors.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.Constant;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;
import com.bradador.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.bradador.eduol.ui.adapter.mine.VideosDwonExbleListAdapter;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideosDwonLoadPop extends PopupWindow implements ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
	/**
	 * FileDownloader's own model store, read once in the constructor; the download listener writes
	 * progress into it only when it is non-null.
	 */
	private FileDownloadDatabase database;
	private ICourseComfig icomfig;
	private PopupWindow popupWindow;
	private List<Course> listCourses;
	private Activity context;
	private PinnedHeaderExpandableListView mycourse_explist_pop;
	private TextView video_all_pop;
	private TextView video_my_pop;
	private TextView selfgmt_close_pop;
	private TextView video_cahesnum_pop;
	private DBManager dbManager;
	private VideosDwonExbleListAdapter cadapter;
	/**
	 * Message code the worker thread sends once HandlerDownload has finished, so the list is
	 * refreshed on the handler's thread.
	 */
	private int UPDATA_ADAPTER = 1;
	/**
	 * When null, each course in listCourses is treated as the course itself; otherwise vCourse is
	 * the course and list entries act as its subjects (see HandlerDownload).
	 */
	private Course vCourse;
	/**
	 * Only set by the second constructor; it is passed through to the list adapter.
	 */
	private OrderDetial orDetial;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == UPDATA_ADAPTER) {
				DialogUtil.dismissLoadingDialog();// 关闭提示框
				if (cadapter != null) {
					cadapter.notifyDataSetChanged();
					DownNUm();
				}
			}
		}
	};
	/**
	 * Callback the adapter calls after a single video's download state changes, so the badge count
	 * is recomputed.
	 */
	VideosDwonExbleListAdapter.ChlickVidoe chlick = new VideosDwonExbleListAdapter.ChlickVidoe() {
		@Override
		public void UpDownView() {
			DownNUm();
		}
	};

	public VideosDwonLoadPop(Activity context, ICourseComfig icomfig, List<Course> listCourses, Course vcourse,
			DBManager dbManager) {
		super();
		this.context = context;
		this.icomfig = icomfig;
		this.listCourses = listCourses;
		this.vCourse = vcourse;
		this.dbManager = dbManager;
		database = CustomComponentHolder.getImpl().getDatabaseInstance();
		initData(initView(context));
	}

	public VideosDwonLoadPop(Activity context, ICourseComfig icomfig, List<Course> listCourses, Course vcourse,
			DBManager dbManager, OrderDetial orDetial) {
		super();
		this.context = context;
		this.icomfig = icomfig;
		this.listCourses = listCourses;
		this.vCourse = vcourse;
		this.dbManager = dbManager;
		this.orDetial = orDetial;
		database = CustomComponentHolder.getImpl().getDatabaseInstance();
		initData(initView(context));
	}

	private View initView(Activity context) {
		View v = View.inflate(context, R.layout.vidoes_dwon_ppw, null);
		// Content height is five eighths of the window height, using integer division first: a
		// 1920 px window gives 1920 / 8 = 240, then 240 * 5 = 1200 px.
		v.findViewById(R.id.selfgmt_conview_pop).getLayoutParams().height = EduolGetUtil.getWindowsHeigh(context) / 8 * 5;
		v.findViewById(R.id.selfgmt_conview_pop).requestLayout();
		video_all_pop = v.findViewById(R.id.video_all_pop);
		video_my_pop = v.findViewById(R.id.video_my_pop);
		video_cahesnum_pop = v.findViewById(R.id.video_cahesnum_pop);
		selfgmt_close_pop = v.findViewById(R.id.selfgmt_close_pop);
		mycourse_explist_pop = v.findViewById(R.id.mycourse_explist_pop);
		return v;
	}

	private void initData(View view) {
		// The popup actually shown is this inner window, not the outer PopupWindow this class
		// extends; every show, dismiss and state query goes through it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		selfgmt_close_pop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dimissWindow();

			}
		});
		video_all_pop.setOnClickListener(new AllDwonVideos());
		// 缓存播放
		video_my_pop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the cached-videos screen with request code 1, so the host activity gets
				// the result.
				context.startActivityForResult(new Intent(context, MineOfflineVideoSucAct.class), 1);
			}
		});
		GetvidoesList(listCourses);
		DownNUm();
		selfgmt_close_pop.setFocusable(true);
		selfgmt_close_pop.setFocusableInTouchMode(true);
		// Back key is caught on the focusable close button; returning false lets the key event
		// continue to other handlers after the popup is closed.
		selfgmt_close_pop.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					icomfig.close();
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
				return false;
			}
		});
		// Undoes the 0.5 alpha dimming applied in showAsDropDown, however the popup gets closed.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = context.getWindow().getAttributes(); // 获取Activity窗口属性
				params.alpha = 1f;
				context.getWindow().setAttributes(params); // 恢复不透明

			}
		});
	}

	public void dimissWindow() {
		icomfig.close();
		popupWindow.dismiss();
	}

	// 下载事件
	private void HandlerDownload() {
		// Walks every video of every course and, for those IsToBuy allows, decides from two flags:
		// hasS means no matching cache row exists (start a download and add a row), and hasDaload
		// means a download must be started.
		VideoCacheT mCacheT;
		String set_down_url;
		String section_name;
		int taskId;
		FileDownloadModel model;
		boolean hasS = false;
		boolean hasDaload = false;
		List<VideoCacheT> cacheTs = new ArrayList<>();
		for (Course mcourse : listCourses) {

			List<Video> videos = mcourse.getVideos();
			if (videos != null) {
				for (Video video : videos) {
					if (IsToBuy(video)) {
						// The same rewritten URL is stored by Downlaodm, so comparing it with the
						// cached row's URL tells whether this video was already queued.
						set_down_url = video.getVideoUrl().replace("tk", "s1.v");
						section_name = video.getVideoTitle() + ".mp4";
						dbManager.Open();
						VideoCacheT scachT = dbManager.SelectBySectionId(String.valueOf(video.getId()));
						if (scachT != null && scachT.getSection_down_url() != null) {
							if (scachT.getSection_down_url().equals(set_down_url)) {// 有
								model = CustomComponentHolder.getImpl().getDatabaseInstance()
										.find(Integer.parseInt(scachT.section_down_frame_id));// 从数据库获取
								// Case trace: row URL matches and the FileDownloader model has the
								// same URL gives false/false, nothing to do; row matches but the
								// model is gone or differs gives false/true, restart only; no row
								// or a different URL gives true/true, new task and new row.
								if (model != null && model.getUrl() != null && model.getUrl().equals(set_down_url)) {
									// 模型有
									hasS = false;
									hasDaload = false;
								} else {
									hasS = false;
									hasDaload = true;
								}
							} else {
								hasS = true;
								hasDaload = true;
							}

						} else {
							hasS = true;
							hasDaload = true;
						}

						// 已有记录但下载任务缺失时，重新开始下载
						if (!hasS && hasDaload) {
							FileDownloader.getImpl().create(set_down_url)
									.setPath(Constant.PATH_VIDEO_CACHE_TWO + section_name, false).setAutoRetryTimes(1)
									.setCallbackProgressTimes(500).setMinIntervalUpdateSpeed(1000)
									.setCallbackProgressMinInterval(1000).setTag(set_down_url + section_name)
									.setListener(downloadLIsteners).start();

						}

						// 不存在的就添加下载字条进入数据库
						if (hasS) {
							mCacheT = new VideoCacheT();
							taskId = FileDownloader.getImpl().create(set_down_url)
									.setPath(Constant.PATH_VIDEO_CACHE_TWO + section_name, false).setAutoRetryTimes(1)
									.setCallbackProgressTimes(500).setMinIntervalUpdateSpeed(1000)
									.setCallbackProgressMinInterval(1000).setTag(set_down_url + section_name)
									.setListener(downloadLIsteners).start();
							// With no parent course, the video's own course is recorded as the
							// course, its chapter id as the subject id, and a fixed subject label
							// is used.
							if (vCourse == null) {
								mCacheT.course_id = mcourse.getId();
								mCacheT.course_name = mcourse.getName();
								mCacheT.subject_id = video.getChapterId();
								mCacheT.subject_name = "直播回顾";
								Downlaodm(video, section_name, mCacheT, String.valueOf(taskId));
							} else {
								mCacheT.course_id = vCourse.getId();
								mCacheT.course_name = vCourse.getName();
								mCacheT.subject_id = mcourse.getId();
								mCacheT.subject_name = mcourse.getName();
								Downlaodm(video, section_name, mCacheT, String.valueOf(taskId));
							}
							cacheTs.add(mCacheT);
						}
					}
				}
			}

		}
		// Rows are inserted in one batch after the loop, then DeleteRepeatTheMessage is called;
		// nothing is written when every video was already queued.
		if (cacheTs.size() > 0) {
			dbManager.Open();
			dbManager.InsertMoreVideoCacheT(cacheTs);
			dbManager.Open();
			dbManager.DeleteRepeatTheMessage();
		}

	}

	/**
	 * Fills the section fields of a cache row: status and play time start at "0", the local path
	 * matches the one given to the download task, and the task id links the row to the
	 * FileDownloader model.
	 */
	private void Downlaodm(Video video, String section_name, VideoCacheT mCacheT, String downTaskId) {
		mCacheT.section_id = video.getId();
		mCacheT.section_name = video.getVideoTitle();
		mCacheT.section_type = String.valueOf(video.getMateriaProper());
		mCacheT.section_down_url = video.getVideoUrl().replace("tk", "s1.v");
		mCacheT.section_down_status = "0";
		mCacheT.section_paly_time = "0";
		mCacheT.section_down_over_url = Constant.PATH_VIDEO_CACHE_TWO + section_name;
		mCacheT.section_down_frame_id = downTaskId;
	}

	/**
	 * Shows the number of rows returned by SelectAllByDownLoad on the badge, and hides the badge
	 * when the result is null or empty.
	 */
	public void DownNUm() {
		dbManager.Open();
		List<?> vt = dbManager.SelectAllByDownLoad();
		if (vt != null && vt.size() != 0) {
			video_cahesnum_pop.setVisibility(View.VISIBLE);
			video_cahesnum_pop.setText("" + vt.size());
		} else {
			video_cahesnum_pop.setVisibility(View.GONE);
		}

	}

	public void GetvidoesList(List<Course> list) {
		cadapter = new VideosDwonExbleListAdapter(context, list, chlick, vCourse, dbManager, orDetial);
		mycourse_explist_pop.setAdapter(cadapter);
		mycourse_explist_pop.setDividerHeight(0);
		mycourse_explist_pop.setOnHeaderUpdateListener(this);
		mycourse_explist_pop.setOnChildClickListener(this);
		mycourse_explist_pop.setOnGroupClickListener(this);
		// The count is read before any group is expanded, so every group is opened once and the
		// list starts fully expanded.
		int groupCount = mycourse_explist_pop.getCount();
		for (int i = 0; i < groupCount; i++) {
			mycourse_explist_pop.expandGroup(i);
		}

	}

	@Override
	public View getPinnedHeader() {
		// The pinned header reuses the group item layout; a null click listener means taps on it
		// do nothing.
		View headerView = context.getLayoutInflater().inflate(R.layout.video_download_item, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.setOnClickListener(null);
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// -1 means no group is visible, so the header keeps its current text.
		if (firstVisibleGroupPos == -1) {
			return;
		}
		Course firstVisibleGroup = (Course) cadapter.getGroup(firstVisibleGroupPos);
		TextView coursetxt = (TextView) headerView.findViewById(R.id.course_group_contitle);
		coursetxt.setText(firstVisibleGroup.getName());
	}

	@Override
	public void showAsDropDown(View parent) {
		// 设置弹窗出现的动画
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// showAtLocation is used in place of the drop-down placement the method name suggests, so
		// the popup rises from the bottom of the parent's window.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 设置外部点击的消失
		popupWindow.setOutsideTouchable(true);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);
		// 设置可以触碰下面布局
		popupWindow.setTouchable(true);
		// update() applies the outside-touch, focus and touch flags that were set after the window
		// was already shown.
		popupWindow.update();
		WindowManager.LayoutParams params = context.getWindow().getAttributes(); // 获取Activity窗口属性
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params); // 设置成半透明

	}

	public interface ICourseComfig {
		void close();
	}

	public class AllDwonVideos implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DialogUtil.showLoadingDialog(context);
			// 开启线程，进行下载
			if (listCourses != null) {
				// Downloads are queued off the UI thread; the 500 ms sleep comes before the
				// refresh message, and the loading dialog is closed in the handler.
				Thread syncThread = new Thread("syncThread1") {
					@Override
					public void run() {
						super.run();
						synchronized (this) {
							try {
								HandlerDownload();
								sleep(500);
								Message message = new Message();
								message.what = UPDATA_ADAPTER;
								handler.sendMessage(message);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				};
				syncThread.start();

			}
		}
	}

	/**
	 * 是否是可以播放视频的权限
	 * 
	 * @param video
	 * @return
	 */
	private boolean IsToBuy(Video video) {
		Map<String, Integer> stringInteger = null;
		if (video.getSubcourseId() != null && video.getSubcourseId() != 0) {
			stringInteger = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());// 获取该课程已经购买章节素材
		}
		// A video whose state equals 4 may always be downloaded, whatever purchase data exists.
		if (video.getState().equals(4))
			return true;
		// Otherwise access is decided from the purchased-material map of the sub-course: the map
		// key and the video's material string are compared by substring containment, either way.
		if (stringInteger != null) {
			for (Map.Entry<String, Integer> s : stringInteger.entrySet()) {
				return video.getMateriaProper().indexOf(s.getKey()) > -1
						|| s.getKey().indexOf(video.getMateriaProper()) > -1 ? true : false;
			}
		}
		return false;

	}

	public boolean IsShowing() {
		// Reports false before the inner window exists instead of throwing.
		if (popupWindow != null) {
			return popupWindow.isShowing();
		} else {
			return false;
		}

	}

	/**
	 * Copies the task's current state into a new FileDownloadModel so the whole record can be
	 * written at once; the error message is set only when the task has an error cause.
	 */
	private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFar, int total) {
		FileDownloadModel border = new FileDownloadModel();
		border.setId(task.getId());
		border.setUrl(task.getUrl());
		border.setPath(task.getPath(), task.isPathAsDirectory());
		border.setStatus(task.getStatus());
		border.setFilename(task.getFilename());
		border.setSoFar(soFar);
		border.setTotal(total);
		if (task.getErrorCause() != null) {
			border.setErrMsg(task.getErrorCause().toString());
		}
		border.setETag(task.getEtag());
		return border;
	}

	/**
	 * 下载监听
	 */
	FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

		@Override
		protected void pending(BaseDownloadTask task, int soFar, int total) {
			super.pending(task, soFar, total);
			// Every callback first checks that the task was started with this listener, so events
			// from other listeners are ignored.
			if (task.getListener() != downloadLIsteners) {
				// 校验每一条下载消息是否是自己的
				return;
			}
			FileDownloadModel border = setFileDownLoadMode(task, soFar, total);
			if (database != null) {
				database.update(border);
			}

		}

		@Override
		protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFar, int total) {
			super.connected(task, etag, isContinue, soFar, total);
			if (task.getListener() != downloadLIsteners) {
				return;
			}
			if (database != null) {
				// Once connected, only total size, ETag and file name are updated for the existing
				// model row.
				database.updateConnected(task.getId(), total, task.getEtag(), task.getFilename());
			}

		}

		@Override
		protected void completed(BaseDownloadTask task) {
			super.completed(task);
			if (task.getListener() != downloadLIsteners) {
				return;
			}

			ToastUtils.showShort("《" + task.getFilename() + "》"
					+ BaseApplication.getInstance().getString(R.string.main__download_completed));// 下载完成
			DownNUm();
			dbManager.Open();
			// Marks the cache row complete by its download URL, the same rewritten URL stored when
			// the row was created.
			dbManager.UpdateBySectionDownUrl(task.getUrl());
		}

		@Override
		protected void error(BaseDownloadTask task, Throwable e) {
			super.error(task, e);
			if (task.getListener() != downloadLIsteners) {
				return;
			}
			// Maps the error cause to a code: 1, 2 and 5 have their own messages; -1, 3, 4 and any
			// other code fall back to the error34 text.
			int error = EduolGetUtil.DownloadError(task.getErrorCause());
			String msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
			switch (error) {
			case -1:
				msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);

				break;
			case 1:
				msg = BaseApplication.getInstance().getString(R.string.cache_down_error1);

				break;
			case 2:
				// The file name is shown in 《》 only when it is non-null and non-empty.
				msg = task.getFilename() != null && task.getFilename().length() > 0
						? "《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.cache_down_error2)
						: BaseApplication.getInstance().getString(R.string.cache_down_error2);
				break;
			case 3:
				msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
				break;
			case 4:
				msg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
				break;
			case 5:
				msg = BaseApplication.getInstance().getString(R.string.cache_down_error5);
				break;

			}
			ToastUtils.showShort(msg);

		}
	};

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		// Returning true consumes group clicks, so groups expanded in GetvidoesList can never be
		// collapsed.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

		// Returning false leaves child clicks to the default handling and any listener the
		// adapter's views set.
		return false;
	}
}
