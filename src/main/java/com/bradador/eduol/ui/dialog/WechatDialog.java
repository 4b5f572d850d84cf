/*
 * Centered popup that shows a contact account for the current course and lets the user open it.
 * When its content is set up it requests the account, message and link for the course id from
 * UserApi, keeping responses in a per-instance map keyed by course id. setContent takes the first
 * entry of a response. OK opens the app or link and then dismisses; cancel and the close image
 * only dismiss.
 */
package com.bradador.eduol.ui.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.base.BaseWebViewActivity;
import com.bradador.eduol.entity.mine.WXBean;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信提示框
 */
public class WechatDialog extends CenterPopupView {
    private ImageView imgHeader;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvOk;
    private Context context;
    private String weixinNo;
    private int showType = 0;
    private String weixinLink;
    private String title;
    private ImageView imgDismiss;

    /**
     * showType 2 selects the fixed follow text in updateTexts; any other value keeps the layout's
     * title and message.
     */
    public WechatDialog(@NonNull Context context, int showtype) {
        super(context);
        this.context = context;
        this.showType = showtype;
    }

    /**
     * A non-empty title replaces whichever title updateTexts would otherwise show.
     */
    public WechatDialog(@NonNull Context context, int showtype,String title) {
        super(context);
        this.context = context;
        this.showType = showtype;
        this.title=title;

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wechat_view;
    }
    /**
     * Does nothing unless the app is installed. With no link from the server, the account is
     * copied to the clipboard and the app's launcher screen is opened with FLAG_ACTIVITY_NEW_TASK,
     * which lets a non-Activity context start it. With a link, the link opens in
     * BaseWebViewActivity with the wechat flag and a fixed title.
     */
    private void openWechat() {
        if (EduolGetUtil.isWeixinAvilible(context)) {
            if (TextUtils.isEmpty(weixinLink)) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(weixinNo);
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.video_live_video_get_xkb_copy));
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("Url", weixinLink).putExtra("wechat", "true").putExtra("Title",context.getString(R.string.home_content_start_wecaht)));
            }
        }
    }

    private void updateTexts() {
        if (showType == 2) {
            tvTitle.setText("关注微信号，和同学一起学习");
            tvMessage.setText(context.getString(R.string.main_copy_xkw_weChat));

        }
        tvOk.setText(BaseApplication.getInstance().getString(R.string.main_copy_open_weChat));

        // Checked last, so a caller's title wins over the showType 2 title.
        if(!StringUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    private String courseId;
    /**
     * Responses per course id; they live only as long as this dialog instance.
     */
    private Map<String, List<WXBean>> wxCache = new HashMap<>();

    /**
     * Reads the account, content and link from the first item and appends the account to the
     * message text currently shown.
     */
    private void setContent(List<WXBean> contentJson) {
        if (contentJson == null || contentJson.size() < 0) {
            return;
        }
        try {
            weixinNo = contentJson.get(0).weixinNo;
            String content = contentJson.get(0).content;
            weixinLink = contentJson.get(0).weixinLink;
            tvMessage.setText(tvMessage.getText().toString() + "详情添加 " + weixinNo);
            if (content.length() > 101) {
                content.substring(0, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void loadWechatContent() {
        // The course id comes from the app-wide selection. A cached response for it is reused;
        // otherwise the account and link are cleared first, so until a response arrives openWechat
        // copies an empty account and skips the link.
        courseId = String.valueOf(EduolGetUtil.getCourseIdForApplication());
        if (courseId != null && !"".equals(courseId) && wxCache.containsKey(courseId) && (wxCache.get(courseId) != null) && !"".equals(wxCache.get(courseId))) {
            setContent(wxCache.get(courseId));
        } else {
            weixinNo = "";
            weixinLink = "";
            // Without a network connection no request is made and both fields stay empty.
            if (EduolGetUtil.isNetWorkConnected(context)) {
                Map<String, Object> map = new HashMap<>();
                map.put("courseId", courseId);
                RetrofitManager.getInstance().create(UserApi.class).getAppWeiXin(RequestBodyBuilder.build(map))
                        .compose(RxHelper.defaultTransformer())
                        .subscribeWith(new ResponseCallback<List<WXBean>>() {
                            @Override
                            protected void onSuccess(List<WXBean> response) {
                                setContent(response);
                                // Caches the response under the id, so a later call for the same
                                // course on this dialog skips the request.
                                if (courseId != null && !"".equals(courseId)) {
                                    wxCache.put(courseId, response);
                                }
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetError) {

                            }
                        });
            }
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        loadWechatContent();

        imgHeader = (ImageView) findViewById(R.id.pop_img_header);
        tvTitle = (TextView) findViewById(R.id.pop_tv_title);
        tvMessage = (TextView) findViewById(R.id.pop_tv_message);
        tvCancel = (TextView) findViewById(R.id.pop_tv_cancle);
        tvOk = (TextView) findViewById(R.id.pop_tv_ok);
        imgDismiss = (ImageView) findViewById(R.id.pop_img_dismiss);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app or link before dismissing, using whatever account and link
                // setContent has stored by then.
                openWechat();
                dismiss();
            }
        });
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateTexts();
    }
}
