/*
 * Fetches user data for the mine-menu view: requestUserInfo sends the request, and a successful
 * result goes to displayUserInfo.
 */
package app.zc.com.zc_android.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.zc_android.MineMenuContract;

import java.util.HashMap;
import java.util.Map;

public class MineMenuPresenterImpl extends BasePresenterImpl<MineMenuContract.MineMenuView> implements MineMenuContract.MineMenuPresenter {


    @Override
    public void requestUserInfo(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        // The uid and token go through ParamsUtils.params, and a failure reaches only the empty
        // onError, so the view keeps what it showed before.
        addDisposable(RetrofitClient.getInstance().getApiService().userInfo(ParamsUtils.params(params)), new BaseObserver<UserInfoModel>(getView(), true) {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                MineMenuPresenterImpl.this.getView().displayUserInfo(userInfoModel);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
