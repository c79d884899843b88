/*
 * Declares only a view and no presenter. Its route-list and cancel-result callbacks are inherited
 * by the driver home, passenger home and passenger take-order views.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface HitchCommonContract {
    interface HitchCommonView extends IBaseView {

        /**
         * 显示附近的车
         */
        void displayRoutes(List<HitchCommonRouteModel> routeInfos);

        //取消订单结果
        void displayCancelResult(String data);
    }
}
