/*
 * Full-screen popup for editing the signed-in user's nickname or QQ number, chosen by update_type.
 * The constructor builds the view, then loads the saved account from LocalDataUtils and shows its
 * present value as the field's hint. The post button and the keyboard's Done action both run
 * updataMsg. It validates the text and posts the whole user record, with only the edited field
 * changed, through MineApi.editUser. On a result code of 1 it saves the updated user locally and
 * notifies the updateMsgs callback set by setUpdateMsg.
 */
package com.bradador.eduol.ui.dialog;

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
import com.bradador.eduol.api.MineApi;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.testbank.QuestionLib;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述:修改昵称或QQ
 */
public class PersonalUpdateMsgPopMenu extends PopupWindow implements View.OnClickListener {

    private EditText error_etxt;
    private TextView error_post, personal_toast_, error_toptxt;
    /**
     * Holds the inflated layout; dismiss and the request callback close this window.
     */
    private PopupWindow popupWindow;
    private Activity context;
    private Map<String, Object> pMap = null;
    private SpotsDialog spdialog;
    private QuestionLib questioLib;
    private User user;
    private View error_back;
    private updateMsgs updateMsg;
    /**
     * 0 edits the nickname; initData switches to QQ mode only for 1, while updataMsg treats every
     * value other than 0 as QQ.
     */
    private int update_type = 0;
    /**
     * Values sent to the server, kept in fields so the success callback can copy them into the
     * local user.
     */
    private String txtnickname, txtqq;

    public PersonalUpdateMsgPopMenu(Activity context, QuestionLib questioLib, int update_type) {
        super();
        this.context = context;
        this.update_type = update_type;
        this.questioLib = questioLib;
        this.initView(context);
        this.initData(update_type);
    }

    /**
     * Must be set before a successful response arrives, since onSuccess calls updateMsg without a
     * null check.
     */
    public void setUpdateMsg(updateMsgs updateMsg) {
        this.updateMsg = updateMsg;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The back button closes the popup; the post button submits the entered text.
        if (viewId == R.id.main_top_back) {
            this.dismiss();
        } else if (viewId == R.id.error_post) {
            updataMsg(v);
        }
    }

