/*
 * Binds a mixed list of MultiTypeDataModel rows to RecyclerView items, and each row's type code
 * decides what is drawn. Type 404 rows carry a CarModel, and its name fills a button. Type 401
 * rows carry a value that is shown as a letter header. The layout for each type comes from the map
 * given to the constructor, and an optional child-click listener receives the tapped button and
 * the row position.
 */
package app.zc.com.personal.adapter;

import android.view.View;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.CarModel;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.personal.R;

import java.util.List;
import java.util.Map;

public class CarAdapter extends BaseMultiTypeRecycleViewAdapter {

    /**
     * 按钮的数据点击事件
     */
    private OnItemChildClickListener onItemChildClickListener;

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }


    public CarAdapter(List<MultiTypeDataModel> dataList, Map<Integer, Integer> layoutResMap) {
        setDataListAndLayoutIdMap(dataList, layoutResMap);
    }


    @Override
    protected void cover(final BaseRecycleViewHolder holder, final MultiTypeDataModel model, final int poison) {

        if (model.getType() == 404) {
            holder.setText(R.id.commonItemButton, ((CarModel) model.getData()).getName());
            // The listener is checked at bind time, so a row bound while it is null gets no click
            // handler until it is bound again; rows of any type other than 404 or 401 are left as
            // they are.
            if (onItemChildClickListener != null) {
                holder.getView(R.id.commonItemButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChildClickListener.onItemChildClick(v, poison);
                    }
                });
            }
        } else if (model.getType() == 401) {
            holder.setText(R.id.commonPinnedCharacterHead, String.valueOf(model.getData()));
        }
    }
}
