/*
 * Shows a full-screen course picker below an anchor view: a grid of courses from LocalDataUtils
 * plus a tappable ad image. Picking a grid item saves that course as the default course, reports
 * it to the CourseSelectListener, then closes the popup. All showing and dismissing goes through
 * an inner PopupWindow built at the end of the constructor; this object's own showAsDropDown and
 * dismiss only forward to it. When no courses are stored locally, the constructor asks
 * EduolGetUtil to fetch them and reads the store again.
 */
package com.bradador.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.ScrollView;

import com.bradador.eduol.R;
import com.bradador.eduol.course.adapter.CertificateGridAdapter;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.widget.group.MySrcollView;
import com.bradador.eduol.widget.list.HZGridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class CourseIndexPopup extends PopupWindow {


    /**
     * The window that is actually displayed; every show, dismiss and size call in this class
     * targets it, not this object's inherited PopupWindow state.
     */
    private PopupWindow popupWindow;
    LinearLayout courseContainer;
    Activity activity;
    CourseSelectListener selectListener;
    List<Course> courses;
    CertificateGridAdapter adapter;
    HZGridView gridView;
    MySrcollView scrollView;
    ImageView adImage;
    ImageLoader imageLoader;

    public CourseIndexPopup(final Activity a, CourseSelectListener seListener) {

        this.activity = a;
        this.selectListener = seListener;
        View view = LayoutInflater.from(a).inflate(R.layout.zk_eduol_indexpop, null);
        // A click on the root content view that no child consumes closes the popup, so tapping
        // blank space works like tapping outside.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        courseContainer = view.findViewById(R.id.pop_course_id);

        gridView = view.findViewById(R.id.index_pop_gridview);
        gridView.setOnItemClickListener(new CourseItemClickListener());
        imageLoader = ImageLoader.getInstance();
        // Clearing both caches of the shared ImageLoader singleton forces the ad image to load
        // again each time a popup is built, and also empties those caches for every other image
        // loaded through that loader.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        adImage = (ImageView) view.findViewById(R.id.index_ad_image);
        scrollView = view.findViewById(R.id.index_pop_scroll_view);
        imageLoader.displayImage("http://m.courses.example/images/2.png", adImage,
                new DisplayImageOptionsUtil().courseAdOptions());
        adImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.startActivity(
                            new Intent(a, AgreementWebViewAct.class).putExtra("Url",
                                    "https://tk.courses.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                }
            }
        });
        // The course container is hidden, so only the grid shows courses.
        courseContainer.setVisibility(View.GONE);
        courses = LocalDataUtils.getInstance().getCouseList();
        // The list is read again right after the fetch call; if it is still null or empty, no
        // adapter is set and the grid stays empty.
        if (courses == null || courses.size() == 0) {// 获取课程信息
            new EduolGetUtil().GetCouseList(a);
            courses = LocalDataUtils.getInstance().getCouseList();
            if (courses != null && courses.size() != 0) {
                adapter = new CertificateGridAdapter(a, courses);
                gridView.setAdapter(adapter);
            }
        } else {
            adapter = new CertificateGridAdapter(a, courses);
            gridView.setAdapter(adapter);
        }

        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setAnimationStyle(R.style.Popdownmuen);  //设置PopupWindow进出动画
        // A non-null background lets older platform versions dismiss the window on outside touches
        // and the back key.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Grid positions match indexes in courses because the adapter is built from that same list.
     */
    class CourseItemClickListener implements AdapterView.OnItemClickListener {
        int selectId = 0;
        int extraId = 0;

        public CourseItemClickListener() {

        }

        public CourseItemClickListener(int selectid) {
            this.selectId = selectid;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long l) {
            // The course is saved as the default before the listener runs, so a listener that
            // reads the default course sees the new choice.
            if (courses != null && courses.size() != 0 && courses.get(position) != null) {
                LocalDataUtils.getInstance().setDeftCourse(courses.get(position));
                selectListener.onCourseSelected(courses.get(position));
            }
            // The popup closes even when the guard fails and nothing is selected.
            dismiss();
        }
    }

    /**
     * 让PopuWindow消失
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showAsDropDown(View v) {

        // The scroll is posted so it runs after layout, which reopens the popup at the top of its
        // content.
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }

        // From API 24 the height is the space between the anchor's bottom and the screen bottom:
        // on a 1920-pixel display with the anchor ending at 300, the height is 1620.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 高度设为锚点下方到屏幕底部的距离
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(v, 0, 0);
        } else {
            popupWindow.showAsDropDown(v, 0, 0);
        }

        // These flags are set after the window is shown, so update() is needed to apply them to
        // the visible window.
        popupWindow.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }

    /**
     * Implemented by the caller to receive the course chosen in the grid.
     */
    public interface CourseSelectListener {
        void onCourseSelected(Course course);
    }
}
