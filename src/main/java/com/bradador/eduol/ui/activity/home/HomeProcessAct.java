/*
 * Shows a registration guide for one course: a row of step titles loaded through HomePresenter,
 * with the selected step's HTML content rendered in a WebView. initData reads the "chaCourse"
 * extra, configures the WebView, wraps ll_view in a LoadSir status layer and calls loadProcess.
 * loadProcess asks the presenter for the course's sign flows when the network is up. The presenter
 * answers through showSignFlows, which builds the titles and loads the first flow, or through
 * displayFailure. Tapping a title calls selectProcess. The other HomeView callbacks are forwarded
 * to HomeCallbacks.
 */
package com.bradador.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.HomeCallbacks;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.other.AppSignFlow;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.common.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeProcessAct extends BaseActivity<HomePresenter> implements HomeView {

    /**
     * Rebuilt on each loadProcess call; it carries only the courseId.
     */
    private Map<String, String> params = null;
    private Course course;
    private LoadService loadService;
    @BindView(R.id.process_web)
    WebView process_web;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.process_item)
    LinearLayout process_item;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Flows from the last non-empty response; selectProcess indexes into it by the same position
     * as the title views.
     */
    private List<AppSignFlow> signFlows;
    /**
     * The highlighted title; its view id equals its flow index, which is what selectProcess
     * compares.
     */
    private TextView selectedTextView;

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.process_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        course = (Course) getIntent().getSerializableExtra("chaCourse");
        tv_title.setText(R.string.home_content_registration_guide);

        // The WebView is configured before any content can arrive through showSignFlows.
        setupWebView();

        // The reload listener runs when a status page is tapped to retry; it shows the loading
        // page and fetches again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadProcess();
            }
        });
        loadProcess();
    }

    private void setupWebView() {
        WebSettings websetting = process_web.getSettings();
        // JavaScript is enabled and may open windows on its own, so scripts inside flow HTML run
        // in this view.
        websetting.setJavaScriptEnabled(true);//设置是否可执行JavaScript脚本
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        process_web.setWebChromeClient(new WebChromeClient());
        process_web.setWebViewClient(new ProcessWebViewClient());
        websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websetting.setLoadsImagesAutomatically(true);//设置是否自动加载图片
    }

    public void loadProcess() {
        // Starts from the error page, so with no course in the intent that page stays and no
        // request is sent.
        loadService.showCallback(ErrorCallback.class);
        params = new HashMap<String, String>();
        if (course != null) {
            params.put("courseId", course.getId() + "");
            // When offline, the network-error page is shown instead of sending a request, and the
            // reload listener can retry.
            if (EduolGetUtil.isNetWorkConnected(HomeProcessAct.this)) {
                loadService.showCallback(LoadingCallback.class);
                // The result arrives later through showSignFlows or displayFailure.
                mPresenter.loadSignFlows(params);
            } else {
                loadService.showCallback(NetworkErrorCallback.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.img_finish)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }

    /**
     * This and the other HomeView callbacks below, apart from showSignFlows and displayFailure,
     * pass their arguments unchanged to HomeCallbacks.
     */
    @Override
    public void displayMessage(String message) {
        HomeCallbacks.showHomeMessage(this, message);
    }

    @Override
    public void showUser(User user) {
        HomeCallbacks.showUserProfile(this, user);
    }

    @Override
    public void showLevels(List list) {
        HomeCallbacks.showHomeLevels(this, list);
    }

    @Override
    public void showTopics(List list) {
        HomeCallbacks.showHomeTopics(this, list);
    }

    @Override
    public void showBooks(List list) {
        HomeCallbacks.showHomeVideos(this, list);
    }

    @Override
    public void showPlan(HomePlanBean homePlanBean) {
        HomeCallbacks.showHomePlan(this, homePlanBean);
    }

    @Override
    public void showCourseSets(List list) {
        HomeCallbacks.showHomeCourses(this, list);
    }

    @Override
    public void showQuestions(List list) {
        HomeCallbacks.showHomePlans(this, list);
    }

    @Override
    public void showBanner(String url) {
        HomeCallbacks.showHomeBanner(this, url);
    }

    @Override
    public void showNews(List list) {
        HomeCallbacks.showHomeNews(this, list);
    }

    @Override
    public void showVideoGallery(List list) {
        HomeCallbacks.showHomeLists(this, list);
    }

    @Override
    public void showHomeVideos(List list) {
        HomeCallbacks.showHomeRecords(this, list);
    }

    @Override
    public void showVideoFeed(List list) {
        HomeCallbacks.showHomeRanks(this, list);
    }

    @Override
    public void showCourseDetail(BaseCourseBean baseCourseBean) {
        HomeCallbacks.showCourseDetail(this, baseCourseBean);
    }

    @Override
    public void showSignFlows(List<AppSignFlow> flows) {
        // A null or empty flow list shows the error page, not the empty page.
        if (flows != null && flows.size() > 0) {
            this.signFlows = flows;
            if (process_item != null) {
                // Clearing old titles keeps a reload from appending a second row.
                process_item.removeAllViews();
            }
            for (int i = 0; i < signFlows.size(); i++) {
                // The process_item layout must have a TextView root, or this cast fails.
                TextView process_text = (TextView) getLayoutInflater().inflate(R.layout.process_item, null);
                process_text.setText(signFlows.get(i).getName());
                // Weight 1 with wrap_content makes the titles share the row's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                process_text.setLayoutParams(lp);
                // The first flow starts selected, with its content loaded and the same highlight
                // style that selectProcess applies.
                if (i == 0) {
                    process_text.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                    process_text.setTextSize(16);
                    process_text.getPaint().setFakeBoldText(true);
                    selectedTextView = process_text;
                    if (process_web != null) {
                        process_web.loadDataWithBaseURL(null, signFlows.get(i).getContent(), "text/html", "utf-8", null);
                    }
                }
                // The id is set to the index so selectProcess can compare titles. For example,
                // tapping the third title passes 2, which finds child 2 with id 2.
                process_text.setId(i);
                // Copied to a local variable so that each listener captures its own index.
                int indexTemp = i;
                process_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectProcess(indexTemp);
                    }
                });
                process_item.addView(process_text);
            }
            // The success page is shown only after all titles have been added.
            loadService.showSuccess();

        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    private void selectProcess(int index) {
        // Before any successful load there is no selection, so taps are ignored.
        if (selectedTextView != null) {
            TextView textView = (TextView) process_item.getChildAt(index);
            // Tapping the title that is already selected does nothing, so the same content is not
            // reloaded.
            if (selectedTextView.getId() != textView.getId()) {
                // The previous title returns to the unselected color, 13sp and normal weight, and
                // the tapped one gets the 16sp bold highlight.
                selectedTextView.setTextColor(getResources().getColor(R.color.text_color_868688));
                selectedTextView.setTextSize(13);
                selectedTextView.getPaint().setFakeBoldText(false);
                process_web.loadDataWithBaseURL(null, signFlows.get(index).getContent(), "text/html", "utf-8", null);
                textView.setTextColor(getResources().getColor(R.color.text_color_5f8cff));
                textView.setTextSize(16);
                textView.getPaint().setFakeBoldText(true);
                selectedTextView = textView;
            }
        }
    }

    @Override
    public void displayToast(String message) {
        HomeCallbacks.showHomeToast(this, message);
    }

    @Override
    public void displayAlert(String message, int code) {
        HomeCallbacks.reportHomeMiss(this, message, code);
    }

    @Override
    public void displayFailure(String message, int code) {
        // Code 2000 shows the empty page; any other failure code shows the error page.
        if (code == 2000) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void displayFault(String message, int code) {
        HomeCallbacks.reportHomePlanError(this, message, code);
    }

    @Override
    public void displayTip(String message) {
        HomeCallbacks.showHomeNotice(this, message);
    }

    @Override
    public void displayHint(String message, int code) {
        HomeCallbacks.reportHomeProblem(this, message, code);
    }

    @Override
    public void displayWarning(String message, int code) {
        HomeCallbacks.reportHomeUnavailable(this, message, code);
    }

    @Override
    public void displayBanner(String message) {
        HomeCallbacks.showHomeTip(this, message);
    }

    @Override
    public void displayPlanError(String message, int code) {
        HomeCallbacks.reportHomeError(this, message, code);
    }

    @Override
    public void displayDenial(String message, int code) {
        HomeCallbacks.reportUserError(this, message, code);
    }

    @Override
    public void displayNotice(String message, int code) {
        HomeCallbacks.reportHomeWarning(this, message, code);
    }

    @Override
    public void displayUnavailable(String message, int code) {
        HomeCallbacks.reportHomeFailure(this, message, code);
    }

    @Override
    public void displayProblem(String message, int code) {
        HomeCallbacks.reportHomeDenied(this, message, code);
    }

    @Override
    public void displayTimeout(String message, int code) {
        HomeCallbacks.reportHomeTimeout(this, message, code);
    }

    @Override
    public void displayCourseError(String message, int code) {
        HomeCallbacks.reportHomeIssue(this, message, code);
    }

    @Override
    public void displayLessonError(String message, int code) {
        HomeCallbacks.reportCourseDetailError(this, message, code);
    }

    @Override
    public void displayRetry(String message, int code) {
        HomeCallbacks.reportHomeRetry(this, message, code);
    }

    @Override
    public void displayStatus(String message, int code) {
        HomeCallbacks.reportHomeFault(this, message, code);
    }

    @Override
    public void displayIssue(String message, int code) {
        HomeCallbacks.reportCourseError(this, message, code);
    }

    /**
     * Keeps link navigation inside the guide's WebView.
     */
    class ProcessWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the tapped URL into this same view, and returning true marks the navigation as
            // handled.
            view.loadUrl(url);
            return true;
        }
    }


}
