package app.zc.com.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are kept by reference, not copied. The setters do not call notifyDataSetChanged, so
 * callers do that after swapping lists.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> baseFragments = new ArrayList<>();
    private List<CharSequence> basePageTitles = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> baseFragments, List<CharSequence> basePageTitles) {
        super(fm);
        this.baseFragments = baseFragments;
        this.basePageTitles = basePageTitles;
    }

    public void setBasePageTitles(List<CharSequence> basePageTitles) {
        this.basePageTitles = basePageTitles;
    }

    public void setBaseFragments(List<BaseFragment> baseFragments) {
        this.baseFragments = baseFragments;
    }

    public void setBaseFragments(List<BaseFragment> baseFragments, List<CharSequence> basePageTitles) {
        this.baseFragments = baseFragments;
        this.basePageTitles = basePageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return baseFragments == null ? 0 : baseFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list yields "" for every page. A non-null list shorter than the fragment
        // list throws IndexOutOfBoundsException.
        return basePageTitles == null ? "" : basePageTitles.get(position);
    }
}
