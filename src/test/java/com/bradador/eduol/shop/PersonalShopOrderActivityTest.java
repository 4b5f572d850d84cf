/*
 * Covers the shop user's orders from the launcher's order entry: tracking, confirming receipt,
 * cancelling, deleting and reviewing. openOrders fills the orders and list fields, and every test
 * except the last calls it first. The position helpers then index that list, so each step depends
 * on the row order the fixture gives: unpaid, shipped, received, then a course. Cancel and delete
 * are confirmed through the latest dialog's right button. Outcomes are checked both on the row
 * labels and in the server store's orders and comments.
 */
package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.shop.CourseEvaluateActivity;
import com.bradador.eduol.ui.activity.shop.PersonalShopOrderActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My orders by state (readable tab titles), logistics, confirming receipt, cancelling, deleting and reviewing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalShopOrderActivityTest extends ShopUser {

    /**
     * Set by openOrders. The helpers below use it and list, so openOrders must run before them.
     */
    private PersonalShopOrderActivity orders;
    private RecyclerView list;

    /** 我的 → 我的订单, on the "all" tab; the rows are newest first: unpaid, shipped, received, a course. */
    private void openOrders() throws Exception {
        orders = fromTheLauncher(R.id.ll_order);
        list = orders.findViewById(R.id.shop_order_rv);
        // The wait checks that the adapter exists before counting rows, since it can still be null
        // when the screen first shows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    private String state(int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_order_type)).getText().toString();
    }

    /**
     * Taps a button inside the row at a position, using the current order of the "all" list.
     */
    private void tap(int position, int button) {
        row(list, position).findViewById(button).performClick();
    }

    /**
     * The right-hand button is the confirming one in the dialogs that cancel and delete raise.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right_btn).performClick();
    }

    @Test
    public void tracksConfirmsCancelsDeletesAndReviews() throws Exception {
        openOrders();
        SlidingTabLayout tabs = orders.findViewById(R.id.tl_testbank);
        // The unpaid tab's title only gains its count "(1)" once the orders have loaded.
        waitFor(() -> "待付款(1)".equals(tabs.getTitleView(1).getText().toString()));
        assertReadable(tabs, 0);
        assertEquals("待付款", state(0));
        assertEquals("待收货", state(1));

        // The shipped order's logistics button opens a dialog that fills asynchronously with the
        // carrier's name and two tracking entries.
        tap(1, R.id.tv_order_check_address);
        Dialog express = ShadowDialog.getLatestDialog();
        waitFor(() -> "顺丰速运".equals(((TextView) express.findViewById(R.id.shop_express_name)).getText().toString()));
        assertEquals(2, ((RecyclerView) express.findViewById(R.id.shop_express_rv)).getAdapter().getItemCount());
        express.dismiss();

        tap(1, R.id.tv_order_confirm);
        // Confirming receipt sets that order's state to 4 in the store and relabels its row as
        // awaiting review.
        waitFor(() -> order("SO20240301001").get("state").getAsInt() == 4);
        waitFor(() -> "待评价".equals(state(1)));

        // Cancelling the unpaid order closes it, and deleting the closed order removes it from
        // both the list and the store. Three rows are left, and the order confirmed above moves up
        // to position 0 for the review.
        tap(0, R.id.tv_order_qxdd);
        confirmDialog();
        waitFor(() -> "已关闭".equals(state(0)));
        tap(0, R.id.tv_order_scdd);
        confirmDialog();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNull(order("SO20240320004"));

        tap(0, R.id.tv_order_connect_comment);
        CourseEvaluateActivity evaluate = next(orders);
        assertEquals(302, evaluate.getIntent().getIntExtra("productId", 0));
        // The fourth star gives the score of 4 that the stored comment must carry.
        click(evaluate.findViewById(R.id.iv_course_evaluate_four));
        ((EditText) evaluate.findViewById(R.id.et_course_evaluate)).setText("内容很全，快递也快");
        click(evaluate.findViewById(R.id.rtv_course_evaluate_commit));
        waitFor(evaluate::isFinishing);
        // After a successful review the screen finishes with result code 2. The store holds a
        // comment for that order, and the order's commentState becomes 1.
        assertEquals(2, shadowOf(evaluate).getResultCode());
        assertEquals(4, server.store.where("shopComments", "orderId", "SO20240301001").get(0).get("score").getAsInt());
        assertEquals(1, order("SO20240301001").get("commentState").getAsInt());
    }

    @Test
    public void theTabsListOrdersByStateAndAfterSalesDials() throws Exception {
        openOrders();
        // Index 1 holds the unpaid tab, index 2 the tab awaiting review and index 3 the tab with
        // the after-sales button.
        List<Fragment> tabs = orders.getSupportFragmentManager().getFragments();
        RecyclerView unpaid = tabs.get(1).getView().findViewById(R.id.shop_order_rv);
        RecyclerView toReview = tabs.get(2).getView().findViewById(R.id.shop_order_rv);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 1 && toReview.getAdapter().getItemCount() == 1);
        assertEquals("待付款", ((TextView) row(unpaid, 0).findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("待评价", ((TextView) row(toReview, 0).findViewById(R.id.tv_order_type)).getText().toString());

        tabs.get(3).getView().findViewById(R.id.shop_after_sale_service).performClick();
        // The after-sales button starts an intent whose data is a tel: URI for the number shown.
        assertEquals("tel:01234567890", shadowOf(orders).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aReviewNeedsFiveCharactersNotOnlyDigits() throws Exception {
        openOrders();
        // Position 2 is the received order, which offers the review button.
        tap(2, R.id.tv_order_connect_comment);
        CourseEvaluateActivity evaluate = next(orders);
        EditText text = evaluate.findViewById(R.id.et_course_evaluate);
        View commit = evaluate.findViewById(R.id.rtv_course_evaluate_commit);
        // The checks run in order: empty text, then fewer than five characters, then digits only.
        // Each refusal comes with a toast and no request, so the store ends with no comment for
        // that order.
        click(commit);
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        text.setText("好书");
        click(commit);
        assertEquals("不少于5个字！", ShadowToast.getTextOfLatestToast());
        text.setText("123456");
        click(commit);
        assertEquals("不能输入纯数字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("shopComments", "orderId", "SO20240215002").isEmpty());
    }

    @Test
    public void failedRequestShowsTheRetryView() throws Exception {
        HomeMainAct main = signedIn();
        // Stopping the server before the order screen opens makes its first load fail, so the
        // error layout must show.
        server.stop();
        PersonalShopOrderActivity orders = open(main, R.id.ll_order);
        waitFor(() -> orders.findViewById(R.id.custom_loading_error_layout).getVisibility() == View.VISIBLE);
    }
}
