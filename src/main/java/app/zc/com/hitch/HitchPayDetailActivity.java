/*
 * Shows the price breakdown of one hitch order that arrives in the launch Intent as a
 * HitchOrderDetailModel, together with orderId and a location AddressModel. initView binds every
 * view, fills the three fields and then picks one of two layouts by getIsPay. A value of 0 shows
 * the estimated distance and the pre-carpool hint. Any other value shows the real distance, the
 * payment method, the amount due and the carpool-success text. Each display helper formats one int
 * amount through NumberOperateUtil into one view, and onClick either closes the screen or opens
 * the pricing-rules web page for the current location.
 */
package app.zc.com.hitch;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.BaseAppCompatActivity;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.NumberOperateUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;

@Route(path = "/hitch/hitchPayDetailActivity")
public class HitchPayDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView hitchPayDetailPrice;
    private TextView hitchPayDetailYuan;
    private TextView hitchPayDetailPrefix;
    private TextView hitchPayDetailPriceDifference;
    private TextView hitchPayDetailSuffix;
    private LinearLayout hitchPayDetailCarpoolInfoLayout;
    private TextView hitchPayDetailStrokeCostLabel;
    private TextView hitchPayDetailStrokeCost;
    private RelativeLayout hitchPayDetailStrokeCostLayout;
    private TextView hitchPayDetailThankFeeLabel;
    private TextView hitchPayDetailThankFee;
    private RelativeLayout hitchPayDetailThankFeeLayout;
    private TextView hitchPayDetailGiveMoneyCredit;
    private RelativeLayout hitchPayDetailGiveMoneyCreditLayout;
    private TextView hitchPayDetailCouponCredit;
    private RelativeLayout hitchPayDetailCouponCreditLayout;
    private TextView hitchPayDetailOnlinePayType;
    private TextView hitchPayDetailOnlinePay;
    private RelativeLayout hitchPayDetailOnlinePayLayout;
    private Button hitchPayDetailPriceRole;

    /**
     * Filled by ARouter injection and again directly from the Intent in initView, using the same
     * extra keys in both places.
     */
    @Autowired
    public int orderId;
    @Autowired
    public AddressModel locationAddressModel;
    @Autowired
    public HitchOrderDetailModel hitchOrderDetailModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_pay_detail;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must run before the views are filled below, because the display logic reads
        // hitchOrderDetailModel.
        ARouter.getInstance().inject(this);

        hitchPayDetailPrice = findViewById(R.id.hitchPayDetailPrice);
        hitchPayDetailYuan = findViewById(R.id.hitchPayDetailYuan);
        hitchPayDetailPrefix = findViewById(R.id.hitchPayDetailPrefix);
        hitchPayDetailPriceDifference = findViewById(R.id.hitchPayDetailPriceDifference);
        hitchPayDetailSuffix = findViewById(R.id.hitchPayDetailSuffix);
        hitchPayDetailCarpoolInfoLayout = findViewById(R.id.hitchPayDetailCarpoolInfoLayout);
        hitchPayDetailStrokeCostLabel = findViewById(R.id.hitchPayDetailStrokeCostLabel);
        hitchPayDetailStrokeCost = findViewById(R.id.hitchPayDetailStrokeCost);
        hitchPayDetailStrokeCostLayout = findViewById(R.id.hitchPayDetailStrokeCostLayout);
        hitchPayDetailThankFeeLabel = findViewById(R.id.hitchPayDetailThankFeeLabel);
        hitchPayDetailThankFee = findViewById(R.id.hitchPayDetailThankFee);
        hitchPayDetailThankFeeLayout = findViewById(R.id.hitchPayDetailThankFeeLayout);
        hitchPayDetailGiveMoneyCredit = findViewById(R.id.hitchPayDetailGiveMoneyCredit);
        hitchPayDetailGiveMoneyCreditLayout = findViewById(R.id.hitchPayDetailGiveMoneyCreditLayout);
        hitchPayDetailCouponCredit = findViewById(R.id.hitchPayDetailCouponCredit);
        hitchPayDetailCouponCreditLayout = findViewById(R.id.hitchPayDetailCouponCreditLayout);
        hitchPayDetailOnlinePayType = findViewById(R.id.hitchPayDetailOnlinePayType);
        hitchPayDetailOnlinePay = findViewById(R.id.hitchPayDetailOnlinePay);
        hitchPayDetailOnlinePayLayout = findViewById(R.id.hitchPayDetailOnlinePayLayout);
        hitchPayDetailPriceRole = findViewById(R.id.hitchPayDetailPriceRole);
        hitchPayDetailPriceRole.setOnClickListener(this);

        // Repeats the injection with the same keys, so the fields hold the Intent values even for
        // a launch that did not go through ARouter.
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", orderId);
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
            hitchOrderDetailModel = getIntent().getParcelableExtra("hitchOrderDetailModel");
        }

        // Without a HitchOrderDetailModel extra nothing below runs, and every row keeps its layout
        // default.
        if (hitchOrderDetailModel != null) {
            displayOrderPrice(hitchOrderDetailModel.getOrderPrice());
            displayStrokeCost(hitchOrderDetailModel.getOriginalPrice());
            displayThankFee(hitchOrderDetailModel.getThankPrice());
            // The unpaid branch labels the cost with getMaybeDistance; the paid branch uses
            // getRealDistance and also fills the online-pay rows.
            if (hitchOrderDetailModel.getIsPay() == 0) {
                displayStrokeCostLabel(hitchOrderDetailModel.getMaybeDistance(), hitchOrderDetailModel.getPeopleCount());
                displayCouponCredit(hitchOrderDetailModel.getCouponPrice());
                // Only orderType 1 shows the carpool hint; any other type hides the row with
                // INVISIBLE, so it still takes up its space.
                if (hitchOrderDetailModel.getOrderType() == 1) {
                    displayBeforeCarpoolSuccessDescription(hitchOrderDetailModel.getPriceSpread());
                } else {
                    hitchPayDetailCarpoolInfoLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                displayStrokeCostLabel(hitchOrderDetailModel.getRealDistance(), hitchOrderDetailModel.getPeopleCount());
                // Both carpool helpers write the same three views. For orderType 1 the success
                // text below overwrites this one; for other types this text is set but the row is
                // hidden.
                displayBeforeCarpoolSuccessDescription(hitchOrderDetailModel.getPriceSpread());
                // The coupon row comes before the gift row on purpose. With coupon 500 and gift
                // 300, the coupon row is shown and the gift row hidden first, then the gift call
                // reverses that, so only the gift row stays visible.
                displayCouponCredit(hitchOrderDetailModel.getCouponPrice());
                // The gift amount is considered only when getUsedGiftsMoney is exactly 1.
                if (hitchOrderDetailModel.getUsedGiftsMoney() == 1) {
                    displayGiveMoneyCredit(hitchOrderDetailModel.getGiftsMoney());
                }
                displayOnlinePayLabel(hitchOrderDetailModel.getPayType());
                displayOnlinePay(hitchOrderDetailModel.getNeedPrice());
                if (hitchOrderDetailModel.getOrderType() == 1) {
                    displayCarpoolSuccessDescription(hitchOrderDetailModel.getPriceSpread());
                } else {
                    hitchPayDetailCarpoolInfoLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void showGiveMoneyCreditLayout() {
        hitchPayDetailGiveMoneyCreditLayout.setVisibility(View.VISIBLE);
    }

    private void hideGiveMoneyCreditLayout() {
        hitchPayDetailGiveMoneyCreditLayout.setVisibility(View.GONE);
    }

    private void showCouponCreditLayout() {
        hitchPayDetailCouponCreditLayout.setVisibility(View.VISIBLE);
    }

    private void hideCouponCreditLayout() {
        hitchPayDetailCouponCreditLayout.setVisibility(View.GONE);
    }

    /**
     * There is no hide counterpart; only the paid branch, through displayOnlinePayLabel, ever
     * makes this row visible.
     */
    private void showOnlinePayLayout() {
        hitchPayDetailOnlinePayLayout.setVisibility(View.VISIBLE);
    }


    private void displayOrderPrice(int price) {
        // The headline price uses returnMoneyString, while the other amount rows pass
        // returnMoneyDouble into the res_double_amount_text format.
        hitchPayDetailPrice.setText(NumberOperateUtil.returnMoneyString(price));
    }

    private void displayBeforeCarpoolSuccessDescription(int carpoolSuccessPriceDifference) {
        hitchPayDetailPrefix.setText(R.string.res_carpooling_success_hint_head);
        // Green marks the pre-success hint and orange the success text, so whichever helper runs
        // last also decides the colour.
        hitchPayDetailPriceDifference.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
        hitchPayDetailPriceDifference.setText(NumberOperateUtil.returnMoneyString(carpoolSuccessPriceDifference));
        hitchPayDetailSuffix.setText(R.string.res_carpooling_success_hint_end);
    }

    private void displayCarpoolSuccessDescription(int carpoolSuccessPriceDifference) {
        hitchPayDetailPrefix.setText(R.string.res_carpool_success_have_return_to_price_difference);
        hitchPayDetailPriceDifference.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_orange_700));
        hitchPayDetailPriceDifference.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(carpoolSuccessPriceDifference)));
        hitchPayDetailSuffix.setText(R.string.res_return_to_your_wallet_account);
    }

    private void displayStrokeCostLabel(int distance, int passengerCount) {
        // The distance is divided by 1000d, with 1 passed as the third argument, and the result
        // fills the first placeholder while passengerCount fills the second. For example, 12345
        // with 2 passengers passes 12345 / 1000 = 12.345 and 2.
        hitchPayDetailStrokeCostLabel.setText(String.format(getString(R.string.res_travel_costs_format), NumberOperateUtil.divideReturnDouble(distance, 1000d, 1), passengerCount));

    }

    private void displayStrokeCost(int strokeCost) {
        hitchPayDetailStrokeCost.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(strokeCost)));
    }

    private void displayThankFee(int thankFee) {
        hitchPayDetailThankFee.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(thankFee)));
    }

    private void displayCouponCredit(int couponCredit) {
        // A zero or negative coupon leaves both credit rows exactly as they were.
        if (couponCredit > 0) {
            showCouponCreditLayout();
            hideGiveMoneyCreditLayout();
            hitchPayDetailCouponCredit.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(couponCredit)));
        }
    }

    private void displayGiveMoneyCredit(int giveMoneyCredit) {
        // Like the coupon row, a zero or negative gift amount changes nothing, and a positive one
        // hides the coupon row.
        if (giveMoneyCredit > 0) {
            showGiveMoneyCreditLayout();
            hideCouponCreditLayout();
            hitchPayDetailGiveMoneyCredit.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(giveMoneyCredit)));
        }
    }

    private void displayOnlinePayLabel(int payType) {
        // The row is shown before the switch, so a payType other than 1, 2 or 3 leaves it visible
        // with its layout-default label.
        showOnlinePayLayout();
        switch (payType) {
            case 1:
                hitchPayDetailOnlinePayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type), getString(R.string.res_ali_pay)));
                break;
            case 2:
                hitchPayDetailOnlinePayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type), getString(R.string.res_wei_chat)));
                break;
            case 3:
                hitchPayDetailOnlinePayType.setText(String.format(getString(R.string.res_online_pay_with_pay_type), getString(R.string.res_balance)));
                break;
            default:
                break;
        }
    }

    private void displayOnlinePay(int needPrice) {
        hitchPayDetailOnlinePay.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(needPrice)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar left button is registered in initBarView and the price-rule button in
        // initView; no other view sends clicks here.
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.hitchPayDetailPriceRole) {
            // Without a location event there is no adCode, so a tap on the price-rule button does
            // nothing.
            if (locationAddressModel != null && locationAddressModel.getLocationEvent() != null) {
                ARouter.getInstance()
                        .build("/web/WebContentActivity")
                        .withString("webUrl", "https://m.ride.example/index/fr_valuation/index?adCode=" + locationAddressModel.getLocationEvent().getAdCode())
                        .withString("webTitle", getString(R.string.res_computational_price_role))
                        .withInt("webKind", 902)
                        .navigation();
            }
        }
    }
}
