/*
 * RecyclerView adapter whose rows come from MultiTypeDataModel entries, each carrying an integer
 * type that picks a layout from a type-to-layout-id map. Holders are built from that layout with
 * the adapter's listeners attached, and binding is left to the subclass's cover method with the
 * whole model. The map and data list are stored by reference and can be swapped together via
 * setDataListAndLayoutIdMap.
 */
package app.zc.com.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.inter.OnItemLongClickListener;
import app.zc.com.base.inter.OnItemTouchListener;
import app.zc.com.base.model.MultiTypeDataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiTypeRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private List<MultiTypeDataModel<T>> dataModels;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchListener onItemTouchListener;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Maps view type to layout resource id; the no-arg constructor leaves it empty, so every type
     * then falls back to a bare TextView row.
     */
    private Map<Integer, Integer> itemLayoutIdMap = new HashMap<>();

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseMultiTypeRecycleViewAdapter(Map<Integer, Integer> itemLayoutIdMap, List<MultiTypeDataModel<T>> dataModels) {
        this.itemLayoutIdMap = itemLayoutIdMap;
        this.dataModels = dataModels;
    }

    public BaseMultiTypeRecycleViewAdapter() {

    }

    public void setDataListAndLayoutIdMap(List<MultiTypeDataModel<T>> dataModels, Map<Integer, Integer> itemLayoutIdMap) {
        this.dataModels = dataModels;
        this.itemLayoutIdMap = itemLayoutIdMap;
    }

    public void setDataModels(List<MultiTypeDataModel<T>> dataModels) {
        this.dataModels = dataModels;
    }

    public List<MultiTypeDataModel<T>> getDataModels() {
        return dataModels;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        // Example: with map {1 → layoutA}, a model of type 2 finds no entry and gets a plain
        // TextView holder with no listeners, which is still passed to cover.
        Integer layoutId = itemLayoutIdMap.get(viewType);
        if (layoutId != null) {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            if (v == null) {
                TextView textView = new TextView(parent.getContext());
                v = textView;
            }
            holder = new BaseRecycleViewHolder(parent.getContext(), v);
            holder.setOnItemClickListener(onItemClickListener);
            holder.setOnItemLongClickListener(onItemLongClickListener);
            holder.setOnItemTouchListener(onItemTouchListener);
            holder.setOnItemChildClickListener(onItemChildClickListener);
        } else {
            TextView view = new TextView(parent.getContext());
            holder = new BaseRecycleViewHolder(parent.getContext(), view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        // cover is called on every bind, including recycled holders, so implementations must set
        // every view state rather than rely on defaults.
        cover(holder, dataModels.get(position), position);
    }

    protected abstract void cover(BaseRecycleViewHolder holder, MultiTypeDataModel model, int position);

    @Override
    public int getItemCount() {
        // With the no-arg constructor the data list is null until set, which counts as zero rows.
        return dataModels == null ? 0 : dataModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types returned here are the keys onCreateViewHolder looks up in itemLayoutIdMap.
        return dataModels.get(position).getType();
    }
}
