/*
 * Supplies a ViewPager with a list of lazy-loading fragments and an optional parallel list of page
 * titles, both held by reference and replaceable through the setters or the three-argument
 * constructor.
 */
package app.zc.com.base.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.zc.com.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseLazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseLazyFragment> baseFragments = new ArrayList<>();
    private List<CharSequence> basePageTitles = new ArrayList<>();

    public void setBasePageTitles(List<CharSequence> basePageTitles) {
        this.basePageTitles = basePageTitles;
    }

    public void setBaseFragments(List<BaseLazyFragment> baseFragments) {
        this.baseFragments = baseFragments;
    }

    public void setBaseFragments(List<BaseLazyFragment> baseFragments, List<CharSequence> basePageTitles) {
        this.baseFragments = baseFragments;
        this.basePageTitles = basePageTitles;
    }

    public BaseLazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseLazyFragmentPagerAdapter(FragmentManager fm, List<BaseLazyFragment> baseFragments, List<CharSequence> basePageTitles) {
        super(fm);
        this.baseFragments = baseFragments;
        this.basePageTitles = basePageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when its FragmentManager holds no fragment for the
        // position yet, so swapping the list later does not replace pages already created.
        return baseFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFragments == null ? 0 : baseFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null title list must be at least as long as the fragment list; a null list yields
        // an empty title.
        return basePageTitles == null ? "" : basePageTitles.get(position);
    }
}
