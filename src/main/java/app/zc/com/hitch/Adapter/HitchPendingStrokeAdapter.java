/*
 * Binds a mixed list of pending trips, where each MultiTypeDataModel's type picks one of three row
 * kinds. cover stores the row Context in a field, and for order rows it then calls a display
 * helper that reads that field for its day labels, so the helpers must run only after cover has
 * set it. Both helpers turn DateUtil.compareTime output into a day-prefixed time. Then, from the
 * bean's flags, they pick a kind label and map the order status through OrderFactory to a state
 * text.
 */
package app.zc.com.hitch.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.holder.BaseViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.model.PendingStrokeModel;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.hitch.R;

import java.util.List;
import java.util.Map;

public class HitchPendingStrokeAdapter extends BaseMultiTypeRecycleViewAdapter {
    private String TAG = HitchPendingStrokeAdapter.class.getSimpleName();

    /**
     * Written by cover before each bind and read by both display helpers when they build day
     * labels.
     */
    private Context context;

    /**
     * A single listener shared by all order rows; each click lambda reads this field when it
     * fires, so it can be set at any time.
     */
    private OnItemChildClickListener onItemChildClickListener;



    /**
     * The data list and the layout map go to the base class in one setter call, so both are set
     * together.
     */
    public HitchPendingStrokeAdapter(List<MultiTypeDataModel> dataList, Map<Integer, Integer> layoutIdMap) {
        this.setDataListAndLayoutIdMap(dataList, layoutIdMap);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel item, int position) {
        // Fetched before the type check so the helpers called below can use it. Each order row
        // also sets the commonStrokeState color to grey before its helper sets the text.
        context = holder.getItemView().getContext();
        // 401: pinned section header, 405: unfinished order, 406: overtime order
        if (item.getType() == 401){
            // A header row shows String.valueOf of its data, so a null data object shows the text
            // "null".
            holder.setTextColor(R.id.commonPinnedCharacterHead, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
            holder.setText(R.id.commonPinnedCharacterHead, String.valueOf(item.getData()));
        }else if (item.getType() == 405){
            // The cast requires type-405 items to carry an UnfinishedOrdersBean; any other data
            // object throws ClassCastException here.
            PendingStrokeModel.UnfinishedOrdersBean unfinishedOrdersBean = (PendingStrokeModel.UnfinishedOrdersBean) item.getData();
            holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(context, R.color.res_md_grey_1320));
            displayOrderUnFinishState(holder, item, unfinishedOrdersBean);
            holder.setText(R.id.commonStrokeStartLocation, unfinishedOrdersBean.getStartName());
            holder.setText(R.id.commonStrokeEndLocation, unfinishedOrdersBean.getArriveName());
            // Only the commonStrokeButton child is wired. Header rows get no click handler, and
            // while the listener is null a click does nothing.
            holder.setOnItemChildClickListener(R.id.commonStrokeButton, (v, position1) -> {
                if (onItemChildClickListener != null) this.onItemChildClickListener.onItemChildClick(v, position1);
            });
        }else if (item.getType() == 406){
            PendingStrokeModel.OvertimeOrdersBean overtimeOrdersBean = (PendingStrokeModel.OvertimeOrdersBean) item.getData();
            holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(context, R.color.res_md_grey_1320));
            displayOrderOverTimeState(holder,item, overtimeOrdersBean);
            holder.setText(R.id.commonStrokeStartLocation, overtimeOrdersBean.getStartName());
            holder.setText(R.id.commonStrokeEndLocation, overtimeOrdersBean.getArriveName());
            holder.setOnItemChildClickListener(R.id.commonStrokeButton, (v, position1) -> {
                if (onItemChildClickListener != null) this.onItemChildClickListener.onItemChildClick(v, position1);
            });
        }

    }

    /**
     * Sets commonStrokeTime from the start time, then sets the kind and state text from the bean's
     * driver-order flag, order type and status.
     */
    private void displayOrderUnFinishState(BaseViewHolder holder, MultiTypeDataModel item,PendingStrokeModel.UnfinishedOrdersBean  overtimeOrdersBean){
        String[] startTime = DateUtil.compareTime(overtimeOrdersBean.getStartTime());
        // A null first element shows the bare time. Unlike DriverOrderAdapter, an empty string
        // still reaches the switch and falls to default, which also shows the bare time. "-1", "0"
        // and "1" put the yesterday, today or tomorrow label before the time, joined by
        // res_backspace.
        if (startTime[0] == null){
            holder.setText(R.id.commonStrokeTime, startTime[1]);
        }else {
            switch (startTime[0]) {
                case "-1":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_yesterday), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                case "0":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_today), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                case "1":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_tomorrow), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                default:
                    holder.setText(R.id.commonStrokeTime, startTime[1]);
            }
        }
        // Only the value 0 gets a kind label and a mapped status. Any other value shows the
        // looking-for-passenger text and hides commonStrokeKind.
        if (overtimeOrdersBean.getIsFrDriverOrder() == 0){
            // orderType 1 labels the row with res_carpool; every other value, including 0, uses
            // res_enjoy_along. Both branches make commonStrokeKind visible, because the other
            // branch of the flag check sets it to GONE.
            if (overtimeOrdersBean.getOrderType() == 1){
                holder.getView(R.id.commonStrokeKind).setVisibility(View.VISIBLE);
                holder.setText(R.id.commonStrokeKind,holder.getItemView().getContext().getString(R.string.res_carpool));
            }else {
                holder.getView(R.id.commonStrokeKind).setVisibility(View.VISIBLE);
                holder.setText(R.id.commonStrokeKind,holder.getItemView().getContext().getString(R.string.res_enjoy_along));
            }
            // maps the driver order status code to its label
            int status = OrderFactory.getInstance().getHitchDriverOrder().getStatus(overtimeOrdersBean.getOrderStatus());
            // Codes 10 and 15 both show the canceled text. A status outside the nine listed cases
            // sets no text, so commonStrokeState keeps whatever it last showed; cover has changed
            // only its color.
            switch (status) {
                case 1:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_waiting_for_departure));
                    break;
                case 10:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_is_canceled));
                    break;
                case 30:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_on_the_road));
                    break;
                case 40:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_arrived_reach_address));
                    break;
                case 45:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_passenger_paid));
                    break;
                case 15:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_is_canceled));
                    break;
                case 16:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_driver_grab_order));
                    break;
                case 17:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_going_to_passenger));
                    break;
                case 18:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_driver_arrived_start_location));
                    break;
                default:
                    break;
            }
        }else {
            // On this branch the order status is never read: the state text is always the
            // looking-for-passenger string.
            holder.getView(R.id.commonStrokeKind).setVisibility(View.GONE);
            holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_looking_for_passenger));
        }
    }

    /**
     * Follows the same steps as displayOrderUnFinishState, but for an OvertimeOrdersBean; only the
     * labels for codes 16 and 18 differ.
     */
    private void displayOrderOverTimeState(BaseViewHolder holder, MultiTypeDataModel item,PendingStrokeModel.OvertimeOrdersBean  overtimeOrdersBean){
        String[] startTime = DateUtil.compareTime(overtimeOrdersBean.getStartTime());
        if (startTime[0] == null){
            holder.setText(R.id.commonStrokeTime, startTime[1]);
        }else {
            switch (startTime[0]) {
                case "-1":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_yesterday), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                case "0":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_today), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                case "1":
                    holder.setText(R.id.commonStrokeTime, String.format("%s%s%s", context.getString(R.string.res_tomorrow), context.getString(R.string.res_backspace), startTime[1]));
                    break;
                default:
                    holder.setText(R.id.commonStrokeTime, startTime[1]);
            }
        }
        if (overtimeOrdersBean.getIsFrDriverOrder() == 0){
            if (overtimeOrdersBean.getOrderType() == 1){
                holder.getView(R.id.commonStrokeKind).setVisibility(View.VISIBLE);
                holder.setText(R.id.commonStrokeKind,holder.getItemView().getContext().getString(R.string.res_carpool));
            }else {
                holder.getView(R.id.commonStrokeKind).setVisibility(View.VISIBLE);
                holder.setText(R.id.commonStrokeKind,holder.getItemView().getContext().getString(R.string.res_enjoy_along));
            }
            // maps the driver order status code to its label
            int status = OrderFactory.getInstance().getHitchDriverOrder().getStatus(overtimeOrdersBean.getOrderStatus());
            // Here code 16 shows res_have_grab_order and code 18 shows
            // res_arrived_passenger_start_location, where the unfinished helper uses
            // res_driver_grab_order and res_driver_arrived_start_location. Unlisted codes again
            // leave the state text unchanged.
            switch (status) {
                case 1:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_waiting_for_departure));
                    break;
                case 10:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_is_canceled));
                    break;
                case 30:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_on_the_road));
                    break;
                case 40:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_arrived_reach_address));
                    break;
                case 45:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_passenger_paid));
                    break;
                case 15:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_is_canceled));
                    break;
                case 16:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_have_grab_order));
                    break;
                case 17:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_going_to_passenger));
                    break;
                case 18:
                    holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_arrived_passenger_start_location));
                    break;
                default:
                    break;
            }
        }else {
            // As in the unfinished helper, the kind label is removed from the layout and the state
            // text is fixed, with no status lookup.
            holder.getView(R.id.commonStrokeKind).setVisibility(View.GONE);
            holder.setText(R.id.commonStrokeState, holder.getItemView().getContext().getString(R.string.res_looking_for_passenger));
        }
    }

}
