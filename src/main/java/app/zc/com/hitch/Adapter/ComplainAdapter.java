/*
 * Binds each Complain entry to a radio-button row, showing its content, its checked state and a
 * green or grey text color, and forwards the row's child clicks to a single listener stored on the
 * adapter.
 */
package app.zc.com.hitch.Adapter;

import android.support.v4.content.ContextCompat;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.hitch.R;
import app.zc.com.hitch.entity.Complain;

import java.util.List;

public class ComplainAdapter extends BaseABsListAdapter<Complain> {
    /**
     * Read inside the click lambda only when a click fires, so a listener set or replaced after
     * rows are bound still gets their clicks; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ComplainAdapter(List<Complain> mListData, int mLayoutId) {
        super(mListData, mLayoutId);
    }

    @Override
    protected void cover(BaseAbsListViewHolder holder, Complain item, int position) {
        holder.setText(R.id.commonComplainRadioButton, item.getContent());
        // Both branches set the checked state and the color, so each bind overwrites whatever the
        // row showed for an earlier item.
        if (item.isChecked()) {
            holder.setChecked(R.id.commonComplainRadioButton, true);
            holder.setTextColor(R.id.commonComplainRadioButton, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
        } else {
            holder.setChecked(R.id.commonComplainRadioButton, false);
            holder.setTextColor(R.id.commonComplainRadioButton, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_grey_1320));
        }
        holder.setOnItemChildClickListener((v, position1) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder, v, position1);
        });

    }
}
