/*
 * Fetches a user's profile for the personal module. requestUserInfo packs uid and token into a
 * map, serializes it with ParamsUtils.params and sends it through the shared RetrofitClient API
 * service, then forwards the returned UserInfoModel to the attached view.
 */
package app.zc.com.personal.engine;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BaseEngineImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.PersonalCommonContract;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 调用引擎实现类
 */

public class PersonalEngineImpl extends BaseEngineImpl<PersonalCommonContract.PersonalCommonView> implements PersonalEngine {
    @Override
    public void requestUserInfo(String uid, String token) {
        Map<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        addDisposable(RetrofitClient.getInstance().getApiService().userInfo(ParamsUtils.params(map)),new BaseObserver<UserInfoModel>(getView(), true) {
            @Override
            public void onSuccess(UserInfoModel uInfo) {
               // Uses savePersonInfo from the common view, so any view attached to this engine
               // receives the profile.
               getView().savePersonInfo(uInfo);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
