/*
 * Fills rows of the item_listview_heiglift layout in an EasyRecyclerView list from HeigliftBean
 * items: name, ticket, sold and distance texts and one image. OnCreateViewHolder builds a holder
 * for each row, and the library calls setData for each position to rebind the reused views.
 */
package com.hl.newhome.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hl.newhome.R;
import com.hl.newhome.fragment.model.HeigliftBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecyclerListAdapter extends RecyclerArrayAdapter<HeigliftBean> {
    public RecyclerListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerGradViewHolder(parent);
    }

    public class RecyclerGradViewHolder extends BaseViewHolder<HeigliftBean> {
        /**
         * The ids here end in s, matching the item_listview_heiglift layout rather than the grid
         * layouts' ids. The initializers run after super inflates that row.
         */
        ImageView iv_item_bg = $(R.id.iv_item_bgs);
        TextView tv_spot_name = $(R.id.tv_spot_names);
        TextView tv_ticket = $(R.id.tv_tickets);
        TextView tv_sold = $(R.id.tv_solds);
        TextView tv_distance = $(R.id.tv_distances);

        public RecyclerGradViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_listview_heiglift);
        }

        @Override
        public void setData(HeigliftBean bean) {
            tv_spot_name.setText(bean.getName());
            tv_ticket.setText(bean.getTicket());
            tv_sold.setText(bean.getSold());

            tv_distance.setText(bean.getDistance());
            // The launcher icon shows when the load fails; all disk caching is on.
            Glide.with(getContext()).load(bean.getImg()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item_bg);
        }
    }

}
