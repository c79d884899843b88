/*
 * Binds address rows in a RecyclerView that holds several item types. Rows of type 3002 carry a
 * HomeCompanyAddress and show the home and company entries; rows of type 404 carry an AddressModel
 * and show its address, detail and an icon. The base class receives the items and the map keyed by
 * type, then calls cover for each bound row. Child taps from the holder and from the two
 * home/company containers all go to the one listener kept here, so that listener should be set
 * before a container is tapped.
 */
package app.zc.com.take_taxi.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.HomeCompanyAddress;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.take_taxi.R;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseMultiTypeRecycleViewAdapter {
    /**
     * Stores the listener in this class's own field. Every callback registered in cover reads that
     * field at click time, so setting it after rows are bound still takes effect.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    private OnItemChildClickListener onItemChildClickListener;

    public AddressAdapter(List<MultiTypeDataModel> dataModels, Map<Integer, Integer> layoutIds) {
        setDataListAndLayoutIdMap(dataModels, layoutIds);
    }

    /**
     * Branches on the row's type to fill its views, then attaches a holder-level child click
     * callback. Rows of any type other than 3002 and 404 get only that callback.
     */
    @Override
    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel data, final int position) {
        if (data.getType() == 3002) {
            Object object = data.getData();
            if (object != null) {
                // A 3002 payload of any other class leaves the row's text and icons unwritten;
                // only the click callback below is attached.
                if (object instanceof HomeCompanyAddress) {
                    HomeCompanyAddress homeCompanyAddress = (HomeCompanyAddress) object;
                    LocationEvent homeLocation = homeCompanyAddress.getHomeLocation();
                    LocationEvent companyLocation = homeCompanyAddress.getCompanyLocation();
                    // Both containers pass the position captured at bind time, so the listener
                    // tells home from company by the tapped view.
                    LinearLayout addressSetHomeLinearLayout = (LinearLayout) holder.getView(R.id.addressSetHomeLinearLayout);
                    addressSetHomeLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemChildClickListener.onItemChildClick(v, position);
                        }
                    });
                    LinearLayout addressSetCompanyLinearLayout = (LinearLayout) holder.getView(R.id.addressSetCompanyLinearLayout);
                    addressSetCompanyLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemChildClickListener.onItemChildClick(v, position);
                        }
                    });
                    // A saved address shows its text and the edit icon. Without one the prompt
                    // string is shown and the icon is set INVISIBLE, which keeps its layout space
                    // so the row does not shift.
                    if (homeLocation != null) {
                        holder.setText(R.id.addressSetHome, homeLocation.getAddress());
                        holder.setViewVisibility(R.id.addressSetHomeEdit, View.VISIBLE);
                    } else {
                        holder.setText(R.id.addressSetHome, holder.getItemView().getContext().getString(R.string.res_set_home_address));
                        holder.setViewVisibility(R.id.addressSetHomeEdit, View.INVISIBLE);
                    }
                    if (companyLocation != null) {
                        holder.setText(R.id.addressSetCompany, companyLocation.getAddress());
                        holder.setViewVisibility(R.id.addressSetCompanyEdit, View.VISIBLE);
                    } else {
                        holder.setText(R.id.addressSetCompany, holder.getItemView().getContext().getString(R.string.res_set_company_address));
                        holder.setViewVisibility(R.id.addressSetCompanyEdit, View.INVISIBLE);
                    }
                }
            } else {
                // A null payload gives the same result as an address object with neither location
                // set: both prompt strings and both edit icons hidden.
                holder.setText(R.id.addressSetHome, holder.getItemView().getContext().getString(R.string.res_set_home_address));
                holder.setText(R.id.addressSetCompany, holder.getItemView().getContext().getString(R.string.res_set_company_address));
                holder.setViewVisibility(R.id.addressSetHomeEdit, View.INVISIBLE);
                holder.setViewVisibility(R.id.addressSetCompanyEdit, View.INVISIBLE);
            }

        } else if (data.getType() == 404) {
            // Cast without a check, so a 404 payload must be an AddressModel whose LocationEvent
            // is non-null.
            AddressModel itemModel = (AddressModel) data.getData();
            holder.setText(R.id.addressContent, itemModel.getLocationEvent().getAddress());
            holder.setText(R.id.addressContentDetail, itemModel.getLocationEvent().getAddressDetail());
            // History entries get the clock icon and all others the location-point icon, each
            // loaded by Glide into the row's addressIcon view.
            if (itemModel.isHistory()) {
                Glide.with(holder.getItemView()).load(R.mipmap.res_ic_clock).into((AppCompatImageView) holder.getView(R.id.addressIcon));
            } else {
                Glide.with(holder.getItemView()).load(R.mipmap.res_ic_location_point).into((AppCompatImageView) holder.getView(R.id.addressIcon));

            }
        }
        // Attached for every row type. This callback passes on the position the holder reports
        // (position1), while the two container handlers above pass the captured position.
        holder.setOnItemChildClickListener((view, position1) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position1);
            }
        });
    }


}
