/*
 * Feeds a ViewPager from a list of ready-made fragments; page i is the list's i-th fragment, and
 * the page count is the list's size.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment, in list order.
 */
public class MenuFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MenuFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
