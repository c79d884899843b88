/*
 * Shows two grids of discovery orders, one for city orders and one for inter-city orders, each
 * under a title row with a button labelled with that section's summed passenger count. Callers
 * push lists through setDiscoveryCityOrders and setDiscoveryInterCityOrders. Each setter sums the
 * counts into a field, labels the button, and then either fills and shows the grid or hides it. A
 * button click reads that sum: a positive total opens HitchDiscoveryOrderActivity with the order
 * type, order id, total and location address as extras, and zero shows a toast instead.
 */
package app.zc.com.hitch.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.holder.BaseViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.HitchDiscoveryOrderActivity;
import app.zc.com.hitch.R;
import app.zc.com.hitch.entity.DiscoveryOrder;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * Both count buttons get this view as their click listener in the constructor, so onClick tells
 * them apart by view id.
 */
public class HitchDiscoveryView extends LinearLayout implements View.OnClickListener {

    private final String TAG = HitchDiscoveryView.class.getSimpleName();
    private View rootView;
    private ConstraintLayout    hitchDiscoveryViewCityOrderTitleLayout;
    private TextView            hitchDiscoveryViewCityOrderTitlePrefix;
    private TextView            hitchDiscoveryViewCityOrderTitle;
    private Button              hitchDiscoveryViewCityOrderPassengerCountButton;
    private GridView            hitchDiscoveryViewCityOrderGridView;
    private ConstraintLayout    hitchDiscoveryViewInterCityOrderTitleLayout;
    private TextView            hitchDiscoveryViewInterCityOrderTitlePrefix;
    private TextView            hitchDiscoveryViewInterCityOrderTitle;
    private Button              hitchDiscoveryViewInterCityOrderPassengerCountButton;
    private GridView            hitchDiscoveryViewInterCityOrderGridView;

    private Context context;
    private int userKind;
    private AddressModel locationAddressModel;
    private int orderId;
    private List<DiscoveryOrder> discoveryCityOrders = new ArrayList<>();
    private List<DiscoveryOrder> discoveryInterCityOrders = new ArrayList<>();
    /**
     * Each total holds the sum for the last list given to its setter; onClick opens the activity
     * only when it is above zero and passes it on as passengerCount.
     */
    private int totalCityPassengersCount = 0;
    private int totalInterCityPassengersCount = 0;
    private int cityGridViewHeight = 0;
    private int interCityGridViewHeight = 0;

    /**
     * Both are written by onClick just before goToHitchDiscoveryOrderActivity reads them, so they
     * hold the values for the last button pressed with a positive total.
     */
    private int orderType;
    private int passengerCount;

    /**
     * The list must not be null, since size() is called on it; the format string is read through
     * the context kept by the constructor.
     */
    public void setDiscoveryCityOrders(List<DiscoveryOrder> discoveryCityOrders) {
        // The reset comes before the branch so that an empty list leaves the total at 0 and not at
        // the sum of an earlier list.
        totalCityPassengersCount = 0;
        this.discoveryCityOrders = discoveryCityOrders;

        if (discoveryCityOrders.size() > 0) {

            // The sum starts from zero, so each call counts only the list it is given. Example: a
            // list with counts 2 and 1 gives 3.
            int m = 0;
            for (DiscoveryOrder order : this.discoveryCityOrders) {
                m += order.getPassengerCount();
            }
            totalCityPassengersCount = m;

            // The total is the single argument of the format string, so the sum of 3 from the
            // example above is what the label shows.
            this.hitchDiscoveryViewCityOrderPassengerCountButton.setText(
                    String.format(
                            context.getString(R.string.res_total_order_count_format),
                            totalCityPassengersCount));

            // displayCityOrders builds a new adapter on every call, so each list given here fully
            // replaces what the grid shows.
            displayCityOrders();
        } else {

            // On an empty list the button shows 0 and totalCityPassengersCount is 0, and onClick
            // decides from that field.
            this.hitchDiscoveryViewCityOrderPassengerCountButton.setText(
                    String.format(
                            context.getString(R.string.res_total_order_count_format),
                            0));

            // Only the grid is hidden; the title row keeps its visibility, and a tap on its
            // zero-count button ends in the toast branch of onClick.
            hideCityOrders();
        }
    }

