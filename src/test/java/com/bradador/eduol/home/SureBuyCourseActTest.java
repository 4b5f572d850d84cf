package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.bradador.eduol.ui.activity.home.SureBuyCourseAct;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9: buying a package makes the order on the server; WeChat Pay and Alipay answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SureBuyCourseActTest {

    @After
    public void close() {
        Learner.close();
    }

    /** The package of the row on the level's packages, then 立即购买. */
    private static SureBuyCourseAct buy(HomeMainAct main, int row) throws Exception {
        HomeCourseDetailsAct details = Learner.details(main, row);
        Learner.tapPaced(details.findViewById(R.id.coursedails_buy));
        return Learner.opened(details);
    }

    @Test
    public void alipayOrderIsMadeAndAnswersUnpaid() throws Exception {
        SureBuyCourseAct buy = buy(Learner.open(true), 1);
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
        SureBuyCourseAct buy = buy(Learner.open(true), 1);
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Learner.server.store.all("payOrders").size());
    }

    @Test
    public void aNewlyRegisteredAccountBuysToo() throws Exception {
        HomeMainAct main = Learner.open(false);
        assertEquals("", Learner.register(main, Learner.server, "13912345678", "abc12345").getOrderDetial().getConfig());

        SureBuyCourseAct buy = buy(main, 0);
        Learner.tap(buy.findViewById(R.id.rb_alipay));
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        Learner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", Learner.server.store.first("payOrders", "itemsId", "101").get("account").getAsString());
    }
}
