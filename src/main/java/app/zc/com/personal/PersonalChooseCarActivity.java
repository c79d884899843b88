/*
 * Lets the user pick a car brand and then one of its models, and returns both names to the caller.
 * At start the presenter is asked for hot brands, which go into a grid, and for the full brand
 * list, which goes into a sticky list grouped by initials and reached through a letter side bar.
 * Tapping a valid brand in either place creates carModelModel holding the brand name and requests
 * that brand's models. displayCarKind then opens a locked drawer listing the models, or returns at
 * once when there are none. Picking a model sets its name and finishes with result code 2054.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import app.zc.com.base.adapter.ItemDecoration;
import app.zc.com.base.model.CarKindModel;
import app.zc.com.base.model.CarModel;
import app.zc.com.base.model.HotCarModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.sticky.StickyControl;
import app.zc.com.commons.entity.CarModelModel;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.SideBarView;
import app.zc.com.personal.adapter.CarKindAdapter;
import app.zc.com.personal.adapter.CarKindPinnedView;
import app.zc.com.personal.adapter.CarKindStickAdapter;
import app.zc.com.personal.adapter.CarKindView;
import app.zc.com.personal.adapter.HotCarAdapter;
import app.zc.com.personal.contract.PersonalChooseCarContract;
import app.zc.com.personal.presenter.PersonalChooseCarPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class PersonalChooseCarActivity extends BaseMvpAppCompatActivity<PersonalChooseCarContract.PersonalChooseCarPresenter,
        PersonalChooseCarContract.PersonalChooseCarView> implements PersonalChooseCarContract.PersonalChooseCarView,
        View.OnClickListener {

    private GridView mChooseCarGridView;
    private RecyclerView mChooseCarRecyclerView;
    private SideBarView mChooseCarSideBarView;
    private RecyclerView mChooseCarBrandRecyclerView;
    private DrawerLayout mChooseCarDrawerLayout;

    private List<HotCarModel> hotCarModels = new ArrayList<>();
    /**
     * Mixed list of String initial headers and CarModel rows. The sticky adapter is given this
     * same list object, so appending to it and notifying the adapter updates the screen. Click
     * positions index into it directly.
     */
    private List<Object> mulTiTypeData = new ArrayList<>();
    /**
     * Replaced wholesale by displayCarKind. The model click reads whatever list is current.
     */
    private List<CarKindModel> carKindModels = new ArrayList<>();

    private CarKindAdapter carKindAdapter;
    private CarKindStickAdapter carKindStickAdapter;
    /**
     * Null until a brand is picked, and recreated on every brand pick. A later model pick is
     * therefore paired with the most recent brand.
     */
    private CarModelModel carModelModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_choose_car;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_brand_model);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mChooseCarGridView = findViewById(R.id.chooseCarGridView);
        mChooseCarRecyclerView = findViewById(R.id.chooseCarRecyclerView);
        mChooseCarSideBarView = findViewById(R.id.chooseCarSideBarView);
        mChooseCarBrandRecyclerView = findViewById(R.id.chooseCarBrandRecyclerView);
        mChooseCarDrawerLayout = findViewById(R.id.chooseCarDrawerLayout);
        // Locked closed, so a swipe cannot open the drawer. DrawerLayout still lets displayCarKind
        // open it from code.
        mChooseCarDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mChooseCarDrawerLayout.setClickable(false);
        // Despite its name, this sends both the hot-brand request and the full-brand request.
        initHotCarKind();
        initChooseCarRecyclerView();
        iniChooseCarBrandRecyclerView();
        initCarSideBarView();
    }

    @Override
    public PersonalChooseCarContract.PersonalChooseCarPresenter initPresenter() {
        presenter = new PersonalChooseCarPresenterImpl();
        return presenter;
    }

    private void initHotCarKind() {
        presenter.requestHotCarBrand(uid, token);
        presenter.requestCarBrand(uid, token);
    }

    private void initChooseCarRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        carKindStickAdapter = new CarKindStickAdapter();
        // Registers two row types: String items render as pinned letter headers and CarModel items
        // as brand rows.
        carKindStickAdapter.register(String.class, new CarKindPinnedView());
        carKindStickAdapter.register(CarModel.class, new CarKindView());
        carKindStickAdapter.setItems(mulTiTypeData);
        mChooseCarRecyclerView.setLayoutManager(manager);
        int decorationSpace = getResources().getDimensionPixelSize(R.dimen.res_dp_0);
        ItemDecoration decoration = new ItemDecoration(decorationSpace);
        mChooseCarRecyclerView.addItemDecoration(decoration);
        // Attaches sticky header handling to the same adapter and RecyclerView that the list uses.
        StickyControl.anyHeader2().adapter(carKindStickAdapter).setRecyclerView(mChooseCarRecyclerView).togo();
        mChooseCarRecyclerView.setAdapter(carKindStickAdapter);
        addCarKindStickAdapterClickListener();
    }

    private void addCarKindStickAdapterClickListener() {
        carKindStickAdapter.setOnItemChildClickListener((view, position) -> {
            // Header rows are Strings and fail the instanceof check, so tapping a header does
            // nothing.
            Object o = mulTiTypeData.get(position);
            if (o instanceof CarModel) {
                CarModel carModel = (CarModel) o;
                // Only a brand with a non-empty name and a non-zero id, together with a non-empty
                // uid and token, triggers the model request.
                if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token) &&
                        !StringUtil.isEmpty(carModel.getName()) && carModel.getId() != 0) {
                    presenter.requestCarKind(uid, token, carModel.getId(), carModel.getName());
                    // The result object is created here and in the hot grid, whenever a brand is
                    // picked.
                    carModelModel = new CarModelModel();
                    carModelModel.setBrandName(carModel.getName());
                }
            }
        });
    }

    private void initCarSideBarView() {
        mChooseCarSideBarView.setOnTouchLetterChangeListener((s) -> {
            // getLetterPosition returns -1 when the touched letter has no header, and the list is
            // then left where it is.
            int position = carKindStickAdapter.getLetterPosition(s);
            if (position != -1) {
                mChooseCarRecyclerView.scrollToPosition(position);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mChooseCarRecyclerView.getLayoutManager();
                if (mLayoutManager != null)
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    private void iniChooseCarBrandRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        carKindAdapter = new CarKindAdapter(R.layout.common_item_view);
        // Starts with the empty field list. displayCarKind supplies real data later.
        carKindAdapter.setDataList(carKindModels);
        mChooseCarBrandRecyclerView.setLayoutManager(manager);
        mChooseCarBrandRecyclerView.setAdapter(carKindAdapter);
        addCarBrandAdapterClickListener();
    }

    private void addCarBrandAdapterClickListener() {
        carKindAdapter.setOnItemChildClickListener((view, position) -> {
            // The drawer closes on every model tap, even when no result is returned.
            mChooseCarDrawerLayout.closeDrawer(mChooseCarBrandRecyclerView);
            CarKindModel carKindModel = carKindModels.get(position);
            // If no brand was picked, the drawer closes and no result is returned.
            if (carModelModel != null) {
                carModelModel.setModelName(carKindModel.getName());
                Intent data = new Intent();
                data.putExtra("carModelModel", carModelModel);
                // The caller must read result code 2054 and the extra key "carModelModel" to
                // receive the choice.
                setResult(2054, data);
                finish();
            }
        });
    }

    @Override
    public void displayHotCar(List<HotCarModel> hotCarModels) {
        // Assigning the field lets the grid's click lambda read this list at click time. An empty
        // list leaves the grid without an adapter.
        this.hotCarModels = hotCarModels;
        if (hotCarModels.size() > 0) {
            HotCarAdapter adapter = new HotCarAdapter(this.hotCarModels, R.layout.hot_car_kind_item);
            mChooseCarGridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemChildClickListener((view, position) -> {
                HotCarModel hotCarModel = this.hotCarModels.get(position);
                if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token) &&
                        !StringUtil.isEmpty(hotCarModel.getName()) &&
                        hotCarModel.getId() != 0) {
                    presenter.requestCarKind(uid, token, hotCarModel.getId(), hotCarModel.getName());
                    carModelModel = new CarModelModel();
                    carModelModel.setBrandName(hotCarModel.getName());
                }
            });
        }
    }

    @Override
    public void displayCars(List<CarModel> carModelList) {
        if (!carModelList.isEmpty()) {
            // Insert an initial-letter header before each new group of cars
            String carKind = "";
            for (CarModel carModel : carModelList) {
                if (carKind.equals(carModel.getInitials())) {
                    mulTiTypeData.add(carModel);
                } else {
                    carKind = carModel.getInitials();
                    mulTiTypeData.add(carKind);
                    mulTiTypeData.add(carModel);
                }
            }
            carKindStickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    @Override
    public void displayCarKind(List<CarKindModel> carKindModels) {
        // When the brand has models they are shown in the drawer for the user to choose. Otherwise
        // the activity returns immediately with only the brand name set.
        if (carKindModels.size() > 0) {
            this.carKindModels = carKindModels;
            carKindAdapter.setDataList(this.carKindModels);
            carKindAdapter.notifyDataSetChanged();
            mChooseCarDrawerLayout.openDrawer(mChooseCarBrandRecyclerView);
        } else {
            Intent data = new Intent();
            data.putExtra("carModelModel", carModelModel);
            setResult(2054, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed from the drawer after the base teardown.
        if (mChooseCarDrawerLayout.getChildCount() > 0)
            mChooseCarDrawerLayout.removeAllViews();
    }
}
