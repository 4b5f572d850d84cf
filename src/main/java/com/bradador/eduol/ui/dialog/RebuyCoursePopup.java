/*
 * Shows a full-screen prompt to renew a purchased course: the course image and a title giving the
 * days left, with the day count enlarged. The left button reports the choice through RebuyListener
 * and then closes the popup; the right button and the close icon only close it. The window is
 * built in the constructor and opened with showPopup.
 */
package com.bradador.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.ui.TouchDark;

/**
 * 复购popup
 */
public class RebuyCoursePopup {
    ImageView closeButton;
    TextView titleView;
    ImageView courseImage;
    PopupWindow popupWindow;
    TextView leftButton, rightButton;
    Context context;
    RebuyListener listener;
    OrderDetial orderDetail;

    /**
     * bindOrder runs as soon as titleView and courseImage are found, because it writes to both;
     * called earlier, it would find them null. A null rebuyListener still lets the left button
     * close the popup.
     */
    public RebuyCoursePopup(final Context context, OrderDetial orderDetail, final RebuyListener rebuyListener) {
        this.context = context;
        this.orderDetail = orderDetail;
        this.listener = rebuyListener;
        View view = View.inflate(context, R.layout.rebuy_course_pop, null);
        titleView = (TextView) view.findViewById(R.id.rebuy_title_tv);
        courseImage = (ImageView) view.findViewById(R.id.rebuy_course_img);
        bindOrder(orderDetail);
        leftButton = (TextView) view.findViewById(R.id.rebuy_btn_left);
        rightButton = (TextView) view.findViewById(R.id.rebuy_btn_right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rebuyListener != null) {
                    rebuyListener.onRebuyClick();
                }
                dismissPopup();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        closeButton = (ImageView) view.findViewById(R.id.rebuy_colse_iv);
        closeButton.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // The window fills the screen, so the layout itself decides where the visible card sits.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Does nothing when the window is not showing, so any of the three buttons can call it.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A null order leaves the views unchanged. For a course named "Math" with 5 days left, the
     * text is "Math【5】天后到期请提前续期", and the span covers "【5】" at 18 dp, including the closing
     * bracket because of the +1.
     */
    public void bindOrder(OrderDetial orderDetial) {
        if (orderDetial != null) {
            int remainDays = orderDetial.getRemainDays();
            SpannableString styledText = new SpannableString(orderDetial.getKcname() +
                    "【"+remainDays + "】天后到期请提前续期");
            // Both lastIndexOf calls find the brackets around the days, which come after the
            // course name.
            styledText.setSpan(
                    new AbsoluteSizeSpan(18, true),
                    styledText.toString().lastIndexOf("【"),
                    styledText.toString().lastIndexOf("】") + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(styledText);
            StaticUtils.setImageViewimgForUrlImgs(courseImage, orderDetial.getPicUrl());
        }
    }

    /**
     * Shows the window centered over the given view's window. Touches outside are ignored, so only
     * the buttons close it, and update() applies the flags set after showing.
     */
    public void showPopup(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Called only when the left (renew) button is clicked, before the popup closes.
     */
    public interface RebuyListener {
        void onRebuyClick();
    }
}
