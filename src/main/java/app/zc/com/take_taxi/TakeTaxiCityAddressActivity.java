/*
 * Screen for picking an address, with two list modes held in dataKind: POI search results, or a
 * city list read from a raw resource. initView injects the extras, then initSearch picks the city
 * to search in and starts a nearby POI search, and initRecycleView builds the adapter over the
 * shared multiTypeDataModels list. Typing in the search box sends the query to a city search or a
 * POI keyword search, depending on the mode. Tapping the city name switches to the city list, and
 * tapping a city switches back and searches there. Tapping an address row saves it through the
 * presenter, which answers through displaySaveResult; that method stores the id and closes the
 * screen with eventId as the result code.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.City;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.adapter.CityAddressAdapter;
import app.zc.com.take_taxi.contract.TakeTaxiCityAddressContract;
import app.zc.com.take_taxi.presenter.TakeTaxiCityAddressPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

public class TakeTaxiCityAddressActivity extends BaseMvpAppCompatActivity<TakeTaxiCityAddressContract.TakeTaxiCityAddressPresenter, TakeTaxiCityAddressContract.TakeTaxiCityAddressView>
        implements TakeTaxiCityAddressContract.TakeTaxiCityAddressView, View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /*用车方式*/
    @Autowired
    public int takeKind;
    /*地址类型*/
    @Autowired
    public int addressKind;
    /*用车类型*/
    @Autowired
    public int userKind;
    /*自定义地址实体*/
    @Autowired
    public AddressModel addressModel;
    /*用户当前定位信息实体*/
    @Autowired
    public AddressModel locationAddressModel;
    /*事件类型Id*/
    @Autowired
    public int eventId;
    private Button takeTaxiCityAddressCityName;
    private EditText takeTaxiCityAddressEditText;
    private Button takeTaxiCityAddressCancel;
    private ConstraintLayout takeTaxiCityAddressSearchLayout;
    private RecyclerView takeTaxiCityAddressRecyclerView;
    private List<MultiTypeDataModel> multiTypeDataModels;
    private CityAddressAdapter cityAddressAdapter;
    /**
     * 500 and 501 only tell the two modes apart; the screen starts in ADDRESS mode and shows POI
     * results.
     */
    private final int CITY = 500;
    private final int ADDRESS = 501;
    private int dataKind = ADDRESS;
    /**
     * The first search of either kind creates this object and registers the activity as its
     * listener. Every later query reuses it through setQuery, so onPoiSearched handles all
     * results.
     */
    private PoiSearch poiSearch;
    /**
     * Cached location from GDAMapUtil. initSearch uses it when the passed-in model has no location
     * event of its own.
     */
    private LocationEvent location;
    //搜索输入框监听
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The query is trimmed, so input of only spaces counts as empty. An empty query restores
        // the default list for the current mode: the whole city list, or a nearby search for the
        // current city.
        @Override
        public void afterTextChanged(Editable s) {
            String query = s.toString().trim();
            if (StringUtil.isEmpty(query)) {
                if (dataKind == CITY) {
                    loadCityData();
                } else {
                    poiSearchAroundByKeyWord(cityName, cityCode);
                }

            } else {
                if (dataKind == CITY) {
                    searchCity(query);
                } else {
                    // The keyword search is limited to cityName. Its results still arrive in
                    // onPoiSearched.
                    poiSearchByKeyWord(query, cityName);
                }
            }
        }
    };
    private String cityName = "";
    private String cityCode = "";

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_city_address;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection fills the @Autowired fields from the intent. initSearch then reads
        // locationAddressModel and eventId from the intent again, this time with its own default
        // for eventId.
        ARouter.getInstance().inject(this);
        takeTaxiCityAddressCityName = findViewById(R.id.takeTaxiCityAddressCityName);
        takeTaxiCityAddressEditText = findViewById(R.id.takeTaxiCityAddressEditText);
        takeTaxiCityAddressEditText.addTextChangedListener(searchWatcher);
        takeTaxiCityAddressCancel = findViewById(R.id.takeTaxiCityAddressCancel);
        takeTaxiCityAddressSearchLayout = findViewById(R.id.takeTaxiCityAddressSearchLayout);
        takeTaxiCityAddressRecyclerView = findViewById(R.id.takeTaxiCityAddressRecyclerView);
        takeTaxiCityAddressCityName.setOnClickListener(this);
        // The same onClick handles both buttons and tells them apart by view id.
        takeTaxiCityAddressCancel.setOnClickListener(this);
        //初始化数据
        initSearch();

        //初始化recycleView
        initRecycleView();
    }

    @Override
    public TakeTaxiCityAddressContract.TakeTaxiCityAddressPresenter initPresenter() {
        presenter = new TakeTaxiCityAddressPresenterImpl();
        return presenter;
    }

    private void initRecycleView() {
        // This list object is handed to the adapter and kept for the life of the screen. Every
        // callback clears and refills it in place, then notifies the adapter.
        multiTypeDataModels = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        takeTaxiCityAddressRecyclerView.setLayoutManager(linearLayoutManager);
        Map<Integer, Integer> layoutMap = new HashMap<>();
        // Row view types for the adapter. Elsewhere in this file 402 marks a city row and 404 an
        // address row; 401 uses the pinned character layout.
        layoutMap.put(401, R.layout.common_pinned_character_view);
        layoutMap.put(404, R.layout.address_item);
        layoutMap.put(402, R.layout.common_city_view);
        cityAddressAdapter = new CityAddressAdapter(multiTypeDataModels, layoutMap);
        takeTaxiCityAddressRecyclerView.setAdapter(cityAddressAdapter);
        cityAddressAdapter.notifyDataSetChanged();
        // What a tap does depends on both the mode and the row type. In CITY mode only 402 rows
        // react and other rows are ignored. In ADDRESS mode only 404 rows react.
        cityAddressAdapter.setOnItemClickListener((viewHolder, itemView, position) -> {
            int type = multiTypeDataModels.get(position).getType();
            if (dataKind == CITY) {
                if (type == 402) {
                    // The mode is set back to ADDRESS before the search starts, so the results and
                    // later typing are handled as address data.
                    dataKind = ADDRESS;
                    City.CityBean.ListBean cityData = (City.CityBean.ListBean) multiTypeDataModels.get(position).getData();
                    takeTaxiCityAddressCityName.setText(cityData.getName());
                    cityName = cityData.getName();
                    cityCode = cityData.getCode();
                    //搜索
                    poiSearchAroundByKeyWord(cityData.getName(), cityData.getCode());
                }
            } else {
                if (type == 404) {
                    // The presenter saves the tapped AddressModel through addressHistoryDao and
                    // reports the new row id to displaySaveResult.
                    presenter.saveAddress(addressHistoryDao, (AddressModel) multiTypeDataModels.get(position).getData());
                }
            }

        });
    }

    private void searchCity(String query) {
        // The presenter's callback replaces the whole list with the matching city rows.
        presenter.searchCity(query, (MultiTypeDataModels) -> {
            multiTypeDataModels.clear();
            multiTypeDataModels.addAll(MultiTypeDataModels);
            cityAddressAdapter.notifyDataSetChanged();
        });
    }

    private void initSearch() {
        /*接收传递过来的location数据*/
        locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        /*接收上一个页面传递过来的事件类型Id*/
        eventId = getIntent().getIntExtra("eventId", 2045);
        // The cached location is read before the branches below, because both fallback paths use
        // it.
        location = GDAMapUtil.getInstance().init(this).getCacheLocation();
        // The city comes from the passed-in model's location event if it has one. Otherwise it
        // comes from the cached location, which is also stored on the model; a new model is
        // created when none was passed. Only the first path sets the city button's text. If
        // neither source has a location, cityName and cityCode keep their initial values.
        if (null != locationAddressModel) {
            if (null != locationAddressModel.getLocationEvent()) {
                takeTaxiCityAddressCityName.setText(locationAddressModel.getLocationEvent().getCityName());
                cityName = locationAddressModel.getLocationEvent().getCityName();
                cityCode = locationAddressModel.getLocationEvent().getCityCode();
            } else {
                if (null != location) {
                    locationAddressModel.setLocationEvent(location);
                    cityName = location.getCityName();
                    cityCode = location.getCityCode();
                }
            }
        } else {
            locationAddressModel = new AddressModel();
            if (null != location) {
                locationAddressModel.setLocationEvent(location);
                cityName = location.getCityName();
                cityCode = location.getCityCode();
            }
        }

        // This only starts an asynchronous search. onPoiSearched fills the list that
        // initRecycleView creates later in initView.
        poiSearchAroundByKeyWord(cityName, cityCode);
    }

    /**
     * 关键字查询
     *
     * @param newText
     */
    private void poiSearchByKeyWord(String newText, String city) {
        // 初始化查询条件
        PoiSearch.Query query = new PoiSearch.Query(newText, "", city);
        // 设置是否只返回指定城市的数据
        query.setCityLimit(true);
        // Results come back as one page of at most 10 items, starting at page 0.
        query.setPageSize(10);
        query.setPageNum(0);
        // The listener is registered only once, when the shared PoiSearch is created.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
        }
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 附近查询
     *
     * @param newText
     */
    private void poiSearchAroundByKeyWord(String newText, String city) {
        // 初始化查询条件
        PoiSearch.Query query = new PoiSearch.Query(newText, "", city);
        // The city name is the keyword and the city code is the city argument, as every caller
        // passes them. Unlike poiSearchByKeyWord, this query sets no city limit and no page
        // number.
        query.setPageSize(10);
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
        }
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    private void loadCityData() {
        // A new stream on the raw city resource is opened on every call and handed to the
        // presenter.
        InputStream cityData = getResources().openRawResource(R.raw.res_city);
        presenter.loadCityData(cityData, (multiTypeDatas) -> {
            if (null != cityAddressAdapter) {
                multiTypeDataModels.clear();
                multiTypeDataModels.addAll(multiTypeDatas);
                // The adapter is told it is showing cities and is given the same shared list
                // object before it redraws.
                cityAddressAdapter.setDataKind(CITY);
                cityAddressAdapter.setDataModels(multiTypeDataModels);
                cityAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.takeTaxiCityAddressCityName) {
            // The mode changes before the load, so text typed afterwards is searched as a city
            // name.
            dataKind = CITY;
            /*读取城市数据*/
            loadCityData();
        } else if (id == R.id.takeTaxiCityAddressCancel) {
            finish();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000: 搜索成功
        if (resultCode == 1000) {
            // Only result code 1000 changes the list; any other code leaves the current rows as
            // they are. A success replaces the list contents whatever dataKind is at that moment,
            // and an empty result leaves the list empty.
            multiTypeDataModels.clear();
            if (null != cityAddressAdapter) {
                cityAddressAdapter.notifyDataSetChanged();
            }
            if (poiResult.getPois().size() > 0) {
                for (PoiItem poi : poiResult.getPois()) {
                    LocationEvent event = new LocationEvent();
                    event.setAddress(poi.getTitle());
                    event.setAddressDetail(poi.getSnippet());
                    event.setAdCode(poi.getAdCode());
                    event.setLatitude(poi.getLatLonPoint().getLatitude());
                    event.setLongitude(poi.getLatLonPoint().getLongitude());
                    event.setDistrict(poi.getAdName());
                    event.setCityName(poi.getCityName());
                    event.setCityCode(poi.getCityCode());
                    event.setProvince(poi.getProvinceName());
                    // Each POI becomes a LocationEvent wrapped in an AddressModel with false as
                    // its second argument, stored as a type 404 row. The adapter is notified after
                    // each row is added.
                    multiTypeDataModels.add(new MultiTypeDataModel(404, new AddressModel(event, false)));
                    if (null != cityAddressAdapter) {
                        cityAddressAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void displaySaveResult(Long insertId) {
        // Only eventId 2045 writes the id under "homeAddressId"; every other value writes it under
        // "companyAddressId". When the intent has no eventId, initSearch defaults it to 2045.
        if (eventId == 2045) {
            PrefsUtil.setLong(this,"homeAddressId", insertId);
        } else {
            PrefsUtil.setLong(this,"companyAddressId", insertId);
        }
        Intent intent = new Intent(this, TakeChooseAddressActivity.class);
        intent.putExtra("addressHistoryId", insertId);
        // eventId also serves as the result code, and the saved row id goes back in the
        // "addressHistoryId" extra.
        setResult(eventId, intent);
        finish();
    }
}
