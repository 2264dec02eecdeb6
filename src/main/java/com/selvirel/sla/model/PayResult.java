/*
 * Turns a raw key/value result map into three string fields and extracts the out_trade_no value
 * from the JSON held in result. getTradeNo() unwraps one named object and then reads out_trade_no
 * from it. It returns null when the input is empty or cannot be parsed.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.selvirel.sla.utils.JsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝返回
 *
 */

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Keys other than resultStatus, result and memo are
     * ignored.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Recurses at most once. For any key other than out_trade_no, it serializes the nested object
     * under that key and calls itself with out_trade_no, which returns directly. For result
     * {"alipay_trade_app_pay_response":{"out_trade_no":"T1"}}, the second call returns "T1".
     */
    public String getTradeNo(String json, String key) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            if ("out_trade_no".equals(key)) {
                return JsonUtils.getStringOrNull(object, key);
            }
            return getTradeNo(JsonUtils.getJsonObjectOrNull(object, key).toString(), "out_trade_no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTradeNo() {
        return getTradeNo(result, "alipay_trade_app_pay_response");
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside their braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
