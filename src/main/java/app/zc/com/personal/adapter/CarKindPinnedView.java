/*
 * Item view type that draws a String as a letter header row, using the pinned-character layout and
 * a grey background.
 */
package app.zc.com.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import app.zc.com.base.entity.MultiItemView;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.personal.R;

public class CarKindPinnedView extends MultiItemView<String> {
    /**
     * 实现view的绘制接口
     *
     * @return 必须返回一个布局资源文件ID
     */
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.common_pinned_character_view;
    }

    /**
     * 数据与item view 绑定
     *
     * @param holder 复用的对象
     * @param model  绑定的数据
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, @NonNull String model, int poison) {

        // 是否可复用
        holder.setIsRecyclable(false);
        // The holder has just been marked non-recyclable, so RecyclerView keeps it out of its
        // reuse pool; the model string becomes the header text.
        holder.setText(R.id.commonPinnedCharacterHead, model);
        holder.getItemView().setBackgroundColor(ContextCompat.getColor
                (holder.getItemView().getContext(), R.color.res_md_grey_450));
    }
}
