package com.bradador.eduol.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradador.eduol.ui.activity.shop.PayResultFailureAct;
import com.bradador.eduol.ui.activity.shop.PayResultSuccessAct;
import com.bradador.eduol.util.data.LocalDataUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen the WeChat app starts with a payment's answer (the SDK looks for
 * {package}.wxapi.WXPayEntryActivity). It opens the result screen for what the pay screen stored
 * before asking WeChat ("PAY_COURSE_NAME", "PAY_ORDER_TIME"): errCode 0 is paid, any other
 * answer (failed, cancelled) is not. Only the book pay screen (ShopPayConfirmActivity) stores a
 * name, so a stored name makes the order a book (shopType 1); it is used up by this answer, so a
 * later course order's answer shows a course.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Class<?> screen = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayResultSuccessAct.class : PayResultFailureAct.class;
            String name = stored("PAY_COURSE_NAME");
            LocalDataUtils.getInstance().setValueForApplication("PAY_COURSE_NAME", "");
            startActivity(new Intent(this, screen)
                    .putExtra("kcName", name)
                    .putExtra("orderTime", stored("PAY_ORDER_TIME"))
                    .putExtra("shopType", name.isEmpty() ? 0 : 1)
                    .putExtra("payType", "微信支付"));
        }
        finish();
    }

    /** The stored value, or "" when none is stored (LocalDataUtils answers "default"). */
    private static String stored(String key) {
        String value = LocalDataUtils.getInstance().getValueForApplication(key);
        return "default".equals(value) ? "" : value;
    }
}
