/*
 * Presenter for the settings home screen with no behaviour beyond its base class.
 */
package app.zc.com.set.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.set.contract.SetHomeContract;

public class SetHomePresenterImpl extends BasePresenterImpl<SetHomeContract.SetHomeView> implements SetHomeContract.SetHomePresenter {

}
