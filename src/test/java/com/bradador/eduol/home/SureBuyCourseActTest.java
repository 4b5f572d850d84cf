package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import android.widget.CheckBox;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.ui.activity.home.SureBuyCourseAct;
import com.bradador.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9: buying a package makes the order on the server; WeChat Pay and Alipay answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SureBuyCourseActTest {

    private SureBuyCourseAct buy;

    @Before
    public void open() throws Exception {
        Learner.open(true);
        HomeVideoBean sprint = new Gson().fromJson(Learner.server.store.first("homeVideos", "id", "102"), HomeVideoBean.class);
        buy = Learner.start(SureBuyCourseAct.class, new Intent().putExtra("selItem", sprint));
    }

    @After
    public void close() {
        Learner.close();
    }

    @Test
    public void alipayOrderIsMadeAndAnswersUnpaid() throws Exception {
        assertEquals("初级会计冲刺班", Learner.text(buy.getWindow().getDecorView(), R.id.tv_course_name));
        Learner.tap(buy.findViewById(R.id.rb_alipay));
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        Learner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = Learner.server.store.first("payOrders", "itemsId", "102");
        assertEquals("alipay", order.get("channel").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(380, order.get("price").getAsInt());
    }

    @Test
    public void wechatPayNeedsTheWechatApp() throws Exception {
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Learner.server.store.all("payOrders").size());
    }

    @Test
    public void aNewlyRegisteredAccountBuysToo() throws Exception {
        LocalDataUtils.getInstance().setAccount(null);
        LoginRegisterAct register = Learner.start(LoginRegisterAct.class, null);
        Learner.until(() -> LocalDataUtils.getInstance().pService.getAsString("publicKey") != null);
        Learner.tap(register.findViewById(R.id.tv_regist));
        ((TextView) register.findViewById(R.id.et_phone)).setText("13912345678");
        ((TextView) register.findViewById(R.id.et_password)).setText("abc12345");
        ((CheckBox) register.findViewById(R.id.cb_user_agree)).setChecked(true);
        Learner.tap(register.findViewById(R.id.tv_vcode));
        Learner.until(() -> !Learner.server.store.where("smsCodes", "phone", "13912345678").isEmpty());
        ((TextView) register.findViewById(R.id.et_vcode)).setText(Learner.server.store.first("smsCodes", "phone", "13912345678").get("code").getAsString());
        Thread.sleep(1100);
        Learner.tap(register.findViewById(R.id.tv_login));
        Learner.until(register::isFinishing);
        assertEquals("", LocalDataUtils.getInstance().getAccount().getOrderDetial().getConfig());

        HomeVideoBean whole = new Gson().fromJson(Learner.server.store.first("homeVideos", "id", "101"), HomeVideoBean.class);
        SureBuyCourseAct buy = Learner.start(SureBuyCourseAct.class, new Intent().putExtra("selItem", whole));
        Learner.tap(buy.findViewById(R.id.rb_alipay));
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        Learner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", Learner.server.store.first("payOrders", "itemsId", "101").get("account").getAsString());
    }
}
