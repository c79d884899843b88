/*
 * Defines the driver home screen. Four presenter requests cover activity banners, approval state,
 * the driver's in-progress trip and nearby city or intercity orders, and each has a view callback
 * taking the matching model. A fifth request, for an order count, takes a city code and business
 * type.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.ActivityModel;
import app.zc.com.base.model.ApproveModel;
import app.zc.com.base.model.DriverPendingStrokeModel;
import app.zc.com.base.model.HitchDiscoveryOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

/**
 * Description: 活动信息；审批信息；发现订单
 */
public interface HitchDriverHomeContract {
    /**
     * Extending the common view adds displayRoutes and displayCancelResult, so every implementer
     * must provide those too.
     */
    interface HitchDriverHomeView extends HitchCommonContract.HitchCommonView {

        //显示拼车专线乘客正在进行行程
        void displayDriverPendingStroke(DriverPendingStrokeModel driverPendingStrokeModels);

        //显示活动轮播图信息
        void displayActivityBanner(List<ActivityModel> activityModels);

        //显示审批状态
        void displayApproveState(ApproveModel approveModel);

        // 显示城内城际发现页
        void displayCityAndIntercityOrder(HitchDiscoveryOrderModel cityAndIntercityOrderModel);
    }

    interface HitchDriverHomePresenter extends IBasePresenter<HitchDriverHomeView> {

        void requestActivityInfo(String token, String userId);

        void requestApproveState(String token, String userId);

        //请求是否有正在进行中的订单
        void requestDriverPendingStroke(String token, String userId);

        /**
         * Takes a single address and pairs with displayCityAndIntercityOrder, which receives one
         * HitchDiscoveryOrderModel rather than the list of order models used by the discovery
         * contract.
         */
        void requestCityAndIntercityOrder(String token, String userId, AddressModel endPointLoc);

        void requestDriverOrderCount(String token, String userId, String cityCode, int businessType);

    }
}
