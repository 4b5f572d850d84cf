/*
 * Confirms a course purchase and starts payment through WeChat Pay or Alipay. initData reads the
 * saved account and the course passed as the "selItem" extra, then shows the price and computes
 * the coin deduction. The coin checkbox recomputes payPrice, and the radio group picks the
 * channel. The buy button checks what the account already owns, then Buy routes to Wxpay or pay,
 * which build a parameter map for the presenter. displayMessage turns a server reply into a WeChat
 * PayReq, and displayToast runs an Alipay order on a worker thread whose result comes back to the
 * UI thread through payHandler.
 */
package com.bradador.eduol.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.entity.course.BaseCourseBean;
import com.bradador.eduol.entity.event.MessageEvent;
import com.bradador.eduol.entity.home.HomePlanBean;
import com.bradador.eduol.entity.home.HomeVideoBean;
import com.bradador.eduol.entity.other.PopViewBean;
import com.bradador.eduol.presenter.HomePresenter;
import com.bradador.eduol.mvp.view.HomeCallbacks;
import com.bradador.eduol.mvp.view.HomeView;
import com.bradador.eduol.pay.PayResult;
import com.bradador.eduol.ui.activity.mine.MineCourseAct;
import com.bradador.eduol.ui.dialog.DefaultDialog;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.StaticUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.bradador.eduol.widget.NiceImageView;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
* 类描述 确定购买课程
*/

public class SureBuyCourseAct extends BaseActivity<HomePresenter> implements HomeView {

