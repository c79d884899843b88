/*
 * Checks for an app update by sending the type in an encrypted request body. A successful model is
 * forwarded to the view's displayVersionUpdate, and a failure only logs a debug line.
 */
package app.zc.com.set.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.set.contract.SetAboutUsContract;

import java.util.HashMap;
import java.util.Map;

public class SetAboutUsPresenterImpl extends BasePresenterImpl<SetAboutUsContract.SetAboutUsView> implements SetAboutUsContract.SetAboutUsPresenter {
    /**
     * Log tag taken from the class's simple name.
     */
    private final String tag = SetAboutUsPresenterImpl.class.getSimpleName();

    @Override
    public void requestCheckVersionUpdate(int type, String version) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("type", type);
        // encrypt turns the map into the request payload, and addDisposable receives both the API
        // call and the observer that handles its result.
        addDisposable(retrofitClient.getApiService().checkUpdate(encrypt(bodyMap)), new BaseObserver<MainVersionUpdateModel>(getView()) {
            @Override
            public void onSuccess(MainVersionUpdateModel mainVersionUpdateModel) {
                getView().displayVersionUpdate(mainVersionUpdateModel);
            }

            @Override
            public void onError(String errorMsg) {
                // Nothing reaches the view from this override; the failure is only logged under
                // tag.
                LogUtils.d(tag, "检查更新 onError");
            }
        });
    }
}