    public void setDiscoveryInterCityOrders(List<DiscoveryOrder> discoveryInterCityOrders) {
        totalInterCityPassengersCount = 0;
        // The cached adapter is dropped only when a different list object arrives, so
        // displayInterCityOrders builds a new one bound to it. Passing the same object again keeps
        // the adapter and just refreshes it, so in-place changes to that list still show.
        if (this.discoveryInterCityOrders != discoveryInterCityOrders) interCityOrdersAdapter = null;
        this.discoveryInterCityOrders = discoveryInterCityOrders;

        if (discoveryInterCityOrders.size() > 0) {

            // Like the city total, this counts only the list given to this call.
            int m = 0;
            for (DiscoveryOrder order : this.discoveryInterCityOrders) {

                m += order.getPassengerCount();

            }

            totalInterCityPassengersCount = m;

            // The label is the passenger-count format filled with the new total, as with the city
            // button.
            this.hitchDiscoveryViewInterCityOrderPassengerCountButton.setText(
                    String.format(
                            context.getString(R.string.res_total_passenger_count_format),
                            totalInterCityPassengersCount));

            displayInterCityOrders();
        } else {

            // The field and the label are both 0 here.
            this.hitchDiscoveryViewInterCityOrderPassengerCountButton.setText(
                    String.format(
                            context.getString(R.string.res_total_passenger_count_format),
                            0));

            hideInterCityOrders();
        }
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public void setLocationAddressModel(AddressModel locationAddressModel) {
        this.locationAddressModel = locationAddressModel;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Delegates with null attributes, for creating the view from code rather than from a layout.
     */
    public HitchDiscoveryView(Context context) {
        this(context, null);
    }

    public HitchDiscoveryView(final Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the inflated layout to this view is what makes the findViewById lookups below
        // succeed; the setters use those children, so they need a fully constructed view.
        this.rootView = inflate(context, R.layout.hitch_discovery_view, this);
        this.hitchDiscoveryViewCityOrderTitleLayout = rootView.findViewById(R.id.hitchDiscoveryViewCityOrderTitleLayout);
        this.hitchDiscoveryViewCityOrderTitlePrefix = rootView.findViewById(R.id.hitchDiscoveryViewCityOrderTitlePrefix);
        this.hitchDiscoveryViewCityOrderTitle                = rootView.findViewById(R.id.hitchDiscoveryViewCityOrderTitle);
        this.hitchDiscoveryViewCityOrderPassengerCountButton = rootView.findViewById(R.id.hitchDiscoveryViewCityOrderPassengerCountButton);
        this.hitchDiscoveryViewCityOrderGridView             = rootView.findViewById(R.id.hitchDiscoveryViewCityOrderGridView);
        this.hitchDiscoveryViewCityOrderPassengerCountButton.setOnClickListener(this);


        this.hitchDiscoveryViewInterCityOrderTitleLayout = rootView.findViewById(R.id.hitchDiscoveryViewInterCityOrderTitleLayout);
        this.hitchDiscoveryViewInterCityOrderTitlePrefix = rootView.findViewById(R.id.hitchDiscoveryViewInterCityOrderTitlePrefix);
        this.hitchDiscoveryViewInterCityOrderTitle                = rootView.findViewById(R.id.hitchDiscoveryViewInterCityOrderTitle);
        this.hitchDiscoveryViewInterCityOrderPassengerCountButton = rootView.findViewById(R.id.hitchDiscoveryViewInterCityOrderPassengerCountButton);
        this.hitchDiscoveryViewInterCityOrderGridView             = rootView.findViewById(R.id.hitchDiscoveryViewInterCityOrderGridView);
        this.hitchDiscoveryViewInterCityOrderPassengerCountButton.setOnClickListener(this);
    }

    private void showCityOrders() {
        this.hitchDiscoveryViewCityOrderTitleLayout.setVisibility(View.VISIBLE);
        this.hitchDiscoveryViewCityOrderGridView.setVisibility(View.VISIBLE);
    }

    private void hideCityOrders() {
        this.hitchDiscoveryViewCityOrderGridView.setVisibility(View.GONE);
    }

    private void showInterCityOrders() {
        this.hitchDiscoveryViewInterCityOrderTitleLayout.setVisibility(View.VISIBLE);
        this.hitchDiscoveryViewInterCityOrderGridView.setVisibility(View.VISIBLE);
    }

    private void hideInterCityOrders() {
        this.hitchDiscoveryViewInterCityOrderGridView.setVisibility(View.GONE);
    }

    /**
     * Makes the title row and grid visible first, so a section hidden by an earlier empty list
     * comes back.
     */
    private void displayCityOrders() {
        showCityOrders();

        BaseABsListAdapter<DiscoveryOrder> adapter = new BaseABsListAdapter<DiscoveryOrder>(discoveryCityOrders, R.layout.hitch_discovery_order_view) {
            @Override
            protected void cover(BaseAbsListViewHolder helper, DiscoveryOrder item, int position) {

                // Each cell shows the order's address followed by the count format filled with its
                // passenger count, so an order with 2 passengers shows its address and then the
                // formatted 2. The address model and its location event are dereferenced, so every
                // order needs both.
                helper.setText(R.id.hitchDiscoveryOrderButton,
                        String.format(
                                "%s%s",
                                item.getAddressModel().getLocationEvent().getAddress(),
                                String.format(
                                        helper.getItemView().getContext().getString(R.string.res_order_count_format),
                                        item.getPassengerCount())));
                // The item listeners only log the position; tapping a cell starts nothing.
                helper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        LogUtils.d(TAG, " onItemChildClick " + position);
                    }
                });

                helper.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseViewHolder helper, View view, int position) {
                        LogUtils.d(TAG, " onItemClick " + position);
                    }
                });

                LogUtils.d(TAG, "cityGridViewHeight" + cityGridViewHeight);

            }
        };

        LogUtils.d(TAG, "cityGridViewHeight" + cityGridViewHeight + " size " + discoveryCityOrders.size());

        // The grid switches to the new adapter here, and the notify call then asks its attached
        // views to redraw from the current list.
        this.hitchDiscoveryViewCityOrderGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Built on the first displayInterCityOrders call and kept for later calls until a new list
     * object is set, unlike the city grid's adapter.
     */
    BaseABsListAdapter interCityOrdersAdapter;
    private void displayInterCityOrders() {

        showInterCityOrders();

        // An adapter is built only when none is cached; setDiscoveryInterCityOrders clears the
        // cache whenever the list object changes.
        if (interCityOrdersAdapter == null) {

            // The adapter takes the list that is current when it is built.
            interCityOrdersAdapter = new BaseABsListAdapter<DiscoveryOrder>(discoveryInterCityOrders, R.layout.hitch_discovery_order_view) {
                @Override
                protected void cover(BaseAbsListViewHolder helper, DiscoveryOrder item, int position) {

                    // Cells get the same address and count label as the city grid, but no click
                    // listeners are set.
                    helper.setText(R.id.hitchDiscoveryOrderButton,
                            String.format(
                                    "%s%s",
                                    item.getAddressModel().getLocationEvent().getAddress(),
                                    String.format(
                                            helper.getItemView().getContext().getString(R.string.res_order_count_format),
                                            item.getPassengerCount())));

                }
            };
        }

        // Setting the cached adapter again and notifying it makes the grid redraw from the current
        // contents of the list that adapter holds.
        this.hitchDiscoveryViewInterCityOrderGridView.setAdapter(interCityOrdersAdapter);
        interCityOrdersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The two ids are separate views, so at most one of the two if blocks runs per click.
        if (id ==  R.id.hitchDiscoveryViewCityOrderPassengerCountButton) {

            if (totalCityPassengersCount > 0) {
                // The order type comes from the factory's hitch order for argument 2; the
                // inter-city branch below asks for argument 3.
                orderType = OrderFactory.getInstance().getHitchOrder().getType(2);
                passengerCount = totalCityPassengersCount;
                goToHitchDiscoveryOrderActivity();
            } else {
                // A zero total, such as after an empty list or before any list was set, shows this
                // toast and leaves orderType and passengerCount untouched.
                UIToast.showToast(getContext(), getContext().getText(R.string.res_there_is_not_city_order));
            }

        }

        if (id ==  R.id.hitchDiscoveryViewInterCityOrderPassengerCountButton) {
            if (totalInterCityPassengersCount > 0) {
                // Same flow as the city branch, but with argument 3 for the type and the
                // inter-city total as passengerCount.
                orderType = OrderFactory.getInstance().getHitchOrder().getType(3);
                passengerCount = totalInterCityPassengersCount;
                goToHitchDiscoveryOrderActivity();
            } else {
                UIToast.showToast(getContext(), getContext().getText(R.string.res_there_is_not_intercity_order));
            }
        }
    }

    /**
     * orderId and locationAddressModel come from the setters, so if those were never called the
     * extras carry 0 and null.
     */
    private void goToHitchDiscoveryOrderActivity() {
        Intent intent = new Intent(getContext(), HitchDiscoveryOrderActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("passengerCount", passengerCount);
        intent.putExtra("locationAddressModel", locationAddressModel);
        // The activity is started from this view's own context, which is the context passed to the
        // constructor.
        getContext().startActivity(intent);
    }
}
