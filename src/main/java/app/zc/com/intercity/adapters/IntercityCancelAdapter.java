/*
 * Lists cancellation reasons by name, each with a check box that is checked only on the row at
 * index mPosition. A caller sets that public field and refreshes the list, so the list acts as a
 * single choice.
 */
package app.zc.com.intercity.adapters;

import android.content.Context;
import android.widget.CheckBox;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.intercity.R;
import app.zc.com.intercity.entity.CancelModel;

import java.util.List;

/**
 * des:取消订单adapter
 */

public class IntercityCancelAdapter extends BaseRecyclerViewAdapter<CancelModel> {
    private Context context;

    private List<CancelModel> cancelModels;

    /**
     * Starts at 0, so the first reason shows as chosen before the user picks one.
     */
    public int mPosition = 0;

    public IntercityCancelAdapter(Context context, List<CancelModel> list, int layoutId) {
        this.setDataList(list);
        this.context = context;
        setItemLayoutId(layoutId);
    }

    @Override
    protected void cover(BaseRecycleViewHolder baseRecycleViewHolder, final CancelModel cancelModel, final int i) {
        baseRecycleViewHolder.setText(R.id.name_tv, cancelModel.getName());
        CheckBox checkBox = (CheckBox) baseRecycleViewHolder.getView(R.id.check_box);
        // Setting the box in both branches keeps a row from showing a check left over from an
        // earlier bind.
        if (mPosition == i) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }
}
