/*
 * Lists the levels of one course picked on the previous screen and completes the selection when a
 * level is tapped. The Course arrives in the "oneSelectCouseid" extra. requestCourseLevels sends
 * its id and the stored city id to HomePresenter, which answers through showLevels or
 * displayAlert. Meanwhile a LoadSir service on ll_rv switches between loading, content, empty and
 * error states. Tapping a level stores the course and level in LocalDataUtils, asks for user info
 * when logged in, posts a "selectCourse" event, closes both this screen and HomeSelectCouseAct,
 * and brings HomeMainAct forward.
 */
package com.bradador.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseListAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.widget.NiceImageView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSelectCouseChildAct extends BaseActivity<HomePresenter>implements HomeView {


    @BindView(R.id.view_banner)
    NiceImageView viewBanner;
    @BindView(R.id.rv_couse_child)
    RecyclerView rvCouseChild;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_rv)
    View ll_rv;
    private Course course;
    /**
     * Levels from the last non-empty response; item taps index into this list, and it stays null
     * until showLevels receives data.
     */
    private List<CourseLevelBean> levels;
    private CourseLevelAdapter adapter;
    private LoadService loadService;


    /**
     * Requests user info for the application's current course id, and does nothing when not logged
     * in or offline; showUser ignores the result on this screen.
     */
    private void requestCourseInfo() {
        if (!HaoOuBaUtils.isLogin()){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // The course id is read from EduolGetUtil, not from the course field, and is sent as text:
        // 12 becomes "12".
        map.put("courseId",""+ EduolGetUtil.getCourseIdForApplication());
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            mPresenter.loadUserInfo(map);
        }
    }

    /**
     * Shows loading, then asks the presenter for this course's levels; loadService must already be
     * registered.
     */
    private void requestCourseLevels() {
        loadService.showCallback(LoadingCallback.class);
        // 课程等级
        Map<String, String> argsLevel = new HashMap<>();
        argsLevel.put("courseId", course.getId() + "");
        // The province is the city id saved under "selectedcityId", sent as a string.
        argsLevel.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");
        mPresenter.loadCourseLevels(argsLevel);//获取分类
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The extra must be present, because course is used right away and in every level request.
        course = (Course) getIntent().getSerializableExtra("oneSelectCouseid");
        tvTitle.setText(course.getName());
        GlideUtils.loadImage(mContext, "http://m.learning.example/images/2.png", viewBanner);

        // The list starts empty; showLevels later swaps in the data.
        adapter = new CourseLevelAdapter(R.layout.couse_child_item, new ArrayList<CourseLevelBean>());
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself.
        rvCouseChild.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCouseChild.setFocusable(false);
        rvCouseChild.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before the info request and the event, so anything
                // reacting to them reads the new course and level.
                LocalDataUtils.getInstance().setDeftCourse(course);
                LocalDataUtils.getInstance().setCourseLevel(levels.get(position));
                requestCourseInfo();
                EventBus.getDefault().post(new MessageEvent("selectCourse"));
                // Closes the top-level picker that is still on the stack, then this screen.
                ActivityStack.getInstance().finishActivity(HomeSelectCouseAct.class);
                ActivityStack.getInstance().finishCurrentActivity();
                Intent intent = new Intent(mContext, HomeMainAct.class);
                // SINGLE_TOP reuses a HomeMainAct already at the top of the task instead of
                // starting another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Registered after the adapter is set and before the first request, because
        // requestCourseLevels needs it; a reload repeats the request.
        loadService = LoadSir.getDefault().register(ll_rv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                requestCourseLevels();
            }
        });
        requestCourseLevels();

    }

    @Override
    protected int getResViewId() {
        return R.layout.home_select_couse_child_activity;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }


    @OnClick({R.id.tv_title, R.id.view_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Reopens the parent picker only when this screen was opened from HomeMainAct;
                // this screen closes either way.
                if (ActivityStack.getInstance().previousActivity() != null) {//当栈顶activity不为空时 判断是否为 HomeMainAct
                    if (ActivityStack.getInstance().previousActivity().getClass().equals(HomeMainAct.class)) {
                        startActivity(new Intent(mContext, HomeSelectCouseAct.class));
                    }
                }
                finish();
                break;
            case R.id.view_banner:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "https://tk.learning.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }

    /**
     * Any failure shows the error state, and tapping that state retries through the reload
     * listener.
     */
    @Override
    public void displayAlert(String errMsg, int code) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showLevels(List<CourseLevelBean> data) {
        // Null or empty data shows the empty state and leaves the levels field and adapter as they
        // were.
        if (data != null && data.size() > 0) {
            this.levels = data;
            adapter.notifyChangeData(data);
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void displayPlanError(String msg, int errorCode) {
        // The message and code are joined without a space: "timeout" and 408 give "timeout408".
        showToast(msg + errorCode);
    }

    @Override
    public void showUser(User user) {

    }


    /**
     * Binds each level's name to item_tv_title in couse_child_item.
     */
    private class CourseLevelAdapter extends BaseListAdapter<CourseLevelBean> {


        public CourseLevelAdapter(int layoutResId, @Nullable List<CourseLevelBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseLevelBean item) {
            helper.setText(R.id.item_tv_title, item.getName());
        }
    }


}
