/*
 * Shows a list of car types, each row giving the type name, the amount paid and the coupon
 * deduction to two decimals, plus a radio button. The button is checked only on the row whose
 * index equals the public mPosition, so a caller changes the selection by setting that field and
 * refreshing the list.
 */
package app.zc.com.intercity.adapters;

import android.content.Context;
import android.widget.RadioButton;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.intercity.R;

import java.util.List;

/**
 * des:选择专车类型
 */

public class ChooseCharteredAdapter extends BaseRecyclerViewAdapter<IntercityCarTypeModel> {
    private Context context;

    private RadioButton chooseCharterRb;

    /**
     * -1 matches no row index, so no row is checked until a caller assigns a position.
     */
    public int mPosition = -1;

    public ChooseCharteredAdapter(Context context, List<IntercityCarTypeModel> list, int layoutId) {
        this.setDataList(list);
        this.context = context;
        setItemLayoutId(layoutId);
    }

    @Override
    protected void cover(BaseRecycleViewHolder baseRecycleViewHolder, final IntercityCarTypeModel model, final int i) {
        baseRecycleViewHolder.setText(R.id.chooseCharterCarTypeTv, model.getModelName());//车型
        // Amounts pass through returnMoneyDouble and then "%.2f"; for example a converted value of
        // 12.5 shows as "12.50".
        baseRecycleViewHolder.setText(R.id.chooseCharterPriceTv, String.format("%.2f", NumberOperateUtil.returnMoneyDouble(model.getNeedPrice())));//实付款
        baseRecycleViewHolder.setText(R.id.chooseCharterCouponPriceTv, "优惠券已抵扣" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(model.getCouponPrice())) + "元");//抵扣优惠券金额

        // This field is overwritten on each bind, so it only refers to the button of the row bound
        // last.
        chooseCharterRb = (RadioButton) baseRecycleViewHolder.getView(R.id.chooseCharterRb);
        // Each bind sets the state in both branches, so a button never keeps a checked state left
        // from an earlier bind.
        if (mPosition == i) {
            chooseCharterRb.setChecked(true);
        } else {
            chooseCharterRb.setChecked(false);
        }
    }
}
