/*
 * Item view for String header rows: it supplies the pinned-character layout, writes the string
 * into it and paints the row with a grey background colour.
 */
package app.zc.com.take_taxi.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import app.zc.com.base.entity.MultiItemView;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.take_taxi.R;

public class CityHeaderView extends MultiItemView<String> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.common_pinned_character_view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, @NonNull String textHeader, int position) {
        // Marking the holder non-recyclable keeps this header's view from being reused for another
        // item.
        holder.setIsRecyclable(false);
        holder.setText(R.id.commonPinnedCharacterHead, textHeader);
        holder.getItemView().setBackgroundColor(ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_grey_450));
    }
}
