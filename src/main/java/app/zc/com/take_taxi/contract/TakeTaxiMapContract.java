package app.zc.com.take_taxi.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Empty contract; it only binds the map view to its presenter.
 */
public interface TakeTaxiMapContract {
    interface TakeTaxiMapView extends IBaseView {
    }

    interface TakeTaxiMapPresenter extends IBasePresenter<TakeTaxiMapView>{
    }
}
