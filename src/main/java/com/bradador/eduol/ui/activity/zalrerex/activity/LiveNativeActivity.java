/*
 * Needs a non-empty "token" extra and a VideoTeach "videoTeach" extra; without both it shows a
 * toast and closes. Otherwise it fills the title, teacher and state texts, and its back view
 * closes the screen with RESULT_OK.
 */
package com.bradador.eduol.ui.activity.zalrerex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.video.VideoTeach;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;

/**
 * 原生直播间：凭直播间 token 进入 "videoTeach" 对应的直播。
 * The live-video service behind the room is not available here; joining is a plain stand-in that
 * only shows the room's state.
 */
public class LiveNativeActivity extends BaseActivity {

    @Override
    protected int getResViewId() {
        return R.layout.live_native_activity;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String token = getIntent().getStringExtra("token");
        VideoTeach videoTeach = (VideoTeach) getIntent().getSerializableExtra("videoTeach");
        // The return stops the views from being filled for a screen that is already finishing.
        if (TextUtils.isEmpty(token) || videoTeach == null) {
            ToastUtil.show("进入直播间失败");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.live_native_title)).setText(videoTeach.getTitle());
        ((TextView) findViewById(R.id.live_native_teacher)).setText("主讲人：" + videoTeach.getTeacherName());
        ((TextView) findViewById(R.id.live_native_state)).setText("已进入直播间");
        findViewById(R.id.live_native_back).setOnClickListener(v -> {
            // Only this view sets RESULT_OK; leaving with the system back key keeps Android's
            // default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        });
    }
}
