/*
 * Binds a car list screen to its presenter. requestCarsInfo takes a token and user id and matches
 * displayCarsInfo, which receives a list of cars. requestCarInfo adds a car id and matches
 * displayCarInfo, which receives a single detail model.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchDriverCarInfoDetailModel;
import app.zc.com.base.model.HitchDriverCarInfoModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface HitchCarManagerContract {
    interface HitchCarManagerView extends IBaseView {

        void displayCarsInfo(List<HitchDriverCarInfoModel> carsInfo);

        void displayCarInfo(HitchDriverCarInfoDetailModel carInfo);

    }

    interface HitchCarManagerPresenter extends IBasePresenter<HitchCarManagerView> {

        void requestCarsInfo(String token, String userId);

        void requestCarInfo(String token, String userId, int id);
    }
}
