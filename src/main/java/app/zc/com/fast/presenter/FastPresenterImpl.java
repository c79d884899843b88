/*
 * Asks the server for a user's unfinished order of a given carType and passes it to the view. The
 * request is built as in the cost-detail presenter: uid, token and carType go into a map, which is
 * encrypted and handed to addDisposable with a BaseObserver.
 */
package app.zc.com.fast.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.fast.contract.FastContract;

import java.util.HashMap;
import java.util.Map;

public class FastPresenterImpl extends  BasePresenterImpl<FastContract.FastView> implements FastContract.FastPresenter {
    /**
     * Used only as the log tag in onError below.
     */
    private final String tag = FastPresenterImpl.class.getSimpleName();

    @Override
    public void requestUnfinishedOrder(String uid, String token, int carType) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("carType", carType);

        addDisposable(retrofitClient.getApiService().getUnfinishedOrder(encrypt(params)), new BaseObserver<UnfinishedOrderModel>(getView(), false) {

            @Override
            public void onSuccess(UnfinishedOrderModel unfinishedOrderModel) {
                getView().displayUnfinishedOrder(unfinishedOrderModel);
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(tag, msg);
            }
        });
    }
}
