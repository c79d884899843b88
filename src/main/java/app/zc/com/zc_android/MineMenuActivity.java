/*
 * Shows the user's profile menu. It binds the header views, builds a vertical RecyclerView over
 * menuItems, and asks the presenter for user info. When displayUserInfo receives the result, it
 * loads the avatar, shows the phone number, and restyles the header by member status. Menu rows at
 * positions 1 and 4 open the wallet and settings routes. The header's left button returns to
 * MainActivity with a slide animation.
 */
package app.zc.com.zc_android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.zc_android.entity.MineMenuItem;
import app.zc.com.zc_android.presenter.MineMenuPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

@SuppressWarnings("ALL")
public class MineMenuActivity extends BaseMvpAppCompatActivity<MineMenuContract.MineMenuPresenter, MineMenuContract.MineMenuView> implements MineMenuContract.MineMenuView, View.OnClickListener {

    /**
     * The adapter is built over this list, so rows must be added to this same list and the adapter
     * notified before they appear.
     */
    private List<MineMenuItem> menuItems = new ArrayList<MineMenuItem>();
    private RecyclerView mainMineMenu;
    private CircleImageView mMainMineCircleImageView;
    private TextView mMainMineAccountName;
    private ImageView mMainMineVipAccountIcon;
    private TextView mMainMineVipTitle;
    private Button mMainMineVipSecKillButton;
    private RelativeLayout mMainMineHead;
    private LinearLayout mMainMineVipLinearLayout;
    private AppCompatImageView mMainMineHeadLeftButtonIcon;
    private TextView mMainMineVipValidDate;
    private Button mMainMineHeadLeftButton;

