package com.bradador.eduol.util.img;

import android.app.Activity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Small view helpers: icons on image views, images by server path, WeChat checks.
 */
public class StaticUtils {

    /** Host of users' and teachers' head pictures (paths such as "upload/head/1.png"). */
    private static final String AVATAR_HOST = "http://tk.eduapp.example/";
    /** Host of course and item pictures. */
    private static final String IMAGE_HOST = "http://img.eduapp.example/";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Agent (dlId) of this build: 0, the school itself, as the student archive form sends it. */
    private static final String DAILI_ID = "0";
    /** Original id of the accounting mini program. */
    private static final String CK_PROGRAM_ID = "YOUR_CK_PROGRAM_ID";

    public static void setImageDrawabl(ImageView imageView, int resId) {
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), resId));
    }

    /** Shows one icon and forgets the second state set by setImageDrawabltwo. */
    public static void setImageDrawablone(ImageView imageView, int resId) {
        imageView.setTag(null);
        setImageDrawabl(imageView, resId);
    }

    /** Toggles between two icons: first, then second on the next call, and so on. */
    public static void setImageDrawabltwo(ImageView imageView, int first, int second) {
        int next = Integer.valueOf(first).equals(imageView.getTag()) ? second : first;
        imageView.setTag(next);
        setImageDrawabl(imageView, next);
    }

    public static void setImageBackground(ImageView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }

    public static void setImageViewimgForAvatar(ImageView imageView, String path) {
        ImageLoader.getInstance().displayImage(url(AVATAR_HOST, path), imageView,
                new DisplayImageOptionsUtil().optionsAvatar());
    }

    public static void setSocialImgForAvatar(ImageView imageView, String path) {
        setImageViewimgForAvatar(imageView, path);
    }

    public static void setImageViewimgForUrlImgs(ImageView imageView, String path) {
        ImageLoader.getInstance().displayImage(url(IMAGE_HOST, path), imageView,
                new DisplayImageOptionsUtil().options());
    }

    public static boolean isWeixinAvilible() {
        return AppUtils.isAppInstalled("com.tencent.mm");
    }

    /** Opens a page of the accounting mini program in WeChat. */
    public static void toCKApplet(Activity activity, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = CK_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static String getDaiLiID() {
        return DAILI_ID;
    }

    /** A full address stays as it is; a server path gets the host. */
    private static String url(String host, String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }
}
