/*
 * Shows a drop-down menu of text items below an anchor view and reports the tapped string through
 * MenuListener. One row is inflated per string into a LinearLayout container. Tapping a row
 * highlights a row, notifies the listener and closes the menu; tapping the backdrop also closes
 * it. While the menu is open, the host activity's window is dimmed to half alpha, and the dismiss
 * listener restores full alpha.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;

import java.util.List;

/**
 * 弹出框的标签
 */
public class CategoryMenuPopup extends PopupWindow{
    LinearLayout itemContainer;
    private List<String> items;
    private PopupWindow popupWindow;
    private MenuListener listener;
	private Activity activity;
	public CategoryMenuPopup(final Activity context, List<String> itemList, MenuListener menuListener){
        this.activity = context;
        init(itemList,menuListener);
    }

    /**
     * popupWindow is created only when the list has at least one item; with a null or empty list
     * it stays null.
     */
    private void init(List<String> itemList, final MenuListener menuListener){
        this.items = itemList;
        this.listener = menuListener;
        View view = LayoutInflater.from(activity).inflate(R.layout.popmenu, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A backdrop tap calls onClosed and then closes the inner window directly.
                if (popupWindow != null && popupWindow.isShowing()) {
                    menuListener.onClosed();
                    popupWindow.dismiss();
                }
            }
        });
        itemContainer = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        if (items != null && items.size() != 0) {

            for (int i = 0; i < items.size(); i++) {

				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.pomenu_item, null);
                TextView textView = (TextView) itemLayout.findViewById(R.id.cat_poptxt);
                ImageView imageView = (ImageView) itemLayout.findViewById(R.id.cat_poptxtnum);
                //赋值id
                textView.setId(i);
                //赋个头
                textView.setText(itemList.get(i));
                // Each row's handler keeps that row's text and its position in the list.
                itemLayout.setOnClickListener(new ItemClickListener(itemList.get(i), i));
                imageView.setClickable(true);
                imageView.setVisibility(View.GONE);

                //添加进容器
                itemContainer.addView(itemLayout);
            }
			// Child 1 is highlighted at the start. That is the same child a tap on item 0 colors,
			// through selectId + 1.
			if (itemContainer.getChildAt(1) != null) {
				itemContainer.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
			}

			popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setAnimationStyle(R.style.Popdownmuen);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores the activity window alpha that showAsDropDown lowered to 0.5, for
					// every way of closing.
					WindowManager.LayoutParams params = activity.getWindow().getAttributes();
					params.alpha=1f;
					activity.getWindow().setAttributes(params);
				}
			});
		}
    }
	@Override
	public void showAsDropDown(View parent) {
		// On API 24 and later the height is set to the space from the anchor's bottom edge to the
		// screen bottom. For example, a 1920-pixel screen with the anchor ending at y 300 gives
		// 1620. Older versions keep the MATCH_PARENT height.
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
		// Focus and touch flags set after the window is showing take effect through update().
		popupWindow.update();

		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha=0.5f;
		activity.getWindow().setAttributes(params);
	}
	@Override
	public void dismiss() {
		// onClosed is notified only while the window is showing, so a second call does nothing.
		if (popupWindow != null && (popupWindow.isShowing())) {
			listener.onClosed();
			popupWindow.dismiss();
		}
	}

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

    }

    public interface MenuListener {
        void onItemSelected(String item);

        void onClosed();
    }

    /**
     * Click handler for one row; selectId is that row's position in the item list.
     */
    class ItemClickListener implements View.OnClickListener {
        int selectId = 0;
        String item;
        public ItemClickListener(String itemText, int selectid) {
            item = itemText;
            selectId=selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                // Colors the child at selectId + 1 and sets every other child to white. For
                // example, tapping item 2 colors child 3.
                if (selectId +1== i) {
                    itemContainer.getChildAt(selectId+1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    itemContainer.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            // Order of calls: onItemSelected, then onClosed, then dismiss(), which calls onClosed
            // again if the window is still showing.
            listener.onItemSelected(item);
            listener.onClosed();
            dismiss();
        }
    }
}
