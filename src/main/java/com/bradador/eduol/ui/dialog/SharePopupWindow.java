/*
 * Full-screen share panel. The constructor builds a preview view for type 0 or 1 inside the panel,
 * and each showShare* method stores the target url, image url, title or text before showing it. A
 * share button sets shareMedia and calls share(). share() sends the rendered bitmap when one
 * exists; otherwise it sends a link built from whichever of url, image and title were set. The
 * Umeng listener closes the panel when sharing starts; on success it reports the action and adds 5
 * to the locally stored balance. The save button renders the preview to a JPEG in DCIM and
 * registers it with the gallery. All showing and dismissing goes through the inner popupWindow
 * field.
 */
package com.bradador.eduol.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.ShareImageUtils;
import com.bradador.eduol.util.ui.ShareViewUtil;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享时弹出
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The window actually shown. The constructor builds it around the inflated panel layout.
     */
    PopupWindow popupWindow;
    /**
     * Rendered image of the preview. When it is non-null, share() sends it instead of a link. It
     * is filled by the delayed capture in showShareWithDelay or by saveBitmap.
     */
    Bitmap bitmap;
    String targetUrl;
    String mediaUrl;
    String title;
    String content;
    Map<String, Object> params = null;
    /**
     * 0 今日推荐 1 模考结果
     */
    int type;
    RelativeLayout contentLayout;
    TextView closeView;
    TextView wxpy;
    TextView wxhy;
    TextView imgSave;
    /**
     * Preview view chosen by type. It is placed inside contentLayout and rendered into bitmap.
     */
    View view;
    private String resultTitle = "考试成绩界面";
    /**
     * Initial value only. Each share button overwrites it before calling share(), and share()
     * reads the last value set.
     */
    SHARE_MEDIA shareMedia = SHARE_MEDIA.ALIPAY;

    // 分享结果回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Closes the panel as soon as the SDK starts sharing, before any result arrives.
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a successful share triggers the server report and the balance increase. Errors
            // and cancels only show a toast.
            rewardShare();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    private String typeFrom;
    /**
     * Description sent with bitmap link shares. Only showShareWithDelay sets it.
     */
    private String shareContext;
    Activity activity;

    public SharePopupWindow() {
    }

    private void share() {
        // A rendered bitmap wins over every combination of url and title.
        if (getBitmap() != null) {
            EduolGetUtil.ShareActionforlink(shareMedia, activity, new UMImage(BaseApplication.getInstance(), getBitmap()), targetUrl, title, shareContext, shareListener);
        } else {

            // Fallbacks from most to least complete. With url, image url and title, the remote
            // image is used with the title plus the download suffix. With url and title, the
            // launcher icon is used. With a url alone, a default title is added. With nothing set,
            // the default download url and texts are shared.
            if (targetUrl != null && mediaUrl != null && title != null) {
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, new UMImage(activity, mediaUrl), targetUrl, title, title + BaseApplication.getInstance().getString(R.string.share_download_content2), shareListener);
            } else if (targetUrl != null && title != null) {
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, new UMImage(activity, R.drawable.ic_launcher), targetUrl, title, BaseApplication.getInstance().getString(R.string.share_content2), shareListener);
            } else if (targetUrl != null) {
                EduolGetUtil.ShareActionforvideo(shareMedia, activity, new UMImage(activity, R.drawable.ic_launcher), targetUrl, BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), shareListener);
            } else {
                EduolGetUtil.ShareActionforlink(shareMedia, activity, new UMImage(activity, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), shareListener);
            }
        }
    }

    /**
     * 分享成功后上报，成功则账户加5
     */
    public void rewardShare() {
        User account = LocalDataUtils.getInstance().getAccount();
        // Reporting is skipped for a missing account or when offline. The share itself has already
        // happened.
        if (account != null && EduolGetUtil.isNetWorkConnected(activity)) {
            params = new HashMap<String, Object>();
            // Uses the same test as the first fallback in share(): url, image url and title all
            // set counts as articleShare, and anything else as peopleInvite.
            if (targetUrl != null && mediaUrl != null && title != null) {
                params.put("actionName", "articleShare");
            } else {
                params.put("actionName", "peopleInvite");
            }
            RetrofitManager.getInstance().create(UserApi.class).submitUserAction(RequestBodyBuilder.fromMap(params)).compose(RxHelper.defaultTransformer())
                    .subscribeWith(new ResponseCallback<Object>() {
                        @Override
                        protected void onSuccess(Object entity) {
                            // Only the cached account changes: 5 is added and the account is
                            // stored again, so 10 becomes 15. A failed request leaves the balance
                            // as it was.
                            account.setXkwMoney(account.getXkwMoney() + 5);
                            LocalDataUtils.getInstance().setAccount(account);
                        }

                        @Override
                        protected void onFail(String message, int errorCode, boolean isNetWork) {
                        }
                    });
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void saveBitmap(String bitName) {
        // The preview is rendered only when no bitmap exists yet. If rendering throws, a retry is
        // posted 1.5 s later with a new timestamped name, and this attempt stops.
        if (bitmap == null) {
            try {
                bitmap = ShareImageUtils.loadBitmapFromView(view);
            } catch (Throwable e) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(System.currentTimeMillis() + ".JPEG");
                    }
                }, 1500);
                return;
            }
        }

        String brand = Build.BRAND;
        String path;
        // The folder depends on Build.BRAND: one exact brand value saves into DCIM/Camera, and
        // every other value saves directly into DCIM.
        if (brand.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else { // 其他机型
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }
        File file = new File(path);
        // A file of the same name is replaced. Default names are millisecond timestamps, such as
        // 1700000000000.JPEG.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Quality 100 means the least JPEG compression. The gallery insert runs only when
            // compress reports success; otherwise the save is reported as failed.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                os.flush();
                os.close();
                // Also inserts a copy into the MediaStore images collection, titled with the file
                // name.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), bitName, "");
            } else {
                ToastUtil.show("保存失败！");
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.show("保存失败！");
            return;
        } finally {
            // The stream is closed here too, so it is released on the failure paths. Closing an
            // already closed FileOutputStream has no effect.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Asks the media scanner to index the file so it shows in the gallery. This is reached
        // only after compress succeeded.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        ToastUtil.show("图片已保存，请从相册中选择图片进行分享。");
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /*
     * 指定popWindow显示的位置
     */
    public void showShare(View view, String shareTitle, String shareUrl, String imageUrl) {
        // Only these three fields change. content and shareContext keep values from any earlier
        // call.
        targetUrl = shareUrl;
        mediaUrl = imageUrl;
        title = shareTitle;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // These flags are set after showing, so update() applies them to the window already on
        // screen. A tap outside then closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showShareWithContent(View view, String shareTitle, String shareUrl, String content, String imageUrl) {
        targetUrl = shareUrl;
        mediaUrl = imageUrl;
        title = shareTitle;
        this.content = content;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showShareWithDelay(View view, String shareTitle, String shareUrl, String imageUrl, String share_context, String typefrom) {
        targetUrl = shareUrl;
        mediaUrl = imageUrl;
        title = shareTitle;
        shareContext = share_context;
        typeFrom = typefrom;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

        // After 1.5 s the preview is captured into bitmap. For type 0, lr_share_del is hidden
        // during the capture and shown again afterwards, so it does not appear in the image.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        SharePopupWindow.this.view.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        bitmap = ShareImageUtils.loadBitmapFromView(SharePopupWindow.this.view);
                        SharePopupWindow.this.view.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    } else
                        bitmap = ShareImageUtils.loadBitmapFromView(SharePopupWindow.this.view);
                }
            }, 1500);
        } catch (Throwable e) {
            // Same delayed capture, posted only if scheduling the first one throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        SharePopupWindow.this.view.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        bitmap = ShareImageUtils.loadBitmapFromView(SharePopupWindow.this.view);
                        SharePopupWindow.this.view.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    } else
                        bitmap = ShareImageUtils.loadBitmapFromView(SharePopupWindow.this.view);
                }
            }, 1500);
        }
    }

    public void showShareSimple(View view, String shareUrl, String shareTitle) {
        // mediaUrl is left as it was. On a new panel it is null, so share() takes the
        // url-and-title branch or, if the title is null, the url-only branch.
        targetUrl = shareUrl;
        title = shareTitle;
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public SharePopupWindow(Activity c, int type) {
        super(c);
        this.activity = c;
        this.type = type;

        // 得到窗口管理器
        WindowManager windowManager = c.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // 得到窗口的宽度和高度
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The panel is sized to the full display in pixels.
        int wWidth = metrics.widthPixels;
        int wHeight = metrics.heightPixels;

        // 实例化成popWindow视图
        View contentView = View.inflate(c, R.layout.lr_share_ppw, null);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.linearLayout1);
        closeView = (TextView) contentView.findViewById(R.id.share_close);

        wxpy = (TextView) contentView.findViewById(R.id.wx_py);
        wxhy = (TextView) contentView.findViewById(R.id.wx_hy);
        imgSave = (TextView) contentView.findViewById(R.id.lr_share_save_img);

        wxpy.setOnClickListener(this);
        wxhy.setOnClickListener(this);
        imgSave.setOnClickListener(this);

        closeView.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, wWidth, wHeight);
        popupWindow.setAnimationStyle(R.style.PopXkb);

        // A background drawable lets outside touches and the back key dismiss the window on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Only types 0 and 1 create a preview. Type 0 shows the close button and type 1 hides it.
        if (type == 0) {
            view = ShareViewUtil.getInstance().createLRShareView(c);// 分享今日推荐
            closeView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            view = ShareViewUtil.getInstance().createEvalShareView(c);// 模考结果
            closeView.setVisibility(View.GONE);
        }
        ShareImageUtils.layoutView(view, wWidth, wHeight);
        contentLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_py:
                // Both WEIXIN buttons first check that the app is installed. This one posts to
                // WEIXIN_CIRCLE at once, even with no bitmap yet.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    share();
                } else
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    // 分享图还未生成时延迟分享
                    if (bitmap == null) {
                        // One second later share() uses the bitmap if the capture has finished,
                        // and falls back to a link if it is still null.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                share();
                            }
                        }, 1000);
                    } else
                        share();
                } else
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                break;
            case R.id.lr_share_save_img:
                String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // 判断有没有权限 有返回PackageManager.PERMISSION_GRANTED
                int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without write permission the request is sent with code 998, and nothing is saved
                // in this call. A later tap saves once permission is granted.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 998);
                } else
                    saveBitmap(System.currentTimeMillis() + ".JPEG");
                break;
            case R.id.qq:
                // Both QQ targets first check that the QQ app is installed.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QQ;
                    share();
                } else
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QZONE;
                    share();
                } else
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                break;
            default:
                break;
        }
    }
}
