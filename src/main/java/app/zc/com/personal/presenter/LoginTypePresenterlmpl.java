/*
 * Presenter for the wx login. loginByWechat packs the access token, openId, registration location
 * and three device identifiers into a map, turns it into JSON and encodes it with Encrypt4DES. It
 * then posts the result through the inherited retrofitClient and reports the LoginTypeModel or the
 * error text to the view.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.LoginTypeContract;

import java.util.HashMap;
import java.util.Map;

public class LoginTypePresenterlmpl extends BasePresenterImpl<LoginTypeContract.LoginTypeView> implements LoginTypeContract.LoginTypePresenter {
    @Override
    public void loginByWechat(String access_token, String openId, String registerLocal, String loginMAC, String loginIMEI, String loginIMSI) {
        Map<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        map.put("openId",openId);
        map.put("registerLocal",registerLocal);
        map.put("loginMAC",loginMAC);
        map.put("loginIMEI",loginIMEI);
        map.put("loginIMSI",loginIMSI);
        //转成json字符串
        String json = ParamsUtils.params(map);
        //加密
        String encrypt = Encrypt4DES.encode(json.replaceAll("\n", ""));
        addDisposable(retrofitClient.getApiService().loginByWechat(encrypt), new BaseObserver<LoginTypeModel>(getView(), true) {
            @Override
            public void onSuccess(LoginTypeModel uInfo) {
                // A null model reaches neither resultLoginByWechat nor loginByWechatError, so the
                // view hears nothing.
                if (uInfo != null) {
                    getView().resultLoginByWechat(uInfo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                getView().loginByWechatError(errorMsg);
            }
        });
    }
}
