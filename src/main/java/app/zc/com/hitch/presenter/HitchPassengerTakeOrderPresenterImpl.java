/*
 * Serves the passenger screen shown while an order waits for a driver. It loads the order detail,
 * pages through nearby drivers' orders, changes the thank-you fee and invites a chosen driver.
 * Each request encrypts a map of keys and registers it with addDisposable. Its observer then
 * pushes the result to the view, except for the invite, where the caller supplies the observer.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchPassengerTakeOrderContract;
import app.zc.com.hitch.engine.HitchEngineImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchPassengerTakeOrderPresenterImpl
        extends BasePresenterImpl<HitchPassengerTakeOrderContract.HitchPassengerTakeOrderView>
        implements HitchPassengerTakeOrderContract.HitchPassengerTakeOrderPresenter {
    /**
     * TAG is used only as the log tag when loading nearby orders fails.
     */
    private final String TAG = HitchPassengerTakeOrderPresenterImpl.class.getSimpleName();

    public HitchPassengerTakeOrderPresenterImpl() {
        // Each new presenter attaches its own HitchEngineImpl when it is constructed.
        attachEngine(new HitchEngineImpl());
    }

    @Override
    public void requestOrderDetail(String uid, String token, int orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", orderId);

        // The order detail is requested with the order id sent as commonId, and the reply goes to
        // displayHitchOrderDetail.
        addDisposable(retrofitClient.getApiService().getOrderDetail(encrypt(param))
                , new BaseObserver<HitchOrderDetailModel>(getView(), false) {
                    @Override
                    public void onSuccess(HitchOrderDetailModel data) {
                        getView().displayHitchOrderDetail(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestAllOrder(String uid, String token, String local, String adCode,
                                int page, int commonId) {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // The caller's uid is sent twice, as uid and as driverUid.
        param.put("driverUid", uid);
        param.put("commonId", commonId);
        param.put("local", local);
        // adCode is sent as regionId and the page number as pageNum. The local string is passed
        // through as the caller formatted it.
        param.put("regionId", adCode);
        param.put("pageNum", page);

        addDisposable(retrofitClient.getApiService().getAllHitchNearDriverOrder(encrypt(param))
                , new BaseObserver<List<HitchDriverOrderModel>>(getView()) {
                    @Override
                    public void onSuccess(List<HitchDriverOrderModel> orderModelList) {
                        getView().displayAllOrder(orderModelList);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // This is the only observer in the presenter whose onError does anything;
                        // it writes the message to the debug log.
                        LogUtils.d(TAG, "onError " + errorMsg);
                    }
                });
    }

    @Override
    public void requestModifyThankFee(String uid, String token, int thanksPrice, int commonId) {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("thanksPrice", thanksPrice);
        param.put("commonId", commonId);

        addDisposable(retrofitClient.getApiService().modifyThankFee(encrypt(param))
                , new BaseObserver(getView()) {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onEmptyData() {
                        super.onEmptyData();
                        getView().displayThankFee(0);
                    }
                });
    }

    @Override
    public void requestInviteDriverTakeOrder(String uid, String token, int orderId
            , int driverOrderId, BaseObserver observer) {
        // Same request as the passenger-stroke presenter's invite: the order goes as commonId, the
        // driver's order as driverCommonId, and the caller's observer takes the reply.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", orderId);
        param.put("driverCommonId", driverOrderId);
        addDisposable(retrofitClient.getApiService().inviteDriverTakeOrder(encrypt(param)), observer);
    }
}
