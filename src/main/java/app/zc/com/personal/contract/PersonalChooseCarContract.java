package app.zc.com.personal.contract;

import app.zc.com.base.model.CarKindModel;
import app.zc.com.base.model.CarModel;
import app.zc.com.base.model.HotCarModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * 选择车型
 */
public interface PersonalChooseCarContract {
    /**
     * 选择车型P-V 契约接口
     */
    interface PersonalChooseCarView extends IBaseView {
        /**
         * 热门车型品牌
         *
         * @param hostCars
         */
        void displayHotCar(List<HotCarModel> hostCars);

        /**
         * 车型品牌明细
         *
         * @param cars
         */
        void displayCars(List<CarModel> cars);

        /**
         * 车辆型号
         *
         * @param kinds
         */
        void displayCarKind(List<CarKindModel> kinds);
    }

    /**
     * 选择车型 P-P 契约接口
     */
    interface PersonalChooseCarPresenter extends IBasePresenter<PersonalChooseCarView> {

        /**
         * 热门车型品牌
         *
         * @param token
         * @param userId
         */
        void requestHotCarBrand(String token, String userId);

        /**
         * 车型品牌明细
         *
         * @param token
         * @param userId
         */
        void requestCarBrand(String token, String userId);

        /**
         * 车辆型号
         *
         * @param brandId
         * @param brandName
         */
        void requestCarKind(String token, String userId, int brandId, String brandName);
    }
}
