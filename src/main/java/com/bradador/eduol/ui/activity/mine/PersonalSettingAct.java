/*
 * Runs the user's settings screen. initData sets the title, the two toggle icons from the stored
 * WIFI and RECOMMEND flags, the version text, an upgrade badge and the cache size, and it hides
 * the logout row when no account is stored. Every click arrives in onViewClicked, which opens
 * pages, flips a stored flag, asks the upgrade library to check, or shows a confirmation popup.
 * Sizing and clearing share the dbManager, cacheDir and videoDir fields, which only
 * refreshCacheSize sets, so it must run before a clear is confirmed.
 */
package com.bradador.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.AppConstants;
import com.bradador.eduol.db.database.DBManager;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.ui.dialog.ClearCachePop;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.ui.dialog.WechatDialog;
import com.bradador.eduol.util.base.HaoOuBaUtils;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.data.SharedPreferencesUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置页面
 */
public class PersonalSettingAct extends BaseActivity {


    @Override
    protected int getResViewId() {
        return R.layout.personal_setting_activity;
    }

    @BindView(R.id.personal_user_download_right)
    ImageView personal_user_download_right;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.ll_user_exit)
    LinearLayout ll_user_exit;
    @BindView(R.id.personl_setting_exit)
    TextView personl_setting_exit;
    @BindView(R.id.version_num)
    TextView version_num;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_private)
    TextView tv_private;
    @BindView(R.id.personal_setting_clear)
    TextView personal_setting_clear;
    @BindView(R.id.img_update_notice)
    ImageView imgUpdateNotice;
    @BindView(R.id.personal_user_recommend)
    ImageView personal_user_recommend;
    /**
     * No presenter is supplied; all of this screen's work happens in the activity itself.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * This is opened in refreshCacheSize and used by clearAllCache; it stays null until
     * refreshCacheSize runs.
     */
    private DBManager dbManager;
    /**
     * The course material cache, which is sized in full and emptied of every file.
     */
    private File cacheDir = null;
    /**
     * The chapter video cache chosen in refreshCacheSize; only its .mp4 files are counted or
     * deleted.
     */
    private File videoDir = null;
    /**
     * Sums file lengths recursively, and an empty or unlistable directory adds 0. For example, a
     * folder holding a 3-byte .txt and a 5-byte .mp4 gives 5 with onlyVideo and 8 without.
     */
    private long calcDirSize(File dir, boolean onlyVideo) throws Exception {
        File[] files = dir.listFiles();
        long result = 0;
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    result += calcDirSize(files[i], onlyVideo);
                } else {
                    result += getFileSize(files[i], onlyVideo);
                }
            }
        }
        return result;
    }

    /**
     * The badge is shown only when the upgrade library returns info whose versionCode is above
     * 114; with no info it stays hidden.
     */
    private boolean hasUpgrade() {
        UpgradeInfo info = Beta.getAppUpgradeInfo();
        return info != null && info.versionCode > 114;
    }

    /**
     * This is handed to ClearCachePop as its confirm action, so clearing happens only after the
     * user agrees.
     */
    private void onClearCacheConfirmed() {
        clearAllCache();
    }

    /**
     * Clears the stored Emaccount value and the account, then posts an ISlOGIN event for EventBus
     * subscribers before this screen closes.
     */
    private void logout() {
        LocalDataUtils.getInstance().Clearn("Emaccount");
        LocalDataUtils.getInstance().setAccount(null);
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        finish();
    }

    /**
     * When dir is missing or is not a directory, nothing happens: no deletion, no toast and no
     * label reset.
     */
    private void clearDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            deleteFilesIn(dir);
            showToast("已清空");
            personal_setting_clear.setText("0M");
        }
    }

    /**
     * Deletes files at every depth but leaves the directories themselves in place.
     */
    private void deleteFilesIn(File dir) {
        for (File item : dir.listFiles()) {
            if (item.isFile()) {
                item.delete();
            } else if (item.isDirectory()) {
                deleteFilesIn(item);
            }
        }
    }

    /**
     * Video files are deleted only after dbManager.deleteAllCacheOver() returns true. The course
     * material directory is cleared regardless, and only that branch shows the toast and resets
     * the label to 0M.
     */
    private void clearAllCache() {
        if (dbManager.deleteAllCacheOver() && videoDir != null) {
            deleteVideoFiles(videoDir);
        }
        if (cacheDir != null) {
            clearDirectory(cacheDir);
        }
    }

    /**
     * Unlike deleteFilesIn, this removes only files whose names end in .mp4; all other files and
     * all directories stay.
     */
    private void deleteVideoFiles(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File item : dir.listFiles()) {
            if (item.isFile() && item.getName() != null && item.getName().endsWith(".mp4")) {
                item.delete();
            } else if (item.isDirectory()) {
                deleteVideoFiles(item);
            }
        }
    }

    private void refreshCacheSize() {
        // The database manager is opened here, and clearAllCache later depends on it.
        dbManager = new DBManager(this);
        dbManager.Open();
        cacheDir = new File(AppConstants.COURSE_VIDEO_PPT_DIR);
        File primaryVideoDir = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR);
        videoDir = primaryVideoDir;
        // Falls back to the hidden chapter directory when the primary one does not exist; the
        // fallback's existence is checked only at sizing time.
        if (!primaryVideoDir.exists()) {
            videoDir = new File(AppConstants.HIDDEN_CHAPTER_VIDEO_CACHE_DIR);
        }

        // Bytes per megabyte, 1024 * 1024.
        float unit = 1048576;
        float sumSize = 0;
        // sumSize is assigned only after both folders are measured, so any failure during sizing
        // leaves it at 0 and the label reads 0M.
        try {
            float pptFolderSize = 0;
            if (cacheDir.exists()) {
                pptFolderSize = HaoOuBaUtils.divide(calcDirSize(cacheDir, false), (int) unit, 1);
            }
            float videoFolderSize = 0;
            if (videoDir.exists()) {
                videoFolderSize = HaoOuBaUtils.divide(calcDirSize(videoDir, true), (int) unit, 1);
            }
            sumSize = HaoOuBaUtils.add(pptFolderSize, videoFolderSize, 1);
        } catch (Throwable e) {
        }
        // Sizes are in megabytes, and totals above 1024 are divided by 1024 and shown with a G
        // suffix. For example, 1536 goes through divide(1536, 1024, 1) and gets a G suffix, while
        // 512 shows as 512.0M because sumSize is a float.
        if (sumSize != 0) {
            if (sumSize > 1024) {
                float sizeInGb = 0;
                sizeInGb = HaoOuBaUtils.divide(sumSize, 1024, 1);
                personal_setting_clear.setText(sizeInGb + "G");
            } else {
                personal_setting_clear.setText(sumSize + "M");
            }
        } else {
            personal_setting_clear.setText("0M");
        }
    }

    private long getFileSize(File file, boolean onlyVideo) throws Exception {
        // With onlyVideo set, any file whose name does not end in .mp4 counts as 0 bytes; a
        // missing file also counts as 0.
        if (onlyVideo && (file.getName() == null || !file.getName().endsWith(".mp4"))) {
            return 0;
        }
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            // If the stream fails to open, the exception propagates to refreshCacheSize, which
            // catches it and keeps the total at 0.
            fis = new FileInputStream(file);
            size = file.length();
            fis.close();
        }
        return size;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        //退出登录是否显示
        if (null == LocalDataUtils.getInstance().getAccount()) {
            ll_user_exit.setVisibility(View.GONE);
        }
        main_top_title.setText(R.string.personal_setting);
        //WIFI
        if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {
            // Both toggles use the same check and uncheck icons, so a checked icon means the
            // stored flag is true.
            personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
        } else {
            personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
        }
        //推荐信息
        if (SharedPreferencesUtil.getBoolean(this, "RECOMMEND")) {
            personal_user_recommend.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
        } else {
            personal_user_recommend.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
        }
        version_num.setText("当前版本 V3.4.40");
        if (hasUpgrade()) {
            imgUpdateNotice.setVisibility(View.VISIBLE);
        }
        // This runs last in initData and sets the fields that a later cache clear needs.
        refreshCacheSize();
    }

    @OnClick({R.id.main_top_back, R.id.personal_setting_about, R.id.personal_cooperation,
            R.id.personl_setting_user_delete, R.id.rl_check_update,
            R.id.personal_setting_download_wifi_all, R.id.rl_clear_cache, R.id.personl_setting_exit,
            R.id.personal_setting_recommend, R.id.tv_user, R.id.tv_private})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case matches an id in the @OnClick list; an id not in that list never reaches this
        // method.
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_setting_about:
                intent = new Intent(PersonalSettingAct.this, PersonalAboutAct.class);
                intent.putExtra("Url", "http://articles.example/about.html");
                startActivity(intent);
                break;
            case R.id.personl_setting_user_delete:
                startActivity(new Intent(mContext, UserDeleteAct.class));
                break;
            case R.id.tv_user:
                intent = new Intent(PersonalSettingAct.this, AgreementWebViewAct.class);
                intent.putExtra("Url", "http://www.edu-app.example/apphtml/userxy.html");
                startActivity(intent);
                break;
            case R.id.tv_private:
                intent = new Intent(PersonalSettingAct.this, AgreementWebViewAct.class);
                intent.putExtra("Url", "http://www.edu-app.example/apphtml/privacy.html");
                startActivity(intent);
                break;
            case R.id.personal_cooperation:
                new XPopup.Builder(PersonalSettingAct.this).asCustom(new WechatDialog(mContext, 1)).show();
                break;
            case R.id.personal_setting_download_wifi_all:
                // The toggle reads the stored flag, saves its negation and swaps the icon to match
                // the saved value.
                if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {
                    //当数据选中时
                    SharedPreferencesUtil.saveBoolean(this, "WIFI", false);
                    personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
                } else {
                    SharedPreferencesUtil.saveBoolean(this, "WIFI", true);
                    personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
                }
                break;
            case R.id.rl_check_update:
                Beta.checkAppUpgrade();
                break;
            case R.id.rl_clear_cache:
                // The method reference defers clearing until the popup's confirm action fires.
                new XPopup.Builder(PersonalSettingAct.this).asCustom(new ClearCachePop(PersonalSettingAct.this, this::onClearCacheConfirmed)).show();
                break;
            case R.id.personl_setting_exit:
                // Logout runs only from the dialog's confirm callback; cancelling leaves the
                // account untouched.
                new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean().setTitle(getString(R.string.login_out))
                        .setBtnYesName("确定")
                        .setBtnNoName("取消")
                        .setImgHeader(mContext.getResources().getDrawable(R.drawable.bg_pop_login_header)), new DefaultDialog.OnDialogClickListener() {
                    @Override
                    public void onClick() {
                        logout();
                    }

                    @Override
                    public void onCancle() {

                    }
                })).show();
                break;
            case R.id.personal_setting_recommend:
                if (SharedPreferencesUtil.getBoolean(this, "RECOMMEND")) {
                    //当数据选中时
                    SharedPreferencesUtil.saveBoolean(this, "RECOMMEND", false);
                    personal_user_recommend.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
                } else {
                    SharedPreferencesUtil.saveBoolean(this, "RECOMMEND", true);
                    personal_user_recommend.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
                }
                break;
        }
    }

}