    public void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * The content is placed at the bottom of parent's window through showAtLocation, not dropped
     * down below parent.
     */
    public void showAsDropDown(View parent) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    private void initView(Activity context) {
        //初始化资源
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.feedback_activity, null);
        error_back = view.findViewById(R.id.main_top_back);
        personal_toast_ = (TextView) view.findViewById(R.id.personal_toast_);
        error_etxt = (EditText) view.findViewById(R.id.error_etxt);
        error_post = (TextView) view.findViewById(R.id.error_post);
        error_toptxt = (TextView) view.findViewById(R.id.main_top_title);
        error_etxt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 返回按钮
        error_back.setOnClickListener(this);
        // 提交按钮
        error_post.setOnClickListener(this);
        // Starting map only; updataMsg replaces it with a sorted TreeMap before each request.
        pMap = new HashMap<>();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The popup's height leaves out the status bar; for example, a 1920-pixel display with a
        // 72-pixel status bar gives a 1848-pixel popup.
        int height = windowManager.getDefaultDisplay().getHeight();
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, height - getStatusBarHeight());
        // 动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 菜单背景色
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initData(int update_type) {
        // A stored account must exist, since its nickname is read at once; updataMsg later edits
        // and saves this same object.
        user = LocalDataUtils.getInstance().getAccount();
        String hintTxt = BaseApplication.getInstance().getString(R.string.personal_msg_update_name);
        String username = user.getNickName();
        String updateTxt = BaseApplication.getInstance().getString(R.string.personal_msg_update_name_toast);
        if (update_type == 1) {
            // QQ mode limits the keyboard to digits and uses the saved QQ as the hint, or a
            // no-data string when it is null.
            error_etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            hintTxt = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq);
            username = String.valueOf(user.getQq() != null ? user.getQq() : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            updateTxt = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_toast);
        }
        error_toptxt.setText(hintTxt);
        error_etxt.setHint(username);

        personal_toast_.setHint(updateTxt);
        error_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and submits like the post button; other actions return
                // false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HiddenInput(v); //隐藏软键盘
                    updataMsg(v);
                    return true;
                }
                return false;
            }
        });
    }

    public interface updateMsgs {
        void updateMsg();
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; an id of 0 means it was not found,
        // the height stays 0 and the popup uses the full display height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @param v 隐藏软键盘
     */
    private void HiddenInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses v's window token, so v must be attached to a window for the keyboard to be hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void updataMsg(View v) {
        HiddenInput(v);
        String toastString = error_etxt.getText().toString().trim();
        // The input is trimmed first, so a blank or whitespace-only entry is rejected with a toast
        // and nothing is sent.
        if (toastString.equals("")) {
            ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_not_null));
            return;
        }
        // The triggering view is disabled while the input is checked and re-enabled on each early
        // return.
        v.setEnabled(false);
        // A request is made only when the application's course id passes CourseIdIsOk; otherwise
        // the method returns with no message.
        if (!EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
            v.setEnabled(true);
            return;
        }
        spdialog = new SpotsDialog(context);
        pMap = new TreeMap<>(new Comparator<String>() {
            public int compare(String keyone, String keytwo) {
                return keyone.compareTo(keytwo);
            }
        });
        // Starts from the saved values so the request changes only the edited field.
        txtnickname = user.getNickName();
        txtqq = user.getQq();
        if (update_type == 0) {
            if (toastString.length() > 0) {
                // Nicknames must be shorter than 20 characters: 19 passes, 20 is rejected.
                if (toastString.length() >= 20) {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_name_long));
                    v.setEnabled(true);
                    return;
                } else {
                    txtnickname = toastString;
                }
            }
        } else {
            if (toastString.length() > 0) {
                // QQ numbers must be shorter than 15 characters: 14 digits pass, 15 are rejected.
                if (toastString.length() >= 15) {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_long));
                    v.setEnabled(true);
                    return;
                } else {
                    txtqq = toastString;
                }
            }
        }
        // Ascending String order puts the keys as account, email, fullName, id, idCard, nickName,
        // phone, qq when the map is handed to getEncryptionMap.
        pMap = new TreeMap<>(new Comparator<String>() {
            public int compare(String keyone, String keytwo) {
                return keyone.compareTo(keytwo);
            }
        });
        pMap.put("account", user.getAccount());
        pMap.put("nickName", txtnickname);
        pMap.put("phone", user.getPhone());
        // The numeric id is sent as a string.
        pMap.put("id", user.getId() + "");
        pMap.put("qq", txtqq);
        pMap.put("email", user.getEmail());
        pMap.put("fullName", user.getFullName());
        pMap.put("idCard", user.getIdCard());
        spdialog.show();
        // The view is re-enabled as soon as the request starts, so only the loading dialog shows
        // that it is in progress.
        v.setEnabled(true);
        RetrofitFactory.getRetrofit().create(MineApi.class)
                .editUser(CommonEncryptionUtils.getEncryptionMap(pMap))
                .compose(RxSchedulerHepler.<String>handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String t) {
                        // A null or empty body changes nothing and shows no toast, but the dialog
                        // and the popup still close.
                        if (t != null && !t.equals("")) {
                            int msg = EduolGetUtil.ReJsonStr(t);
                            // A ReJsonStr result of 1 means success, and only then is the local
                            // account updated.
                            if (msg == 1) {
                                user.setNickName(txtnickname);
                                user.setQq(txtqq);
                                // Clears the "Emaccount" entry before the edited user is saved.
                                LocalDataUtils.getInstance().Clearn("Emaccount");
                                LocalDataUtils.getInstance().setAccount(user);
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_success));
                                updateMsg.updateMsg();
                            } else {
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));
                            }
                        }
                        // Runs for both results, so the popup closes after any response that
                        // reaches onSuccess.
                        spdialog.cancel();
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean state) {
                        // On a failed request the popup stays open with the entered text, so the
                        // user can submit again.
                        spdialog.cancel();
                        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));
                    }
                });
    }
}
