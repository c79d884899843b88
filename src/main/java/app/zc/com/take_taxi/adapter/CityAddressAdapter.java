/*
 * Binds one list that can mix address rows and city rows, keyed by item type. Type 3002 shows home
 * and company entries from a HomeCompanyAddress, 404 shows an AddressModel with its detail and an
 * icon, 401 shows a header string and 402 shows a city name. The base class gets the items and the
 * layout map from the constructor and calls cover per row. Every row's child clicks are forwarded
 * through one listener stored in this class.
 */
package app.zc.com.take_taxi.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.City;
import app.zc.com.commons.entity.HomeCompanyAddress;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.take_taxi.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class CityAddressAdapter extends BaseMultiTypeRecycleViewAdapter {

    /**
     * The two values setDataKind is meant to receive; dataKind starts as ADDRESS.
     */
    private final int CITY = 500;
    private final int ADDRESS = 501;
    private int dataKind = ADDRESS;

    public void setDataKind(int dataKind) {
        this.dataKind = dataKind;
    }


    public CityAddressAdapter(List<MultiTypeDataModel> dataModels, Map<Integer, Integer> layoutIds) {
        setDataListAndLayoutIdMap(dataModels, layoutIds);
    }

    /**
     * Kept in this class's field, which the callback attached in cover reads at click time, so a
     * listener set later still receives taps.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Fills the row's views according to its type, then attaches the holder-level click callback.
     * Rows of any other type get only the callback.
     */
    @Override
    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel data, final int position) {
        if (data.getType() == 3002) {
            Object object = data.getData();
            if (object != null) {
                // A 3002 payload of any other class leaves the row's views unwritten.
                if (object instanceof HomeCompanyAddress) {
                    HomeCompanyAddress homeCompanyAddress = (HomeCompanyAddress) object;
                    LocationEvent homeLocation = homeCompanyAddress.getHomeLocation();
                    LocationEvent companyLocation = homeCompanyAddress.getCompanyLocation();
                    // A saved home address shows its text and the edit icon. Otherwise the prompt
                    // string is shown and the icon becomes INVISIBLE, keeping its space in the
                    // layout.
                    if (homeLocation != null) {
                        holder.setText(R.id.addressSetHome, homeLocation.getAddress());
                        holder.setViewVisibility(R.id.addressSetHomeEdit, View.VISIBLE);
                    } else {
                        holder.setText(R.id.addressSetHome, holder.getItemView().getContext().getString(R.string.res_set_home_address));
                        holder.setViewVisibility(R.id.addressSetHomeEdit, View.INVISIBLE);
                    }
                    // Same pattern for the company entry, using the company prompt string when no
                    // location is set.
                    if (companyLocation != null) {
                        holder.setText(R.id.addressSetCompany, companyLocation.getAddress());
                        holder.setViewVisibility(R.id.addressSetCompanyEdit, View.VISIBLE);
                    } else {
                        holder.setText(R.id.addressSetCompany, holder.getItemView().getContext().getString(R.string.res_set_company_address));
                        holder.setViewVisibility(R.id.addressSetHomeEdit, View.INVISIBLE);
                        holder.setViewVisibility(R.id.addressSetCompanyEdit, View.INVISIBLE);
                    }
                }
            } else {
                // A null payload falls back to the two prompt strings.
                holder.setText(R.id.addressSetHome, holder.getItemView().getContext().getString(R.string.res_set_home_address));
                holder.setText(R.id.addressSetCompany, holder.getItemView().getContext().getString(R.string.res_set_company_address));
                holder.setViewVisibility(R.id.addressSetCompanyEdit, View.INVISIBLE);
            }
        } else if (data.getType() == 404) {
            // Cast unchecked: a 404 payload must be an AddressModel with a non-null LocationEvent.
            AddressModel itemModel = (AddressModel) data.getData();
            holder.setText(R.id.addressContent, itemModel.getLocationEvent().getAddress());
            holder.setText(R.id.addressContentDetail, itemModel.getLocationEvent().getAddressDetail());
            // History entries show the clock icon, and all others show the location-point icon.
            if (itemModel.isHistory()) {
                Glide.with(holder.getItemView()).load(R.mipmap.res_ic_clock).into((AppCompatImageView) holder.getView(R.id.addressIcon));
            } else {
                Glide.with(holder.getItemView()).load(R.mipmap.res_ic_location_point).into((AppCompatImageView) holder.getView(R.id.addressIcon));
            }
        } else if (data.getType() == 401) {
            // Header rows carry the String itself, written straight into the pinned header text
            // view.
            String header = (String) data.getData();
            holder.setText(R.id.commonPinnedCharacterHead, header);
        } else if (data.getType() == 402) {
            // City rows must carry a non-null City.CityBean.ListBean, because getName is called on
            // it directly.
            City.CityBean.ListBean listBean = (City.CityBean.ListBean) data.getData();
            holder.setText(R.id.commonCityButton, listBean.getName());
        }

        // The position forwarded is the one the holder reports at click time.
        holder.setOnItemChildClickListener((view, position1) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position1);
            }
        });
    }
}
