/*
 * Declares the view and presenter pair for choosing a reach address. Each presenter call takes an
 * AddressHistoryDao instead of the presenter holding one. The view receives the home and company
 * entries and the stored history list.
 */
package app.zc.com.take_taxi.contract;

import app.zc.com.base.db.AddressHistory;
import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeChooseAddressContract {
    interface TakeChooseReachAddressView extends IBaseView {
        void displayHomeAndCompany(AddressHistory home, AddressHistory company);
        void displayAddressHistory(List<AddressHistory> addressHistories);
    }

    interface TakeChooseReachAddressPresenter extends IBasePresenter<TakeChooseReachAddressView> {
        void querySearchHistory(AddressHistoryDao addressHistoryDao);
        void saveSearchHistory(AddressHistoryDao addressHistoryDao, AddressHistory addressHistory);
        /**
         * Home and company are looked up by two record ids, and their results come back together
         * in one displayHomeAndCompany call.
         */
        void queryHomeAndCompany(AddressHistoryDao addressHistoryDao, long homeId, long companyId);
    }
}
