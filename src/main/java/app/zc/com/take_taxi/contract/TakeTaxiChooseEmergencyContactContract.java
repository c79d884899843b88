package app.zc.com.take_taxi.contract;

import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeTaxiChooseEmergencyContactContract {
    interface TakeTaxiChooseEmergencyContactView extends IBaseView {
        void displayEmergencyContacts(List<EmergencyContactModel> content);
    }

    interface TakeTaxiChooseEmergencyContactPresenter extends IBasePresenter<TakeTaxiChooseEmergencyContactView> {
        /**
         * Nothing is returned; the contacts arrive later through displayEmergencyContacts on the
         * view.
         */
        void requestEmergencyContacts(String orderId, String token);
    }
}
