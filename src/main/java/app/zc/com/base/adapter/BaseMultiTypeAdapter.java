/*
 * Multi-type RecyclerView adapter that delegates each view type to a MultiItemView binder kept in
 * a TypePool keyed by item class. Per position the pool picks a view type from the item; holder
 * creation takes that binder's layout, and binding forwards the item to the same binder.
 */
package app.zc.com.base.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zc.com.base.entity.MultiItemView;
import app.zc.com.base.entity.TypePool;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.inter.OnItemLongClickListener;
import app.zc.com.base.inter.OnItemTouchListener;
import app.zc.com.base.model.MultiTypeDataModel;

import java.util.List;

public class BaseMultiTypeAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    //点击监听
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchListener onItemTouchListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Shared registry mapping item classes to binders and view types; register, getItemViewType,
     * onCreateViewHolder and onBindViewHolder all read it.
     */
    private TypePool typePool = new TypePool();
    @Nullable
    protected LayoutInflater inflater;
    List<?> items;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int viewType = typePool.getItemViewType(item, position);
        return viewType;
    }


    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        MultiItemView itemView = typePool.getMultiItemView(viewType);
        typePool.setMaxRecycledViews(parent, viewType);
        Integer layoutId = itemView.getLayoutId();
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (v == null) {
            TextView textView = new TextView(parent.getContext());
            v = textView;
        }
        BaseRecycleViewHolder holder = new BaseRecycleViewHolder(parent.getContext(), v);
        // Listeners are passed to each holder as it is created, so a listener set afterwards
        // reaches only holders created after that call.
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.setOnItemTouchListener(onItemTouchListener);
        holder.setOnItemChildClickListener(onItemChildClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        Object item = items.get(position);
        // The binder is looked up by the type the holder was created for, so the item at this
        // position must resolve to that same type in the pool.
        typePool.getMultiItemView(holder.getItemViewType()).onBindViewHolder(holder, item, position);
    }

    /**
     * 注册类型
     *
     * @param clazz
     * @param binder
     * @param <T>
     * @return
     */
    public <T> BaseMultiTypeAdapter register(@NonNull Class<? extends T> clazz, @NonNull MultiItemView<T> binder) {
        // Returns this so several registrations can be chained before setItems.
        typePool.register(clazz, binder);
        return this;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so nothing shows until setItems is called and the
        // adapter is notified.
        return items == null ? 0 : items.size();
    }

    public BaseMultiTypeAdapter setItems(List<?> items) {
        // Only the reference is stored; callers must call a notify method of RecyclerView.Adapter
        // for a shown list to redraw.
        this.items = items;
        return this;
    }

    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel model,int position) {
    }
}
