/*
 * Shows MineItemBean items as rows of the item_mine_grid layout in an EasyRecyclerView list, each
 * with a name, a number text and an image. The holder resolves its views once in the constructor,
 * and setData rebinds them whenever the row is reused for another item.
 */
package com.hl.newhome.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hl.newhome.R;
import com.hl.newhome.fragment.model.MineItemBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecyclerMineGradAdapter extends RecyclerArrayAdapter<MineItemBean> {
    public RecyclerMineGradAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerGradViewHolder(parent);
    }

    public class RecyclerGradViewHolder extends BaseViewHolder<MineItemBean> {
        ImageView myhome_recipes_image;
        TextView myhome_tv_recipesname, myhome_tv_gram;

        public RecyclerGradViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_grid);
            // This must follow super(...), which inflates item_mine_grid; before that there is no
            // row to search.
            myhome_recipes_image = $(R.id.ivMineTag);
            myhome_tv_recipesname = $(R.id.tvMineTag);
            myhome_tv_gram = $(R.id.tvMineTag2);
        }

        @Override
        public void setData(MineItemBean myItemBean) {
            myhome_tv_recipesname.setText(myItemBean.getName());
            myhome_tv_gram.setText(myItemBean.getNumber());
            // Loaded with Glide's default caching and no error placeholder.
            Glide.with(getContext()).load(myItemBean.getRes()).into(myhome_recipes_image);
        }
    }
}
