/*
 * Single-layout RecyclerView adapter: every row inflates the same layout id, gets the adapter's
 * four listeners handed to its holder, and is filled by the subclass's cover with the item at its
 * position. The data list and layout id are plain fields replaceable through setters.
 */
package app.zc.com.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.inter.OnItemLongClickListener;
import app.zc.com.base.inter.OnItemTouchListener;

import java.util.List;

/**
 * 根据RecyclerView adapter改写
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private List<T> dataList;
    /**
     * Stays 0 after the no-arg constructor; it must be set to a real layout resource before
     * RecyclerView asks for the first holder, because onCreateViewHolder inflates it
     * unconditionally.
     */
    private int itemLayoutId;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchListener onItemTouchListener;
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(List<T> dataList, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        this.dataList = dataList;
    }

    /**
     * Same as the other two-argument constructor with the parameters in the opposite order.
     */
    public BaseRecyclerViewAdapter(int itemLayoutId, List<T> dataList) {
        this.itemLayoutId = itemLayoutId;
        this.dataList = dataList;
    }

    public void setDataList(List<T> dataList) {
        // Replaces the reference only; the list is not copied, so later changes by the caller show
        // through after a notify call.
        this.dataList = dataList;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        BaseRecycleViewHolder holder = new BaseRecycleViewHolder(parent.getContext(), v);
        // Listeners are read once here, so setting one later affects only holders created
        // afterwards.
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.setOnItemTouchListener(onItemTouchListener);
        holder.setOnItemChildClickListener(onItemChildClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        // Subclasses bind in cover; it runs for recycled holders too, so every view it touches
        // must be reset for each item.
        cover(holder, dataList.get(position), position);
    }

    protected abstract void cover(BaseRecycleViewHolder holder, T model, int position);


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
