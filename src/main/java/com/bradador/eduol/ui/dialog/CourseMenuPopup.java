/*
 * Shows the same kind of drop-down menu for a list of courses: one row per Course showing its
 * name, with the tapped Course passed to MenuListener. Unlike the string menu, it always builds
 * the inner window and does not dim the activity. It also selects the first course while it is
 * being built, so onCourseSelected and onClosed already fire inside the constructor.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;

import java.util.List;

public class CourseMenuPopup extends PopupWindow{
    LinearLayout itemContainer;
    private List<Course> courses;
    private PopupWindow popupWindow;
    MenuListener listener;

    public CourseMenuPopup(final Activity context, List<Course> courseList, MenuListener menuListener){
        init(context,courseList,menuListener);
    }

    private void init(Activity context, List<Course> cList, final MenuListener menuListener){
        this.courses = cList;
        this.listener = menuListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        // Built before the list is checked, so a null or empty course list still gives a window,
        // just with no rows.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    // A backdrop tap calls onClosed and then closes the inner window directly.
                    menuListener.onClosed();
                    popupWindow.dismiss();
                }
            }
        });
        itemContainer = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        if (courses != null && courses.size() != 0) {

            for (int i = 0; i < courses.size(); i++) {

                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView textView = (TextView) itemLayout.findViewById(R.id.cat_poptxt);
                ImageView imageView = (ImageView) itemLayout.findViewById(R.id.cat_poptxtnum);
                //赋值id
                textView.setId(i);
                //赋个头
                textView.setText(cList.get(i).getName());
                itemLayout.setOnClickListener(new ItemClickListener(cList.get(i), i));
                imageView.setClickable(true);
                imageView.setVisibility(View.GONE);

                // The default selection runs before this row is added, so its highlight loop sees
                // only children already in the container. Its dismiss() does nothing because the
                // window is not showing yet.
                if (i==0){
                    //默认选中第一项
                    new ItemClickListener(cList.get(0),0).onClick(itemLayout);
                }
                //添加进容器
                itemContainer.addView(itemLayout);
            }
            // The child 1 highlight here gives the look of a tap on course 0.
            if (itemContainer.getChildAt(1) != null) {
                itemContainer.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }
    }

    @Override
    public void dismiss() {
        // onClosed is notified only while the window is showing, so a second call does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            listener.onClosed();
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and later the height becomes screen height minus the anchor's bottom edge, for
        // example 1920 - 300 = 1620 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0 中间这层
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom; // 获取parent底部到屏幕底部的距离
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Flags set after showing take effect through update().
        popupWindow.update();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

    }

    public interface MenuListener {
        void onCourseSelected(Course course);

        void onClosed();
    }

    /**
     * Click handler for one row; selectId is that row's position in the course list.
     */
    class ItemClickListener implements View.OnClickListener {
        int selectId = 0;
        Course course;

        public ItemClickListener(Course course, int selectid) {
            this.course = course;
            selectId = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                // Tapping course 0 colors child 1, and every other child is set to white.
                if (selectId + 1 == i) {
                    itemContainer.getChildAt(selectId + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            // Order of calls: onCourseSelected, then onClosed, then dismiss(), which calls
            // onClosed again if the window is still showing.
            listener.onCourseSelected(course);
            listener.onClosed();
            dismiss();
        }
    }
}
