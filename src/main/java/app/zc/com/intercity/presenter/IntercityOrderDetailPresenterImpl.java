/*
 * Declares no members of its own; it only binds BasePresenterImpl to the order-detail view and
 * presenter contract types.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityOrderDetailContract;

public class IntercityOrderDetailPresenterImpl extends BasePresenterImpl<IntercityOrderDetailContract.IntercityOrderDetailView> implements IntercityOrderDetailContract.IntercityOrderDetailPresenter {

}
