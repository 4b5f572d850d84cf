/*
 * Shows a full-height form where the user types an error report, feedback or a custom
 * live-broadcast request and posts it to the server. The constructor inflates the layout, sets the
 * title from errortype and builds an inner PopupWindow that holds the view and is the one shown
 * and dismissed. Tapping post runs PostFeedback, which checks the text, prefixes device and app
 * details, builds a key-sorted parameter map and sends it through one of two APIs chosen by
 * errortype. The network callbacks go to result or resultFail, which both cancel the spdialog
 * progress dialog that PostFeedback creates before the request.
 */
package com.bradador.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.api.HomeLiveApi;
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FeedbackPopMenu extends PopupWindow implements View.OnClickListener {
    PopupWindow popupWindow;
    Activity context;
    View error_back;
    EditText error_etxt;
    TextView error_post;
    TextView error_toptxt;
    /**
     * Replaced by a key-sorted TreeMap on each post before it is encrypted and sent.
     */
    Map<String, Object> pMap = null;
    SpotsDialog spdialog;
    /**
     * Picks both the title and the request. 2 gives the feedback title and 3 the custom-broadcast
     * title. Any other value gives the error-correction title. Every value except 3 is sent to the
     * question-recovery API with errorType set.
     */
    int errortype;
    /**
     * May be null; when set, its id is sent as questionLibId.
     */
    QuestionLib questioLib;

    @SuppressLint("InflateParams")
    public FeedbackPopMenu(Activity context, QuestionLib questioLib, int errortype) {
        super();
        this.context = context;
        this.errortype = errortype;
        this.questioLib = questioLib;
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_activity, null);
        error_back = view.findViewById(R.id.main_top_back);
        error_etxt = (EditText) view.findViewById(R.id.error_etxt);
        error_post = (TextView) view.findViewById(R.id.error_post);
        error_toptxt = (TextView) view.findViewById(R.id.main_top_title);

        // Error-correction is the default title; types 2 and 3 override it below.
        error_toptxt.setText(BaseApplication.getInstance().getString(R.string.personal_test_error_correction));
        if (errortype == 2) {
            error_toptxt.setText(BaseApplication.getInstance().getString(R.string.personal_feed_back));
        } else if (errortype == 3) {
            error_toptxt.setText(BaseApplication.getInstance().getString(R.string.personal_custom_broadcast));
        }

        error_back.setOnClickListener(this);
        error_post.setOnClickListener(this);


        pMap = new HashMap<>();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The height is the display height minus the status bar, e.g. 1920 - 72 = 1848 px.
        // Anchored at the bottom, the panel then fills the screen below the status bar.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, windowManager.getDefaultDisplay().getHeight() - getStatusBarHeight());

        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {

            }
        });
    }

    /**
     * Looks up the platform dimension status_bar_height by name and returns 0 when no resource id
     * is found, so the caller then uses the full display height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Blank input is rejected with a toast before anything else happens. v is disabled while the
     * request is built and re-enabled once the request has been started and the progress dialog
     * shown.
     */
    public void PostFeedback(final View v) {
        String tmpStr = error_etxt.getText().toString().trim();
        if (tmpStr.equals("")) {
            ToastUtils.showShort("不能为空！");
            return;
        }
        // The prefix is added after the blank check, so it cannot make empty input pass.
        tmpStr = addSystemInfo(tmpStr);
        v.setEnabled(false);
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        // When the stored course id fails the check, the button is re-enabled and nothing is sent.
        if (!EduolGetUtil.CourseIdIsOk(courseId)) {
            v.setEnabled(true);
            return;
        }

        spdialog = new SpotsDialog(context);
        // Keys are kept in ascending string order. Type 3 gives content, courseId, userId; other
        // types give errorContent, errorType, questionLibId, userId. The map is sorted before it
        // reaches getEncryptionMap.
        pMap = new TreeMap<String, Object>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排列
                return obj1.compareTo(obj2);
            }
        });
        if (questioLib != null) {
            pMap.put("questionLibId", questioLib.getId() + "");
        }

        // Type 3 sends courseId and content; every other type sends errorType and errorContent
        // instead. Both send userId from the stored account.
        if (errortype == 3) {
            pMap.put("courseId", courseId + "");
            pMap.put("content", tmpStr);
            pMap.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
        } else {
            pMap.put("errorType", errortype + "");
            pMap.put("errorContent", tmpStr);
            pMap.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
        }

        if (errortype == 3) {

            // Both branches compose handleStringResult and pass the raw string to result on
            // success and to resultFail on failure.
            RetrofitFactory.getRetrofit().create(HomeLiveApi.class).submitVideoTeachCustom(CommonEncryptionUtils.getEncryptionMap(pMap)).compose(RxSchedulerHepler.handleStringResult()).subscribeWith(new CommonSubscriber<String>() {
                @Override
                protected void onFail(String message, int code, boolean showErrorPage) {
                    resultFail();
                }

                @Override
                protected void onSuccess(String result) {
                    result(result);
                }
            });

        } else {

            RetrofitFactory.getRetrofit().create(MineApi.class).recoveryQuestionNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap)).compose(RxSchedulerHepler.handleStringResult()).subscribeWith(new CommonSubscriber<String>() {
                @Override
                protected void onFail(String message, int code, boolean showErrorPage) {
                    resultFail();
                }

                @Override
                protected void onSuccess(String result) {
                    result(result);
                }
            });
        }

        // Shown after the request is subscribed; result and resultFail cancel it.
        spdialog.show();
        v.setEnabled(true);
    }

    /**
     * 添加一些系统相关的描述
     */
    private String addSystemInfo(String tmpStr) {
        // Builds a comma-separated prefix of time, brand, model, OS release, package name and
        // version name, then appends "content:" and the user text, e.g.
        // time,brand,model,release,pkg,version,content:text. Any Throwable during the lookups is
        // swallowed. The text then still goes out with whatever prefix was built up to that point.
        StringBuilder str = new StringBuilder();
        try {

            str.append(StringUtils.getCurrentTime()).append(",");
            str.append(android.os.Build.BRAND).append(",");
            str.append(android.os.Build.MODEL).append(",");
            str.append(android.os.Build.VERSION.RELEASE).append(",");

            PackageManager pm;
            // With no context the package name and version are left out.
            if (context != null) {
                pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getApplication().getPackageName(), 0);
                str.append(pi.packageName).append(",");
                str.append(pi.versionName).append(",");
            }
        } catch (Throwable e) {

        }
        str.append("content:").append(tmpStr);
        tmpStr = str.toString();
        return tmpStr;
    }


    @Override
    public void onClick(View v) {

        // Back dismisses the inner window; the post button starts the submission.
        switch (v.getId()) {
            case R.id.main_top_back:
                this.dismiss();
                break;
            case R.id.error_post:
                PostFeedback(v);
                break;
        }
    }

    /**
     * For a null or empty response it only cancels the progress dialog. A status of 1 from
     * ReJsonStr closes the form and shows a one-button dialog. That dialog has a fixed message for
     * type 3 and the server's msg field otherwise. Any other status shows a failure toast and
     * keeps the form open.
     */
    private void result(String result) {
        if (result != null && !result.equals("")) {

            if (EduolGetUtil.ReJsonStr(result) == 1) {

                dismiss();
                String msg = errortype == 3 ? "定制成功，等待直播~分享给大家!" : EduolGetUtil.GetJsonStr(result, "msg");

                new XPopup.Builder(context)
                        .asCustom(
                        new DefaultDialog(context,
                                new PopViewBean().setTitle(msg).setShowBtnNo(false).setBtnYesName("关闭"), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onCancle() {
                            }
                        })).show();

            } else {
                ToastUtils.showShort("提交失败！");
            }
        }
        spdialog.cancel();
    }

    private void resultFail() {
        spdialog.cancel();
    }

    // 关闭popupWindow
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    // 打开popupWindow
    public void showAsDropDown(View parent) {
        // Despite the name, the inner window is placed at the bottom of parent's window. It is
        // made focusable so the EditText can take keyboard input.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

}
