/*
 * Stores and lists passenger contacts in a local database through the inherited insert and
 * queryAll helpers. Results reach the view through untyped BaseObserver callbacks, which cast the
 * result to the type the view expects.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.Contract;
import app.zc.com.base.db.ContractDao;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.take_taxi.contract.TakeTaxiChoosePassengerContract;

import java.util.List;

/**
 * 选择乘客
 */

public class TakeTaxiChoosePassengerPresenterImpl extends BasePresenterImpl<TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerView> implements TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerPresenter {

    private final String TAG = TakeTaxiChoosePassengerPresenterImpl.class.getSimpleName();

    @Override
    public void addContract(ContractDao contractDao, Contract contract) {
        // Sets the add time just before inserting, so every contact saved here carries the time it
        // was added.
        contract.setAddTime(System.currentTimeMillis());
        insert(contractDao, contract, new BaseObserver(getView(), false) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes insert reports a Long; any other type throws
                // ClassCastException.
                getView().displayAddContractResult((Long) o);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void loadAllContract(ContractDao contractDao) {

        queryAll(contractDao, new BaseObserver(getView(), true) {
            @Override
            public void onSuccess(Object o) {
                LogUtils.d(TAG, "查询成功");
                // Unchecked cast: queryAll's result is treated as List<Contract> without any
                // check.
                getView().displayAllContract((List<Contract>) o);

            }

            @Override
            public void onError(String error) {

            }
        });


    }
}
