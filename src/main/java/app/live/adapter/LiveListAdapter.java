/*
 * Lists live lessons in a ListView. Each row shows the teacher photo, title, teacher name and time
 * range, plus one status badge chosen from the lesson's state value, price and bought flag, and a
 * row click action that matches the badge. Rows for locked paid lessons open an unlock dialog
 * whose confirm button posts a GO_HOME event on EventBus. Entering a live lesson first runs a
 * LookLive check, then either calls the registered OnLivingPlayListener or requests a room token
 * whose JSON reply launches LiveNativeActivity. Playback runs the same check, then opens a web
 * view or plays a looked-up video URL, falling back to the lesson's own URL.
 */
package app.live.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.network.VideoApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.video.CCVideoInfo;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.activity.zalrerex.activity.LiveNativeActivity;
import com.bradador.eduol.ui.activity.webview.AgentWebviewAct;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.CcliveVideoUtil;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.RoundImageView;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.bradador.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ApiResponse;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListAdapter extends BaseAdapter {
	/**
	 * Backing rows for the list; getCount and getItem index it directly, so it must not be null.
	 */
	private List<VideoTeach> liveList;
	private LayoutInflater inflater;
	private Activity activity;
	private Map<String, Boolean> buyStates;
	private OnLivingPlayListener livingPlayListener;

	/**
	 * Popup anchored on a row's badge view for the booked and ended tips; it is built once in the
	 * constructor and shared by every row.
	 */
	private WechatContactPopup tipDialog;
	private Course course;
	private OrderDetial orderDetail;

	/**
	 * Inflater, loading dialog and tip popup are built once here from the given Activity, which
	 * also starts every screen a row click opens; the order detail is then read from the stored
	 * account.
	 */
	public LiveListAdapter(Activity context, List<VideoTeach> livelist, Map<String, Boolean> map) {
		this.activity = context;
		loadingDialog = new SpotsDialog(context, context.getString(R.string.live_watch_loading));
		this.inflater = LayoutInflater.from(context);
		this.liveList = livelist;
		this.buyStates = map;
		course = LocalDataUtils.getInstance().getDeftCourse();
		if(course != null){
			tipDialog = new WechatContactPopup(activity,1 );
		}else {
			tipDialog = new WechatContactPopup(activity, 1);
		}
		loadOrderDetail();
	}


	/**
	 * Two-button prompt shared by every locked-lesson path: cancel only dismisses it, while the
	 * unlock button posts a GO_HOME MessageEvent on the default EventBus and then dismisses it.
	 */
	private void showUnlockDialog(){
		SweetAlertDialog sweetAlertDialog = EduolGetUtil.EduAlertDialog(
				activity, activity.getString(R.string.eg_unlock_course),
				activity.getString(R.string.cancel),
				activity.getString(R.string.Unlocked),
				sweetAlertDialog1 -> sweetAlertDialog1.dismiss(),
				sweetAlertDialog12 -> {
					EventBus.getDefault().post(new MessageEvent("GO_HOME"));
					sweetAlertDialog12.dismiss();
				});
		sweetAlertDialog.show();
	}



	@Override
	public int getCount() {
		return liveList.size();
	}

	@Override
	public Object getItem(int position) {
		return liveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever refreshData reorders the list.
		return position;
	}
	private SpotsDialog loadingDialog;
	/**
	 * Holds the row currently being bound and is reassigned on each getView call, so click
	 * listeners copy the row's views into local finals instead of reading this field later.
	 */
	ViewHolder viewHolder = null;

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView title;// 课程名称
		TextView context;// 时间
		TextView xkbNum;// 星课币
		TextView noAppointment;// 不可以预约
		TextView appointment;// 已预约
		TextView playback;
		TextView live;
		RoundImageView posterImage;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row: inflate it, look up its children once and store the
		// holder as the tag; a recycled row just reads the tag back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zk_live_item, parent,false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.live_item_name);
			viewHolder.context = (TextView) convertView.findViewById(R.id.live_item_context);
			viewHolder.xkbNum = (TextView) convertView.findViewById(R.id.live_item_xkbnum);
			viewHolder.noAppointment = (TextView) convertView.findViewById(R.id.live_item_noappointment);
			viewHolder.appointment = (TextView) convertView.findViewById(R.id.live_item_appointment);
			viewHolder.appointment.setTag(position);
			viewHolder.live = (TextView) convertView.findViewById(R.id.live_item_live);
			viewHolder.posterImage = (RoundImageView) convertView.findViewById(R.id.live_item_perimg);
			viewHolder.playback = (TextView) convertView.findViewById(R.id.live_item_playback);

			// The poster is a square a sixth of the window width minus 15 px on each side; on a
			// 1080 px wide window that is 1080 / 6 - 15 = 165 px.
			int imgWidth = EduolGetUtil.getWindowsWidth(activity) / 6 - 15;
			viewHolder.posterImage.getLayoutParams().height = imgWidth;
			viewHolder.posterImage.getLayoutParams().width = imgWidth;
			viewHolder.posterImage.requestLayout();
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only an isBuy value of 1 counts as bought; any other value is treated as not bought.
		boolean states = liveList.get(position).getIsBuy() == 1 ? true : false;
		// 设置课程的名称
		StaticUtils.setImageViewimgForAvatar(viewHolder.posterImage,liveList.get(position).getTeacherPic());
		viewHolder.title.setText("" + liveList.get(position).getTitle());
		viewHolder.context.setText(liveList.get(position).getTeacherName()+ "   " +EduolGetUtil.formatstring(liveList.get(position).getbTime(),true) + " ~ " + EduolGetUtil.formatstring(liveList.get(position).geteTime(),false));
		// Every badge is hidden first because recycled rows keep the visibility set for their
		// previous lesson; the state branches below then show just one badge. getState must be
		// non-null for the equals checks.
		viewHolder.xkbNum.setVisibility(View.GONE);
		viewHolder.noAppointment.setVisibility(View.GONE);
		viewHolder.appointment.setVisibility(View.GONE);
		viewHolder.live.setVisibility(View.GONE);
		viewHolder.playback.setVisibility(View.GONE);
		if (liveList.get(position).getState().equals(1)) {
			// State 1 with a positive price and no purchase shows a reservation badge, and both
			// the badge and the row open the unlock dialog through AppointmentClickListener;
			// otherwise the booked badge is shown.
			if(liveList.get(position).getXkwMoney() > 0 && !states) {
				viewHolder.noAppointment.setVisibility(View.VISIBLE);
				viewHolder.noAppointment.setText(activity.getString(R.string.main_reservation_broadcast));
				viewHolder.noAppointment.setOnClickListener(new AppointmentClickListener(liveList.get(position), viewHolder.appointment));
				convertView.setOnClickListener(new AppointmentClickListener(liveList.get(position), viewHolder.appointment));
			}else {
				viewHolder.noAppointment.setVisibility(View.GONE);
				viewHolder.appointment.setVisibility(View.VISIBLE);
				final TextView bookedView = viewHolder.appointment;
				convertView.setOnClickListener(new View.OnClickListener() {

					//显示已预约的提示
					private void showBookedTip(){
						if(tipDialog != null) {
							tipDialog.showPopup(bookedView, BaseApplication.getInstance().getString(R.string.live_already_booked));
						}
					}
					@Override
					public void onClick(View view) {
						// With a stored account whose order detail has a non-empty end time, the
						// click only shows the live-start toast. In every other case (no account,
						// no order detail, a null or empty end time) the booked tip pops up over
						// the booked badge.
						User user = LocalDataUtils.getInstance().getAccount();
						if(user != null) {
							if(user.getOrderDetial() != null){
								if(user.getOrderDetial().getEtime() != null && !user.getOrderDetial().getEtime().equals("")){
									ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.live_start));
								}else{
									showBookedTip();
								}
							}else{
								showBookedTip();
							}
						}else {
							showBookedTip();
						}
					}
				});

			}
		} else if(liveList.get(position).getState().equals(2)) {
			// State 2 shows the live badge; a locked paid lesson opens the unlock dialog, and any
			// other lesson goes through EnterLiveClickListener.
			viewHolder.live.setVisibility(View.VISIBLE);
			if(liveList.get(position).getXkwMoney() > 0 && !states){
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showUnlockDialog();
					}
				});
			}else {
				convertView.setOnClickListener(new EnterLiveClickListener(liveList.get(position)));
			}
		}else if (liveList.get(position).getState().equals(3)) {
			// State 3 shows the ended text on a badge made non-clickable, so only the row click
			// reacts, popping the ended tip over that badge.
			viewHolder.noAppointment.setVisibility(View.VISIBLE);
			viewHolder.noAppointment.setText(activity.getString(R.string.main_over_broadcast));//直播结束
			viewHolder.noAppointment.setOnClickListener(null);
			viewHolder.noAppointment.setClickable(false);
			final TextView endedView = viewHolder.noAppointment;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(tipDialog != null)
					tipDialog.showPopup(endedView,activity.getString(R.string.main_end_broadcast));
				}
			});
		} else if (liveList.get(position).getState().equals(4)){
			// State 4 shows the playback badge; any other state leaves every badge hidden.
			viewHolder.playback.setVisibility(View.VISIBLE);
			convertView.setOnClickListener(new PlaybackClickListener(liveList.get(position)));
		}
		return convertView;
	}

	/**
	 * 数据更新
	 */
	public void refreshData(List<VideoTeach> livelist, Map<String, Boolean> map){
		 // Re-reads the order detail from the stored account, then swaps in the new list and map;
		 // a BaseAdapter only redraws its rows after notifyDataSetChanged.
		 loadOrderDetail();
		this.liveList = livelist;
		this.buyStates = map;
	}

	/**
	 * 立即预约的监听
	 */
	private class AppointmentClickListener implements View.OnClickListener {

		VideoTeach video;
		TextView appointmentView;
		boolean bought;

		public AppointmentClickListener(VideoTeach videoTeach, TextView appointmentView) {
			this.appointmentView = appointmentView;
			video = videoTeach;
			bought = videoTeach.getIsBuy() == 1 ? true: false;
		}

		@Override
		public void onClick(final View v) {
			// This listener is only attached when the price is positive and the lesson is not
			// bought, so the condition holds and every click opens the unlock dialog.
			if (video.getXkwMoney() > 0 || bought) {
				showUnlockDialog();
			}
		}

	}

	/**
	 * 去直播的监听
	 */
	private class EnterLiveClickListener implements View.OnClickListener {

		VideoTeach video;
		boolean bought;

		public EnterLiveClickListener(VideoTeach videoTeach) {
			video = videoTeach;
			bought = videoTeach.getIsBuy() == 1 ? true: false;
		}

		@Override
		public void onClick(final View v) {
			// Same lock rule as getView: a positive price without a purchase opens the unlock
			// dialog. Otherwise a stored account is required, and without one the login path in
			// HaoOuBaUtils is taken.
			if(video.getXkwMoney() > 0 && !bought) {
				showUnlockDialog();
			}else {
				User user = LocalDataUtils.getInstance().getAccount();
				if (user != null) {
					// The lesson id is passed twice, and the result arrives asynchronously; a
					// failure only logs and toasts the error message.
					EduolGetUtil.LookLive(activity, video.getId() + "", video.getId() + "", user.getAccount(), "user", 1, new ResponseCallback<String>() {

						@Override
						protected void onFail(String errorMsg, int code, boolean isNetError) {
							Log.d("tag", errorMsg);
							ToastUtil.showToast(errorMsg);
						}

						@Override
						protected void onSuccess(String response) {
							// A null or empty reply does nothing, and the stored account is
							// checked again at reply time. Live type "2" goes to the registered
							// listener, which is skipped if none was set, and every other type
							// fetches a room token.
							if(response != null && !response.equals("")){
								if (LocalDataUtils.getInstance().getAccount() != null) {
									if(video.getLiveType().equals("2")){
										if(livingPlayListener != null){
											livingPlayListener.onPlay(video);
										}
									}else{
										// It is dismissed when the token request fails or in
										// openLiveNative.
										loadingDialog.show();
										String nickName = LocalDataUtils.getInstance().getAccount().getNickName();
										requestLiveToken(video.getRoomId(), nickName, video);
									}
								}
							}
						}
					});
				} else {
					HaoOuBaUtils.isLogin(activity);
				}
			}

		}
	}

	/**
	 * 观看回放的监听
	 */
	private class PlaybackClickListener implements View.OnClickListener {

		VideoTeach video;
		boolean bought;
		public PlaybackClickListener(VideoTeach videoTeach) {
			video = videoTeach;
			bought = videoTeach.getIsBuy() == 1 ? true: false;
		}

		@Override
		public void onClick(final View v) {
			// Without a stored account a popup message is shown and nothing is requested.
			User user = LocalDataUtils.getInstance().getAccount();
			if(user == null) {
				EduolGetUtil.Toastpop(activity,activity.getString(R.string.person_course1));
			}else {
				EduolGetUtil.LookLive(activity, video.getId() + "", video.getId() + "", user.getAccount(), "user", 2, new ResponseCallback<String>() {

					@Override
					protected void onFail(String errorMsg, int code, boolean isNetError) {
						Log.d("tag", errorMsg);
					}

					@Override
					protected void onSuccess(String response) {
						// Live type "2" opens the web view activity with the lesson attached;
						// other types look up a video by the lesson id.
						if(video.getLiveType().equals("2")){
							activity.startActivity(new Intent(activity, AgentWebviewAct.class).putExtra("videoTeach", video));
						}else {
							new CcliveVideoUtil(video.getId() + "", "4", new CcliveVideoUtil.OnCcliveVideoStatusListener() {
								@Override
								public void getCCVideo(CCVideoInfo ccVideoInfo) {
									// A missing lookup result or an empty URL falls back to the
									// lesson's own video URL with an empty section id, and if that
									// is empty too, a toast reports that there is no playback. A
									// URL that is found is played with the lesson id as the
									// section id.
									if (ccVideoInfo == null || TextUtils.isEmpty(ccVideoInfo.getVideoUrl())) {
										if (!StringUtils.isEmpty(video.getVideoUrl())) {
											activity.startActivity(new Intent(activity, VideoPlayBlackAct.class).putExtra("sectionid", "")
													.putExtra("Videotitle", video.getTitle()).putExtra("Videoid", video.getId()).putExtra("VideoUrl", video.getVideoUrl()));
										} else {
											ToastUtil.showToast("暂无直播回放视频");
										}
									} else {
										activity.startActivity(new Intent(activity, VideoPlayBlackAct.class).putExtra("sectionid", video.getId() + "").putExtra("Videotitle", video.getTitle()).putExtra("VideoUrl", ccVideoInfo.getVideoUrl()));
									}
								}
							});
						}
					}
				});
			}
		}

	}

	/**
	 * 进入直播的接口
	 */
	public interface OnLivingPlayListener{
		/**
		 * Called with the lesson when a live lesson of type "2" passes the LookLive check; the
		 * host decides how to play it.
		 */
		void onPlay(VideoTeach video);
	}
	/**
	 * Replaces any earlier listener; passing null makes type-2 live clicks do nothing after the
	 * check.
	 */
	public void setmOnLivingPlayClickListener(OnLivingPlayListener mOnLivingPlayClickListener) {
		this.livingPlayListener = mOnLivingPlayClickListener;
	}






	/**
	 * 网络请求获取直播间的token
	 */
	private void requestLiveToken(String roomid, String nickname, final VideoTeach video) {
		// Request fields for the token call. The account is read from local storage again, so a
		// stored account must exist when this runs, and the only caller checks for one just
		// before.
		Map<String, String> map = new HashMap<>();
		map.put("roomid",roomid);
		map.put("expire","3600");
		map.put("role","user");
		map.put("nickname",nickname);
		map.put("account", LocalDataUtils.getInstance().getAccount().getAccount());
		RetrofitManager.getInstance()
						.create(VideoApi.class)
						.getUserAccessToken(map)
						.compose(RxHelper.errorTransformer())
						.subscribeWith(new ResponseCallback<ApiResponse<String>>() {
							@Override
							protected void onSuccess(ApiResponse<String> response) {
								// The V value of the reply carries the raw JSON text that
								// openLiveNative parses.
								if(response != null)
								openLiveNative(response.getV(), video);
							}

							@Override
							protected void onFail(String errorMsg, int code, boolean isNetError) {
								loadingDialog.dismiss();
								ToastUtil.showToast(errorMsg);
							}
						});
	}

	//获取本地用户的订单信息
	private void loadOrderDetail(){
		// With no stored account, the previous orderDetail is kept rather than cleared.
		if(LocalDataUtils.getInstance().getAccount() != null){
			orderDetail = LocalDataUtils.getInstance().getAccount().getOrderDetial();
		}
	}

	/**
	 * 获取room token 进入第三方直播间
	 */
	private void openLiveNative(String strResult, VideoTeach videoTeach) {
		// Expects JSON shaped like {"code":0,"data":{"access_token":"..."}}. Only code 0 with a
		// non-empty token launches LiveNativeActivity carrying the token and the lesson. A
		// malformed string or a missing data object throws, and the exception is caught and only
		// logged.
		try {
			org.json.JSONObject jsonObj = new org.json.JSONObject(strResult);
			int code = jsonObj.getInt("code");
			if (code == 0) {
				org.json.JSONObject dataObject = jsonObj.optJSONObject("data");
				String token = dataObject.optString("access_token");
				if(!TextUtils.isEmpty(token)) {
					Intent intent = new Intent();
					intent.setClass(activity, LiveNativeActivity.class);
					intent.putExtra("token",token);
					intent.putExtra("videoTeach", videoTeach);
					activity.startActivityForResult(intent, 1);
				}
			}
		}catch (Exception e){
			Log.i("startForLiveNative", e.toString());
		}
		// Runs after the try in every case, so the dialog shown before the token request closes
		// whether or not a screen opened.
		loadingDialog.dismiss();
	}

}
