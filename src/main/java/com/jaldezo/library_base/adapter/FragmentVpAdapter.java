/*
 * Backs a ViewPager with a list of fragments supplied by the caller, taking both the page count
 * and each page straight from that list.
 */
package com.jaldezo.library_base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：页面按列表顺序排列
 */
public class FragmentVpAdapter extends FragmentPagerAdapter {
    /**
     * The list is held by reference, so changing it changes what getCount and getItem return.
     */
    public List<Fragment> fragments;

    public FragmentVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..size-1, otherwise List.get throws.
        return fragments.get(position);
    }
}
