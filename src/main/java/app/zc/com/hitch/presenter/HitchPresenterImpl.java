/*
 * Sends uid, token and adCode to the driverFrZoneByFirst endpoint. The map goes through
 * ParamsUtils.params only, with no Encrypt4DES step. The raw BaseObserver's own callbacks pass
 * nothing on to the view.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.hitch.contract.HitchContract;

import java.util.HashMap;
import java.util.Map;

public class HitchPresenterImpl extends BasePresenterImpl<HitchContract.HitchView> implements HitchContract.HitchPresenter
{
    @Override
    public void requestCityBusiness(String uid,String token,String adCode)
    {
        Map<String,Object> param = new HashMap<>();
        param.put("uid",uid);
        param.put("token",token);
        // This key is the lowercase "adcode", while the other presenters send area codes under
        // keys such as regionId, startCode and arriveCode.
        param.put("adcode",adCode);
        addDisposable(RetrofitClient.getInstance().getApiService().driverFrZoneByFirst(ParamsUtils.params(param))
                ,new BaseObserver(getView(),false){
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }
}
