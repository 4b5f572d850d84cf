/*
 * Shows a nearly full-height form whose purpose depends on errorType: 2 is general feedback, 3 is
 * a live-broadcast request, and any other value is a question error report. Submitting trims the
 * text and prefixes it with a device and app report. The fields are then collected into a
 * key-sorted map and posted through Retrofit: to the video API for type 3 and to the user API
 * otherwise. A loading dialog covers the request, and the response handler cancels it. On success
 * the handler also closes the form and shows a confirmation dialog with one close button.
 */
package com.bradador.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.network.VideoApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FeedbackPopup extends PopupWindow implements View.OnClickListener {
    PopupWindow popupWindow;
    EditText contentEdit;
    TextView postView;
    View backView;
    TextView titleView;
    /**
     * Replaced by a fresh TreeMap on each submit, so no fields carry over between submissions.
     */
    Map<String, Object> params = null;
    /**
     * Chooses the title, the request fields and the endpoint.
     */
    int errorType;
    Activity activity;
    QuestionLib question;
    /**
     * Created anew on each submit that passes the checks; handleResponse and hideLoading cancel
     * the latest one.
     */
    SpotsDialog loadingDialog;

    public FeedbackPopup(Activity context,QuestionLib queLib,int type){
        this.activity = context;
        this.errorType = type;
        this.question = queLib;
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_activity,null);
        backView = view.findViewById(R.id.main_top_back);
        contentEdit = (EditText)view.findViewById(R.id.error_etxt);
        postView = (TextView)view.findViewById(R.id.error_post);
        titleView = (TextView) view.findViewById(R.id.main_top_title);
        // The default title is error correction; types 2 and 3 overwrite it.
        titleView.setText(BaseApplication.getInstance().getString(R.string.personal_test_error_correction));
        if (errorType == 2) {
            titleView.setText(BaseApplication.getInstance().getString(R.string.personal_feed_back));
        } else if (errorType == 3) {
            titleView.setText(BaseApplication.getInstance().getString(R.string.personal_custom_broadcast));
        }
        backView.setOnClickListener(this);
        postView.setOnClickListener(this);
        params = new HashMap<>();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Height is display height minus status bar height, for example 1920 - 72 = 1848 pixels,
        // so the form leaves the status bar uncovered when docked at the bottom.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, manager.getDefaultDisplay().getHeight() - getStatusBarHeight());
        // 设置PopupWindow弹出和退出时的动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 构建报告
     */
    private String buildReport(String content) {
        // Produces "<time>,<brand>,<model>,<release>,<package>,<version>,content:<text>". If an
        // exception is thrown, appending stops at that field but the content is still added.
        // Without an activity, the package fields are left out.
        StringBuilder builder = new StringBuilder("");
        try {
            builder.append(StringUtils.getCurrentTime()).append(",");
            //系统据信息
            builder.append(Build.BRAND).append(",");
            builder.append(Build.MODEL).append(",");
            builder.append(Build.VERSION.RELEASE).append(",");
            //app包信息
            if (activity != null) {
                PackageInfo packinfo = activity.getPackageManager().getPackageInfo(activity.getApplication().getPackageName(), 0);
                builder.append(packinfo.packageName).append(",");
                builder.append(packinfo.versionName).append(",");
            }


        } catch (Throwable tr) {
        }
        return builder.append("content:").append(content).toString();
    }

    private void handleResponse(String responsString) {
        // A null or empty body skips both branches but still reaches the cancel below.
        if (responsString != null && !responsString.equals("")) {
            // Only when EduolGetUtil.ReJsonStr returns 1 is the submission treated as accepted.
            if (EduolGetUtil.ReJsonStr(responsString) == 1) {
                dismiss();
                String title;
                // For type 3 the title is fixed text; otherwise it is the "msg" field of the
                // response JSON.
                if (errorType == 3) {
                    title = "定制成功，等待直播~分享给大家!";
                } else {
                    title = EduolGetUtil.GetJsonStr(responsString, "msg");
                }
                // Confirmation dialog with only a yes button; both callbacks are empty, so the
                // button just closes it.
                new XPopup.Builder(activity)
                        .asCustom(new DefaultDialog(activity,
                                new PopViewBean().setTitle(title)
                                        .setShowBtnNo(false)
                                        .setBtnYesName("关闭"),
                                new DefaultDialog.OnDialogClickListener() {
                                    @Override
                                    public void onCancle() {
                                    }
                                    @Override
                                    public void onClick() {
                                    }
                                }))
                        .show();
            } else {
                ToastUtil.show("提交失败！");
            }
        }
        // Runs for every response body, so the spinner is removed once a reply is handled.
        loadingDialog.cancel();
    }

    private void hideLoading() {
        // Used by the failure callbacks, which show no message to the user.
        loadingDialog.cancel();
    }

    public void submit(final View view) {

        String content = contentEdit.getText().toString().trim();
        // Empty input after trimming stops here, before the button is disabled or a request is
        // built.
        if (content.equals("")) {
            ToastUtil.show("不能为空！");
            return;
        }
        content = buildReport(content);
        // The button is disabled while the request is prepared. It is re-enabled as soon as the
        // request is dispatched, not when the reply arrives. A failed course-id check re-enables
        // it at once.
        view.setEnabled(false);
        Integer courseId = EduolGetUtil.getCourseIdForApplication();
        if(!EduolGetUtil.CourseIdIsOk(courseId)){
            view.setEnabled(true);
            return;
        }
        loadingDialog = new SpotsDialog(activity);

        // Keys are kept in natural String order, so a type 3 body lists content, courseId,
        // questionLibId, userId in that order.
        params = new TreeMap<String, Object>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        if (question!=null){
            // Sent only when a question was supplied.
            params.put("questionLibId", question.getId() + "");
        }
        // Type 3 sends courseId and content; other types send errorType and errorContent. Both
        // send userId.
        if (errorType == 3) {
            //定制
            params.put("courseId", courseId + "");
            params.put("content", content);
            params.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
        } else {
            params.put("errorType", errorType + "");
            params.put("errorContent", content);
            params.put("userId", LocalDataUtils.getInstance().getAccount().getId() + "");
        }
        if (errorType == 3) {
            RetrofitManager.getRetrofit()
                    .create(VideoApi.class)
                    .submitVideoTeachCustom(RequestBodyBuilder.build(params))
                    .t0(RxHelper.defaultTransformer())
                    .i6(new ResponseCallback<String>() {

                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                            // A failure only hides the loading dialog; no toast is shown.
                            hideLoading();
                        }

                        @Override
                        protected void onSuccess(String responsString) {
                            handleResponse(responsString);
                        }
                    });
        } else {
            RetrofitManager.getRetrofit()
                    .create(UserApi.class)
                    .recoveryQuestion(RequestBodyBuilder.build(params))
                    .t0(RxHelper.defaultTransformer())
                    .i6(new ResponseCallback<String>() {

                        @Override
                        protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                            hideLoading();
                        }
                        @Override
                        protected void onSuccess(String responsString) {
                            handleResponse(responsString);
                        }
                    });
        }
        // The loading dialog is shown after the request has been started.
        loadingDialog.show();
        view.setEnabled(true);
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }
    @Override
    public void showAsDropDown(View parent) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Docked at the bottom of the anchor's window; the flags are set before showing.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    /**
     * Looks up the platform dimension status_bar_height and returns 0 when the resource is absent.
     */
    public int getStatusBarHeight() {
        Resources resources=activity.getResources();
        int resourceId=resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes the form; post submits, passing the post view so it can be disabled during
        // the submit.
        if (view.getId() == R.id.main_top_back) {
            dismiss();
        } else if (view.getId() == R.id.error_post) {
            submit(view);
        }
    }
}
