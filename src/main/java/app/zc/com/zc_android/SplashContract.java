package app.zc.com.zc_android;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 功能描述：启动页 Contract
 */

public interface SplashContract {
    /**
     * V层接口
     */
    interface SplashView extends IBaseView{}
    /**
     * P层接口
     */
    interface SplashPresenter extends IBasePresenter<SplashView>{}
}
