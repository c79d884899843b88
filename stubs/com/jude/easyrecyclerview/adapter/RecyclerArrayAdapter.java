/* Stand-in for the EasyRecyclerView library (not served on Maven here): a RecyclerView adapter
   over an in-memory list whose rows are BaseViewHolders. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the items in a list. Subclasses create rows in OnCreateViewHolder; binding calls the
 * holder's setData with the item at that position. A click on a row calls the item click
 * listener with the row's position.
 *
 * @param <T> item type
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Row click callback; the position indexes getAllData(). */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final List<T> mObjects;
    private final Context mContext;
    private final Object mLock = new Object();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ---------------------------------------------------------------------------------

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start;
        synchronized (mLock) {
            start = mObjects.size();
            mObjects.addAll(collection);
        }
        notifyItemRangeInserted(start, collection.size());
    }

    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---- listeners ----------------------------------------------------------------------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter -----------------------------------------------------------------

    /** Creates one row holder; subclasses return their BaseViewHolder subclass. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition();
                    if (clicked != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onItemClick(clicked);
                    }
                }
            });
        }
        OnBindViewHolder(holder, position);
    }

    /** Binds the item at position by calling the holder's setData. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }
}
