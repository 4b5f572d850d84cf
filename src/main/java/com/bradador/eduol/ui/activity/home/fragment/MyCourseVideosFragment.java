/*
 * Lists a course's chapters and their videos in a pinned-header expandable list, and opens it at
 * the last video the account watched. finishCreateView reads the bundle written by newInstance.
 * When a course and a non-zero type are present, it calls loadVideoList, which asks
 * CoursePresenter for the chapters. showCoursePage then builds CourseChapterAdapter, expands every
 * group and shares the list and adapter with HomeMyCourseVideosAct. It also posts a delayed
 * SELECT_VIDEO_TOP event, which Event turns back into a list selection. loadService switches the
 * container between loading, empty, error, network-error and content screens, and
 * updatePinnedHeader depends on the adapter that showCoursePage creates.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CourseChapterAdapter;
import app.entity.VideoReadRecord;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.video.VideoListBean;
import com.bradador.eduol.mvp.view.CourseView;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;
import com.bradador.eduol.presenter.CoursePresenter;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import app.dao.ReadVideoRecordStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseVideosFragment extends BaseFragment2<CoursePresenter> implements
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, CourseView {
    private LoadService loadService;
    /**
     * Not part of the arguments bundle, so it comes from newInstance or, after recreation, from
     * the host activity in finishCreateView.
     */
    private CourseChapterAdapter.OnVideoSelectListener clickListener;
    private List<Course> courseList;
    private Course course;                     //视频父对象
    /**
     * Sent as subCourseId and used to look up the last watch record; it stays 0 until
     * finishCreateView copies the course id into it.
     */
    private int subCourseId = 0;
    private int type = 0;
    private int from = 0;
    /**
     * Filled from type in finishCreateView and sent to the presenter under the same key.
     */
    private int materiaProperId = 0;
    private int itemsId;
    private CourseChapterAdapter adapter;

    @BindView(R.id.video_parent)
    LinearLayout video_parent;

    @BindView(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;

    /**
     * The values go into setArguments(), so a fragment recreated by the system keeps them.
     */
    public static MyCourseVideosFragment newInstance(int itemsId, Course course, int type,
                                                     int from, CourseChapterAdapter.OnVideoSelectListener clickListener) {
        MyCourseVideosFragment videosFragment = new MyCourseVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemsId", itemsId);
        bundle.putSerializable("course", course);
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        videosFragment.setArguments(bundle);
        // The listener sits in a plain field rather than the bundle, so an instance recreated by
        // the system starts without it.
        videosFragment.clickListener = clickListener;
        return videosFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Events with no type, or arriving while the list view is not bound, are dropped.
        if (messageEvent.getEventType() == null || mycourse_explist == null)
            return;
        switch (messageEvent.getEventType()) {
            case "SELECT_VIDEO_TOP":
                if (messageEvent.getEventMap() != null) {
                    String pos = (String) messageEvent.getEventMap().get("pos");
                    if (!TextUtils.isEmpty(pos)) {
                        // The posted value is one less than the wanted flat row, so one is added
                        // back: "6" selects row 7.
                        int groupPosition = Integer.parseInt(pos) + 1;
                        mycourse_explist.setSelection(groupPosition);
                    }
                }
                break;
        }
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header keeps its old title; any other value needs
        // the adapter built by showCoursePage.
        if (firstVisibleGroupPos == -1) return;
        Course groupData = (Course) adapter.getGroup(
                firstVisibleGroupPos);
        TextView contitle = headerView.findViewById(R.id.mycourse_group_contitle);
        contitle.setText(groupData.getName());
    }

    @Override
    public void showCourseFailure(String message, int errorcode) {
        // Code 2000 shows the empty screen; any other code shows the error screen.
        if (errorcode == 2000) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showCoursePage(List<Course> courseList) {
        this.courseList = courseList;
        // A null or empty list shows the error screen, not the empty one.
        if (!StringUtils.isListEmpty(courseList)) {
            adapter = new CourseChapterAdapter(getActivity(), this.courseList, clickListener, true, from, this.itemsId, subCourseId);
            if (mycourse_explist != null) {
                mycourse_explist.setAdapter(adapter);
                mycourse_explist.setDividerHeight(0);
                // The count is read once, before any group is expanded, when the flat list holds
                // only group rows, so the loop expands each group once.
                int groupCount = mycourse_explist.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mycourse_explist.expandGroup(i);
                }
            }
            // Looks up the account's latest watch record for this subCourseId; with no record, no
            // selection is made and no event is posted.
            VideoReadRecord videoReadRecord = new ReadVideoRecordStore().findLastRecordBySub(LocalDataUtils.getInstance().getAccount(), 0, subCourseId);
            if (videoReadRecord != null) {
                for (int i = 0; i < this.courseList.size(); i++) {
                    for (int j = 0; j < this.courseList.get(i).getVideos().size(); j++) {
                        // On a match, the group and child indexes become the adapter's selection,
                        // which the delayed runnable reads.
                        if (this.courseList.get(i).getVideos().get(j).getId().equals(videoReadRecord.getVideoId())) {
                            adapter.selectedGroup = i;
                            adapter.selectedChild = j;
                            // The runnable reads selectedGroup and selectedChild when it fires 200
                            // ms later, not when it is posted. Example: if group 0 has three
                            // videos and all groups are expanded, group 1 child 2 is flat row 7,
                            // so "6" is posted.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> maps = new HashMap<>();
                                    int pos = adapter.selectedChild;
                                    if (mycourse_explist != null) {
                                        // The receiver adds one, so post the flat list position minus one.
                                        pos = mycourse_explist.getFlatListPosition(ExpandableListView.getPackedPositionForChild(adapter.selectedGroup, adapter.selectedChild)) - 1;
                                    }
                                    maps.put("pos", pos + "");
                                    MessageEvent messageEvent = new MessageEvent("SELECT_VIDEO_TOP", maps);
                                    EventBus.getDefault().post(messageEvent); //传递消息
                                }
                            }, 200);
                            // Stops the search only within the current group; the outer loop goes
                            // on to the next group.
                            break;
                        }
                    }
                }
            }
            // Only a live HomeMyCourseVideosAct host receives the list and adapter; other hosts
            // just get the content screen.
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeMyCourseVideosAct) {
                HomeMyCourseVideosAct act = (HomeMyCourseVideosAct) getActivity();
                if (act != null) {
                    act.setAdapters(this.courseList, this.adapter, null);
                }

            }
            // Reached only with a non-empty list.
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    protected CoursePresenter getPresenter() {
        return new CoursePresenter(this);
    }


    /**
     * Every value is sent as a string. The loading screen shows first, and with no network the
     * request is skipped in favour of the network-error screen. The presenter's answer comes back
     * through this class's CourseView methods.
     */
    public void loadVideoList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LocalDataUtils.getInstance().getUserId() + "");
        map.put("subCourseId", subCourseId + "");
        map.put("materiaProperId", materiaProperId + "");
        map.put("itemsId", itemsId + "");
        loadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.loadCourses(map);
        } else {
            loadService.showCallback(NetworkErrorCallback.class);
        }

    }

    @Override
    public void finishCreateView(Bundle state) {
        // Relies on the bundle from newInstance; an instance made with the bare constructor has no
        // arguments, and these reads would fail.
        itemsId = getArguments().getInt("itemsId");
        course = (Course) getArguments().getSerializable("course");
        type = getArguments().getInt("type");
        from = getArguments().getInt("from");
        // A recreated fragment has no listener; it is the activity's own.
        if (clickListener == null && getActivity() instanceof HomeMyCourseVideosAct) {
            clickListener = ((HomeMyCourseVideosAct) getActivity()).videoSelectListener;
        }
        // Tapping any callback screen shows loading and fetches again with the same ids.
        loadService = LoadSir.getDefault().register(video_parent, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            loadVideoList();
        });
        // 判断是否有目标课程ID
        if (course != null && type != 0) {
            // The course id becomes subCourseId and type becomes materiaProperId; without a
            // course, or with type 0, nothing is requested.
            subCourseId = course.getId();
            materiaProperId = type;
            loadVideoList();
        }
    }

    @Override
    public View createHeaderView() {
        // Inflates the group row layout, so updatePinnedHeader can find mycourse_group_contitle in
        // the header.
        View headerView = getLayoutInflater().inflate(
                R.layout.mycourse_group_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_course_videos_fragment;
    }

    @Override
    public void showVideoList(VideoListBean response) {
        // This and the following CourseView callbacks are handed to CourseVideoCallbacks together
        // with this fragment.
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoBean(this, response);
    }

    @Override
    public void showCourseError(String message, int errorcode) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoFailure(this, message, errorcode);
    }

    @Override
    public void showCourseLoadFailure(String message, int errorcode) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoErrorCode(this, message, errorcode);
    }

    @Override
    public void showCourses(List courses) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoSummaries(this, courses);
    }

    @Override
    public void showCourseSets(List courseSetBeans) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.showVideoItemsPage(this, courseSetBeans);
    }

    @Override
    public void showCourseNotice(String message, int errorcode) {
        com.bradador.eduol.mvp.view.CourseVideoCallbacks.reportVideoProblem(this, message, errorcode);
    }

}
