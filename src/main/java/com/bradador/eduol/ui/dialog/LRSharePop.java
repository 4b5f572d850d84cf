/*
 * Shows a full-window share sheet built around a generated share card, where type 0 builds one
 * card layout and type 1 another. A showAsDropDown overload stores the link, title and image
 * address to share, then centers the sheet. The six-argument version also snapshots the card into
 * shareBitmap after a delay. Taps either hand the content to the Umeng share SDK for the chosen
 * platform or save the snapshot as a JPEG in the public DCIM folder. A successful share reports an
 * action to the server and, if the report succeeds, adds 5 to the locally stored coin count.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradador.eduol.R;
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.ShareImageUtils;
import com.bradador.eduol.util.ui.ShareViewUtil;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LRSharePop extends PopupWindow implements View.OnClickListener {
    /**
     * The snapshot of cView that is shared or saved. It is filled by the delayed capture in the
     * six-argument show, by saveBitmap, or by the setter. While it is null, SharActioin falls back
     * to sharing links.
     */
    Bitmap shareBitmap;
    Activity context;
    PopupWindow popupWindow;
    RelativeLayout linearLayout1;
    TextView share_close;
    TextView wx_py;
    TextView wx_hy;
    View cView;
    String Mediaurl;
    String TargetUrl;
    String Title;
    String Content;
    Map<String, Object> pMap = null;
    int type;

    private String mTag = "考试成绩界面";
    /**
     * Only a default value. Every onClick branch that shares assigns the real platform before
     * SharActioin runs.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
    TextView lr_share_save_img;
    /**
     * onStart closes the sheet as soon as a share begins. Only onResult triggers the coin report
     * in XkbRtu. Errors and cancels just show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            popupWindow.dismiss();
        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            XkbRtu();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds no views, so popupWindow and cView stay null. The show methods and click handling
     * need the two-argument constructor.
     */
    public LRSharePop() {
    }

    public LRSharePop(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // The display size is used twice: once as the popup's size, and once as the size the share
        // card is laid out at.
        DisplayMetrics dm = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWinWidth = dm.widthPixels;
        int mWinHeight = dm.heightPixels;
        View view = View.inflate(this.context, R.layout.lr_share_ppw, null);
        linearLayout1 = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        share_close = (TextView) view.findViewById(R.id.share_close);
        wx_py = (TextView) view.findViewById(R.id.wx_py);
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);
        lr_share_save_img = view.findViewById(R.id.lr_share_save_img);
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        lr_share_save_img.setOnClickListener(this);
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, mWinWidth, mWinHeight);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Types other than 0 and 1 leave cView null. In that case no card is added, and
        // share_close keeps its layout-defined visibility.
        if (type == 0) {
            cView = ShareViewUtil.getInstance().createLRShareView(context);
            share_close.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            cView = ShareViewUtil.getInstance().createEvalShareView(context);
            share_close.setVisibility(View.GONE);
        }
        if (cView != null) {
            // The card is laid out at full window size before it is added to the container. This
            // gives it measured bounds for the bitmap capture that happens later.
            ShareImageUtils.layoutView(cView, mWinWidth, mWinHeight);
            linearLayout1.addView(cView);
        }
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_py:
                // Both buttons check that the same app is installed. This one then shares to the
                // circle variant, and the next one shares to the app's chat variant.
                if (UMShareAPI.get(context).isInstall(
                        context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                } else {

                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(
                        context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                    // If the snapshot is not ready yet, sharing is tried once more after 1000 ms.
                    // If shareBitmap is still null at that point, SharActioin uses its link
                    // fallbacks instead of the image.
                    if (shareBitmap == null) {
                        // 分享图尚未生成，稍后再分享
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                SharActioin();
                            }
                        }, 1000);
                    } else {
                        SharActioin();
                    }
                } else {

                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.qq:
                if (UMShareAPI.get(context).isInstall(
                        context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QQ;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }

                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(context).isInstall(
                        context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QZONE;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }

                break;
            case R.id.lr_share_save_img:
                String[] permissionStorages = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Only write permission is checked. When it is missing, permission is requested
                // with request code 998 and nothing is saved on this tap. When it is present, the
                // file name is the current time in milliseconds plus ".JPEG".
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, permissionStorages, 998);
                } else {
                    saveBitmap(System.currentTimeMillis() + ".JPEG");
                }
                break;
        }
    }

    public void saveBitmap(final String name) {

        String p = "";
        // If capturing the card throws, the method returns and retries after 1500 ms with a new
        // time-based name. These retries repeat until a capture succeeds.
        if (shareBitmap == null) {
            try {
                shareBitmap = ShareImageUtils
                        .loadBitmapFromView(cView);
            } catch (Throwable e) {
                // 视图尚未就绪，稍后重试
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        saveBitmap(System.currentTimeMillis() + ".JPEG");
                    }
                }, 1500);

                return;
            }
        }
        // One brand value sends the file to DCIM/Camera, and every other brand uses DCIM directly.
        // Both paths sit under the external storage root.
        if (android.os.Build.BRAND.equals("Xiaomi")) {
            p = Environment.getExternalStorageDirectory().getPath()
                    + "/DCIM/Camera/" + name;
        } else {
            p = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                    + name;
        }
        File file = new File(p);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The image is compressed as a JPEG at quality 100. A false result from compress is
            // turned into an IOException, so it shares the same catch block as write errors. That
            // block closes the stream and shows a failure toast.
            if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                // Also inserts a copy of the image into MediaStore. The broadcast below then asks
                // the media scanner to index the file at its path.
                MediaStore.Images.Media.insertImage(context
                        .getContentResolver(), file.getAbsolutePath(), name, "");
            } else {
                throw new IOException("compress failed");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
            ToastUtils.showShort("保存失败！");
            return;
        }
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + p)));
        ToastUtils.showShort("图片已保存，请从相册中选择图片进行分享。");
    }

    /**
     * Chooses content in priority order. A snapshot bitmap is shared with share_context as its
     * text. Otherwise, when the target URL, media URL and title are all set, the remote image is
     * shared. Next comes target URL plus title with the launcher icon, then target URL alone with
     * default title and text. With none of these, fixed default strings are used for the link,
     * title and text.
     */
    private void SharActioin() {
        if (getShareBitmap() != null) {
            EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getInstance(), getShareBitmap()), TargetUrl, Title, share_context, umShareListener);
            return;
        }
        if (TargetUrl != null && Mediaurl != null && Title != null) {
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, Mediaurl), TargetUrl, Title, Title + BaseApplication.getInstance().getString(R.string.share_download_content2), umShareListener);
        } else if (TargetUrl != null && Title != null) {
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, Title, BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
        } else if (TargetUrl != null) {
            EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);

        } else {
            EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(context, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
        }
    }

    /**
     * Does nothing when no account is stored or the network is down. The request map goes through
     * CommonEncryptionUtils before it is submitted.
     */
    public void XkbRtu() {
        final User dataBean = LocalDataUtils.getInstance().getAccount();

        if (dataBean == null || !EduolGetUtil.isNetWorkConnected(context)) {
            return;
        }
        // 分享成功后上报，成功则本地学空币加 5
        pMap = new HashMap<String, Object>();
        // "articleShare" is sent only when the target URL, media URL and title were all set by the
        // last show call. Every other case sends "peopleInvite".
        if (TargetUrl != null && Mediaurl != null && Title != null) {
            pMap.put("actionName", "articleShare");
        } else {
            pMap.put("actionName", "peopleInvite");
        }
        RetrofitFactory.getRetrofit()
                .create(MineApi.class).submitAppMoneyLogs(CommonEncryptionUtils.getEncryptionMap(pMap))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Adds 5 to the coin count of the account read at the start of the method,
                        // then saves it back. A failed request leaves the local count unchanged.
                        dataBean.setXkwMoney(dataBean.getXkwMoney() + 5);
                        LocalDataUtils.getInstance().setAccount(dataBean);
                    }

                    @Override
                    protected void onFail(String msg, int errorType, boolean isNetWorkError) {

                    }
                });

    }

    /**
     * Despite the name, this shows the sheet centered over the parent through showAtLocation. The
     * three share fields keep these values until the next show call.
     */
    public void showAsDropDown(View parent, String to, String targetUrl, String mediaUrl) {
        TargetUrl = targetUrl;
        Mediaurl = mediaUrl;
        Title = to;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Same as the four-argument version, except that it also stores content into Content.
     */
    public void showAsDropDown(View parent, String to, String targetUrl, String content, String mediaUrl) {
        TargetUrl = targetUrl;
        Mediaurl = mediaUrl;
        Title = to;
        Content = content;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

    }

    private String share_context;
    private String typefrom;

    /**
     * Besides storing share_context and typefrom, this captures the card into shareBitmap 1500 ms
     * after showing. For type 0, the lr_share_del view is hidden during the capture so it does not
     * appear in the image, and is shown again afterwards. The catch block schedules the same
     * delayed capture.
     */
    public void showAsDropDown(View parent, String to, String targetUrl, String mediaUrl, String share_context, String typefrom) {
        TargetUrl = targetUrl;
        Mediaurl = mediaUrl;
        Title = to;
        this.share_context = share_context;
        this.typefrom = typefrom;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (type == 0) {
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        shareBitmap = ShareImageUtils
                                .loadBitmapFromView(cView);
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    } else {
                        shareBitmap = ShareImageUtils
                                .loadBitmapFromView(cView);

                    }
                }
            }, 1500);
        } catch (Throwable e) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (type == 0) {
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        shareBitmap = ShareImageUtils
                                .loadBitmapFromView(cView);
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    } else {
                        shareBitmap = ShareImageUtils
                                .loadBitmapFromView(cView);

                    }
                }
            }, 1500);
        }


    }

    /**
     * The content string becomes Title here. Mediaurl is not touched, so it keeps any value from
     * an earlier show call, and SharActioin and XkbRtu choose their branch based on that value.
     */
    public void showAsLiveDown(View parent, String targetUrl, String content) {
        TargetUrl = targetUrl;
        Title = content;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
