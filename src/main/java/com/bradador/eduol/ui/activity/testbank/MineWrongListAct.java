/*
 * Shows the wrong-answer entries for one sub-course passed in the Intent under "subCourse".
 * initData reads that sub-course, registers a LoadSir status layer on ll_view and then calls
 * setupViews. setupViews builds a WrongQuestionAdapter and starts loadData only when a sub-course
 * was given; otherwise it shows the empty page. loadData runs the same account, default-course and
 * network checks before requesting recommended courses from the presenter. showCourses filters the
 * reply by pid and displayMineWarning maps failures to the empty or error page.
 */
package com.bradador.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.WrongQuestionAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题列表
 */
public class MineWrongListAct extends BaseActivity<MinePresenter> implements MineView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null when the Intent had no "subCourse"; setupViews branches on this.
     */
    private CourseLevelBean.SubCoursesBean subCourse;
    private LoadService loadService;
    /**
     * Created only in setupViews' non-null branch, so it stays null without a sub-course.
     */
    private WrongQuestionAdapter adapter;
    private Map<String, Object> params = null;
    private int courseId;
    public SpotsDialog loadingDialog;
    /**
     * True only after setupViews found a sub-course; it stops the retry handler from loading with
     * no adapter.
     */
    private boolean hasSubCourse = false;
    /**
     * Rebuilt by each loadData call so repeated loads do not duplicate rows.
     */
    private List<Course> courseList;


    /**
     * Exits quietly, leaving the current page, when CourseIdIsOk rejects the id. Missing account
     * or default course shows the error page and no network shows the network-error page; only
     * otherwise does loadRecommendedCourses get called with the id as text.
     */
    private void loadData() {
        courseId = EduolGetUtil.getCourseIdForApplication();
        if(!EduolGetUtil.CourseIdIsOk(courseId)){
            return;
        }
        courseList = new ArrayList<>();
        //设置加载中的loading
        loadService.showCallback(LoadingCallback.class);
        if (LocalDataUtils.getInstance().getAccount() != null) {
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                params = new HashMap<String, Object>();
                params.put("courseId", courseId + "");
                if (EduolGetUtil.isNetWorkConnected(this)) {
                    mPresenter.loadRecommendedCourses(RequestBodyBuilder.build(params));
                } else {
                    loadService.showCallback(NetworkErrorCallback.class);
                }
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Without a sub-course nothing is requested and the empty page is final, because retry is
     * gated by hasSubCourse.
     */
    private void setupViews() {
        if (subCourse != null) {
            rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new WrongQuestionAdapter(R.layout.mine_wrong_item, new ArrayList(),subCourse.getSubCourseId(),this);
            rvQuestionPaperList.setAdapter(adapter);
            hasSubCourse = true;
            loadData();
        }else {
            hasSubCourse = false;
            loadService.showCallback(EmptyCallback.class);
        }
    }



    @Override
    public void showCourses(List<Course> response) {
        // A reply with no entries is shown as no data.
        if (response != null && response.size()>0) {
            // Example: sub-course id 5 and pids 5, 5 and 9 keep two courses; a null entry or a
            // null pid is skipped.
            for (Course s : response) {
                if (s != null && s.getPid() != null && s.getPid().equals(subCourse.getSubCourseId())) {
                    courseList.add(s);
                }
            }
            // Notifying before the size check also pushes an empty list, clearing rows left from
            // an earlier load.
            adapter.notifyChangeData(courseList);
            if(courseList.size()==0){
                loadService.showCallback(EmptyCallback.class);
            }else {
                loadService.showSuccess();
            }

        } else {
            loadService.showCallback(EmptyCallback.class);
        }

    }


    /**
     * Code 2000 is shown as the empty page and every other code as the error page; msg is ignored.
     */
    @Override
    public void displayMineWarning(String msg,int code) {
        if(code==2000){
            loadService.showCallback(EmptyCallback.class);
        }else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的错题");
        // Read before setupViews, which decides everything from whether this is null.
        subCourse = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        //初始化LoadSir加载动画 并将view和不同的状态添加进入
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (hasSubCourse) {
                    //点击重试时触发的操作
                    loadService.showCallback(LoadingCallback.class);
                    loadData();
                }
            }
        });
        setupViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any returning activity, regardless of the request or result code.
        loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the back image is bound, so the default branch is never taken from the binding.
     */
    @OnClick(R.id.img_finish)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                MineWrongListAct.this.finish();
                break;
            default:
                break;
        }
    }
}
