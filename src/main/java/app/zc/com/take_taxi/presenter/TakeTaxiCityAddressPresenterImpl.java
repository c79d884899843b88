/*
 * Backs the city chooser on the address screen. It parses the bundled city JSON into a flat list
 * of cities, each wrapped as a MultiTypeDataModel of type 402. It filters the parsed tree by name
 * or pinyin, and it saves a chosen location into address history. loadCityData fills the city
 * field that searchCity reads, and until then searchCity emits nothing. saveAddress converts the
 * location event into a history row and inserts it only when no row has the same address.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.AddressHistory;
import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.City;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.contract.TakeTaxiCityAddressContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Description: 选择地址城市
 */

public class TakeTaxiCityAddressPresenterImpl extends BasePresenterImpl<TakeTaxiCityAddressContract.TakeTaxiCityAddressView> implements TakeTaxiCityAddressContract.TakeTaxiCityAddressPresenter {

    /**
     * Parsed tree; searchCity scans this rather than citySData, so results follow JSON order.
     */
    private City city;
    /**
     * Flat list of wrapped cities with no header entries.
     */
    private List<MultiTypeDataModel> citySData;

    @Override
    public void loadCityData(InputStream inputStream, Consumer consumer) {

        addDisposable(Flowable.create(emitter -> {
            String citiesJson = IOUtils.toString(inputStream, "utf-8");
            city = gson.fromJson(citiesJson, City.class);
            citySData = new ArrayList<>();

            // key follows the current initial, but no header is added, so the list ends up holding
            // only cities.
            String key = "";
            for (City.CityBean temp : city.getCity()) {

                if (StringUtil.isEmpty(key)) {
                    key = temp.getInitial();
                } else if (!key.equals(temp.getInitial())) {
                    key = temp.getInitial();
                }
                for (City.CityBean.ListBean temp1 : temp.getList()) {

                    // 402 is the item type given to every entry, both here and in the searchCity
                    // results.
                    citySData.add(new MultiTypeDataModel(402, temp1));
                }
            }

            // Emits once without onComplete, so the consumer gets one list.
            emitter.onNext(citySData);

        }, BackpressureStrategy.BUFFER), consumer);
    }

    @Override
    public void searchCity(String query, Consumer<List<MultiTypeDataModel>> consumer) {
        addDisposable(Flowable.create(emitter -> {

            List<MultiTypeDataModel> result = new ArrayList<>();
            // The first character picks name or pinyin matching. An empty query throws in
            // substring, which ends on the Flowable's error path.
            if (RegexUtils.checkChinese(query.substring(0, 1))) {

                String key = RegexUtils.replaceOther(query);
                // If loadCityData has not run yet, city is null, nothing is emitted and the
                // consumer is never called.
                if (city != null) {
                    for (City.CityBean temp : city.getCity()) {
                        for (City.CityBean.ListBean temp1 : temp.getList()) {
                            if (temp1.getName().contains(key)) {
                                result.add(new MultiTypeDataModel(402, temp1));
                            }

                        }
                    }
                    emitter.onNext(result);
                }
            } else {
                String key = RegexUtils.replaceChinese(query).toLowerCase();
                if (city != null) {
                    for (City.CityBean temp : city.getCity()) {
                        for (City.CityBean.ListBean temp1 : temp.getList()) {
                            // Case is ignored because both the pinyin and the key are lower-cased.
                            if (temp1.getPinyin().toLowerCase().contains(key)) {
                                result.add(new MultiTypeDataModel(402, temp1));
                            }

                        }
                    }
                    emitter.onNext(result);
                }
            }

        }, BackpressureStrategy.BUFFER), consumer);
    }

    @Override
    public void saveAddress(AddressHistoryDao dao, AddressModel entity) {
        // The conversion may return null; in that case nothing is saved and the view is not
        // called.
        AddressHistory history = GDAMapUtil.getInstance().locationEventToHistory(entity.getLocationEvent());

        if (history != null) {
            // Duplicates are matched by exact address text; an existing row means no insert and no
            // displaySaveResult.
            AddressHistory temp = dao.queryBuilder().where(AddressHistoryDao.Properties.Address.eq(history.getAddress())).build().unique();

            if (temp == null) {

                insert(dao, history, new BaseObserver<Long>(getView()) {
                    @Override
                    public void onSuccess(Long aLong) {
                        getView().displaySaveResult(aLong);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

        }
    }


}
