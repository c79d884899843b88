/*
 * Loads one page of a driver's unfinished orders and forwards the PendingStrokeModel to the view.
 * Unlike the other presenters here, it reaches the RetrofitClient singleton directly. It encodes
 * the map itself with ParamsUtils.params followed by Encrypt4DES.encode instead of using the
 * inherited encrypt helper.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.PendingStrokeModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.hitch.contract.HitchPendingStrokeContract;

import java.util.HashMap;
import java.util.Map;

public class HitchPendingStrokePresenterImpl
        extends BasePresenterImpl<HitchPendingStrokeContract.HitchPendingStrokeView>
        implements HitchPendingStrokeContract.HitchPendingStrokePresenter {
    @Override
    public void requestDriverUnFinishOrder(String uid, String token, int pageNum) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        // The same uid is sent both as uid and as driverUid.
        param.put("driverUid", uid);
        param.put("token", token);
        param.put("pageNum", pageNum);

        addDisposable(RetrofitClient.getInstance().getApiService()
                        .getDriverUnfinishedOrder(Encrypt4DES.encode(ParamsUtils.params(param)))
                , new BaseObserver<PendingStrokeModel>(getView(), true) {
                    @Override
                    public void onSuccess(PendingStrokeModel data) {
                        // The whole page model is passed to the view unchanged.
                        getView().displayPendingStrokes(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }
}
