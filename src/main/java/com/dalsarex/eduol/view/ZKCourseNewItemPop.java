/*
 * Drop-down menu listing sub-courses; choosing one reports it through SelectSubcourseListener and
 * closes the menu. init inflates a full-screen layout, adds one row per CourseNews into the
 * cat_tomitem container, and gives each row a ShaiXuan handler holding its item and index. The
 * selected row is marked by background colour, with item i's row found at child i+1 of the
 * container. Tapping the backdrop, choosing a row, or any dismissal of the window leads to
 * RefreshimgState on the listener.
 */
package com.dalsarex.eduol.view;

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
import com.bradador.eduol.util.data.LocalDataUtils;
import app.course.CourseNews;

import java.util.List;

public class ZKCourseNewItemPop extends PopupWindow {

    private List<CourseNews> itemList;
    List<CourseNews> liscoutchid = LocalDataUtils.getInstance().getCouseNewList();
    private PopupWindow popupWindow;
    SelectSubcourseListener sesubListener;

    LinearLayout sub_item;

    public ZKCourseNewItemPop(Activity context, List<CourseNews> itemList , SelectSubcourseListener seListener) {
        init(context, itemList , seListener);
    }

    private void init(Activity context, List<CourseNews> itemList , SelectSubcourseListener seListener) {
        this.itemList = itemList;
        this.sesubListener = seListener;
        View conentView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        // A tap anywhere on the content outside a row closes the menu.
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sub_item = (LinearLayout) conentView.findViewById(R.id.cat_tomitem);
        LinearLayout row;

        if (this.itemList != null) {
            if (this.itemList.size() != 0) {
                for (int i = 0; i < this.itemList.size(); i++) {
                    row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                    TextView cat_poptxt = (TextView) row.findViewById(R.id.cat_poptxt);
                    ImageView cat_poptxtnum = (ImageView) row.findViewById(R.id.cat_poptxtnum);
                    // The text view's id becomes the row index.
                    cat_poptxt.setId(i);
                    cat_poptxt.setText(this.itemList.get(i).getSubCourseName());

                    row.setOnClickListener(new ShaiXuan(this.itemList.get(i), i));
                    cat_poptxtnum.setClickable(true);
                    // The number image is hidden on every row.
                    cat_poptxtnum.setVisibility(View.GONE);

                    if (i == 0) {
                        // Selects the first item while building: the listener gets
                        // RefreshSelectSub for item 0, and the handler's dismiss does nothing
                        // because popupWindow is still null here.
                        new ShaiXuan(this.itemList.get(0), 0).onClick(row);
                    }
                    sub_item.addView(row);
                }
                // Item 0's row is child 1, matching the offset used by ShaiXuan, so this marks it
                // once all rows are in place.
                if (sub_item.getChildAt(1) != null) {
                    sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
                }
            }
        }

        // Fills the parent in both directions, so the content acts as a backdrop that closes the
        // menu when tapped.
        popupWindow = new PopupWindow(conentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.Popdownmuen);

        // A background drawable lets the PopupWindow react to outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every close, whatever triggered it.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sesubListener != null) {
                    sesubListener.RefreshimgState();
                }
            }
        });
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {

    }

    class ShaiXuan implements View.OnClickListener {
        public ShaiXuan(CourseNews item, int id) {
            this.item = item;
            this.selectid = id;
        }

        CourseNews item;

        int selectid = 0;

        @Override
        public void onClick(View v) {
            // Gives child selectid + 1 the selection colour and every other child white; e.g.
            // selectid 2 marks child 3.
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                if (selectid + 1 == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            // Needs a non-null listener; the item is reported before the menu closes.
            sesubListener.RefreshSelectSub(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View view) {
        // 判断是否是android N
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 获得视图在屏幕中的位置
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // 获得屏幕的高度
            int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            // 设置contentview的高度
            popupWindow.setHeight(screenHeight - rect.bottom);
            // 调用显示
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
        }

        // These flags are set after showing, and update() applies them to the visible window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * 隐藏窗体视图
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The dismiss listener also calls RefreshimgState, so a close through this method
            // notifies the listener twice.
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    public interface SelectSubcourseListener {

        void RefreshSelectSub(CourseNews courseNew);

        void RefreshimgState();
    }

}
