/*
 * Shows the course catalog of audition videos for one HomeVideoBean and lets the user switch
 * course and play a video. Tapping fgmt_course_qh opens CourseDetailsCatalogPopup through
 * showCatalog. The popup's onConfirm stores the chosen positions and then either calls loadCourses
 * or sends the ViewPager back to page 0. loadCourses posts the course id and type through
 * MinePresenter. The MineView callbacks showCourseList and displayMineNote fill the list or switch
 * the LoadSir views over ll_view. Choosing a video in the expanded list starts VideoPlayBlackAct,
 * and a locked video goes to EduolGetUtil.ToPayForDetail.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.course.adapter.CourseCatalogAdapter;
import com.bradador.eduol.course.adapter.CourseCatalogAdapter.VideoSelectListener;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.mvp.view.MineView;
import com.bradador.eduol.presenter.MinePresenter;
import com.bradador.eduol.ui.activity.live.VideoPlayBlackAct;
import com.bradador.eduol.ui.dialog.CourseDetailsCatalogPopup;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseAuditionFragment extends BaseFragment2<MinePresenter> implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        CourseDetailsCatalogPopup.OnConfirmListener, MineView {

    @BindView(R.id.fgmt_coursename)
    // 课程名称
            TextView fgmt_coursename;

    @OnClick({R.id.fgmt_course_qh})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.fgmt_course_qh:
                // Passes false as the popup's first-select flag.
                showCatalog(false);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.fgmt_course_qh)
    // 课程切换
            TextView fgmt_course_qh;

    @BindView(R.id.fgmt_course_group)
    // 课程章
            ExpandableListView fgmt_course_group;
    @BindView(R.id.kc_fgmt_id)
    View kc_fgmt_id;
    /**
     * Set only through newInstance, never from arguments; while it is null, onConfirm only stores
     * the positions.
     */
    private ViewPager viewPager;

    @BindView(R.id.ll_view)
    View ll_view;

    private List<Course> courses;// 数据

    private Course course;// 课程
    private HomeVideoBean homeVideo;
    private CourseCatalogAdapter catalogAdapter;
    private Video video;
    private LoadService loadService;

    private CourseDetailsCatalogPopup catalogPopup;


    private Map<String, Object> params = null;

    /**
     * Course id and type sent by loadCourses; onConfirm sets them from the popup.
     */
    public int courseId = 0;

    public int courseType = 0;

    private boolean firstSelect = true;

    /**
     * Positions last confirmed in the popup, handed back to it by setSelection on the next
     * showCatalog.
     */
    private int groupPos = 0;

    private int childPos = 0;

    VideoSelectListener catalogListener = new VideoSelectListener() {
        @Override
        public void onLockedVideoClick() {
            // Taps on a locked video pass homeVideo to EduolGetUtil.ToPayForDetail.
            EduolGetUtil.ToPayForDetail(getActivity(), homeVideo);
        }

        @Override
        public void onVideoSelected(Video vid, int groupPosition, int childPosition) {
            // The vid argument is ignored; the video is read again from courses by the two
            // positions, which must be valid for the loaded list.
            video = courses.get(groupPosition).getVideos().get(childPosition);
            if (video != null) {
                // Marks the tapped entry as selected in the adapter before the player opens.
                catalogAdapter.selectedChildPosition = childPosition;
                catalogAdapter.selectedGroupPosition = groupPosition;
                // The player gets the id as a string, the title, and the URL with every "tk"
                // replaced by "s1.v"; for example "a/tk/b" becomes "a/s1.v/b".
                startActivity(new Intent(getActivity(), VideoPlayBlackAct.class)
                        .putExtra("sectionid", String.valueOf(video.getId()))
                        .putExtra("Videotitle", video.getVideoTitle())
                        .putExtra("VideoUrl", video.getVideoUrl().replace("tk", "s1.v")));
            }
        }
    };

    @Override
    public void onConfirm(Course selectedCourse, int bxtype, int cIndex, int bIndex) {
        // Positions are stored even when nothing loads. Example: cIndex 1 and bIndex 3 make the
        // next popup open with setSelection(1, 3).
        groupPos = cIndex;
        childPos = bIndex;
        // Loading needs a course, a nonzero bxtype and a ViewPager; otherwise the pager, if
        // present, goes back to page 0.
        if (selectedCourse != null && bxtype != 0 && viewPager != null) {
            courseId = selectedCourse.getId();
            courseType = bxtype;
            if (fgmt_coursename != null) {
                fgmt_coursename.setText(selectedCourse.getName() + "");
            }
            loadCourses();
        } else if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fgmt_video_fragment;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // No request is made here; the first one comes from onConfirm or from a retry.
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadCourses();
            }
        });

    }


    public void loadCourses() {
        // Ids go as strings: courseId 12 and courseType 2 give subcourseId "12" and
        // materiaProperId "2".
        params = new HashMap<>();
        params.put("subcourseId", courseId + "");
        params.put("materiaProperId", courseType + "");
        loadService.showCallback(LoadingCallback.class);
        // Without a connection no request is made, and the network-error view replaces the loading
        // view.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.loadFavoriteCourses(RequestBodyBuilder.create(params));
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }
    }

    /**
     * Values go straight into fields, not arguments; setRetainInstance in onCreate keeps this
     * instance, and so these fields, when the activity is recreated.
     */
    public HomeCourseAuditionFragment newInstance(HomeVideoBean citem,Course allcourse, ViewPager coursedatil_viewpaper) {
        final HomeCourseAuditionFragment homeCourseAuditionFragment = new HomeCourseAuditionFragment();
        homeCourseAuditionFragment.course = allcourse;
        homeCourseAuditionFragment.homeVideo = citem;
        homeCourseAuditionFragment.viewPager = coursedatil_viewpaper;
        return homeCourseAuditionFragment;
    }

    public void showCatalog(boolean isFirstSelect) {
        // Opens only when the course has non-null children and the fragment is attached; homeVideo
        // must be set, because its id goes to the popup.
        if (course != null) {
            if (course.getChildrens() != null) {
                if (getActivity() == null) {
                    return;
                }
                catalogPopup = new CourseDetailsCatalogPopup(getActivity(), homeVideo.getId(), isFirstSelect);
                catalogPopup.setOnConfirmListener(this);
                catalogPopup.setSelection(groupPos, childPos);
                // A static XPopup setting, so the 600 ms duration also applies to other popups.
                XPopup.setAnimationDuration(600);
                new XPopup.Builder(getActivity())
                        .asCustom(catalogPopup)
                        .show();
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
                                long arg3) {
        // Consuming group clicks keeps every group expanded.
        return true;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps course, homeVideo and viewPager across activity recreation,
        // since they aren't in the arguments.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCourseList(List<Course> response) {
        // A null or empty response shows the error view, not the empty view; the empty view comes
        // only from displayMineNote.
        if (response != null && response.size() > 0) {
            courses = response;
            if (response != null) {
                catalogAdapter = new CourseCatalogAdapter(getActivity(), courses
                        , catalogListener, false, false);
                // Each new list starts with the first video of the first group selected.
                catalogAdapter.selectedChildPosition = 0;
                catalogAdapter.selectedGroupPosition = 0;
                // If the list view is unbound, the adapter is still built and success is shown,
                // but nothing is attached.
                if (fgmt_course_group != null) {
                    fgmt_course_group.setAdapter(catalogAdapter);
                    fgmt_course_group.setDividerHeight(0);
                    fgmt_course_group.setOnChildClickListener(this);
                    fgmt_course_group.setOnGroupClickListener(this);
                    // Taken before any group is expanded, so it equals the number of groups.
                    int groupCount = fgmt_course_group.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        fgmt_course_group.expandGroup(i);
                    }
                }
            }
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void displayMineNote(String errMsg, int code) {
        // Code 2000 shows the empty view and any other code shows the error view; errMsg is not
        // used.
        if (code == 2000) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

}
