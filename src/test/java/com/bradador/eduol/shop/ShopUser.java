package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltevan.base.net.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in server, and the seeded buyer's way from the launcher: the course chosen and the
 * sign-in through the login screen. Helpers wait for replies and reach list rows.
 */
abstract class ShopUser {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        // A fresh install: nobody signed in yet.
        LocalDataUtils.getInstance().setAccount(null);
    }

    @After
    public void stopServer() {
        server.stop();
        Host.undoLaunch();
    }

    /**
     * The buyer's way from the launcher, as on a fresh install: consent, the first certificate and
     * its first level, then the seeded buyer signs in from the main screen's 我的 tab.
     */
    static HomeMainAct signedIn() throws Exception {
        HomeMainAct main = Host.launch("会计从业资格", "初级会计");
        Host.signIn(main, "13800000001", "shop1234");
        return main;
    }

    /** The 我的 tab's entry tapped (图书商城 or 我的订单): the screen it opens. */
    static <A extends Activity> A open(HomeMainAct main, int entry) throws Exception {
        Host.tapPaced(main.findViewById(entry));
        return next(main);
    }

    /** The signed-in buyer's way from the launcher to the 我的 tab's entry. */
    <A extends Activity> A fromTheLauncher(int entry) throws Exception {
        return open(signedIn(), entry);
    }

    /** The screen the activity started last, set up as the system would. */
    static <A extends Activity> A next(Activity activity) throws Exception {
        return Host.opened(activity);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), then asserts it. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        Host.until(condition::getAsBoolean, 0);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's row at the position, laid out so that it exists. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The strip shows the selected title and the indicator in blue, the others in dark grey (white is its default). */
    static void assertReadable(SlidingTabLayout tabs, int selected) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(i == selected ? 0xFF5F8BFF : 0xFF333333, tabs.getTitleView(i).getCurrentTextColor());
        }
        assertEquals(0xFF5F8BFF, tabs.getIndicatorColor());
    }

    /** The first order row of the user in the server's store that has the order number. */
    com.google.gson.JsonObject order(String orderId) {
        return server.store.first("shopOrders", "orderId", orderId);
    }
}
