/*
 * Shows a drop-down popup with three horizontal rows of tabs. The first row holds the courses from
 * local data, the second the stages (the level list) and the third the subjects from the filter
 * bean. onCreate builds the rows only when the bean has a level list. It marks the tab whose id
 * matches each current id and records that tab's index, then after a delay scrolls each row so the
 * marked tab is centered. Tapping a course resets the stage and subject ids, and tapping a stage
 * resets the subject id. Each tap then reports the position, the filter type and the three ids to
 * OnTabSelectedListener and closes the popup.
 */
package com.bradador.eduol.ui.activity.shop.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfo;
import com.bradador.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ShopFilterPopup extends PartShadowPopupView {

    private Context mContext;

    //课程选择器view
    private LinearLayout mTagFirstLayout;
    //阶段选择器view
    private LinearLayout mTagSecondLayout;
    //科目选择器view
    private LinearLayout mTagThirdLayout;
    //筛选的对象类型
    private int currentFilterID;

    //上一次已经选中的tab对应的id
    private int currentFirstID;
    /**
     * The stage and subject ids of the current choice; a tap on a higher-level row sets them back
     * to 0 before reporting.
     */
    private int currentSecondID;
    private int currentThirdID;

    private ShopFilterInfoBean filterInfoBean;
    /**
     * The course list is read from local data once, in the constructor, and fills the first row.
     */
    private List<Course> couseList;

    //已选中项的位置，用于滑动到相应的位置
    private int firstIndex = 0;
    /**
     * These hold the indices of the tabs that matched the current ids while the rows were built.
     * They stay 0 when nothing matched, so the row then scrolls toward its first tab.
     */
    private int secondIndex = 0;
    private int thirdIndex = 0;

    /**
     * These scroll containers wrap the three rows; scrollToIndex moves them so the chosen tab sits
     * mid-screen.
     */
    private HorizontalScrollView secondHor;
    private HorizontalScrollView thirdHor;
    private HorizontalScrollView firstHor;

    /**
     * The listener may be null; every tap checks it before reporting, and the popup closes either
     * way.
     */
    private OnTabSelectedListener selectedListener;

    /**
     * The constructor only stores state, and the rows are built later in onCreate. currentFilterID
     * is never changed and is passed back unchanged with every selection.
     */
    public ShopFilterPopup(Context context,ShopFilterInfoBean filterInfoBean, int currentFilterID,
                           int currentFirstID, int currentSecondID, int currentThirdID,
                           OnTabSelectedListener listener) {
        super(context);
        this.mContext = context;

        this.currentFilterID = currentFilterID;
        this.currentFirstID = currentFirstID;
        this.currentSecondID = currentSecondID;
        this.currentThirdID = currentThirdID;

        this.filterInfoBean = filterInfoBean;
        this.selectedListener = listener;
        //课程列表
        couseList = LocalDataUtils.getInstance().getCouseList();
    }

    /**
     * Builds a tag adapter that makes one TextView per item, with 13 sp text and pixel padding.
     * With id 0 the tab at position 0 is highlighted blue. Otherwise each tab whose id equals id
     * is highlighted; for example, id 7 highlights the tab with id 7 and leaves the rest white
     * with black text.
     */
    private TagAdapter<ShopFilterInfo> initAdapter(List<ShopFilterInfo> tabs,int id) {
        return new TagAdapter<ShopFilterInfo>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position,ShopFilterInfo s) {
                TextView tagView = new TextView(mContext);
                tagView.setTextSize(13);
                tagView.setText(tabs.get(position).getName());
                tagView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tagView.setGravity(Gravity.CENTER);
                tagView.setPadding(45, 12, 45, 12);
                if (id == 0) {
                    if (position == 0) {
                        tagView.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tagView.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tagView.setBackgroundColor(getResources().getColor(R.color.white));
                        tagView.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else {
                    if (id == tabs.get(position).getId()) {
                        tagView.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tagView.setTextColor(getResources().getColor(R.color.color_5F8BFF));

                    } else {
                        tagView.setBackgroundColor(getResources().getColor(R.color.white));
                        tagView.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                }
                return tagView;
            }
        };
    }

    //加载课程
    private void initCourseLayout(final List<Course> tabs, int id) {
        // Clears the course row first so a rebuild does not add duplicates. Each course becomes a
        // tab whose selected state drives the selector background and text colors.
        mTagFirstLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            // The tab's view id is the course id itself.
            textView.setId(tabs.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(tabs.get(i).getName());
            // Only the course whose id equals the current course id starts selected, and its index
            // is kept for scrolling.
            if (id == tabs.get(i).getId()) {
                //标记已选中的项
                textView.setSelected(true);
                firstIndex = i;
            }
            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagFirstLayout.getChildCount(); j++) {
                    View childAt = mTagFirstLayout.getChildAt(j);
                    childAt.setSelected(childAt == v);
                }
            });
            final int finalPosition = i;
            // Tapping a course keeps its id, sets the stage and subject ids to 0, reports the
            // course with 0 for both, and closes the popup.
            textView.setOnClickListener(v -> {
                currentFirstID = tabs.get(finalPosition).getId();
                currentSecondID = 0;
                currentThirdID = 0;
                if (selectedListener != null) {
                    selectedListener.onSelected(finalPosition, currentFilterID, currentFirstID, 0, 0);
                }
                dismiss();
            });
            // Tabs are as wide as their text and as tall as the row, with 12 px on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            mTagFirstLayout.addView(textView, i, layoutParams);
        }
    }

    //加载科目
    private void initFilterLayout(List<ShopFilterInfo> tabs, int id, int parentId) {
        // Builds the subject row. It marks the subject whose id equals id and hides subjects that
        // belong to a different stage than parentId.
        mTagThirdLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            textView.setId(tabs.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(tabs.get(i).getName());
            if (id == tabs.get(i).getId()) {
                textView.setSelected(true);
                thirdIndex = i;
            }
            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagThirdLayout.getChildCount(); j++) {
                    View childAt = mTagThirdLayout.getChildAt(j);
                    childAt.setSelected(childAt == v);
                }
            });
            // Stage filtering applies only when parentId is non-zero. For example, with parentId
            // 5, a subject with level id 5 shows, one with level id 7 and id 12 is hidden, and one
            // with id 0 stays visible whatever its level.
            if (parentId != 0) {
                if (parentId == tabs.get(i).getLevelId()) {
                    textView.setVisibility(View.VISIBLE);
                } else if (tabs.get(i).getId() != 0) {
                    textView.setVisibility(View.GONE);
                }
            }
            final int finalPosition = i;
            textView.setOnClickListener(v -> {
                // The subject is read from filterInfoBean.getSubject(), the same list onCreate
                // passes in as tabs, so finalPosition points to the tapped tab; the course and
                // stage ids are kept.
                currentThirdID = filterInfoBean.getSubject().get(finalPosition).getId();
                if (selectedListener != null) {
                    selectedListener.onSelected(finalPosition, currentFilterID, currentFirstID, currentSecondID, currentThirdID);
                }
                dismiss();
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            mTagThirdLayout.addView(textView, i, layoutParams);
        }
    }

    //阶段
    private void initSecondLayout(List<ShopFilterInfo> tabs, int id) {
        // Builds the stage row the same way as the course row, marking the stage whose id equals
        // id and keeping its index.
        mTagSecondLayout.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            textView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(45, 10, 45, 10);
            textView.setId(tabs.get(i).getId());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(tabs.get(i).getName());
            if (id == tabs.get(i).getId()) {
                textView.setSelected(true);
                secondIndex = i;
            }
            textView.setOnClickListener(v -> {
                for (int j = 0; j < mTagSecondLayout.getChildCount(); j++) {
                    View childAt = mTagSecondLayout.getChildAt(j);
                    childAt.setSelected(childAt == v);
                }
            });
            final int finalPosition = i;
            // Tapping a stage keeps its id, sets the subject id to 0, reports the current course
            // and new stage with subject 0, and closes the popup.
            textView.setOnClickListener(v -> {
                currentSecondID = tabs.get(finalPosition).getId();
                currentThirdID = 0;
                if (selectedListener != null) {
                    selectedListener.onSelected(finalPosition, currentFilterID, currentFirstID, currentSecondID, 0);
                }
                dismiss();
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            mTagSecondLayout.addView(textView, i, layoutParams);
        }
    }

    //科目Adapter初始化
    private TagAdapter<ShopFilterInfo> initSubjectAdapter(List<ShopFilterInfo> tabs, int tagId, int parentId) {
        // Works like initAdapter for highlighting, and also hides tags whose level id differs from
        // a non-zero parentId, except tags with id 0.
        return new TagAdapter<ShopFilterInfo>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position, ShopFilterInfo subjectBean) {
                TextView tagView = new TextView(mContext);
                tagView.setTextSize(13);
                tagView.setText(tabs.get(position).getName());
                tagView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tagView.setGravity(Gravity.CENTER);
                tagView.setPadding(45, 12, 45, 12);
                if (tagId == 0) {
                    if (position == 0) {
                        tagView.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tagView.setTextColor(getResources().getColor(R.color.color_5F8BFF));
                    } else {
                        tagView.setBackgroundColor(getResources().getColor(R.color.white));
                        tagView.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                } else {
                    if (tagId == tabs.get(position).getId()) {
                        tagView.setBackgroundResource(R.drawable.shape_school_filter_blue);
                        tagView.setTextColor(getResources().getColor(R.color.color_5F8BFF));

                    } else {
                        tagView.setBackgroundColor(getResources().getColor(R.color.white));
                        tagView.setTextColor(getResources().getColor(R.color.color_000000));
                    }
                }

                if (parentId != 0) {
                    if (parentId == tabs.get(position).getLevelId()) {
                        tagView.setVisibility(View.VISIBLE);
                    } else if (tabs.get(position).getId() != 0) {
                        tagView.setVisibility(View.GONE);
                    }
                }
                return tagView;
            }
        };
    }

    //滑动至选中项的位置
    private void scrollToIndex(int index, LinearLayout llGroup, HorizontalScrollView scrollHor) {
        // An empty row has nothing to scroll to.
        if (llGroup.getChildCount() < 1) {
            return;
        }
        // The loop acts only when index names an existing child; an index past the last child
        // scrolls nothing.
        for (int i = 0; i < llGroup.getChildCount(); i++) {
            if (index == i) {
                // The offset puts the tab's center at the screen's center. For example, with a
                // 1080 px screen, a tab at left 900 and 200 px wide scrolls to 900 − 540 + 100 =
                // 460.
                int srceenWidth = getResources().getDisplayMetrics().widthPixels;
                //获取子view的宽度
                int width = llGroup.getChildAt(i).getMeasuredWidth();
                //使选中项位于屏幕中间
                scrollHor.scrollTo(llGroup.getChildAt(i).getLeft() - (srceenWidth / 2) + (width / 2), 0);
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Without a level list nothing is built, and the row fields stay null.
        if (filterInfoBean.getLevel() != null) {
            //课程分类
            mTagFirstLayout = findViewById(R.id.shop_course_content);
            //科目
            mTagThirdLayout = findViewById(R.id.shop_filter_content);
            //阶段
            mTagSecondLayout = findViewById(R.id.shop_popup_tags_second);

            firstHor = findViewById(R.id.shop_course_scroll);
            secondHor = findViewById(R.id.shop_popup_tags_second_scroll);
            thirdHor = findViewById(R.id.shop_popup_scroll);

            // The stage row is built before the subjects, and the current stage id is what filters
            // the subject row.
            initSecondLayout(filterInfoBean.getLevel(), currentSecondID);

            initFilterLayout(filterInfoBean.getSubject(), currentThirdID, currentSecondID);

            // The course row gets the list read in the constructor and the current course id.
            initCourseLayout(couseList, currentFirstID);

            // The delay lets the rows go through layout first, because getLeft and
            // getMeasuredWidth are 0 until a layout pass has run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToIndex(firstIndex, mTagFirstLayout, firstHor);
                    scrollToIndex(secondIndex, mTagSecondLayout, secondHor);
                    scrollToIndex(thirdIndex, mTagThirdLayout, thirdHor);
                }
            }, 200);
        }
    }


    @Override
    protected int getImplLayoutId() {
        // This layout must contain every row and scroll id that onCreate looks up.
        return R.layout.view_shop_filter_popup;
    }

    /**
     * position is the tapped tab's index within its own row, and an id that was reset arrives as
     * 0.
     */
    public interface OnTabSelectedListener {
        void onSelected(int position, int filterId, int courseId, int levelId, int subjectId);
    }


}
