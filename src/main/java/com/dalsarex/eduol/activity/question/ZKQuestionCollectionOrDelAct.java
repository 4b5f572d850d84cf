/*
 * Lists courses for either collected or wrong questions, chosen by the Litype extra and kept in
 * the static collectionType. initData reads the extras and sets up the LoadSir wrapper, the
 * pull-to-refresh handlers, the title and the sub-course popup. Picking a sub-course sets
 * subjectId and calls loadCollectionData, which asks MinePresenter for data. Replies come back
 * through MineView: showCourses keeps the courses whose pid equals subjectId, and
 * displayMineWarning with code 2000 shows a custom empty view. The emptyShown flag decides whether
 * tapping the status view reloads or jumps to practice, and the remaining view callbacks each
 * forward to a MineCallbacks method.
 */
package com.dalsarex.eduol.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.MineCallbacks;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.mine.BaseMineBean;
import com.bradador.eduol.entity.mine.LearnRecordRsBean;
import com.bradador.eduol.entity.other.UploadPhotoBean;
import com.bradador.eduol.ui.dialog.WechatContactPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.widget.list.MyListView;
import com.bradador.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import app.adapter.question.QuestionRecordAdapter;
import app.course.CourseNews;
import app.testbank.ui.CourseMenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZKQuestionCollectionOrDelAct extends BaseActivity<MinePresenter> implements MineView {
    /**
     * Static, so it is shared by all instances and keeps the Litype of the last screen opened. The
     * empty-view transports read it only when the empty layout is shown.
     */
    public static int collectionType;
    private LoadService loadService;
    private PullToRefreshLayout refreshLayout;
    private QuestionRecordAdapter adapter;
    private MyListView listView;
    /**
     * Rebuilt on every loadCollectionData call, with only the course id in it.
     */
    private Map<String, Object> params = null;
    private WechatContactPopup dialog;
    private CourseNews subject;
    /**
     * The sub-course id picked in the popup, and 0 until a pick is made; showCourses filters
     * course pids against it.
     */
    private int subjectId;
    private CourseMenuPopup subjectPopup;
    /**
     * Set to true only by showCourses and displayMineWarning when they show their custom empty
     * view, and the reload listener uses it to choose between retrying and opening practice. The
     * empty views shown by loadCollectionData leave it unchanged.
     */
    private boolean emptyShown = false;
    @BindView(R.id.question_collection_subject_name)
    TextView question_collection_subject_name;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    private void initView() {
        main_top_advisory.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty data counts as an error, not as empty. Otherwise courses keeps the full list
     * and filteredCourses keeps only those whose pid equals subjectId. For example, pids 5, 7 and
     * 5 with subjectId 5 give two rows; with subjectId 9 no row matches and the empty view
     * appears.
     */
    @Override
    public void showCourses(List<Course> data) {
        if (data == null || data.size() <= 0) {
            emptyShown = false;
            loadService.showCallback(ErrorCallback.class);
        } else {
            if (filteredCourses == null) {
                filteredCourses = new ArrayList<>();
            } else {
                filteredCourses.clear();
            }
            courses = data;
            if (data != null) {
                for (Course course : data) {
                    // getPid() is compared by equals with the boxed subjectId, so an Integer pid
                    // matches by value; a null pid is skipped by the check before it.
                    if (course != null && course.getPid() != null && course.getPid().equals(subjectId)) {
                        filteredCourses.add(course);
                    }
                }
            }
            emptyShown = false;
            // A new adapter is set on every response, so the list always shows the latest filter
            // result.
            adapter = new QuestionRecordAdapter(this, null, filteredCourses);
            listView.setAdapter(adapter);
            if (filteredCourses.size() == 0) {
                // The Transport runs when the empty layout is shown and picks one of two messages
                // by collectionType: the first for 0, the second for any other type.
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        String emptytext = collectionType == 0 ? "暂无收藏试题，点我去练习吧" : "暂无错题记录，点我去练习吧";
                        ((TextView) view.findViewById(com.taltevan.base.R.id.tv_empty_text)).setText(emptytext);
                    }
                });
                emptyShown = true;
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    /**
     * Code 2000 shows the same custom empty view as showCourses, so a tap opens practice; any
     * other code shows the error view, and a tap on it reloads.
     */
    @Override
    public void displayMineWarning(String msg, int code) {
        if (code == 2000) {
            loadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    String emptytext = collectionType == 0 ? "暂无收藏试题，点我去练习吧" : "暂无错题记录，点我去练习吧";
                    ((TextView) view.findViewById(com.taltevan.base.R.id.tv_empty_text)).setText(emptytext);
                }
            });
            emptyShown = true;
            loadService.showCallback(EmptyCallback.class);
        } else {
            emptyShown = false;
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * The subject selector does nothing when subjectPopup was not built, which happens when no
     * sub-courses were passed in.
     */
    @OnClick({R.id.main_top_back, R.id.main_top_advisory, R.id.question_collection_select_subject})
    void clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        } else if (view.getId() == R.id.main_top_advisory) {
            if (dialog == null) {
                dialog = new WechatContactPopup(this, 0);
            }
            dialog.showPopup(view, getString(R.string.main_get_teacher_wechat));
        } else if (view.getId() == R.id.question_collection_select_subject) {
            if (subjectPopup != null) {
                subjectPopup.showAsDropDown(view);
            }
        }
    }

    /**
     * An invalid application course id returns before any view change. Without an account the
     * empty view shows, and so it does with an account but no default course. Offline
     * shows the network error. The course id is sent as a string.
     */
    public void loadCollectionData() {
        courseId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            return;
        }
        filteredCourses = new ArrayList<>();
        // Loading is shown before the account checks, so each branch below replaces it with a
        // result or another status view.
        loadService.showCallback(LoadingCallback.class);
        if (LocalDataUtils.getInstance().getAccount() != null) {
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                params = new HashMap<>();
                params.put("courseId", "" + courseId);
                if (EduolGetUtil.isNetWorkConnected(this)) {
                    // Litype 2 is the wrong-question list
                    if (collectionType == 2) {
                        // Litype 2 goes to loadRecommendedCourses, and every other type goes to
                        // loadCourses.
                        mPresenter.loadRecommendedCourses(RequestBodyBuilder.create(params));
                    } else {
                        mPresenter.loadCourses(RequestBodyBuilder.create(params));
                    }
                } else {
                    emptyShown = false;
                    loadService.showCallback(NetworkErrorCallback.class);
                }
            } else {
                // These empty views leave emptyShown as the last response set it, so a tap may
                // either reload or open practice.
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * The application course id from the last loadCollectionData call.
     */
    private int courseId;
    private List<Course> filteredCourses;
    /**
     * The full unfiltered response, kept beside filteredCourses.
     */
    private List<Course> courses;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Litype defaults to 0, the collection mode, when the extra is missing.
        collectionType = getIntent().getIntExtra("Litype", 0);
        subject = (CourseNews) getIntent().getSerializableExtra("chaCourse");
        initView();
        // Calls the private no-argument overload, not this override.
        initData();
    }

    /**
     * Any screen that returns here, whatever its request code, triggers a fresh load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        filteredCourses = new ArrayList<>();
        loadCollectionData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    private void initData() {
        // Created here in advance, so clicked reuses this instance instead of building one.
        dialog = new WechatContactPopup(this,1);
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // While the empty view is shown, tapping it opens the practice page instead of reloading
                if (!emptyShown) {
                    loadService.showCallback(LoadingCallback.class);
                    loadCollectionData();
                } else {
                    // With no default course the activity still finishes, just without opening
                    // practice.
                    Course course = LocalDataUtils.getInstance().getDeftCourse();
                    if (course != null) {
                        startActivity(new Intent(ZKQuestionCollectionOrDelAct.this
                                , ZKQuestionTestPagerAct.class).putExtra("chaCourse", course));
                    }
                    ZKQuestionCollectionOrDelAct.this.finish();
                }
            }
        });
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
        listView = (MyListView) findViewById(R.id.waterdrop_mylistview_o);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // The Handler posts to the main thread's looper; after 1000 ms it only ends the
                // load-more animation, and no data is fetched.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refreshLayout.loadmoreFinish(0);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // Refresh likewise only waits 1000 ms and then ends the animation; it does not
                // call loadCollectionData.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refreshLayout.refreshFinish(0);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        if (collectionType == 0) {
            // Type 0 gets the collection title, and every other type gets the wrong-question
            // title.
            main_top_title.setText(BaseApplication.getInstance().getString(R.string.edu_collection));
        } else {
            main_top_title.setText(BaseApplication.getInstance().getString(R.string.question_my_fault));
        }

        // Without sub-courses, subjectPopup stays null and the subject selector does nothing.
        if (subject != null && subject.getSubCourses() != null) {
            subjectPopup = new CourseMenuPopup(this, subject.getSubCourses(), new CourseMenuPopup.SubCourseSelectListener() {
                @Override
                public void onItemSelected(CourseNews subCourse) {
                    // Stores the id that the pid filter in showCourses compares against, then
                    // reloads.
                    subjectId = subCourse.getSubCourseId();
                    question_collection_subject_name.setText("" + subCourse.getSubCourseName());
                    loadCollectionData();
                }

                @Override
                public void onDismissed() {

                }
            });
        }

    }

    /**
     * From here on, the view callbacks only pass this activity and their arguments to
     * MineCallbacks.
     */
    @Override
    public void displayMineError(String msg, int code) {
        MineCallbacks.reportMineError(this, msg, code);
    }

    @Override
    public void displayMineNotice(String msg) {
        MineCallbacks.showMineNotice(this, msg);
    }

    @Override
    public void showOrders(List datas) {
        MineCallbacks.showMineAccounts(this, datas);
    }

    @Override
    public void displayMineFailure(String msg, int code) {
        MineCallbacks.reportUploadError(this, msg, code);
    }

    @Override
    public void showOrderHistory(List datas) {
        MineCallbacks.showMineHistory(this, datas);
    }

    @Override
    public void showLearnRecord(LearnRecordRsBean.VBean mdata) {
        MineCallbacks.showLearnRecord(this, mdata);
    }

    @Override
    public void displayMineProblem(String msg, int code) {
        MineCallbacks.reportRankError(this, msg, code);
    }

    @Override
    public void displayMineTip(String msg) {
        MineCallbacks.showMineMessage(this, msg);
    }

    @Override
    public void displayMineIssue(String msg, int code) {
        MineCallbacks.reportOrderError(this, msg, code);
    }

    @Override
    public void showMoneySources(List datas) {
        MineCallbacks.showMineLogs(this, datas);
    }

    @Override
    public void showMineInfo(BaseMineBean data) {
        MineCallbacks.showMineInfo(this, data);
    }

    @Override
    public void showItems(List data) {
        MineCallbacks.showMineItems(this, data);
    }

    @Override
    public void showMoneyLogs(List datas) {
        MineCallbacks.showMineOrders(this, datas);
    }

    @Override
    public void showUploadResult(UploadPhotoBean mdata) {
        MineCallbacks.showUploadResult(this, mdata);
    }

    @Override
    public void displayMineMessage(String msg) {
        MineCallbacks.showMineTitle(this, msg);
    }

    @Override
    public void expertsSuggestFail(String errMsg, int errorCode) {
        MineCallbacks.reportMineProblem(this, errMsg, errorCode);
    }

    @Override
    public void expertsSuggestSucc(List datas) {
        MineCallbacks.showMineRanks(this, datas);
    }

    /**
     * The layout id given to BaseActivity for this screen.
     */
    @Override
    protected int getResViewId() {
        return R.layout.zk_eduol_collection_del;
    }

    @Override
    public void displayMineAlert(String msg, int code) {
        MineCallbacks.reportFavoriteError(this, msg, code);
    }

    @Override
    public void displayMineNote(String msg, int code) {
        MineCallbacks.reportRecordError(this, msg, code);
    }

    @Override
    public void displayMineDenial(String msg, int code) {
        MineCallbacks.reportMineError(this, msg, code);
    }

    @Override
    public void showPaymentInfo(List mlist) {
        MineCallbacks.showMineCoupons(this, mlist);
    }

    @Override
    public void displayPaymentError(String msg, int code) {
        MineCallbacks.reportAccountError(this, msg, code);
    }

    @Override
    public void showMineData(Object mdata) {
        MineCallbacks.showMineData(this, mdata);
    }

    @Override
    public void displayMineTimeout(String msg, int code) {
        MineCallbacks.reportLogError(this, msg, code);
    }

    @Override
    public void displayMineRetry(String msg, int code) {
        MineCallbacks.reportInfoError(this, msg, code);
    }

    @Override
    public void displayMineUnavailable(String msg, int code) {
        MineCallbacks.reportHistoryError(this, msg, code);
    }

    /**
     * This list goes to MineCallbacks, not to the adapter; only showCourses fills the list view.
     */
    @Override
    public void showCourseList(List list) {
        MineCallbacks.showRecordList(this, list);
    }

    @Override
    public void displayMineDelay(String msg, int code) {
        MineCallbacks.reportItemError(this, msg, code);
    }
}
