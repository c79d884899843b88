package app.zc.com.take_taxi.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

/**
 * Des：合约类
 */
public interface TakeTaxiEditRouteContract {
    interface TakeTaxiEditRouteView extends IBaseView {
    }

    interface TakeTaxiEditRoutePresenter extends IBasePresenter<TakeTaxiEditRouteView> {
        void requestAddRoute(String orderId, String token, AddressModel startModel, AddressModel endModel, String workStartTime, String workTimeFinish, int isAllDays, int type, BaseObserver observer);
        /**
         * Carries the same fields as requestAddRoute plus the int id of the existing route, which
         * requestDeleteRoute also needs.
         */
        void requestUpdate(String orderId, String token, int id, AddressModel startModel, AddressModel endModel, String workStartTime, String workTimeFinish, int isAllDays, int type, BaseObserver observer);
        void requestDeleteRoute(String orderId, String token, int id, BaseObserver observer);
    }
}
