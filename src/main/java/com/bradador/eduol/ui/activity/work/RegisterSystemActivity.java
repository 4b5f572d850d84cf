/*
 * Reuses VipActivity's layout and toolbar to host HomeStudyFragment with type 1, the registration
 * page, and adds a share action to the toolbar's right image.
 */
package com.bradador.eduol.ui.activity.work;

import android.os.Bundle;

import com.bradador.eduol.R;
import com.bradador.eduol.util.location.MyUtils;

public class RegisterSystemActivity extends VipActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The parent sets its title and then calls the initFragment overridden below, so the title
        // set next replaces the parent's.
        super.initData(savedInstanceState);
        customToolBar.setCustomTitle("自考报名系统");
        customToolBar.setShowRightImage(true);
        customToolBar.setOnRightImageClickListener(() -> MyUtils.showSharePop(mContext));
    }

    @Override
    protected void initFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, HomeStudyFragment.newInstance(1))
                .commitAllowingStateLoss();
    }
}
