package app.zc.com.shop.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.shop.contract.ShopContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the shop user's uid and token. A failure reaches the view through showError, which the
 * base observer calls.
 */
public class ShopPresenterImpl extends BasePresenterImpl<ShopContract.ShopView> implements ShopContract.ShopPresenter {

    private final String tag = ShopPresenterImpl.class.getSimpleName();

    @Override
    public void requestCheckUidToken(String uid, String token) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        addDisposable(retrofitClient.getApiService().checkToken(encrypt(paramsMap)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String phone) {
                if (phone != null) {
                    getView().displayCheckUidToken(phone);
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.d(tag, errorMessage);
            }
        });
    }
}
