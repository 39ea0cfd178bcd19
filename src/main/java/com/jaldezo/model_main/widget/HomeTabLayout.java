/*
 * Tab bar that draws the tab views and also manages their fragments in a single FragmentManager
 * container. Tabs are collected with addFragmentTab, then setup lays them out and selects the
 * first one. fragmentManager and containerId must be set before setup, because selecting opens a
 * transaction right away. Each Tab creates its fragment on first select, tags it by position so it
 * can be found after recreation, and hides the other added fragments. reset removes the created
 * fragments and clears all state so the tabs can be rebuilt.
 */
package com.jaldezo.model_main.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldezo.library_base.bean.UnreadMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航：每一项对应一个 Fragment，点击后在容器中显示它（第一次显示时创建，之后隐藏/显示），
 * 创建的 Fragment 参数里带上未读数 "count"（消息页读取）。
 */
public class HomeTabLayout extends LinearLayout {

    /**
     * Order in this list is the display order, and it fixes each Tab's position and fragment tag
     * in setup.
     */
    public final List<Tab> tabs = new ArrayList<>();
    public FragmentManager fragmentManager;
    public int containerId;
    public Bundle savedState;
    public UnreadMsgBean countBean;
    public OnTabSelectListener tabSelectListener;
    /**
     * -1 means nothing is selected yet, and reset sets it back to -1.
     */
    public int selectedIndex = -1;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * 重建时的状态：此时 FragmentManager 已恢复各页，按标签找回
     */
    public void setSavedState(Bundle savedState) {
        this.savedState = savedState;
    }

    public void setCountBean(UnreadMsgBean countBean) {
        // Read only when a fragment is created, so a later call does not change pages that already
        // exist.
        this.countBean = countBean;
    }

    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void addFragmentTab(View customView, Class<? extends Fragment> fragmentClass) {
        addFragmentTabAt(customView, fragmentClass, tabs.size());
    }

    public void addFragmentTabAt(View customView, Class<? extends Fragment> fragmentClass, int index) {
        // An index past the end appends; with three tabs, index 10 inserts at 3. Positions are
        // only renumbered in setup.
        tabs.add(Math.min(index, tabs.size()), new Tab(customView, fragmentClass));
    }

    /**
     * 把各项排成一行，找回重建后已有的页面，选中第一项
     */
    public void setup() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            tab.position = i;
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab.customView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Each iteration captures its own Tab, so every click listener selects the tab it
            // belongs to.
            tab.customView.setOnClickListener(v -> tab.select());
            if (savedState != null && fragmentManager != null) {
                // Tags follow the list index, so tabs must be added in the same order as before
                // recreation for their fragments to be found.
                tab.fragment = fragmentManager.findFragmentByTag(tag(i));
            }
        }
        if (!tabs.isEmpty()) {
            // Always starts on the first tab, also after recreation.
            tabs.get(0).select();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * 各项的 Fragment（尚未创建的为 null）
     */
    public Fragment[] getFragmentList() {
        // The array has at least four slots; slots past tabs.size() stay null, so two tabs give
        // [f0, f1, null, null].
        Fragment[] fragments = new Fragment[Math.max(tabs.size(), 4)];
        for (int i = 0; i < tabs.size(); i++) {
            fragments[i] = tabs.get(i).fragment;
        }
        return fragments;
    }

    /**
     * 清空各项，并移除已创建的页面
     */
    public void reset() {
        // Skipped when the manager is destroyed, but the tab list is still cleared below.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Tab tab : tabs) {
                if (tab.fragment != null) {
                    transaction.remove(tab.fragment);
                }
            }
            // commitNow runs the removal synchronously, so the container is empty before any
            // rebuild, and allowing state loss lets it run after state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
        tabs.clear();
        selectedIndex = -1;
        removeAllViews();
    }

    private static String tag(int index) {
        return "home_tab_" + index;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index, Fragment fragment);
    }

    public class Tab {
        public final View customView;
        public final Class<? extends Fragment> fragmentClass;
        public Fragment fragment;
        public int position;

        Tab(View customView, Class<? extends Fragment> fragmentClass) {
            this.customView = customView;
            this.fragmentClass = fragmentClass;
        }

        public View getCustomView() {
            return customView;
        }

        /**
         * 显示这一项的页面并隐藏其它页；已显示的页面再回调一次选中
         */
        public void select() {
            // fragmentManager must already be set; select runs both from setup and from tab
            // clicks.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment == null) {
                try {
                    // The fragment class needs a public no-argument constructor, and any failure
                    // here is rethrown as IllegalStateException.
                    fragment = fragmentClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                Bundle args = new Bundle();
                // The fragment receives whatever countBean is set at creation time, which may be
                // null.
                args.putSerializable("count", countBean);
                fragment.setArguments(args);
                // Tagging by position matches the tag(i) lookup that setup does after recreation.
                transaction.add(containerId, fragment, tag(position));
            }
            for (Tab tab : tabs) {
                tab.customView.setSelected(tab == this);
                // Only added fragments are hidden; tabs without a fragment have nothing to hide.
                if (tab != this && tab.fragment != null && tab.fragment.isAdded()) {
                    transaction.hide(tab.fragment);
                }
            }
            transaction.show(fragment);
            // The synchronous commit lets the getView check below see the result of this
            // transaction.
            transaction.commitNowAllowingStateLoss();
            selectedIndex = position;
            // 页面已建好（不是刚在创建中）时通知，由宿主记下当前项
            if (tabSelectListener != null && fragment.getView() != null) {
                tabSelectListener.onTabSelected(position, fragment);
            }
        }
    }
}
