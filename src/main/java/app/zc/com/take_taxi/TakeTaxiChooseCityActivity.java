/*
 * Shows a city picker: a list of letter-grouped cities with sticky headers, a side bar for jumping
 * to a letter, a search box that filters the list, a hot-city grid and a current-location label.
 * When addressKind is 2003 and takeKind is not 4, the list comes from a raw resource parsed by the
 * presenter. Otherwise the presenter requests business or intercity cities, and they come back
 * through displayBusinessCity or displayIntercityBusiness. A pick from the list, the grid or the
 * label ends one of three ways. With addressKind 2013 it runs a geocode search and posts the found
 * location as event 2015. With takeKind 4 it opens TakeChooseAddressActivity. Otherwise it posts
 * event 2015 with an AddressModel holding only the city name. multiTypeDataModels is the list the
 * adapter renders, and loaders and search change it in place.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.adapter.ItemDecoration;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.BusinessCityModel;
import app.zc.com.base.model.IntercityCityModel;
import app.zc.com.base.model.TakeTaxiHotCityModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.sticky.StickyControl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.City;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.SideBarView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.take_taxi.adapter.CityHeaderView;
import app.zc.com.take_taxi.adapter.CityItemView;
import app.zc.com.take_taxi.adapter.CityStickAdapter;
import app.zc.com.take_taxi.adapter.HotCityAdapter;
import app.zc.com.take_taxi.contract.TakeTaxiChooseCityContract;
import app.zc.com.take_taxi.presenter.TakeTaxiChooseCityPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 选择用车城市
 */
