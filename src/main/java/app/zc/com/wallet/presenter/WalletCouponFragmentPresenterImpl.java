/*
 * Loads coupons in two ways: a paged list filtered by status and coupon type, and the coupons
 * usable for a given order at a given place. Both build a field map, pass it through the inherited
 * encrypt and hand the parsed reply to the view.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.WalletPickUpCouponsModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.wallet.contract.WalletCouponFragmentContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletCouponFragmentPresenterImpl extends BasePresenterImpl<WalletCouponFragmentContract.WalletCouponFragmentView> implements WalletCouponFragmentContract.WalletCouponFragmentPresenter {
	@Override
	public void requestAllCoupons(String uid, String token, int pageNum, int type, int couponType) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		map.put("pageNum", pageNum);
		// The type argument is sent under the key status, not type.
		map.put("status", type);
		map.put("couponType", couponType);
		addDisposable(RetrofitClient.getInstance().getApiService().getCouponsByStatus(encrypt(map)), new BaseObserver<List<CommonCouponModel>>(getView(), true) {
			@Override
			public void onSuccess(List<CommonCouponModel> models) {
				// Each coupon is reset before display, so every row starts marked as first display
				// with its rule text hidden, whatever flags the parsed model carried.
				for (CommonCouponModel model : models) {
					model.setFirstDisplay(true);
					model.setShowRoleContent(false);
				}
				getView().displayCoupons(models);
			}

			@Override
			public void onError(String msg) {

			}
		});
	}

	@Override
	public void requestPickUpCoupons(String uid, String token, int type, int orderType, int orderPrice, AddressModel address) {
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("token", token);
		// Here type is sent as commonId.
		map.put("commonId", type);
		map.put("orderType", orderType);
		map.put("orderPrice", orderPrice);
		// Longitude comes first, so a location at longitude 116.4 and latitude 39.9 gives
		// "116.4,39.9"; address and its location event must be non-null or this line throws before
		// any request is made.
		map.put("local", String.format("%s,%s", address.getLocationEvent().getLongitude(), address.getLocationEvent().getLatitude()));
		addDisposable(retrofitClient.getApiService().getAvailableCoupons(encrypt(map)), new BaseObserver<WalletPickUpCouponsModel>(getView()) {
			@Override
			public void onError(String msg) {

			}

			@Override
			public void onSuccess(WalletPickUpCouponsModel walletPickUpCouponsModel) {
				getView().displayPickUpCoupons(walletPickUpCouponsModel);
			}
		});
	}

}
