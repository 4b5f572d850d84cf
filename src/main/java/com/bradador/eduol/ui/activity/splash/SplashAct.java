package com.bradador.eduol.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.activity.home.HomeSelectCouseAct;
import com.bradador.eduol.ui.dialog.PrivateDialog;
import com.bradador.eduol.util.SdkUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.dalsarex.eduol.activity.home.ZKHomeMainAct;
import com.dalsarex.eduol.activity.home.ZKSelectNewCouseAct;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

/**
 * The launcher. On the first start it asks for consent to the privacy policy (PrivateDialog):
 * agreeing stores it and starts the SDKs, declining closes the app. Then it opens the course
 * choice when no course is stored, the ZK home (or its first-time course choice) for the ZK
 * course, else the main screen.
 */
public class SplashAct extends BaseActivity {

    @Override
    protected int getResViewId() {
        return R.layout.splash_act;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (LocalDataUtils.getInstance().getIsShowPrivate() != null) {
            openFirstScreen();
            return;
        }
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PrivateDialog(this, this, new PrivateDialog.PrivateDialogListener() {
                    @Override
                    public void onClick() {
                        LocalDataUtils.getInstance().setIsShowPrivate("1");
                        SdkUtils.initSdk();
                        openFirstScreen();
                    }

                    @Override
                    public void onCancle() {
                        finish();
                    }
                }))
                .show();
    }

    private void openFirstScreen() {
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        Class<?> next;
        if (course == null) {
            next = HomeSelectCouseAct.class;
        } else if (getString(R.string.zkw_id).equals(String.valueOf(course.getId()))) {
            next = LocalDataUtils.getInstance().getIsOnly() != null ? ZKHomeMainAct.class : ZKSelectNewCouseAct.class;
        } else {
            next = HomeMainAct.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
