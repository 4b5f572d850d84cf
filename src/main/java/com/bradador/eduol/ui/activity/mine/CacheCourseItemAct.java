/*
 * Lists the locally cached course sets of one order item, read through DBManager and grouped by
 * material type into an expandable list whose groups all start expanded. A bar below the list
 * reopens the last watched video. initData opens the database, then builds the list and title only
 * when the intent carries an order; onDestroy closes the database. onResume refreshes the
 * last-watched bar each time the screen returns. Clicking the bar looks the record up again and
 * opens HomeMyCourseVideosAct with its details.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.course.adapter.MyCourseExpandableAdapter;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：缓存课程条目
 *
 */
public class CacheCourseItemAct extends BaseActivity {
    /**
     * Database handle shared by the methods below. It is opened in initData and closed in
     * onDestroy.
     */
    private DBManager dbManager;
    /**
     * Order item taken from the intent. When it is null, the screen shows no list, no title and no
     * last-watched bar.
     */
    private OrderDetial orderDetail;
    private List<CourseSetList> courseSets;
    private Map<String, String> paramMap = null;
    private MyCourseExpandableAdapter courseAdapter;
    private Map<String, Integer> countMap;
    private User user;
    private List<CourseSetList> groupedCourseSets;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.cache_course_name)
    TextView cache_course_name;
    @BindView(R.id.download_courseitem_list)
    ListView download_courseitem_list;
    @BindView(R.id.mycourseitem_listview)
    ExpandableListView mycourseitem_listview;
    @BindView(R.id.course_item_learn_record_video_button)
    TextView course_item_learn_record_video_button;
    @BindView(R.id.course_item_learn_record_video_name)
    TextView course_item_learn_record_video_name;
    @BindView(R.id.course_item_learn_record_video_bottom)
    RelativeLayout course_item_learn_record_video_bottom;
    @BindView(R.id.load_view)
    LinearLayout loadView;

    @Override
    protected int getResViewId() {
        return R.layout.public_eduol_mycourseitem;
    }

    /**
     * Sorts the cached sets into buckets by material code: "1" to "4" each feed one bucket, and
     * null sets or other codes are dropped. Each non-empty bucket becomes a synthetic parent set
     * holding the bucket as its children plus a display label, always in code order 1, 2, 3, 4.
     * For codes [2, 1, 2, 5], the result is code 1 with one child, then code 2 with two children;
     * the 5 is left out. With no cached sets, the list gets no adapter.
     */
    private void initCourseList() {
        courseSets = dbManager.selectCacheOverCourseByItemId(orderDetail.getItemsId());
        if (courseSets != null && !courseSets.isEmpty()) {
            groupedCourseSets = new ArrayList<CourseSetList>();
            final List<CourseSetList> lectureSets = new ArrayList<CourseSetList>();
            final List<CourseSetList> sprintSets = new ArrayList<CourseSetList>();
            final List<CourseSetList> predictionSets = new ArrayList<CourseSetList>();
            final List<CourseSetList> liveSets = new ArrayList<CourseSetList>();
            for (CourseSetList courseSet : courseSets) {
                if (courseSet != null) {
                    if ("1".equals(courseSet.getMateriaProper())) {
                        lectureSets.add(courseSet);
                    } else if ("2".equals(courseSet.getMateriaProper())) {
                        sprintSets.add(courseSet);
                    } else if ("3".equals(courseSet.getMateriaProper())) {
                        predictionSets.add(courseSet);
                    } else if ("4".equals(courseSet.getMateriaProper())) {
                        liveSets.add(courseSet);
                    }
                }
            }
            if (lectureSets.size() > 0) {
                CourseSetList courseSet = new CourseSetList();
                courseSet.setChildCourseSetList(lectureSets);
                courseSet.setMateriaProperName("精讲");
                groupedCourseSets.add(courseSet);
            }
            if (sprintSets.size() > 0) {
                CourseSetList courseSet = new CourseSetList();
                courseSet.setChildCourseSetList(sprintSets);
                courseSet.setMateriaProperName("冲刺");
                groupedCourseSets.add(courseSet);
            }
            if (predictionSets.size() > 0) {
                CourseSetList courseSet = new CourseSetList();
                courseSet.setChildCourseSetList(predictionSets);
                courseSet.setMateriaProperName("押题");
                groupedCourseSets.add(courseSet);
            }
            if (liveSets.size() > 0) {
                CourseSetList courseSet = new CourseSetList();
                courseSet.setChildCourseSetList(liveSets);
                courseSet.setMateriaProperName("直播");
                groupedCourseSets.add(courseSet);
            }
            courseAdapter = new MyCourseExpandableAdapter(CacheCourseItemAct.this, groupedCourseSets, orderDetail, true);
            mycourseitem_listview.setAdapter(courseAdapter);
            mycourseitem_listview.setDividerHeight(0);
            // The count is read once, before any group opens, so the expansions inside the loop do
            // not change its bound.
            int groupCount = mycourseitem_listview.getCount();
            for (int i = 0; i < groupCount; i++) {
                mycourseitem_listview.expandGroup(i);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(
                R.color.white));
        orderDetail = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        dbManager = new DBManager(this);
        // The database must be opened before initCourseList, which queries it.
        dbManager.Open();
        user = LocalDataUtils.getInstance().getAccount();
        mycourseitem_listview.setDividerHeight(0);
        if (orderDetail != null) {
            initCourseList();
            tvTitle.setText(orderDetail.getKcname());
        }
    }

    /**
     * Runs from onResume, so the label is refreshed after returning from playback. The bar is
     * hidden while there is no record and shown again once one exists.
     */
    private void showLastWatched() {
        VideoReadRecord lastRecord = orderDetail == null ? null : new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0, orderDetail.getItemsId());
        if (lastRecord != null) {
            course_item_learn_record_video_bottom.setVisibility(View.VISIBLE);
            course_item_learn_record_video_name.setText("上次观看：" + lastRecord.getVideoName());
        } else {
            course_item_learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_finish, R.id.course_item_learn_record_video_bottom})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.course_item_learn_record_video_bottom:
                // This case is reachable only while the bar is visible, and showLastWatched shows
                // it only when an order exists and a record was found. The record is fetched again
                // here, so the click uses whatever is stored at that moment.
                VideoReadRecord lastRecord = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0, orderDetail.getItemsId());
                if (lastRecord != null) {
                    // The extras carry the record's subcourse wrapped in a Course, its item, its
                    // material type and its ETime value, with from set to 1.
                    startActivity(new Intent(CacheCourseItemAct.this, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse", new Course(lastRecord.getSubcourseId()))
                            .putExtra("ItemId", lastRecord.getItemId())
                            .putExtra("Type", lastRecord.getMateriaProperId()).putExtra("from", 1).putExtra("Etime", lastRecord.getETime()));
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database is closed after the base class teardown.
        dbManager.Close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLastWatched();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }
}
