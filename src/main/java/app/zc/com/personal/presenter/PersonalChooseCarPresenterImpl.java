/*
 * Supplies the car picker with three lists: popular brands, all brands, and the models of one
 * chosen brand. Each request serialises its map with ParamsUtils.params and encodes it with
 * Encrypt4DES.encode. It fetches RetrofitClient.getInstance() directly instead of the inherited
 * encrypt and retrofitClient. Each list goes unchanged to its own view method.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.CarKindModel;
import app.zc.com.base.model.CarModel;
import app.zc.com.base.model.HotCarModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.PersonalChooseCarContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalChooseCarPresenterImpl extends BasePresenterImpl<PersonalChooseCarContract.PersonalChooseCarView>
        implements PersonalChooseCarContract.PersonalChooseCarPresenter {
    /**
     * Sends only uid and token and passes the resulting List<HotCarModel> to displayHotCar.
     */
    @Override
    public void requestHotCarBrand(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);

        addDisposable(RetrofitClient.getInstance().getApiService().hotCarBrand(Encrypt4DES.encode(ParamsUtils.params(params))), new BaseObserver<List<HotCarModel>>(getView(), true) {
            @Override
            public void onSuccess(List<HotCarModel> result) {
                getView().displayHotCar(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Uses the same parameters as the popular-brand call but hits getCarBrand, and the result list
     * goes to displayCars.
     */
    @Override
    public void requestCarBrand(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);

        addDisposable(RetrofitClient.getInstance().getApiService().getCarBrand(Encrypt4DES.encode(ParamsUtils.params(params))), new BaseObserver<List<CarModel>>(getView(), true) {
            @Override
            public void onSuccess(List<CarModel> result) {
                getView().displayCars(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The selected brand is sent both by numeric id and by name. brandId is autoboxed into the
     * Object-valued map before serialisation.
     */
    @Override
    public void requestCarKind(String uid, String token, int brandId, String brand) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);

        params.put("brandId", brandId);
        params.put("brand", brand);

        addDisposable(RetrofitClient.getInstance().getApiService().carType(Encrypt4DES.encode(ParamsUtils.params(params))), new BaseObserver<List<CarKindModel>>(getView(), true) {
            @Override
            public void onSuccess(List<CarKindModel> result) {
                getView().displayCarKind(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
