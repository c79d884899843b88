/*
 * Presenter for ServiceContract that adds nothing to BasePresenterImpl, so all of its behavior
 * comes from the base class.
 */
package app.zc.com.services.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.services.contract.ServiceContract;

public class ServicePresenterImpl extends BasePresenterImpl<ServiceContract.ServiceService> implements ServiceContract.ServicePresenter {
}
