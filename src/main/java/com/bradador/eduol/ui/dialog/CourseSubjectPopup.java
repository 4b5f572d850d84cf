/*
 * Lets the user choose which subjects are selected, in a full-screen ChannelTagView with a
 * selected row and one unselected group named "推荐专业". The constructor inflates the layout, builds
 * the inner filterPopup, and registers LoadSir before loadData, because loadData uses loadService.
 * loadData reads the saved subject names stored under "SELECT_COURSE_SUBJECT" and the course list
 * from LocalDataUtils. buildChannels then splits the courses into checkedItems and uncheckedItems.
 * The listeners set up in initChannelTagView move items between those lists and save the selected
 * names after every change. On dismiss, the dismiss listener runs and a
 * "SELECT_COURSE_SUBJECT_REFRESH" MessageEvent is posted on EventBus.
 */
package com.bradador.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtil;

import app.course.CourseNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseSubjectPopup  extends PopupWindow {
    private Activity activity;
    private DisplayMetrics displayMetrics;
    private PopupWindow filterPopup;
    private SubjectDismissListener dismissListener;
    private ChannelTagView channelTagView;
    private LoadService loadService;
    private List<CourseNews> courseList;
    /**
     * Titles of the selected subjects, in the order they were selected; loadData replaces this
     * list with the saved one, and membership is matched by course name.
     */
    private List<String> selectedSubjects = new ArrayList<>();
    /**
     * Items in the selected row; the position-based removals below assume this list has the same
     * order as the row on screen.
     */
    private ArrayList<ChannelItem> checkedItems = new ArrayList<>();
    private ArrayList<ChannelItem> uncheckedItems = new ArrayList<>();
    /**
     * Holds one group, the "推荐专业" group, which lists only the unselected items so they can be
     * added.
     */
    private ArrayList<GroupItem> groups = new ArrayList<>();

    public CourseSubjectPopup(Activity context) {
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.filter_sub_ppw, null);
        initPopupWindow(context, view);//初始化PopUpWindow的尺寸
        initLoadSir(view);
        loadData();

    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource id lookup returns 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 构建频道
     */
    private void buildChannels() {
        if (courseList != null && courseList.size() > 0) {
            GroupItem groupItem = new GroupItem();//"推荐专业"
            groupItem.category = "推荐专业";
            int count = 0;
            for (CourseNews courseItem : courseList) {
                ChannelItem channelItem = new ChannelItem();
                //设置栏目ID规则
                int tempId = count + 1;
                channelItem.id = count;
                channelItem.subId = courseItem.getId();
                channelItem.title = courseItem.getName();
                channelItem.category = "推荐专业";
                // With a saved selection, a course whose name appears in it goes to the selected
                // row; all other courses go to both uncheckedItems and the group.
                if (selectedSubjects != null && selectedSubjects.size() > 0) {
                    int i = selectedSubjects.indexOf(courseItem.getName());
                    if (i != -1) {
                        checkedItems.add(channelItem);
                    } else {
                        uncheckedItems.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                } else {// 默认加入选中
                    if (tempId == 1) {//第一个默认
                        checkedItems.add(channelItem);
                        selectedSubjects.add(channelItem.title);
                        SharedPreferencesUtil.saveStringList(activity, "SELECT_COURSE_SUBJECT", selectedSubjects);
                    } else {
                        uncheckedItems.add(channelItem);
                        groupItem.addChanelItem(channelItem);
                    }
                }

                count++;
            }
            groups.add(groupItem);//推荐专业

        }
        // The tag view is set up even when there are no courses, with empty lists.
        initChannelTagView();
    }

    private void loadData() {
        selectedSubjects = SharedPreferencesUtil.getStringList(activity, "SELECT_COURSE_SUBJECT");
        courseList = LocalDataUtils.getInstance().getCouseNewList();

        // The loading state set in initLoadSir is replaced here by success or by the empty
        // callback; the empty view's reload calls this method again.
        if (courseList != null && courseList.size() > 0) {
            loadService.showSuccess();
            buildChannels();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 初始化 PopWindowse
     */
    @SuppressLint("ResourceAsColor")
    private void initPopupWindow(Activity context, View contentview) {
        //屏幕宽高
        final WindowManager wm = context.getWindowManager();
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // The content fills the parent window; the class's own show and dismiss calls act on this
        // inner window.
        filterPopup = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setAnimationStyle(R.style.PopupAnimation);  //设置PopupWindow进出动画
        filterPopup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach)));// 设置背景颜色

        // This runs however the window closes (back key, outside touch, BackFinish, dismiss()), so
        // subscribers are always told to refresh from the saved selection.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
                 EventBus.getDefault().post(new MessageEvent("SELECT_COURSE_SUBJECT_REFRESH"));
            }
        });
    }

    /**
     * LoadSir
     */
    private void initLoadSir(View contentview) {
        // Starts with an empty list so courseList is non-null until loadData replaces it.
        courseList = new ArrayList<>();
        channelTagView = contentview.findViewById(R.id.pop_channel_tag_view);
        // Only the ll_view subtree is swapped between loading, empty and content states; a reload
        // shows loading and then reads the data again.
        loadService = LoadSir.getDefault().register(contentview.findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * 初始化栏目管理
     */
    private void initChannelTagView() {

        channelTagView.showPahtAnim(false);
        // The view receives checkedItems and the group list directly; both badge-visibility
        // callbacks return false.
        channelTagView.initChannels(checkedItems, groups, true, new ChannelTagView.RedDotRemainderListener() {

            @Override
            public void OnDragDismiss(BGABadgeTextView showTip, int cIndex) {
                showTip.hiddenBadge();
            }

            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView unAddedTextReddot, int cIndex) {
                unAddedTextReddot.showCirclePointBadge();
            }

            @Override
            public void handleAddedChannelReddot(BGABadgeTextView addedTextReddot, int cIndex) {
                addedTextReddot.showCirclePointBadge();
            }
            public boolean showAddedChannelBadge(BGABadgeTextView unAddedTextReddot, int cIndex) {
                return false;
            }

            public boolean showUnAddedChannelBadge(BGABadgeTextView unAddedTextReddot, int cIndex) {
                return false;
            }
        });

        channelTagView.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {

            // The delete icon on a selected item moves the item at that position to
            // uncheckedItems, removes its title from the selection, and saves the selection.
            public void onItemDrawableClickListener(View itemView, int position) {
                ChannelItem item = checkedItems.remove(position);
                uncheckedItems.add(item);
                selectedSubjects.remove(item.title);
                SharedPreferencesUtil.saveStringList(activity, "SELECT_COURSE_SUBJECT", selectedSubjects);
            }

            public void onAddedChannelItemClick(View itemView, int position) {
            }

            // The tapped item is found by the text shown in item_tv, with the list position as a
            // fallback; if several items share that title, the loop keeps the last match. Example:
            // with unchecked [B, C] and tapped text "C", C is moved whatever position the view
            // reports.
            public void onUnAddedChannelItemClick(View itemView, int position) {
                ChannelItem channelItem = null;
                String tappedTitle = null;
                BGABadgeTextView bt = itemView.findViewById(R.id.item_tv);
                if (bt != null && bt.getText() != null) {
                    tappedTitle = bt.getText().toString();
                }

                // 按标题查找被点击的栏目，找不到时按位置取
                if (tappedTitle != null && uncheckedItems != null && !uncheckedItems.isEmpty()) {
                    for (ChannelItem o : uncheckedItems) {
                        if (o != null && o.title != null && tappedTitle.equals(o.title)) {
                            channelItem = o;
                        }
                    }
                }
                if (channelItem == null) {
                    channelItem = uncheckedItems.remove(position);
                } else {
                    uncheckedItems.remove(channelItem);
                }

                // The chosen item is added to the end of both the selected row and the saved
                // names.
                checkedItems.add(channelItem);
                selectedSubjects.add(channelItem.title);
                SharedPreferencesUtil.saveStringList(activity, "SELECT_COURSE_SUBJECT", selectedSubjects);
            }
        });
        //增加用户动作监听器
        channelTagView.setUserActionListener(new UserActionListener() {
            @Override
            public void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> checkedChannels) {
                // After a drag, checkedItems is replaced with the view's new order so later
                // position-based removals match the row; the saved name order is left unchanged.
                checkedItems.clear();
                checkedItems.addAll(checkedChannels);
            }

            @Override
            public void onSwiped(int position, View swipedView, ArrayList<ChannelItem> checkedChannels, ArrayList<ChannelItem> uncheckedChannels) {
                // A swipe removes the item at that position from checkedItems, and the unselected
                // list is replaced with the view's own copy.
                ChannelItem item = checkedItems.remove(position);
                uncheckedItems.clear();
                uncheckedItems.addAll(uncheckedChannels);
                selectedSubjects.remove(item.title);
                SharedPreferencesUtil.saveStringList(activity, "SELECT_COURSE_SUBJECT", selectedSubjects);
            }
        });
        channelTagView.setBackFinishListener(new OnPopItemClickListener() {
            @Override
            public void BackFinish() {
                // Dismissing here also fires the dismiss listener set in initPopupWindow.
                filterPopup.dismiss();
            }
            @Override
            public void LastItemToast() {
                // Shown when the tag view reports the last item; the message tells the user it is
                // already the last one.
                ToastUtil.showToast("已经是最后一个了");
            }
        });
    }

    /**
     * 让PopuWindow消失
     */
    public void dismiss() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * 监听弹出框消失事件
     */
    public void setDismissListener(SubjectDismissListener listener) {
        this.dismissListener = listener;
    }


    /**
     * The touch and focus flags are set before showing, so the first display already has them.
     */
    public void showAsDropDown(View parent) {
        filterPopup.setOutsideTouchable(true);//触摸popupwindow外部，popupwindow消失
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        // The window is shown at the bottom of the parent's window, not anchored below the view.
        filterPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        filterPopup.update();
        super.showAsDropDown(parent);
    }

    public interface SubjectDismissListener {
        void dismiss();
    }
}