@Route(path = "/takeTaxi/takeTaxiChooseCityActivity")
public class TakeTaxiChooseCityActivity extends BaseMvpAppCompatActivity<TakeTaxiChooseCityContract.TakeTaxiChooseCityPresenter, TakeTaxiChooseCityContract.TakeTaxiChooseCityView> implements TakeTaxiChooseCityContract.TakeTaxiChooseCityView, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private final String TAG = TakeTaxiChooseCityActivity.class.getSimpleName();
    private EditText mTakeTaxiChooseCityEditText;
    private TextView mTakeTaxiChooseCityCurrentLocationButton;
    private TextView mChooseCityHotCityLocationAgain;
    private RecyclerView mTakeTaxiChooseCityRecyclerView;
    private SideBarView mTakeTaxiChooseCitySideBarView;
    private View mChooseCityHotCityView;
    private GridView mTakeTaxiChooseCityHotCityGridView;

    /**
     * Mixed rows: String entries are group headers and City.CityBean.ListBean entries are cities.
     * The adapter holds this same instance, so clearing or filling it and then notifying refreshes
     * the view.
     */
    private List<Object> multiTypeDataModels = new ArrayList<>();
    /**
     * Snapshot of the full list taken after each load, and the source searchCity filters from.
     */
    private List<Object> allCityModels = new ArrayList<>();
    private CityStickAdapter cityAdapter;
    private String cityName;
    private String cityCode;
    @Autowired
    public int takeKind;

    @Autowired
    public int addressKind = 2003;

    @Autowired
    public int userKind;

    @Autowired
    public AddressModel addressModel;
    @Autowired
    public AddressModel tempAddressModel;
    @Autowired
    public AddressModel locationAddressModel;

    @Autowired
    public boolean isPool;

    private TextView mTakeTaxiChooseAddressCancel;
    private ImageView mTakeTaxiChooseAddressCleanContent;
    private HotCityAdapter hotCityAdapter;

    /**
     * Shared with hotCityAdapter, which is why resultHotCity refills it in place rather than
     * replacing it.
     */
    private List<TakeTaxiHotCityModel> takeTaxiHotCityModels = new ArrayList<>();
    /**
     * Set only by displayIntercityBusiness. goToChooseAddress does nothing while this is still
     * null.
     */
    private List<IntercityCityModel> intercityCityModels;
    private GeocodeSearch geoCoderSearch;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_choose_city;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection runs after the base setup, and the explicit intent reads below then overwrite
        // these fields again.
        ARouter.getInstance().inject(this);

        setStatusBarColor(R.color.res_md_white);


        // Paired with unregisterEventBus in onDestroy, so receiveEvent gets location events only
        // while the screen exists.
        registerEventBus();

        mTakeTaxiChooseCityEditText = (EditText) findViewById(R.id.takeTaxiChooseCityEditText);
        mTakeTaxiChooseCityEditText.addTextChangedListener(searchWatcher);

        mTakeTaxiChooseCityCurrentLocationButton = (TextView) findViewById(R.id.takeTaxiChooseCityCurrentLocationTextView);
        mTakeTaxiChooseCityCurrentLocationButton.setOnClickListener(this);
        mTakeTaxiChooseCityRecyclerView = (RecyclerView) findViewById(R.id.takeTaxiChooseCityRecyclerView);
        mTakeTaxiChooseCitySideBarView = (SideBarView) findViewById(R.id.takeTaxiChooseCitySideBarView);
        mChooseCityHotCityView = findViewById(R.id.chooseCityHotCityView);
        mTakeTaxiChooseCityHotCityGridView = (GridView) findViewById(R.id.takeTaxiChooseCityHotCityGridView);
        mTakeTaxiChooseAddressCancel = (TextView) findViewById(R.id.takeTaxiChooseAddressCancel);
        mTakeTaxiChooseAddressCancel.setOnClickListener(this);
        mChooseCityHotCityLocationAgain = (TextView) findViewById(R.id.chooseCityHotCityLocationAgain);
        mChooseCityHotCityLocationAgain.setOnClickListener(this);
        mTakeTaxiChooseAddressCleanContent = (ImageView) findViewById(R.id.takeTaxiChooseAddressCleanContent);
        mTakeTaxiChooseAddressCleanContent.setOnClickListener(this);
        mTakeTaxiChooseCityEditText.clearFocus();
        // These reads override the injected values with their own defaults. A missing takeKind
        // becomes 1 and a missing userKind becomes 2007. isPool, addressModel and tempAddressModel
        // keep their injected values.
        if (getIntent() != null) {
            takeKind = getIntent().getIntExtra("takeKind", 1);
            userKind = getIntent().getIntExtra("userKind", 2007);
            addressKind = getIntent().getIntExtra("addressKind", 2003);
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }
        // The current-location label and cityName/cityCode are filled only when the passed model
        // carries a LocationEvent.
        if (locationAddressModel.getLocationEvent() != null) {
            cityName = locationAddressModel.getLocationEvent().getCityName();
            cityCode = locationAddressModel.getLocationEvent().getCityCode();
            mTakeTaxiChooseCityCurrentLocationButton.setText(cityName);
        }

        // The city adapter must exist before loadLocalCityData, whose callback skips loading when
        // cityAdapter is null. Hot cities may be requested before hotCityAdapter exists, because
        // resultHotCity fills the shared list and only notifies when the adapter is set.
        initCityRecycleView();
        initGeocodeSearch();
        loadLocalCityData();
        loadHotCity();
        // Grid clicks follow the same three-way choice as list clicks. In the 2013 branch the
        // geocoded city is the clicked button's text, not the model's name.
        hotCityAdapter = new HotCityAdapter(takeTaxiHotCityModels, R.layout.common_city_grid_item_view, new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                TakeTaxiHotCityModel hotCityBean = takeTaxiHotCityModels.get(position);
                if (addressKind == 2013) {
                    searchAddress(getString(R.string.res_city_government), ((Button) view).getText().toString());
                } else {
                    if (takeKind == 4) {
                        goToChooseAddress(hotCityBean.getName());
                    } else {
                        sendCityModel(hotCityBean.getName());
                    }
                }


            }
        });

        mTakeTaxiChooseCityHotCityGridView.setAdapter(hotCityAdapter);

    }

    /**
     * This activity is the listener, so results arrive in onGeocodeSearched and
     * onRegeocodeSearched.
     */
    private void initGeocodeSearch() {
        geoCoderSearch = new GeocodeSearch(this);
        geoCoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 地址转坐标
     */
    private void searchAddress(String adCode, String polyName) {
        // Does nothing if initGeocodeSearch has not run. By the AMap GeocodeQuery constructor, the
        // first argument is the location name to find and the second is the city to search within.
        if (geoCoderSearch != null) {
            GeocodeQuery query = new GeocodeQuery(adCode, polyName);
            geoCoderSearch.getFromLocationNameAsyn(query);
        }
    }

    private void initCityRecycleView() {
        Map<Integer, Integer> res = new HashMap<Integer, Integer>();
        res.put(404, R.layout.common_city_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cityAdapter = new CityStickAdapter();
        // String rows render as letter headers, and city beans render as clickable city items.
        cityAdapter.register(String.class, new CityHeaderView());
        cityAdapter.register(City.CityBean.ListBean.class, new CityItemView());
        cityAdapter.setItems(multiTypeDataModels);
        mTakeTaxiChooseCityRecyclerView.setLayoutManager(manager);
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.res_dp_0);
        mTakeTaxiChooseCityRecyclerView.addItemDecoration(new ItemDecoration(itemOffset));
        // Sticky headers are bound to the adapter and RecyclerView here. searchCity binds them
        // again after it changes the list.
        StickyControl.anyHeader2().adapter(cityAdapter).setRecyclerView(mTakeTaxiChooseCityRecyclerView).togo();
        mTakeTaxiChooseCityRecyclerView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        cityAdapter.setOnItemClickListener((holder, view, position) -> {
            // Only clicks on the city button count. The position indexes multiTypeDataModels, and
            // the cast assumes that row is a city, not a header.
            if (view.getId() == R.id.commonCityButton) {
                City.CityBean.ListBean cityModel = (City.CityBean.ListBean) multiTypeDataModels.get(position);
                if (addressKind == 2013) {
                    searchAddress(getString(R.string.res_city_government), ((Button) view).getText().toString());
                } else {
                    if (takeKind == 4) {
                        goToChooseAddress(cityModel.getName());
                    } else {
                        sendCityModel(cityModel.getName());
                    }
                }


            }
        });

        mTakeTaxiChooseCitySideBarView.setOnTouchLetterChangeListener(letter -> {
            // Returns -1 when no header matches the touched letter, and then the list does not
            // move.
            int position = cityAdapter.getLetterPosition(letter);
            if (position != -1) {
                mTakeTaxiChooseCityRecyclerView.scrollToPosition(position);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mTakeTaxiChooseCityRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // scrollToPosition alone only brings the row into view. The offset of 0 pins
                    // the header to the top.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * 加载本地城市数据
     */
    private void loadLocalCityData() {
        // The raw resource is opened again on each call, including every time the search box is
        // cleared.
        InputStream raw = getResources().openRawResource(R.raw.res_city);
        presenter.loadCityData(raw, cityList -> {
            if (cityAdapter != null) {
                // The list is cleared before loadCityData, so in the remote branches it stays
                // empty until the display callback refills it.
                multiTypeDataModels.clear();
                loadCityData(cityList);
            }
        });


    }

    /**
     * Maps takeKind to the hot-city type sent to the presenter: 4 gives 3, 1 gives 4, 2 gives 1,
     * and any other value gives 0.
     */
    private void loadHotCity() {
        //热门城市类型按用车类型取值
        int starting_city = 0;
        if (takeKind == 4) {
            starting_city = 3;
        }
        if (takeKind == 1) {
            starting_city = 4;
        }
        if (takeKind == 2) {
            starting_city = 1;
        }
        presenter.requestHotCity(starting_city);
    }

    /**
     * 加载城市数据
     */
    private void loadCityData(List<Object> cityList) {

        //加载企业城市
        if (addressKind == 2013) {
            if (takeKind == 4) {
                presenter.requestIntercityBusiness(uid, token, "gd");
            } else {
                // Falls back to the fixed code "1100" when adCode is empty.
                presenter.requestCityBusiness(uid, token, StringUtil.isEmpty(adCode) ? "1100" : adCode);
            }
        } else if (addressKind == 2002) {
            if (takeKind == 4) {
                presenter.requestIntercityBusiness(uid, token, "gd");
            } else {
                presenter.requestCityBusiness(uid, token, StringUtil.isEmpty(adCode) ? "1100" : adCode);
            }
        } else if (addressKind == 2003) {
            //加载普通城市
            if (takeKind == 4) {
                presenter.requestIntercityBusiness(uid, token, "gd");
            } else {
                multiTypeDataModels.addAll(cityList);
                // Copies the freshly loaded rows so that later searches always filter the full
                // set, not the last result.
                allCityModels = new ArrayList<>(multiTypeDataModels);
                // Passes the same list instance the adapter already holds.
                cityAdapter.setItems(multiTypeDataModels);
                cityAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * 搜索城市
     */
    private void searchCity(String q) {
        // Filters allCityModels, not the current rows, so each keystroke searches the full set
        // again. For example, typing "ab" after "a" does not depend on the "a" result.
        presenter.searchCity(allCityModels, q, cityList -> {
            multiTypeDataModels.clear();
            LogUtils.d(TAG, "搜索的城市 " + cityList.size());
            multiTypeDataModels.addAll(cityList);
            // The headers and positions changed, so sticky headers are bound again before
            // notifying.
            StickyControl.anyHeader2().adapter(cityAdapter).setRecyclerView(mTakeTaxiChooseCityRecyclerView).togo();
            cityAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Drives the live search from the edit text; only afterTextChanged does any work.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString().trim();
            // Input that is empty after trimming restores the whole list through
            // loadLocalCityData. For remote kinds this issues the business or intercity request
            // again.
            if (StringUtil.isEmpty(value)) {
                loadLocalCityData();
            } else {
                searchCity(value);
            }
        }
    };

    /**
     * Builds a fresh tempAddressModel holding cityName. With addressKind 2013, addressModel
     * becomes that same object. It then scans every city of every intercity group. Each city whose
     * name contains cityName overwrites the hot places and area id, so the last match wins: "Lin"
     * matches both "Linyi" and "Linfen", and the later entry is used. If no city matches, an empty
     * hot-place list is sent.
     */
    private void goToChooseAddress(String cityName) {
        //返回
        if (intercityCityModels == null) {
            return;
        }
        List<IntercityCityModel.CityAndHotSpaceVOBean.HotPlaceBean> intercityAddressModels = new ArrayList<>();
        tempAddressModel = new AddressModel();
        LocationEvent locationEvent = new LocationEvent();
        locationEvent.setCityName(cityName);
        tempAddressModel.setLocationEvent(locationEvent);
        Intent intent = new Intent(this, TakeChooseAddressActivity.class);
        if (addressKind == 2013) {
            addressModel = tempAddressModel;
        }
        for (int i = 0; i < intercityCityModels.size(); i++) {
            for (int j = 0; j < intercityCityModels.get(i).getCityAndHotSpaceVO().size(); j++) {
                IntercityCityModel.CityAndHotSpaceVOBean cityAndHotSpaceVOBean = intercityCityModels.get(i).getCityAndHotSpaceVO().get(j);
                if (cityAndHotSpaceVOBean.getName().contains(cityName)) {
                    intercityAddressModels = cityAndHotSpaceVOBean.getHot_place();
                    tempAddressModel.getLocationEvent().setLocationId(cityAndHotSpaceVOBean.getArea_id());
                }
                // addressModel gets its area id from the scan as well. When it has no city name,
                // the first matching city name found in its address detail is filled in. Otherwise
                // its city name is matched against each city.
                if (StringUtil.isEmpty(addressModel.getLocationEvent().getCityName())) {
                    if (addressModel.getLocationEvent().getAddressDetail().contains(cityAndHotSpaceVOBean.getName())) {
                        addressModel.getLocationEvent().setCityName(cityAndHotSpaceVOBean.getName());
                        addressModel.getLocationEvent().setLocationId(cityAndHotSpaceVOBean.getArea_id());
                    }
                } else {
                    if (addressModel.getLocationEvent().getCityName().contains(cityAndHotSpaceVOBean.getName())) {
                        addressModel.getLocationEvent().setLocationId(cityAndHotSpaceVOBean.getArea_id());
                    }
                }
            }
        }
        intent.putExtra("takeKind", takeKind);
        intent.putExtra("addressKind", addressKind);
        intent.putExtra("userKind", userKind);
        intent.putExtra("tempAddressModel", tempAddressModel);

        intent.putExtra("addressModel", addressModel);
        intent.putExtra("isPool", isPool);
        intent.putExtra("locationAddressModel", locationAddressModel);
        intent.putParcelableArrayListExtra("intercityAddressModels", (ArrayList<? extends Parcelable>) intercityAddressModels);
        startActivity(intent);
        // Finishing removes the picker, so returning from the address screen skips this activity.
        finish();
    }

    private void sendCityLocationEvent(String name) {
        LocationEvent locationEvent = new LocationEvent();
        locationEvent.setCityName(name);
        EventBus.getDefault().post(new CommonEvent<LocationEvent>(2015, locationEvent));
        finish();
    }

    /**
     * The local addressModel shadows the field, so the posted model holds only the city name and
     * the field is untouched.
     */
    private void sendCityModel(String name) {
        LocationEvent locationEvent = new LocationEvent();
        locationEvent.setCityName(name);
        AddressModel addressModel = new AddressModel();
        addressModel.setLocationEvent(locationEvent);
        EventBus.getDefault().post(new CommonEvent<Object>(2015, addressModel));
        finish();
    }


    /**
     * The id checks are independent ifs, and at most one matches a given view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.takeTaxiChooseCityCurrentLocationTextView) {
            if (locationAddressModel != null) {
                //addressKind 为 2013 时搜地址  否则搜城市
                if (addressKind == 2013) {
                    if (locationAddressModel.getLocationEvent() != null) {
                        searchAddress(getString(R.string.res_city_government), locationAddressModel.getLocationEvent().getCityName());
                    }
                } else if (locationAddressModel.getLocationEvent() != null) {

                    //跨城
                    if (takeKind == 4) {
                        goToChooseAddress(locationAddressModel.getLocationEvent().getCityName());
                    } else {
                        sendCityModel(locationAddressModel.getLocationEvent().getCityName());
                    }

                }
            }

        }
        if (v.getId() == R.id.takeTaxiChooseAddressCancel) {
            finish();
        }
        if (v.getId() == R.id.chooseCityHotCityLocationAgain) {
            mTakeTaxiChooseCityCurrentLocationButton.setText(getString(R.string.res_getting_current_city));
            // Event 2070 carries no data. The label keeps showing the "getting" text until
            // receiveEvent sets a city name or a failure message.
            EventBus.getDefault().post(new CommonEvent<Object>(2070));
        }
        if (v.getId() == R.id.takeTaxiChooseAddressCleanContent) {
            mTakeTaxiChooseCityEditText.setText("");
        }
    }

    /**
     * Runs on the main thread because it updates the label. IDs other than 2039, 2002 and 2004 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEvent(CommonEvent<LocationEvent> commonEvent) {
        if (commonEvent.getId() == 2039) {
            LocationEvent locationEvent = commonEvent.getData();
            mTakeTaxiChooseCityCurrentLocationButton.setText(locationEvent.getCityName());
        } else if (commonEvent.getId() == 2002) {
            mTakeTaxiChooseCityCurrentLocationButton.setText(getString(R.string.res_getting_current_city));
        } else if (commonEvent.getId() == 2004) {
            mTakeTaxiChooseCityCurrentLocationButton.setText(R.string.res_getting_get_on_address_failed);

        }
    }

    @Override
    public TakeTaxiChooseCityContract.TakeTaxiChooseCityPresenter initPresenter() {
        // Keeps the presenter in the inherited field as well as returning it.
        presenter = new TakeTaxiChooseCityPresenterImpl();
        return presenter;
    }

    /**
     * A new header is inserted each time getFirstName differs from the previous group's. For
     * example, groups with first names A, A, B give the rows "A", A's cities, A's cities, "B", B's
     * cities. Null or empty input leaves the current rows unchanged.
     */
    @Override
    public void displayBusinessCity(List<BusinessCityModel> businessCityModels) {
        if (businessCityModels != null && businessCityModels.size() > 0) {
            multiTypeDataModels.clear();
            String lead = null;
            for (BusinessCityModel businessCityModel : businessCityModels) {
                if (lead == null) {
                    lead = businessCityModel.getFirstName();
                    multiTypeDataModels.add(lead);
                } else {
                    if (!lead.equals(businessCityModel.getFirstName())) {
                        lead = businessCityModel.getFirstName();
                        multiTypeDataModels.add(lead);
                    }
                }
                List<BusinessCityModel.InsideCityListBean> insideCityListBeans = businessCityModel.getInsideCityList();
                for (BusinessCityModel.InsideCityListBean insideCityListBean : insideCityListBeans) {
                    // The presenter converts each city to the list's item type, and nulls are
                    // dropped.
                    City.CityBean.ListBean cityBean = presenter.coverBusinessCityModel(insideCityListBean);
                    if (cityBean != null) {
                        multiTypeDataModels.add(cityBean);
                    }
                }
            }
            // Refreshes the search snapshot so that filtering works on business cities too.
            allCityModels = new ArrayList<>(multiTypeDataModels);

            if (!multiTypeDataModels.isEmpty()) {
                cityAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void displayIntercityBusiness(List<IntercityCityModel> intercityCityModels) {
        if (intercityCityModels.size() > 0) {
            this.intercityCityModels = intercityCityModels;
            multiTypeDataModels.clear();
            String lead = null;
            for (IntercityCityModel intercityCityModel : intercityCityModels) {
                if (lead == null) {
                    lead = intercityCityModel.getNumber();
                    multiTypeDataModels.add(lead);
                } else {
                    if (!lead.equals(intercityCityModel.getNumber())) {
                        lead = intercityCityModel.getNumber();
                        multiTypeDataModels.add(lead);
                    }
                }
                List<IntercityCityModel.CityAndHotSpaceVOBean> insideCityListBeans = intercityCityModel.getCityAndHotSpaceVO();
                for (IntercityCityModel.CityAndHotSpaceVOBean insideCityListBean : insideCityListBeans) {
                    City.CityBean.ListBean cityBean = presenter.coverIntercityCityModel(insideCityListBean);
                    if (cityBean != null) {
                        multiTypeDataModels.add(cityBean);
                    }
                }
            }
            allCityModels = new ArrayList<>(multiTypeDataModels);
            if (!multiTypeDataModels.isEmpty()) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resultHotCity(List<TakeTaxiHotCityModel> takeTaxiHotCityModels) {
        if (takeTaxiHotCityModels.size() > 0) {
            mChooseCityHotCityView.setVisibility(View.VISIBLE);
            this.takeTaxiHotCityModels.clear();
            this.takeTaxiHotCityModels.addAll(takeTaxiHotCityModels);
            if (hotCityAdapter != null) {
                hotCityAdapter.notifyDataSetChanged();
            }
        } else {
            mChooseCityHotCityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {
            LogUtils.d(TAG, " regeocodeResult " + regeocodeResult.getRegeocodeAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == 1000) {
            LogUtils.d(TAG, " regeocodeResult " + geocodeResult.getGeocodeAddressList());
            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
            if (geocodeAddressList.isEmpty()) {
                UIToast.showStyleToast(TakeTaxiChooseCityActivity.this, getText(R.string.res_sorry_service_is_not_available_in_this_city));
            } else {
                EventBus.getDefault().post(new CommonEvent<>(2015, GDAMapUtil.getInstance().init(getBaseContext()).GeoAddressToLocation(geocodeAddressList.get(0))));
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
