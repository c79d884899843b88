/*
 * Drives the wallet home screen with three independent requests keyed by uid and token: wallet
 * data, top-up status and a withdrawal check. Each passes its map through encrypt, and the wallet
 * data and withdrawal check forward their parsed reply to the view.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.WalletModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletHomeContract;

import java.util.HashMap;
import java.util.Map;

public class WalletHomePresenterImpl extends BasePresenterImpl<WalletHomeContract.WalletHomeView> implements WalletHomeContract.WalletHomePresenter {

	@Override
	public void requestWalletInfo(String uid, String token) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		// Uses RetrofitClient.getInstance() where the other two methods use the inherited
		// retrofitClient field.
		addDisposable(RetrofitClient.getInstance().getApiService().walletData(encrypt(map)), new BaseObserver<WalletModel>(getView(), true) {
			@Override
			public void onSuccess(WalletModel walletModel) {
				getView().displayWalletInfo(walletModel);
			}

			@Override
			public void onError(String msg) {
			}
		});
	}

	@Override
	public void requestTopUpStatus(String uid, String token) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		// The observer is raw, so the reply arrives as a plain Object.
		addDisposable(retrofitClient.getApiService().topUpStatus(encrypt(map)), new BaseObserver(getView()) {
			@Override
			public void onError(String msg) {

			}

			@Override
			public void onSuccess(Object o) {

			}
		});
	}

	@Override
	public void requestCheckWithdraw(String uid, String token) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		addDisposable(retrofitClient.getApiService().checkWithdraw(encrypt(map)), new BaseObserver<String>(getView(), true) {
			@Override
			public void onError(String msg) {

			}


			@Override
			public void onSuccess(String s) {
				// The check result arrives as a bare string and is passed to the view as is,
				// leaving its meaning to displayCheckWithdraw.
				getView().displayCheckWithdraw(s);
			}
		});
	}
}
