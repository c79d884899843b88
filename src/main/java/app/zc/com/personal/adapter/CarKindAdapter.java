/*
 * Shows each CarKindModel's name on a button in a single-layout RecyclerView list, and forwards
 * button taps with the row position to an optional child-click listener.
 */
package app.zc.com.personal.adapter;

import android.util.Log;
import android.view.View;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.CarKindModel;
import app.zc.com.personal.R;

public class CarKindAdapter extends BaseRecyclerViewAdapter<CarKindModel> {
    private final String tag = CarKindAdapter.class.getSimpleName();

    public CarKindAdapter(int layoutResId) {
        setItemLayoutId(layoutResId);
    }

    /**
     * 按钮的数据点击事件
     */
    private OnItemChildClickListener onItemChildClickListener;

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    protected void cover(final BaseRecycleViewHolder holder, final CarKindModel carKindModel, final int position) {
        Log.d(tag, " cover " + carKindModel.getName());
        holder.setText(R.id.commonItemButton, carKindModel.getName());
        // A handler is attached on every bind, and it reads the listener only when tapped, so a
        // listener set after binding still gets taps; with none set, a tap does nothing.
        holder.getView(R.id.commonItemButton).setOnClickListener((View view) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position);
            }
        });
    }
}
