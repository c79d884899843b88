/*
 * Loads the current hitch driver's profile for the driver info view. It sends uid and token
 * through the inherited encrypt and the shared Retrofit client, then passes the parsed
 * HitchDriverInfo to displayDriverInfo.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchDriverInfo;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchDriverInfoContract;

import java.util.HashMap;
import java.util.Map;

public class HitchDriverInfoPresenterImpl extends BasePresenterImpl<HitchDriverInfoContract.HitchDriverInfoView> implements HitchDriverInfoContract.HitchDriverInfoPresenter {


    @Override
    public void requestDriverInfo(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        addDisposable(retrofitClient.getApiService().getHitchDriverInfo(encrypt(map)), new BaseObserver<HitchDriverInfo>(getView()) {
            @Override
            public void onSuccess(HitchDriverInfo data) {
                getView().displayDriverInfo(data);
            }

            @Override
            public void onError(String message) {
                // Errors are logged under the fixed tag "onError" rather than a class tag, and the
                // view is not told about them.
                LogUtils.d("onError", message);
            }
        });
    }
}
