/*
 * A single presenter request, paged and filtered by an address and an int type code, matches the
 * view callback that receives a list of city and intercity orders.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchDiscoveryOrderSModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

/**
 * Description: 显示城内城际发现页数据
 */
public interface HitchDiscoveryOrderContract {
    interface HitchDiscoveryOrderView extends IBaseView {
        void displayCityAndInterCityOrders(List<HitchDiscoveryOrderSModel> cityAndInterCityOrders);
    }

    interface HitchDiscoveryOrderPresenter extends IBasePresenter<HitchDiscoveryOrderView> {
        /**
         * pageSize comes before pageIndex here, which is the reverse of requestAllPassengerOrder,
         * so positional arguments are easy to swap.
         */
        void requestCityAndInterCityOrders(String token, String userId, AddressModel address,
                int pageSize, int pageIndex, int type);
    }
}
