/*
 * Walks a signed-in buyer from the launcher through the book shop to the pay-confirm screen, then
 * checks the orders the stub server stores and the result screen the WeChat entry activity opens.
 * payScreen goes through the shop list, the first book's detail and its buy button. orders reads
 * back this buyer's unpaid orders for that book. wechatAnswer and resultOf build a WeChat payment
 * reply, feed it to WXPayEntryActivity and return the activity it starts. ShopUser starts a new
 * server before each test and stops it after, so each test counts only the orders it makes.
 */
package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.ui.activity.shop.AllShopSearchActivity;
import com.bradador.eduol.ui.activity.shop.PayResultFailureAct;
import com.bradador.eduol.ui.activity.shop.PayResultSuccessAct;
import com.bradador.eduol.ui.activity.shop.ShopBooksDetailActivity;
import com.bradador.eduol.ui.activity.shop.ShopPayConfirmActivity;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A book's order made on the server and paid; the payment apps answer unpaid; the answer shows a book. */
@RunWith(RobolectricTestRunner.class)
public class ShopPayConfirmActivityTest extends ShopUser {

    /** 我的 → 图书商城, the first book, then "buy" opens the pay screen with the book. */
    private ShopPayConfirmActivity payScreen() throws Exception {
        // Signs the seeded buyer in on a fresh launch and opens the 图书商城 entry of the 我的 tab.
        AllShopSearchActivity shop = fromTheLauncher(R.id.ll_shop);
        RecyclerView books = shop.findViewById(R.id.shop_result_rv);
        // The list fills from the server's reply on the main looper, so no row exists until the
        // adapter has at least one item.
        waitFor(() -> books.getAdapter().getItemCount() > 0);
        // row measures and lays the list out first; without that the view holder for position 0
        // would not exist yet.
        row(books, 0).performClick();
        ShopBooksDetailActivity detail = next(shop);
        // The buy tap waits until the detail shows its price of 58, the figure the later price
        // checks start from.
        waitFor(() -> "58".equals(((TextView) detail.findViewById(R.id.shop_detail_price)).getText().toString()));
        detail.findViewById(R.id.shop_detail_buy).performClick();
        return next(detail);
    }

    private List<JsonObject> orders() {
        // The null check runs before getAsInt so that order rows with no productId are skipped
        // rather than throwing.
        return server.store.where("shopOrders", row -> row.get("userId").getAsInt() == 7001 && row.get("productId") != null
                && row.get("productId").getAsInt() == 301 && row.get("state").getAsInt() == 0);
    }

    /** What the WeChat app sends back to the app's WXPayEntryActivity with its answer. */
    private static Intent wechatAnswer(int errCode) {
        // PayResp writes its errCode into the bundle through toBundle, and the entry activity
        // reads the payment outcome back from those extras.
        Bundle bundle = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The extras copy what the WeChat app adds to its reply, alongside the response bundle,
        // for the entry activity to read.
        return new Intent().putExtras(bundle).putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    private static Intent resultOf(int errCode) {
        // setup() runs the entry activity's creation with the reply intent, and that is where it
        // starts the result screen. getNextStartedActivity removes the intent it returns, so each
        // call sees only the screen its own reply started.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(errCode)).setup().get();
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void wechatPayMakesTheOrderAndShowsWhatWechatAnswered() throws Exception {
        ShopPayConfirmActivity pay = payScreen();
        // A first tap with the address box empty only shows the warning toast and makes no order.
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        assertEquals("请填写收货信息，否则不予寄出", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.pay_confirm_message_input)).setText("张三 13800000001 北京市海淀区学院路1号");
        ((CheckBox) pay.findViewById(R.id.pay_confirm_detail_check)).setChecked(true);
        // With the detail box checked the pay screen asks 53 for the 58 book, and the order stores
        // price 53 and xkwMoney 5 (58 − 5). The Alipay test leaves the box unchecked and stores
        // 58.
        assertEquals("53", ((TextView) pay.findViewById(R.id.pay_confirm_last_price)).getText().toString());
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        // Both the order row and the stored PAY_ORDER_TIME must be there before replying. The time
        // still reads "default" until the pay request has finished.
        waitFor(() -> orders().size() == 1 && !"default".equals(LocalDataUtils.getInstance().getValueForApplication("PAY_ORDER_TIME")));
        assertEquals(53, orders().get(0).get("price").getAsInt());
        assertEquals(5, orders().get(0).get("xkwMoney").getAsInt());

        // A non-zero errCode, here -2, leads to the failure screen rather than the success screen.
        Intent failed = resultOf(-2);
        assertEquals(PayResultFailureAct.class.getName(), failed.getComponent().getClassName());
        PayResultFailureAct result = Robolectric.buildActivity(PayResultFailureAct.class, failed).setup().get();
        assertEquals("初级会计实务（教材）", ((TextView) result.findViewById(R.id.pay_result_course_name)).getText().toString());
        assertEquals("微信支付", ((TextView) result.findViewById(R.id.pay_result_pay_type)).getText().toString());
        assertEquals(LocalDataUtils.getInstance().getValueForApplication("PAY_ORDER_TIME"),
                ((TextView) result.findViewById(R.id.pay_result_order_time)).getText().toString());
        assertBook(result, true);
        // The call button at the top of the result screen opens a web view.
        result.findViewById(R.id.pay_result_top_call).performClick();
        assertEquals(BaseWebViewActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Paying again from the same screen sends another request, so the server now holds a
        // second unpaid order for the book.
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        waitFor(() -> orders().size() == 2);
        // errCode 0 leads to the success screen, which still describes the book just paid for.
        Intent paid = resultOf(0);
        assertEquals(PayResultSuccessAct.class.getName(), paid.getComponent().getClassName());
        assertBook(Robolectric.buildActivity(PayResultSuccessAct.class, paid).setup().get(), true);
        // An answer that no book pay preceded (a course's) shows a course.
        assertBook(Robolectric.buildActivity(PayResultSuccessAct.class, resultOf(0)).setup().get(), false);
    }

    /** The result screen names a book (商品名称, no 去学习) or a course (课程名称, 去学习). */
    private static void assertBook(Activity result, boolean book) {
        // assertBook tells the two result kinds apart by the hint label and by whether the 去学习
        // button is visible.
        assertEquals(book ? "商品名称" : "课程名称", ((TextView) result.findViewById(R.id.pay_result_course_hint)).getText().toString());
        assertEquals(book ? View.GONE : View.VISIBLE, result.findViewById(R.id.pay_result_goto_study).getVisibility());
    }

    @Test
    public void alipayMakesTheOrderAndAnswersUnpaid() throws Exception {
        ShopPayConfirmActivity pay = payScreen();
        ((EditText) pay.findViewById(R.id.pay_confirm_message_input)).setText("张三 13800000001 北京市海淀区学院路1号");
        pay.findViewById(R.id.pay_confirm_pay_ali).performClick();
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        waitFor(() -> pay.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("支付宝支付", orders().get(0).get("payType").getAsString());
        assertEquals(58, orders().get(0).get("price").getAsInt());
    }

    @Test
    public void aFailedPayRequestSaysSoAndMakesNoOrder() throws Exception {
        ShopPayConfirmActivity pay = payScreen();
        ((EditText) pay.findViewById(R.id.pay_confirm_message_input)).setText("张三 13800000001 北京市海淀区学院路1号");
        pay.findViewById(R.id.pay_confirm_pay_ali).performClick();
        server.stop();
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        waitFor(() -> pay.getString(R.string.main_order_detail_failss).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders().isEmpty());
    }
}
