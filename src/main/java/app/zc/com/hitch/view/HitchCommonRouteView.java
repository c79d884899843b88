/*
 * Shows the user's saved routes in a vertical list and turns taps into ARouter navigations. The
 * host first supplies uid, token, userKind, takeKind and, optionally, a location model, then
 * passes routes to setCommonRoutes, which wraps each one as a type-404 row and refreshes the
 * adapter built in the constructor. Row taps and both buttons read the cached location from
 * GDAMapUtil and copy it into locationAddressModel only when that model has no location event yet.
 * They navigate only when a cached location exists, and the two buttons send a user without uid or
 * token to the login page instead.
 */
package app.zc.com.hitch.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.hitch.R;
import app.zc.com.hitch.entity.CommonRoute;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

/**
 * @describe 描述:顺风车常用路线
 */
public class HitchCommonRouteView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    private Button hitchCommonRouteViewManagerButton, commonAddCommonRouteButton;
    private RecyclerView hitchCommonRouteViewRecyclerView;
    private BaseMultiTypeRecycleViewAdapter baseRecyclerViewAdapter;
    /**
     * Replaced wholesale by setCommonRoutes; the rows on screen come from multiTypeDataModels, not
     * from this list.
     */
    private List<CommonRoute> commonRoutes = new ArrayList<>();
    /**
     * Backing rows of the list; this same instance is given to the adapter in initRecyclerView, so
     * it is cleared and refilled in place rather than reassigned.
     */
    private List<MultiTypeDataModel<CommonRoute>> multiTypeDataModels = new ArrayList<>();
    // 当前用户类型
    private int userKind;
    // 当前动作
    private int takeKind;
    // 当前位置信息
    private AddressModel locationAddressModel = new AddressModel();
    // 地理位置缓存
    private LocationEvent cacheLocation;
    /**
     * Session values; both must be non-empty by StringUtil.isEmpty for either button to navigate
     * instead of opening login.
     */
    private String uid;
    private String token;

    /**
     * Expects a non-null list, since size() is called on it. Each route becomes one row of type
     * 404, the only type given a layout; an empty list leaves zero rows. Example: three routes
     * give three rows, then the whole list is redrawn.
     */
    public void setCommonRoutes(List<CommonRoute> commonRoutes) {
        this.commonRoutes = commonRoutes;
        multiTypeDataModels.clear();
        if (commonRoutes.size() > 0) {
            for (CommonRoute commonRoute : this.commonRoutes) {
                multiTypeDataModels.add(new MultiTypeDataModel<>(404, commonRoute));
            }
        }
        // Needed because the row list was changed directly; without it the RecyclerView keeps
        // showing the old rows.
        baseRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public void setTakeKind(int takeKind) {
        this.takeKind = takeKind;
    }

    /**
     * Replaces the model that every navigation sends; a location event already set on it is kept
     * over the cached location, and the click handlers call methods on it, so it should not be
     * null.
     */
    public void setLocationAddressModel(AddressModel locationAddressModel) {
        this.locationAddressModel = locationAddressModel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public HitchCommonRouteView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view, wires both buttons to onClick and builds the list, so
     * the adapter exists before setCommonRoutes can be called.
     */
    public HitchCommonRouteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = inflate(this.context, R.layout.hitch_common_route_view, this);
        hitchCommonRouteViewManagerButton = rootView.findViewById(R.id.hitchCommonRouteViewManagerButton);
        commonAddCommonRouteButton = rootView.findViewById(R.id.commonAddCommonRouteButton);
        commonAddCommonRouteButton.setOnClickListener(this);
        hitchCommonRouteViewRecyclerView = rootView.findViewById(R.id.hitchCommonRouteViewRecyclerView);
        hitchCommonRouteViewManagerButton.setOnClickListener(this);
        initRecyclerView(this.context);
    }

    //初始化RecycleView
    private void initRecyclerView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        Map<Integer, Integer> layoutIdMap = new HashMap<>();
        layoutIdMap.put(404, R.layout.common_common_route_view);
        // Binds each row: the title joins the label, the res_backspace string and the time with
        // nothing else between them, and the start and end lines show the address from each
        // location event.
        baseRecyclerViewAdapter = new BaseMultiTypeRecycleViewAdapter<CommonRoute>() {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel model, int position) {
                if (model.getType() == 404) {
                    CommonRoute commonRoute = (CommonRoute) model.getData();
                    holder.setText(R.id.commonCommonRouteTitle, String.format("%s%s%s",
                            commonRoute.getLabel(), context.getString(R.string.res_backspace), commonRoute.getTime()));
                    holder.setText(R.id.commonCommonRouteStartLocation,
                            commonRoute.getStartLocationAddressModel().getLocationEvent().getAddress());
                    holder.setText(R.id.commonCommonRouteEndLocation,
                            commonRoute.getEndLocationAddressModel().getLocationEvent().getAddress());
                    // The row button acts only when takeKind is 1 and a cached location exists;
                    // otherwise the tap does nothing. userKind 2007 opens the passenger publish
                    // page and any other value opens the driver one; both fill in the location
                    // only if it is missing.
                    holder.setOnItemChildClickListener(R.id.commonCommonRouteButton, (view, positions) -> {
                        if (takeKind == 1) {
                            //获取缓存
                            cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                            if (cacheLocation != null) {
                                if (userKind == 2007) {
                                    if (locationAddressModel.getLocationEvent() == null) {
                                        locationAddressModel.setLocationEvent(cacheLocation);
                                    }
                                    goToPassengerPublishStroke(commonRoute);
                                } else {
                                    if (locationAddressModel.getLocationEvent() == null) {
                                        locationAddressModel.setLocationEvent(cacheLocation);
                                    }
                                    goToDriverPublishStroke(commonRoute);
                                }
                            }
                        }
                    });
                }
            }
        };
        // The 404 key here must match the type given to rows in setCommonRoutes and checked in
        // cover.
        baseRecyclerViewAdapter.setDataListAndLayoutIdMap(multiTypeDataModels, layoutIdMap);
        hitchCommonRouteViewRecyclerView.setLayoutManager(layoutManager);
        hitchCommonRouteViewRecyclerView.setAdapter(baseRecyclerViewAdapter);
        baseRecyclerViewAdapter.notifyDataSetChanged();
    }

    //跳转乘客发布页
    private void goToPassengerPublishStroke(CommonRoute commonRoute) {
        // Passes the saved start and end models and the current location model as parcelables
        // under fixed keys.
        ARouter.getInstance().build("/hitch/HitchPassengerPublishStrokeActivity")
                .withParcelable("startAddressModel", commonRoute.getStartLocationAddressModel())
                .withParcelable("endAddressModel", commonRoute.getEndLocationAddressModel())
                .withParcelable("locationAddressModel", locationAddressModel).navigation();
    }

    //跳转司机发布页
    private void goToDriverPublishStroke(CommonRoute commonRoute) {
        // Same extras as the passenger page; only the route path differs.
        ARouter.getInstance().build("/hitch/HitchDriverPublishStrokeActivity")
                .withParcelable("startAddressModel", commonRoute.getStartLocationAddressModel())
                .withParcelable("endAddressModel", commonRoute.getEndLocationAddressModel())
                .withParcelable("locationAddressModel", locationAddressModel).navigation();
    }

    //跳转登录页
    private void goToLogin() {
        // 跳转登录页面
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity")
                .withInt("loginKind", 604).navigation();
    }

    @Override
    public void onClick(View view) {
        // Both buttons run the same checks: a non-empty uid and token, then a cached location. A
        // missing session opens login, and a missing cache does nothing.
        int viewId = view.getId();
        if (viewId == R.id.hitchCommonRouteViewManagerButton) {
            if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(this.token)) {
                //获取缓存
                cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                if (cacheLocation != null) {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                    // Forwards userKind and takeKind unchanged, along with the location model.
                    ARouter.getInstance().build("/takeTaxi/TakeTaxiCommonRouteActivity")
                            .withInt("userKind", userKind)
                            .withInt("takeKind", takeKind)
                            .withParcelable("locationAddressModel", locationAddressModel).navigation();
                }
            } else {
                goToLogin();
            }
        } else if (viewId == R.id.commonAddCommonRouteButton) {
            if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
                //获取缓存
                cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                if (cacheLocation != null) {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                    // Sends routeKind 300 on top of the same extras as the manage button.
                    ARouter.getInstance().build("/takeTaxi/TakeTaxiEditRouteActivity")
                            .withInt("userKind", userKind)
                            .withInt("takeKind", takeKind)
                            .withInt("routeKind", 300)
                            .withParcelable("locationAddressModel", locationAddressModel).navigation();
                }
            } else {
                goToLogin();
            }
        }
    }

}
