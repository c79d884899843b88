/*
 * Publishes a driver trip. The presenter takes a seat count, addresses, a business type and
 * outbound and return dates, and the view receives the resulting HitchOrderModel.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.Date;

public interface HitchDriverPublishStrokeContract {
    interface HitchDriverPublishStrokeView extends IBaseView {
        void displayPublishResult(HitchOrderModel publishResult);
    }

    interface HitchDriverPublishStrokePresenter extends IBasePresenter<HitchDriverPublishStrokeView> {
        /**
         * The three AddressModel arguments share a type, so start, end and pass addresses must be
         * given in that order. The compiler cannot catch a swap, and the same holds for the two
         * Date arguments.
         */
        void requestPublishStroke(String token, String userId,
                                  int count, AddressModel startAddress, AddressModel endAddress,
                                  AddressModel passAddress, int businessType,
                                  Date forTime, Date backTime);
    }
}
