/*
 * Lets the user pick an address for a trip and hands the choice back to the calling flow. The list
 * always starts with one home/company header row (type 3002). Below it are address rows (type
 * 404). These come from a city-wide POI search, from a keyword search as the user types, or from
 * intercity hot places when takeKind is 4; in that mode the city name is also geocoded into
 * tempAddressModel. Search results arrive asynchronously in onPoiSearched, which strips old rows
 * through refreshAddressData before adding new ones. The presenter then answers through
 * displayAddressHistory to mark rows found in search history. Tapping a row saves it to history,
 * then either posts an EventBus CommonEvent or navigates with ARouter, chosen by addressKind and
 * takeKind, and finishes.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.AddressHistory;
import app.zc.com.base.model.IntercityCityModel;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.HomeCompanyAddress;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.SetLocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.adapter.AddressAdapter;
import app.zc.com.take_taxi.contract.TakeChooseAddressContract;
import app.zc.com.take_taxi.presenter.TakeChooseAddressPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 选择地址页面
 *          --显示常用地址（家、公司），未设置时跳转设置页面
 *          --按城市进行周边补点，按输入的关键字检索地址
 *          --网约车时显示城市的热门站点，并对城市进行地理编码，结果写入 tempAddressModel.locationEvent
 *          --列表中的地址如果在搜索历史中，isHistory 设置为 true
 * */

