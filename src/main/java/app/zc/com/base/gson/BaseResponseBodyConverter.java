/*
 * Retrofit converter that turns a response body into T in several steps. It reads the body as text
 * and decodes it with Encrypt4DES when the test says it is encoded. It then parses the JSON
 * envelope and throws BaseException for any status outside an accepted set, before handing the
 * "data" field to convertData. Empty data is replaced by an empty list, an empty string or "{}",
 * depending on the declared type. convertData picks a payment or image-upload model by keyword
 * when the declared type can hold it, and otherwise parses with Gson against the declared type.
 */
package app.zc.com.base.gson;

import android.text.TextUtils;

import app.zc.com.base.BaseException;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.DriverImageModel;
import app.zc.com.base.model.DrivingLicenseImageModel;
import app.zc.com.base.model.GroupPhotoImageModel;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.TakeIdCardImageModel;
import app.zc.com.base.model.WeiChatModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qisheng.rxnet.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final String TAG = BaseResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    /**
     * The declared target type: the fallback parse uses it, and so do the wants checks and the
     * empty-data branch.
     */
    private final Type type;

    BaseResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    /**
     * Wraps the raw string as the value of an "sdk" field so AliModel can read it, e.g. abc
     * becomes {"sdk":"abc"}.
     */
    private String convertAliPay(String data) {
        return "{\"sdk\":\"" + data + "\"}";
    }


    /**
     * 对特定类型请求数据处理: a keyword picks its model only for a request declared as that model or
     * as Object (the image uploads), so other data that happens to contain one is parsed as declared.
     */
    private T convertData(String data) {
        // Checks run in this order and the first match wins, e.g. Object-typed data containing
        // both id_front and id_back becomes IdCardProfileImageModel.
        if (data.contains("alipay_sdk") && wants(AliModel.class))
            return (T) gson.fromJson(convertAliPay(data), AliModel.class);
        if (data.contains("WXPay") && wants(WeiChatModel.class))
            return (T) gson.fromJson(data, WeiChatModel.class);
        if (data.contains("id_front") && wants(IdCardProfileImageModel.class))
            return (T) gson.fromJson(data, IdCardProfileImageModel.class);
        if (data.contains("id_back") && wants(IdCardImageModel.class))
            return (T) gson.fromJson(data, IdCardImageModel.class);
        if (data.contains("id_hold") && wants(TakeIdCardImageModel.class))
            return (T) gson.fromJson(data, TakeIdCardImageModel.class);
        if (data.contains("getCardTime") && wants(DriverImageModel.class))
            return (T) gson.fromJson(data, DriverImageModel.class);
        if (data.contains("permit") && wants(DrivingLicenseImageModel.class))
            return (T) gson.fromJson(data, DrivingLicenseImageModel.class);
        if (data.contains("body_img") && wants(GroupPhotoImageModel.class))
            return (T) gson.fromJson(data, GroupPhotoImageModel.class);

        //普通数据解析
        return gson.fromJson(data, type);
    }

    /**
     * True when the declared raw type is the model itself or a supertype such as Object; a String
     * or List declaration gives false.
     */
    private boolean wants(Class<?> model) {
        return TypeToken.get(type).getRawType().isAssignableFrom(model);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JSONObject json;
        // string() consumes the whole body, which is why the finally block closes it.
        String body = value.string();
        // The test sees the body with two characters trimmed from each end, but decode is given
        // the whole body.
        String response = Encrypt4DES.isEncode(body.substring(2, body.length() - 2)) ? Encrypt4DES.decode(body) : body;
        try {
            json = new JSONObject(response);
            // A missing or non-numeric status throws JSONException, which becomes BaseException
            // code 1001 below.
            int status = json.getInt("status");
            // Any other status, e.g. 500, throws BaseException with "msg", or with "error" when
            // "msg" is empty or absent.
            if (status != 200
                    && status != 250
                    && status != 260
                    && status != 301
                    && status != 302
                    && status != 305) {
                String msg = json.optString("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = json.optString("error");
                }
                throw new BaseException(msg, status);
            }
            // getString also returns objects and arrays as their JSON text, and a JSON null as
            // "null", hence the checks below.
            String data = json.getString("data");
            if (data.equals("") || data.equals("{}") || data.equals("[]") || data.equals("null")) {
                // List detection matches on the simple name, so a declared List or ArrayList both
                // take the empty-list branch.
                Class<?> aClass = Class.forName(TypeToken.get(type).getRawType().getName());
                if (aClass.getSimpleName().contains(List.class.getSimpleName())) {
                    LogUtils.d("返回数组");
                    // A shared immutable list, so callers cannot add to it.
                    return (T) Collections.EMPTY_LIST;
                } else if (aClass == String.class) {
                    LogUtils.d("返回字符串");
                    // "\"\"" is a JSON string literal; no keyword matches, so Gson yields an empty
                    // String.
                    return convertData("\"\"");
                }
                LogUtils.d("返回对象");
                // "{}" matches no keyword, so Gson builds the declared type with its default field
                // values.
                return convertData("{}");
            }
            return convertData(data);
        } catch (JSONException | ClassNotFoundException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败", 1001);
        } finally {
            // Runs on success and on every thrown exception inside the try, releasing the
            // response.
            value.close();
        }
    }
}
