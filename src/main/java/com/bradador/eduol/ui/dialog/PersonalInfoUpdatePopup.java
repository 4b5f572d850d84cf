/*
 * A PopupWindow subclass that edits one field of the stored account: the nickname when the type is
 * 0, or the qq number otherwise. The actual form lives in an inner PopupWindow built by initView.
 * initData then fills the title and hints from the locally saved User. The post button or the
 * keyboard's Done action runs submitUpdate, which validates the input and sends every account
 * field to editUser. On a result of 1 it re-saves the account and fires the callback, and on any
 * success response it closes the window.
 */
package com.bradador.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.network.UserApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.net.ResponseCallback;
import com.taltevan.base.net.RetrofitManager;
import com.taltevan.base.net.RxHelper;
import com.taltevan.base.util.RequestBodyBuilder;
import com.taltevan.base.util.ToastUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * PersonalInfoUpdatePopup 个人信息修改弹窗
 */

public class PersonalInfoUpdatePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Inner window that is actually shown and dismissed; the methods here show and hide this
     * window rather than the PopupWindow state this class inherits.
     */
    private PopupWindow popupWindow;
    private View backView;
    private TextView toastView;
    private EditText inputView;
    private TextView postView;
    private TextView titleView;

    /**
     * Account snapshot read once in initData; it is changed in place and saved back after a
     * successful update, so other fields keep their loaded values.
     */
    private User user;
    private SpotsDialog loadingDialog;

    public interface UpdateCallback {
        void onUpdateSuccess();
    }

    private UpdateCallback callback;
    /**
     * The pending values start from the current account values in submitUpdate, so the field not
     * being edited is sent back unchanged.
     */
    private String pendingNickName;
    private String pendingQq;

    /**
     * 0 selects the nickname path in submitUpdate and any other value the qq path, while initData
     * switches its texts and keyboard only for exactly 1.
     */
    private int updateType = 0;
    private Map<String, Object> requestParams = null;
    private Activity activity;
    private QuestionLib questionLib;

    /**
     * initView must run first because initData writes into the views it looks up.
     */
    public PersonalInfoUpdatePopup(Activity context, QuestionLib questioLib, int update_type) {
        activity = context;
        updateType = update_type;
        questionLib = questioLib;
        initView(context);
        initData(update_type);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns 0 when the platform dimension is not found, so the popup then takes the full display
     * height.
     */
    private int getStatusBarHeight() {
        int result = 0;
        @SuppressLint("InternalInsetResource") int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 初始化数据
     */
    private void initData(int update_type) {
        // The texts below dereference this account, so a saved account must exist before the popup
        // is built.
        user = LocalDataUtils.getInstance().getAccount();

        String title = BaseApplication.getInstance().getString(R.string.personal_msg_update_name);
        String hint = user.getNickName();
        String toast = BaseApplication.getInstance().getString(R.string.personal_msg_update_name_toast);
        // The qq mode uses a numeric keyboard, and its hint shows the current qq or a "no data"
        // string when none is stored.
        if (update_type == 1) {         // QQ
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            title = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq);
            hint = String.valueOf(user.getQq() != null ? user.getQq()
                    : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            toast = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_toast);
        }
        titleView.setText(title);
        inputView.setHint(hint);
        // The instruction text is set as a hint, so it disappears once the view holds real text.
        toastView.setHint(toast);

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInput(v); // 隐藏键盘
                    submitUpdate(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化视图
     */

    @SuppressLint("ResourceAsColor")
    private void initView(Activity mContext) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.feedback_activity, null);

        backView = rootView.findViewById(R.id.main_top_back);
        toastView = rootView.findViewById(R.id.personal_toast_);
        inputView = rootView.findViewById(R.id.error_etxt);
        postView = rootView.findViewById(R.id.error_post);
        titleView = rootView.findViewById(R.id.main_top_title);

        // Without this option the Done check in initData's listener would never match.
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        backView.setOnClickListener(this);
        postView.setOnClickListener(this);

        requestParams = new HashMap<>();

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup height is the display height minus the status bar, e.g. 1920 - 72 = 1848 px,
        // so it fills the screen below the bar.
        int height = wm.getDefaultDisplay().getHeight();

        height -= getStatusBarHeight();

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                height);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.eduol_select_teach)));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void submitUpdate(final View v) {
        hideSoftInput(v);
        String content = inputView.getText().toString().trim();
        // Input is trimmed first, so whitespace-only input counts as empty and shows the "not
        // null" toast without any request.
        if (!content.equals("")) {
            // The button is disabled while validating, and every early return below re-enables it
            // so the user can correct the input and retry.
            v.setEnabled(false);
            // An invalid course id ends the submit silently, with no toast and no loading dialog.
            if (!EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
                v.setEnabled(true);
                return;
            }
            loadingDialog = new SpotsDialog(activity);
            requestParams = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String key1, String key2) {
                    return key1.compareTo(key2);
                }
            });

            pendingNickName = user.getNickName();
            pendingQq = user.getQq();
            if (updateType == 0) {
                if (content.length() > 0) {
                    // Names of 19 characters pass, while 20 or more are rejected with a toast and
                    // nothing is sent.
                    if (content.length() >= 20) {
                        ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_update_name_long));
                        v.setEnabled(true);
                        return;
                    } else {
                        pendingNickName = content;
                    }
                }
            } else {
                if (content.length() > 0) {
                    // Qq values of 14 characters pass, while 15 or more are rejected.
                    if (content.length() >= 15) {
                        ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_long));
                        v.setEnabled(true);
                        return;
                    } else {
                        pendingQq = content;
                    }
                }
            }
            // This comparator is plain string order, so iterating the map yields account, email,
            // fullName, id, idCard, nickName, phone, qq.
            requestParams = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String key1, String key2) {
                    return key1.compareTo(key2);
                }
            });
            requestParams.put("account", user.getAccount());
            requestParams.put("nickName", pendingNickName);
            requestParams.put("phone", user.getPhone());
            // The id is sent as a string through concatenation.
            requestParams.put("id", user.getId() + "");
            requestParams.put("qq", pendingQq);
            requestParams.put("email", user.getEmail());
            requestParams.put("fullName", user.getFullName());
            requestParams.put("idCard", user.getIdCard());

            loadingDialog.show();
            // The button is re-enabled as soon as the request is sent, not when its result
            // arrives.
            v.setEnabled(true);
            RetrofitManager.getRetrofit().create(UserApi.class).editUser(RequestBodyBuilder.create(requestParams))
                    .compose(RxHelper.errorTransformer()).subscribeWith(new ResponseCallback<String>() {
                @Override
                protected void onSuccess(String jsonObject) {
                    // A null or empty body shows no toast, but the steps after this block still
                    // run, so the dialog is cancelled and the popup closes.
                    if (jsonObject != null && !jsonObject.equals("")) {                // 请求成功
                        // A parsed result of 1 is the only case treated as success; the local
                        // account changes only in that case.
                        int rs = EduolGetUtil.ReJsonStr(jsonObject);
                        if (rs == 1) {                                              // 修改成功
                            user.setNickName(pendingNickName);
                            user.setQq(pendingQq);
                            // The stored entry is cleared before the updated User is saved in its
                            // place.
                            LocalDataUtils.getInstance().Clearn("Emaccount");
                            LocalDataUtils.getInstance().setAccount(user);          // 重新保存 填充数据
                            ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_update_success));
                            // setCallback must have been called before a successful update
                            // reaches this line.
                            callback.onUpdateSuccess();
                        } else {                                                      // 修改异常
                            ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));
                        }
                    }
                    // On a success response the popup closes whatever the result code, while
                    // onFail leaves it open so the user can retry.
                    loadingDialog.cancel();
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }

                @Override
                protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                    // Network or server errors only cancel the dialog and show a toast; the local
                    // account stays unchanged.
                    loadingDialog.cancel();
                    ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));
                }
            });
        } else {
            ToastUtil.show(BaseApplication.getInstance().getString(R.string.personal_msg_not_null));
        }
    }

    /**
     * 取消
     */
    @Override
    public void dismiss() {
        // Closes only the inner window, and only when it is showing, so repeated calls do nothing.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public void setCallback(UpdateCallback updateMsg) {
        callback = updateMsg;
    }

    @Override
    public void onClick(View v) {
        // Back closes the form, and post runs the same submit path as the keyboard's Done action.
        if (v.getId() == R.id.main_top_back) {
            dismiss();
        } else if (v.getId() == R.id.error_post) {
            submitUpdate(v);
        }
    }

    @Override
    public void showAsDropDown(View anchorView) {
        // The inner window is made focusable before it is shown, so the EditText can receive
        // keyboard input; it is anchored to the bottom of the anchor's window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();

        super.showAsDropDown(anchorView);
    }
}
