/*
 * Binds the rows of the navigation drawer's list. The base adapter calls cover for each row, and
 * cover dispatches on the row's type code to header or menu binding. Header rows show the user's
 * avatar and phone-number tail. Menu rows show text and an icon, plus a click handler that closes
 * the drawer and chooses a route by comparing the item's text with string resources. The drawer
 * layout and view must be supplied through their setters before any menu click. The context is
 * captured from the first bound row.
 */
package app.zc.com.zc_android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.zc_android.R;
import app.zc.com.zc_android.entity.MineMenuItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.ImageView;

/**
 * 功能描述：导航相关
 */
public class MainNavigationAdapter extends BaseMultiTypeRecycleViewAdapter {

    /**
     * Supplied by the constructor and applied as top padding to the header's account-info layout.
     */
    private int topPadding;
    /**
     * Null until the first cover call, then taken from that row's view and reused for all rows.
     */
    private Context context;
    private DrawerLayout mainDrawerLayout;
    private View mainDrawerView;
    private LocationEvent cacheLocation;

    /**
     * Read from preferences under "JPushStatus" on each trip-entry click. Only 1 lets that
     * navigation proceed.
     */
    private int jPushStatus;

    /**
     * One instance per adapter, shared by the trip and safety entries. Its location event is set
     * only while empty, so later clicks keep the first cached location even if the cache changes.
     */
    private AddressModel locationAddressModel = new AddressModel();
    public MainNavigationAdapter() {
    }

    public MainNavigationAdapter(Map<Integer, Integer> layoutResIds, List<MultiTypeDataModel> dataList, int topPadding) {
        // The base class keeps the row list and the type-to-layout map used to inflate each row.
        setDataListAndLayoutIdMap(dataList, layoutResIds);
        this.topPadding = topPadding;
    }


    @Override
    protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel, int position) {
        if (context == null) {
            context = holder.getItemView().getContext();
        }
        // Type 3002 binds as header and 404 as menu item. Rows with any other type are left
        // unbound.
        if (dataModel.getType() == 3002) {
            showNavigationHeader(holder, dataModel);
        } else if (dataModel.getType() == 404) {
            showNavigationMenu(holder, dataModel);
        }
    }

    private void showNavigationHeader(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel) {
        UserInfoModel currentUser = (UserInfoModel) dataModel.getData();
        // If the row has no user data, the header gets no padding, avatar or name.
        if (currentUser != null) {
            holder.getView(R.id.mainNavigationMenuAccountInfoLayout).setPadding(0, topPadding, 0, 0);
            Glide.with(context).load(currentUser.getAvatar()).placeholder(R.mipmap.res_default_avatars).into((CircleImageView) holder.getView(R.id.mainNavigationMenuCircleImageView));
            // Only the last four phone digits (via subEndFour) are inserted into the formatted
            // name string.
            holder.setText(R.id.mainNavigationMenuName, String.format(context.getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(currentUser.getUserPhone())));
        }
    }

    private void checkJPushStatus() {
        jPushStatus = PrefsUtil.getInt(context, "JPushStatus");
    }

    /**
     * Must be set before any menu item is clicked, because the click handler calls isDrawerOpen on
     * it.
     */
    public void setMainDrawerLayout(DrawerLayout mainDrawerLayout) {
        this.mainDrawerLayout = mainDrawerLayout;
    }

    public void setMainDrawerView(View mainDrawerView) {
        this.mainDrawerView = mainDrawerView;
    }

    private void showNavigationMenu(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel) {
        MineMenuItem mineMenuItem = (MineMenuItem) dataModel.getData();
        holder.setText(R.id.mainNavigationMenuItemContent, ((MineMenuItem) dataModel.getData()).getContent());
        ImageView iconView = (ImageView) holder.getView(R.id.mainNavigationMenuItemIcon);
        // 根据资源ID获得图片位图
        iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), ((MineMenuItem) dataModel.getData()).getIcon()));

        // The listener captures this row's item, so each button routes by its own text.
        holder.setOnItemChildClickListener(R.id.mainNavigationMenuItemButton, (view, position) -> {
            if (mainDrawerLayout.isDrawerOpen(mainDrawerView)) {
                mainDrawerLayout.closeDrawer(mainDrawerView);
            }
            // Routing depends on the displayed text matching a string resource exactly. Items that
            // match none only close the drawer.
            if (mineMenuItem.getContent().equals(context.getString(R.string.res_set))) {
                ARouter.getInstance().build("/set/setHomeActivity").navigation();
            } else if (mineMenuItem.getContent().equals(context.getString(R.string.res_wallet))) {
                ARouter.getInstance().build("/wallet/walletHomeActivity").navigation();
            } else if (mineMenuItem.getContent().equals(context.getString(R.string.res_stroke))) {
                // If no cached location exists, the click does nothing beyond closing the drawer.
                cacheLocation = GDAMapUtil.getInstance().init(context).getCacheLocation();
                if (cacheLocation != null) {
                    if(locationAddressModel.getLocationEvent()==null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                    checkJPushStatus();
                    // A status other than 1 shows a toast instead of opening the trip screen.
                    if (jPushStatus == 1) {
                        ARouter.getInstance().build("/takeTaxi/takeTaxiStrokeActivity").withParcelable("locationAddressModel",locationAddressModel).navigation();
                    } else {
                        UIToast.showToast(context, context.getText(R.string.res_push_service_init_failed_please_restart_app));
                    }
                }
            } else if (mineMenuItem.getContent().equals(context.getString(R.string.res_safe))) {
                cacheLocation = GDAMapUtil.getInstance().init(context).getCacheLocation();
                if (cacheLocation != null) {
                    if(locationAddressModel.getLocationEvent()==null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                    ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity").withParcelable("locationAddressModel",locationAddressModel).navigation();
                }
            } else if (mineMenuItem.getContent().equals(context.getString(R.string.res_help))) {
                // Opens the shared web screen with a fixed web-kind value and the help-list
                // address.
                ARouter.getInstance().build("/web/WebContentActivity").withInt("webKind", 901)
                        .withString("webUrl", "https://app.example/index/fr_help/helplist?person_type=1")
                        .navigation();
            }
        });
    }

}
