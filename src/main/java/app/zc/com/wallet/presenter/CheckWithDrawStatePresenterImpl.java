/*
 * Binds BasePresenterImpl to the withdrawal-state view type; the class adds no requests or state
 * of its own.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.CheckWithDrawStateContract;

public class CheckWithDrawStatePresenterImpl extends BasePresenterImpl<CheckWithDrawStateContract.CheckWithDrawStateView> implements CheckWithDrawStateContract.CheckWithDrawStatePresenter {
}
