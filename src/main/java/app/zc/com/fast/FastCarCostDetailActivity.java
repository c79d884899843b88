/*
 * Shows the fare breakdown of a fast-car ride in one of two modes, chosen by the boolean
 * "estimate" intent extra. In estimate mode, initView reads an EstimatePriceModel and a separate
 * dispatch fee from the intent and fills the rows at once. Otherwise it asks the presenter for the
 * order's cost detail, and the rows are filled later when displayCostDetail receives a CostDetail.
 * Both paths write through the same display and hide helpers, which take money as int amounts and
 * format them with NumberOperateUtil. The price-rule button opens a web page through ARouter,
 * passing the stored location's longitude and latitude.
 */
package app.zc.com.fast;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import app.zc.com.base.model.CostDetail;
import app.zc.com.base.model.EstimatePriceModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.fast.contract.FastCarCostDetailContract;
import app.zc.com.fast.presenter.FastCarCostDetailPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * @desc 快车费用明细
 */
public class FastCarCostDetailActivity extends BaseMvpAppCompatActivity<FastCarCostDetailContract.FastCarCostDetailPresenter, FastCarCostDetailContract.FastCarCostDetailView>
		implements FastCarCostDetailContract.FastCarCostDetailView, View.OnClickListener {

	private boolean                estimate              = false;  //判断是否为预估价格
	/**
	 * Defaults to 0 when the intent has no "orderId" extra; it is sent to the presenter only in
	 * non-estimate mode.
	 */
	private int                    orderId               = 0;
	private int                    orderState            = -1;
	private TextView               mFastCostDetailTitle;
	private TextView               mFastCostDetailCostCount;
	private TextView               mFastCostDetailInitialPriceLabel;
	private TextView               mFastCostDetailInitialPrice;
	private TextView               mFastCostDetailMileageFeeLabel;
	private TextView               mFastCostDetailMileageFee;
	private TextView               mFastCostDetailHourFeeLabel;
	private TextView               mFastCostDetailHourFee;
	private TextView               mFastCostDetailOverWaitingFeeLabel;
	private TextView               mFastCostDetailOverWaitingFee;
	private TextView               mFastCostDetailDispatchFee;
	private TextView               mFastCostDetailCouponCredit;
	private TextView               mFastCostDetailGiveMoneyCredit;
	private TextView               mFastCostDetailOnlinePayWithPayType;
	private TextView               mFastCostDetailOnlinePayWithPay;
	private RelativeLayout         mFastCostDetailGiveMoneyCreditLayout;
	private RelativeLayout         mFastCostDetailCouponCreditLayout;
	private RelativeLayout         mFastCostDetailOnlinePayLayout;
	private RelativeLayout         mFastCostDetailOverWaitingFeeLayout;
	private Button                 mFastCostDetailPriceRoleButton;
	/**
	 * Read from the intent in initView; onClick opens the pricing-rules page only when this model
	 * and its location event are both non-null.
	 */
	public AddressModel            locationAddressModel;   //经纬度

	@Override
	public int getRootLayoutId() {
		return R.layout.activity_fast_car_cost_detail;
	}

	@Override
	public FastCarCostDetailContract.FastCarCostDetailPresenter initPresenter() {
		// Also kept in the inherited presenter field, which initView later uses to call
		// requestCostDetail.
		presenter = new FastCarCostDetailPresenterImpl();
		return presenter;
	}

	@Override
	public void initBarView() {
		setStatusBarColor(R.color.res_md_white);
		mResToolBarLeftButton.setVisibility(View.VISIBLE);
		// The back button shares this activity's onClick, which finishes the activity for this id.
		mResToolBarLeftButton.setOnClickListener(this);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		mFastCostDetailTitle = findViewById(R.id.fastCostDetailTitle);
		mFastCostDetailCostCount = findViewById(R.id.fastCostDetailCostCount);
		mFastCostDetailInitialPriceLabel = findViewById(R.id.fastCostDetailInitialPriceLabel);
		mFastCostDetailInitialPrice = findViewById(R.id.fastCostDetailInitialPrice);
		mFastCostDetailMileageFeeLabel = findViewById(R.id.fastCostDetailMileageFeeLabel);
		mFastCostDetailMileageFee = findViewById(R.id.fastCostDetailMileageFee);
		mFastCostDetailHourFeeLabel = findViewById(R.id.fastCostDetailHourFeeLabel);
		mFastCostDetailHourFee = findViewById(R.id.fastCostDetailHourFee);
		mFastCostDetailOverWaitingFeeLabel = findViewById(R.id.fastCostDetailOverWaitingFeeLabel);
		mFastCostDetailOverWaitingFee = findViewById(R.id.fastCostDetailOverWaitingFee);
		mFastCostDetailOverWaitingFeeLayout = findViewById(R.id.fastCostDetailOverWaitingFeeLayout);
		mFastCostDetailDispatchFee = findViewById(R.id.fastCostDetailDispatchFee);
		mFastCostDetailGiveMoneyCredit = findViewById(R.id.fastCostDetailGiveMoneyCredit);
		mFastCostDetailGiveMoneyCreditLayout = findViewById(R.id.fastCostDetailGiveMoneyCreditLayout);
		mFastCostDetailCouponCredit = findViewById(R.id.fastCostDetailCouponCredit);
		mFastCostDetailCouponCreditLayout = findViewById(R.id.fastCostDetailCouponCreditLayout);
		mFastCostDetailOnlinePayWithPayType = findViewById(R.id.fastCostDetailOnlinePayWithPayType);
		mFastCostDetailOnlinePayWithPay = findViewById(R.id.fastCostDetailOnlinePayWithPay);
		mFastCostDetailOnlinePayLayout = findViewById(R.id.fastCostDetailOnlinePayLayout);
		mFastCostDetailPriceRoleButton = findViewById(R.id.fastCostDetailPriceRoleButton);
		// All views must be bound before the intent is read below, because both display paths
		// write straight into them.
		mFastCostDetailPriceRoleButton.setOnClickListener(this);

		if (getIntent() != null) {
			estimate = getIntent().getBooleanExtra("estimate", false);
			int dispatchFee = getIntent().getIntExtra("dispatchFee", 0);
			orderId = getIntent().getIntExtra("orderId", 0);
			// May be null; the estimate branch checks it, and the non-estimate branch never uses
			// it.
			EstimatePriceModel estimatePriceModel = getIntent().getParcelableExtra("estimatePriceModel");
			locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
			// A null estimate model leaves every row at its layout default, with only the title
			// changed.
			if (estimate) {
				mFastCostDetailTitle.setText(R.string.res_fast_cost_estimate);
				if (null != estimatePriceModel) {
					displayEstimateDetail(estimatePriceModel);
					// The dispatch fee is its own int extra, in the same unit as the other
					// helpers, not a field of the estimate model.
					displayFastCostDetailDispatchFee(dispatchFee);
				}
			} else {
				mFastCostDetailTitle.setText(R.string.res_fast_cost_detail);
				// uid and token are inherited fields; the rows stay at their layout defaults until
				// the cost detail comes back.
				presenter.requestCostDetail(uid, token, orderId);
			}
		}
	}

	/**
	 * Estimate mode shows only what EstimatePriceModel carries, so the over-waiting, online-pay
	 * and gift rows are hidden. The model holds yuan as doubles. Each amount is turned into an int
	 * of hundredths (rounded to the nearest), because the display helpers take the same unit as
	 * CostDetail.
	 */
	private void displayEstimateDetail(EstimatePriceModel estimatePriceModel) {
		hideFastCostDetailOverWaitingFee();
		hideFastCostDetailOnlinePayWithPayType();
		hideFastCostDetailGiveMoneyCredit();

		mFastCostDetailCostCount.setText(NumberOperateUtil.returnMoneyString((int) Math.round(estimatePriceModel.getTotalPrice() * 100.0)));
		displayFastCostDetailCostCount((int) Math.round(estimatePriceModel.getTotalPrice() * 100.0));
		// Kilometres are scaled to metres and minutes to seconds so the label helper, which
		// divides by 1000 and 60, can be shared with CostDetail; 3 km and 10 min become 3000 and
		// 600, then show as 3.0 and 10.
		displayFastCostDetailInitialPriceLabel(estimatePriceModel.getStandardKilometer() * 1000,
				(int) (estimatePriceModel.getStandardMinute() * 60.0));
		displayFastCostDetailInitialPrice((int) Math.round(estimatePriceModel.getStandardPrice() * 100.0));
		displayFastCostDetailMileageFeeLabel(estimatePriceModel.getExpectedDistanceKilometer() * 1000);
		displayFastCostDetailMileageFee((int) Math.round(estimatePriceModel.getExpectedDistanceKilometerPrice() * 100.0));
		// The cast truncates before the helper divides by 60 with integer division: 2.5 minutes
		// gives 150, which shows as 2.
		displayFastCostDetailHourFeeLabel((int) (estimatePriceModel.getExpectedMinute() * 60.0));
		displayFastCostDetailHourFee((int) Math.round(estimatePriceModel.getExpectedMinutePrice() * 100.0));
		// A non-zero coupon also hides the gift row, which is already hidden above in this mode.
		displayFastCostDetailCouponCredit((int) Math.round(estimatePriceModel.getCouponPrice() * 100.0));
	}

	private void displayFastCostDetailCostCount(int fastCostDetailCostCount) {
		mFastCostDetailCostCount.setText(NumberOperateUtil.returnMoneyString(fastCostDetailCostCount));
	}

	/**
	 * The mileage keeps its fraction (1500 shows as 1.5), but the time uses integer division, so
	 * any remainder under 60 is dropped (150 shows as 2).
	 */
	private void displayFastCostDetailInitialPriceLabel(double startMileage, int startTime) {
		mFastCostDetailInitialPriceLabel.setText(String.format(getString(R.string.res_initial_price_with_mileage_and_time_format),
				startMileage / 1000.0, startTime / 60));
	}

	/**
	 * returnMoneyDouble turns the int amount into the double that the amount format string
	 * expects.
	 */
	private void displayFastCostDetailInitialPrice(int startFee) {
		mFastCostDetailInitialPrice.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(startFee)));
	}

	private void displayFastCostDetailMileageFeeLabel(double overMileage) {
		mFastCostDetailMileageFeeLabel.setText(String.format(getString(R.string.res_mileage_fee_with_mileage_format),
				overMileage / 1000.0));
	}

	private void displayFastCostDetailMileageFee(int mileageFee) {
		mFastCostDetailMileageFee.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(mileageFee)));
	}

	/**
	 * Integer division: a value of 119 shows as 1.
	 */
	private void displayFastCostDetailHourFeeLabel(int time) {
		mFastCostDetailHourFeeLabel.setText(String.format(getString(R.string.res_hour_fee_with_hour_format),
				time / 60));
	}

	private void displayFastCostDetailHourFee(int timeFee) {
		mFastCostDetailHourFee.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(timeFee)));
	}

	/**
	 * Only displayCostDetail fills this row; estimate mode hides its layout instead.
	 */
	private void displayFastCostDetailOverWaitingFee(int overWaitingFee) {
		mFastCostDetailOverWaitingFee.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(overWaitingFee)));
	}

	private void hideFastCostDetailOverWaitingFee() {
		mFastCostDetailOverWaitingFeeLayout.setVisibility(View.GONE);
	}

	private void displayFastCostDetailDispatchFee(int dispatchFee) {
		mFastCostDetailDispatchFee.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(dispatchFee)));
	}

	/**
	 * The gift and coupon rows are exclusive: a non-zero gift hides the coupon row and shows the
	 * gift row, while zero hides the gift row only. The text gets a leading minus because the
	 * amount is a deduction.
	 */
	private void displayFastCostDetailGiveMoneyCredit(int giftsMoney) {
		if (giftsMoney == 0) {
			hideFastCostDetailGiveMoneyCredit();
		} else {
			hideFastCostDetailCouponCreditLayout();

			mFastCostDetailGiveMoneyCreditLayout.setVisibility(View.VISIBLE);
			mFastCostDetailGiveMoneyCredit.setText(StringUtil.format("-%s",
					StringUtil.format(getString(R.string.res_double_amount_text),
							NumberOperateUtil.returnMoneyDouble(giftsMoney))));
		}
	}

	private void hideFastCostDetailGiveMoneyCredit() {
		mFastCostDetailGiveMoneyCreditLayout.setVisibility(View.GONE);
	}

	/**
	 * Zero hides the coupon row. A non-zero fee hides the gift row and sets the text but never
	 * makes the coupon layout visible, so the row only shows if it is visible already.
	 */
	private void displayFastCostDetailCouponCredit(int couponFee) {
		if (couponFee == 0) {
			mFastCostDetailCouponCreditLayout.setVisibility(View.GONE);
		} else {
			hideFastCostDetailGiveMoneyCredit();

			mFastCostDetailCouponCredit.setText(String.format("-%s",
					String.format(getString(R.string.res_double_amount_text),
							NumberOperateUtil.returnMoneyDouble(couponFee))));
		}
	}

	private void hideFastCostDetailCouponCreditLayout() {
		mFastCostDetailCouponCreditLayout.setVisibility(View.GONE);
	}

	/**
	 * The green colour is set whatever the value; a pay type other than 1, 2 or 3 leaves the
	 * existing text in place.
	 */
	private void displayFastCostDetailOnlinePayWithPayType(int onlinePayWithPayType) {
		mFastCostDetailOnlinePayWithPayType.setTextColor(ContextCompat.getColor(FastCarCostDetailActivity.this,
				R.color.res_md_green_A500));
		if (onlinePayWithPayType == 1) {
			mFastCostDetailOnlinePayWithPayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type),
					getString(R.string.res_ali_pay)));
		} else if (onlinePayWithPayType == 2) {
			mFastCostDetailOnlinePayWithPayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type),
					getString(R.string.res_wei_chat)));
		} else if (onlinePayWithPayType == 3) {
			mFastCostDetailOnlinePayWithPayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type),
					getString(R.string.res_balance)));
		}
	}

	private void hideFastCostDetailOnlinePayWithPayType() {
		mFastCostDetailOnlinePayLayout.setVisibility(View.GONE);
	}

	/**
	 * Fed from CostDetail.getNeedFee in the third-pay branch only.
	 */
	private void displayFastCostDetailOnlinePayWithPay(int onlinePayWithPay) {
		mFastCostDetailOnlinePayWithPay.setText(String.format(getString(R.string.res_double_amount_text),
				NumberOperateUtil.returnMoneyDouble(onlinePayWithPay)));
	}

	@Override
	public void onClick(View v) {
		// The back button and the price-rule button share this listener, told apart by view id.
		int id = v.getId();
		if (id == R.id.resToolBarLeftButton) {
			finish();
		} else if (id == R.id.fastCostDetailPriceRoleButton) {
			// Without a location event the click does nothing.
			if (null != locationAddressModel && null != locationAddressModel.getLocationEvent()) {
				// The startLocal query value is "longitude,latitude", with longitude first.
				ARouter.getInstance()
						.build("/web/WebContentActivity")
						.withString("webUrl", "http://dev.rides.example" + "/fast" + "/rules.html?startLocal=" + StringUtil.format("%s,%s", locationAddressModel.getLocationEvent().getLongitude(), locationAddressModel.getLocationEvent().getLatitude()))
						.withString("webTitle", getString(R.string.res_computational_price_role))
						.withInt("webKind", 902)
						.navigation();
			}
		}
	}

	@Override
	public void displayCostDetail(CostDetail costDetail) {
		if (costDetail != null) {
			// In this branch the online-pay row is hidden. The coupon layout is hidden before
			// displayFastCostDetailCouponCredit runs, and that method never shows it again, so the
			// coupon row stays hidden here while the gift row still depends on giftsMoney.
			if (!costDetail.isShowThirdPay()) {

				hideFastCostDetailOnlinePayWithPayType();

				hideFastCostDetailCouponCreditLayout();

				displayFastCostDetailCostCount(costDetail.getTotalFee());
				displayFastCostDetailInitialPriceLabel(costDetail.getStartMileage(), costDetail.getStartTime());
				displayFastCostDetailInitialPrice(costDetail.getStartFee());
				displayFastCostDetailMileageFeeLabel(costDetail.getOverMileage());
				displayFastCostDetailMileageFee(costDetail.getMileageFee());
				displayFastCostDetailHourFeeLabel(costDetail.getOverTime());
				displayFastCostDetailHourFee(costDetail.getTimeFee());
				displayFastCostDetailOverWaitingFee(costDetail.getOverWaitFee());
				displayFastCostDetailDispatchFee(costDetail.getDispatchFee());
				displayFastCostDetailCouponCredit(costDetail.getCouponFee());
				displayFastCostDetailGiveMoneyCredit(costDetail.getGiftsMoney());

				// Grey coupon text in the branch without third-party pay.
				mFastCostDetailCouponCredit.setTextColor(ContextCompat.getColor(FastCarCostDetailActivity.this,
						R.color.res_md_grey_1400));
			} else {
				// Same rows as above, but the coupon layout is not hidden up front. Because the
				// gift helper runs after the coupon helper, when both amounts are non-zero the
				// gift row is shown and the coupon row ends hidden.
				displayFastCostDetailCostCount(costDetail.getTotalFee());
				displayFastCostDetailInitialPriceLabel(costDetail.getStartMileage(), costDetail.getStartTime());
				displayFastCostDetailInitialPrice(costDetail.getStartFee());
				displayFastCostDetailMileageFeeLabel(costDetail.getOverMileage());
				displayFastCostDetailMileageFee(costDetail.getMileageFee());
				displayFastCostDetailHourFeeLabel(costDetail.getOverTime());
				displayFastCostDetailHourFee(costDetail.getTimeFee());
				displayFastCostDetailOverWaitingFee(costDetail.getOverWaitFee());
				displayFastCostDetailDispatchFee(costDetail.getDispatchFee());
				displayFastCostDetailCouponCredit(costDetail.getCouponFee());
				displayFastCostDetailGiveMoneyCredit(costDetail.getGiftsMoney());

				// Green coupon text, matching the green online-pay label set below.
				mFastCostDetailCouponCredit.setTextColor(ContextCompat.getColor(FastCarCostDetailActivity.this,
						R.color.res_md_green_A500));

				// The online-pay row keeps its layout visibility here; it shows the pay-type label
				// and the amount from getNeedFee.
				displayFastCostDetailOnlinePayWithPayType(costDetail.getPayType());
				displayFastCostDetailOnlinePayWithPay(costDetail.getNeedFee());
			}
		}
	}
}
