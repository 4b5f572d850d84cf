/*
 * Lists the daily practice sets for a course passed in the intent extra "chaCourse".
 * initData(Bundle) stores the course and sets the title. It then calls the private initData(),
 * which registers a LoadSir wrapper around ll_view and starts loadData only when the course and
 * its children list are non-null. loadData sends the course id through the presenter's
 * getDailyPractice, and showDailyPractice puts the returned rows into a fresh
 * DailyPracticeAdapter. Coming back from another screen with request code 9 reloads the list; the
 * header advisory button opens a WechatDialog popup, and most other view callbacks are handed to
 * TestBankCallbacks.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.bradador.eduol.R;
import com.bradador.eduol.presenter.TestBankPresenter;
import com.bradador.eduol.mvp.view.TestBankCallbacks;
import com.bradador.eduol.mvp.view.TestBankView;
import com.bradador.eduol.adapter.DailyPracticeAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.AppDailyPractice;
import com.bradador.eduol.entity.testbank.BaseTestBankBean;
import com.bradador.eduol.entity.testbank.CourseBean;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.ui.dialog.SharePopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class QuestionEveryDayAct extends BaseActivity<TestBankPresenter> implements TestBankView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView every_shamain_top_advisoryre;
    @BindView(R.id.every_listview)
    ListView every_listview;
    @BindView(R.id.ll_view)
    View ll_view;

    private LoadService loadService;
    private Map<String, Object> params = null;
    private Course course;
    private SharePopup sharePopup;
    /**
     * Cleared at the start of each load and set again only when a non-null list arrives.
     */
    private List<AppDailyPractice> practices;

    @OnClick({R.id.main_top_back, R.id.main_top_advisory})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                // Shows the dialog as a custom XPopup.
                new XPopup.Builder(QuestionEveryDayAct.this).asCustom(new WechatDialog(QuestionEveryDayAct.this, 1)).show();
                break;
        }
    }

    private void initView() {
        main_top_title.setText(R.string.everyday_exercise);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));  //设置状态栏颜色
        course = (Course) getIntent().getSerializableExtra("chaCourse");
        initView();
        // Must run after course is set, because the private initData() checks course before
        // loading.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stored "SaveProblem" entry is cleared on every result, whatever the request code.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        if (requestCode == 9)
            loadData();
        // Results are also passed to UMShareAPI, which needs them to finish share flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getResViewId() {
        return R.layout.practice_daily_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected TestBankPresenter getPresenter() {
        return new TestBankPresenter(this);
    }

    //加载数据
    public void loadData() {
        params = new HashMap<>();
        practices = null;
        // Without a course, courseId is sent as "0".
        int courseId = 0;
        if (course != null) {
            courseId = course.getId();
        }
        params.put("courseId", courseId + "");
        // The loading layout shows before the network check; when offline, it is replaced at once
        // by the network-error layout.
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getDailyPractice(RequestBodyBuilder.create(params));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }


    }

    @Override
    public void showTestBankBean(BaseTestBankBean response) {
        TestBankCallbacks.showTestBankBean(this, response);
    }

    @Override
    public void displayTestBankError(String msg, int code) {
        TestBankCallbacks.displayTestBankError(this, msg, code);
    }

    /**
     * A new adapter is built for each successful load, replacing the old one. A null list shows the
     * error layout; an empty list shows the empty layout.
     */
    @Override
    public void showDailyPractice(List<AppDailyPractice> response) {
        if (response != null) {
            practices = response;
            if (practices.size() > 0) {
                DailyPracticeAdapter adapter = new DailyPracticeAdapter(this, practices);
                every_listview.setAdapter(adapter);
                // Removes the gaps between rows; it is set again each time a new adapter is
                // attached.
                every_listview.setDividerHeight(0);
                loadService.showSuccess();
            } else {
                loadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv_empty = view.findViewById(R.id.tv_empty_text);
                        tv_empty.setText("暂无试题！\n 我们正在召唤外星导师来帮忙！");
                    }
                });
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showDailyBean(BaseTestBankBean response) {
        TestBankCallbacks.showDailyBean(this, response);
    }

    /**
     * Unlike the other error callbacks, a submit error is handled here by covering the list with
     * the error layout.
     */
    @Override
    public void displaySubmitError(String msg, int code) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showCourseBean(CourseBean response) {
        TestBankCallbacks.showCourseBean(this, response);
    }

    @Override
    public void displayCourseError(String msg, int code) {
        TestBankCallbacks.displayCourseError(this, msg, code);
    }

    @Override
    public void showSearchBean(BaseTestBankBean response) {
        TestBankCallbacks.showSearchBean(this, response);
    }

    @Override
    public void displaySearchError(String msg, int code) {
        TestBankCallbacks.displaySearchError(this, msg, code);
    }

    @Override
    public void showChallengeBean(BaseTestBankBean response) {
        TestBankCallbacks.showChallengeBean(this, response);
    }

    @Override
    public void displayChallengeError(String msg, int code) {
        TestBankCallbacks.displayChallengeError(this, msg, code);
    }

    @Override
    public void displayDailyError(String msg, int code) {
        TestBankCallbacks.displayDailyError(this, msg, code);
    }

    @Override
    public void showReportList(List response) {
        TestBankCallbacks.showReportList(this, response);
    }

    @Override
    public void displayReportError(String msg, int code) {
        TestBankCallbacks.displayReportError(this, msg, code);
    }

    @Override
    public void showComments(List response) {
        TestBankCallbacks.showComments(this, response);
    }

    @Override
    public void displayCommentError(String msg, int code) {
        TestBankCallbacks.displayCommentError(this, msg, code);
    }

    @Override
    public void showSearchResults(List response) {
        TestBankCallbacks.showSearchResults(this, response);
    }

    @Override
    public void displayResultNote(String msg) {
        TestBankCallbacks.displayResultNote(this, msg);
    }

    @Override
    public void displayResultError(String msg, int code) {
        TestBankCallbacks.displayResultError(this, msg, code);
    }

    @Override
    public void displayTestFailure(String msg, int code) {
        TestBankCallbacks.displayTestFailure(this, msg, code);
    }

    @Override
    public void displayTestNotice(String msg) {
        TestBankCallbacks.displayTestNotice(this, msg);
    }

    @Override
    public void displayTestIssue(String msg, int code) {
        TestBankCallbacks.displayTestIssue(this, msg, code);
    }

    @Override
    public void showRankingList(List response) {
        TestBankCallbacks.showRankingList(this, response);
    }

    @Override
    public void showQuestionLibs(List response) {
        TestBankCallbacks.showQuestionLibs(this, response);
    }

    @Override
    public void showLikeSearch(List response) {
        TestBankCallbacks.showLikeSearch(this, response);
    }

    @Override
    public void displayPracticeError(String msg, int code) {
        TestBankCallbacks.displayPracticeError(this, msg, code);
    }

    @Override
    public void showChallenges(List response) {
        TestBankCallbacks.showChallenges(this, response);
    }

    @Override
    public void showRecordList(List response) {
        TestBankCallbacks.showRecordList(this, response);
    }

    @Override
    public void displayRankError(String msg, int code) {
        TestBankCallbacks.displayRankError(this, msg, code);
    }

    @Override
    public void displayAnswerError(String msg, int code) {
        TestBankCallbacks.displayAnswerError(this, msg, code);
    }

    @Override
    public void displayLikeError(String msg, int code) {
        TestBankCallbacks.displayLikeError(this, msg, code);
    }


    @Override
    public void displayRankWarning(String msg, int code) {
        TestBankCallbacks.displayRankWarning(this, msg, code);
    }


    /**
     * Registers loadService before the first loadData, since loadData calls showCallback on it.
     */
    private void initData() {
        sharePopup = new SharePopup(this);
        every_shamain_top_advisoryre.setVisibility(View.VISIBLE);
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });
        // When the course or its children list is null, no request is sent here.
        if (course != null && course.getChildrens() != null)
            loadData();
    }


}
