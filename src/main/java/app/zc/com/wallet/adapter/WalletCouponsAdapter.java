/*
 * Renders coupon cards for a recycler list. cover stores the row's context in a field, then calls
 * one helper per part of the card: amount, threshold, name, order kind, valid dates, region text,
 * status and selection. The helpers read that field, so they work only when reached through cover.
 * Each helper sets or hides its own views from one field of the CommonCouponModel.
 */
package app.zc.com.wallet.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.wallet.R;

public class WalletCouponsAdapter extends BaseRecyclerViewAdapter<CommonCouponModel> {

    /**
     * Refreshed from the item view on every cover call before any helper runs; the helpers call
     * getString and getResources on it, so calling one before any cover would throw a
     * NullPointerException.
     */
    private Context context;

    @Override
    protected void cover(BaseRecycleViewHolder viewHolder, CommonCouponModel commonCouponModel, int position) {
        context = viewHolder.getItemView().getContext();

        couponAmount(viewHolder, commonCouponModel.getCouponPriceString(), commonCouponModel.getCouponPrice());
        couponUseThreshold(viewHolder, commonCouponModel.getOverMoneyString());
        couponContent(viewHolder, commonCouponModel.getCouponName());

        // Only coupon type 1 shows the order kind; other types make it INVISIBLE, which keeps its
        // layout space so the card does not shift.
        if (commonCouponModel.getCouponType() == 1) {
            viewHolder.setViewVisibility(R.id.walletCouponCouponKind, View.VISIBLE);
            couponKind(viewHolder, commonCouponModel.getOrderType());
        } else {
            viewHolder.setViewVisibility(R.id.walletCouponCouponKind, View.INVISIBLE);
        }

        couponValidDate(viewHolder, commonCouponModel.getValidStartTime(), commonCouponModel.getValidEndTime());
        couponUseRole(viewHolder, commonCouponModel.getRegionNameString());
        couponStatus(viewHolder, commonCouponModel.getStatus());
        couponSelect(viewHolder, commonCouponModel.isSelect());
    }

    /**
     * A discount coupon is detected by the price text containing the discount string; it then
     * shows couponPrice divided by 100.0 without the currency sign, otherwise the money value with
     * the sign. priceString must not be null because contains is called on it.
     */
    private void couponAmount(BaseRecycleViewHolder viewHolder, String priceString, int couponPrice) {
        String couponAmountString = null;
        if (priceString.contains(context.getString(R.string.res_discount))) {
            couponAmountString = String.valueOf(NumberOperateUtil.divideReturnDouble(couponPrice, 100.0, 1));
            viewHolder.setViewVisibility(R.id.walletCouponRmbCharacter, View.GONE);
            viewHolder.setViewVisibility(R.id.walletCouponDiscount, View.VISIBLE);
            viewHolder.setText(R.id.walletCouponCount, couponAmountString);
        } else {
            couponAmountString = String.valueOf(NumberOperateUtil.returnMoneyInt(couponPrice));
            viewHolder.setViewVisibility(R.id.walletCouponRmbCharacter, View.VISIBLE);
            viewHolder.setViewVisibility(R.id.walletCouponDiscount, View.GONE);
            viewHolder.setText(R.id.walletCouponCount, couponAmountString);
        }

        // Counts characters of the shown text, so "12.5" (four) drops the size to the res_sp_14
        // dimension while "9.5" (three) keeps the current size.
        if (couponAmountString.length() > 3) {
            viewHolder.setTextSize(R.id.walletCouponCount, context.getResources().getDimension(R.dimen.res_sp_14));
        }
    }

    private void couponUseThreshold(BaseRecycleViewHolder viewHolder, String overMoneyString) {
        // An empty threshold shows the no-threshold text at the current size; a non-empty one is
        // shown as given and shrunk to the res_sp_6 dimension.
        if (StringUtil.isEmpty(overMoneyString)) {
            viewHolder.setText(R.id.walletCouponUseThreshold, context.getString(R.string.res_no_threshold));
        } else {
            viewHolder.setText(R.id.walletCouponUseThreshold, overMoneyString);
            viewHolder.setTextSize(R.id.walletCouponUseThreshold, context.getResources().getDimension(R.dimen.res_sp_6));
        }
    }

    private void couponContent(BaseRecycleViewHolder viewHolder, String couponName) {
        // An empty name leaves whatever text the view already holds.
        if (!StringUtil.isEmpty(couponName)) {
            viewHolder.setText(R.id.walletCouponCouponContent, couponName);
        }
    }

