/*
 * Shows a full-screen drop-down list of sub-courses and reports the tapped one to a
 * SubCourseSelectListener. The class is a PopupWindow, but it builds a second PopupWindow,
 * menuWindow, which is the one that appears; dismiss and showAsDropDown are overridden to act on
 * it. Setup creates one row per sub-course. Each row's click handler highlights that row, reports
 * the selection and closes the menu. Setup also simulates a click on the first row, so that row is
 * reported as selected at once.
 */
package app.testbank.ui;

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

import app.course.CourseNews;

import com.bradador.eduol.R;
import com.bradador.eduol.util.data.LocalDataUtils;

import java.util.List;

public class CourseMenuPopup extends PopupWindow {

    public interface SubCourseSelectListener {
        void onItemSelected(CourseNews item);

        void onDismissed();
    }

    SubCourseSelectListener listener;

    private PopupWindow menuWindow;
    LinearLayout itemContainer;
    private List<CourseNews> courseNewList;
    List<CourseNews> courseList = LocalDataUtils.getInstance().getCouseNewList();

    public CourseMenuPopup(final Activity context, List<CourseNews> list, SubCourseSelectListener listener) {
        setup(context, list, listener);
    }

    /**
     * The listener must be non-null whenever the list is non-empty, because the simulated
     * first-row click calls it during setup. A tap on the root view closes the menu through the
     * overridden dismiss.
     */
    private void setup(Activity context, List<CourseNews> subCoursList, final SubCourseSelectListener listener) {
        this.courseNewList = subCoursList;
        this.listener = listener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
            }
        });

        // #region :: 界面装配
        itemContainer = (LinearLayout) inflate.findViewById(R.id.cat_tomitem);
        if (courseNewList != null && courseNewList.size() != 0) {
            for (int i = 0; i < courseNewList.size(); i++) {
                LinearLayout menuContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView view = (TextView) menuContainer.findViewById(R.id.cat_poptxt);
                ImageView imageView = (ImageView) menuContainer.findViewById(R.id.cat_poptxtnum);
                view.setId(i);
                view.setText(courseNewList.get(i).getSubCourseName());
                menuContainer.setOnClickListener(new SubCourseItemClickListener(courseNewList.get(i), i));
                imageView.setClickable(true);
                imageView.setVisibility(View.GONE);
                // #region :: 初始化
                if (i == 0) {
                    // Runs before this row is added and before menuWindow exists. It reports the
                    // first sub-course as selected, while its dismiss call does nothing.
                    new SubCourseItemClickListener(courseNewList.get(0), 0).onClick(menuContainer);
                }
                // #endregion

                itemContainer.addView(menuContainer);
            }

            // Follows the same position + 1 rule as the click handler, so the slot at index 1
            // belongs to the first sub-course and gets the selected colour.
            if (itemContainer.getChildAt(1) != null) {
                itemContainer.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }
        // #endregion

        menuWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setAnimationStyle(R.style.Popdownmuen);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // menuWindow.dismiss also fires the dismiss listener set in setup, so closing through here
        // reports onDismissed twice: once here and once from that listener.
        if ((menuWindow != null) && (menuWindow.isShowing())) {
            if (listener != null) {
                listener.onDismissed();
            }
            menuWindow.dismiss();// 关闭
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // From API 24, the height is the space below the anchor. Example: on a 1920-pixel screen
        // with the anchor's visible bottom at 300, the menu is 1620 pixels tall. Older versions
        // keep the MATCH_PARENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            menuWindow.setHeight(height);
            menuWindow.showAsDropDown(parent, 0, 0);
        } else {
            menuWindow.showAsDropDown(parent, 0, 0);
        }
        // These flags are set after the window is shown, so update() is needed to apply them to
        // the visible window.
        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(true);
        menuWindow.setTouchable(true);
        menuWindow.update();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

    }

    class SubCourseItemClickListener implements View.OnClickListener {
        CourseNews item;
        int position = 0;

        public SubCourseItemClickListener(CourseNews item, int position) {
            this.item = item;
            this.position = position;
        }

        /**
         * Colours the child at position + 1 as selected and every other child white, then notifies
         * the listener and closes the menu.
         */
        public void onClick(View v) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                if (position + 1 == i) {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            listener.onItemSelected(item);
            listener.onDismissed();
            dismiss();
        }
    }
}
