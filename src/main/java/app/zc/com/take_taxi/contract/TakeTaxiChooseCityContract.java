package app.zc.com.take_taxi.contract;

import app.zc.com.base.model.BusinessCityModel;
import app.zc.com.base.model.IntercityCityModel;
import app.zc.com.base.model.TakeTaxiHotCityModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.City;

import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.List;

/**
 * Des：合约类
 */
public interface TakeTaxiChooseCityContract {

    interface TakeTaxiChooseCityView extends IBaseView {
        void displayBusinessCity(List<BusinessCityModel> businessCityModels);
        void displayIntercityBusiness(List<IntercityCityModel> intercityCityModels);

        void resultHotCity(List<TakeTaxiHotCityModel> takeTaxiHotCityModels);
    }

    interface TakeTaxiChooseCityPresenter extends IBasePresenter<TakeTaxiChooseCityView> {
        void loadCityData(InputStream inputStream, Consumer<List<Object>> consumer);
        void searchCity(List<Object> cityBeans, String keyword, Consumer<List<Object>> consumer);

        void requestCityBusiness(String uid, String token, String cityCode);
        void requestHotCity(int type);

        void requestIntercityBusiness(String uid, String token, String cityCode);
        /**
         * Converts an in-city business record into a City.CityBean.ListBean entry;
         * coverIntercityCityModel does the same for intercity records and returns the result
         * directly.
         */
        City.CityBean.ListBean coverBusinessCityModel(BusinessCityModel.InsideCityListBean source);
        City.CityBean.ListBean coverIntercityCityModel(IntercityCityModel.CityAndHotSpaceVOBean source);
    }
}
