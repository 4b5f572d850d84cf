/*
 * Shows a full-screen prompt after the user has been logged out and offers two ways forward. As
 * soon as its data is initialised it posts a MessageEvent through the default EventBus. Pressing
 * OK applies a one-key-login theme and then starts one-key login through ShanYanLoginUtil. If the
 * callback returns a phone number, that number is used to log in; otherwise the regular
 * LoginRegisterAct screen opens, and in both cases this screen finishes. The dismiss icon and the
 * back key both clear the activity stack and reopen HomeMainAct.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.ui.ConfigUtils;
import com.bradador.eduol.util.ui.ShanYanLoginUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AutoSize marker interface that opts this activity out of its screen-density
 * adaptation.
 */
public class LoginOutDialogAct extends BaseActivity implements CancelAdapt {

    @BindView(R.id.pop_img_header)
    ImageView popImgHeader;
    @BindView(R.id.pop_tv_title)
    TextView popTvTitle;
    @BindView(R.id.pop_tv_ok)
    TextView popTvOk;
    @BindView(R.id.pop_img_dismiss)
    ImageView popImgDismiss;

    @Override
    protected int getResViewId() {
        // The layout must contain the four view ids bound above, or binding fails when the
        // activity starts.
        return R.layout.another_login_view_ppw;
    }

    /**
     * On API 28 and up this lets the window draw into the short-edge display cutout. On older
     * versions nothing changes.
     */
    private void setLayoutInDisplayCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams =
                    getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Stores the caller's int under the extra key "land".
     */
    public static Intent createIntent(Context context, int land) {
        Intent intent = new Intent(context, LoginOutDialogAct.class);
        intent.putExtra("land", land);
        return intent;
    }

    /**
     * Finishes every activity ActivityStack tracks, then starts HomeMainAct as a new task, so the
     * user ends up on the home screen whatever screens were open.
     */
    private void logoutToHome() {
        ActivityStack.getInstance().finishAllActivity();
        Intent intent = new Intent(mContext, HomeMainAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Posted once per initData call with the key "ISlOGIN". Any subscriber on the default bus
        // receives it before the user picks anything.
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first. The stack is then cleared and home is opened, giving
        // the same result as the dismiss icon.
        logoutToHome();
    }

    @OnClick({R.id.pop_tv_ok, R.id.pop_img_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_tv_ok:
                // The theme must be set before shanYanLogin starts, so the authorisation page uses
                // the configuration read from shared preferences.
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(mContext));
                ShanYanLoginUtil.getInstance().shanYanLogin((Activity) mContext, new ShanYanLoginUtil.ShanYanCallBack() {
                    @Override
                    public void callback(boolean isSyExist, String phoneNum) {
                        if (isSyExist && !TextUtils.isEmpty(phoneNum)) {//如果能走到这里 则 闪验可以进行登录 先登录再进行跳转
                            ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum((Activity) mContext, phoneNum);
                            // This screen finishes right after the phone-number login is started,
                            // so it is not left under whatever that login opens.
                            finish();
                        } else {//返回false 或者 空值 时，用其他方式进行登录（即进入还是原手机号登录界面而已）
                            mContext.startActivity(new Intent(mContext, LoginRegisterAct.class));
                            finish();
                        }
                    }
                });
                break;

            case R.id.pop_img_dismiss:
                logoutToHome();
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
