package app.zc.com.take_taxi.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Empty contract; it only ties this view type to its presenter.
 */
public interface TakeTaxiApproveContract {
    interface TakeTaxiApproveView extends IBaseView{
    }

    interface TakeTaxiApprovePresenter extends IBasePresenter<TakeTaxiApproveView>{
    }
}
