/*
 * Builds the one-key-login screen configuration: it reads the screen width, draws four extra views
 * in code and hands them, with drawables, colours, sizes and offsets, to a ShanYanUIConfig.Builder
 * whose built result is returned. The horizontal offsets and the button width are derived from
 * that width, while the vertical positions are fixed numbers, so the builder's fields and the
 * custom views stack down the page by their top offsets. Only the account-login icon is given a
 * click handler, which opens LoginRegisterAct.
 */
package com.bradador.eduol.util.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;

/**
 * 自定义UI界面和控件示例
 */
public class ConfigUtils {



    /**
     * Each call creates new views and drawables from mContext, so every call builds a fresh config
     * whose views belong to that context.
     */
    public static ShanYanUIConfig getAuthThemeConfigBuilderFromSp(Context mContext) {

        // Screen width passed through px2dp; for example, if a 1080-pixel screen converts to 360,
        // the logo sits at 10 + 360/3 = 130, the number field at 120 and the login button is 360 -
        // 125 = 235 wide.
        int width= AbScreenUtils.px2dp(mContext,AbScreenUtils.getScreenWidth(mContext));

        //通过代码绘制其他登录方式按钮====
        LinearLayout otherLoginLayout = new LinearLayout(mContext);
        otherLoginLayout.setGravity(Gravity.CENTER_VERTICAL);
        otherLoginLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 and a height of 1 pixel turns each side view into a thin line, and
        // the equal weights let the two lines share the row's leftover width evenly around the
        // middle text.
        LinearLayout.LayoutParams leftTvParams = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 0f), 1, 1);
        View leftView = new View(mContext);
        leftView.setBackgroundColor(Color.parseColor("#353537"));
        leftView.setLayoutParams(leftTvParams);
        LinearLayout.LayoutParams rightTvParams = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 0f), 1, 1);
        View rightView = new View(mContext);
        rightView.setBackgroundColor(Color.parseColor("#353537"));
        rightView.setLayoutParams(rightTvParams);
        RelativeLayout.LayoutParams middleTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleTvParams.setMargins(AbScreenUtils.dp2px(mContext, 10f), 0, AbScreenUtils.dp2px(mContext, 10f), 0);
        TextView middleTv = new TextView(mContext);
        // An 11 sp label in the same grey as the lines, spaced 10 dp from each of them.
        middleTv.setText("其他登录方式");
        middleTv.setTextColor(Color.parseColor("#353537"));
        middleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        middleTv.setLayoutParams(middleTvParams);
        otherLoginLayout.addView(leftView);
        otherLoginLayout.addView(middleTv);
        otherLoginLayout.addView(rightView);
        RelativeLayout.LayoutParams otherLoginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row sits 330 dp from the top and is centred horizontally; the 80 dp side padding
        // keeps the divider lines away from the screen edges.
        otherLoginLayoutParams.setMargins(0, AbScreenUtils.dp2px(mContext, 330f), 0, 0);
        otherLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginLayout.setPadding(AbScreenUtils.dp2px(mContext,80f),0,AbScreenUtils.dp2px(mContext,80f),0);
        otherLoginLayout.setLayoutParams(otherLoginLayoutParams);

        ImageView ivLoginOther = new ImageView(mContext);
        ivLoginOther.setImageResource(R.drawable.ic_user_login);
        // The 50 dp square icon is placed at 395 dp, below the divider row at 330 dp and above the
        // text label at 450 dp, all centred horizontally.
        RelativeLayout.LayoutParams ivLoginOtherParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 50f), AbScreenUtils.dp2px(mContext, 50f));
        ivLoginOtherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivLoginOtherParams.setMargins(0, AbScreenUtils.dp2px(mContext, 395f), 0, 0);
        ivLoginOther.setLayoutParams(ivLoginOtherParams);

        // This label is added with a null click callback, unlike the icon above it.
        TextView tvLoginOther = new TextView(mContext);
        tvLoginOther.setText("账号登录");
        tvLoginOther.setTextColor(Color.parseColor("#5F8CFF"));
        tvLoginOther.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        RelativeLayout.LayoutParams tvLoginOtherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLoginOtherParams.setMargins(AbScreenUtils.dp2px(mContext, 1f), AbScreenUtils.dp2px(mContext, 450f), 0, 0);
        tvLoginOtherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvLoginOther.setLayoutParams(tvLoginOtherParams);



        // 通过代码绘制授权页导航栏返回按钮(默认位置在标题栏)

        ImageView ivBack = new ImageView(mContext);
        // The back icon is drawn in code with the same drawable that is passed to
        // setNavReturnImgPath below, whose own image is hidden by setNavReturnImgHidden(true); it
        // is 20 dp square, 14 dp from the left and vertically centred.
        ivBack.setImageResource(R.drawable.icon_shanyan_login_back);
        RelativeLayout.LayoutParams ivBackParams = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(mContext, 20f), AbScreenUtils.dp2px(mContext, 20f));
        ivBackParams.setMargins(AbScreenUtils.dp2px(mContext, 14f), 0, 0, 0);
        ivBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivBack.setLayoutParams(ivBackParams);

        //导航栏返回按钮
        Drawable navBackDrawable = mContext.getResources().getDrawable(R.drawable.icon_shanyan_login_back);

        //自定义logo的图片
        Drawable logoImagePath = mContext.getResources().getDrawable(R.drawable.ic_login_logo);


        //未被选中
        Drawable mUncheckedImg = mContext.getResources().getDrawable(R.drawable.ic_cb_blue_unchecked);

        //被选中
        Drawable mCheckedImg = mContext.getResources().getDrawable(R.drawable.ic_cb_blue_checked);

        // Logs the converted width that the offsets below are derived from.
        Log.d("TAG", "getAuthThemeConfigBuilderFromSp: "+width);
        // The number field at 140, the slogan at 180 and the login button at 220 are ordered top
        // to bottom above the custom divider row at 330, so changing one offset can make elements
        // overlap.
        ShanYanUIConfig mUiConfig = new ShanYanUIConfig.Builder()

                .setNavColor(Color.parseColor("#ffffff"))
                .setNavReturnImgPath(navBackDrawable)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(false)
                .setNavText("")
                //                              logo
                .setLogoImgPath(logoImagePath)
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoOffsetX(10 + width / 3)
                .setLogoOffsetY(15)
                .setLogoHidden(false)
                //                              号码
                .setNumberColor(Color.parseColor("#5F8CFF"))
                .setNumberBold(true)
                .setNumFieldOffsetY(140)
                .setNumFieldWidth(120)
                .setNumberSize(20)
                .setNumFieldOffsetX(width / 3)
                //                              登录按钮
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(mContext.getResources().getDrawable(R.drawable.bg_login_btn))
                .setLogBtnOffsetY(220)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(40)
                .setLogBtnWidth(width - 125)
                //                              协议栏
                .setAppPrivacyColor(Color.parseColor("#353537"), Color.parseColor("#5F8CFF"))
                .setPrivacyOffsetBottomY(4)

                .setUncheckedImgPath(mUncheckedImg)
                .setCheckedImgPath(mCheckedImg)
                .setCheckBoxHidden(false)
                .setPrivacyState(false)
                .setCheckBoxMargin(0, 2, 5, 0)
                .setPrivacyTextSize(8)
                //                              协议栏slogan
                .setSloganTextColor(0xFFC8C8C8)
                .setSloganOffsetY(180)
                .setSloganHidden(true)
                .setSloganTextSize(11)
                .setShanYanSloganOffsetBottomY(0)
                .setShanYanSloganTextColor(Color.TRANSPARENT)
                //自定义控件
                .addCustomView(otherLoginLayout, false, false, null)
                .addCustomView(tvLoginOther, false, false, null)
                .addCustomView(ivBack, true, true, null)
                .addCustomView(ivLoginOther, true, false, new ShanYanCustomInterface() {
                    // Runs when the account-login icon is tapped; FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity work even when the supplied context is not an Activity.
                    @Override
                    public void onClick(Context context, View view) {
                        Intent intent = new Intent(context, LoginRegisterAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .build();

        return mUiConfig;
    }



}
