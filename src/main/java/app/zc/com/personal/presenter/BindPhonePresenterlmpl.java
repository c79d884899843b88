/*
 * Presenter for binding a phone number: requestVerificationCode asks for a code sent to that
 * phone, then requestBindPhone sends the phone, the code, device identifiers and the wx profile
 * fields. Both calls pass their key/value map through the inherited encrypt before calling the API
 * service, and both route failures to the view's loginByWechatError.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.WXBindModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.BindPhoneContract;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenterlmpl extends BasePresenterImpl<BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhonePresenter {
    @Override
    public void requestVerificationCode(String mobile) {
        Map<String,Object> map=new HashMap<>();
        map.put("userPhone",mobile);
        // Only userPhone is sent; the success value is a plain string passed unchanged to
        // resultVerificationCode.
        addDisposable(RetrofitClient.getInstance().getApiService().getVerificationCode(encrypt(map)),new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String uInfo) {
                getView().resultVerificationCode(uInfo);
            }
            @Override
            public void onError(String errorMsg) {
                getView().loginByWechatError(errorMsg);
            }
        });
    }

    @Override
    public void requestBindPhone(String userPhone, String registerLocal, String loginMAC, String loginIMEI, String loginIMSI, String code, String openId, String wxNickName, String wxHeadImgUrl, String unionId) {
        // Each of the ten parameters maps to one key below; a null argument is stored as a null
        // value, since HashMap accepts nulls.
        Map<String,Object> map=new HashMap<>();
        map.put("userPhone",userPhone);
        map.put("registerLocal",registerLocal);
        map.put("loginMAC",loginMAC);
        map.put("loginIMEI",loginIMEI);
        map.put("loginIMSI",loginIMSI);
        map.put("code",code);
        map.put("openId",openId);
        map.put("wxNickName",wxNickName);
        map.put("wxHeadImgUrl",wxHeadImgUrl);
        map.put("unionId",unionId);
        addDisposable(RetrofitClient.getInstance().getApiService().wxBindPhone(encrypt(map)),new BaseObserver<WXBindModel>(getView(), true) {
            @Override
            public void onSuccess(WXBindModel uInfo) {
                // The WXBindModel from the server goes straight to resultBindPhone.
                getView().resultBindPhone(uInfo);
            }
            @Override
            public void onError(String errorMsg) {
                getView().loginByWechatError(errorMsg);
            }
        });
    }
}
