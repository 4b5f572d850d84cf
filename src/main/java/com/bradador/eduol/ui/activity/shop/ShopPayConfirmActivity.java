/*
 * Shows a checkout screen for a shop item passed in through the launching Intent. It lets the user
 * optionally lower the price with an in-app currency rebate capped by the account balance, and it
 * starts payment through WeChat or Alipay. initData wires the click handlers, and initViewInfo
 * then fills the views and computes the rebate. The pay button picks one of the two payment
 * methods from payChoose, and each sends the order to the server. WeChat receives a PayReq built
 * from the reply, while Alipay runs on a worker thread whose result returns through mHandler to
 * decide what the user sees next. The checkbox listener and both payment requests share xkbRebate
 * and lastPrice.
 */
package com.bradador.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.bradador.eduol.R;
import com.bradador.eduol.base.BaseApplication;
import com.bradador.eduol.entity.User;
import com.bradador.eduol.pay.PayResult;
import com.bradador.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.bradador.eduol.ui.activity.shop.base.net.HttpManager;
import com.bradador.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.bradador.eduol.ui.activity.shop.entity.WechatPayBean;
import com.bradador.eduol.widget.NiceImageView;
import com.bradador.eduol.util.StringUtils;
import com.bradador.eduol.util.base.EduolGetUtil;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.bradador.eduol.util.img.glide.GlideUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter2;
import com.taltevan.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 确认付款界面
 */
public class ShopPayConfirmActivity extends BaseActivity {
    /**
     * These view fields are assigned by ShopPayConfirmActivity_ViewBinding from the activity
     * layout and are null before binding and after unbind.
     */
    @BindView(R.id.pay_confirm_back)
    ImageView mBackImage;
    @BindView(R.id.pay_confirm_title)
    TextView mTitleTv;
    @BindView(R.id.pay_confirm_detail_icon)
    NiceImageView mDetailIcon;
    @BindView(R.id.pay_confirm_detail_title)
    TextView mDetailTitle;
    @BindView(R.id.pay_confirm_detail_hint)
    TextView mDetailHint;
    @BindView(R.id.pay_confirm_detail_price)
    TextView mDetailPrice;
    @BindView(R.id.pay_confirm_detail_rebate)
    TextView mDetailRebate;
    @BindView(R.id.pay_confirm_detail_check)
    CheckBox mDetailCheckBox;
    @BindView(R.id.pay_confirm_rebate_xb)
    TextView mDetailXbRebate;
    @BindView(R.id.pay_confirm_rebate_count)
    TextView mDetailRebatePrice;


    @BindView(R.id.pay_confirm_message_input)
    EditText mMessageInput;
    @BindView(R.id.pay_confirm_pay_wechat)
    TextView mWechatPayTv;
    @BindView(R.id.pay_confirm_pay_ali)
    TextView mAliPayTv;

    @BindView(R.id.pay_confirm_last_price)
    TextView mLastPriceTv;
    @BindView(R.id.pay_confirm_paying)
    TextView mLastPayingTv;

    private ShopPaymentInfo paymentInfo;
    /**
     * 1 selects WeChat and 2 selects Alipay; the pay button sends any value other than 1 down the
     * Alipay path.
     */
    private int payChoose = 1;//默认微信支付
    private IWXAPI api;
    /**
     * Tags the Message carrying the Alipay result string so that mHandler's switch can recognise
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Set once in initViewInfo, already capped by the account balance, and sent as the deduction
     * only while the checkbox is checked.
     */
    private int xkbRebate;//学币抵扣金额
    /**
     * Sent to the server as the price; it equals the full price unless the rebate checkbox is
     * checked.
     */
    private int lastPrice;//实际支付金额

    @Override
    protected BasePresenter2 getPresenter() {
        // No presenter is used, so all request and UI logic lives in this activity.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_shop_pay_confirm;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while some view holds focus hides the soft keyboard, including a touch on the
        // message input itself; the event is still dispatched normally afterwards.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The extra may be absent; initViewInfo checks for null and finishes the screen in that
        // case.
        paymentInfo = (ShopPaymentInfo) getIntent().getSerializableExtra("PaymentInfo");

        mBackImage.setOnClickListener(view -> finish());

        mWechatPayTv.setOnClickListener(view -> {
            payChoose = 1;
            mWechatPayTv.setSelected(true);
            mAliPayTv.setSelected(false);
        });
        mAliPayTv.setOnClickListener(view -> {
            payChoose = 2;
            mWechatPayTv.setSelected(false);
            mAliPayTv.setSelected(true);
        });
        // Payment is blocked with a toast while the message input is empty, because that text is
        // sent as the delivery information in frontMoney.
        mLastPayingTv.setOnClickListener(view -> {
            if (mMessageInput.getText().toString().length() <= 0) {
                ToastUtil.show("请填写收货信息，否则不予寄出");
            } else if (payChoose == 1) {
                // The application-wide sdkInitialized flag is set only on the WeChat path, before
                // the request is built.
                BaseApplication.sdkInitialized = true;
                //微信支付
                dealWechatPay();
            } else {
                //支付宝支付
                dealAliPay();
            }
        });


        // WeChat is shown as selected to match the initial payChoose value of 1.
        mWechatPayTv.setSelected(true);//默认选中微信支付

        // Runs last, after the listeners exist; it may finish the activity when the payment info
        // or the account is missing.
        initViewInfo();
    }

