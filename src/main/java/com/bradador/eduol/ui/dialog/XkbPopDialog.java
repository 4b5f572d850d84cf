/*
 * Shows a full-screen promotional popup, centred on screen, explaining the coin and offering a
 * button to the course-selection screen. Like the download popup, it builds an inner PopupWindow
 * in the constructor and shows that window, not itself.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.home.SelectCourseCenterAct;
import com.bradador.eduol.util.data.LocalDataUtils;

/* 自定义弹出菜单 */
public class XkbPopDialog extends PopupWindow {
	TextView bxkb_alltxt;
	TextView bxkb_btncourse;
	TextView bxkb_close;
	public Context mcontext;
	PopupWindow popupWindow;

	public XkbPopDialog(Context context) {
		super(context);
		this.mcontext = context;
		View v = View.inflate(context, R.layout.user_xkb_ppw, null);
		bxkb_alltxt = v.findViewById(R.id.bxkb_alltxt);
		bxkb_btncourse = v.findViewById(R.id.bxkb_btncourse);
		bxkb_close = v.findViewById(R.id.index_allwlclose);
		// Html.fromHtml renders the line break and the enlarged white span inside the message.
		bxkb_alltxt.setText(Html.fromHtml(
				"亲在购买课程时使用学考币<br/>直接当<big><font color=\"#ffffff\">现金兑换抵扣差价、预约直播</font></big>哦！"));
		bxkb_btncourse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup closes first; the course screen opens only when a logged-in account
				// exists, otherwise the tap simply closes the popup.
				popupWindow.dismiss();
				if (LocalDataUtils.getInstance().getAccount() != null) {

					mcontext.startActivity(new Intent(mcontext, SelectCourseCenterAct.class));
				}

			}
		});
		bxkb_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 得到popupWindow
		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.PopXkb);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	@Override
	public void showAsDropDown(View parent) {
		// The popup is centred on the parent's window; the flags are set after showing, so
		// update() applies them.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// 设置外部点击的消失
		popupWindow.setOutsideTouchable(true);
		// 设置可以触碰下面布局
		popupWindow.setTouchable(true);
		popupWindow.update();
	}

	public void isShow(View mview) {
	}
}
