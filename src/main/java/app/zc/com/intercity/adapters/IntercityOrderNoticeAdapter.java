/*
 * Shows order notice items, each row giving the item's own position number and its content text;
 * the caller supplies the row layout id.
 */
package app.zc.com.intercity.adapters;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.intercity.R;
import app.zc.com.intercity.entity.IntercityOrderNoticeModel;

import java.util.List;

/**
 * des:订单须知
 */

public class IntercityOrderNoticeAdapter extends BaseRecyclerViewAdapter<IntercityOrderNoticeModel> {
    public IntercityOrderNoticeAdapter(List<IntercityOrderNoticeModel> models, int layoutId) {
        this.setDataList(models);
        setItemLayoutId(layoutId);
    }

    @Override
    protected void cover(BaseRecycleViewHolder baseRecycleViewHolder, IntercityOrderNoticeModel orderNoticeModel, int i) {
        // The number comes from the model's getPosition rather than the row index i; appending ""
        // turns it into text.
        baseRecycleViewHolder.setText(R.id.intercityOrderNoticePositionTv, orderNoticeModel.getPosition() + "");//顺序
        baseRecycleViewHolder.setText(R.id.intercityOrderNoticeContentTv, orderNoticeModel.getContent());//内容
    }
}
