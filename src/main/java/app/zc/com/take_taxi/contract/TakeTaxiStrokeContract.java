package app.zc.com.take_taxi.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Empty contract; it only binds the stroke view to its presenter.
 */
public interface TakeTaxiStrokeContract {
    interface TakeTaxiStrokeView extends IBaseView{
    }

    interface TakeTaxiStrokePresenter extends IBasePresenter<TakeTaxiStrokeView>{
    }
}
