/*
 * Shows the signed-in user's purchased courses and offers renewal for ones about to expire.
 * loadData requests the order history. showOrderHistory saves the item ids to preferences, raises
 * at most one renewal prompt per load and fills the list, while showOrderHistoryError picks the
 * empty or error page. Renewal goes through EventBus: the adapter's listener and the order scan
 * post events that Event handles on the main thread, and both share selectedOrder with
 * openRebuyCourse, which starts the purchase screen. On each resume a bottom bar shows the last
 * watched video when its item id is among the saved ids, or when no ids are saved, and tapping the
 * bar opens that video.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.StudyProgressAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineCallbacks;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.ui.activity.home.HomeMyItemCourseAct;
import com.bradador.eduol.ui.activity.home.SureBuyCourseAct;
import com.bradador.eduol.ui.dialog.RebuyCoursePopup;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.TimeUtil;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

/**
 * @Description: 我的课程
 */
public class MineCourseAct extends BaseActivity<MinePresenter> implements MineView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_mine_course_list)
    RecyclerView rvList;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Account read by loadData; its id is the only request parameter.
     */
    private User user;
    /**
     * Orders from the latest load. loadData empties it first, so the bottom-bar click finds a
     * matching order only after showOrderHistory has stored a list.
     */
    private List<OrderDetial> orderDetails;


    private StudyProgressAdapter courseAdapter;
    private LoadService loadService;
    /**
     * Order that the renewal popup and openRebuyCourse act on. The order scan or the adapter's
     * rebuy button sets it before the matching event is posted.
     */
    private OrderDetial selectedOrder;
    /**
     * Created on the first prompt and rebound to the new order after that.
     */
    private RebuyCoursePopup rebuyDialog;
    /**
     * Blocks a second popup. Only showOrderHistory clears it, so the popup shows at most once per
     * loaded list.
     */
    private boolean rebuyPopShowing = false;

    /**
     * Shows the bar only when a last watched record exists and, if showOrderHistory saved course
     * ids, the record's item id is among them. Example: saved "12,34," splits to ["12","34"]
     * because split drops the trailing empty string, so a record with item 34 shows the bar and
     * one with item 56 leaves it hidden.
     */
    private void updateLearnRecordBar() {
        ReadVideoRecordStore readVideoRecordStoreDao = new ReadVideoRecordStore();
        VideoReadRecord videoReadRecord = readVideoRecordStoreDao.findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), -1, -1);
        if (videoReadRecord != null) {
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("items"))) {
                String items = SPUtils.getInstance().getString("items");
                String[] split = items.split(",");
                // Hidden first, so that only a matching id below turns it back on.
                learn_record_video_bottom.setVisibility(View.GONE);
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i])) {
                        Log.d("TAG", "getVideoCored: " + split[i]);
                        if (videoReadRecord.getItemId().equals(Integer.valueOf(split[i]))) {
                            learn_record_video_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // No ids saved yet, so any record is shown.
                learn_record_video_bottom.setVisibility(View.VISIBLE);
            }
            tv_course_title.setText(videoReadRecord.getVideoName());
        } else {
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the adapter's rebuy button. It stores the remaining days on the order and opens
     * the purchase screen through the MY_COURSE_TO_REBUY event instead of calling openRebuyCourse
     * directly.
     */
    private StudyProgressAdapter.ReBuyListener rebuyListener = new StudyProgressAdapter.ReBuyListener() {
        @Override
        public void onReBuyClick(OrderDetial orderDetial, int remainDays) {
            selectedOrder = orderDetial;
            selectedOrder.setRemainDays(remainDays);
            EventBus.getDefault().post(new MessageEvent("MY_COURSE_TO_REBUY"));
        }
    };

    /**
     * Returns silently when no order is selected or the order lacks an item id, name, price or
     * config. The purchase screen gets its course only from these fields, copied into a
     * HomeVideoBean under the selItem extra.
     */
    private void openRebuyCourse() {
        if (selectedOrder == null || selectedOrder.getItemsId() == null || TextUtils.isEmpty(selectedOrder.getKcname()) || selectedOrder.getPrice() == null || TextUtils.isEmpty(selectedOrder.getItemConfig())) {
            return;
        }
        HomeVideoBean homeVideoBean = new HomeVideoBean();
        homeVideoBean.setBigPicUrl(selectedOrder.getBigPicUrl());
        homeVideoBean.setId(selectedOrder.getItemsId());
        homeVideoBean.setKcname(selectedOrder.getKcname());
        homeVideoBean.setDisPrice(selectedOrder.getPrice());
        homeVideoBean.setXkwMoneyPercent(selectedOrder.getXkwMoneyPercent());
        homeVideoBean.setConfig(selectedOrder.getItemConfig());
        startActivity(new Intent(MineCourseAct.this, SureBuyCourseAct.class)
                .putExtra("selItem", homeVideoBean));
    }

    /**
     * Runs on the main thread. Login and refresh events reload the list, and the two rebuy events
     * show the renewal popup or open the purchase screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "ISlOGIN":
            case "REFRESH_MY_COURSE":
                loadData();
                break;
            case "MY_COURSE_REBUY_POP":
                if (rebuyPopShowing) {
                    return;
                }
                if (rebuyDialog == null) {
                    // The popup's button calls openRebuyCourse, which reads selectedOrder at click
                    // time, so the rebound order is the one bought.
                    rebuyDialog = new RebuyCoursePopup(MineCourseAct.this, selectedOrder, new RebuyCoursePopup.RebuyListener() {
                        @Override
                        public void onRebuyClick() {
                            openRebuyCourse();
                        }
                    });
                } else {
                    rebuyDialog.bindOrder(selectedOrder);
                }
                // Anchored to the list view.
                rebuyDialog.showPopup(rvList);
                rebuyPopShowing = true;
                break;
            case "MY_COURSE_TO_REBUY":
                openRebuyCourse();
                break;
        }
    }

    /**
     * A null or empty list shows the error page, not the empty page.
     */
    @Override
    public void showOrderHistory(List<OrderDetial> courseList) {
        if (courseList == null || courseList.size() <= 0) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        orderDetails = courseList;
        // Comma list of item ids; orders 12 and 34 give "12,34,", which updateLearnRecordBar reads
        // back from the items key.
        StringBuilder items = new StringBuilder();
        if (orderDetails == null || orderDetails.size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            for (OrderDetial orderDetial : orderDetails) {
                if (orderDetial != null && orderDetial.getItemsId() != null) {
                    items.append(orderDetial.getItemsId()).append(",");
                }
            }
            SPUtils.getInstance().put("items", items.toString());
            // Cleared before the scan so that a popup posted below is not blocked by the previous
            // load's flag.
            rebuyPopShowing = false;
            // Per-user record of item ids already prompted, kept as "|id|" tokens so that contains
            // matches whole ids only: "|12|" does not match inside "|112|".
            String rebuyIds = LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_REBUY_IDS" + LocalDataUtils.getInstance().getUserId());
            // Reused to build the pipe-delimited id list saved at the end.
            items.setLength(0);
            boolean rebuyPrompted = false;
            for (OrderDetial orderDetial : orderDetails) {
                if (orderDetial != null && orderDetial.getItemsId() != null) {
                    items.append("|").append(orderDetial.getItemsId()).append("|");
                }
                if (orderDetial == null || TextUtils.isEmpty(orderDetial.getEtime())) {
                    continue;
                }
                String eTime = EduolGetUtil.convertDateFormat(orderDetial.getEtime(), "yyyy-MM-dd");
                if (TextUtils.isEmpty(eTime)) {
                    continue;
                }
                // Day count TimeUtil returns for the yyyy-MM-dd end date. Orders with no end date,
                // or one the conversion returns empty for, were skipped above.
                long remainDays = TimeUtil.getCountDownDays("yyyy-MM-dd", eTime);
                // At most one order is prompted per load: once an order qualifies, later orders
                // are not prompted. The updated id record is saved when the prompt is sent.
                if (!rebuyPrompted && remainDays <= 15 && !rebuyIds.contains("|" + orderDetial.getItemsId() + "|")) {
                    // Example: with rebuyIds "|7|", order 9 ending in 10 days makes it "|7||9|".
                    // selectedOrder is set before posting because Event reads it, and the record
                    // is saved at once. On the next load order 9 is skipped because its token is
                    // present.
                    rebuyIds += ("|" + orderDetial.getItemsId() + "|");
                    selectedOrder = orderDetial;
                    orderDetial.setRemainDays((int) remainDays);
                    EventBus.getDefault().post(new MessageEvent("MY_COURSE_REBUY_POP"));
                    LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_REBUY_IDS" + LocalDataUtils.getInstance().getUserId(), rebuyIds);
                    rebuyPrompted = true;
                }
                // Once an order has more than 15 days left again, its token is dropped so it can
                // be prompted again when it next falls to 15 or fewer. Example: order 7 at 20 days
                // turns "|7||9|" into "|9|".
                if (remainDays > 15 && rebuyIds.contains("|" + orderDetial.getItemsId() + "|")) {
                    rebuyIds = rebuyIds.replace("|" + orderDetial.getItemsId() + "|", "");
                }
            }
            // Saved again after the scan so the removals are kept.
            LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_REBUY_IDS" + LocalDataUtils.getInstance().getUserId(), rebuyIds);

            // A new adapter is built on each load with the shared rebuy listener.
            courseAdapter = new StudyProgressAdapter(R.layout.mine_course_item, orderDetails, rebuyListener);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the course detail for the tapped order, passed as a Serializable
                    // extra, with request code 10.
                    MineCourseAct.this.startActivityForResult(new Intent(mContext, HomeMyItemCourseAct.class)
                            .putExtra("OrderDetial", (Serializable) courseAdapter.getData().get(position)), 10);
                }
            });
            // Adds a blank view 200 pixels high after the last item as bottom space.
            View footerView = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 200);
            footerView.setLayoutParams(layoutParams);
            courseAdapter.setFooterView(footerView);
            // rvList is null once unbind has cleared the bindings, so the adapter is attached only
            // while the views exist.
            if (rvList != null) {
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                rvList.setAdapter(courseAdapter);
            }
            loadService.showSuccess();
        }
        // Saves the pipe-delimited id list, such as "|12||34|", under a per-user key. The early
        // return for an empty list skips this.
        LocalDataUtils.getInstance().setValueForApplication("MY_COURSE_ITEM_IDS" + LocalDataUtils.getInstance().getUserId(), items.toString());
    }

    @Override
    public void showOrderHistoryError(String msg, int code) {
        // code 2000 shows the empty page, any other code the error page
        if (code != 2000) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    protected MinePresenter getPresenter() {
        // Presenter built with this activity as its MineView.
        return new MinePresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.mine_course_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的课程");
        // Must be registered before loadData runs, since loadData shows the loading page through
        // it. Its reload action runs loadData again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom bar each time the screen returns, such as after a video was watched
        // on another screen.
        updateLearnRecordBar();
    }

    @Override
    public void showCourseList(List courseList) {
		// This and the other MineView callbacks below pass their data to MineCallbacks along with
		// this activity. Only the order-history callbacks above update this screen directly.
		MineCallbacks.showRecordList(this, courseList);
    }

    @Override
    public void showMineData(Object object) {
		MineCallbacks.showMineData(this, object);
    }

    @Override
    public void displayMineMessage(String message) {
		MineCallbacks.showMineTitle(this, message);
    }

    @Override
    public void showMoneySources(List category) {
		MineCallbacks.showMineLogs(this, category);
    }

    @Override
    public void showCourses(List courses) {
		MineCallbacks.showMineFavorites(this, courses);
    }

    @Override
    public void showMineInfo(BaseMineBean mineInfo) {
		MineCallbacks.showMineInfo(this, mineInfo);
    }

    @Override
    public void showMoneyLogs(List logs) {
		MineCallbacks.showMineOrders(this, logs);
    }

    @Override
    public void showOrders(List orders) {
		MineCallbacks.showMineAccounts(this, orders);
    }

    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean vBean) {
		MineCallbacks.showLearnRecord(this, vBean);
    }

    @Override
    public void showUploadResult(UploadPhotoBean uploadPhotoBean) {
		MineCallbacks.showUploadResult(this, uploadPhotoBean);
    }

    @Override
    public void showLiveCourse(List courseList) {
		// Live courses go to the same showRecordList helper as showCourseList and showRecordList.
		MineCallbacks.showRecordList(this, courseList);
    }

    @Override
    public void showRecordList(List courseList) {
		MineCallbacks.showRecordList(this, courseList);
    }

    @Override
    public void displayMineIssue(String message, int errorCode) {
		// Each error callback passes its message and code to its own MineCallbacks report method.
		MineCallbacks.reportOrderError(this, message, errorCode);
    }

    @Override
    public void displayMineRetry(String message, int errorCode) {
		MineCallbacks.reportInfoError(this, message, errorCode);
    }

    @Override
    public void displayPaymentError(String message, int errorCode) {
		MineCallbacks.reportAccountError(this, message, errorCode);
    }

    @Override
    public void displayMineProblem(String message, int errorCode) {
		MineCallbacks.reportRankError(this, message, errorCode);
    }

    @Override
    public void displayMineTimeout(String message, int errorCode) {
		MineCallbacks.reportLogError(this, message, errorCode);
    }

    @Override
    public void displayMineUnavailable(String message, int errorCode) {
		MineCallbacks.reportHistoryError(this, message, errorCode);
    }

    @Override
    public void displayMineDelay(String message, int errorCode) {
		MineCallbacks.reportItemError(this, message, errorCode);
    }

    @Override
    public void displayMineError(String message, int errorCode) {
		MineCallbacks.reportPaymentError(this, message, errorCode);
    }

    @Override
    public void displayMineWarning(String message, int errorCode) {
		MineCallbacks.reportCouponError(this, message, errorCode);
    }

    @Override
    public void displayMineTip(String message) {
		MineCallbacks.showMineMessage(this, message);
    }

    @Override
    public void displayMineNotice(String message) {
		MineCallbacks.showMineNotice(this, message);
    }

    @Override
    public void displayMineFailure(String message, int errorCode) {
		MineCallbacks.reportUploadError(this, message, errorCode);
    }

    @Override
    public void displayMineNote(String message, int errorCode) {
		MineCallbacks.reportRecordError(this, message, errorCode);
    }

    @Override
    public void displayMineDenial(String message, int errorCode) {
		MineCallbacks.reportMineError(this, message, errorCode);
    }

    @Override
    public void expertsSuggestSucc(List data) {
		// Suggestion results go to showMineRanks, and failures go to reportMineProblem.
		MineCallbacks.showMineRanks(this, data);
    }

    @Override
    public void expertsSuggestFail(String message, int errorCode) {
		MineCallbacks.reportMineProblem(this, message, errorCode);
    }

    /**
     * The generated binding class wires both ids here; img_finish closes the screen.
     */
    @OnClick({R.id.img_finish, R.id.learn_record_video_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.learn_record_video_bottom:
                // The last record is read again here instead of reusing the one from onResume.
                // With no record the tap does nothing.
                ReadVideoRecordStore readVideoRecordStoreDao = new ReadVideoRecordStore();
                VideoReadRecord videoReadRecord = readVideoRecordStoreDao.findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), -1, -1);
                if (videoReadRecord != null) {
                    // SHOWTBS is posted before the video screen starts.
                    EventBus.getDefault().post(new MessageEvent("SHOWTBS"));
                    Intent intent = new Intent(mContext, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse", new Course(videoReadRecord.getSubcourseId()))
                            .putExtra("ItemId", videoReadRecord.getItemId())
                            .putExtra("Type", videoReadRecord.getMateriaProperId())
                            .putExtra("from", 1)
                            .putExtra("ETime", videoReadRecord.getETime());
                    // When a loaded order has the record's item id, the intent gets that order and
                    // a vCourse that carries the course name. With several matches the last one
                    // wins, since the loop does not stop early.
                    if (videoReadRecord.getItemId() != null && orderDetails != null && !orderDetails.isEmpty()) {
                        for (OrderDetial orderDetial : orderDetails) {
                            if (orderDetial != null && orderDetial.getItemsId() != null && orderDetial.getItemsId().equals(videoReadRecord.getItemId())) {
                                intent.putExtra("orDetial", orderDetial);
                                intent.putExtra("vCourse", new Course(videoReadRecord.getSubcourseId(), orderDetial.getKcname()));
                            }
                        }
                    }
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * Clears the previous orders and shows the loading page. With no network or no signed-in
     * account it shows the error page and sends no request; otherwise it asks the presenter for
     * this user's order history.
     */
    public void loadData() {
        user = LocalDataUtils.getInstance().getAccount();
        orderDetails = new ArrayList<>(0);
        loadService.showCallback(LoadingCallback.class);
        if (!EduolGetUtil.isNetWorkConnected(this) || user == null) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", user.getId());
            // Request body built from the map {userId: id}.
            mPresenter.queryOrderHistory(RequestBodyBuilder.build(map));
        }
    }
}
