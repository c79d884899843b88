/*
 * Reads saved address history from a local DAO and hands it to the view. Home and company entries
 * are fetched by id synchronously. The full history is queried newest first through an observer. A
 * searched address is stored only when no row holds the same address text.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.AddressHistory;
import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeChooseAddressContract;

import java.util.List;

/**
 * Description: 搜索历史地址
 */

public class TakeChooseAddressPresenterImpl extends BasePresenterImpl<TakeChooseAddressContract.TakeChooseReachAddressView> implements TakeChooseAddressContract.TakeChooseReachAddressPresenter {

    private String TAG = TakeChooseAddressPresenterImpl.class.getSimpleName();


    @Override
    public void queryHomeAndCompany(final AddressHistoryDao dao, long home_id, long company_id) {

        // Both lookups run on the caller's thread before the view is called, so the view gets home
        // and company together in one call.
        AddressHistory home = querySync(dao, home_id);
        AddressHistory company = querySync(dao, company_id);
        getView().displayHomeAndCompany(home, company);

    }

    @Override
    public void querySearchHistory(final AddressHistoryDao dao) {

        // Sorted descending on AddTime so the latest searches come first; onError is empty, so on
        // failure the view gets nothing.
        queryAllDesc(dao, AddressHistoryDao.Properties.AddTime, new BaseObserver<List<AddressHistory>>(getView(), false) {
            @Override
            public void onSuccess(List<AddressHistory> s) {
                getView().displayAddressHistory(s);
            }

            @Override
            public void onError(String error) {
            }
        });

    }

    @Override
    public void saveSearchHistory(AddressHistoryDao dao, AddressHistory entity) {

        // Duplicates are matched by exact address text only; when a row already has this address,
        // entity is not inserted and nothing is reported.
        AddressHistory temp = dao.queryBuilder().where(AddressHistoryDao.Properties.Address.eq(entity.getAddress())).build().unique();

        if (temp == null) {
            insert(dao, entity);
        }

    }
}
