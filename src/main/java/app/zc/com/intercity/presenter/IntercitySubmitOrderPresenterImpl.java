/*
 * Binds the intercity submit-order contract to the base presenter and adds no requests or state.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercitySubmitOrderContract;

public class IntercitySubmitOrderPresenterImpl extends BasePresenterImpl<IntercitySubmitOrderContract.IntercitySubmitOrderView> implements
        IntercitySubmitOrderContract.IntercitySubmitOrderPresenter{
}
