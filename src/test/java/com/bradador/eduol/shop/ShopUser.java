package com.bradador.eduol.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.network.LoginApi;
import com.bradador.eduol.network.MainApi;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.bradador.eduol.ui.activity.splash.SplashAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The state a shop user has: the stand-in server, the course chosen from its list and the seeded
 * buyer signed in through the real login. Helpers wait for replies and reach list rows.
 */
abstract class ShopUser {

    protected StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
        List<Course> courses = RetrofitManager.getRetrofit().create(MainApi.class).getCourseList(new HashMap<>()).blockingFirst().getV();
        LocalDataUtils.getInstance().setCouseList(courses);
        LocalDataUtils.getInstance().setDeftCourse(courses.get(0));
        Map<String, String> login = new HashMap<>();
        login.put("account", "13800000001");
        login.put("password", "shop1234");
        User user = RetrofitManager.getRetrofit().create(LoginApi.class).getUserDetail(login).blockingFirst().getV();
        LocalDataUtils.getInstance().setAccount(user);
    }

    @After
    public void stopServer() {
        server.stop();
        Host.undoLaunch();
    }

    /**
     * The signed-in user's way from the launcher, as on a fresh install: consent, the first
     * certificate and its first level, the main screen's 我的 tab, then the entry tapped
     * (图书商城 or 我的订单).
     */
    <A extends Activity> A fromTheLauncher(int entry) throws Exception {
        HomeMainAct main = Host.launch("会计从业资格", "初级会计");
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** The screen the activity started last, set up as the system would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
