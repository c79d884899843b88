/*
 * Binds HeigliftBean items into rows of the item_gridview_hot layout for an EasyRecyclerView list,
 * filling the name, ticket and sold texts and a main image. A second image view shows a ranking
 * badge chosen from the item's number string. Holders are reused across items, so setData sets the
 * badge visibility on every path and no badge carries over from an earlier item.
 */
package com.hl.newhome.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hl.newhome.R;
import com.hl.newhome.fragment.model.HeigliftBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecyclerHotAdapter extends RecyclerArrayAdapter<HeigliftBean> {
    public RecyclerHotAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerGradViewHolder(parent);
    }

    public class RecyclerGradViewHolder extends BaseViewHolder<HeigliftBean> {
        /**
         * These run after the super constructor inflates the row, so the ids resolve inside it.
         */
        ImageView iv_item_bg = $(R.id.iv_item_bg);
        TextView tv_spot_name = $(R.id.tv_spot_name);
        TextView tv_ticket = $(R.id.tv_ticket);
        TextView tv_sold = $(R.id.tv_sold);
        ImageView img_number = $(R.id.img_number);

        public RecyclerGradViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_gridview_hot);
        }

        @Override
        public void setData(HeigliftBean bean) {
            tv_spot_name.setText(bean.getName());
            tv_ticket.setText(bean.getTicket());
            tv_sold.setText(bean.getSold());

            // On a failed load the launcher icon appears; disk caching covers both source and
            // result.
            Glide.with(getContext()).load(bean.getImg()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item_bg);
            // Ranking badge for the top three entries
            if (!bean.getNumber().equals("")) {
                // An empty number hides the badge view. getNumber() must not be null,
                // or equals throws here.
                img_number.setVisibility(View.VISIBLE);
                // Example: a holder last bound to number "5" had its badge GONE. Binding number
                // "2" makes it VISIBLE again above, then loads res_buoy_no2 here. The comparisons
                // match exact strings, so " 1" or "01" fall to the hiding branch.
                if (bean.getNumber().equals("1")) {
                    // The badge resources also load through Glide, with the same error fallback.
                    Glide.with(getContext()).load(R.mipmap.res_buoy_no1).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_number);
                } else if (bean.getNumber().equals("2")) {
                    Glide.with(getContext()).load(R.mipmap.res_buoy_no2).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_number);
                } else if (bean.getNumber().equals("3")) {
                    Glide.with(getContext()).load(R.mipmap.res_buoy_no3).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_number);
                } else {
                    // Any other non-empty number hides the badge. The branches for 1 to 3 load an
                    // image and keep the badge visible.
                    img_number.setVisibility(View.GONE);
                }
            } else {
                img_number.setVisibility(View.GONE);
            }

        }
    }
}
