/*
 * Supplies one item_home_child page per student without binding any student data to it. No
 * constructor assigns stuList or context, so both must be set before the pager queries the count
 * or creates a page. Returning POSITION_NONE from getItemPosition makes the ViewPager destroy and
 * recreate every page on notifyDataSetChanged, so list changes always rebuild the pages.
 */
package com.jaldezo.model_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import java.util.List;

/**
 * 首页ViewPagerAdapter
 * StuViewPager的adapter
 */
public class StuViewPagerAdapter extends PagerAdapter {

    public List<StuBean> stuList;

    public Context context;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return stuList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view is added to the container and returned as the page key
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_child, null);
        container.addView(view);
        return view;
    }
}
