/*
 * Sends content to WeChat through the shared API object held by BaseApplication: it opens mini
 * programs, shares web pages and images to a chat or the timeline, and shares mini program cards
 * with a thumbnail. Every method except the mini program card share registers the app id on that
 * API before calling sendReq. The launch methods check that WeChat is installed and bring WeChat
 * forward on Huawei devices, then post the launch request 50 ms later. Card thumbnails come from a
 * URL loaded with Glide, a drawable, or a rendered view, and the byte helpers at the end encode
 * bitmaps as PNG or shrink them as JPEG.
 */
package com.bradador.eduol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    /**
     * Mini program user names: WX_PROGRAM_ID is used by openWXProgram and WXMiniProgramShare, and
     * WX_COMPANY_PROGRAM_ID only by openWXCompanyProgram.
     */
    public static final String WX_PROGRAM_ID = "YOUR_WX_PROGRAM_ID";
    public static final String WX_COMPANY_PROGRAM_ID = "YOUR_WX_COMPANY_PROGRAM_ID";
    public static final String TITLE = "示例平台-服务于天下有发展需求的人";
    public static String SHARE_WEB_URL_TO_BUY = "https://a.app.qq.com/o/simple.jsp?pkgname=com.yzb.eduol";

    //首页路径
    public static final String PROGRAM_INDEX_PATH = "pages/home/index/page";
    //企业首页路径
    public static final String COMPANY_PROGRAM_INDEX_PATH ="pages/find/index/page";
    //课程详情路径
    public static final String FIND_VIDEO_PATH ="pages/findVideo/videoDetail/page?";
    //招聘详情
    public static final String JOB_DETAIL_PATH ="pages/position/detail/page?";
    //企业详情
    public static final String COMPANY_DETAIL_PATH ="pages/company/indexs/page?";
    //预览简历
    public static final String RESUME_PREVIEW_PATH ="pages/my/preview/page";

    //企业登录页
    public static final String COMPANY_PROGRAM_LOGIN_INDEX_PATH ="pages/login/index/page";
    //群首页面
    public static final String HOME_GROUP_PAGE ="pages/home/group/page";



    /**
     * Holds the same value as PROGRAM_INDEX_PATH.
     */
    public static final String content = "pages/home/index/page";

    /**
     * 打开企业小程序
     */
    public static void openWXCompanyProgram(Context context) {
        // Without WeChat installed nothing is sent and only a toast is shown.
        if (CommonUtils.isWeixinAvilible(context)) {
            BaseApplication.wxApi.registerApp("YOUR_WX_APP_ID");
            // On Huawei devices WeChat's launch intent is started first, before the mini program
            // request is posted.
            if (isHUAWEI()) {//判断是否是华为
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            }
            // A Handler built with no Looper argument binds to the calling thread's Looper, so
            // this must be called from a thread that has one, such as the main thread; the request
            // then runs on that thread 50 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = WX_COMPANY_PROGRAM_ID; // 填小程序原始id
                    req.path = COMPANY_PROGRAM_LOGIN_INDEX_PATH;              //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    BaseApplication.wxApi.sendReq(req);
                }
            }, 50L);
        } else {
            ToastUtil.showToast("请先安装微信");
        }
    }
    /**
     * 打开小程序
     */
    public static void openWXProgram(Context context,String path) {
        // Same flow as openWXCompanyProgram, but opens WX_PROGRAM_ID at the caller's path, which
        // may carry query parameters.
        if (CommonUtils.isWeixinAvilible(context)) {
            BaseApplication.wxApi.registerApp("YOUR_WX_APP_ID");
            if (isHUAWEI()) {//判断是否是华为
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = WX_PROGRAM_ID; // 填小程序原始id
                    req.path = path;              //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    BaseApplication.wxApi.sendReq(req);
                }
            }, 50L);
        } else {
            ToastUtil.showToast("请先安装微信");
        }
    }

    /**
     * 分享
     */
    public static void wechatShare(Context context,int flag, String url, String title, String dec) {
        final IWXAPI wxApi = BaseApplication.wxApi;
        wxApi.registerApp("YOUR_WX_APP_ID");

        WXWebpageObject webpage = null;
        // With an empty url the message carries no media object, only the title, the description
        // and the logo thumbnail.
        if (!StringUtils.isEmpty(url)) {
            webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
        }

        WXMediaMessage msg;
        if (webpage != null) {
            msg = new WXMediaMessage(webpage);
        } else {
            msg = new WXMediaMessage();
        }

        msg.title = title;
        msg.description = dec;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_login_logo));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds as a string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 sends to a chat session; any other value, such as 1, posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享图片
     */
    public static void wechatPicShare(final Context context,Bitmap bmp, int flag) {
        IWXAPI api = BaseApplication.wxApi;
        api.registerApp("YOUR_WX_APP_ID");
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is a fixed 120x71 filtered copy, whatever the aspect ratio of the source.
        Bitmap localBitmap = Bitmap.createScaledBitmap(bmp, 120, 71, true);

        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call;
        // the scaled copy is recycled by bmpToByteArray once it is encoded.
        bmp.recycle();
        msg.thumbData = bmpToByteArray(localBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Blocks on Glide's future until the image is loaded at a 200x200 target, so it must not run
     * on the main thread; returns a copy of the loaded bitmap, or null on any failure.
     */
    private static Bitmap converBitmap(Context context, String url) {
        Bitmap bitmap = null;
        try {
            Bitmap btp = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(200, 200).get();
            bitmap = Bitmap.createBitmap(btp, 0, 0, btp.getWidth(), btp.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * 微信分享小程序
     */
    public static void WXMiniProgramShare(final Context context, final String path, final int id, final String content, String imgurl, final View imgView) {
        // Runs on a new thread because the thumbnail may be fetched with the blocking
        // converBitmap; unlike the other senders it does not register the app id itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IWXAPI api = BaseApplication.wxApi;
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.edu.example/";// 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = WX_PROGRAM_ID;     // 小程序原始id
                // The text "id=" and the id are appended, so JOB_DETAIL_PATH with id 42 gives
                // "pages/position/detail/page?id=42"; paths starting with the resume preview or
                // home index path are sent unchanged.
                miniProgramObj.path = path+"id="+id;            //小程序页面路径；
                if(path.startsWith(RESUME_PREVIEW_PATH)||path.startsWith(PROGRAM_INDEX_PATH)) {
                    miniProgramObj.path = path;
                }
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = content;                    // 小程序消息title

                msg.description = content;               // 小程序消息desc
                // A non-empty imgurl selects a downloaded thumbnail, which falls back to the
                // app_bg drawable scaled to 200x200 when loading fails; otherwise the thumbnail is
                // rendered from imgView.
                if (!StringUtils.isEmpty(imgurl)) {
                    Bitmap bitmap = null;
                    bitmap = converBitmap(context, imgurl);
                    if (bitmap == null) {
                        bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_bg),200, 200, true);
                    }
                    msg.setThumbImage(bitmap);
                    bitmap.recycle();
                } else {
                    Bitmap bmp = convertViewToBitmap(imgView);
                    if (bmp == null) {
                        ToastUtil.showToast("转换图片view失败");
                        // When the view bitmap is null, a toast is shown and nothing is sent.
                        return;
                    }
                    msg.setThumbImage(bmp);//分享图片是bitmap 文件
                    // Above 127000 bytes the thumbnail bytes are replaced by createBitmapThumbnail
                    // output with a 127 KB target, which is 130048 bytes.
                    if (msg.thumbData.length > 127000) {
                        msg.thumbData = createBitmapThumbnail(bmp, 127);
                    }
                    bmp.recycle();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Every card share uses this same fixed transaction id and is always sent to a
                // chat session.
                req.transaction = "YzbMiniProgram";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;        //分享到好友会话 朋友圈WXSceneTimeline 收藏WXSceneFavorite
                api.sendReq(req);
            }

        }).start();

    }

    private static String buildTransaction(final String type) {
        // A null type yields only the current time in milliseconds; otherwise the type is
        // prefixed, so "img" gives "img" followed by the millisecond count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Only the top half of the view is captured: the bitmap has the view's full width but half
        // its height, and drawing is clipped to it. A view not yet laid out has zero size, and
        // createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight() / 2,
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isHUAWEI() {
        // Compares the device manufacturer with "huawei", ignoring case.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {//判断是否是华为
            return true;
        }
        return false;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes losslessly as PNG, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // With needRecycle set, the input is recycled after encoding and the caller's bitmap
        // becomes unusable.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] createBitmapThumbnail(Bitmap bitmap, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts from a PNG encoding, which is replaced by JPEG encodings at falling quality only
        // if it exceeds kb*1024 bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        int quality = 100;
        // Tries JPEG quality 100, 90 and so on down to 20, and stops when the size fits or quality
        // reaches 10. At most nine JPEG passes run, and the result can still exceed the target;
        // for kb 127 the target is 130048 bytes.
        while (baos.toByteArray().length > kb * 1024 && quality != 10) { // 循环判断如果压缩后图片是否大于输入的值,大于继续压缩
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        byte[] result = baos.toByteArray();
        return result;
    }
}
