/*
 * Grid adapter for TakeTaxiHotCityModel items: it puts each name on a button and forwards button
 * taps to the listener given at construction.
 */
package app.zc.com.take_taxi.adapter;

import android.view.View;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.TakeTaxiHotCityModel;
import app.zc.com.take_taxi.R;

import java.util.List;

public class HotCityAdapter extends BaseABsListAdapter<TakeTaxiHotCityModel> {

    /**
     * Fixed at construction and may be null, in which case taps are ignored.
     */
    private OnItemChildClickListener childClickListener;
    public HotCityAdapter(List<TakeTaxiHotCityModel> items, int layoutId, OnItemChildClickListener childClickListener) {
        super(items, layoutId);
        this.childClickListener = childClickListener;
    }

    @Override
    protected void cover(BaseAbsListViewHolder holder, TakeTaxiHotCityModel data, int position) {
        holder.setText(R.id.commonCityGridItemButton, data.getName());
        // The position forwarded is the one the item's holder reports, so the caller resolves it
        // against this adapter's items list.
        holder.setOnItemChildClickListener(R.id.commonCityGridItemButton, (v, position2) -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(v, position2);
            }
        });
    }



}