    public static final String wxAppId = "YOUR_WX_APP_ID";// 微信APPID
    /**
     * Tags Alipay result messages posted to payHandler; handleMessage ignores any other what
     * value.
     */
    private static final int PAY_RESULT_WHAT = 1;

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.img_course)
    NiceImageView imgCourse;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_lable)
    TextView tvCourseLable;
    @BindView(R.id.tv_course_money)
    TextView tvCourseMoney;
    @BindView(R.id.cb_user_xkb)
    CheckBox cbUserXkb;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.tv_text_one)
    TextView tvTextOne;
    @BindView(R.id.tv_text_two)
    TextView tvTextTwo;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_sure_buy)
    TextView tvSureBuy;
    @BindView(R.id.tv_user_xkb_money)
    TextView tvUserXkbMoney;
    @BindView(R.id.tv_small_money)
    TextView tvSmallMoney;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;

    /**
     * Coins taken off the price: the course's percentage share of the discounted price, truncated
     * to int and capped at the user's coin balance. It is set once in showCourseInfo.
     */
    private int xkwDeduction;//学考币抵扣
    /**
     * The amount actually charged. It starts as the discounted price, drops by xkwDeduction while
     * the coin checkbox is ticked, and is sent as "price" by both payment paths.
     */
    private int payPrice;//支付价格
    private HomeVideoBean course;//支付课程
    private User account;//个人账户
    /**
     * Created in Wxpay and used later by displayMessage to send the PayReq, so a WeChat reply
     * expects Wxpay to have run first.
     */
    private IWXAPI wxApi;//微信支付
    private Map<String, String> wxParams = null;
    private Map<String, String> payParams = null;
    /**
     * Kept in step with rgPayType by the listener in initListeners, and read by Buy to choose the
     * channel.
     */
    private boolean isWechatPay = true;//默认微信支付

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The account must be read before showCourseInfo, because the deduction cap depends on its
        // coin balance.
        account = LocalDataUtils.getInstance().getAccount();
        course = (HomeVideoBean) getIntent().getSerializableExtra("selItem");//获取课程
        // Must run before the listeners are set, so xkwDeduction already holds its value when the
        // checkbox is first tapped.
        showCourseInfo();
        initListeners();
    }

    @Override
    protected void onStop() {
        // Finishing in onStop closes this screen as soon as it is no longer visible, instead of
        // leaving it in the back stack.
        finish();
        super.onStop();
    }

    @Override
    protected int getResViewId() {
        return R.layout.sure_buy_course_activity;
    }

    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 点击控件监听
     */
    @OnClick({R.id.img_finish, R.id.tv_sure_buy})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_sure_buy://购买
                // Re-read on each tap, so a purchase recorded since the screen opened is seen.
                account = LocalDataUtils.getInstance().getAccount();
                // indexOf is a substring test on the config strings. A match means the account
                // already holds this config: a dialog asks first, its buy button still calls Buy,
                // and cancel does nothing.
                if (account.getOrderDetial().getConfig().indexOf(course.getConfig()) != -1) {
                    new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean()
                            .setTitle(getResources().getString(R.string.Already_bought_age))
                            .setBtnYesName("购买")
                            .setBtnNoName("取消"), new DefaultDialog.OnDialogClickListener() {
                        @Override
                        public void onCancle() {
                        }

                        @Override
                        public void onClick() {
                            Buy(view);
                        }
                    })).show();
                    return;
                } else {
                    Buy(view);
                }
                break;
        }
    }

    /**
     * 判断微信跟支付方式
     */
    public void Buy(View v) {
        // WeChat is used only when the app is installed; otherwise a toast is shown and no request
        // is sent. The Alipay branch has no such check.
        if (isWechatPay) {
            if (StaticUtils.isWeixinAvilible()) {
                Wxpay(v);
            } else {
                ToastUtil.showToast(getString(R.string.toast_insert_wechat));
            }
        } else {
            this.pay(v);
        }
    }

    /**
     * 微信支付
     */
    public void Wxpay(View v) {
        //第一步，创建IWXAPI，
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        // Here xkwMoney is always xkwDeduction, whatever the checkbox state, while price is the
        // current payPrice.
        wxApi.registerApp(wxAppId);
        wxParams = new HashMap<>();
        User user = LocalDataUtils.getInstance().getAccount();
        if (user != null && course != null) {
            Integer justCourseId = EduolGetUtil.getCourseIdForApplication();
            wxParams.put("account", user.getAccount());
            wxParams.put("itemsId", course.getId() + "");
            wxParams.put("courseId", justCourseId + "");
            wxParams.put("kcname", course.getKcname());
            wxParams.put("config", course.getConfig());
            wxParams.put("xkwMoney", xkwDeduction + "");
            wxParams.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            wxParams.put("address", etDesc.getText().toString().trim() + "");
            wxParams.put("price", payPrice + "");
            wxParams.put("userId", "" + user.getId());
            wxParams.put("xkwphone", "app");
            wxParams.put("token", EduolGetUtil.getTimeStampToMd5());
        }
        // Offline, the request is skipped and no message is shown.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.loadBannerUrl(wxParams);
        }
    }

    /**
     * 触摸时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch while a view has focus. The event is still
        // dispatched afterwards, so taps reach their views.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        cbUserXkb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the full discounted price first, so ticking repeatedly never subtracts
                // twice. Example: price 199 with deduction 10 shows 189 when ticked and 199 when
                // unticked.
                payPrice = course.getDisPrice();
                tvCoursePrice.setText("" + course.getDisPrice());
                tvSmallMoney.setText("" + course.getDisPrice());
                if (cbUserXkb.isChecked()) {
                    payPrice = course.getDisPrice() - xkwDeduction;
                    tvCoursePrice.setText("" + payPrice);
                    tvSmallMoney.setText("" + payPrice);
                }
            }
        });
        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including the Alipay button, selects Alipay.
                if (i == R.id.rb_wechat) {//微信支付
                    isWechatPay = true;
                } else {
                    isWechatPay = false;
                }
            }
        });
    }

    /**
     * 展示课程信息
     */
    private void showCourseInfo() {
        // With no course or no account nothing is shown, and xkwDeduction and payPrice stay 0.
        if (course != null && account != null) {
            //设置课程图片
            GlideUtils.loadImage(mContext, "http://img.example/" + course.getBigPicUrl(), imgCourse);
            //课程名称
            tvCourseName.setText(course.getKcname());
            tvCourseMoney.setText(String.valueOf(course.getDisPrice()));
            //计算抵扣数量
            xkwDeduction = (int) (course.getXkwMoneyPercent() * ((double) course.getDisPrice()));
            if (account.getXkwMoney() <= xkwDeduction) {
                xkwDeduction = account.getXkwMoney();
            }
            //设置课程金额
            payPrice = course.getDisPrice();
            tvCoursePrice.setText(String.valueOf(course.getDisPrice()));
            tvSmallMoney.setText(String.valueOf(course.getDisPrice()));
            //用户学考币
            tvUserXkbMoney.setText("您有" + account.getXkwMoney() + "学考币,可以抵用¥-" + xkwDeduction);
        }
    }

    /**
     * The Handler is built on the UI thread while the activity is constructed, so handleMessage
     * runs there and may touch views even though the Alipay result comes from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // msg.obj is the raw string returned by PayTask.pay in displayToast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Tells EventBus subscribers to reload the user's courses before the
                        // dialog appears. The start button opens MineCourseAct, and "not now"
                        // closes this screen.
                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        new XPopup.Builder(mContext).asCustom(new DefaultDialog(mContext, new PopViewBean()
                                .setTitle("支付成功，是否去我的课程开始学习")
                                .setBtnYesName("开始")
                                .setBtnNoName("暂不"), new DefaultDialog.OnDialogClickListener() {
                            @Override
                            public void onCancle() {
                                SureBuyCourseAct.this.finish();
                            }

                            @Override
                            public void onClick() {
                                SureBuyCourseAct.this.startActivity(new Intent(SureBuyCourseAct.this, MineCourseAct.class));
                            }
                        })).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        Toast.makeText(SureBuyCourseAct.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(SureBuyCourseAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void displayMessage(String response) {
        try {
            // A ReJsonStr value of 1 is taken as success, and ReJsonVtr supplies the payload
            // parsed below. Any other value shows the order-failure toast.
            if (EduolGetUtil.ReJsonStr(response) == 1) {
                String msg = EduolGetUtil.ReJsonVtr(response);
                JSONObject jsonObject = new JSONObject(msg);
                // A payload without retcode is read as WeChat prepay fields, mapped one to one
                // onto PayReq; with retcode present, retmsg is shown instead. A missing key or bad
                // JSON falls into the catch below, which toasts the exception message.
                if (!jsonObject.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = jsonObject.getString("appid");
                    req.partnerId = jsonObject.getString("partnerid");
                    req.prepayId = jsonObject.getString("prepayid");
                    req.nonceStr = jsonObject.getString("noncestr");
                    req.timeStamp = jsonObject.getString("timestamp");
                    req.packageValue = jsonObject.getString("package");
                    req.sign = jsonObject.getString("sign");
                    req.extData = "app data";
                    // wxApi comes from Wxpay, so this path expects Wxpay to have run first on this
                    // screen.
                    wxApi.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                    Toast.makeText(SureBuyCourseAct.this, "返回错误" + jsonObject.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtil.showToast(getString(R.string.main_order_detail_fail));
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(SureBuyCourseAct.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the Alipay order request and hands it to loadNotice. It needs a saved account, a
     * default course and the selected course. It returns early if the application course id fails
     * CourseIdIsOk, and sends nothing offline.
     */
    public void pay(View v) {

        payParams = new HashMap<String, String>();
        User user = LocalDataUtils.getInstance().getAccount();
        if (user != null && LocalDataUtils.getInstance().getDeftCourse() != null && course != null) {
            Integer justCourseId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(justCourseId)) return;
            payParams.put("account", user.getAccount());
            payParams.put("itemsId", course.getId() + "");
            payParams.put("courseId", justCourseId + "");
            payParams.put("kcname", course.getKcname());
            payParams.put("config", course.getConfig());
            // The deduction is sent only while the checkbox is ticked, matching how payPrice was
            // reduced; otherwise "0" goes out.
            if(cbUserXkb.isChecked())
                payParams.put("xkwMoney", xkwDeduction + "");
            else payParams.put("xkwMoney", "0");
            payParams.put("address", etDesc.getText().toString().trim() + "");
            payParams.put("price", payPrice + "");
            if (EduolGetUtil.isNetWorkConnected(SureBuyCourseAct.this)) {
                mPresenter.loadNotice(payParams);
            }
        }
    }

    @Override
    public void displayToast(final String orderInfo) {
        // Treats its argument as an Alipay order string. PayTask.pay blocks until the payment
        // ends, so it runs on a new thread, and the result is posted to payHandler under
        // PAY_RESULT_WHAT.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SureBuyCourseAct.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * This and the remaining HomeView callbacks each pass their arguments unchanged to a
     * HomeCallbacks helper along with this activity. None of them reads or writes this screen's
     * payment fields.
     */
    @Override
    public void showUser(User user) {
        HomeCallbacks.showUserProfile(this, user);
    }

    @Override
    public void showBooks(List list) {
        HomeCallbacks.showHomeTopics(this, list);
    }

    @Override
    public void showCourseSets(List courseSets) {
        HomeCallbacks.showHomeCourses(this, courseSets);
    }

    @Override
    public void showHomeVideos(List homeVideos) {
        HomeCallbacks.showHomeRecords(this, homeVideos);
    }

    @Override
    public void showVideoFeed(List videoFeed) {
        HomeCallbacks.showHomeRanks(this, videoFeed);
    }

    @Override
    public void showVideoGallery(List videoGallery) {
        HomeCallbacks.showHomeLists(this, videoGallery);
    }

    @Override
    public void showTopics(List topics) {
        HomeCallbacks.showHomeVideos(this, topics);
    }

    @Override
    public void showLevels(List levelList) {
        HomeCallbacks.showHomeLevels(this, levelList);
    }

    @Override
    public void showCourseDetail(BaseCourseBean data) {
        HomeCallbacks.showCourseDetail(this, data);
    }

    @Override
    public void showQuestions(List questionList) {
        HomeCallbacks.showHomePlans(this, questionList);
    }

    @Override
    public void showNews(List info) {
        HomeCallbacks.showHomeNews(this, info);
    }

    @Override
    public void showPlan(HomePlanBean homePlanBean) {
        HomeCallbacks.showHomePlan(this, homePlanBean);
    }

    @Override
    public void showSignFlows(List signflows) {
        HomeCallbacks.showHomeSchedules(this, signflows);
    }

    /**
     * The error-style callbacks carry both a message and a code, and both are forwarded as
     * received.
     */
    @Override
    public void displayIssue(String msg, int code) {
        HomeCallbacks.reportCourseError(this, msg, code);
    }

    @Override
    public void displayProblem(String msg, int code) {
        HomeCallbacks.reportHomeDenied(this, msg, code);
    }

    @Override
    public void displayCourseError(String msg, int code) {
        HomeCallbacks.reportHomeIssue(this, msg, code);
    }

    @Override
    public void displayFault(String msg, int code) {
        HomeCallbacks.reportHomePlanError(this, msg, code);
    }

    @Override
    public void displayWarning(String msg, int code) {
        HomeCallbacks.reportHomeUnavailable(this, msg, code);
    }

    @Override
    public void displayLessonError(String msg, int code) {
        HomeCallbacks.reportCourseDetailError(this, msg, code);
    }

    @Override
    public void displayRetry(String msg, int code) {
        HomeCallbacks.reportHomeTimeout(this, msg, code);
    }

    @Override
    public void displayFailure(String msg, int code) {
        HomeCallbacks.reportHomeStatus(this, msg, code);
    }

    @Override
    public void displayPlanError(String msg, int code) {
        HomeCallbacks.reportHomeError(this, msg, code);
    }

    @Override
    public void displayNotice(String msg, int code) {
        HomeCallbacks.reportHomeWarning(this, msg, code);
    }

    @Override
    public void displayStatus(String msg, int code) {
        HomeCallbacks.reportHomeFault(this, msg, code);
    }

    @Override
    public void displayAlert(String msg, int code) {
        HomeCallbacks.reportHomeMiss(this, msg, code);
    }

    @Override
    public void displayTimeout(String msg, int code) {
        HomeCallbacks.reportHomeRetry(this, msg, code);
    }

    @Override
    public void displayDenial(String msg, int code) {
        HomeCallbacks.reportUserError(this, msg, code);
    }

    @Override
    public void displayUnavailable(String msg, int code) {
        HomeCallbacks.reportHomeFailure(this, msg, code);
    }

    /**
     * The note, tip and banner callbacks carry only a message string, which is forwarded as it is.
     */
    @Override
    public void displayNote(String msg) {
        HomeCallbacks.showHomeMessage(this, msg);
    }

    @Override
    public void displayTip(String msg) {
        HomeCallbacks.showHomeNotice(this, msg);
    }

    @Override
    public void displayHint(String msg, int code) {
        HomeCallbacks.reportHomeProblem(this, msg, code);
    }

    @Override
    public void displayBanner(String msg) {
        HomeCallbacks.showHomeTip(this, msg);
    }
}
