/*
 * Adapter for a list of hot car models that gives each item one button, and forwards button taps
 * with the item position to an optional child-click listener.
 */
package app.zc.com.personal.adapter;

import android.util.Log;
import android.view.View;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.HotCarModel;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.personal.R;

import java.util.List;

/**
 * 热门车型adapter
 */
public class HotCarAdapter extends BaseABsListAdapter<HotCarModel> {

    /**
     * 按钮的数据点击事件
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public HotCarAdapter(List<HotCarModel> list, int itemLayoutId) {
        super(list, itemLayoutId);
    }

    @Override
    protected void cover(final BaseAbsListViewHolder holder, final HotCarModel hotCarModel, final int position) {
        // Names that StringUtil.isEmpty rejects show the res_unknown string instead; the log below
        // still prints the raw name, and String.valueOf turns a null name into the text null.
        if (StringUtil.isEmpty(hotCarModel.getName())) {
            holder.setText(R.id.hotCarKindButton, holder.getItemView().getContext().getString(R.string.res_unknown));
        } else {
            holder.setText(R.id.hotCarKindButton, hotCarModel.getName());
        }
        Log.d("显示车型 ", String.valueOf(hotCarModel.getName()));
        // The listener is read at tap time, so it can be set after items are bound.
        holder.getView(R.id.hotCarKindButton).setOnClickListener((View view) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position);
            }
        });
    }
}
