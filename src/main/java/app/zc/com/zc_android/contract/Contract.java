/*
 * Declares the view and presenter interface pairs for the main screen and the ad screen. Each
 * presenter is bound to its view through IBasePresenter and delivers its results by calling that
 * view's display methods, while the ad pair declares no methods of its own.
 */
package app.zc.com.zc_android.contract;

import app.zc.com.base.model.FastNearDriverModel;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.map.BDMapOperation;
import app.zc.com.commons.map.LatLng;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface Contract {
    interface MainView extends IBaseView {

        void displayUserInfo(UserInfoModel userInfoModel);

        void displayVersionUpdate(MainVersionUpdateModel mainVersionUpdateModel);

        void displayMapCustomStyle(String filepath);

        void displayPoiLocation(List<LocationEvent> locations);

    }

    interface MainPresenter extends IBasePresenter<MainView> {

        void requestUserInfo(String uid, String token);

        void requestCheckVersionUpdate(String uid, int type, String cityName, int appMinorVersion);

        // 加载地图自定义样式文件
        void loadMapCustomStyle(File file, InputStream stream);

        /**
         * Walks the car from myPoint toward the driver's position in steps and moves it on the
         * given map.
         */
        void calculateCarPosition(BDMapOperation map, FastNearDriverModel fastDriver, LatLng myPoint);

        /**
         * Orders sourceList by distance from myPoint and hands the sorted list to
         * displayPoiLocation.
         */
        void sortOfPoiLocation(BDMapOperation map, List<LocationEvent> sourceList, LatLng myPoint);

    }

    interface AdvView extends IBaseView {

    }

    interface AdvPresenter extends IBasePresenter<AdvView> {

    }
}
