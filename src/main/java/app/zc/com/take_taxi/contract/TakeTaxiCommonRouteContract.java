package app.zc.com.take_taxi.contract;

import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeTaxiCommonRouteContract {
    interface TakeTaxiCommonRouteView extends IBaseView {
        void displayRoutes(List<HitchCommonRouteModel> routes);
    }

    interface TakeTaxiCommonRoutePresenter extends IBasePresenter<TakeTaxiCommonRouteView> {
        /**
         * The int type is passed through as given, and routes arrive through displayRoutes.
         */
        void requestRoutes(String orderId, String token, int type);
    }
}
