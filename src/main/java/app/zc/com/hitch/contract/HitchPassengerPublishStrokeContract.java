/*
 * Passenger trip publishing has two presenter calls. requestEstimatePrice yields a
 * HitchEstimatePriceModel through displayEstimatePrice. requestCreateHitchOrder takes an estimate
 * model as its est argument, and the estimate request is the only shown source of one. The created
 * order arrives at displayHitchOrder.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchEstimatePriceModel;
import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;

import java.util.Date;

public interface HitchPassengerPublishStrokeContract {

    interface HitchPassengerPublishStrokeView extends IBaseView {

        void displayEstimatePrice(HitchEstimatePriceModel estModel);

        void displayHitchOrder(HitchOrderModel orderModel);
    }

    interface HitchPassengerPublishStrokePresenter extends IBasePresenter<HitchPassengerPublishStrokeView> {

        /**
         * Only start and end addresses, the two-way flag and the carpool count feed the estimate.
         * There is no via address or time.
         */
        void requestEstimatePrice(String token, String userId,
                                  AddressModel startAddress, AddressModel endAddress,
                                  boolean isTwoWay, int carpoolNum);

        /**
         * Repeats the estimate inputs and adds a via address, device info, an isNowTime flag, a
         * business type and outbound and return dates. Its three addresses and two dates share
         * types, so argument order matters.
         */
        void requestCreateHitchOrder(String token, String userId,
                                     AddressModel startAddress, AddressModel endAddress,
                                     AddressModel pathAddress, boolean isTwoWay,
                                     int carpoolNum, DeviceInfoModel deviceInfo,
                                     boolean isNowTime, HitchEstimatePriceModel est,
                                     int businessType, Date forTime, Date backTime);

    }
}
