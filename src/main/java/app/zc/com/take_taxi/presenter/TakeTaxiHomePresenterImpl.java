/*
 * Drives the taxi home screen by fetching the top navigation tabs, advertising, coupons and a
 * uid/token check from the API service, and by keeping the tabs in a TabNavigationDao. Remote tabs
 * are sorted by their sort value and passed to the view through setNavigationModels.
 * initDefaultTab turns such models into TabNavigation rows, stores them with insertSync and shows
 * them; loadTopTabMenu reads stored rows back with queryAll. Every request here drops its errors
 * in an empty onError. assembleAddress builds a short place name from AMap road and AOI results.
 */
package app.zc.com.take_taxi.presenter;

import android.text.TextUtils;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.TabNavigation;
import app.zc.com.base.db.TabNavigationDao;
import app.zc.com.base.model.MainAdvertising;
import app.zc.com.base.model.MainCouponsModel;
import app.zc.com.base.model.NavigationModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiHomeContract;

import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.road.Crossroad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeTaxiHomePresenterImpl extends BasePresenterImpl<TakeTaxiHomeContract.TakeTaxiHomeView> implements TakeTaxiHomeContract.TakeTaxiHomePresenter {

    @Override
    public void initDefaultTab(TabNavigationDao tabNavigationDao, List<NavigationModel> navigationModels) {

        List<TabNavigation> initDefaultData = new ArrayList<>();
        for (NavigationModel navigationModel : navigationModels) {
            TabNavigation tabNavigation = new TabNavigation(null, navigationModel.getId(),
                    navigationModel.getName(), Integer.valueOf(navigationModel.getRegionId()));
            initDefaultData.add(tabNavigation);
        }

        // The rows are handed to insertSync before the view gets the same list, so a later
        // loadTopTabMenu can read them back.
        insertSync(tabNavigationDao, initDefaultData);

        getView().displayTopTabMenu(initDefaultData);

    }

    @Override
    public void loadTopTabMenu(TabNavigationDao tabNavigationDao) {


        queryAll(tabNavigationDao, new BaseObserver<List<TabNavigation>>(getView()) {
            @Override
            public void onSuccess(List<TabNavigation> result) {
                getView().displayTopTabMenu(result);
            }

            @Override
            public void onError(String msg) {

            }
        });



    }

    @Override
    public void requestAdvertising(String uid, String token, String cityName,int webType) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        map.put("cityName",cityName);
        map.put("type",webType);

        addDisposable(retrofitClient.getApiService().getAdvertising(encrypt(map)),new BaseObserver<MainAdvertising>(getView()) {
            @Override
            public void onSuccess(MainAdvertising result) {
                getView().displayMainAdvertising(result);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void requestCheckUidToken(String uid, String token) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);

        addDisposable(retrofitClient.getApiService().checkToken(encrypt(map)),new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().displayCheckUidToken(result);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void requestCoupons(String uid, String token, String local) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        map.put("local",local);

        // The coupon result is received but not used, so this call has no visible effect on the
        // view.
        addDisposable(retrofitClient.getApiService().obtainCoupons(encrypt(map)),new BaseObserver<MainCouponsModel>(getView()) {
            @Override
            public void onSuccess(MainCouponsModel result) {

            }

            @Override
            public void onError(String msg) {


            }
        });

    }

    @Override
    public void requestTopTabMenu(String uid, String token, String regionCode, String loc) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("regionCode", regionCode);
        map.put("local", loc);

        addDisposable(retrofitClient.getApiService().loadNavigation(encrypt(map)),new BaseObserver<List<NavigationModel>>(getView(),false) {
            @Override
            public void onSuccess(List<NavigationModel> result) {
                // A null list is ignored; otherwise the list is sorted in place before the view
                // receives it.
                if (result != null) {

                    sortNavigation(result);
                    getView().setNavigationModels(result);

                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    private void sortNavigation(List<NavigationModel> navigationModels) {
        // Sorts ascending by getSort(): sort values 3, 1, 2 come out in the order 1, 2, 3.
        Collections.sort(navigationModels, (o1, o2) -> o1.getSort() - o2.getSort());
    }


    /**
     * Picks one road name and one AOI name and joins them. The road loop stops at the first
     * crossroad that has a non-empty name, direction or first road name, checked in that order,
     * and skips crossroads that have none. Example: a first crossroad with an empty name and
     * direction "NE" gives "NE", and a first AOI named "Park" makes the result "NEPark". The
     * caller's item is returned only when both parts are empty.
     */
    @Override
    public String assembleAddress(List<Crossroad> roadItemList, List<AoiItem> aoiItemList, String item) {

        String name = "";
        for (Crossroad crossroadItem : roadItemList) {
            if (!TextUtils.isEmpty(crossroadItem.getName())) {
                name = crossroadItem.getName();
                break;
            } else if (!TextUtils.isEmpty(crossroadItem.getDirection())) {
                name = crossroadItem.getDirection();
                break;
            } else if (!TextUtils.isEmpty(crossroadItem.getDirection())) {
                name = crossroadItem.getFirstRoadName();
                break;
            } else if (!TextUtils.isEmpty(crossroadItem.getFirstRoadName())) {
                name = crossroadItem.getFirstRoadName();
                break;
            }
        }

        // only the first AOI is considered
        String aoi = "";
        for (AoiItem aoiItem : aoiItemList) {
            if (!TextUtils.isEmpty(aoiItem.getAoiName())) {
                aoi = aoiItem.getAoiName();
            }
            break;
        }

        // Neither part can be null here, since both start as "" and only ever receive non-empty
        // strings.
        if (name.equals("") && aoi.equals("")) {
            return item;
        } else {
            return name + aoi;
        }

    }

}
