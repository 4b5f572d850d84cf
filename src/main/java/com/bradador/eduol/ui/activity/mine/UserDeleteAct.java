/*
 * Runs account cancellation. The title is set on start, the wording text opens an agreement page,
 * and the submit card shows a confirmation popup whose callback sends the stored user id to
 * AccountPresenter.submitRequest. The presenter reports back through the LoginView methods. On
 * success the stored account is cleared, an "ISlOGIN" event is posted, PersonalSettingAct is
 * finished and this screen closes. On failure only a toast is shown, and the user stays here to
 * try again.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.mvp.view.LoginView;
import com.bradador.eduol.presenter.AccountPresenter;
import com.bradador.eduol.ui.dialog.UserDeletePop;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityStack;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UserDeleteAct extends BaseActivity<AccountPresenter> implements LoginView {
    @BindView(R.id.main_top_back)
    TextView mainTopBack;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_advisory)
    TextView mainTopAdvisory;
    @BindView(R.id.main_top)
    LinearLayout mainTop;
    @BindView(R.id.tv_user_delete_word)
    TextView tvUserDeleteWord;
    @BindView(R.id.cv_submit)
    CardView cvSubmit;


    @Override
    protected int getResViewId() {
        return R.layout.user_delete_activity;
    }

    @Override
    protected AccountPresenter getPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        mainTopTitle.setText("账号注销");
    }

    @OnClick({R.id.main_top_back, R.id.tv_user_delete_word, R.id.cv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back://后退
                finish();
                break;
            case R.id.tv_user_delete_word:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://www.edu-portal.example/apphtml/zxxz.html"));
                break;
            case R.id.cv_submit:
                // The request is sent only from the lambda passed to UserDeletePop, never directly
                // from this tap.
                new XPopup.Builder(mContext).asCustom(new UserDeletePop(mContext, () -> confirmDelete())).show();
                break;
        }
    }

    private void confirmDelete() {

        requestDelete();
    }

    private void requestDelete() {
        Map<String, Object> map = new HashMap<>();
        // Concatenating with an empty string sends the id as text, whatever numeric type getUserId
        // returns.
        map.put("id", "" + LocalDataUtils.getInstance().getUserId());
        mPresenter.submitRequest(RequestBodyBuilder.build(map));
    }

    /**
     * Ignores msg and code, so every failure shows the same fixed message.
     */
    @Override
    public void displayRegisterFailure(String msg, int code) {
        showToast("注销失败，请重试");
    }

    /**
     * data is not read; reaching this callback is itself treated as success. The account is
     * cleared before the event is posted, so anything reading LocalDataUtils afterwards finds no
     * account. The settings screen underneath is then removed from the stack before this one
     * finishes.
     */
    @Override
    public void showLoginData(Object data) {
        ToastUtil.showToast("您已成功注销账户");
        LocalDataUtils.getInstance().setAccount(null);
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        ActivityStack.getInstance().finishActivity(PersonalSettingAct.class);
        finish();
    }

}
