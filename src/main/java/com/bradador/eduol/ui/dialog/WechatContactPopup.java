/*
 * Shows a full-screen popup with contact text for the current course, loaded from getAppWeiXin and
 * cached per course id. showPopup calls loadWechatInfo and then shows the window, so a network
 * result may fill the text after the popup is already visible. The open button either copies a
 * number to the clipboard and launches the chat app, or opens the returned link in
 * BaseWebViewActivity. The type field chooses the texts, with 2 using fixed strings. The views
 * used by these methods are created only by the two-argument constructor.
 */
package com.bradador.eduol.ui.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.entity.mine.WXBean;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.ui.TouchDark;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取微信
 */
public class WechatContactPopup {
    Context context;
    TextView contentText;
    TextView openButton;
    TextView qqButton;
    TextView messageText;
    PopupWindow popupWindow;
    Map<String, Object> requestParams = null;
    private String weixinNo;
    private String weixinLink;
    private String courseId;
    /**
     * Maps a course id string to the list last returned for it; a cached entry is shown without a
     * request.
     */
    private Map<String, List<WXBean>> contentCache = new HashMap<>();
    /**
     * 0 and 1 share the default button text; 2 switches both the body and the button to fixed
     * strings and always copies the fixed id.
     */
    private int type = 0;

    public WechatContactPopup() {
    }

    /**
     * 微信内容显示
     */
    private void showWechatInfo(List<WXBean> contentJson) {
        if (contentJson == null || contentJson.size() < 0) {
            return;
        }
        try {
            // Only the first element is used; an empty list throws here, and the catch below
            // swallows it, leaving the previous texts.
            weixinNo = contentJson.get(0).weixinNo;
            String content = contentJson.get(0).content;
            weixinLink = contentJson.get(0).weixinLink;
            // Content longer than 101 characters is cut to 100, e.g. 150 gives 100, while exactly
            // 101 is kept whole.
            if (content.length() > 100 + 1) {
                content = content.substring(0, 100);
            }
            if (type == 2) {
                contentText.setText(context.getString(R.string.main_copy_xkw_weChat));
            } else {
                contentText.setText(content);
            }

            if (type == 1 || type == 0) {
                openButton.setText(BaseApplication.getInstance().getString(R.string.main_copy_open_weChat));
            } else if (type == 2) {
                openButton.setText(BaseApplication.getInstance().getString(R.string.main_get_xkb_wechat_btn));
            }
            // A non-empty link replaces the button text chosen above, matching the click handler,
            // which opens the link in that case.
            if (!TextUtils.isEmpty(weixinLink))
                openButton.setText(BaseApplication.getInstance().getString(R.string.main_start_open_weChat));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信信息
     */
    public void loadWechatInfo() {
        courseId = String.valueOf(EduolGetUtil.getCourseIdForApplication());

        // A request is made when the course has no cached entry or a null one; otherwise the
        // cached list is rendered directly.
        if (courseId == null || "".equals(courseId) || !contentCache.containsKey(courseId) || contentCache.get(courseId) == null || "".equals(contentCache.get(courseId))) {
            // Clearing the number, link and text stops the previous course's data from showing or
            // being copied while the new request is pending.
            weixinNo = "";
            weixinLink = "";
            contentText.setText("");
            requestParams = new HashMap<>();
            requestParams.put("courseId", courseId);
            // The course id is captured so a late response can be matched against the course
            // current when it arrives.
            final String requestCourseId = courseId;
            // With no connection nothing is requested, so the popup stays empty until a later
            // call.
            if (EduolGetUtil.isNetWorkConnected(context)) {
                RetrofitManager.getRetrofit().create(UserApi.class).getAppWeiXin(RequestBodyBuilder.create(requestParams)).compose(RxHelper.defaultTransformer()).subscribeWith(new ResponseCallback<List<WXBean>>() {
                    @Override
                    protected void onSuccess(List<WXBean> response) {
                        // A response for a course that is no longer current is cached but not
                        // rendered.
                        if (requestCourseId.equals(courseId)) {
                            showWechatInfo(response);
                        }
                        if (requestCourseId != null && !"".equals(requestCourseId)) {
                            // The response is cached under the course id it was requested for.
                            contentCache.put(requestCourseId, response);
                        }
                    }

                    // Failures are ignored; nothing is cached, so the next load for that course
                    // requests again.
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {

                    }
                });
            }
        } else {
            showWechatInfo(contentCache.get(courseId));
        }
    }

    public void showPopup(View activity_main, String txt) {
        // Loading starts before the window is shown; a cached course renders at once, and an
        // uncached one fills in when the response arrives.
        loadWechatInfo();
        messageText.setText(txt);
        popupWindow.showAtLocation(activity_main, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public WechatContactPopup(final Context context, final int type) {
        this.context = context;
        this.type = type;
        View view = View.inflate(context, R.layout.popgg_activity, null);
        contentText = view.findViewById(R.id.popgg_btn);
        openButton = view.findViewById(R.id.popgg_btn_No);
        qqButton = view.findViewById(R.id.popgg_btn_qq);
        messageText = view.findViewById(R.id.popg_txt);
        TextView closegg = view.findViewById(R.id.popgg_close);

        // 关闭
        closegg.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        closegg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qqButton.setVisibility(View.VISIBLE);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 跳转到指定微信的按钮
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the chat app is not available, the click only dismisses the popup.
                if (EduolGetUtil.isWeixinAvilible(context)) {
                    if (TextUtils.isEmpty(weixinLink)) {
                        //复制文本到剪贴板
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The fixed id is copied for type 2 or when no number was loaded;
                        // otherwise the loaded number is copied.
                        if (type == 2 || TextUtils.isEmpty(weixinNo)) {
                            cmb.setText("examplewechat");
                        } else {
                            cmb.setText(weixinNo);
                        }// 将内容放入剪贴板
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        ToastUtil.show(BaseApplication.getInstance().getString(R.string.video_live_video_get_xkb_copy));

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK lets startActivity work when the stored context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        context.startActivity(intent);
                    } else {
                        // The web page gets the link, a "wechat" flag of "true" and a title as
                        // extras.
                        context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("Url", weixinLink).putExtra("wechat", "true").putExtra("Title", context.getString(R.string.home_content_start_wecaht)));
                    }
                }
                // The popup closes after every click, whichever branch ran.
                popupWindow.dismiss();
            }
        });

        // QQ按钮，关闭弹窗
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the popup.
                popupWindow.dismiss();
            }
        });
    }
}
