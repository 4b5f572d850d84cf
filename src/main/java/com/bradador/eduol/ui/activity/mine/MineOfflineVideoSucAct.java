/*
 * Shows the user's finished offline video caches grouped by course, plus a banner for the video
 * that is currently downloading. initData sets up the LoadSir wrapper and the DBManager, builds
 * the adapter, then loads the completed courses from the database. It also attaches
 * downloadListener to the first in-progress cache row, so FileDownloader callbacks refresh the
 * banner through updateProgress. When a download completes, the listener marks the row in the
 * database and posts a DOWN_VIDEO_COMPLETED event; Event reloads both the list and the banner when
 * that event is delivered. Edit mode, toggled by the title's right button, exposes select-all and
 * delete, which remove the .mp4 files first and then the database rows.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.adapter2.CacheCourseAdapter;
import com.bradador.eduol.util.data.FileDownloadLIsteners;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineOfflineVideoSucAct extends BaseActivity {
	@BindView(R.id.img_finish)
	ImageView imgFinish;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.img_notice)
	ImageView imgNotice;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;

	@BindView(R.id.tv_loading_one)
	TextView tvLoadingOne;
	@BindView(R.id.tv_loading_file_name)
	TextView tvLoadingFileName;
	@BindView(R.id.tv_loading_download_size)
	TextView tvLoadingDownloadSize;
	@BindView(R.id.tv_loading_total_size)
	TextView tvLoadingTotalSize;
	@BindView(R.id.ll_loading_size)
	LinearLayout llLoadingSize;
	@BindView(R.id.pb_loading)
	ProgressBar pbLoading;
	@BindView(R.id.rl_loading)
	RelativeLayout rlLoading;
	@BindView(R.id.tv_loading_suc_num)
	TextView tvLoadingSucNum;
	@BindView(R.id.rv_loading_suc_viedeo)
	RecyclerView rvLoadingSucViedeo;
	@BindView(R.id.view_line)
	View viewLine;
	@BindView(R.id.cb_all_video)
	CheckBox cbAllVideo;
	@BindView(R.id.tv_delete)
	TextView tvDelete;
	@BindView(R.id.rl_operating_video)
	RelativeLayout rlOperatingVideo;
	private CacheCourseAdapter adapter;
	// 加载中对话框
	private SpotsDialog loadingDialog;
	private LoadService loadService;
	/**
	 * Course rows returned by the cache query; the header count is the sum of their getCount
	 * values.
	 */
	private List<OrderDetial> orderList;
	private DBManager dbManager;
	/**
	 * First in-progress cache row, set only by refreshDownloadState; updateProgress parses its
	 * frame id, so it must be set before any progress update runs.
	 */
	private VideoCacheT currentCache;
	@BindView(R.id.ll_view)
	View ll_view;

	/**
	 * True means the next tap on the title's right button enters edit mode; setEditMode flips it
	 * each time.
	 */
	private boolean canEdit = true;

	/**
	 * Tracks the select-all toggle; entering edit mode resets it to false.
	 */
	private boolean allSelected = false;

	@Override
	protected int getResViewId() {
		return R.layout.mine_offline_video_suc_activity;
	}

	/**
	 * initView must run first because it creates loadService and dbManager, and initRecyclerView
	 * must run before loadCacheList because the loader pushes rows into the adapter.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
		tvTitle.setText("我的缓存");
		tvTitleRight.setText("编辑");
		initView();
		initRecyclerView();
		loadCacheList();
		refreshDownloadState();
	}


	/**
	 * Reads the downloaded and total bytes from FileDownloader, using the download id parsed from
	 * currentCache's section_down_frame_id; a non-numeric id makes parseInt throw
	 * NumberFormatException.
	 */
	private void updateProgress() {
		int saveTotal = 0;
		if (downloadQueue != null) {
			downloadQueue.find(Integer.parseInt(currentCache.getSection_down_frame_id()));
		}
		long soFarBytes = FileDownloader.getImpl().getSoFar(Integer.parseInt(currentCache.getSection_down_frame_id()));
		long totalBytes = FileDownloader.getImpl().getTotal(Integer.parseInt(currentCache.getSection_down_frame_id()));
		// The bar's max is an int, so a larger total is scaled down to it; the sizes shown below
		// stay in bytes.
		int barProgress = (int) soFarBytes;
		// Example: a total of 3,000,000,000 bytes gives a ratio of about 1.397, so 1,500,000,000
		// bytes downloaded becomes a bar value of about 1,073,741,823 against a max of
		// Integer.MAX_VALUE, which is half full.
		if (totalBytes > Integer.MAX_VALUE) {//进度条最大是 int ，如果总大小大于这个值，则重新计算进度，否则直接赋值
			double currentSaveTotal = totalBytes / (Integer.MAX_VALUE * 1.0D);
			barProgress = (int) (soFarBytes / currentSaveTotal);//转为已下载多少
			saveTotal = Integer.MAX_VALUE;
		} else {
			saveTotal = (int) totalBytes;
		}
		// Views can be nulled by unbind while download callbacks still arrive, so each view is
		// checked before use.
		if (pbLoading != null) {
			pbLoading.setMax(saveTotal);
			pbLoading.setProgress(barProgress);
		}
		// Sizes are shown in MiB rounded to two decimals; for example, 5,767,168 bytes divided by
		// 1,048,576 is 5.5, so the text reads "5.5M/".
		float b = 1024.00f * 1024.00f;
		double sofarSize = soFarBytes / b;//已下载大小
		double allSize = totalBytes / b;//总大小
		if (tvLoadingDownloadSize != null) {
			tvLoadingDownloadSize.setText(Math.round(sofarSize * 100) / 100f + "M/");
		}
		if (tvLoadingTotalSize != null) {
			tvLoadingTotalSize.setText(Math.round(allSize * 100) / 100f + "M    " + currentCache.getSection_name());
		}
	}

	/**
	 * Each callback first checks that the task's listener is this object, and otherwise returns
	 * without doing anything. Progress redraws the banner, paused stores the offset in
	 * FileDownloader's database, and completed updates the local database and notifies the screen.
	 */
	public FileDownloadLIsteners downloadListener = new FileDownloadLIsteners() {
		@Override
		protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.pending(task, soFarBytes, totalBytes);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
		}

		@Override
		protected void started(BaseDownloadTask task) {
			super.started(task);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
		}

		@Override
		protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
			super.connected(task, etag, isContinue, soFarBytes, totalBytes);
		}

		@Override
		protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.progress(task, soFarBytes, totalBytes);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
			updateProgress();
		}

		@Override
		protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.paused(task, soFarBytes, totalBytes);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
			// A failure while writing the pause offset is swallowed, so the callback itself never
			// throws.
			try {
				if (downloadQueue != null) {
					downloadQueue.updatePause(task.getId(), soFarBytes);
				}
			} catch (Throwable e) {
			}
		}

		@Override
		protected void error(BaseDownloadTask task, Throwable e) {
			super.error(task, e);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
		}

		@Override
		protected void completed(BaseDownloadTask task) {
			super.completed(task);
			FileDownloadListener listener = task.getListener();
			if (listener != MineOfflineVideoSucAct.this.downloadListener) {
				return;
			}
			ToastUtil.showToast("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
			// Reopens the database, then updates the cache row that matches the finished task's
			// URL.
			dbManager.Open();
			dbManager.UpdateBySectionDownUrl(task.getUrl());
			// Delivered to Event, which reloads the finished list and moves the banner on to the
			// next in-progress row.
			EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));

		}
	};
	/**
	 * FileDownloader's own task database, used here to look up tasks and record pause offsets.
	 */
	private FileDownloadDatabase downloadQueue = CustomComponentHolder.getImpl().getDatabaseInstance();
	/**
	 * Reads the course item ids stored under "MY_COURSE_ITEM_IDS" plus the user id, then queries
	 * the caches completed for those courses. An empty result disables the edit button and shows
	 * the empty page.
	 */
	private void loadCacheList() {
		String couserIds = "";
		orderList = null;
		orderList = new ArrayList<>(0);
		loadService.showCallback(LoadingCallback.class);
		couserIds = LocalDataUtils.getInstance().getValueForApplication(
				"MY_COURSE_ITEM_IDS" + LocalDataUtils.getInstance().getUserId());
		orderList = dbManager.selectAllCacheOverCourse(couserIds);
		if (orderList == null || orderList.size() == 0) {
			tvTitleRight.setEnabled(false);//顶部编辑按钮
			loadService.showCallback(EmptyCallback.class);//空页面
		} else {
			loadService.showSuccess();
			tvTitleRight.setEnabled(true);//顶部编辑按钮
			adapter.notifyChangeData(orderList);

		}
		// Example: two courses with counts 3 and 2 produce the label 已缓存（5）.
		int c = 0;
		for (int i = 0; i < orderList.size(); i++) {
			c += orderList.get(i).getCount();
		}
		tvLoadingSucNum.setText("已缓存（" + (c) + "）");
	}

	/**
	 * 获取正在下载的视频对象
	 */
	private void refreshDownloadState() {
		dbManager.Open();
		List<VideoCacheT> cacheList = dbManager.SelectAllByDownLoad();

		// Only the first in-progress row drives the banner, while the label counts all of them.
		// replaceListener points that running task's callbacks at downloadListener so its progress
		// reaches this screen. With no row, the banner is zeroed and hidden.
		if (cacheList != null && cacheList.size() > 0 && cacheList.get(0).getSection_down_url() != null) {
			currentCache = cacheList.get(0);
			tvLoadingFileName.setText("正在缓存（" + cacheList.size() + "）");
			FileDownloader.getImpl().replaceListener(Integer.parseInt(cacheList.get(0).getSection_down_frame_id()), downloadListener);
			updateProgress();
		} else {
			tvLoadingFileName.setText("近期暂无缓存任务");
			tvLoadingTotalSize.setText("0.0M");
			tvLoadingDownloadSize.setText("0.0M/");
			pbLoading.setProgress(0);
			rlLoading.setVisibility(View.GONE);
		}
	}

	@Override
	protected BasePresenter2 getPresenter() {
		return null;
	}

	/**
	 * Each checkbox change in the adapter refreshes the count shown on the delete button.
	 */
	private void initRecyclerView() {
		rvLoadingSucViedeo.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CacheCourseAdapter(R.layout.cache_course_item, new ArrayList<>(), new CacheCourseAdapter.CheckedListener() {
			@Override
			public void onItemChecked(int position, boolean isCheck) {
				updateDeleteButton();
			}
		});
		rvLoadingSucViedeo.setAdapter(adapter);
	}

	/**
	 * The label uses the size of the adapter's checked-state map, and falls back to the plain text
	 * when the map is empty.
	 */
	private void updateDeleteButton() {
		if (adapter != null) {
			if (adapter.getCheckedStates().isEmpty()) {
				tvDelete.setText("删除");
			} else {
				tvDelete.setText("删除(" + adapter.getCheckedStates().size() + ")");
			}
		}
	}

	/**
	 * Writes false for every position rather than clearing the map, then redraws the list and
	 * resets the label.
	 */
	private void unselectAll() {
		if (adapter != null) {
			for (int i = 0; i < adapter.getData().size(); i++) {
				adapter.getCheckedStates().put(i, false);
			}
			adapter.notifyDataSetChanged();
			tvDelete.setText("删除");
		}
	}

	private void initView() {
		// Tapping the reload area shows the loading page again and reruns loadCacheList.
		loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadService.showCallback(LoadingCallback.class);
				loadCacheList();
			}

		});
		loadingDialog = new SpotsDialog(mContext, "网络加载中···");
		// The database is closed and then reopened here, before any loader uses it.
		dbManager = new DBManager(mContext);
		dbManager.Close();
		dbManager.Open();
	}

	/**
	 * Marks every position as checked, and labels the delete button with the data size directly.
	 */
	private void selectAll() {
		if (adapter != null && adapter.getData().size() > 0) {
			tvDelete.setText("删除(" + adapter.getData().size() + ")");
			for (int i = 0; i < adapter.getData().size(); i++) {
				adapter.getCheckedStates().put(i, true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs on the main thread, so the view updates inside loadCacheList and refreshDownloadState
	 * are allowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent msg) {
		if (msg.getEventType() != null && "DOWN_VIDEO_COMPLETED".equals(msg.getEventType())) {
			//下载完成后，刷新缓存列表
			loadCacheList();
			refreshDownloadState();
		}
	}

	/**
	 * The file name is the section name plus ".mp4", looked up in the main cache directory first
	 * and then in the hidden one. Only a regular file is deleted, so a missing file leaves nothing
	 * to do.
	 */
	public void deleteCacheFile(VideoCacheT cache) {
		File cacheFile = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, cache.getSection_name() + ".mp4");
		//主目录下不存在时，改用隐藏目录
		if (!cacheFile.exists()) {
			cacheFile = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, cache.getSection_name() + ".mp4");

		}
		if (cacheFile.isFile()) {
			// 文件存在 删除文件
			cacheFile.delete();
		}
		cacheFile.exists();
	}


	@OnClick({R.id.cb_all_video, R.id.img_finish, R.id.tv_title_right, R.id.rl_loading, R.id.tv_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cb_all_video:
				if (!allSelected) {
					allSelected = true;
					cbAllVideo.setText("全选");
					selectAll();
				} else {
					allSelected = false;
					cbAllVideo.setText("取消全选");
					unselectAll();

				}
				break;
			case R.id.tv_delete:
				deleteSelected();
				break;
			case R.id.img_finish:
				finish();
				break;
			case R.id.tv_title_right:
				// Passing canEdit makes each tap toggle between entering and leaving edit mode.
				setEditMode(canEdit);
				break;
			case R.id.rl_loading:
				startActivity(new Intent(mContext, MineOfflineVideoCachingAct.class));
				break;
			default:
				break;
		}
	}

	// 删除所有选中项
	private void deleteSelected() {
		// Returns early when there is no adapter or nothing is checked, so no database call is
		// made.
		if (adapter == null)
			return;

		// 获取所有选中的项
		Map<Integer, Boolean> checkedStates = adapter.getCheckedStates();
		if (checkedStates.isEmpty()) {
			return;
		}

		// 收集要删除的项的ID
		List<String> idsToDelete = new ArrayList<>();
		// Only entries whose value is true count; each map key is an adapter position, and the
		// item's id is collected as a string.
		for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
			if (entry.getValue()) {
				OrderDetial item = adapter.getItem(entry.getKey());
				if (item != null) {
					idsToDelete.add(String.valueOf(item.getItemsId()));
				}
			}
		}

		// 删除选中项的缓存文件和数据库记录
		List<VideoCacheT> videoCacheTS = dbManager.selectByItemIds(idsToDelete);
		// Files are removed before the rows, because the file names come from the rows that the
		// delete below erases.
		if (videoCacheTS != null && !videoCacheTS.isEmpty()) {
			for (VideoCacheT videoCacheT : videoCacheTS) {
				if (videoCacheT != null) {
					deleteCacheFile(videoCacheT);
				}
			}
		}
		// The list, delete label and toast are refreshed only when the database reports that the
		// rows were deleted.
		if (dbManager.deleteByItemIds(idsToDelete)) {
			loadCacheList();
			// 更新UI
			updateDeleteButton();
			// 显示删除成功提示
			showToast("删除成功");
		}
	}

	//设置编辑模式
	public void setEditMode(boolean isEdit) {
		// Entering edit mode shows the bottom select and delete bar and switches the button text
		// to cancel. Leaving it hides the bar; both paths redraw the adapter so the item
		// checkboxes appear or disappear.
		if (adapter != null) {
			if (isEdit) {
				rlOperatingVideo.setVisibility(View.VISIBLE);//底部显示全选操作布局
				tvTitleRight.setText("取消");
				canEdit = false;
				allSelected = false;
				adapter.setEditMode(true);
				adapter.notifyDataSetChanged();
			} else {
				canEdit = true;
				tvTitleRight.setText("编辑");
				rlOperatingVideo.setVisibility(View.GONE);
				adapter.setEditMode(false);
				adapter.notifyDataSetChanged();
			}
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database connection that initView opened.
		dbManager.Close();
		if (!FileDownloader.getImpl().isServiceConnected()) {
			FileDownloader.getImpl().unBindService();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses the loading dialog whenever the screen leaves the foreground.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}
}
