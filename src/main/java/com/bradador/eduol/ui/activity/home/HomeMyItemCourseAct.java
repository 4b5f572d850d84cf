/*
 * Shows the courses of one order in a fully expanded two-level list and offers a bar that resumes
 * the last video watched for that order's item. The order arrives as a serialized OrderDetial
 * intent extra. initData reads it and, if it is present, builds the list through loadCourses.
 * loadCourses keeps each top-level course but trims its children to those that match the stored
 * purchase configuration. onResume looks up the latest watch record every time the screen returns,
 * to show or hide the bar. A tap on the bar looks the record up again and opens
 * HomeMyCourseVideosAct at it.
 */
package com.bradador.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.adapter.home.CourseExpandableAdapter;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import app.dao.ReadVideoRecordStore;
import app.entity.VideoReadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMyItemCourseAct extends BaseActivity {

    @BindView(R.id.mycourseitem_listview)
    ExpandableListView mycourseitem_listview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_course_title)
    TextView learn_record_video_name;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;


    /**
     * Null when the intent has no "OrderDetial" extra; then the list stays empty and the resume
     * bar stays hidden.
     */
    private OrderDetial orderDetial;
    private List<Course> courses;
    private CourseExpandableAdapter adapter;
    /**
     * Used as a scratch value in loadCourses and overwritten for each child course, so it only
     * ever holds the latest lookup.
     */
    private Map<String, Integer> configBuy;


    private User user;


    @Override
    protected int getResViewId() {
        return R.layout.public_eduol_my_course_item;
    }


    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter: this screen reads its data from the intent and from local storage.
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // 获取订单对象
        orderDetial = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        user = LocalDataUtils.getInstance().getAccount();
        mycourseitem_listview.setDividerHeight(0);
        // Without an order, neither the list nor the title is filled.
        if (orderDetial != null) {
            loadCourses();
            tv_title.setText(orderDetial.getKcname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
    }

    /**
     * 加载我的课程
     */
    private void loadCourses() {
        // Rebuilt from scratch on each call, so a repeated call does not duplicate groups.
        courses = new ArrayList<>();

        List<Course> list1 = orderDetial.getCourses();
        // A null or empty course list leaves the adapter unset and the list view empty.
        if (null != list1 && list1.size() != 0) {
            for (Course c1 : list1) {
                if (c1 != null) {
                    // A parent with no children is added unchanged; only non-empty child lists are
                    // filtered.
                    List<Course> childCourse = c1.getChildrens();
                    if (childCourse != null && childCourse.size() != 0) {
                        List<Course> childCourse2 = new ArrayList<>();
                        for (Course c2 : childCourse) {//科目
                            // Looks up the bought configuration for this child under the order's
                            // config; a null result drops the child.
                            configBuy = LocalDataUtils.getInstance().getConfigBuy(c2.getId(), orderDetial.getConfig());
                            if (configBuy != null) {
                                for (Map.Entry<String, Integer> entry : configBuy.entrySet()) {
                                    // Matches by substring in either direction. The child is kept
                                    // if a key appears inside the parent's material property, or
                                    // that property appears inside the key. For example, property
                                    // "AB" keeps a child whose keys include "A" or "ABC", but not
                                    // one whose only key is "C".
                                    if (c1.getMateriaProper().indexOf(entry.getKey()) > -1 ||
                                            entry.getKey().indexOf(c1.getMateriaProper()) > -1) {
                                        childCourse2.add(c2);
                                        // Breaking out here ensures that a child matched by
                                        // several keys is still added only once.
                                        break;
                                    }
                                }
                            }
                        }
                        // Replaces the children on the parent course itself, so the adapter sees
                        // only the matching children.
                        c1.setChildrens(childCourse2);
                    }
                    courses.add(c1);
                }
            }
            adapter = new CourseExpandableAdapter(this, courses, orderDetial, false);
            mycourseitem_listview.setAdapter(adapter);
            mycourseitem_listview.setDividerHeight(0);
            // Right after setAdapter every group is collapsed, so this count equals the group
            // count and the loop expands every group.
            int size = mycourseitem_listview.getCount();
            for (int i = 0; i < size; i++) {
                mycourseitem_listview.expandGroup(i);
            }
        }

    }

    @OnClick({ R.id.img_finish, R.id.learn_record_video_bottom })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.learn_record_video_bottom:
                // Looks up the latest record for the current account and the order's item id,
                // using the fixed 0 argument; a null result makes the tap do nothing.
                VideoReadRecord record = new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0,orderDetial.getItemsId());
                if (record != null) {
                    // Passes the record's subcourse, item id, material type and ETime value, with
                    // "from" set to 1, so the video screen opens at this record.
                    Intent inten_videos=new Intent(this, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse",new Course(record.getSubcourseId()))
                            .putExtra("ItemId", record.getItemId())
                            .putExtra("orDetial",orderDetial)
                            .putExtra("Type",record.getMateriaProperId())
                            .putExtra("from",1)
                            .putExtra("Etime",record.getETime());
                    // Overwrites the vCourse extra set above with a Course that also carries the
                    // order's course name.
                    if(orderDetial != null){
                        inten_videos.putExtra("vCourse",new Course(record.getSubcourseId(),orderDetial.getKcname()));
                    }
                    startActivity(inten_videos);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from the video screen shows the newest record.
        refreshLearnRecord();
    }

    private void refreshLearnRecord() {
        // With no order there is no lookup and the bar is hidden.
        VideoReadRecord record = orderDetial == null ? null : new ReadVideoRecordStore().findLastRecordByItem(LocalDataUtils.getInstance().getAccount(), 0, orderDetial.getItemsId());
        if (record != null) {
            learn_record_video_bottom.setVisibility(View.VISIBLE);
            learn_record_video_name.setText(record.getVideoName());
        } else {
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }
}
