/*
 * Shows a full-screen picker where the user chooses which courses to follow, and keeps the chosen
 * titles in shared preferences under SELECT_COURSE_SUBJECT. The constructor builds the inner
 * PopupWindow, registers a load-state view and then loads data: courses come from LocalDataUtils,
 * and the saved names decide which courses start as added. The channel tag view reports clicks,
 * swipes, moves and back. The click and swipe handlers update addedChannels, unAddedChannels and
 * selecttabNames together and save the name list after each change. On dismiss the inner window
 * calls the optional listener and posts a SELECT_COURSE_SUBJECT_REFRESH event on EventBus.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.bradador.eduol.widget.channeltagview.bean.ChannelItem;
import com.bradador.eduol.widget.channeltagview.bean.GroupItem;
import com.bradador.eduol.widget.channeltagview.listener.OnChannelItemClicklistener;
import com.bradador.eduol.widget.channeltagview.listener.OnPopItemClickListener;
import com.bradador.eduol.widget.channeltagview.listener.UserActionListener;
import com.bradador.eduol.widget.channeltagview.view.ChannelTagView;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;
import com.dalsarex.eduol.entity.CourseNew;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterSubPopMenu extends PopupWindow {
    private PopupWindow popupWindow;
    private ChannelTagView pop_channel_tag_view;
    private DisplayMetrics outMetrics;
    private List<CourseNew> courseNewList;
    /**
     * Titles of chosen courses in the order added. Courses are matched to it by name, so two
     * courses with the same name are chosen or left out together.
     */
    private List<String> selecttabNames = new ArrayList<>();
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();//已选择的频道
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();//未添加的频道
    /**
     * Holds the single group built by initAdapterForRecycleView, which contains every course not
     * yet added.
     */
    private ArrayList<GroupItem> unAddedItems = new ArrayList<>();//未添加频道分组条目
    private Activity context;
    private LoadService mLoadService;

    /**
     * Order matters: initPop creates popupWindow, and initView finds the tag view and registers
     * mLoadService before initData uses both.
     */
    public FilterSubPopMenu(Activity context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.filter_sub_ppw, null);
        initPop(context, view);
        initView(view);
        initData();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }


    public void setDismissListener(OnDismissClickListener dismissClickListener) {
        this.dismissClickListener = dismissClickListener;
    }

    /**
     * Optional; called from the inner window's dismiss listener before the refresh event is
     * posted.
     */
    private OnDismissClickListener dismissClickListener;

    public interface OnDismissClickListener {
        void dismiss();
    }

    public void showAsDropDown(View parent) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    private int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initPop(Activity activity, View view) {
        WindowManager manager = activity.getWindowManager();
        outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        // Fills the whole screen, unlike FeedbackPopMenu, which subtracts the status bar height.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.eduol_select_teach)));
        // Runs on every dismissal of the inner window, whether from back, an outside touch or
        // dismiss(), so the refresh event is posted each time the picker closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissClickListener != null) {
                    dismissClickListener.dismiss();
                }
                EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_SUBJECT_REFRESH"));

            }
        });
    }

    private void initView(View view) {
        courseNewList = new ArrayList<>();
        pop_channel_tag_view = view.findViewById(R.id.pop_channel_tag_view);
        // Wraps ll_view so it can show loading, empty or content states. A reload shows the
        // loading state again and repeats initData.
        mLoadService = LoadSir.getDefault().register(view.findViewById(R.id.ll_view),
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLoadService.showCallback(LoadingCallback.class);
                        initData();
                    }
                });
        mLoadService.showCallback(LoadingCallback.class);
    }

    private void initData() {
        // The saved names are read before the course list so the adapter step can sort courses
        // into added and unadded.
        selecttabNames = SharedPreferencesUtil.getStringList(FilterSubPopMenu.this.context, "SELECT_COURSE_SUBJECT");

        courseNewList = LocalDataUtils.getInstance().getCouseNewList();
        // A null or empty course list shows the empty state and skips building the tags.
        if (courseNewList != null && courseNewList.size() > 0) {
            mLoadService.showSuccess();
            initAdapterForRecycleView();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }

    }

    private void initAdapterForRecycleView() {

        if (courseNewList != null && courseNewList.size() > 0) {

            GroupItem groupItem = new GroupItem();
            groupItem.category = "推荐专业";
            // i counts courses from 1, so id is the zero-based position, e.g. the third course has
            // i 3 and id 2.
            int i = 0;
            for (CourseNew courseNew : courseNewList) {
                ChannelItem channelItem = new ChannelItem();

                i++;
                channelItem.id = i - 1;
                channelItem.subId = courseNew.getId();
                channelItem.title = courseNew.getName();
                channelItem.category = "推荐专业";
                // With saved names, a course is added when its name is in the list. Otherwise it
                // goes to unAddedChannels and into the group.
                if (selecttabNames != null && selecttabNames.size() > 0) {

                    if (selecttabNames.indexOf(courseNew.getName()) != -1) {
                        addedChannels.add(channelItem);
                    } else {
                        unAddedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                } else {
                    // 没有已选记录时默认选中第一个
                    if (i == 1) {
                        addedChannels.add(channelItem);

                        // The default choice is saved at once, so the next load finds a saved
                        // selection.
                        selecttabNames.add(channelItem.title);
                        SharedPreferencesUtil.saveStringList(FilterSubPopMenu.this.context, "SELECT_COURSE_SUBJECT", selecttabNames);
                    } else {
                        unAddedChannels.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                }

            }

            unAddedItems.add(groupItem);
        }
        this.setDataForView();
    }

    private void setDataForView() {
        pop_channel_tag_view.showPahtAnim(false);

        // Both show-badge callbacks return false.
        pop_channel_tag_view.initChannels(addedChannels, unAddedItems, true, new ChannelTagView.RedDotRemainderListener() {
            @Override
            public void handleAddedChannelReddot(BGABadgeTextView redDotView, int position) {
                redDotView.showCirclePointBadge();
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView redDotView, int position) {
                redDotView.showCirclePointBadge();
            }

            @Override
            public void OnDragDismiss(BGABadgeTextView redDotView, int position) {
                redDotView.hiddenBadge();
            }

            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView redDotView, int position) {

                return false;
            }

            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView redDotView, int position) {
                return false;
            }
        });
        pop_channel_tag_view.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {
            @Override
            public void onUnAddedChannelItemClick(View view, int position) {
                // Finds the clicked item in unAddedChannels by its displayed title, and the last
                // match wins. Only when no title matches does it fall back to removing the item at
                // position.
                String text = null;
                BGABadgeTextView textview = view.findViewById(R.id.item_tv);
                if (textview != null && textview.getText() != null) {
                    text = textview.getText().toString();
                }

                ChannelItem chItem = null;
                if (text != null && unAddedChannels != null && !unAddedChannels.isEmpty()) {
                    for (ChannelItem channelItem : unAddedChannels) {
                        if (channelItem != null && channelItem.title != null) {
                            if (text.equals(channelItem.title)) {
                                chItem = channelItem;
                            }
                        }
                    }
                }
                if (chItem == null) {
                    chItem = (ChannelItem) unAddedChannels.remove(position);

                } else {
                    unAddedChannels.remove(chItem);
                }
                // The item moves to addedChannels and its title is appended to the saved list.
                addedChannels.add(chItem);
                selecttabNames.add(chItem.title);
                SharedPreferencesUtil.saveStringList(FilterSubPopMenu.this.context, "SELECT_COURSE_SUBJECT", selecttabNames);
            }

            @Override
            public void onAddedChannelItemClick(View view, int position) {

            }

            @Override
            public void onItemDrawableClickListener(View view, int position) {
                // Tapping an added item's drawable moves it back to unAddedChannels. It also
                // removes the first occurrence of its title from the saved list.
                ChannelItem chItem = (ChannelItem) addedChannels.remove(position);
                unAddedChannels.add(chItem);
                selecttabNames.remove(chItem.title);
                SharedPreferencesUtil.saveStringList(FilterSubPopMenu.this.context, "SELECT_COURSE_SUBJECT", selecttabNames);

            }
        });
        pop_channel_tag_view.setUserActionListener(new UserActionListener() {


            @Override
            public void onSwiped(int position, View view, ArrayList<ChannelItem> addOrRemoveItems, ArrayList<ChannelItem> remLeftChannels) {
                // A swipe removes the added item at position and replaces unAddedChannels with the
                // view's remaining list. Its title is then dropped from the saved names.
                ChannelItem chItem = (ChannelItem) addedChannels.remove(position);

                unAddedChannels.clear();
                unAddedChannels.addAll(remLeftChannels);
                selecttabNames.remove(chItem.title);
                SharedPreferencesUtil.saveStringList(FilterSubPopMenu.this.context, "SELECT_COURSE_SUBJECT", selecttabNames);


            }

            @Override
            public void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> items) {
                // A drag reorders addedChannels to match the view; the saved name list is neither
                // reordered nor saved here.
                addedChannels.clear();
                addedChannels.addAll(items);
            }

        });
        pop_channel_tag_view.setBackFinishListener(new OnPopItemClickListener() {
            @Override
            public void BackFinish() {
                // Closing the inner window here triggers its dismiss listener and with it the
                // refresh event.
                popupWindow.dismiss();
            }

            @Override
            public void LastItemToast() {
                ToastUtils.showShort("已经是最后一个了");
            }
        });

    }

}
