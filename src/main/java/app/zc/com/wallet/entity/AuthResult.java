package app.zc.com.wallet.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of an Alipay authV2 call. Besides resultStatus, result and memo, it reads the
 * "key=value&key=value" pairs of result for the result code, auth code and user id.
 * Authorisation succeeded when resultStatus is "9000" and the result code is "200".
 */
public class AuthResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets true when the values inside result are wrapped in double quotes that
     *                       should be dropped, e.g. auth_code="abc" gives abc
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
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

        for (String pair : result.split("&")) {
            int separator = pair.indexOf('=');
            if (separator <= 0) {
                continue;
            }
            String key = pair.substring(0, separator);
            String value = pair.substring(separator + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key) || "user_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    /**
     * Drops one pair of surrounding double quotes, leaving other values as they are.
     */
    private String removeBrackets(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
