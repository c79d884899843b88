/*
 * A bottom sheet with a ViewPager of three IntercityTripsFragment pages, for today, tomorrow and
 * the day after. Each page gets the same user and route arguments plus its own position, 0 to 2.
 * Those values come from chained setters or the Builder, and initTabLayout reads them while the
 * view is built. So they must be set before show. A trip pick reaches this dialog as an EventBus
 * CommonEvent with id 2026 and is forwarded to the OnTripItemClickListener. The bus registration
 * made in initView is dropped again in dismiss or onCancel. Each page selection hands the pager to
 * onPageChange.
 */
package app.zc.com.intercity.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.intercity.IntercityTripsFragment;
import app.zc.com.intercity.R;
import app.zc.com.intercity.inter.OnTripItemClickListener;
import app.zc.com.intercity.view.bottomsheetviewpager.ViewPagerBottomSheetDialogFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.qiujuer.genius.ui.widget.ImageView;

public class IntercityChooseTimeDialog extends ViewPagerBottomSheetDialogFragment implements View.OnClickListener {

    private final String TAG = IntercityChooseTimeDialog.class.getSimpleName();
    private ImageView intercityChooseTimeDialogRightImageView;
    private TabLayout intercityChooseTimeDialogTabLayout;
    private OnTripItemClickListener onTripItemClickListener;

    /**
     * Optional: trip-pick events are silently ignored while this is unset.
     */
    public void setOnTripItemClickListener(OnTripItemClickListener onTripItemClickListener) {
        this.onTripItemClickListener = onTripItemClickListener;
    }

    /**
     * These setters return this so they can be chained, which Builder.build relies on. They only
     * take effect if called before the view is built.
     */
    public IntercityChooseTimeDialog setUid(String uid) {
        this.uid = uid;
        return this;
    }

    private String uid;

    public IntercityChooseTimeDialog setToken(String token) {
        this.token = token;
        return this;
    }

    private String token;

    public IntercityChooseTimeDialog setStartAddressLocal(String startAddressLocal) {
        this.startAddressLocal = startAddressLocal;
        return this;
    }

    private String startAddressLocal;



    public IntercityChooseTimeDialog setEndAddressLocal(String endAddressLocal) {
        this.endAddressLocal = endAddressLocal;
        return this;
    }

    private String endAddressLocal;

    public IntercityChooseTimeDialog setStartAddressLocalId(int startAddressLocalId) {
        this.startAddressLocalId = startAddressLocalId;
        return this;
    }

    private int startAddressLocalId;

    public IntercityChooseTimeDialog setEndAddressLocalId(int endAddressLocalId) {
        this.endAddressLocalId = endAddressLocalId;
        return this;
    }

    private int endAddressLocalId;
    /**
     * Forwarded to every page under the key "isContract"; defaults to false.
     */
    private boolean isContract;

    public IntercityChooseTimeDialog setIsContract(boolean isContract) {
        this.isContract = isContract;
        return this;
    }



    private ViewPager intercityChooseTimeDialogViewPager;




    @Override
    protected int setLayoutId() {
        return R.layout.intercity_choose_time_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in dismiss() or onCancel(). EventBus throws if the same
        // instance registers twice, so this must run only once per registration.
        EventBus.getDefault().register(this);
        // Views are looked up on mRootView, so the sheet's root must already be available when
        // initView runs.
        intercityChooseTimeDialogRightImageView = (ImageView) mRootView.findViewById(R.id.intercityChooseTimeDialogRightImageView);
        intercityChooseTimeDialogTabLayout = (TabLayout) mRootView.findViewById(R.id.intercityChooseTimeDialogTabLayout);
        intercityChooseTimeDialogViewPager = (ViewPager) mRootView.findViewById(R.id.intercityChooseTimeDialogViewPager);
        intercityChooseTimeDialogRightImageView.setOnClickListener(this);
        // Runs last, because it needs the tab layout and pager found just above, as well as every
        // argument field.
        initTabLayout();
    }



