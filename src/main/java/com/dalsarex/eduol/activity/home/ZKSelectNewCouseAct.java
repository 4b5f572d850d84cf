/*
 * Lets the user pick which ZK subjects to follow and keeps their titles under the preference key
 * "SELECT_COURSE_SUBJECT". initData reads the saved titles and the cached course list, and fetches
 * the course levels from the server when the cache is empty. buildChannelGroups then splits the
 * courses into checked and unchecked ChannelItems and passes them to the ChannelTagView. The
 * view's listeners keep checkedChannels, uncheckedChannels and selectedSubjectNames in step with
 * its clicks, drags and swipes, and save the title list after each change. Leaving through the
 * view's back action opens ZKHomeMainAct and finishes this screen.
 */
package com.dalsarex.eduol.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.CourseLevelBean;
import com.bradador.eduol.network.MainApi;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.util.data.json.JsonData;
import com.bradador.eduol.widget.channeltagview.bean.ChannelItem;
import com.bradador.eduol.widget.channeltagview.bean.GroupItem;
import com.bradador.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.bradador.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.bradador.eduol.widget.channeltagview.listener.UserActionListener;
import com.bradador.eduol.widget.channeltagview.view.ChannelTagView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import app.course.CourseNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 选择课程专业
 */
public class ZKSelectNewCouseAct extends BaseActivity {
    /**
     * Assigned by ZKSelectNewCouseAct_ViewBinding from the filter_sub_ppw layout.
     */
    @BindView(R.id.pop_channel_tag_view)
    ChannelTagView pop_channel_tag_view;
    @BindView(R.id.ll_view)
    View ll_view;

    /**
     * Created in initView. Every path in initData calls showSuccess or showCallback on it, so
     * initView has to run first.
     */
    private LoadService loadService;

    /**
     * initData replaces this with the cached list, which may be null or empty.
     */
    private List<CourseNews> courseNewList = new ArrayList<>();
    /**
     * Titles of the checked subjects, kept the same as the saved preference list. initData
     * replaces it with the stored list, and buildChannelGroups treats a null or empty list as no
     * earlier choice.
     */
    private List<String> selectedSubjectNames = new ArrayList<>();

    /**
     * 已选课程数据
     */
    private ArrayList<ChannelItem> checkedChannels = new ArrayList<>();
    /**
     * 可选课程数据
     */
    private ArrayList<ChannelItem> uncheckedChannels = new ArrayList<>();
    /**
     * 可选课程分组数据
     */
    private ArrayList<GroupItem> groupItems = new ArrayList<>();

    private void initView() {
        // 注册
        loadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading page is shown before retrying, so the empty page does not stay on
                // screen during a network fetch.
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        loadService.showCallback(LoadingCallback.class);// 显示加载页面
    }

