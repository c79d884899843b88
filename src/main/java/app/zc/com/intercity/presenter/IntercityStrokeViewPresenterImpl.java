/*
 * Binds the intercity stroke contract to the base presenter and adds no requests or state of its
 * own.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityStrokeContract;

public class IntercityStrokeViewPresenterImpl extends BasePresenterImpl<IntercityStrokeContract.IntercityStrokeView> implements
        IntercityStrokeContract.IntercityStrokePresenter {
}
