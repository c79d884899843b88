package app.zc.com.take_taxi.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface TakeTaxiEditEmergencyContactContract {
    interface TakeTaxiEditEmergencyContactView extends IBaseView {
    }

    /**
     * The view declares no callbacks, so each call takes a BaseObserver that handles its own
     * response.
     */
    interface TakeTaxiEditEmergencyContactPresenter extends IBasePresenter<TakeTaxiEditEmergencyContactView> {
        void requestModifyEditEmergencyContact(String orderId, String token, int pageType, String name, String phone, boolean wxChecked, BaseObserver observer);
        void requestSaveEditEmergencyContact(String orderId, String token, String name, String phone, boolean wxChecked, BaseObserver observer);
        void requestDeleteEditEmergencyContact(String orderId, String token, int type, BaseObserver observer);
    }
}
