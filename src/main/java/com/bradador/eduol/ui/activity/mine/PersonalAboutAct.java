/*
 * Shows the about screen: a fixed title and the app's version name read from the package manager.
 * Taps close the screen or open the contact dialog. The screen does no network work and has no
 * presenter.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.ui.activity.HomeMainAct;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;

public class PersonalAboutAct extends BaseActivity {


    /**
     * The saved default course, or the home screen's selected course when none is saved.
     */
    private Course course;

    @BindView(R.id.tv_title)
    TextView topname;
    @BindView(R.id.copyright_number)
    TextView copyrightnumber;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        course = LocalDataUtils.getInstance().getDeftCourse();
        if (course == null) {
            course = HomeMainAct.selectedCourse;
        }

        topname.setText(getString(R.string.personal_about));
        //获取版本名
        try {
            // Asks the package manager for this app's own package with no extra flags. If it
            // throws NameNotFoundException, the version text keeps its layout value.
            PackageInfo pi = getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0);
            copyrightnumber.setText(getString(R.string.about_version_number) + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.about_us_activity;
    }

    /**
     * Returns null because the screen has no presenter.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @OnClick({R.id.img_finish, R.id.about_public})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.about_public:
                // Type 2 of the dialog, with the extra message string as its text.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(this, 2, getString(R.string.main_get_get_xkb_more)))
                        .show();
                break;
            case R.id.about_official:
                // Hands the fixed site address to whichever app handles ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.study-portal.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
