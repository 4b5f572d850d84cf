/*
 * Checks the VIP page and the registration page. The VIP page loads its web page with the
 * signed-in account in the address. The registration page's right toolbar button opens a share
 * popup, and its share option answers with a toast when the messaging app it needs is missing.
 */
package com.bradador.eduol.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.RegisterSystemActivity;
import com.bradador.eduol.ui.activity.work.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP page and the registration-system page with its share popup. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void open() throws Exception {
        Work.open();
    }

    @After
    public void close() {
        Work.close();
    }

    @Test
    public void vipPageOpensForTheAccountAndTheRegistrationPageShares() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Waits until the web view is on the screen before reading its address.
        Work.until(() -> Work.find(vip, R.id.wv_vip) != null);
        assertEquals("自考VIP免费领", Work.text(vip, R.id.tv_custom_tool_bar_title));
        WebView page = (WebView) Work.find(vip, R.id.wv_vip);
        // The loaded address ends with the account that Work.open signed in, so the page is opened
        // for that account.
        assertEquals("https://exam.example//app/exercise/assist.html?account=13900008001", shadowOf(page).getLastLoadedUrl());

        RegisterSystemActivity register = Robolectric.buildActivity(RegisterSystemActivity.class).setup().get();
        assertEquals("自考报名系统", Work.text(register, R.id.tv_custom_tool_bar_title));
        // The share popup is shown over the screen; Work.tap and Work.find take the newest view
        // with an id, which is the popup's own.
        Work.tap(register, R.id.iv_custom_tool_bar_right);
        assertNotNull(Work.find(register, R.id.tv_custom_share_wechat));
        Work.tap(register, R.id.tv_custom_share_wechat);
        // With no messaging app installed under the test, the share option answers with a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
