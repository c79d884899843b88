/*
 * Item view type for car rows in a multi-type list. It supplies the common item layout and writes
 * a CarModel's name onto its button, and it marks each holder non-recyclable so RecyclerView does
 * not return it to the shared pool.
 */
package app.zc.com.personal.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import app.zc.com.base.entity.MultiItemView;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.CarModel;
import app.zc.com.personal.R;

public class CarKindView extends MultiItemView<CarModel> implements View.OnClickListener {
    /**
     * 实现view的绘制接口
     *
     * @return 必须返回一个布局资源文件ID
     */
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.common_item_view;
    }

    /**
     * 数据与item view 绑定
     *
     * @param holder 复用的对象
     * @param model  绑定的数据
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, @NonNull CarModel model, int poison) {
        // 是否可复用
        holder.setIsRecyclable(false);
        holder.setText(R.id.commonItemButton, model.getName());
    }

    @Override
    public void onClick(View v) {

    }
}
