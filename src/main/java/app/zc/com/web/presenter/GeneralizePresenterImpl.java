/*
 * Sends two requests for the view. Invite data goes through memberOrderSum and share content
 * through shareContent, and each request carries an encrypted uid and token map. Replies arrive in
 * BaseObserver callbacks, which pass successful models to the attached view and only log errors.
 * Each request call is passed to addDisposable together with its observer.
 */
package app.zc.com.web.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.InviteFriendModel;
import app.zc.com.base.model.SharedModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.web.contract.GeneralizeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广
 */

public class GeneralizePresenterImpl extends BasePresenterImpl<GeneralizeContract.GeneralizeView> implements GeneralizeContract.GeneralizePresenter {

    @Override
    public void requestGeneralizeData(String uid, String token) {
        // Both keys are always put, even when a value is null, because HashMap accepts null
        // values; encrypt receives the whole map.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("token", token);

        // onSuccess calls getView() again when the reply arrives instead of using the view
        // captured here, so the view must still be attached at that time.
        BaseObserver<InviteFriendModel> observer = new BaseObserver<InviteFriendModel>(getView(), true) {
            @Override
            public void onSuccess(InviteFriendModel model) {
                GeneralizePresenterImpl.this.getView().displayGeneralizeData(model);
            }

            @Override
            public void onEmptyData() {
                // Overridden only to defer to BaseObserver's own empty-data handling.
                super.onEmptyData();
            }

            @Override
            public void onError(String message) {
                // Errors are logged under the tag "onError" and the view is not notified, so the
                // screen keeps whatever it showed before.
                Log.e("onError", message);
            }
        };
        addDisposable(retrofitClient.getApiService().memberOrderSum(encrypt(map)), observer);
    }

    @Override
    public void requestShareContent(String uid, String token) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("token", token);

        BaseObserver<SharedModel> observer = new BaseObserver<SharedModel>(getView(), true) {
            @Override
            public void onSuccess(SharedModel model) {
                GeneralizePresenterImpl.this.getView().displayShareContent(model);
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();
            }

            @Override
            public void onError(String message) {
                Log.e("onError", message);
            }
        };
        addDisposable(retrofitClient.getApiService().shareContent(encrypt(map)), observer);
    }

}
