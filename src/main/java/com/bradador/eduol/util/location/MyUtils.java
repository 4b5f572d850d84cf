/*
 * Static helpers used by UI code: text formatting for job listings, launching share popups, web
 * pages, screens and WeChat mini programs, and small lookups for display units, province ids and
 * Wi-Fi. Session helpers clear the account on logout and fetch a token that saveUserToken stores
 * in default MMKV. Apart from MMKV and LocalDataUtils, the only shared state is lastClickTime,
 * which each isFastClick call reads and overwrites.
 */
package com.bradador.eduol.util.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseWebView;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.work.JobPositionInfo;
import com.bradador.eduol.ui.activity.work.RegisterSystemActivity;
import com.bradador.eduol.ui.activity.work.VipActivity;
import com.bradador.eduol.ui.activity.work.base.RetrofitHelper;
import com.bradador.eduol.ui.activity.work.pop.CustomSharePop;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.RequestBodyBuilder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyUtils {

    /**
     * Writes to the default MMKV instance under "MMKV_USER_TOKEN"; yzbUserLogin stores its token
     * through here.
     */
    public static void saveUserToken(String token) {
        MMKV.defaultMMKV().encode("MMKV_USER_TOKEN", token);
    }

    /**
     * Fills url, title and content from string resources and delegates to the four-argument
     * overload.
     */
    public static void showSharePop(Context mContext) {
        showSharePop(mContext, mContext.getString(R.string.share_download_url),
                mContext.getString(R.string.share_download_content1),
                mContext.getString(R.string.share_content2));
    }

    /**
     * Fields are joined with " | ". A separator is added only between fields that are present.
     */
    public static void setDescInfo(TextView tvDesc, JobPositionInfo item) {
        // Example: city "杭州", no experience, education "本科", no recruit text, people "3" gives "杭州
        // | 本科 | 招聘3人".
        StringBuilder descSb = new StringBuilder();

        // 位置
        if (!StringUtils.isEmpty(item.getCityName())) {
            descSb.append(item.getCityName());
        }
        // 经验
        if (!StringUtils.isEmpty(item.getExperienceValue())) {
            descSb.append(descSb.length() > 0 ? " | " : "").append(item.getExperienceValue());
        }
        // 学历
        if (!StringUtils.isEmpty(item.getEducationValue())) {
            descSb.append(descSb.length() > 0 ? " | " : "").append(item.getEducationValue());
        }
        if (!StringUtils.isEmpty(item.getRecruitStr())) {
            descSb.append(descSb.length() > 0 ? " | " : "").append(item.getRecruitStr());
        }
        // Any people value other than the exact string "0" adds a 招聘N人 segment.
        if (!item.getPeople().equals("0")) {
            descSb.append(descSb.length() > 0 ? " | " : "").append("招聘").append(item.getPeople()).append("人");
        }

        tvDesc.setText(descSb.toString());
    }

    public static String getSalaryValue(JobPositionInfo item) {
        // Only both wages zero gives "面议"; if just one is zero the range still shows, e.g. "0-8k".
        if (item.getMaximumWage() == 0 && item.getMinimumWage() == 0) {
            return "面议";
        }

        StringBuilder sb = new StringBuilder();
        // Example: minimum 5, maximum 8 gives "5-8".
        sb.append(item.getMinimumWage()).append("-").append(item.getMaximumWage());

        Log.d("TAG", "getSalaryValue: " + item.getRecruitType());
        // Recruit type 2 puts the money size value before "k"; other types get a plain "k" plus an
        // optional annual-salary suffix.
        if (item.getRecruitType() == 2) {
            Log.d("TAG", item.getJobsId() + "JOB_TYPE_PART_TIME: " + item.getMoneySizeValue());
            sb.append(item.getMoneySizeValue()).append("k");
        } else {
            sb.append("k");

            //年薪处理
            if (!com.blankj.utilcode.util.StringUtils.isSpace(item.getAnnualSalary()) && !item.getAnnualSalary().equals("12薪")) {
                sb.append("*").append(item.getAnnualSalary());
            }
        }

        return sb.toString();
    }

    /**
     * Opens the default mini program page, whose path carries type=3, through toApplet.
     */
    public static void onAddWeChatTalk(Context mContext) {
        onAddWeChatTalk(mContext, "pages/exercise/singup/newsingup/index?type=3");
    }

    public static void onAddWeChatTalk(Context mContext, String path) {
        toApplet(mContext, path);
    }

    /**
     * 分享弹窗
     */
    public static void showSharePop(Context mContext, String url, String title, String content) {
        // Builds an XPopup around a CustomSharePop and shows it at once.
        new XPopup.Builder(mContext)
                .asCustom(new CustomSharePop(mContext, url, title, content))
                .show();
    }

    public static void showSharePopPost(Context mContext, String url, String title, String content, int type) {
        // Same as showSharePop, but passes the extra type to CustomSharePop.
        new XPopup.Builder(mContext)
                .asCustom(new CustomSharePop(mContext, url, title, content, type))
                .show();
    }

    /**
     * 缩短过长的省级行政区名称
     */
    public static String changeName(String temp) {
        // Matches are exact, so other spellings such as "广西" come back unchanged; at most one line
        // applies.
        if (temp.equals("澳门特别行政区")) temp = "澳门特...";
        if (temp.equals("广西壮族自治区")) temp = "广西壮...";
        if (temp.equals("宁夏回族自治区")) temp = "宁夏回...";
        if (temp.equals("内蒙古自治区")) temp = "内蒙古...";
        if (temp.equals("西藏自治区")) temp = "西藏自...";
        if (temp.equals("新疆维吾尔自治区")) temp = "新疆维...";
        return temp;
    }

    /**
     * dp,转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative values to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts at zero, so the first isFastClick call returns true.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when at least 500 ms have passed since the previous call; every call updates
     * lastClickTime, so steady taps 400 ms apart all return false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static void toServiceWeb(Context mContext) {
        // Extras are keyed "Url" and "Title" here, while startService uses "url" and "title".
        Intent intent = new Intent(mContext, BaseWebView.class);
        intent.putExtra("Url", "https://chat2445.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=TALK99_COMPANY_ID&f=TALK99_F_ID&g=TALK99_G_ID&refer=zikaoapp");
        intent.putExtra("Title", "咨询客服");

        mContext.startActivity(intent);
    }

    public static void toVip(Context mContext) {
        mContext.startActivity(new Intent(mContext, VipActivity.class));
    }

    public static void toRegisterSystem(Context mContext) {
        mContext.startActivity(new Intent(mContext, RegisterSystemActivity.class));
    }

    /**
     * 登出
     */
    public static void Exit() {
        // The account is cleared before "ISlOGIN" is posted, so subscribers already see the
        // logged-out state.
        LocalDataUtils.getInstance().Clearn("Emaccount");
        LocalDataUtils.getInstance().setAccount(null);
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
    }

    /**
     * 打开在线客服页面
     *
     * @param context 上下文对象
     */
    public static void startService(Context context) {
        context.startActivity(new Intent(context, BaseWebView.class)
                .putExtra("url", "https://chat2440.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=TALK99_COMPANY_ID&f=TALK99_F_ID&g=TALK99_G_ID&refer=zkbapp")
                .putExtra("title", "咨询客服"));
    }

    public static void toApplet(Context context, String path) {
        // Does nothing when isWeixinAvilible reports WeChat absent.
        if (EduolGetUtil.isWeixinAvilible(context)) {
            // Registers the app id and sends a launch request for the release build of the mini
            // program named by userName, opening the given path.
            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //原始id 不要变
            req.userName = "WECHAT_APP_ID"; // 填小程序原始id
            req.path = path;  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0-正式版,1-测试版,2-体验版
            mWeixinAPI.sendReq(req);
        }
    }

    /**
     * 跳转 CK 小程序
     */
    public static void toCKApplet(Context context, String path) {
        // Same flow as toApplet, but with a different mini program original id.
        if (EduolGetUtil.isWeixinAvilible(context)) {
            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //原始id 不要变
            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            req.path = path;  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0-正式版,1-测试版,2-体验版
            mWeixinAPI.sendReq(req);
        }
    }

    /**
     * 获取有效值为像素值的Drawable
     */
    public static Drawable getDrawableBounds(Context mContext, int resId) {
        // Bounds are set to the minimum size so the drawable can be passed to
        // TextView.setCompoundDrawables, which draws only within the bounds set on the drawable.
        Drawable drawable = mContext.getResources().getDrawable(
                resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        return drawable;
    }

    /**
     * 根据城市名字获取城市id
     *
     * @param name 城市名字
     * @return 城市id
     */
    public static int getIdByCityName(String name) {
        // The map is rebuilt on each call; keys must match exactly, e.g. "广西" and not "广西壮族自治区".
        Map<String, String> map = new HashMap<String, String>();// 将所需请求结合放入map中
        map.put("安徽省", "13");
        map.put("河北省", "39");
        map.put("澳门", "33");
        map.put("北京市", "35");
        map.put("重庆市", "28");
        map.put("福建省", "14");
        map.put("广东省", "20");
        map.put("广西", "28");
        map.put("贵州省", "23");
        map.put("甘肃省", "21");
        map.put("湖南省", "19");
        map.put("河南省", "17");
        map.put("黑龙江省", "10");
        map.put("海南省", "24");
        map.put("湖北省", "18");
        map.put("江西省", "15");
        map.put("江苏省", "11");
        map.put("吉林省", "9");
        map.put("宁夏", "30");
        map.put("辽宁省", "8");
        map.put("内蒙", "32");
        map.put("青海省", "26");
        map.put("山东省", "16");
        map.put("上海市", "3");
        map.put("陕西省", "27");
        map.put("山西省", "38");
        map.put("四川省", "22");
        map.put("天津市", "40");
        map.put("新疆", "31");
        map.put("西藏", "29");
        map.put("云南省", "25");
        map.put("浙江省", "12");

        // Unknown names fall back to 15, the same id as "江西省"; for example "浙江省" gives 12 and "杭州"
        // gives 15.
        if (map.get(name) != null)
            return Integer.parseInt(map.get(name) + "");
        else
            return 15;
    }

    /**
     * 是否为WiFi连接
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static String getAlreadyJoin(int isJoined) {

        // Any isJoined other than 1 is sent as 0; the current user id is added, and parameters are
        // joined with "&&".
        return "https://www.join-portal.example/m/#/index?isJoined=" + (isJoined == 1 ? isJoined : 0) + "&&userId=" + LocalDataUtils.getInstance().getUserId() + "&&identityType=2&&source=11";

    }

    public static void toJoin(Context mContext, int isJoined) {
        // Opens the join page built by getAlreadyJoin in BaseWebViewActivity.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("Url", getAlreadyJoin(isJoined)).putExtra("Title", "加盟");
        mContext.startActivity(intent);
    }

    public static void yzbUserLogin() {
        // Without a logged-in account no request is made and the stored token stays as it is.
        if (LocalDataUtils.getInstance().getAccount() == null) {
            return;
        }
        // Sends the account phone and type "3" as the request body; the call runs on the io
        // scheduler and the result arrives on the main thread.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", LocalDataUtils.getInstance().getAccount().getAccount());
        params.put("type", "3");
        RetrofitHelper.getEmploymentService().yzbUserLogin(RequestBodyBuilder.toRequestBody(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only code 200 stores the token; other codes and errors leave it unchanged,
                    // and errors just print a stack trace.
                    if (data.getCode() == 200) {
                        MyUtils.saveUserToken(data.getData().getToken());
                    }
                }, Throwable::printStackTrace);
    }
}