    @Override
    public void initBarView() {
        setStatusBarHide(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mainMineMenu = (RecyclerView) findViewById(R.id.mainMineMenu);
        mMainMineCircleImageView = (CircleImageView) findViewById(R.id.mainMineCircleImageView);
        mMainMineAccountName = (TextView) findViewById(R.id.mainMineAccountName);
        mMainMineVipAccountIcon = (ImageView) findViewById(R.id.mainMineVipAccountIcon);
        mMainMineVipTitle = (TextView) findViewById(R.id.mainMineVipTitle);
        mMainMineVipSecKillButton = (Button) findViewById(R.id.mainMineVipSecKillButton);
        mMainMineHead = (RelativeLayout) findViewById(R.id.mainMineHead);
        mMainMineVipValidDate = (TextView) findViewById(R.id.mainMineVipValidDate);
        mMainMineVipSecKillButton.setOnClickListener(this);
        mMainMineVipLinearLayout = (LinearLayout) findViewById(R.id.mainMineVipLinearLayout);
        mMainMineHeadLeftButtonIcon = (AppCompatImageView) findViewById(R.id.mainMineHeadLeftButtonIcon);
        mMainMineHeadLeftButton = (Button) findViewById(R.id.mainMineHeadLeftButton);
        mMainMineHeadLeftButton.setOnClickListener(this);

        // Pads only the head's top edge by the value from getStatusBarHeightNew, leaving the other
        // sides at 0.
        mMainMineHead.setPadding(0, getStatusBarHeightNew(), 0, 0);
        // Order matters: the data list is filled before the adapter is built over it, and the user
        // info request goes last, when all header views are bound.
        initMineMenuData();
        initMineMenu();
        loadUserInfo();
    }

    @Override
    public MineMenuContract.MineMenuPresenter initPresenter() {
        presenter = new MineMenuPresenterImpl();
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initMineMenu() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each row is bound from a MineMenuItem, whose icon is a drawable resource id and whose
        // content is the row text.
        BaseRecyclerViewAdapter recyclerViewAdapter = new BaseRecyclerViewAdapter<MineMenuItem>(menuItems, R.layout.mine_menu_item) {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MineMenuItem model, int position) {
                ImageView resMineMenuIcon = (ImageView) holder.getItemView().findViewById(R.id.resMineMenuIcon);
                TextView resMineMenuContent = (TextView) holder.getItemView().findViewById(R.id.resMineMenuContent);
                Drawable drawable = ContextCompat.getDrawable(holder.getItemView().getContext(), model.getIcon());
                resMineMenuIcon.setImageDrawable(drawable);
                resMineMenuContent.setText(model.getContent());
                View mineButton = holder.getItemView().findViewById(R.id.mineButton);
                // A new listener replaces the previous one on every bind, so a recycled row always
                // acts on the position it was last bound to.
                mineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click actions depend on list order, not on the item: index 4 opens
                        // settings, index 1 opens the wallet, and other indexes do nothing.
                        // Reordering menuItems changes which row opens what.
                        switch (position) {
                            case 4:
                                // 设置
                                goToSet();
                                break;
                            case 1:
                                // 钱包
                                goToWallet();
                                break;
                        }
                    }
                });
            }
        };
        mainMineMenu.setLayoutManager(layoutManager);
        mainMineMenu.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    private void initMineMenuData() {
    }

    @Override
    public void onClick(View v) {
        // Only the head's left button has a case here; other views that use this listener have no
        // effect.
        switch (v.getId()) {
            case R.id.mainMineHeadLeftButton:
                goToMain();
                break;
        }
    }

    /**
     * Sends the uid and token fields inherited from the base activity; the result comes back
     * through displayUserInfo.
     */
    private void loadUserInfo() {
        // 触发请求
        presenter.requestUserInfo(uid, token);
    }

    @Override
    public void displayUserInfo(UserInfoModel userInfoModel) {
        // A null model leaves the header unchanged.
        if (null != userInfoModel) {
            Glide.with(this).load(userInfoModel.getAvatar()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mMainMineCircleImageView);
            mMainMineAccountName.setText(userInfoModel.getUserPhone());
            // Status 0 gives a white header, a black back arrow and a visible VIP promotion row,
            // with the VIP icon and date hidden. Status 1 shows the end date, a white arrow and
            // text, the VIP icon and the VIP background, and hides the promotion row. Any other
            // value changes only the avatar and phone text.
            switch (userInfoModel.getMemberStatus()) {
                case 0:
                    // 非会员
                    mMainMineVipValidDate.setVisibility(View.INVISIBLE);
                    mMainMineHeadLeftButtonIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.res_ic_arrow_left_black));
                    mMainMineAccountName.setTextColor(ContextCompat.getColor(this, R.color.res_md_black));
                    mMainMineHead.setBackgroundColor(ContextCompat.getColor(this, R.color.res_md_white));
                    mMainMineVipAccountIcon.setVisibility(View.INVISIBLE);
                    mMainMineVipLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 会员
                    mMainMineVipValidDate.setText(String.format(getString(R.string.res_valid_date_with_date), userInfoModel.getEndTime()));
                    mMainMineVipValidDate.setVisibility(View.VISIBLE);
                    mMainMineHeadLeftButtonIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.res_ic_arrow_left_white));
                    mMainMineAccountName.setTextColor(ContextCompat.getColor(this, R.color.res_md_white));
                    mMainMineVipAccountIcon.setVisibility(View.VISIBLE);
                    mMainMineVipLinearLayout.setVisibility(View.INVISIBLE);
                    mMainMineHead.setBackground(getResources().getDrawable(R.drawable.account_vip_bg));
                    break;
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_menu;
    }

    void goToSet() {
        // Navigates without finishing, so back returns to this menu; the same holds for the wallet
        // route.
        ARouter.getInstance().build("/set/setHomeActivity").navigation();
    }

    void goToWallet() {
        ARouter.getInstance().build("/wallet/walletHomeActivity").navigation();
    }

    void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        // Called right after finish so that this exit uses the right-slide animations instead of
        // the default transition.
        this.overridePendingTransition(R.anim.res_slide_in_right, R.anim.res_slide_out_left);
    }

}
