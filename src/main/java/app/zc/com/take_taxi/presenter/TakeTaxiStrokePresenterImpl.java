/*
 * Stroke-screen presenter that binds BasePresenterImpl to TakeTaxiStrokeContract's types and
 * declares no behaviour of its own.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeContract;

public class TakeTaxiStrokePresenterImpl extends BasePresenterImpl<TakeTaxiStrokeContract.TakeTaxiStrokeView> implements TakeTaxiStrokeContract.TakeTaxiStrokePresenter {
}
