/*
 * Binds SplashContract's view type to BasePresenterImpl without adding any members.
 */
package app.zc.com.zc_android.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.zc_android.SplashContract;

public class SplashPresenterImpl extends BasePresenterImpl<SplashContract.SplashView> implements SplashContract.SplashPresenter {
}
