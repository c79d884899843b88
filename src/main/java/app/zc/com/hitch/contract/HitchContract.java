/*
 * Binds an empty view to a presenter with a single request, which carries a token, user id and
 * city code.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Description: 请求城市业务
 */
public interface HitchContract {
    interface HitchView extends IBaseView {

    }

    interface HitchPresenter extends IBasePresenter<HitchView> {
        void requestCityBusiness(String token, String userId, String cityCode);
    }
}
