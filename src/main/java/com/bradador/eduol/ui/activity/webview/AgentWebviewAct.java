/*
 * Opens a live class or its replay as a web page inside this activity. The VideoTeach from the
 * launching intent supplies the title, room, user and record ids. The stored account supplies the
 * viewer name shown to others. initData picks a viewer URL from the video's state and live type
 * and hands it to a WebFragment that replaces the content of the frame container. If no case
 * matches, nothing is loaded and the container stays empty.
 */
package com.bradador.eduol.ui.activity.webview;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.video.VideoTeach;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

/**
 * 以网页形式播放直播或回放
 */
public class AgentWebviewAct extends BaseActivity {

    @BindView(R.id.container_framelayout)
    FrameLayout container_framelayout;
    private WebFragment webFragment;
    private FragmentManager fragmentManager;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView tv_custom_tool_bar_title;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    private VideoTeach video;
    /**
     * Fallback display name, kept when no account is stored locally.
     */
    private String userName = "普通用戶";

    @Override
    protected int getResViewId() {
        return R.layout.activity_agentweb;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
        // The "videoTeach" extra is required: its title is read on the next line with no null
        // check.
        video = (VideoTeach) getIntent().getSerializableExtra("videoTeach");

        tv_custom_tool_bar_title.setText(video.getTitle());
        fragmentManager = this.getSupportFragmentManager();
        if (LocalDataUtils.getInstance().getAccount() != null) {
            // Name priority: the nickname, else the account masked when it is a phone number, else
            // the raw account.
            if (!StringUtils.isEmpty(LocalDataUtils.getInstance().getAccount().getNickName())) {
                userName = LocalDataUtils.getInstance().getAccount().getNickName();
            } else {
                String acc = LocalDataUtils.getInstance().getAccount().getAccount();
                // Example: "13812345678" gives "138" + "****" + "5678", which is "138****5678".
                if (StringUtils.isMobile(acc)) {
                    // 手机号中间四位打码
                    userName = acc.substring(0, 3) + "****" + acc.substring(7);
                }else{
                    userName =acc;
                }
            }
        }
        // Only state 2 (live) and state 4 (replay) with live type "2" load a page; any other
        // combination leaves the container empty.
        switch (video.getState()) {
            case 2: //2直播
                if (video.getLiveType().equals("2")) {
                    // The name is URL-encoded so spaces and Chinese characters survive as a query
                    // parameter; autoLogin=true is sent in both URLs.
                    String liveUrl = String.format("https://view.csslcloud.net/api/view/index?roomid=%s&userid=%s&viewername=%s&autoLogin=true", video.getRoomId(), video.getUserId(), Uri.encode(userName));
                    loadWebFragment(liveUrl);
                }
                break;
            case 4: //4回放
                if (video.getLiveType().equals("2")) {
                    String backUrl = String.format("https://view.csslcloud.net/api/view/callback?recordid=%s&roomid=%s&userid=%s&autoLogin=true&viewername=%s",video.getRecordId(),video.getRoomId(), video.getUserId(), Uri.encode(userName));
                    loadWebFragment(backUrl);
                }
                break;
        }

    }

    @Override
    protected BasePresenter2 getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    private void loadWebFragment(String url) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        this.webFragment = WebFragment.newInstance(bundle);
        // replace removes any fragment already in the container, so a second call shows only the
        // newest page.
        transaction.replace(R.id.container_framelayout, this.webFragment, WebFragment.class.getName());
        bundle.putString("url_key", url);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // was saved; the price is that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_custom_tool_bar_back})
    void Clicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_custom_tool_bar_back) {
            finish();
        }
    }
}
