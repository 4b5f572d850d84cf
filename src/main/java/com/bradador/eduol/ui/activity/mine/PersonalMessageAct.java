/*
 * Shows the signed-in account's nickname, QQ number and avatar, and lets the user edit the
 * nickname or QQ through a PersonalInfoUpdatePopup. initData sets the status bar and title, then
 * calls loadUserInfo, which reads the stored account from LocalDataUtils and fills the views. Both
 * edit rows open the same popup class and differ only in the mode argument: 0 from the name row, 1
 * from the QQ row. After a successful update the popup's callback runs loadUserInfo again, so the
 * screen re-reads the stored account rather than using the popup's input.
 */
package com.bradador.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.ui.dialog.PersonalInfoUpdatePopup;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.DisplayImageOptionsUtil;
import com.bradador.eduol.util.img.RoundImageView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class PersonalMessageAct extends BaseActivity {

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personal_msg_update_name)
    TextView personal_msg_update_name;
    @BindView(R.id.personal_msg_update_qq)
    TextView personal_msg_update_qq;
    @BindView(R.id.personal_user_phone)
    RoundImageView personal_user_phone;

    /**
     * The account read by the latest loadUserInfo call; it is replaced on every reload.
     */
    private User user;

    /**
     * 点击事件
     */
    @OnClick({R.id.main_top_back, R.id.personal_Update_name_re, R.id.personal_Update_qq_re})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_Update_name_re:
                // Mode 0 comes from the name row. The popup is anchored below the personal_parent
                // view, and its callback refreshes this screen after a successful save.
                PersonalInfoUpdatePopup personalInfoUpdatePopup = new PersonalInfoUpdatePopup(this, null, 0);
                personalInfoUpdatePopup.setCallback(new PersonalInfoUpdatePopup.UpdateCallback() {
                    @Override
                    public void onUpdateSuccess() {
                        loadUserInfo();
                    }
                });
                personalInfoUpdatePopup.showAsDropDown(findViewById(R.id.personal_parent));
                break;
            case R.id.personal_Update_qq_re:
                // Same flow as the name row but with mode 1, from the QQ row.
                PersonalInfoUpdatePopup popup = new PersonalInfoUpdatePopup(this, null, 1);
                popup.setCallback(new PersonalInfoUpdatePopup.UpdateCallback() {
                    @Override
                    public void onUpdateSuccess() {
                        loadUserInfo();
                    }
                });
                popup.showAsDropDown(findViewById(R.id.personal_parent));
                break;
        }

    }

    @Override
    protected int getResViewId() {
        return R.layout.personal_message_activity;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getColor(int) is used with the resource ID directly, so the status bar is set to the
        // white color resource.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        main_top_title.setText(BaseApplication.getInstance().getString(R.string.personal_user_message));

        loadUserInfo();
    }

    /**
     * If no account is stored, nothing changes: the views keep their previous text and no event is
     * posted.
     */
    private void loadUserInfo() {
        user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            // A null nickname or QQ is shown as the question_msg_no_data string instead of being
            // passed to setText.
            personal_msg_update_name.setText(user.getNickName() != null ?
                    user.getNickName() : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            personal_msg_update_qq.setText(user.getQq() != null ?
                    user.getQq() : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            // The avatar URL is a fixed host prefix plus the account's small image path, displayed
            // with the avatar display options.
            ImageLoader.getInstance().displayImage("http://tk.sample-school.example/" + user.getSmalImageUrl(), personal_user_phone,
                    new DisplayImageOptionsUtil().optionsAvatar());
            // The CHANGE_NICK_NAME event is posted on every successful load, including the first
            // one from initData, so subscribers are notified even when nothing was edited.
            EventBus.getDefault().post(new MessageEvent("CHANGE_NICK_NAME"));
        }
    }
}
