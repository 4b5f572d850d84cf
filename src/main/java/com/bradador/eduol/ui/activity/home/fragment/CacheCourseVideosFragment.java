/*
 * Shows the videos already cached for one course, read from the local database, as a list whose
 * groups stay expanded under a pinned group header. The static factory stores the settings in the
 * arguments. finishCreateView reads them back, opens the DBManager, registers the LoadSir view
 * and, when a course and a nonzero type are given, calls loadCachedVideos. That method queries the
 * database, builds a CourseExpandableAdapter, makes this fragment the list's group, child and
 * header listener, and shares the list and adapter with HomeMyCourseVideosAct. The database stays
 * open from finishCreateView until onDestroy closes it.
 */
package com.bradador.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter2.CourseExpandableAdapter;
import com.bradador.eduol.adapter2.CourseExpandableAdapter.CourseSelectListener;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.pay.PinnedHeaderExpandableListView;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.taltevan.base.common.BaseFragment2;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;

import java.util.List;

public class CacheCourseVideosFragment extends BaseFragment2
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @BindView(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;
    /**
     * Passed unchanged to the adapter, together with from.
     */
    private int itemId;
    private Course course;
    private int type = 0;
    private int from = 0;//来自于
    private List<Course> courses;
    private CourseExpandableAdapter adapter;
    /**
     * Not put in the arguments, so it is lost when the system recreates the fragment and is
     * restored from the activity in finishCreateView.
     */
    private CourseSelectListener clickListener;
    private DBManager dbManager;
    private int cacheType = 0;//缓存来源
    /**
     * Course id and cache type used by the database query; both stay 0 until finishCreateView
     * finds a course and a nonzero type.
     */
    private int courseId = 0;
    private LoadService loadService;

    @BindView(R.id.video_parent)
    LinearLayout video_parent;

    /**
     * Values go into the arguments, so a fragment recreated by the system keeps them; itemId is
     * passed on to the adapter.
     */
    public static CacheCourseVideosFragment newInstance(int itemId, Course course, int type, int from, CourseSelectListener onClickListener) {
        final CacheCourseVideosFragment cacheCourseVideosFragment = new CacheCourseVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        bundle.putSerializable("course", course);
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        cacheCourseVideosFragment.setArguments(bundle);
        cacheCourseVideosFragment.clickListener = onClickListener;
        return cacheCourseVideosFragment;
    }

    @Override
    public View createHeaderView() {
        // Inflated with no parent, so the layout params are set by hand: full width, with height
        // wrapping the row.
        View headerView = getLayoutInflater().inflate(R.layout.mycourse_group_item, null);
        headerView.setLayoutParams(new ExpandableListView.LayoutParams(ExpandableListView.LayoutParams.MATCH_PARENT, ExpandableListView.LayoutParams.WRAP_CONTENT));
        // A null listener still marks the view clickable, so taps on the pinned header do nothing.
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // At -1 the header text is left as it was; otherwise it shows the name of the group now at
        // the top.
        if (firstVisibleGroupPos != -1) {
            Course course = (Course) adapter.getGroup(firstVisibleGroupPos);
            TextView tv = headerView.findViewById(R.id.mycourse_group_contitle);
            tv.setText(course.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with Open in finishCreateView.
        dbManager.Close();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cache_course_voides_ppw;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter: all data here comes from the local database.
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        itemId = getArguments().getInt("itemId");
        course = (Course) getArguments().getSerializable("course");
        type = getArguments().getInt("type");
        from = getArguments().getInt("from");
        // A recreated fragment has no listener; it is the activity's own.
        if (clickListener == null && getActivity() instanceof HomeMyCourseVideosAct) {
            clickListener = ((HomeMyCourseVideosAct) getActivity()).cacheSelectListener;
        }
        dbManager = new DBManager(getActivity());
        dbManager.Open();
        // Retry re-runs the same query with the stored courseId and cacheType.
        loadService = LoadSir.getDefault().register(video_parent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadCachedVideos();
            }
        });

        // Loading shows at once; if the course is null or type is 0, no query runs and the loading
        // view stays.
        loadService.showCallback(LoadingCallback.class);

        if (course != null && type != 0) {
            // Example: a course with id 12 and type 2 leads to the query selectCacheOverVideos(12,
            // "2").
            this.courseId = course.getId();
            this.cacheType = type;
            loadCachedVideos();
        }
    }

    public void loadCachedVideos() {
        // A null result shows the empty view; any non-null list, even an empty one, builds the
        // adapter and shows success.
        if ((courses = dbManager.selectCacheOverVideos(this.courseId, String.valueOf(this.cacheType))) != null) {
            adapter = new CourseExpandableAdapter(getActivity(), courses, clickListener, true, from, itemId, courseId);
            mycourse_explist.setAdapter(adapter);
            mycourse_explist.setDividerHeight(0);
            mycourse_explist.setOnChildClickListener(this);
            mycourse_explist.setOnGroupClickListener(this);
            mycourse_explist.setOnHeaderUpdateListener(this);
            // Read right after setAdapter, while no group is expanded, so the count equals the
            // number of groups and the loop expands each one.
            int groupCount = mycourse_explist.getCount();
            for (int i = 0; i < groupCount; i++) {
                mycourse_explist.expandGroup(i);
            }
            loadService.showSuccess();
            // The list and adapter go to the host only when it is a HomeMyCourseVideosAct that
            // isn't finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() instanceof HomeMyCourseVideosAct) {
                    HomeMyCourseVideosAct homeMyCourseVideosAct = (HomeMyCourseVideosAct) getActivity();
                    if (homeMyCourseVideosAct != null) {
                        homeMyCourseVideosAct.setAdapters(courses, null, adapter);
                    }
                }
            }

        } else {
            loadService.showCallback(EmptyCallback.class);
        }

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming the group click stops groups from collapsing, so every group stays expanded.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Returning false leaves child clicks to the list's default handling; the adapter was
        // given clickListener.
        return false;
    }
}