    /**
     * 构建选择课程列表
     */
    private void buildChannelGroups() {
        // A null or empty list adds no group, but the tag view is still set up with whatever
        // checked items already exist.
        if (courseNewList != null && courseNewList.size() > 0) {
            String courseSubjectType = "推荐专业";
            GroupItem groupItem = new GroupItem();
            groupItem.category = courseSubjectType;
            // Starts at -1 so that the first course gets id 0: id is the item's position in the
            // list, and subId holds the course's own id.
            int count = -1;
            for (CourseNews course : courseNewList) {
                ChannelItem channelItem = new ChannelItem();
                count = count + 1;
                channelItem.id = count;
                channelItem.subId = course.getId();
                channelItem.title = course.getName();
                channelItem.category = courseSubjectType;
                // A course whose name is in the saved list is checked, and every other course goes
                // to unchecked and into the group. Example: saved ["A"] and courses A, B, C give
                // checked [A] and unchecked [B, C].
                if (selectedSubjectNames != null && selectedSubjectNames.size() > 0) {
                    int indexOf = selectedSubjectNames.indexOf(course.getName());
                    if (indexOf != -1) {
                        checkedChannels.add(channelItem);
                    } else {
                        uncheckedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                } else {
                    // 尚无已选课程时默认选中第一个
                    if (count == 0) {
                        checkedChannels.add(channelItem);
                        selectedSubjectNames.add(channelItem.title);

                        SharedPreferencesUtil.saveStringList(this, "SELECT_COURSE_SUBJECT", selectedSubjectNames);
                    } else {
                        uncheckedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                }
            }
            // Every course shares this one group, so the tag view shows a single section of
            // unchecked items.
            groupItems.add(groupItem);
        }
        initChannelTagView();
    }

    private void initChannelTagView() {
        pop_channel_tag_view.showPahtAnim(false);
        // Both badge callbacks hide the badge and both show methods return false, so no badge is
        // displayed; a dot appears only after OnDragDismiss.
        pop_channel_tag_view.initChannels(checkedChannels, groupItems, true, new ChannelTagView.RedDotRemainderListener() {

            @Override
            public void handleUnAddedChannelReddot(final BGABadgeTextView itemView, int position) {

                itemView.hiddenBadge();
            }

            @Override
            public void handleAddedChannelReddot(final BGABadgeTextView itemView, int position) {

                itemView.hiddenBadge();
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView itemView, int position) {
                itemView.showCirclePointBadge();
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView itemView, int position) {
                return false;
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView itemView, int position) {
                return false;
            }

        });
        pop_channel_tag_view.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {

            @Override
            public void onItemDrawableClickListener(View itemView, int position) {

                // The position is used as an index into checkedChannels, so the list must stay in
                // the view's order; onMoved keeps it that way after drags.
                ChannelItem channelItem = checkedChannels.remove(position);
                uncheckedChannels.add(channelItem);

                // remove(Object) removes only the first matching title, so a duplicate title keeps
                // one copy in the saved list.
                selectedSubjectNames.remove(channelItem.title);
                SharedPreferencesUtil.saveStringList(ZKSelectNewCouseAct.this, "SELECT_COURSE_SUBJECT", selectedSubjectNames);
            }

            @Override
            public void onAddedChannelItemClick(View itemView, int position) {
            }

            @Override
            public void onUnAddedChannelItemClick(View itemView, int position) {

                BGABadgeTextView tv = itemView.findViewById(R.id.item_tv);

                String unCheckChannelTitle = null;

                if (tv != null && tv.getText() != null) unCheckChannelTitle = tv.getText().toString();

                // 优先按标题匹配被点击的课程，匹配不到再按位置取
                ChannelItem channelItem = null;
                if (unCheckChannelTitle != null && uncheckedChannels != null && !uncheckedChannels.isEmpty()) {
                    // No break, so with duplicate titles the last match wins.
                    for (ChannelItem item : uncheckedChannels) {
                        if (item != null && item.title != null && unCheckChannelTitle.equals(item.title))
                            channelItem = item;
                    }
                }

                // When a title matches, the item is removed by object, which stays correct even if
                // the view's position and the list index differ. Only when no title matches is the
                // position used.
                if (channelItem == null) channelItem = uncheckedChannels.remove(position);
                else uncheckedChannels.remove(channelItem);

                checkedChannels.add(channelItem);

                // The title is appended at the end, matching where the item was added to
                // checkedChannels.
                selectedSubjectNames.add(channelItem.title);
                SharedPreferencesUtil.saveStringList(ZKSelectNewCouseAct.this, "SELECT_COURSE_SUBJECT", selectedSubjectNames);
            }

        });
        pop_channel_tag_view.setUserActionListener(new UserActionListener() {

            @Override
            public void onMoved(int frompositions, int toposition, ArrayList<ChannelItem> checkedChannelItems) {

                // The list is copied from the view's order after a drag, so later remove(position)
                // calls hit the intended item.
                checkedChannels.clear();
                checkedChannels.addAll(checkedChannelItems);
            }

            @Override
            public void onSwiped(int positions, View itemView, ArrayList<ChannelItem> checkedChannelItems, ArrayList<ChannelItem> unCheckedChannelItems) {

                // The swiped item is removed from this activity's list by position, while the
                // unchecked list is rebuilt from the view's own list.
                ChannelItem channelItem = checkedChannels.remove(positions);
                uncheckedChannels.clear();
                uncheckedChannels.addAll(unCheckedChannelItems);

                selectedSubjectNames.remove(channelItem.title);
                SharedPreferencesUtil.saveStringList(ZKSelectNewCouseAct.this, "SELECT_COURSE_SUBJECT", selectedSubjectNames);
            }

        });
        pop_channel_tag_view.setBackFinishListener(new OnPopItemClickListener() {

            @Override
            public void BackFinish() {
                // Going back always opens the home screen fresh instead of returning to the
                // previous screen.
                // The subjects are chosen: from now on the ZK course opens its home screen.
                LocalDataUtils.getInstance().setIsOnly("1");
                startActivity(new Intent(ZKSelectNewCouseAct.this, ZKHomeMainAct.class));
                finish();
            }

            @Override
            public void LastItemToast() {
                ToastUtil.show("已经是最后一个了");
            }

        });
    }

    @Override
    protected int getResViewId() {
        // This layout has to contain pop_channel_tag_view and ll_view, or the binding throws while
        // finding them.
        return R.layout.filter_sub_ppw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must come first because initData uses the loadService it creates.
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Read again on every call, so a retry picks up titles saved since the screen opened.
        selectedSubjectNames = SharedPreferencesUtil.getStringList(this, "SELECT_COURSE_SUBJECT");
        // 获取可选课程列表
        courseNewList = LocalDataUtils.getInstance().getCouseNewList();
        // A cached list skips the network and builds the groups at once.
        if (courseNewList != null && courseNewList.size() > 0) {
            loadService.showSuccess();
            buildChannelGroups();
        } else {
            loadCourseNewList();
        }
    }

    /**
     * The ZK subjects are the levels the server keeps for the ZK course; they are stored as the
     * course list every ZK screen reads. Without them the empty page is shown, and retrying runs
     * initData again.
     */
    private void loadCourseNewList() {
        Map<String, String> params = new HashMap<>();
        // The course id comes from the zkw_id string resource.
        params.put("courseId", getString(R.string.zkw_id));
        RetrofitManager.getRetrofit().create(MainApi.class).getCourseLevels(params)
                .compose(RxHelper.<List<CourseLevelBean>>defaultTransformer())
                .subscribeWith(new ResponseCallback<List<CourseLevelBean>>() {
                    @Override
                    protected void onSuccess(List<CourseLevelBean> levels) {
                        // The levels are turned into CourseNews by serialising them to JSON and
                        // parsing that back, which relies on the two classes sharing field names.
                        // The result is stored, then read back, so this screen uses the same list
                        // the other screens read.
                        LocalDataUtils.getInstance().setCouseNewList((List<CourseNews>) new JsonData().jsonToList(
                                JsonData.jsonToString(levels), new TypeToken<List<CourseNews>>() {
                                }.getType()));
                        courseNewList = LocalDataUtils.getInstance().getCouseNewList();
                        if (courseNewList != null && courseNewList.size() > 0) {
                            loadService.showSuccess();
                            buildChannelGroups();
                        } else {
                            // An empty result shows the empty page, and tapping it retries through
                            // initData.
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // Network errors and server errors both show the same empty page.
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; this activity loads its own data.
        return null;
    }

}
