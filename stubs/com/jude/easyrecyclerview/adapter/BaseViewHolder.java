/* Stand-in for the EasyRecyclerView library (not served on Maven here): a view holder that
   inflates its own row layout and receives its item through setData. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for RecyclerArrayAdapter. The constructor inflates the layout into the parent's
 * context, so subclasses can look views up with $ right after super(...) and in field
 * initializers.
 *
 * @param <M> item type
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds one item; the default does nothing. */
    public void setData(M data) {
    }

    /** Finds a view inside the row, typed as the caller expects. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
