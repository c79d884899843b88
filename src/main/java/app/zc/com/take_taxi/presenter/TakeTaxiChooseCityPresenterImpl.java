/*
 * Drives the city picker. It parses a bundled city JSON stream into an alphabetic list with letter
 * headers and filters a list by Chinese name or by pinyin. It also fetches business, intercity and
 * hot cities from the API and maps server city names back to local city entries. loadCityData must
 * have run before coverBusinessCityModel or coverIntercityCityModel, since both walk the city
 * field it fills. Parsing and searching run inside Flowable.create and report to the caller's
 * Consumer, while network results go to the view.
 */
package app.zc.com.take_taxi.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.BusinessCityModel;
import app.zc.com.base.model.IntercityCityModel;
import app.zc.com.base.model.TakeTaxiHotCityModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.City;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.contract.TakeTaxiChooseCityContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Description: 选择城市
 */

public class TakeTaxiChooseCityPresenterImpl extends BasePresenterImpl<TakeTaxiChooseCityContract.TakeTaxiChooseCityView> implements TakeTaxiChooseCityContract.TakeTaxiChooseCityPresenter {

    /**
     * Parsed city tree, null until loadCityData's Flowable has run; the two cover methods read it.
     */
    private City city;
    /**
     * Flat picker list: String initial headers interleaved with the ListBean cities under them.
     */
    private List<Object> citySData;
    private final String tag = TakeTaxiChooseCityPresenterImpl.class.getSimpleName();
    /**
     * Holds the list most recently passed to searchCity and is replaced on every search.
     */
    private List<Object> multiTypeDataModelTemp = new ArrayList<>();

    @Override
    public void loadCityData(InputStream inputStream, Consumer consumer) {

        addDisposable(Flowable.create(emitter -> {
            // Reads the whole stream as UTF-8 text before parsing.
            String citiesJson = IOUtils.toString(inputStream, "utf-8");
            city = gson.fromJson(citiesJson, City.class);
            citySData = new ArrayList<>();

            // key holds the current initial, so a header is added only when it changes. Example:
            // beans with initials A, A, B give header A, the cities of both A beans, then header B
            // and its cities.
            String key = "";
            for (City.CityBean temp : city.getCity()) {

                if (StringUtil.isEmpty(key)) {
                    key = temp.getInitial();
                    citySData.add(key);
                } else if (!key.equals(temp.getInitial())) {
                    key = temp.getInitial();
                    citySData.add(key);
                }

                for (City.CityBean.ListBean temp1 : temp.getList()) {

                    citySData.add(temp1);

                }

            }

            // Emits a single list and does not call onComplete, so the consumer is called once.
            emitter.onNext(citySData);

        }, BackpressureStrategy.BUFFER), consumer);
    }

    @Override
    public void requestCityBusiness(String uid, String token, String adcode) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("adcode", adcode);

        // Sends adcode along with uid and token; the business city list goes straight to the view.
        addDisposable(RetrofitClient.getInstance().getApiService().driverFrZoneByFirst(encrypt(param)),
                new BaseObserver<List<BusinessCityModel>>(getView(), false) {
                    @Override
                    public void onSuccess(List<BusinessCityModel> businessCityModelList) {
                        getView().displayBusinessCity(businessCityModelList);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    @Override
    public void requestIntercityBusiness(String uid, String token, String coordinateType) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        param.put("coordinate_type", coordinateType);

        addDisposable(retrofitClient.getApiService().getIntercityCity(encrypt(param)), new BaseObserver<List<IntercityCityModel>>(getView()) {
            @Override
            public void onSuccess(List<IntercityCityModel> intercityCityModels) {
                // Logs the whole list at error level before handing it to the view.
                Log.e("IntercityCityModel>>>>", intercityCityModels.toString());
                getView().displayIntercityBusiness(intercityCityModels);

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public City.CityBean.ListBean coverBusinessCityModel(BusinessCityModel.InsideCityListBean insideCityListBean) {

        // Linear scan over every city. It returns the first local city whose name is a substring
        // of the server zone name, or null when none matches. When several names are contained,
        // JSON order decides which one wins.
        for (City.CityBean temp : city.getCity()) {
            for (City.CityBean.ListBean temp1 : temp.getList()) {
                if (insideCityListBean.getZoneName().contains(temp1.getName())) {
                    return temp1;
                }

            }

        }

        return null;
    }

    @Override
    public City.CityBean.ListBean coverIntercityCityModel(IntercityCityModel.CityAndHotSpaceVOBean insideCityListBean) {

        // Same scan as coverBusinessCityModel, matched against the intercity entry's name; returns
        // null when no local name is contained.
        for (City.CityBean temp : city.getCity()) {
            for (City.CityBean.ListBean temp1 : temp.getList()) {
                if (insideCityListBean.getName().contains(temp1.getName())) {
                    return temp1;
                }

            }

        }

        return null;

    }

    @Override
    public void searchCity(List<Object> multiTypeDataModelTemp, String query, Consumer<List<Object>> consumer) {
        addDisposable(Flowable.create(emitter -> {

            List<Object> result = new ArrayList<>();

            // Stores the caller's list in the field, so the search uses whatever list the latest
            // call passed.
            this.multiTypeDataModelTemp = multiTypeDataModelTemp;

            // Only the first character picks the mode: Chinese goes to name matching, anything
            // else to pinyin matching. An empty query makes substring throw, and the Flowable
            // routes that to its error path.
            if (RegexUtils.checkChinese(query.substring(0, 1))) {

                String key = RegexUtils.replaceOther(query);
                if (this.multiTypeDataModelTemp != null) {
                    for (Object temp : this.multiTypeDataModelTemp) {
                        if (temp instanceof City.CityBean.ListBean) {
                            City.CityBean.ListBean tempModel = ((City.CityBean.ListBean) temp);

                            LogUtils.d(tag, "searchCity Name  " + tempModel.getName() + "  key  " + key);
                            if (tempModel.getName().contains(key)) {

                                result.add(tempModel);
                            }
                        }
                    }
                    // When the list is null nothing is emitted, and the consumer is never called.
                    emitter.onNext(result);
                }

            } else {
                // Matching ignores case because both key and pinyin are lower-cased. Example: "BJ"
                // becomes "bj" and matches a pinyin that contains "bj" in any case.
                String key = RegexUtils.replaceChinese(query).toLowerCase();
                if (this.multiTypeDataModelTemp != null) {
                    for (Object temp : this.multiTypeDataModelTemp) {
                        if (temp instanceof City.CityBean.ListBean) {
                            City.CityBean.ListBean tempModel = ((City.CityBean.ListBean) temp);

                            LogUtils.d(tag, "searchCity Pinyin  " + tempModel.getPinyin() + "  key  " + key);
                            if (tempModel.getPinyin().toLowerCase().contains(key)) {
                                result.add(tempModel);
                            }
                        }
                    }
                    emitter.onNext(result);
                }
            }

        }, BackpressureStrategy.BUFFER), consumer);
    }

    @Override
    public void requestHotCity(int type) {

        Map<String, Object> param = new HashMap<>();

        param.put("type", type);

        // Only type is sent, with no uid or token; this observer is the one in the class built
        // with true.
        addDisposable(retrofitClient.getApiService().loadHotCity(encrypt(param)), new BaseObserver<List<TakeTaxiHotCityModel>>(getView(), true) {
            @Override
            public void onSuccess(List<TakeTaxiHotCityModel> takeTaxiHotCityModels) {
                getView().resultHotCity(takeTaxiHotCityModels);
            }

            @Override
            public void onError(String error) {

            }
        });

    }


}