@Route(path = "/takeTaxi/takeChooseAddressActivity")
public class TakeChooseAddressActivity
        extends BaseMvpAppCompatActivity<TakeChooseAddressContract.TakeChooseReachAddressPresenter, TakeChooseAddressContract.TakeChooseReachAddressView>
        implements
        TakeChooseAddressContract.TakeChooseReachAddressView,
        View.OnClickListener,
        PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener,
        Inputtips.InputtipsListener{


    /**
     * Tag for the LogUtils.d calls in the search methods; onPoiSearched logs under its own literal
     * tag instead.
     */
    private String TAG = TakeChooseAddressActivity.class.getSimpleName();


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_choose_reach_address;
    }
    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
    }

    /**
     * Views are bound and extras read before the list is built and the first search runs, because
     * those steps read the city button text, tempAddressModel and takeKind. The explicit intent
     * reads below overwrite whatever ARouter injection assigned. When an extra is absent, the
     * defaults apply: 0 for takeKind, addressKind and orderId, 2007 for userKind, true for
     * current.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Needed so receiveChooseCityEvent gets the city picked on TakeTaxiChooseCityActivity;
        // onDestroy unregisters.
        registerEventBus();
        mTakeTaxiChooseAddressCity = (net.qiujuer.genius.ui.widget.Button) findViewById(R.id.takeTaxiChooseAddressCity);
        mTakeTaxiChooseAddressContent = (EditText) findViewById(R.id.takeTaxiChooseAddressContent);
        mTakeTaxiChooseAddressRecyclerView = (RecyclerView) findViewById(R.id.takeTaxiChooseAddressRecyclerView);
        mTakeTaxiChooseAddressCancel = (TextView) findViewById(R.id.takeTaxiChooseAddressCancel);
        mTakeTaxiChooseAddressCancel.setOnClickListener(this);
        mTakeTaxiChooseAddressCleanContent = (ImageView) findViewById(R.id.takeTaxiChooseAddressCleanContent);
        mTakeTaxiChooseAddressCleanContent.setOnClickListener(this);
        mTakeTaxiChooseAddressContent.clearFocus();
        mTakeTaxiChooseAddressCity.setOnClickListener(this);
        // 初始化gda  GeocodeSearch 地理编码查询接口类
        initGeocodeSearch();
        // 行程类型
        takeKind = getIntent().getIntExtra("takeKind", 0/*defaultValue*/);
        // 判断原地址目标
        addressKind = getIntent().getIntExtra("addressKind", 0/*defaultValue*/);
        // 判断是司机还是乘客
        userKind = getIntent().getIntExtra("userKind", 2007/*defaultValue*/);
        //获取当前的地址名称
        addressModel = getIntent().getParcelableExtra("addressModel");
        // 接收补点回去的地址对象
        tempAddressModel = getIntent().getParcelableExtra("tempAddressModel");
        // 获取标识
        current = getIntent().getBooleanExtra("current", true/*defaultValue*/);
        //挑选的时间
        orderDate = (Date) getIntent().getSerializableExtra("orderDate");

        // orderId is only forwarded to the fast route in goToAppointment.
        orderId = getIntent().getIntExtra("orderId", 0 /*defaultValue*/);
        // 接收网约车过来的list
        intercityAddressModels = getIntent().getParcelableArrayListExtra("intercityAddressModels");
        // 判断选择的个是空
        if (addressModel != null && addressModel.getLocationEvent() != null) {
            // 回显第一次选择的城市
            if (tempAddressModel == null) {
                // 设置补点对象
                tempAddressModel = addressModel;
            }
            // 设置补点的城市
            mTakeTaxiChooseAddressCity.setText(tempAddressModel.getLocationEvent().getCityName());

        }
        /*
        * 根据地址类型设置输入框提示
        * */
        if (addressKind == 2002 || addressKind == 2008 ||
                addressKind == 20015) {
            // These three kinds get the boarding-point hint; every other kind, including 0 when no
            // extra was passed, gets the destination hint.
            mTakeTaxiChooseAddressContent.setHint(R.string.res_where_are_your_get_on);
        }else {
            mTakeTaxiChooseAddressContent.setHint(R.string.res_where_are_you_want);
        }
        mTakeTaxiChooseAddressContent.addTextChangedListener(textWatcher);
        // 初始化地址列表
        initAddressRecycleView();
        // 初始化常用地址，显示在界面的上方数据
        initAddressHeaderData();
        // 网约车的补点
        if (takeKind == 4) {
            // Intercity mode lists the hot places, then geocodes the city. The result later fills
            // coordinates, province, district and adcode into tempAddressModel's LocationEvent, so
            // tempAddressModel must already be set by the extra or by the copy from addressModel
            // above. Other kinds run a city-wide search keyed on addressModel's city name instead.
            displayIntercityCityS();
            startGeocodeSearch(tempAddressModel.getLocationEvent().getCityName());
        } else {
            // 如果不是，走周边关键字的方法  -》 LocationEvent
            poiSearchAroundByKeyWord(addressModel.getLocationEvent().getCityName());
        }
    }

    @Override
    public TakeChooseAddressContract.TakeChooseReachAddressPresenter initPresenter() {
        // Kept in presenter so the history and home/company queries below can reach it.
        presenter = new TakeChooseAddressPresenterImpl();
        return presenter;
    }

    /**
     * 补点界面的recycleview的初始化
     * 设置数据adapter   和
     * 常用地址的实体赋值
     * 监听item的回调，操作item里面的按钮的时候使用
     * */
    private void initAddressRecycleView() {
        // Maps item type codes to row layouts: 3002 is the single home/company header, 404 is each
        // address row. The same codes are tested in displayAddressHistory and refreshAddressData.
        Map<Integer, Integer> typeLayoutMap = new HashMap<>();
        typeLayoutMap.put(3002, R.layout.home_and_company_address_item);
        typeLayoutMap.put(404, R.layout.address_item);

        homeCompanyAddress = new HomeCompanyAddress();
        // The header is added first, so it sits at position 0 and survives refreshAddressData,
        // which removes only non-3002 entries. displayHomeAndCompany and the load methods later
        // fill this same homeCompanyAddress object in place.
        multiTypeDataModels.add(new MultiTypeDataModel(3002,
                homeCompanyAddress));
        addressAdapter = new AddressAdapter(multiTypeDataModels, typeLayoutMap);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTakeTaxiChooseAddressRecyclerView.setLayoutManager(linearLayoutManager);
        mTakeTaxiChooseAddressRecyclerView.setAdapter(addressAdapter);
        /**
         * 条目内按钮的点击回调
         * */
        addressAdapter.setOnItemChildClickListener((view, position) -> {
            // 当前对象含有 addressKind 是之前传过来的类型
            if (view.getId() == R.id.addressContentButton){
                // 保存选中对象到查询中
                saveToHistory((AddressModel) multiTypeDataModels.get(position).getData());

                // The row is saved to history before dispatch. Each branch below finishes the
                // activity; an addressKind outside these six codes saves the row but leaves the
                // page open.
                if (addressKind == 2002) {
                    // 去设置起点
                    goToSetStartLocation((AddressModel) multiTypeDataModels.get(position).getData());
                } else if (addressKind == 2003) {
                    // 去预约车时间（点击item跳转预约车）
                    goToAppointment((AddressModel) multiTypeDataModels.get(position).getData());
                } else if (addressKind == 2008) {
                    // 跳转网约车结果页
                    goToEditRoute((AddressModel) multiTypeDataModels.get(position).getData());
                } else if (addressKind == 2009)
                    // 跳转网约车结果页
                    goToEditRoute((AddressModel) multiTypeDataModels.get(position).getData());
                else if (addressKind == 20015) {
                    // 跳转实时车结果页
                    goToChangeLocation((AddressModel) multiTypeDataModels.get(position).getData());
                } else if (addressKind == 20016) {
                    // 跳转实时车结果页
                    goToChangeLocation((AddressModel) multiTypeDataModels.get(position).getData());
                }
            } else if (view.getId() == R.id.addressSetHomeLinearLayout || view.getId() == R.id.addressSetHome) {
                // 设置家地址的页面
                if (homeCompanyAddress.getHomeLocation() == null) {
                    // No saved home yet, so the setup page opens with request code 2045, which
                    // onActivityResult uses to reload the home slot.
                    goToSetHomeAndCompany(2045);
                    return;
                }
                // 点击家地址回到不同页面
                AddressModel addressModel = new AddressModel(homeCompanyAddress.getHomeLocation(),
                        true/*history*/);
                // Home and company shortcuts only handle kinds 2002, 2003, 2008 and 2009; for
                // 20015 or 20016 a tap on a saved home or company does nothing. These taps are not
                // saved to history.
                if (addressKind == 2002) {
                    goToSetStartLocation(addressModel);
                } else if (addressKind == 2003) {
                    goToAppointment(addressModel);
                } else if (addressKind == 2008) {
                    goToEditRoute(addressModel);
                } else if (addressKind == 2009) {
                    goToEditRoute(addressModel);
                }
            } else if (view.getId() == R.id.addressSetCompanyLinearLayout || view.getId() == R.id.addressSetCompany) {
                // 设置公司地址的页面
                if (homeCompanyAddress.getCompanyLocation() == null) {
                    // Same as the home case, with request code 2046 for the company slot.
                    goToSetHomeAndCompany(2046);
                    return;
                }
                AddressModel addressModel = new AddressModel(homeCompanyAddress.getCompanyLocation(),
                        true/*history*/);
                if (addressKind == 2002) {
                    goToSetStartLocation(addressModel);
                } else if (addressKind == 2003) {
                    goToAppointment(addressModel);
                } else if (addressKind == 2008) {
                    goToEditRoute(addressModel);
                } else if (addressKind == 2009) {
                    goToEditRoute(addressModel);
                }
            } else if (view.getId() == R.id.addressSetHomeEdit) {
                // Edit icons open setup even when an address already exists, reusing the same
                // request codes so the reload path matches.
                goToSetHomeAndCompany(2045);
            } else if (view.getId() == R.id.addressSetCompanyEdit) {
                goToSetHomeAndCompany(2046);
            }
        });
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 保存至搜索历史
     * */
    private void  saveToHistory(AddressModel addressModel) {
        // A row with no model or no LocationEvent is not recorded, and no error is shown.
        if (null == addressModel)
            return;
        if (null == addressModel.getLocationEvent())
            return;
        // Converts the LocationEvent to a history row through GDAMapUtil and passes it with the
        // DAO to the presenter.
        presenter.saveSearchHistory(addressHistoryDao, GDAMapUtil.getInstance().locationEventToHistory(addressModel.getLocationEvent()));
    }

    /**
     * 初始化高德地理编码查询对象
     * */
    private void initGeocodeSearch() {
        // Results go to this activity's onGeocodeSearched. initView calls this before
        // startGeocodeSearch, which needs geocodeSearch to exist.
        geocodeSearch = new GeocodeSearch(getBaseContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void startGeocodeSearch(String name) {
        // The city name is both the query text and the city restriction; a city named X asks for X
        // within X.
        GeocodeQuery query = new GeocodeQuery(name, name);
        // Asynchronous; the result is only used when the callback code is 1000.
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 获取数据库
     * */
    private void initAddressHeaderData() {
        // 获取家
        long homeAddressId = PrefsUtil.getLong(getBaseContext(), "homeAddressId");
        // 获取公司
        long companyAddressId = PrefsUtil.getLong(getBaseContext(), "companyAddressId");
        // 查询数据
        presenter.queryHomeAndCompany(addressHistoryDao, homeAddressId, companyAddressId);
    }

    /**
     * 回显 家和公司地址
     * */
    @Override
    public void displayHomeAndCompany(AddressHistory home, AddressHistory company) {
        // Callback for queryHomeAndCompany. A slot is filled only when its row exists and converts
        // to a non-null LocationEvent. Otherwise the slot stays null, and tapping it opens the
        // setup page.
        if (home != null) {
            // 把历史的数据转换为LocationEvent 对象
            LocationEvent locationEvent = GDAMapUtil.getInstance().historyTolocationEvent(home);
            if (null != locationEvent) {
                // 获取常用地址的对象，设置数据
                homeCompanyAddress.setHomeLocation(locationEvent);
                // Refreshes after each filled slot, so the header can redraw twice in one call.
                addressAdapter.notifyDataSetChanged();
            }
        }
        if (company != null) {
            LocationEvent locationEvent = GDAMapUtil.getInstance().historyTolocationEvent(company);
            if (null != locationEvent) {
                homeCompanyAddress.setCompanyLocation(locationEvent);
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 通过关键字进行补点的查询，和实时找车有区别，keyword 是空,
     * */
    private void poiSearchAroundByKeyWord(String keyWord) {
        LogUtils.d(TAG, "keyWord " + keyWord);
        // 城市代码从补点的 tempAddressModel 中获取
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", tempAddressModel.getLocationEvent().getCityCode());
        // The keyword is the city name and the limit is tempAddressModel's city code, so this
        // lists places around the chosen city; tempAddressModel must be non-null. Unlike
        // poiSearchByKeyWord, no city limit is set. At most 20 results come back in onPoiSearched.
        query.setPageSize(20);
        // A new PoiSearch replaces any earlier one on every call; poiSearchByKeyWord then reuses
        // it.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * 根据关键字检索地址
     *
     * @param inputText
     * @param cityName
     */
    private void poiSearchByKeyWord(String inputText, String cityName) {
        LogUtils.d(TAG, "keyWord " + inputText + "\n" +
                " cityName " + cityName);
        // Here the city is the button's display text, not a code.
        PoiSearch.Query query = new PoiSearch.Query(inputText, "", cityName);
        // Reuses the existing PoiSearch if there is one; setQuery below makes the new query apply
        // either way.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        }
        // Keeps typed-keyword results inside that city.
        query.setCityLimit(true);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // Only the first page is ever requested; this class never pages further.
        query.setPageNum(0);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();

    }

    /**
     * 内容的输入监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, such as after the clear button sets "", starts no search, so the
            // previous rows stay listed.
            if (!TextUtils.isEmpty(s.toString())) {
                String inputText = s.toString();
                // 获取当前设置补点的城市名称
                String cityName = mTakeTaxiChooseAddressCity.getText().toString();
                // No search runs while the city button text is empty.
                if (!StringUtil.isEmpty(cityName))
                    poiSearchByKeyWord(inputText, cityName);
            }
        }
    };

    /**
     * 根据搜索历史标记列表中的地址
     * */
    @Override
    public void displayAddressHistory(List<AddressHistory> addressHistoryList) {
        // Marks rows by comparing each 404 row's LocationEvent address with every history address.
        // For example, a POI titled A is marked once any history row has address A. Flags are only
        // ever set to true here, never reset.
        if (multiTypeDataModels.isEmpty())
            return;
        for (int i = 0; i < multiTypeDataModels.size(); i++) {
            MultiTypeDataModel multiTypeDataModel = multiTypeDataModels.get(i);
            if (multiTypeDataModel.getType() == 404) {
                Object data = multiTypeDataModel.getData();
                if (data instanceof AddressModel) {
                    if (null != data) {
                        AddressModel temp = (AddressModel) data;
                        // Nested scan: each address row is checked against the whole history list,
                        // so the cost grows with rows times history entries.
                        for (AddressHistory addressHistory : addressHistoryList) {
                            if (temp.getLocationEvent().getAddress().equals(addressHistory.getAddress())) {
                                temp.setHistory(true);
                            }
                        }
                    }
                }
            }
        }
        // 重新刷新数据
        addressAdapter.notifyDataSetChanged();
    }

    private AddressAdapter addressAdapter;
    /**
     * Starting address passed in; its city seeds the city button, and goToAppointment forwards it
     * as the start address.
     */
    @Autowired
    public AddressModel addressModel;
    private RecyclerView mTakeTaxiChooseAddressRecyclerView;
    /**
     * The branches below read takeKind as 1 hitch, 2 fast and 4 intercity. addressKind picks which
     * result handler a tap uses.
     */
    @Autowired
    public int takeKind, addressKind;
    /**
     * Backing list handed to the adapter; rows are added and removed here, each time followed by
     * notifyDataSetChanged.
     */
    private List<MultiTypeDataModel> multiTypeDataModels = new ArrayList<>();
    private EditText mTakeTaxiChooseAddressContent;
    /**
     * Forwarded only to the fast stroke route.
     */
    @Autowired
    public boolean current;
    /**
     * Read as 2007 passenger and 2006 driver when routing hitch trips.
     */
    @Autowired
    public int userKind;
    // 网约车城市的热门站点
    private List<IntercityCityModel.CityAndHotSpaceVOBean.HotPlaceBean> intercityAddressModels;
    private HomeCompanyAddress homeCompanyAddress;

    /**
     * 显示网约车的时候赛选地点
     */
    private void displayIntercityCityS() {
        // Each hot place becomes a 404 row. gd_local is split on a comma as longitude then
        // latitude: "116.4,39.9" gives longitude 116.4 and latitude 39.9.
        if (intercityAddressModels != null && intercityAddressModels.size() > 0) {
            for (IntercityCityModel.CityAndHotSpaceVOBean.HotPlaceBean cityAndHotSpaceVOBean : intercityAddressModels) {
                // 实例化元数据集合
                LocationEvent m = new LocationEvent();
                String[] loc = cityAndHotSpaceVOBean.getGd_local().split(",");
                // 赋值元数据
                m.setLocationId(cityAndHotSpaceVOBean.getHotAreaId());
                m.setAddress(cityAndHotSpaceVOBean.getPlace_name());
                m.setAddressDetail(cityAndHotSpaceVOBean.getPlace_address());
                m.setAdCode(cityAndHotSpaceVOBean.getPlace_code());
                m.setLatitude(Double.valueOf(loc[1]));
                m.setLongitude(Double.valueOf(loc[0]));
                // 添加到 盛放数据的集合
                multiTypeDataModels.add(new MultiTypeDataModel(
                        404,
                        new AddressModel(m, false/*history*/)
                ));
                // 刷新界面
                addressAdapter.notifyDataSetChanged();
                // A history lookup is requested once per added row; each answer arrives in
                // displayAddressHistory, which rescans the whole list.
                queryAddressHistoryStatus();
            }
        }
    }

    /**
     * 跳转预约车界面
     */
    private void goToAppointment(AddressModel addressModel) {
        // this.addressModel is the start and the parameter is the end; locationAddressModel is
        // passed along unchanged. Any other takeKind navigates nowhere but still finishes.
        switch (takeKind) {
            case 1:
                // 拼车
                if (userKind == 2007) {//乘客
                    // A userKind other than 2007 or 2006 opens no hitch page.
                    ARouter.getInstance()
                            .build("/hitch/HitchPassengerPublishStrokeActivity")
                            .withParcelable("startAddressModel", this.addressModel)
                            .withParcelable("endAddressModel", addressModel)
                            .withParcelable("locationAddressModel", locationAddressModel)
                            .navigation();
                } else if (userKind == 2006) {//司机
                    ARouter.getInstance()
                            .build("/hitch/HitchDriverPublishStrokeActivity")
                            .withParcelable("startAddressModel", this.addressModel)
                            .withParcelable("endAddressModel", addressModel)
                            .withParcelable("locationAddressModel", locationAddressModel)
                            .navigation();
                }
                break;
            case 2:
                // 实时
                ARouter.getInstance().
                        build("/fast/FastStrokeActivity").
                        withParcelable("startAddressModel", this.addressModel).
                        withParcelable("endAddressModel", addressModel).
                        withParcelable("locationAddressModel", locationAddressModel).
                        withBoolean("current", current).
                        withInt("orderId", orderId).
                        withSerializable("orderDate", orderDate).
                        navigation();
                break;
            // The end address is given tempAddressModel's locationId, replacing whatever id the
            // chosen row had, including a hot place's own id.
            case 4:
                // 网约车需要设置站点的 locationId
                addressModel.getLocationEvent()
                        .setLocationId(this.tempAddressModel.getLocationEvent().getLocationId());
                // 预约
                ARouter.getInstance().
                        build("/intercity/IntercityReadyOrderActivity").
                        withParcelable("startAddressModel", this.addressModel).
                        withParcelable("endAddressModel", addressModel).
                        withBoolean("isPool", isPool).
                        withParcelable("locationAddressModel", locationAddressModel).
                        navigation();
                break;
        }
        // Runs for every takeKind, so the picker always closes after a goToAppointment call.
        finish();
    }

    /**
     * 更改起点或终点位置
     * */
    private void goToChangeLocation(AddressModel addressModel){
        // Only called for 20015 and 20016, so eventId becomes 3003 for the start or 3004 for the
        // end. Listeners receive the whole AddressModel here, while the other senders post a
        // LocationEvent.
        int eventId = 0;
        if (addressKind == 20015) {
            // 更改起始点
            eventId = 3003;
        } else if (addressKind == 20016) {
            // 更改终点
            eventId = 3004;
        }
        EventBus.getDefault().post(new CommonEvent<>(eventId, addressModel));
        finish();
    }
    /**
     * 设置起点经纬度
     */
    private void goToSetStartLocation(AddressModel addressModel) {
        // Intercity rows from POI search have locationId 0 and inherit the city's id from
        // tempAddressModel; hot-place rows keep their own.
        if (takeKind == 4) {
            // 是网约车
            if (addressModel.getLocationEvent().getLocationId() == 0) {
                addressModel.getLocationEvent().setLocationId(tempAddressModel.getLocationEvent().getLocationId());
            }
        }
        // Event 2013 wraps the LocationEvent in a SetLocationEvent.
        EventBus.getDefault().post(new CommonEvent<>(2013, new SetLocationEvent(addressModel.getLocationEvent())));
        finish();
    }

    /**
     * 跳转到结果的编辑地址
     */
    private void goToEditRoute(AddressModel addressModel) {
        // The event id is addressKind itself (2008 or 2009), so listeners tell the two route ends
        // apart by id.
        EventBus.getDefault().post(new CommonEvent<>(addressKind, addressModel.getLocationEvent()));
        finish();
    }

    /**
     * 跳转到城区界面进行设置
     */
    private void goToSetHomeAndCompany(int type) {
        // The request code equals the type, 2045 home or 2046 company, so onActivityResult knows
        // which slot to reload.
        Intent it = new Intent(this,TakeTaxiCityAddressActivity.class);
        it.putExtra("eventId",type);
        it.putExtra("locationAddressModel",locationAddressModel);
        startActivityForResult(it,type);
    }

    /**
     * Reads the home id again from preferences and replaces the home slot with the queried row.
     * Errors are ignored, leaving the previous value.
     */
    private void loadHomeAddress() {
        long homeAddressId = PrefsUtil.getLong(getBaseContext(), "homeAddressId");
        presenter.query(addressHistoryDao, homeAddressId, new BaseObserver<AddressHistory>(this) {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(AddressHistory addressHistory) {
                homeCompanyAddress.setHomeLocation(GDAMapUtil.getInstance().historyTolocationEvent(addressHistory));
                if (addressAdapter != null) addressAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Company counterpart of loadHomeAddress, keyed by companyAddressId.
     */
    private void loadCompanyAddress() {
        long companyAddressId = PrefsUtil.getLong(getBaseContext(), "companyAddressId");
        presenter.query(addressHistoryDao, companyAddressId, new BaseObserver<AddressHistory>(this) {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onSuccess(AddressHistory addressHistory) {
                homeCompanyAddress.setCompanyLocation(GDAMapUtil.getInstance().historyTolocationEvent(addressHistory));
                if (addressAdapter != null) addressAdapter.notifyDataSetChanged();
            }
        });
    }

    //backFrom home and company setting
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only non-null extras trigger a reload. Any request code other
        // than 2045 reloads the company slot.
        if (requestCode == 2045) {
            if (data != null && data.getExtras() != null) {
                loadHomeAddress();
            }
        } else {
            if (data != null && data.getExtras() != null) {
                loadCompanyAddress();
            }
        }
    }
    /**
     * 消息处理
     * */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveChooseCityEvent(CommonEvent commonEvent) {
        // Event 2015 carries the chosen city as an AddressModel; other event ids are ignored here.
        if (commonEvent.getId() == 2015) {
            AddressModel model = (AddressModel) commonEvent.getData();
            if (model == null)
                return;
            // Adds the city suffix string unless the name already contains it; a name lacking the
            // suffix shows as name plus suffix.
            if (model.getLocationEvent().getCityName().contains(getString(R.string.res_city)))
                mTakeTaxiChooseAddressCity.setText(model.getLocationEvent().getCityName());
            else
                mTakeTaxiChooseAddressCity.setText(String.format("%s%s", model.getLocationEvent().getCityName(), getString(R.string.res_city)));
            // 根据城市名称 进行补点 周边的补点
            tempAddressModel = model;
            // The new model replaces tempAddressModel, so the city-wide search uses its city code;
            // the button text serves only as the keyword.
            poiSearchAroundByKeyWord(mTakeTaxiChooseAddressCity.getText().toString());
        }
    }
    /**
     * 按键的点击回调事件
     * */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The checks are independent ifs; a view id matches at most one.
        if (viewId == R.id.takeTaxiChooseAddressCity) {
            // 城区点击事件，跳转到赛选城区界面
            Intent intent = new Intent(this, TakeTaxiChooseCityActivity.class);
            intent.putExtra("takeKind", takeKind);
            intent.putExtra("addressKind", addressKind);
            intent.putExtra("userKind", userKind);
            intent.putExtra("addressModel", addressModel);
            intent.putExtra("locationAddressModel", locationAddressModel);
            startActivity(intent);
        }
        if (viewId == R.id.takeTaxiChooseAddressCleanContent) {
            // 清楚内容
            mTakeTaxiChooseAddressContent.setText("");
        }
        if (viewId == R.id.takeTaxiChooseAddressCancel) {
            // 取消按钮
            finish();
        }

    }
    /**
     * 移除除常用地址外的所有条目
     * */
    private void  refreshAddressData(){
        // Iterator removal drops every non-header row during the loop without a
        // concurrent-modification error. Null entries are kept.
        for (Iterator<MultiTypeDataModel> iterator = multiTypeDataModels.iterator();iterator.hasNext();){
            MultiTypeDataModel temp = iterator.next();
            if (null != temp) {
                if (temp.getType() != 3002) {
                    iterator.remove();
                }
            }
        }
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 查询集合中的地址是不是历史
     * */
    private void  queryAddressHistoryStatus(){
        // The presenter's answer arrives in displayAddressHistory.
        presenter.querySearchHistory(addressHistoryDao);
    }
    /*
    * 下面是周边补点的所有回调  三个回调
    * */
    /*
    *
    * 补点之后的回调
    * */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        Log.d("onPoiSearched", "搜索");
        // 1000 is the success code checked here and in onGeocodeSearched; any other code leaves
        // the list as it was.
        if (rcode == 1000) {
            Log.d("onPoiSearched", "搜索成功" + poiResult.getPageCount());
            // 清楚集合里面的可变少数据
            refreshAddressData();
            // Old rows are removed only after a successful search. Then each POI becomes an
            // unmarked 404 row.
            if (poiResult.getPois().size() > 0) {
                List<PoiItem> poiItems = poiResult.getPois();
                // No locationId is copied, so these rows keep the LocationEvent default.
                for (PoiItem poiItem : poiItems) {
                    LocationEvent m = new LocationEvent();
                    m.setAddress(poiItem.getTitle());
                    m.setAddressDetail(poiItem.getSnippet());
                    m.setAdCode(poiItem.getAdCode());
                    m.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    m.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    m.setDistrict(poiItem.getAdName());
                    m.setCityName(poiItem.getCityName());
                    m.setCityCode(poiItem.getCityCode());
                    m.setProvince(poiItem.getProvinceName());
                    // 向集合里面添加数据
                    multiTypeDataModels.add(new MultiTypeDataModel(404, new AddressModel(m, false/*history*/)));
                    // 刷新
                    addressAdapter.notifyDataSetChanged();
                    // 查看补点的地址是不是有历史记录
                    queryAddressHistoryStatus();
                }
            }
        }
    }

    /**
     * Required by the listener interface; no single-item lookup is started in this class.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    /**
     * 页面销毁 eventbus
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerEventBus in initView, so no city events reach a destroyed page.
        unregisterEventBus();
    }

    /**
     * No Inputtips request is made in this class, so this callback stays empty.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rcode) {
    }


    /**
     * No reverse geocode is started here, so this stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only the first geocode match is used. It updates tempAddressModel's LocationEvent in
        // place, the same object whose locationId the intercity routes read later.
        if (rCode == 1000) {
            LogUtils.d(TAG, "开始编码" + geocodeResult.getGeocodeAddressList().toArray());
            // 封装数据
            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
            if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
                // 获取实体对象 补点的地址对象
                LocationEvent m = tempAddressModel.getLocationEvent();
                m.setLatitude(geocodeAddress.getLatLonPoint().getLatitude());
                m.setLongitude(geocodeAddress.getLatLonPoint().getLongitude());
                m.setProvince(geocodeAddress.getProvince());
                // An existing city name is kept, so the model still matches the city shown on the
                // button.
                if (StringUtil.isEmpty(m.getCityName()))
                    m.setCityName(geocodeAddress.getCity());
                m.setDistrict(geocodeAddress.getDistrict());
                m.setAdCode(geocodeAddress.getAdcode());
            }
        }
    }
    private PoiSearch poiSearch;
    GeocodeSearch geocodeSearch;
    private net.qiujuer.genius.ui.widget.Button mTakeTaxiChooseAddressCity;
    private TextView mTakeTaxiChooseAddressCancel;
    private ImageView mTakeTaxiChooseAddressCleanContent;
    // 补点使用的地址对象
    private AddressModel tempAddressModel;
    // 差旅需要的地址对象及时间和时间
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * Forwarded only to the intercity booking route.
     */
    @Autowired
    public boolean isPool;
    @Autowired
    public Date orderDate;
    /**
     * Read from the intent in initView and forwarded with the fast route.
     */
    @Autowired
    public int orderId;
}
