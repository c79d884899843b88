/*
 * Binds the city picker list, choosing the content by each row's type. Rows of type 401 are not
 * written; a 403 row holds a list of names shown in a GridView with its own inner adapter; and 404
 * rows show one city's name. Taps on grid buttons and city buttons go to the single listener
 * stored here. getLetterPosition finds the index of the first row whose payload equals a given
 * string.
 */
package app.zc.com.take_taxi.adapter;

import android.view.View;
import android.widget.GridView;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.commons.entity.City;
import app.zc.com.take_taxi.R;

import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseMultiTypeRecycleViewAdapter {
    private String TAG = CityAdapter.class.getSimpleName();
    public CityAdapter(List<MultiTypeDataModel> models, Map<Integer, Integer> layoutIds) {
        setDataListAndLayoutIdMap(models, layoutIds);
    }
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public OnItemChildClickListener onItemChildClickListener;
    @Override
    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel data, int position) {
        if (data.getType() == 401) {// 标题
        } else if (data.getType() == 403) {// 热门城市
            // The 403 payload is cast unchecked to a list of names, which becomes the inner
            // adapter's item list.
            List<String> names = (List<String>) data.getData();
            GridView commonGridView = (GridView) holder.getView(R.id.commonGridView);
            // A new inner adapter is built on every bind of this row. Its callback passes the
            // position reported by the grid item's holder, not the outer row's position.
            BaseABsListAdapter<String> adapter = new BaseABsListAdapter<String>(names, R.layout.common_city_grid_item_view) {
                @Override
                protected void cover(BaseAbsListViewHolder holder, String data, int position1) {
                    holder.setText(R.id.commonCityGridItemButton, data);
                    holder.setOnItemChildClickListener(R.id.commonCityGridItemButton, (v, position2) -> {
                        if (CityAdapter.this.onItemChildClickListener != null) {
                            CityAdapter.this.onItemChildClickListener.onItemChildClick(v, position2);
                        }
                    });
                }
            };
            commonGridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (data.getType() == 404) {// 城市
            // With a null payload the button text is left as it was, but the click callback is
            // still attached.
            if (data.getData() != null) {
                City.CityBean.ListBean name = (City.CityBean.ListBean) data.getData();
                holder.setText(R.id.commonCityButton, name.getName());
            }
            holder.setOnItemChildClickListener(R.id.commonCityButton, (v, position2) -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(v, position2);
                }
            });
        }
    }

    /**
     * Scans from the top and returns the first row whose payload equals letter, or -1 if there is
     * none. For example, rows [name list, "A", city] with letter "A" give 1. Non-String payloads
     * never match, and a null letter throws NullPointerException.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < getDataModels().size(); i++) {
            MultiTypeDataModel cityModel = (MultiTypeDataModel) getDataModels().get(i);
            if (letter.equals(cityModel.getData())) {
                return i;
            }
        }
        return -1;
    }
}
