/*
 * Binds the ad view type to BasePresenterImpl without adding members.
 */
package app.zc.com.zc_android.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.zc_android.contract.Contract;

public class AdvPresenterImpl extends BasePresenterImpl<Contract.AdvView> implements Contract.AdvPresenter {

}
