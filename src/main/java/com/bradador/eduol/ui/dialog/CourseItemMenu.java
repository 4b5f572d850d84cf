/*
 * Drop-down menu that lists courses by name and reports the chosen one to a
 * SelectSubcourseListener. initData inflates one row per course into the cat_tomitem container.
 * Each row gets a ShaiXuan handler that highlights it, calls RefreshSelectSub and RefreshimgState,
 * and closes the menu; tapping the background also closes it. The first course is reported to the
 * listener while the menu is still being built, and all showing and dismissal go through the inner
 * popupWindow field.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;

import java.util.List;

public class CourseItemMenu extends PopupWindow {
    private PopupWindow popupWindow;
    private List<Course> itemList;
    LinearLayout sub_item;
    SelectSubcourseListener sesubListener;

    public interface SelectSubcourseListener {
        void RefreshSelectSub(Course courseid);

        void RefreshimgState();
    }

    public CourseItemMenu(Activity context, List<Course> itemList, SelectSubcourseListener listener) {
        initData(context, itemList, listener);
    }

    private void initData(final Activity context, final List<Course> itemList, final SelectSubcourseListener listener) {
        this.itemList = itemList;
        sesubListener = listener;
        View popView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        // RefreshimgState runs before the window closes, and only when it is
                        // actually showing.
                        listener.RefreshimgState();
                        popupWindow.dismiss();
                    }
                }
            }
        });
        sub_item = (LinearLayout) popView.findViewById(R.id.cat_tomitem);
        if (this.itemList != null && this.itemList.size() != 0) {
            for (int a = 0; a < this.itemList.size(); a++) {
                LinearLayout itemdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView texttypeview = itemdView.findViewById(R.id.cat_poptxt);
                ImageView texttypevnum = itemdView.findViewById(R.id.cat_poptxtnum);
                // Each name view takes its list index as its id, e.g. 0 for the first course.
                texttypeview.setId(a);
                texttypeview.setText(itemList.get(a).getName());
                itemdView.setOnClickListener(new ShaiXuan(itemList.get(a), a));
                texttypevnum.setClickable(true);
                texttypevnum.setVisibility(View.GONE);
                // Running the first row's handler here reports itemList.get(0) to the listener
                // during construction. popupWindow is still null at this point, so the handler's
                // dismiss() does nothing, and the row has not been added yet.
                if (a == 0) {
                    ShaiXuan xh = new ShaiXuan(itemList.get(0), 0);
                    xh.onClick(itemdView);
                }
                sub_item.addView(itemdView);
            }
            // The starting highlight goes to the child at index 1, the same selectid + 1 offset
            // ShaiXuan uses. If there is no such child, nothing is highlighted here.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }
        this.popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示
     *
     * @param parent 参考view
     */
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // On Android N and later, the height is set to the space below the anchor's visible
            // bottom edge; for example, a 1920 px screen and a bottom of 300 px give 1620 px.
            // Older versions keep MATCH_PARENT.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // 使其聚集
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    /**
     * 隐藏菜单
     */
    public void dismiss() {
        // Ignoring a null or hidden window is what lets initData trigger a row click before the
        // window exists.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                sesubListener.RefreshimgState();
                popupWindow.dismiss();
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    }

    class ShaiXuan implements View.OnClickListener {
        Course item;
        int selectid = 0;

        public ShaiXuan(Course item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                // Only the child at selectid + 1 is highlighted and every other child is set to
                // white; e.g. selectid 2 highlights child 3.
                if (selectid + 1 == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            sesubListener.RefreshSelectSub(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }
}
