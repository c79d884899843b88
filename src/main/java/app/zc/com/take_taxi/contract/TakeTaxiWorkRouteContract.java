package app.zc.com.take_taxi.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Empty contract; it only binds the work-route view to its presenter.
 */
public interface TakeTaxiWorkRouteContract {
    interface TakeTaxiWorkRouteView extends IBaseView{
    }

    interface TakeTaxiWorkRoutePresenter extends IBasePresenter<TakeTaxiWorkRouteView>{
    }
}
