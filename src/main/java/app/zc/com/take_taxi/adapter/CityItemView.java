/*
 * Item view for City.CityBean.ListBean rows. It supplies the city layout and writes the bean's
 * name onto the city button; the class also implements View.OnClickListener, matching clicks by
 * the city button's id.
 */
package app.zc.com.take_taxi.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import app.zc.com.base.entity.MultiItemView;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.commons.entity.City;
import app.zc.com.take_taxi.R;

public class CityItemView extends MultiItemView<City.CityBean.ListBean> implements View.OnClickListener {
    private String TAG = CityItemView.class.getSimpleName();

    public CityItemView() {
        super();
    }


    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.common_city_view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, @NonNull City.CityBean.ListBean name, int position) {
        // Non-recyclable like the header rows, so each city row keeps its own view instead of
        // being rebound.
        holder.setIsRecyclable(false);
        holder.setText(R.id.commonCityButton, name.getName());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonCityButton) {
        }
    }
}
