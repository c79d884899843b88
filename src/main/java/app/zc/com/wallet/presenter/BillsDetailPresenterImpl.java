/*
 * Fetches one page of balance movements for a user and passes the parsed BillsModel to the view;
 * the three request fields are wrapped by ParamsUtils.params before the API call.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.BillsModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.wallet.contract.BillsDetailContract;

import java.util.HashMap;
import java.util.Map;

public class BillsDetailPresenterImpl extends BasePresenterImpl<BillsDetailContract.BillsDetailView> implements BillsDetailContract.BillsDetailPresenter {
    @Override
    public void requestBills(String uid, String token, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("pageNum", pageNum);
        // The observer is built with the current view, and a successful reply reaches onSuccess,
        // which hands the model on unchanged, so stepping through pages by pageNum is left to the
        // caller.
        addDisposable(RetrofitClient.getInstance().getApiService().balanceRunningWater(ParamsUtils.params(map)), new BaseObserver<BillsModel>(getView(), true) {
            @Override
            public void onSuccess(BillsModel billsModel) {
                getView().displayBills(billsModel);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
