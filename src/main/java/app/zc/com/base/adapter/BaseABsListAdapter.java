package app.zc.com.base.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.inter.OnItemLongClickListener;
import app.zc.com.base.inter.OnItemTouchListener;

import java.util.List;

/**
 * List adapter that hands each row's binding to cover(); subclasses supply the binding for one
 * model.
 */
public abstract class BaseABsListAdapter<T> extends BaseAdapter {
    private final String TAG = BaseABsListAdapter.class.getSimpleName();
    private Context context;
    protected List<T> models;
    private int layoutId;
    /**
     * Holds the row view last bound for each position, keyed by position, so a later request for
     * that position that recycles the same view rebinds it through the cached branch.
     */
    private SparseArray<View> viewSparseArray = new SparseArray<>();

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchListener onItemTouchListener;
    private OnItemChildClickListener itemChildClickListener;

    public BaseABsListAdapter(List<T> models, int layoutId) {
        this.models = models;
        this.layoutId = layoutId;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public OnItemTouchListener getOnItemTouchListener() {
        return onItemTouchListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    /**
     * 设置子条目被点击的监听
     * @param itemChildClickListener
     */
    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    public int getCount() {
        // A null model list counts as empty, so no rows are shown.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is taken from the parent on every call, so holders are built with the
        // hosting view's context.
        context = parent.getContext();
        final BaseAbsListViewHolder holder;
        // No cached view for this position is being recycled: reuse the recycled view's holder if
        // one is given, otherwise inflate a new holder.
        if (convertView == null || viewSparseArray.get(position) != convertView) {
            Log.d(TAG, " getView null " + position);
            if (convertView == null) {
                holder = new BaseAbsListViewHolder(context, layoutId, position,parent);
            } else {
                // A recycled convertView is expected to carry its BaseAbsListViewHolder as its
                // tag.
                holder = (BaseAbsListViewHolder) convertView.getTag();
            }
            // The position is set before cover() so the holder reports the row being bound.
            holder.setItemPosition(position);
            cover(holder, (T) getItem(position), holder.getItemPosition());
            // Stored so a later request for this position recycling this view takes the cached
            // branch below.
            viewSparseArray.put(position, holder.getItemView());
        } else {
            Log.d(TAG, "getView " + position);
            // Cached branch: the holder comes from the stored view's tag and is bound again with
            // the current model.
            holder = (BaseAbsListViewHolder) viewSparseArray.get(position).getTag();
            holder.setItemPosition(position);
            cover(holder, (T) getItem(position), holder.getItemPosition()); //局部刷新
        }
        return holder.getItemView();
    }

    /**
     * 填充复写更新
     *
     * @param holder        维护的holder
     * @param model         当前的数据
     * @param realItemIndex 子条目的索引
     */
    protected abstract void cover(BaseAbsListViewHolder holder, T model, int realItemIndex);
}