    @Override
    protected void onStop() {
        // The activity finishes whenever it stops, so once another screen fully covers it, it is
        // not kept to return to.
        finish();
        super.onStop();
    }

    private void initViewInfo() {
        User account = LocalDataUtils.getInstance().getAccount();
        // Both values are required by every later step; without them the screen shows a toast and
        // closes immediately.
        if (paymentInfo == null || account == null) {
            ToastUtil.show("参数异常,请联系管理员...");
            finish();
            return;
        }
        mDetailTitle.setText(paymentInfo.getName());
        mDetailPrice.setText("" + paymentInfo.getPrice());
        mDetailHint.setText(paymentInfo.getHint());
        //初始学币抵扣
        xkbRebate = (int) (paymentInfo.getXbRebate() * paymentInfo.getPrice());
        //配置实际抵扣价格
        if(account.getXkwMoney() <= xkbRebate) xkbRebate = account.getXkwMoney();
        //学币计算
        lastPrice = paymentInfo.getPrice();
        // At this point xkbRebate is the rate times the price, truncated to an int and capped at
        // the balance. For example, price 50 and rate 0.2 give 10, and a balance of 6 lowers it to
        // 6. Both price labels start at the full price because the checkbox starts unchecked.
        mLastPriceTv.setText("" + lastPrice);
        mDetailRebatePrice.setText("" + lastPrice);

        GlideUtils.loadImage(this, paymentInfo.getHeadIcon(), mDetailIcon);
        //默认不选中学币抵扣
        mDetailCheckBox.setChecked(false);
        // The listener is attached after setChecked(false), so that initial call does not trigger
        // it. Checking gives 50 - 6 = 44 in the example above, and unchecking restores 50 and
        // shows a rebate of 0.
        mDetailCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {//使用学币抵扣
                lastPrice = paymentInfo.getPrice() - xkbRebate;
                mDetailRebatePrice.setText("" + lastPrice);
                mLastPriceTv.setText("" + lastPrice);
                mDetailXbRebate.setText("学币抵扣金额" + xkbRebate + "元");
            } else {//不使用学币抵扣
                lastPrice = paymentInfo.getPrice();
                mDetailRebatePrice.setText("" + paymentInfo.getPrice());
                mLastPriceTv.setText("" + paymentInfo.getPrice());
                mDetailXbRebate.setText("学币抵扣金额0元");
            }
        });
    }

    /**
     * 处理支付宝支付信息
     */
    public void dealAliPay() {
        // Returns silently, without a toast, when the account, the default course or the payment
        // info is missing.
        User account = LocalDataUtils.getInstance().getAccount();
        if (account == null || LocalDataUtils.getInstance().getDeftCourse() == null || paymentInfo == null)
            return;
        if (EduolGetUtil.isNetWorkConnected(this)) {
            Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
            // The course id is validated before any request is sent; a bad id only shows a toast.
            if (EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
                String accNum = account.getAccount();
                String bookId = "" + paymentInfo.getId();
                String classId = "" + paymentInfo.getCourseId();
                String courseName = paymentInfo.getName();
                // The deduction is the capped rebate while the checkbox is checked and zero
                // otherwise, so it always agrees with lastPrice.
                String deduction = "" + (mDetailCheckBox.isChecked() ? xkbRebate : "0");
                String frontMoney = "" + mMessageInput.getText().toString().trim();
                String price = "" + lastPrice;
                // The name is stored app-wide so that mHandler can still label the result screen
                // if paymentInfo is unavailable.
                LocalDataUtils.getInstance().setValueForApplication("PAY_COURSE_NAME", paymentInfo.getName());
                String userId = "" + LocalDataUtils.getInstance().getUserId();
                // The server replies with the Alipay order string that PayTask needs. On failure
                // only a toast and a log line are produced.
                HttpManager.getIns().getEduolServer().queryBooksAliPay(accNum, paymentInfo.getOrderId(), bookId, classId, courseName, deduction, frontMoney, price, userId, new BaseResponseCallback<String>() {
                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtil.show(getString(R.string.main_order_detail_failss));
                        Log.d("TAG", code + "onFailure: " + message);
                    }

                    @Override
                    public void onSuccess(String orderInfo) {
                        // The time is stored before payment starts, and mHandler reads it back for
                        // the success screen.
                        LocalDataUtils.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());

                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread. Its result string is posted to mHandler so that the UI work
                        // happens on the main thread.
                        Runnable payRunnable = () -> {
                            Log.i("eduol", orderInfo);//记录阿里支付日志
                            PayTask alipay = new PayTask(ShopPayConfirmActivity.this);
                            String result = alipay.pay(orderInfo, true);//返回支付信息并且阻塞
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };
                        // 启动支付请求
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
            } else {
                ToastUtil.show("证书ID错误,请关闭页面重试...");
            }
        } else {
            ToastUtil.show(getString(R.string.not_connect));
        }
    }

    /**
     * 处理微信支付信息
     */
    public void dealWechatPay() {
        // The API object is created on each tap and kept in a field because the asynchronous
        // onSuccess callback sends the request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该appid注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        User account = LocalDataUtils.getInstance().getAccount();
        if (account == null || paymentInfo == null) {
            ToastUtil.show("未知错误");
            return;
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {

            String accNum = account.getAccount();
            String bookId = "" + paymentInfo.getId();
            String classId = "" + paymentInfo.getCourseId();
            String courseName = paymentInfo.getName();
            String deduction = "" + (mDetailCheckBox.isChecked() ? xkbRebate : 0);
            String return_url = BaseApplication.getInstance().getString(R.string.xkw_id);//传送证书ID
            String frontMoney = "" + mMessageInput.getText().toString().trim();
            String price = "" + lastPrice;
            String userId = "" + account.getId();

            LocalDataUtils.getInstance().setValueForApplication("PAY_COURSE_NAME", paymentInfo.getName());

            HttpManager.getIns().getEduolServer().queryBooksWechatPay(accNum, paymentInfo.getOrderId(),
                    bookId, classId, courseName, deduction, return_url, frontMoney, price, userId, new BaseResponseCallback<WechatPayBean>() {
                        @Override
                        public void onFailure(String message, int code) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onSuccess(WechatPayBean bean) {
                            // A null body is treated as a failure and routed through onFailure,
                            // which shows the message as a toast.
                            if (bean == null) {
                                onFailure("参数异常,请稍后重试...", 0);
                            } else {

                                LocalDataUtils.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());

                                // Each PayReq field is copied from the server reply. sendReq hands
                                // the request to the WeChat app, and nothing in this method waits
                                // for the payment result.
                                PayReq request = new PayReq();
                                request.appId = bean.getAppid();
                                request.partnerId = bean.getPartnerid();
                                request.prepayId = bean.getPrepayid();
                                request.nonceStr = bean.getNoncestr();
                                request.timeStamp = bean.getTimestamp();
                                request.packageValue = bean.getPackageName();
                                request.sign = bean.getSign();
                                request.extData = "app data";
                                api.sendReq(request);
                            }
                        }
                    });
        } else {
            ToastUtil.show(getString(R.string.not_connect));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String className = "";
                    // The label prefers the current item name and falls back to the stored name.
                    // The stored value "default" is treated the same as empty.
                    if (paymentInfo != null && !TextUtils.isEmpty(paymentInfo.getName())) {
                        className = paymentInfo.getName();
                    } else {
                        className = LocalDataUtils.getInstance().getValueForApplication("PAY_COURSE_NAME");
                        if (TextUtils.isEmpty(className) || "default".equals(className)) className = "";
                    }
                    // The stored order time falls back to the current time when it is empty or
                    // "default".
                    String orderTime = LocalDataUtils.getInstance().getValueForApplication("PAY_ORDER_TIME");
                    if (TextUtils.isEmpty(orderTime) || "default".equals(orderTime))
                        orderTime = StringUtils.getCurrentTime();
                    //支付完成界面
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Status "9000" opens the success screen with the course name, the order
                        // time, shop type 1 and the Alipay label.
                        startActivity(new Intent(ShopPayConfirmActivity.this, PayResultSuccessAct.class)
                                .putExtra("kcName", className)
                                .putExtra("orderTime", orderTime)
                                .putExtra("shopType", 1)//1代表 购买图书
                                .putExtra("payType", "支付宝支付")
                        );
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.show("支付失败");
                        }
                    }

                    // The confirm screen closes after every Alipay result, whether it succeeded,
                    // is pending or failed.
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
