/*
 * Loads a driver's car list and one car's details for the car manager view. Both calls post a form
 * map to a relative path through the inherited okPost, receive the reply as a raw JSON string, and
 * parse it with the inherited gson. Only then do they hand the typed result to the view.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchDriverCarInfoDetailModel;
import app.zc.com.base.model.HitchDriverCarInfoModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchCarManagerContract;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchCarManagerPresenterImpl extends BasePresenterImpl<HitchCarManagerContract.HitchCarManagerView> implements HitchCarManagerContract.HitchCarManagerPresenter {
    private String TAG = HitchCarManagerPresenterImpl.class.getSimpleName();

    @Override
    public void requestCarsInfo(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The path is relative and resolved by okPost; the reply arrives as a String, which is why
        // parsing happens here rather than in the HTTP layer.
        okPost("fr/driver/getCarList", map, new BaseObserver<String>(getView(), false) {

            @Override
            public void onSuccess(String data) {
                // Logs the thread name so it is visible which thread delivers the reply before the
                // view is updated.
                LogUtils.d(TAG, "requestCarsInfo  onSuccess" + Thread.currentThread().getName());
                // The anonymous TypeToken subclass keeps the generic List<HitchDriverCarInfoModel>
                // type at runtime; with a plain List.class Gson would not know the element type.
                Type type = new TypeToken<List<HitchDriverCarInfoModel>>() {
                }.getType();
                // Malformed JSON makes gson.fromJson throw here, before the view is reached. The
                // input "null" yields a null list that is passed on as is.
                List<HitchDriverCarInfoModel> list = gson.fromJson(data, type);
                getView().displayCarsInfo(list);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void requestCarInfo(String uid, String token, int carId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // carId selects which car's details the server returns; it is sent as an int, next to uid
        // and token.
        map.put("carId", carId);
        okPost("fr/driver/getFrCarDriverMsg", map, new BaseObserver<String>(getView(), false) {

            @Override
            public void onSuccess(String data) {
                HitchDriverCarInfoDetailModel model = gson.fromJson(data, HitchDriverCarInfoDetailModel.class);
                getView().displayCarInfo(model);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
