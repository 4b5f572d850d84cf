/*
 * Shows the list of questions for one course, with a loading, empty, error or no-network
 * placeholder while it waits. initData reads the Course from the "chaCourse" intent extra and
 * wraps ll_view in a LoadSir service. It then calls loadQuestions, which hands a courseId map to
 * HomePresenter. The presenter answers through the HomeView callbacks showQuestions or
 * displayCourseError. Tapping a placeholder reloads through the same loadQuestions path.
 */
package com.bradador.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bradador.eduol.adapter.ProblemAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.testbank.AppQuestion;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeComproblemsAct extends BaseActivity<HomePresenter> implements HomeView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_notice)
    ImageView img_notice;
    @BindView(R.id.every_listview)
    RecyclerView every_listview;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private Course course;
    private LoadService loadService;
    private List<AppQuestion> questions;
    private Map<String, String> params = null;

    /**
     * Clears the previous result and builds a fresh parameter map on each call, so a reload never
     * reuses old state. It needs loadService to be registered and course to be non-null.
     */
    private void loadQuestions() {
        this.questions = null;
        params = new HashMap<>();
        // The numeric id is sent as text; for example, an id of 42 becomes "42".
        this.params.put("courseId", "" + this.course.getId());
        // The loading placeholder goes up before the network check, so each branch below replaces
        // it with either the response or the no-network placeholder.
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadQuestions(params);
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tv_title.setText("常见问题");
        img_notice.setVisibility(View.VISIBLE);
        course = (Course) getIntent().getSerializableExtra("chaCourse");
        // Registration must happen before loadQuestions runs, because that method shows callbacks
        // on loadService. Tapping an error or no-network placeholder calls loadQuestions again.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadQuestions();
            }
        });
        // With no course, or a course whose children are null, no request is made.
        if (course != null && course.getChildrens() != null) {
            loadQuestions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void displayCourseError(String errorMsg, int code) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showQuestions(List<AppQuestion> questions) {
        // A null list shows ErrorCallback; an empty list shows EmptyCallback.
        if (questions != null) {
            this.questions = questions;
            // A non-empty list gets a new layout manager and ProblemAdapter each time, so a reload
            // replaces the previous adapter instead of appending to it.
            if (questions != null && questions.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                ProblemAdapter adapter = new ProblemAdapter(R.layout.comproblems_item, this.questions);
                every_listview.setLayoutManager(linearLayoutManager);
                every_listview.setAdapter(adapter);
                loadService.showSuccess();
            }
            // This check runs after the list is stored, so an empty but non-null response always
            // ends on the empty placeholder.
            if (this.questions.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            }

        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @OnClick({R.id.img_finish, R.id.img_notice})
    public void onViewClicked(View view) {
        // Both ids reach this method through the debounced listeners in
        // HomeComproblemsAct_ViewBinding.
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_notice:
                // The dialog is built with argument 1; HomeCourseDetailsAct opens the same dialog
                // with 0.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 1))
                        .show();
                break;
        }
    }

    @Override
    protected int getResViewId() {
        // The layout must contain every id bound above, because the binding looks each one up as
        // required.
        return R.layout.practice_daily_activity;
    }

}
