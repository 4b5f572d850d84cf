/*
 * Shows a list of course videos, sorted by class type, for the current default course, course
 * level and selected city. initData puts the loading view over ll_view, then either uses a list
 * passed in the intent or asks MinePresenter for one through loadCourseData. Either way the list
 * ends up in videoBeans, and setData sorts it, attaches the adapter and swaps the loading view for
 * the content. showHomeVideos is the MineView callback for the presenter's response, and setData
 * or loadCourseData show the empty view when there is nothing to display.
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
import com.bradador.eduol.adapter.home.HomeVideoAdapter3;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectCourseCenterAct extends BaseActivity<MinePresenter> implements MineView {
    /**
     * Both fields are read once, when the activity object is constructed, so a course or level
     * chosen later is not seen by this screen.
     */
    private Course course = LocalDataUtils.getInstance().getDeftCourse();
    private CourseLevelBean courseLevel = LocalDataUtils.getInstance().getCourseLevel();
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Holds the list on screen; it comes from the intent extra or from the response, and setData
     * sorts it in place.
     */
    private List<HomeVideoBean> videoBeans;
    private LoadService loadService;
    private HomeVideoAdapter3 courseAdapter;

    @Override
    protected int getResViewId() {
        return R.layout.select_course_center_activity;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("选课中心");
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        // The loading view stays up until setData runs. When no request is sent, or the response
        // is empty, the empty view replaces it.
        loadService.showCallback(LoadingCallback.class);
        // A list passed in the "data" extra is shown with no request; only when it is absent or
        // empty is the list fetched from the presenter.
        videoBeans = (List<HomeVideoBean>) getIntent().getSerializableExtra("data");
        if (StringUtils.isListEmpty(videoBeans)) {
            loadCourseData();
        } else {
            setData();
        }
    }

    private void loadCourseData() {
        // Without a course or level there is nothing to query, so the empty view replaces the
        // loading view and no request is sent.
        if (course == null || courseLevel == null){
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // Ids are sent as decimal strings built by concatenation, e.g. an id of 12 becomes "12".
        String courseId = course.getId() + "";
        String attrid = courseLevel.getId() + "";

        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseAttrId", attrid);
        // The province id is the city id stored under the "selectedcityId" preference, also sent
        // as a string.
        map.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");

        mPresenter.loadHomeVideos(RequestBodyBuilder.build(map));
    }

    private void setData() {
        if (StringUtils.isListEmpty(videoBeans)) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            // Sorts ascending by the numeric value of getBanxingType. Collections.sort is stable,
            // so items with equal types keep their incoming order, e.g. types 3, 1, 3, 2 become 1,
            // 2, 3, 3.
            Collections.sort(videoBeans, new Comparator<HomeVideoBean>() {
                @Override
                public int compare(HomeVideoBean o1, HomeVideoBean o2) {
                    return Integer.valueOf(o1.getBanxingType()).compareTo(Integer.valueOf(o2.getBanxingType()));
                }
            });

            // The adapter is given the same list object that was just sorted, so it displays the
            // sorted order.
            courseAdapter = new HomeVideoAdapter3(R.layout.select_course_center_item, videoBeans);
            // The binding sets this field to null in unbind, so a response arriving after that
            // skips the RecyclerView setup but still updates the load state.
            if (rvCourseList != null) {
                rvCourseList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rvCourseList.setAdapter(courseAdapter);
            }
            loadService.showSuccess();
        }
    }

    @OnClick(R.id.img_finish)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void showHomeVideos(List<HomeVideoBean> videos) {
        // A null or empty response shows the empty view.
        if (videos != null && videos.size() > 0) {
            // Replaces any earlier list with the response before setData sorts and displays it.
            videoBeans = videos;
            setData();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

}
