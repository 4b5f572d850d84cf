/*
 * Shows a custom toolbar above a frame that holds a single fragment, a VipFragment by default.
 * initData sets the title and a white status bar and then calls initFragment, which subclasses
 * override to put a different fragment into R.id.fl.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.ui.activity.work.ui.VipFragment;
import com.bradador.eduol.ui.activity.work.widget.CustomToolBar;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

public class VipActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ctb)
    CustomToolBar customToolBar;

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter is used here.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        customToolBar.setCustomTitle("自考VIP免费领");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // initFragment is called last, after the toolbar and status bar are set, so a subclass
        // override runs inside this call.
        initFragment();
    }

    protected void initFragment() {
        VipFragment fragment = new VipFragment();
        // replace swaps out whatever fragment R.id.fl holds. commitAllowingStateLoss commits even
        // after state is saved, but that transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, fragment).commitAllowingStateLoss();
    }


}
