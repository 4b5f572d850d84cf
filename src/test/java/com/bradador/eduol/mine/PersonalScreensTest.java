/*
 * Drives the signed-in user's personal screens under Robolectric. Each test launches the main
 * activity, logs in through the Mine tab with the shared phone and password, then taps views by id
 * and takes each newly started activity from Host helpers. Results are checked in three places:
 * what screens, popups and toasts show, the account LocalDataUtils holds, and the rows in the test
 * server's store. Some tests change the ground under the app before acting, such as stopping the
 * server, granting a permission or writing a file into the video cache folder, and every test
 * begins from its own launch.
 */
package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.host.Host;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.PersonalAboutAct;
import com.bradador.eduol.ui.activity.mine.PersonalMessageAct;
import com.bradador.eduol.ui.activity.mine.PersonalSettingAct;
import com.bradador.eduol.ui.activity.mine.StudentProfileAct;
import com.bradador.eduol.ui.activity.mine.StudentProfileDetailsAct;
import com.bradador.eduol.ui.activity.mine.UserDeleteAct;
import com.bradador.eduol.ui.activity.mine.ZoomImageActivity;
import com.bradador.eduol.util.MMKVUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Edit personal info, settings (about page, clear cache, log out, delete the account), feedback with a photo,
 * student archive and payment records, in-app web pages (the settings' 用户协议), forced logout on the push service's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest extends MineTestSupport {

    /**
     * Casts the found view, so the id must name a TextView or a subclass, or the cast throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the root of the activity's decor view rather than its content layout. It
     * returns null until a view with that id is attached in that tree, which is why the feedback
     * test polls it with waitFor before clicking.
     */
    private static View inWindow(Activity activity, int id) {
        return activity.getWindow().getDecorView().getRootView().findViewById(id);
    }

    /** Signed in, 我的 → the profile → the nickname's row, which opens its edit popup. */
    private PersonalMessageAct nicknameEdit() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // The settings icon opens the profile screen, and Host.opened hands back the activity it
        // started.
        tap(main, R.id.tv_user_setting);
        PersonalMessageAct act = Host.opened(main);
        // The nickname row opens a PopupWindow rather than a dialog, so callers fetch it as the
        // application's latest popup window.
        tap(act, R.id.personal_Update_name_re);
        return act;
    }

    @Test
    public void editsTheNickname() throws Exception {
        PersonalMessageAct act = nicknameEdit();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.TextView) popup.findViewById(R.id.error_etxt)).setText("一二三四五六七八九十一二三四五六七八九十");
        // Twenty characters is one over the limit the toast names, so the client check refuses the
        // edit before any request.
        popup.findViewById(R.id.error_post).performClick();
        assertEquals("昵称不能超过19个字", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) popup.findViewById(R.id.error_etxt)).setText("小明同学");
        popup.findViewById(R.id.error_post).performClick();
        // The stored account only takes the new name after the server answers, so the test waits
        // here before checking the label and the server's users row.
        waitFor(() -> "小明同学".equals(LocalDataUtils.getInstance().getAccount().getNickName()));
        assertEquals("小明同学", ((android.widget.TextView) act.findViewById(R.id.personal_msg_update_name)).getText().toString());
        assertEquals("小明同学", server.store.first("users", "account", PHONE).get("nickName").getAsString());
    }

    @Test
    public void aFailedNicknameEditClosesTheSpinnerAndSaysSo() throws Exception {
        PersonalMessageAct act = nicknameEdit();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.TextView) popup.findViewById(R.id.error_etxt)).setText("小明同学");
        // With the server stopped the update request fails, which must both raise the failure
        // toast and dismiss the progress dialog opened for the request.
        server.stop();
        popup.findViewById(R.id.error_post).performClick();
        waitFor(() -> act.getString(R.string.personal_msg_update_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendsFeedbackWithAPhotoAndRefusesAShortText() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // The storage permission is granted before the photo path is reached, so choosing a photo
        // meets no permission request in this run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, R.id.tv_mine_feed_back);
        FeedBackAct act = Host.opened(main);
        // Two characters is below the five the toast asks for, so nothing is submitted and no
        // feedback row appears.
        type(act, R.id.et_feed_back, "卡顿");
        tap(act, R.id.tv_submit);
        assertEquals("请最少填写五个字", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = act.findViewById(R.id.rv_select_photo);
        // Tapping the first cell of the photo grid shows a popup whose select-photo entry starts
        // the picker for a result.
        photos.getChildAt(0).findViewById(R.id.img_photo).performClick();
        waitFor(() -> inWindow(act, R.id.pop_tv_select_photo) != null);
        inWindow(act, R.id.pop_tv_select_photo).performClick();
        // The picker's intent is taken back from the shadow so the result can be matched to the
        // same request the activity started.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        // The file only has to exist at the returned path; its contents are never checked.
        File photo = new File(act.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // PictureSelector.putIntentResult packs the media list into the result intent in the form
        // the feedback screen reads back.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        ViewGroup tags = act.findViewById(R.id.tl_type);
        tags.getChildAt(0).performClick();
        type(act, R.id.et_feed_back, "视频播放时经常卡顿，请优化");
        tap(act, R.id.tv_submit);
        // The screen finishes only after the upload and submit succeed. The stored row then holds
        // the long text, a state of "1" and an icon URL ending in the photo's file name.
        waitFor(act::isFinishing);
        JsonObject feedback = server.store.all("feedbacks").get(0);
        assertEquals("视频播放时经常卡顿，请优化", feedback.get("errorContent").getAsString());
        assertEquals("1", feedback.get("state").getAsString());
        assertTrue(feedback.get("errorIconUrl").getAsString().endsWith("screen.png"));
    }

    private static View firstRow(Activity activity, int list) {
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 1080 by 1920 before getChildAt(0) can return a row.
        RecyclerView rows = activity.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    @Test
    public void showsTheStudentArchiveAndItsReceipt() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        tap(main, R.id.ll_profile);
        StudentProfileAct archive = Host.next(main, StudentProfileAct.class);
        // The archive loads asynchronously, and the name label filling in marks its request as
        // answered.
        waitFor(() -> "王小明".equals(text(archive, R.id.tv_user_name)));
        View school = firstRow(archive, R.id.rv_course_list);
        assertEquals("已缴费", ((android.widget.TextView) school.findViewById(R.id.item_tv_info_status)).getText().toString());
        // The payment-details area of the first row opens the payment records screen, whose first
        // row's receipt link opens the zoom viewer.
        school.findViewById(R.id.item_fl_payment_details).performClick();
        StudentProfileDetailsAct payments = Host.next(archive, StudentProfileDetailsAct.class);
        firstRow(payments, R.id.rv_money_details).findViewById(R.id.item_tv_electronic_receipt).performClick();
        ZoomImageActivity receipt = Host.next(payments, ZoomImageActivity.class);
        ViewPager pages = receipt.findViewById(R.id.zoom_image_viewpager);
        // the receipt's image, as the stand-in server served it (no image shows when its load fails)
        waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void clearsTheCacheLogsOutAndDeletesTheAccount() throws Exception {
        HomeMainAct main = launch();
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // A file of 2 × 1024 × 1024 = 2,097,152 bytes in the chapter video cache folder gives
        // 2097152 / 1024 / 1024 = 2.0 on the settings page, shown as "2.0M".
        File video = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, "第一节.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        tap(main, R.id.img_setting);
        PersonalSettingAct settings = Host.opened(main);
        assertEquals("2.0M", text(settings, R.id.personal_setting_clear));
        tap(settings, R.id.personal_setting_about);
        PersonalAboutAct about = Host.opened(settings);
        // The about page's public-account entry shows a popup, which is reached through the decor
        // view because it is not part of the content layout.
        tap(about, R.id.about_public);
        assertEquals("添加老师微信，获取更多学习资料", ((android.widget.TextView) inWindow(about, R.id.pop_tv_title)).getText().toString());
        // 用户协议 opens the agreement page on its address
        tap(settings, R.id.tv_user);
        AgreementWebViewAct agreement = Host.opened(settings);
        // The WebView shadow records the address handed to loadUrl without fetching the page, so
        // only the address is compared.
        assertEquals("http://www.edu-app.example/apphtml/userxy.html", shadowOf((WebView) agreement.findViewById(R.id.wv1)).getLastLoadedUrl());
        assertEquals("详情页", text(agreement, R.id.ag_topname));
        tap(settings, R.id.rl_clear_cache);
        // Confirming in the clear-cache popup deletes the cached file written above, and the size
        // label has nothing left to count.
        inWindow(settings, R.id.rtv_clear_cache_confirm).performClick();
        assertTrue(!video.exists());

        // Logging out must finish the settings screen and leave LocalDataUtils holding no account.
        logOut(main, settings);
        assertTrue(settings.isFinishing());
        assertEquals(null, LocalDataUtils.getInstance().getAccount());

        // A second login gives the delete flow an account to remove.
        logInFromTheMineTab(main, PHONE, PASSWORD);
        tap(main, R.id.img_setting);
        PersonalSettingAct again = Host.opened(main);
        tap(again, R.id.personl_setting_user_delete);
        UserDeleteAct delete = Host.opened(again);
        // Submitting asks for confirmation in a popup. Confirming finishes both the delete screen
        // and the settings screen, clears the local account and removes the server's users row for
        // the phone.
        tap(delete, R.id.cv_submit);
        inWindow(delete, R.id.common_btn_tv).performClick();
        waitFor(delete::isFinishing);
        assertEquals(null, LocalDataUtils.getInstance().getAccount());
        assertTrue(again.isFinishing());
        assertEquals(null, server.store.first("users", "account", PHONE));
    }

    @Test
    public void loggedInElsewhereClearsTheAccountAndReturnsToTheMainScreen() throws Exception {
        HomeMainAct main = launch();
        // the push registration the consent started stores the device token the login sends
        waitFor(() -> !MMKVUtils.getInstance().getDeviceToken().isEmpty());
        // The login happens only after the device token exists, so the token the login sends is
        // the one the push registration stored.
        logInFromTheMineTab(main, PHONE, PASSWORD);
        // the push service delivers the notice that the account signed in on another device
        UMessage push = new UMessage();
        // The message's custom field carries IS_LOGIN_OUT_EVENT, which the registered handler
        // takes as the forced-logout notice.
        push.custom = AppConstants.IS_LOGIN_OUT_EVENT;
        // Calling the registered handler directly delivers the push in-process, with no push
        // server involved.
        PushAgent.getInstance(main).getMessageHandler().handleMessage(main, push);
        waitFor(() -> LocalDataUtils.getInstance().getAccount() == null);
        assertEquals(null, LocalDataUtils.getInstance().getAccount());
        assertEquals("下线通知", ((android.widget.TextView) inWindow(main, R.id.pop_tv_title)).getText().toString());
        // The notice's right button restarts HomeMainAct with FLAG_ACTIVITY_SINGLE_TOP as its only
        // flag. An instance already on top of the task therefore gets the intent instead of a
        // second copy being stacked.
        inWindow(main, R.id.pop_tv_right).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMainAct.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
