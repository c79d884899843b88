/*
 * Binds HomeDateBean.FLOORBean items into rows of the item_gridview_floor layout for an
 * EasyRecyclerView list. OnCreateViewHolder makes one holder per row, and the library calls
 * setData with each item, which sets the title and loads the image.
 */
package com.hl.newhome.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.model.HomeDateBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hl.newhome.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecyclerFloorGradAdapter extends RecyclerArrayAdapter<HomeDateBean.FLOORBean> {
    public RecyclerFloorGradAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerGradViewHolder(parent);
    }

    public class RecyclerGradViewHolder extends BaseViewHolder<HomeDateBean.FLOORBean> {

        /**
         * These initializers run after the super constructor has inflated the row, so the lookups
         * find views inside it.
         */
        ImageView iv_item_bg = $(R.id.iv_item_bg);
        TextView tv_spot_name = $(R.id.tv_spot_name);
        TextView tv_ticket = $(R.id.tv_ticket);
        TextView tv_sold = $(R.id.tv_sold);

        public RecyclerGradViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_gridview_floor);
        }

        @Override
        public void setData(HomeDateBean.FLOORBean bean) {
            tv_spot_name.setText(bean.getTitle());

            // If the image fails to load, the launcher icon is shown; all disk caching is on.
            Glide.with(getContext()).load(bean.getImgUrl()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_item_bg);
        }
    }
}
