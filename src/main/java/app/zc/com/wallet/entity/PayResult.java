package app.zc.com.wallet.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call, split into its resultStatus, result and memo entries.
 * resultStatus "9000" means paid, "4000" failed and "6001" cancelled by the user.
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(Map<String, String> rawResult) {
        // A null map, as from an interrupted call, leaves every field empty.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = value;
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = value;
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = value;
            }
        }
    }

    /**
     * 支付状态码
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 同步返回的需要验证的信息
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
