/*
 * Binds each top-up amount option to a list row: a radio button showing the formatted amount,
 * tinted green when selected and grey otherwise, plus a label whose text depends on the option's
 * gift flag. Clicks on the radio button are forwarded to an item-child listener that callers
 * register separately.
 */
package app.zc.com.wallet.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.TopUpModel;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.wallet.R;

import java.util.List;

public class TopUpAdapter extends BaseABsListAdapter<TopUpModel.AmountListBean> {

    private final String TAG = TopUpAdapter.class.getSimpleName();

    /**
     * Read when a click happens, not when the row is bound, so a listener set after rows are drawn
     * still receives clicks; while it is null, clicks are dropped.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public TopUpAdapter(List<TopUpModel.AmountListBean> data, int layoutId) {
        super(data, layoutId);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;

    }

    @Override
    protected void cover(BaseAbsListViewHolder viewHolder, TopUpModel.AmountListBean amountListBean, int position) {
        // Raw money values under 100 use the double format; 100 and above cast the converted
        // amount to int, so any fractional part is dropped rather than rounded.
        String returnCurrentSuffix = amountListBean.getMoney() < 100 ? StringUtil.format(viewHolder.getItemView().getContext().getString(R.string.res_money_with_double_format), NumberOperateUtil.returnMoneyDouble(amountListBean.getMoney())) :
                StringUtil.format(viewHolder.getItemView().getContext().getString(R.string.res_money_with_string_format), (int) NumberOperateUtil.returnMoneyDouble(amountListBean.getMoney()));

        viewHolder.setText(R.id.radiusRadioButton, returnCurrentSuffix);
        viewHolder.setChecked(R.id.radiusRadioButton, amountListBean.isSelect());

        // Flag 0 hides the label but keeps its space; 1 shows a fixed coupon text; 2 shows the
        // returned money, truncated to int. Any other flag leaves the label as it was.
        if (amountListBean.getGiftFlag() == 0) {
            viewHolder.setViewVisibility(R.id.radiusLabel, View.INVISIBLE);
        } else if (amountListBean.getGiftFlag() == 1) {
            viewHolder.setViewVisibility(R.id.radiusLabel, View.VISIBLE);
            viewHolder.setText(R.id.radiusLabel, viewHolder.getItemView().getContext().getString(R.string.res_give_coupons));
        } else if (amountListBean.getGiftFlag() == 2) {
            viewHolder.setViewVisibility(R.id.radiusLabel, View.VISIBLE);
            viewHolder.setText(R.id.radiusLabel, StringUtil.format(viewHolder.getItemView().getContext().getString(R.string.res_give_money_format), (int) NumberOperateUtil.returnMoneyDouble(amountListBean.getMoney_return())));
        }

        if (amountListBean.isSelect()) {
            viewHolder.setTextColor(R.id.radiusRadioButton, ContextCompat.getColor(viewHolder.getItemView().getContext(), R.color.res_md_green_A500));
        } else {
            viewHolder.setTextColor(R.id.radiusRadioButton, ContextCompat.getColor(viewHolder.getItemView().getContext(), R.color.res_md_grey_1320));
        }

        viewHolder.setOnItemChildClickListener(R.id.radiusRadioButton, (v, p) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(v, p);
            }
        });

    }
}
