package com.bradador.eduol.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.mine.AgreementWebViewAct;
import com.bradador.eduol.ui.activity.mine.FeedBackAct;
import com.bradador.eduol.ui.activity.mine.PersonalMessageAct;
import com.bradador.eduol.ui.activity.mine.PersonalSettingAct;
import com.bradador.eduol.ui.activity.mine.UserDeleteAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** J33 edit personal info, J34 settings (clear cache, log out, delete the account), J35 feedback with a photo, J37 in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest extends MineTestSupport {

    private static View inWindow(Activity activity, int id) {
        return activity.getWindow().getDecorView().getRootView().findViewById(id);
    }

    @Test
    public void editsTheNickname() throws Exception {
        Course course = new Course();
        course.setId(1);
        LocalDataUtils.getInstance().setDeftCourse(course);
        logIn(PHONE, PASSWORD);
        PersonalMessageAct act = Robolectric.buildActivity(PersonalMessageAct.class).setup().get();
        tap(act, R.id.personal_Update_name_re);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.TextView) popup.findViewById(R.id.error_etxt)).setText("小明同学");
        popup.findViewById(R.id.error_post).performClick();
        waitFor(() -> "小明同学".equals(LocalDataUtils.getInstance().getAccount().getNickName()));
        assertEquals("小明同学", ((android.widget.TextView) act.findViewById(R.id.personal_msg_update_name)).getText().toString());
        assertEquals("小明同学", server.store.first("users", "account", PHONE).get("nickName").getAsString());
    }

    @Test
    public void sendsFeedbackWithAPhotoAndRefusesAShortText() throws Exception {
        logIn(PHONE, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackAct act = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        type(act, R.id.et_feed_back, "卡顿");
        tap(act, R.id.tv_submit);
        assertEquals("请最少填写五个字", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = act.findViewById(R.id.rv_select_photo);
        photos.getChildAt(0).findViewById(R.id.img_photo).performClick();
        waitFor(() -> inWindow(act, R.id.pop_tv_select_photo) != null);
        inWindow(act, R.id.pop_tv_select_photo).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        File photo = new File(act.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        ViewGroup tags = act.findViewById(R.id.tl_type);
        tags.getChildAt(0).performClick();
        type(act, R.id.et_feed_back, "视频播放时经常卡顿，请优化");
        tap(act, R.id.tv_submit);
        waitFor(act::isFinishing);
        JsonObject feedback = server.store.all("feedbacks").get(0);
        assertEquals("视频播放时经常卡顿，请优化", feedback.get("errorContent").getAsString());
        assertEquals("1", feedback.get("state").getAsString());
        assertTrue(feedback.get("errorIconUrl").getAsString().endsWith("screen.png"));
    }

    @Test
    public void opensAnAgreementPage() {
        AgreementWebViewAct act = Robolectric.buildActivity(AgreementWebViewAct.class,
                new Intent().putExtra("Url", "http://www.company.example/apphtml/agreement.html")).setup().get();
        WebView page = act.findViewById(R.id.wv1);
        assertEquals("http://www.company.example/apphtml/agreement.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("详情页", ((android.widget.TextView) act.findViewById(R.id.ag_topname)).getText().toString());
    }

    @Test
    public void clearsTheCacheLogsOutAndDeletesTheAccount() throws Exception {
        logIn(PHONE, PASSWORD);
        File video = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR, "第一节.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        PersonalSettingAct settings = Robolectric.buildActivity(PersonalSettingAct.class).setup().get();
        assertEquals("2.0M", ((android.widget.TextView) settings.findViewById(R.id.personal_setting_clear)).getText().toString());
        tap(settings, R.id.rl_clear_cache);
        waitFor(() -> inWindow(settings, R.id.rtv_clear_cache_confirm) != null);
        inWindow(settings, R.id.rtv_clear_cache_confirm).performClick();
        assertTrue(!video.exists());

        tap(settings, R.id.personl_setting_exit);
        waitFor(() -> inWindow(settings, R.id.pop_tv_ok) != null);
        inWindow(settings, R.id.pop_tv_ok).performClick();
        waitFor(settings::isFinishing);
        assertEquals(null, LocalDataUtils.getInstance().getAccount());

        logIn(PHONE, PASSWORD);
        PersonalSettingAct again = Robolectric.buildActivity(PersonalSettingAct.class).setup().get();
        tap(again, R.id.personl_setting_user_delete);
        UserDeleteAct delete = Robolectric.buildActivity(UserDeleteAct.class, shadowOf(again).getNextStartedActivity()).setup().get();
        tap(delete, R.id.cv_submit);
        waitFor(() -> inWindow(delete, R.id.common_btn_tv) != null);
        inWindow(delete, R.id.common_btn_tv).performClick();
        waitFor(delete::isFinishing);
        assertEquals(null, LocalDataUtils.getInstance().getAccount());
        assertTrue(again.isFinishing());
        assertEquals(null, server.store.first("users", "account", PHONE));
    }
}
