/*
 * Presenter for the approve view that adds nothing to the base presenter; all behaviour is
 * inherited.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiApproveContract;

public class TakeTaxiApprovePresenterImpl extends BasePresenterImpl<TakeTaxiApproveContract.TakeTaxiApproveView> implements TakeTaxiApproveContract.TakeTaxiApprovePresenter {



}
