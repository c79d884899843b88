/*
 * Map-screen presenter that binds BasePresenterImpl to TakeTaxiMapContract's types and declares no
 * behaviour of its own.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiMapContract;

public class TakeTaxiMapPresenterImpl extends BasePresenterImpl<TakeTaxiMapContract.TakeTaxiMapView> implements TakeTaxiMapContract.TakeTaxiMapPresenter {


}
