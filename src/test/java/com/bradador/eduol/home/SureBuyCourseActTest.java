/*
 * Reaches the buy screen through Learner.details and the details screen's buy button, then checks
 * the order the server stores. With the coins ticked and the rb_alipay choice, the order carries
 * the reduced price and the deducted coins. That order stays in state 0 after the payment reports
 * failure. The payment choice selected by default needs another app installed and makes no order.
 * A newly registered account buys the same way.
 */
package com.bradador.eduol.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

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

/** Buying a package, 学考币 deducted when ticked, makes the order on the server; WeChat Pay and Alipay answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SureBuyCourseActTest {

    @After
    public void close() {
        Learner.close();
    }

    /** The package of the row on the level's packages, then 立即购买. */
    private static SureBuyCourseAct buy(HomeMainAct main, int row) throws Exception {
        // The row is a position in the level's package list, and Learner.details waits until that
        // list holds two packages before clicking the row.
        HomeCourseDetailsAct details = Learner.details(main, row);
        Learner.tapPaced(details.findViewById(R.id.coursedails_buy));
        return Learner.opened(details);
    }

    @Test
    public void alipayOrderCarriesTheCoinDeductionAndAnswersUnpaid() throws Exception {
        SureBuyCourseAct buy = buy(Learner.open(true), 1);
        View screen = buy.getWindow().getDecorView();
        assertEquals("初级会计冲刺班", Learner.text(screen, R.id.tv_course_name));
        // the account's 30 学考币 may pay 5% of the package's 380
        assertEquals("您有30学考币,可以抵用¥-19", Learner.text(screen, R.id.tv_user_xkb_money));
        Learner.tap(buy.findViewById(R.id.cb_user_xkb));
        // Ticking the coins takes 19 off 380, leaving 361.
        assertEquals("361", Learner.text(screen, R.id.tv_course_price));
        Learner.tap(buy.findViewById(R.id.rb_alipay));
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        Learner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The order is found by itemsId 102, the package of row 1. Its 361 price and 19 coins add
        // up to the full 380.
        JsonObject order = Learner.server.store.first("payOrders", "itemsId", "102");
        assertEquals("alipay", order.get("channel").getAsString());
        // State 0 is what the order keeps after the payment has answered with the failure toast.
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(361, order.get("price").getAsInt());
        assertEquals(19, order.get("xkwMoney").getAsInt());
    }

    @Test
    public void wechatPayNeedsTheWechatApp() throws Exception {
        SureBuyCourseAct buy = buy(Learner.open(true), 1);
        // Without tapping rb_alipay, the default payment choice is used. It only shows the install
        // toast, so payOrders stays empty.
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Learner.server.store.all("payOrders").size());
    }

    @Test
    public void aNewlyRegisteredAccountBuysToo() throws Exception {
        HomeMainAct main = Learner.open(false);
        assertEquals("", Learner.register(main, Learner.server, "13912345678", "abc12345").getOrderDetial().getConfig());

        // Row 0 is the other package, item 101, and its order must name the newly registered
        // account.
        SureBuyCourseAct buy = buy(main, 0);
        Learner.tap(buy.findViewById(R.id.rb_alipay));
        Learner.tap(buy.findViewById(R.id.tv_sure_buy));
        Learner.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13912345678", Learner.server.store.first("payOrders", "itemsId", "101").get("account").getAsString());
    }
}
