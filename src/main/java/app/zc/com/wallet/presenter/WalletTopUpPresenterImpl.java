/*
 * Handles wallet top-up: loading the amounts offered for a location, then starting an Alipay or
 * WeChat payment. The amount list goes through the API service with encrypt, while both payment
 * requests go through okPost with a path and the plain map, receive the reply as a raw string and
 * parse it here with gson into the model the view needs.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.ALiTopUpModel;
import app.zc.com.base.model.TopUpModel;
import app.zc.com.base.model.WeiChatTopUpModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.wallet.contract.WalletTopUpContract;

import java.util.HashMap;
import java.util.Map;

public class WalletTopUpPresenterImpl extends BasePresenterImpl<WalletTopUpContract.WalletTopUpView> implements WalletTopUpContract.WalletTopUpPresenter {
	/**
	 * Log tag, the class's simple name, used for every LogUtils line here.
	 */
	private final String tag = WalletTopUpPresenterImpl.class.getSimpleName();

	@Override
	public void requestTopUpBalance(String uid, String token, String local) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		// The location is sent under start_local.
		map.put("start_local", local);
		addDisposable(RetrofitClient.getInstance().getApiService().recharge_money(encrypt(map)), new BaseObserver<TopUpModel>(getView(), true) {
			@Override
			public void onSuccess(TopUpModel models) {
				getView().displayTopUpButtons(models);
			}

			@Override
			public void onError(String msg) {

			}
		});
	}

	@Override
	public void requestALiTopUp(String uid, String token, double money, int rechargeId) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		// money goes out as a double beside rechargeId; requestWeiChatTopUp sends the same four
		// fields to a different path.
		map.put("money", money);
		map.put("rechargeId", rechargeId);
		okPost("pay/ali/rechargeActAlipayInfo", map, new BaseObserver<String>(getView()) {
			@Override
			public void onError(String msg) {

			}

			@Override
			public void onSuccess(String s) {
				// If parsing or displayALiTopUp throws, the view gets the error as for a failed request
				// and control falls through to the log line.
				try {
					ALiTopUpModel model = gson.fromJson(s, ALiTopUpModel.class);
					getView().displayALiTopUp(model);
				} catch (Exception ex) {
					LogUtils.d(tag, "requestALiTopUp failed to handle reply: " + ex);
					// ex is an Exception, not a String, so this resolves to an onError overload
					// inherited from BaseObserver rather than the onError(String) override above.
					onError(ex);
				}
				LogUtils.d(tag, "requestALiTopUp " + s);
			}
		});
	}

	@Override
	public void requestWeiChatTopUp(String uid, String token, double money, int rechargeId) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		map.put("money", money);
		map.put("rechargeId", rechargeId);
		okPost("pay/wx/rechargeActWxPayInfo", map, new BaseObserver<String>(getView()) {
			@Override
			public void onError(String msg) {

			}

			@Override
			public void onSuccess(String s) {
				// As in the Alipay reply, a parse or display failure is logged and passed to the
				// inherited onError, and the raw reply is logged at the end in both outcomes.
				try {
					WeiChatTopUpModel model = gson.fromJson(s, WeiChatTopUpModel.class);
					getView().displayWeiChatTopUp(model);
				} catch (Exception ex) {
					LogUtils.d(tag, "requestWeiChatTopUp failed to handle reply: " + ex);
					onError(ex);
				}
				LogUtils.d(tag, "requestWeiChatTopUp " + s);
			}
		});
	}
}
