/*
 * Drives login and registration end to end against the in-process stub server. One test registers
 * with the SMS code the server stored, logs out through settings and logs back in with the
 * password. Another walks the refusals (an unticked agreement, a wrong code, an already registered
 * phone and a wrong password), reading each from the latest toast. The third feeds a WeChat
 * authorization answer straight into the entry activity and binds a phone to the new account.
 * Waits run the main looper until the server's answer arrives.
 */
package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.mine.login.BindPhoneAct;
import com.bradador.eduol.ui.activity.mine.login.BindPhoneVCodeAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in / register with phone and SMS code, WeChat login and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActTest extends MineTestSupport {

    /** Registered from the 我的 tab, the learner is signed in there and on the 题库 tab, then logs in with the password. */
    @Test
    public void registersWithTheSmsCodeThenLogsInWithThePassword() throws Exception {
        HomeMainAct main = launch();
        Host.register(main, server, "13912345678", "abc12345");
        // The locally stored account is the phone that was just registered.
        assertEquals("13912345678", LocalDataUtils.getInstance().getAccount().getAccount());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        // The shown name is 学员 followed by the phone's last four digits, so 13912345678 gives
        // 学员5678.
        assertEquals("学员5678", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        // the question-bank tab rebuilds its subjects for the account and shows the chapters
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        // Looking the list up inside the condition lets a tab that is still building count as not
        // yet, with a null, hidden or partly filled list returning false.
        waitFor(() -> {
            LinearLayout chapters = main.findViewById(R.id.cha_listview);
            return chapters != null && chapters.isShown() && chapters.getChildCount() == 2;
        });

        tap(main, R.id.img_setting);
        // logOut confirms the popup and hands the settings result back to main, so the next login
        // starts from a signed-out tab.
        logOut(main, Host.opened(main));
        // Logging in with the password set at registration shows the server kept it.
        assertEquals("13912345678", logInFromTheMineTab(main, "13912345678", "abc12345").getAccount());
    }

    @Test
    public void refusesAnUntickedAgreementAndAWrongCode() throws Exception {
        LoginRegisterAct act = Host.loginScreen(launch());
        tap(act, R.id.tv_regist);
        type(act, R.id.et_phone, "13912345678");
        type(act, R.id.et_password, "abc12345");
        // With the agreement unticked, asking for a code only toasts, and the server stores no
        // code for the phone.
        tap(act, R.id.tv_vcode);
        assertEquals("请确认勾选我已阅读条款", ShadowToast.getTextOfLatestToast());
        assertNull(smsCode("13912345678"));

        tick(act, R.id.cb_user_agree);
        // No code was ever sent to this phone, so the typed one is refused and no account is
        // stored.
        type(act, R.id.et_vcode, "000000");
        tap(act, R.id.tv_login);
        waitFor(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LocalDataUtils.getInstance().getAccount());

        // PHONE is the seed's existing student, so a genuine code gets registration as far as the
        // server, which answers that the phone is taken.
        type(act, R.id.et_phone, PHONE);
        tap(act, R.id.tv_vcode);
        waitFor(() -> smsCode(PHONE) != null);
        type(act, R.id.et_vcode, smsCode(PHONE));
        tap(act, R.id.tv_login);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(act, R.id.et_password, "wrong-password");
        // After tv_login_text, the same tv_login button submits a password login, which the wrong
        // password fails.
        tap(act, R.id.tv_login_text);
        tap(act, R.id.tv_login);
        waitFor(() -> "登入失败,账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LocalDataUtils.getInstance().getAccount());
    }

    @Test
    public void wechatLoginOfAnUnboundAccountBindsThePhone() throws Exception {
        LoginRegisterAct login = Host.loginScreen(launch());
        tick(login, R.id.cb_user_agree);
        tap(login, R.id.ll_wechat_login);
        // No WeChat client exists under Robolectric, so the tap only toasts; the client's answer
        // is built by hand below.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // what the WeChat app hands back after the user agrees
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-new";
        answer.state = "zkw_wx_login";
        // The stub server answers this code with unionid u-new-0002, which no user has yet, so the
        // entry screen starts BindPhoneAct carrying it.
        wechat.onResp(answer);
        waitFor(wechat::isFinishing);
        Intent bind = shadowOf(wechat).getNextStartedActivity();
        assertEquals(BindPhoneAct.class.getName(), bind.getComponent().getClassName());
        assertEquals("u-new-0002", bind.getStringExtra("unionid"));

        // Each bind screen is built from the intent the previous screen started, as the system
        // would start it.
        BindPhoneAct phone = Robolectric.buildActivity(BindPhoneAct.class, bind).setup().get();
        type(phone, R.id.et_phone_or_vcode, PHONE);
        tap(phone, R.id.tv_login);
        BindPhoneVCodeAct code = Robolectric.buildActivity(BindPhoneVCodeAct.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        // The code screen asks the server for a code on its own, so the wait ends once one is
        // stored for PHONE.
        waitFor(() -> smsCode(PHONE) != null);
        type(code, R.id.et_phone_or_vcode, smsCode(PHONE));
        tick(code, R.id.cb_user_agree);
        tap(code, R.id.tv_login);
        waitFor(code::isFinishing);
        assertEquals(PHONE, LocalDataUtils.getInstance().getAccount().getAccount());
        // Binding finishes the login and phone screens as well, which leaves the main screen on
        // top.
        assertTrue(login.isFinishing() && phone.isFinishing());
        // The unionid is now stored on the existing PHONE user, so that account is bound to
        // WeChat.
        assertEquals("u-new-0002", server.store.first("users", "account", PHONE).get("unionid").getAsString());
    }
}