    @Override
    protected void setListener() {
        super.setListener();
        // Only page selection is handled. Each time a page is chosen, the pager is passed to
        // onPageChange; scrolling callbacks do nothing.
        intercityChooseTimeDialogViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChange(intercityChooseTimeDialogViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {
        List<CharSequence> mTitle = new ArrayList<>();
        List<BaseFragment> mFragments = new ArrayList<>();

        Date todayDate = DateUtil.getToday();
        Date tomorrowDate = DateUtil.getTomorrow();
        Date theDayAfterDate = DateUtil.getTheDayAfter();
        // Each title joins month, month word, day and day word, then the line-change string and a
        // day label. Titles are added in the same order as the fragments, so mTitle index i labels
        // page i.
        mTitle.add(DateUtil.getMonth(todayDate) + getString(R.string.res_month) + DateUtil.getDay(todayDate) + getString(R.string.res_day) + getString(R.string.res_change_line) + getString(R.string.res_today_with_parentheses));
        mTitle.add(DateUtil.getMonth(tomorrowDate) + getString(R.string.res_month) + DateUtil.getDay(tomorrowDate) + getString(R.string.res_day) + getString(R.string.res_change_line) + getString(R.string.res_tomorrow_with_parentheses));
        mTitle.add(DateUtil.getMonth(theDayAfterDate) + getString(R.string.res_month) + DateUtil.getDay(theDayAfterDate) + getString(R.string.res_day) + getString(R.string.res_change_line) + getString(R.string.res_the_day_after_with_parentheses));

        TabLayout.Tab todayTab = intercityChooseTimeDialogTabLayout.newTab();
        TabLayout.Tab tomorrowTab = intercityChooseTimeDialogTabLayout.newTab();
        TabLayout.Tab theDayAfterTab = intercityChooseTimeDialogTabLayout.newTab();
        intercityChooseTimeDialogTabLayout.addTab(todayTab);
        intercityChooseTimeDialogTabLayout.addTab(tomorrowTab);
        intercityChooseTimeDialogTabLayout.addTab(theDayAfterTab);


        Bundle todayBundle = new Bundle();
        Bundle tomorrowBundle = new Bundle();
        Bundle theDayAfterBundle = new Bundle();

        // The three bundles differ only in "position" (0, 1 or 2). Every other key carries the
        // same user and route values, including nulls for any setter that was never called.
        todayBundle.putInt("position", 0);
        todayBundle.putString("uid", uid);
        todayBundle.putString("token", token);
        todayBundle.putString("startAddressLocal", startAddressLocal);
        todayBundle.putString("endAddressLocal", endAddressLocal);
        todayBundle.putInt("startAddressLocalId", startAddressLocalId);
        todayBundle.putInt("endAddressLocalId", endAddressLocalId);
        todayBundle.putBoolean("isContract", isContract);

        tomorrowBundle.putInt("position", 1);
        tomorrowBundle.putString("uid", uid);
        tomorrowBundle.putString("token", token);
        tomorrowBundle.putString("startAddressLocal", startAddressLocal);
        tomorrowBundle.putString("endAddressLocal", endAddressLocal);
        tomorrowBundle.putInt("startAddressLocalId", startAddressLocalId);
        tomorrowBundle.putInt("endAddressLocalId", endAddressLocalId);
        tomorrowBundle.putBoolean("isContract", isContract);


        theDayAfterBundle.putInt("position", 2);
        theDayAfterBundle.putString("uid", uid);
        theDayAfterBundle.putString("token", token);
        theDayAfterBundle.putString("startAddressLocal", startAddressLocal);
        theDayAfterBundle.putString("endAddressLocal", endAddressLocal);
        theDayAfterBundle.putInt("startAddressLocalId", startAddressLocalId);
        theDayAfterBundle.putInt("endAddressLocalId", endAddressLocalId);
        theDayAfterBundle.putBoolean("isContract", isContract);


        // Each page is built from its own bundle, so a page's day is fixed by its position and not
        // by the tab it sits under.
        IntercityTripsFragment firstFragment = IntercityTripsFragment.getInstance(todayBundle);
        IntercityTripsFragment secondFragment = IntercityTripsFragment.getInstance(tomorrowBundle);
        IntercityTripsFragment threeFragment = IntercityTripsFragment.getInstance(theDayAfterBundle);

        mFragments.add(firstFragment);
        mFragments.add(secondFragment);
        mFragments.add(threeFragment);


        // Child fragment manager, because the pages live inside this dialog fragment rather than
        // in the host activity.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitle);
        intercityChooseTimeDialogTabLayout.setupWithViewPager(intercityChooseTimeDialogViewPager);
        intercityChooseTimeDialogViewPager.setAdapter(adapter);
        // A limit of 4 exceeds the two neighbours any of the three pages can have, so once all
        // pages are created none is destroyed while swiping.
        intercityChooseTimeDialogViewPager.setOffscreenPageLimit(4);


    }

    private FragmentManager fragmentManager;

    public IntercityChooseTimeDialog setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Logs only after super.show has run, so a failing show is never logged.
        LogUtils.d(TAG, " tag " + tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in initView. Together with onCancel, this covers both ways the
        // sheet can close.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A back press or a touch outside cancels the sheet without dismiss(), so it unregisters here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.intercityChooseTimeDialogRightImageView) {
            dismiss();
        }
    }


    /**
     * Delivered on the main thread, so the listener may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveTripPickUpEvent(CommonEvent event) {
        // 2026: 选中城际班次事件
        if (event.getId() == 2026) {
            LogUtils.d(TAG, "PICK_UP_INTERCITY_TRIP");
            // Both casts assume anyone posting id 2026 puts a Runs in data and an
            // IntercityTimeModel in data2; other types would throw ClassCastException here.
            IntercityTimeModel.Runs mRuns = (IntercityTimeModel.Runs) event.getData();
            IntercityTimeModel mIntercityTimeModel = (IntercityTimeModel) event.getData2();
            if (null != mRuns) {
                if (null != onTripItemClickListener) {
                    // Forwarded only when both the Runs and the listener are non-null. The dialog
                    // passes itself so the listener can dismiss it; the time model may still be
                    // null.
                    onTripItemClickListener.onTripItemClick(this, mIntercityTimeModel, mRuns);
                }
            }
        }
    }


    /**
     * Collects the same values as the chained setters. Anything not set stays null, 0 or false,
     * and reaches the pages that way.
     */
    public static class Builder {

        private String uid;
        private String token;
        private String startAddressLocal;
        private String endAddressLocal;
        private int startLocaltionId;
        private int endLocaltionId;
        private boolean isContract;


        public Builder() {

        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder startAddressLocal(String startAddressLocal) {
            this.startAddressLocal = startAddressLocal;
            return this;
        }

        public Builder endAddressLocal(String endAddressLocal) {
            this.endAddressLocal = endAddressLocal;
            return this;
        }

        public Builder startAddressLocalId(int startLocaltionId) {
            this.startLocaltionId = startLocaltionId;
            return this;
        }

        public Builder endAddressLocalId(int endLocaltionId) {
            this.endLocaltionId = endLocaltionId;
            return this;
        }

        public Builder setIsContract(boolean isContract) {
            this.isContract = isContract;
            return this;
        }


        public IntercityChooseTimeDialog build() {
          // Each build makes a new dialog instance, so one Builder can produce several sheets with
          // the same arguments.
          return   new IntercityChooseTimeDialog()
                  .setUid(uid)
                  .setToken(token)
                  .setStartAddressLocal(startAddressLocal)
                  .setEndAddressLocal(endAddressLocal)
                  .setStartAddressLocalId(startLocaltionId)
                  .setEndAddressLocalId(endLocaltionId)
                  .setIsContract(isContract);
        }
    }


}
