/*
 * Drives phone verification and bank card authentication for a signed-in user. Both requests carry
 * uid and token alongside their own fields, are packed into a map, passed through the inherited
 * encrypt helper and registered with addDisposable. Only the bank card call reports back, handing
 * its AuthBankCardModel to the view; the code request's result is discarded.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalPhoneNumberVerifyContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalPhoneNumberVerifyPresenterImpl extends BasePresenterImpl<PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyView> implements PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyPresenter {

    @Override
    public void requestVerificationCode(String uid, String token, String phone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        paramsMap.put("userPhone",phone);
        // The raw BaseObserver type means the success value arrives as a plain Object, and it is
        // not used.
        addDisposable(retrofitClient.getApiService().getVerificationCode(encrypt(paramsMap)), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void requestAuthBankCard(String uid, String token, String code, String phone, String realName, String bankCard, String cardType, String bankNum, String bankAddr, String address) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        paramsMap.put("userPhone",phone);
        paramsMap.put("code",code);
        paramsMap.put("realName",realName);
        paramsMap.put("bankCard",bankCard);
        paramsMap.put("cardType",cardType);
        paramsMap.put("bankNum",bankNum);
        paramsMap.put("bankAddr",bankAddr);
        paramsMap.put("address",address);
        addDisposable(retrofitClient.getApiService().authBankCard(encrypt(paramsMap)), new BaseObserver<AuthBankCardModel>(getView()) {
            @Override
            public void onSuccess(AuthBankCardModel authBankCardModel) {
                getView().displayAuthBankCard(authBankCardModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
