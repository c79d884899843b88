/*
 * Fills a driver-order list row from a HitchDriverOrderModel: the avatar through Glide, name,
 * score, car color and brand, a day-labelled order time, passenger count, invite button state, and
 * the start and end places with their distances. cover runs once per bind and caches the row's
 * Context in a field before any string, color or image lookup. Child clicks go to the single
 * stored OnItemChildClickListener.
 */
package app.zc.com.hitch.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.hitch.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class DriverOrderAdapter extends BaseRecyclerViewAdapter<HitchDriverOrderModel> {
    private final String TAG = DriverOrderAdapter.class.getSimpleName();

    /**
     * Reassigned on every cover call from the bound row's view, then used for every string, color
     * and Glide lookup in that call.
     */
    private Context context;

    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Leaves the data list and the item layout id unset; the other constructor hands both to the
     * base class setters.
     */
    public DriverOrderAdapter() {
    }

    public DriverOrderAdapter(List<HitchDriverOrderModel> dataList, int itemLayoutId) {
        this.setDataList(dataList);
        this.setItemLayoutId(itemLayoutId);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    protected void cover(BaseRecycleViewHolder holder, HitchDriverOrderModel item, int position) {
        context = holder.getItemView().getContext();

        // Glide shows the placeholder image in the avatar view until the avatar has loaded.
        Glide.with(context).load(item.getAvatar()).placeholder(R.mipmap.res_default_avatars).into((ImageView) holder.getView(R.id.hitchDriverOrderViewCircleImageView));
        holder.setText(R.id.hitchDriverOrderViewDriverName, item.getUserName());
        holder.setText(R.id.hitchDriverOrderViewDriverScore, String.valueOf(item.getDriverPoint()));
        // The car text is color, then the res_dot string, then brand, with no spaces added.
        holder.setText(R.id.hitchDriverOrderViewCarInfo, String.format("%s%s%s", item.getCarColor(), context.getResources().getString(R.string.res_dot), item.getCarBrand()));
        String[] orderTime = DateUtil.compareTime(item.getOrderTime());
        // Indexes 0 and 1 are read, so compareTime must return at least two elements. If
        // StringUtil.isEmpty reports the first element empty, only the time text is shown. "0"
        // adds the today label and "1" adds the tomorrow label, joined to the time by
        // res_backspace. Any other value, including "-1", shows the time text alone.
        if (StringUtil.isEmpty(orderTime[0])){
            holder.setText(R.id.hitchDriverOrderViewOrderTime, orderTime[1]);
        }else {
            if (orderTime[0].equals("0")) {
                holder.setText(R.id.hitchDriverOrderViewOrderTime, String.format("%s%s%s", context.getString(R.string.res_today), context.getString(R.string.res_backspace), orderTime[1]));
            } else if (orderTime[0].equals("1")) {
                holder.setText(R.id.hitchDriverOrderViewOrderTime, String.format("%s%s%s", context.getString(R.string.res_tomorrow), context.getString(R.string.res_backspace), orderTime[1]));
            } else {
                holder.setText(R.id.hitchDriverOrderViewOrderTime, orderTime[1]);
            }
        }
        holder.setText(R.id.hitchDriverOrderViewBusload, String.format(context.getString(R.string.res_busload_with_passenger_format), item.getPeopleCount()));
        // Only an invite flag of exactly 1 marks the row invited, with grey text and a grey
        // border; 0 or any other value shows the green invite prompt.
        if (item.getIsInvite() == 1){
            holder.setText(R.id.hitchDriverOrderViewInviteButton, context.getString(R.string.res_has_invited));
            holder.setTextColor(R.id.hitchDriverOrderViewInviteButton, ContextCompat.getColor(context, R.color.res_md_grey_1320));
            holder.setBackgrounResource(R.id.hitchDriverOrderViewInviteButton, R.drawable.res_bg_line_grey_white_smaller_radius);
        }else {
            holder.setText(R.id.hitchDriverOrderViewInviteButton, context.getString(R.string.res_invite_take_order));
            holder.setTextColor(R.id.hitchDriverOrderViewInviteButton, ContextCompat.getColor(context, R.color.res_md_green_A500));
            holder.setBackgrounResource(R.id.hitchDriverOrderViewInviteButton, R.drawable.res_bg_line_green_white_smaller_radius);
        }
        holder.setText(R.id.hitchDriverOrderViewStartLocation, item.getStartName());
        // Each raw distance goes to divideReturnDouble with 1000.0 and 1, and the returned double
        // fills the distance format string.
        holder.setText(R.id.hitchDriverOrderViewStartLocationDistance, String.format(context.getString(R.string.res_start_location_distance), NumberOperateUtil.divideReturnDouble(item.getStartDistance(), 1000.0, 1)));
        holder.setText(R.id.hitchDriverOrderViewEndLocation, item.getArriveName());
        holder.setText(R.id.hitchDriverOrderViewEndLocationDistance,String.format(context.getString(R.string.res_end_location_distance), NumberOperateUtil.divideReturnDouble(item.getArriveDistance(), 1000.0, 1)));

        holder.setOnItemChildClickListener((v, position1) -> {
            if (onItemChildClickListener != null) this.onItemChildClickListener.onItemChildClick(v, position1);
        });
    }

}
