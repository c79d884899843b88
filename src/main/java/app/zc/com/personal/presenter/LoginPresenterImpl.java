/*
 * Presenter that asks the server whether a phone number is registered. The phone goes into a map,
 * becomes JSON, is encoded with Encrypt4DES and is sent to checkMobile, and the Integer reply goes
 * to the view's checkResult.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.LoginContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录 presenter 实现类
 */

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * 验证手机号是否已注册
     *
     * @param userPhone 用户手机号
     */
    @Override
    public void checkRegister(String userPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        //转成json字符串
        String json = ParamsUtils.params(map);
        //加密
        String encrypt = Encrypt4DES.encode(json);
        // Newlines are removed from the encoded output, so the request value is a single line even
        // if the encoder wraps it.
        encrypt = encrypt.replaceAll("\n", "");
        addDisposable(retrofitClient.getApiService().checkMobile(encrypt), new BaseObserver<Integer>(getView(), true) {
            @Override
            public void onSuccess(Integer result) {
                getView().checkResult(result);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