    private void couponKind(BaseRecycleViewHolder viewHolder, int orderType) {
        // Order types 1 to 4 map to fixed strings; any other value leaves the kind text unchanged.
        switch (orderType) {
            case 1: {
                viewHolder.setText(R.id.walletCouponCouponKind, context.getString(R.string.res_fast));
                break;
            }
            case 2: {
                viewHolder.setText(R.id.walletCouponCouponKind, context.getString(R.string.res_taxi));
                break;
            }
            case 3: {
                viewHolder.setText(R.id.walletCouponCouponKind, context.getString(R.string.res_intercity));
                break;
            }
            case 4: {
                viewHolder.setText(R.id.walletCouponCouponKind, context.getString(R.string.res_hitch));
                break;
            }
            default:
                break;
        }
    }

    private void couponValidDate(BaseRecycleViewHolder viewHolder, long startTime, long endTime) {
        // Both ends use the same yyyy.MM.dd pattern and fill the template's placeholders in order:
        // start, then end.
        String validDate = String.format(context.getString(R.string.res_valid_date_with_time_format), DateUtil.parseDateToStr(startTime, "yyyy.MM.dd"), DateUtil.parseDateToStr(endTime, "yyyy.MM.dd"));
        viewHolder.setText(R.id.walletCouponCouponValidDate, validDate);
    }

    /**
     * The region text is set as given with no empty check, unlike the coupon name.
     */
    private void couponUseRole(BaseRecycleViewHolder viewHolder, String regionNameString) {
        viewHolder.setText(R.id.walletCouponCouponRoleContent, regionNameString);
    }

    /**
     * Selected cards show the selection layout and a green outlined drawable; unselected ones hide
     * the layout with INVISIBLE and use a plain white color resource as background.
     */
    private void couponSelect(BaseRecycleViewHolder viewHolder, boolean isSelect) {
        if (isSelect) {
            viewHolder.setViewVisibility(R.id.walletCouponCouponSelectLayout, View.VISIBLE);
            viewHolder.setBackgrounResource(R.id.walletCouponCard, R.drawable.res_bg_green_line_middle_big_radius);
        } else {
            viewHolder.setViewVisibility(R.id.walletCouponCouponSelectLayout, View.INVISIBLE);
            viewHolder.setBackgrounResource(R.id.walletCouponCard, R.color.res_md_white);
        }
    }

    /**
     * Statuses 1 to 3 keep the card fully opaque. Only status 2 shows the valid marker. Statuses 4
     * and 5 dim the card to 0.7, show a stamp and hide the valid marker. Other
     * values change nothing.
     */
    private void couponStatus(BaseRecycleViewHolder viewHolder, int status) {
        switch (status) {
            case 1: {
                viewHolder.setAlpha(R.id.walletCouponCard, 1.0f);
                viewHolder.setViewVisibility(R.id.walletCouponCouponValid, View.INVISIBLE);
                viewHolder.setViewVisibility(R.id.walletCouponCouponStatus, View.INVISIBLE);
                break;
            }
            case 2: {
                viewHolder.setAlpha(R.id.walletCouponCard, 1.0f);
                viewHolder.setViewVisibility(R.id.walletCouponCouponValid, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.walletCouponCouponStatus, View.INVISIBLE);
                break;
            }
            case 3: {
                viewHolder.setAlpha(R.id.walletCouponCard, 1.0f);
                viewHolder.setViewVisibility(R.id.walletCouponCouponValid, View.INVISIBLE);
                viewHolder.setViewVisibility(R.id.walletCouponCouponStatus, View.INVISIBLE);
                break;
            }
            case 4: {
                viewHolder.setAlpha(R.id.walletCouponCard, 0.7f);
                viewHolder.setViewVisibility(R.id.walletCouponCouponValid, View.INVISIBLE);
                viewHolder.setViewVisibility(R.id.walletCouponCouponStatus, View.VISIBLE);
                viewHolder.setImageBitmap(R.id.walletCouponCouponStatus, BitmapFactory.decodeResource(context.getResources(), R.mipmap.res_used_with_circle));
                break;
            }
            case 5: {
                viewHolder.setAlpha(R.id.walletCouponCard, 0.7f);
                viewHolder.setViewVisibility(R.id.walletCouponCouponValid, View.INVISIBLE);
                viewHolder.setViewVisibility(R.id.walletCouponCouponStatus, View.VISIBLE);
                viewHolder.setImageBitmap(R.id.walletCouponCouponStatus, BitmapFactory.decodeResource(context.getResources(), R.mipmap.res_expired_with_circle));
                break;
            }
            default:
                break;
        }
    }

}
