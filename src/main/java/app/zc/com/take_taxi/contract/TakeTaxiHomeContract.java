package app.zc.com.take_taxi.contract;

import app.zc.com.base.db.TabNavigation;
import app.zc.com.base.db.TabNavigationDao;
import app.zc.com.base.model.MainAdvertising;
import app.zc.com.base.model.NavigationModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.road.Crossroad;

import java.util.List;

public interface TakeTaxiHomeContract {
    interface TakeTaxiHomeView extends IBaseView {
        void displayCheckUidToken(String uid);
        void displayMainAdvertising(MainAdvertising mainAdvertising);
        void displayTopTabMenu(List<TabNavigation> tabs);
        void setNavigationModels(List<NavigationModel> navigationModels);
    }

    interface TakeTaxiHomePresenter extends IBasePresenter<TakeTaxiHomeView> {
        void requestCheckUidToken(String uid, String token);
        void requestAdvertising(String adCode, String longitude, String latitude, int cityCode);
        void requestCoupons(String uid, String token, String adCode);
        void requestTopTabMenu(String adCode, String longitude, String latitude, String appVersion);

        void loadTopTabMenu(TabNavigationDao tabNavigationDao);//查询本地的开关
        void initDefaultTab(TabNavigationDao tabNavigationDao, List<NavigationModel> navigationModels);

        /**
         * Builds one address string from nearby crossroads and AOI items of the AMap search
         * services plus an address string, and returns it directly rather than through the view.
         */
        String assembleAddress(List<Crossroad> aroundCrossRoads, List<AoiItem> aoiItems, String address);
    }
}
