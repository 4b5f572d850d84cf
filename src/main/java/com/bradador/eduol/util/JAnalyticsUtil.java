/*
 * Builds an SMS result label of the form event_code_suffix, picking the suffix by code. 1 marks
 * success. For 0 and 1003, msg is used when non-empty, otherwise a fixed failure text. 1004 marks
 * sending too often, and any other code gets the invalid-request text.
 */
package com.bradador.eduol.util;

import android.content.Context;
import android.text.TextUtils;

public class JAnalyticsUtil {

    public static void sendSMSCountEvent(Context context, String event, int code, String msg) {
        String event_ = event + "_" + code;
        switch (code) {
            case 1:
                event_ = event_ + "_发送成功";
                break;
            case 0:
                if (!TextUtils.isEmpty(msg))
                    event_ = event_ + "_" + msg;
                else
                    event_ = event_ + "_发送失败_非法请求";
                break;
            case 1003:
                if (!TextUtils.isEmpty(msg))
                    event_ = event_ + "_" + msg;
                else
                    event_ = event_ + "_发送失败_短信服务器异常";
                break;
            case 1004:
                event_ = event_ + "_发送失败_发送频繁";
                break;
            default:
                event_ = event_ + "_发送失败_非法请求";
                break;
        }
    }
}
