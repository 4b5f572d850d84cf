/*
 * Shows the exam syllabus for the sub-courses of a course passed in the intent, rendering the
 * returned plan's HTML text in a WebView. initData registers a LoadSir state holder over ll_view
 * and sets up the WebView. It then selects the first sub-course, which starts the first load. The
 * popup anchored at ll_select_course lets the user switch sub-course, and each switch reloads
 * through loadSubcourse. Each load shows a loading or network-error state, which the HomeView
 * callbacks showPlan and displayWarning replace with the page, an empty state or an error state.
 * currentCourse is the selection shared by the popup and the reload button.
 */
package com.bradador.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.ui.dialog.CourseAttachListPop;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.taltevan.base.common.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class HomeChapterWeightAct extends BaseActivity<HomePresenter> implements HomeView {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_chapter_subject_name)
    TextView home_chapter_subject_name;
    @BindView(R.id.ll_select_course)
    LinearLayout ll_select_course;
    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.edu_weighweb)
    WebView edu_weighweb;


    /**
     * Rebuilt on every load and holds only the selected subcourse id.
     */
    private Map<String, String> params = null;
    private Course chapterCourse;
    /**
     * 选择课程 弹窗
     */
    private BasePopupView coursePopup;
    /**
     * 当前选择的课程
     */
    private Course currentCourse;
    private LoadService loadService;

    private void initCourseSelector() {
        // With no sub-courses nothing is loaded and coursePopup stays null, so tapping the
        // selector does nothing.
        if (chapterCourse == null || chapterCourse.getChildrens() == null || chapterCourse.getChildrens().isEmpty()) {
            return;
        }
        // The first child is the default selection; it is shown in the header and loaded at once.
        currentCourse = chapterCourse.getChildrens().get(0);
        home_chapter_subject_name.setText(currentCourse.getName());
        loadSubcourse(currentCourse.getId());
        coursePopup = new XPopup.Builder(this)
                .atView(ll_select_course)
                .asCustom(new CourseAttachListPop(mContext, chapterCourse.getChildrens(), (course, position) -> {
                    selectCourse(course, position);
                }));
    }


    /**
     * 初始化Web视图
     */
    private void initWebView() {
        WebSettings webSettings = edu_weighweb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        edu_weighweb.setWebChromeClient(new WebChromeClient());
        edu_weighweb.setWebViewClient(new InPageWebViewClient());
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
    }

    private void selectCourse(Course course, int position) {
        currentCourse = course;
        home_chapter_subject_name.setText(course.getName() + " ");
        loadSubcourse(course.getId());
    }

    @Override
    protected int getResViewId() {
        return R.layout.weight_outline_activity;
    }

    @Override
    public void displayWarning(String message, int code) {
        // Code 2000 is treated as no data and shows the empty state; every other code shows the
        // error state.
        if (code == 2000) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("考试大纲");
        // The course arrives serialized under chaCourse, and its children are the selectable
        // sub-courses.
        chapterCourse = (Course) getIntent().getSerializableExtra("chaCourse");
        // Registered before initCourseSelector runs, because loadSubcourse uses loadService
        // straight away.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload retries the sub-course that is currently selected.
                loadSubcourse(currentCourse.getId());
            }
        });

        initWebView();
        initCourseSelector();
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }




    @Override
    public void showPlan(HomePlanBean homePlanBean) {
        if (homePlanBean == null) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        // A plan with an empty syllabus shows the empty state instead of a blank page.
        if (StringUtils.isEmpty(homePlanBean.examSyllabus)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        try {
            // The syllabus is an HTML string, loaded with no base URL as UTF-8 text/html.
            edu_weighweb.loadDataWithBaseURL(null, homePlanBean.examSyllabus, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
            loadService.showCallback(ErrorCallback.class);
        }
        loadService.showSuccess();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.img_finish, R.id.ll_select_course})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.ll_select_course:
                // Null when the course had no sub-courses, so the tap is ignored.
                if (coursePopup != null) {
                    coursePopup.show();
                }
                break;
        }
    }

    public void loadSubcourse(int subcourseId) {
        params = new HashMap<>();
        // The id is sent as a string, so 42 becomes "42".
        params.put("subcourseId", subcourseId + "");
        // Without a connection the presenter is not called and the network-error state is shown;
        // its reload button calls loadSubcourse again through onReload.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.loadStudyPlan(params);
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }


    class InPageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

}
