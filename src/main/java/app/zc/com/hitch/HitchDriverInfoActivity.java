/*
 * Driver hitch-summary screen: it shows trip count, income, score, car info and common-route
 * count, and links to related screens. initView binds every view and click listener and then asks
 * the presenter for the driver data. displayDriverInfo is the view callback that writes each value
 * into its view through small formatting helpers, and onClick routes the buttons to other screens.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.model.HitchDriverInfo;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.hitch.contract.HitchDriverInfoContract;
import app.zc.com.hitch.presenter.HitchDriverInfoPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 类描述：顺风车司机信息页面
 */
public class HitchDriverInfoActivity extends BaseMvpAppCompatActivity<HitchDriverInfoContract.HitchDriverInfoPresenter, HitchDriverInfoContract.HitchDriverInfoView>
    implements HitchDriverInfoContract.HitchDriverInfoView, View.OnClickListener {

    private TextView hitchDriverInfoStrokeCount; // 行程次数
    private TextView hitchDriverInfoStrokeCountLabel; // 行程次数标签
    private TextView hitchDriverInfoIncome; // 收入
    private TextView hitchDriverInfoIncomeLabel; // 收入标签
    private Button hitchDriverInfoStrokeCountButton; // 行程次数按钮
    /**
     * Shows the journey-times value through the time format string. It has no click listener.
     */
    private TextView hitchDriverInfoStrokeCountWithTime;

    private TextView hitchDriverInfoScore; // 顺风车评分
    private TextView hitchDriverInfoCarInfo; // 爱车信息
    private Button hitchDriverInfoCarManagerButton; // 爱车管理按钮
    private Button hitchDriverInfoIncomeButton; // 收入按钮
    private Button hitchDriverInfoCommonRouteButton; // 常用路线按钮
    private TextView hitchDriverInfoCommonRouteCount; // 常用路线数目

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_driver_info;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_mine_hitch);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hitchDriverInfoStrokeCount = findViewById(R.id.hitchDriverInfoStrokeCount);
        hitchDriverInfoStrokeCountLabel = findViewById(R.id.hitchDriverInfoStrokeCountLabel);
        hitchDriverInfoIncome = findViewById(R.id.hitchDriverInfoIncome);
        hitchDriverInfoIncomeLabel = findViewById(R.id.hitchDriverInfoIncomeLabel);
        hitchDriverInfoScore = findViewById(R.id.hitchDriverInfoScore);
        hitchDriverInfoStrokeCountButton = findViewById(R.id.hitchDriverInfoStrokeCountButton);
        hitchDriverInfoStrokeCountWithTime = findViewById(R.id.hitchDriverInfoStrokeCountWithTime);
        hitchDriverInfoStrokeCountButton.setOnClickListener(this);

        hitchDriverInfoCarManagerButton = findViewById(R.id.hitchDriverInfoCarManagerButton);
        hitchDriverInfoCarInfo = findViewById(R.id.hitchDriverInfoCarInfo);
        hitchDriverInfoCarManagerButton.setOnClickListener(this);

        hitchDriverInfoIncomeButton = findViewById(R.id.hitchDriverInfoIncomeButton);
        hitchDriverInfoIncomeButton.setOnClickListener(this);

        hitchDriverInfoCommonRouteButton = findViewById(R.id.hitchDriverInfoCommonRouteButton);
        hitchDriverInfoCommonRouteCount = findViewById(R.id.hitchDriverInfoCommonRouteCount);
        hitchDriverInfoCommonRouteButton.setOnClickListener(this);

        // The request is sent only after every view is bound, because displayDriverInfo writes
        // into all of them.
        loadDriverInfo();
    }


    @Override
    public HitchDriverInfoContract.HitchDriverInfoPresenter initPresenter() {
        presenter = new HitchDriverInfoPresenterImpl();
        return presenter;
    }

    /**
     * 展示行程次数
     */
    private void displayStrokeCount(int strokeCount) {
        hitchDriverInfoStrokeCount.setText(String.valueOf(strokeCount));
    }

    /**
     * 显示收入
     */
    private void displayInfoIncome(int income) {
        // Income arrives as an int and is turned into display money text by returnMoneyString.
        hitchDriverInfoIncome.setText(NumberOperateUtil.returnMoneyString(income));
    }

    /**
     * 展示评分
     */
    private void displayScore(int score) {
        hitchDriverInfoScore.setText(String.valueOf(score));
    }


    /**
     * 按时间格式展示次数
     */
    private void displayCountWithTime(int onlineTime) {
        // The int is inserted into the time format resource with String.format.
        hitchDriverInfoStrokeCountWithTime.setText(String.format(getString(R.string.res_default_time_format), onlineTime));

    }

    /**
     * 展示爱车信息
     */
    private void displayCarInfo(String carInfo) {
        hitchDriverInfoCarInfo.setText(carInfo);
    }

    /**
     * 展示常用路线个数
     */
    private void displayRouteCount(int routeCount) {
        // The route count is inserted into the item-count format resource.
        hitchDriverInfoCommonRouteCount.setText(String.format(getString(R.string.res_default_item_format), routeCount));
    }

    /**
     * 加载司机信息
     */
    private void loadDriverInfo() {
        presenter.requestDriverInfo(uid, token);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.hitchDriverInfoStrokeCountButton) { // 行程数
            // Opens the trip list through the ARouter path instead of a direct Intent.
            ARouter.getInstance().build("/takeTaxi/takeTaxiStrokeActivity").navigation();
        } else if (id == R.id.hitchDriverInfoCarManagerButton) {
            startActivity(new Intent(HitchDriverInfoActivity.this, HitchCarManagerActivity.class));
        } else if (id == R.id.hitchDriverInfoIncomeButton) { // 收入：不做处理
        } else if (id == R.id.hitchDriverInfoCommonRouteButton) { // 常用路线
            // Opens common routes through ARouter with takeKind 1 and userKind 2006. The userKind
            // value matches the one the discovery screen passes to the trip screen.
            ARouter.getInstance().build("/takeTaxi/TakeTaxiCommonRouteActivity").withInt("takeKind", 1).withInt("userKind", 2006).navigation();
        }
    }

    @Override
    public void displayDriverInfo(HitchDriverInfo hitchDriverInfo) {
        // Each helper fills one view. getJourneyTimes feeds both the trip count and the
        // time-formatted text below.
        displayStrokeCount(hitchDriverInfo.getJourneyTimes()); // 行程数
        displayInfoIncome(hitchDriverInfo.getIncomeCount()); // 收入
        displayScore(hitchDriverInfo.getDriverPoint()); // 顺风车评分
        displayCountWithTime(hitchDriverInfo.getJourneyTimes());
        displayCarInfo(hitchDriverInfo.getCarMessage()); // 爱车信息
        displayRouteCount(hitchDriverInfo.getCommonRoute()); // 常用路线个数
    }
}
