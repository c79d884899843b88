package app.zc.com.base.entity;

import android.support.annotation.NonNull;

import app.zc.com.base.holder.BaseRecycleViewHolder;

/**
 * Binder for one item class in BaseMultiTypeAdapter: it names the layout to inflate and fills a
 * holder from one item.
 */
public abstract class MultiItemView<T> {

    /**
     * Default size of the RecyclerView pool kept for this view type.
     */
    public static final int DEFAULT_MAX_RECYCLED_VIEWS = 5;

    /**
     * Layout resource inflated for each holder of this type.
     */
    @NonNull
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, @NonNull T item, int position);

    /**
     * How many detached holders of this type the RecyclerView keeps for reuse.
     */
    public int getMaxRecycleCount() {
        return DEFAULT_MAX_RECYCLED_VIEWS;
    }
}
