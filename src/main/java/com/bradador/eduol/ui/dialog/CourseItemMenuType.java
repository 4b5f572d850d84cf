/*
 * Drop-down menu of plain strings that reports the chosen one through SelectTypeListener and dims
 * the host activity while open. initData builds one row per string, each with a ShaiXuan handler
 * that highlights the row, calls RefreshSelectType and RefreshimgState, and dismisses the menu;
 * tapping the background also dismisses it. showAsDropDown sets the activity window's alpha to
 * 0.5, and the dismiss listener sets it back to 1. No row is reported while the menu is being
 * built.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;

import java.util.List;

public class CourseItemMenuType extends PopupWindow {
    private PopupWindow popupWindow;
    private List<String> itemList;
    LinearLayout sub_item;
    private SelectTypeListener sesubListener;
    /**
     * Used to inflate the layout and to reach the activity window for dimming.
     */
    private Activity context;

    public CourseItemMenuType(Activity context, List<String> itemList, SelectTypeListener listener) {
        this.context = context;
        initData(itemList, listener);
    }

    private void initData(final List<String> itemList, final SelectTypeListener listener) {
        this.itemList = itemList;
        sesubListener = listener;
        View popView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        listener.RefreshimgState();
                        popupWindow.dismiss();
                    }
                }
            }
        });
        sub_item = (LinearLayout) popView.findViewById(R.id.cat_tomitem);
        if (this.itemList != null) {
            // An empty list returns here before the window is created, and a null list skips the
            // whole block, so popupWindow stays null in both cases; dismiss() allows for that.
            if(this.itemList.size()==0){
                return;
            }
            for (int a = 0; a < this.itemList.size(); a++) {
                LinearLayout itemdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView texttypeview = itemdView.findViewById(R.id.cat_poptxt);
                ImageView texttypevnum = itemdView.findViewById(R.id.cat_poptxtnum);
                // Each name view's id is its index in itemList.
                texttypeview.setId(a);
                texttypeview.setText(itemList.get(a));
                itemdView.setOnClickListener(new ShaiXuan(itemList.get(a), a));
                texttypevnum.setClickable(true);
                texttypevnum.setVisibility(View.GONE);
                sub_item.addView(itemdView);
            }
            // The starting highlight goes to child index 1, the same selectid + 1 offset ShaiXuan
            // uses; nothing is highlighted if that child is absent.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
            this.popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setAnimationStyle(R.style.Popdownmuen);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Restoring alpha in the dismiss listener covers every way the window closes: a row,
            // the background or an outside touch.
            popupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = context.getWindow().getAttributes();
                    params.alpha = 1f;
                    context.getWindow().setAttributes(params);
                }
            });
        }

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
            // On Android N and later the height is the screen height minus the anchor's visible
            // bottom, e.g. 1920 − 400 = 1520 px.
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
        // Halves the activity window's opacity while the menu is open; the dismiss listener undoes
        // this.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
    }

    /**
     * 隐藏菜单
     */
    public void dismiss() {
        // Only a showing window is closed, and RefreshimgState runs before it closes; the
        // onDismiss listener then restores the alpha.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                sesubListener.RefreshimgState();
                popupWindow.dismiss();
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {

    }


    public interface SelectTypeListener {
        void RefreshSelectType(String type);

        void RefreshimgState();
    }

    class ShaiXuan implements View.OnClickListener {
        String item;
        int selectid = 0;

        public ShaiXuan(String item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                // Highlights the child at selectid + 1 and sets the rest to white, e.g. selectid 0
                // highlights child 1.
                if (selectid + 1 == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            sesubListener.RefreshSelectType(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }
}
