/*
 * Hosts three message lists as tabs over a pager, one ChildMsgFragment for each of types 2, 3 and
 * 4 in tab order. Selecting a tab, or resuming with a tab selected, hides its badge, asks
 * MarkAllReadPresenter to mark that category read and posts an EventBean (3001, 3002 or 3003).
 * Badge counts come from the UnreadMsgBean passed in the "count" argument. EventBus events 31101
 * and 3112 switch the pager to the second or first page.
 */
package com.jaldezo.model_msg.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jaldezo.library_base.adapter.FragmentVpAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.UnreadMsgBean;
import com.jaldezo.library_base.widget.NoScrollViewPager;
import com.jaldezo.model_msg.R;

import com.blankj.utilcode.util.BarUtils;

import app.message.api.MessageService;
import app.message.presenter.MarkAllReadPresenter;
import app.message.view.MarkReadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/msg/msgfragment")
public class MsgMainFragment extends BaseFragment<MarkAllReadPresenter> implements MarkReadView {

    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }


    @Override
    public void initPresenter() {
        presenter = new MarkAllReadPresenter(activity, this, MessageService.class);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_msg);
        viewPager = view.findViewById(R.id.msg_vp);
        // A limit of 4 exceeds the three pages, so no page is dropped and rebuilt when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setNoScroll(true);
        // Top padding of the status-bar height keeps the tabs below the status bar.
        tabLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        addTabs(new String[]{getString(R.string.msg_warning), getString(R.string.msg_school), getString(R.string.msg_notice)});
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                    tabText.setTypeface(Typeface.DEFAULT_BOLD);
                }
                viewPager.setCurrentItem(tab.getPosition());
                TextView tv = tab.getCustomView().findViewById(R.id.iv_tab_red);
                tv.setVisibility(View.GONE);
                int position = tab.getPosition();
                int what = 0;
                // Tab position p marks category p + 2 as read, which is the msgType of the child
                // list at that same page.
                switch (position) {
                    case 0:
                        what = 3001;
                        presenter.markAllRead(2);
                        break;
                    case 1:
                        what = 3002;
                        presenter.markAllRead(3);
                        break;
                    case 2:
                        what = 3003;
                        presenter.markAllRead(4);
                        break;
                }
                // A position outside 0 to 2 would leave what at 0, and an event with 0 would still
                // be posted.
                EventBus.getDefault().post(new EventBean(what));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                    tabText.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChildMsgFragment.newInstance(2));
        fragments.add(ChildMsgFragment.newInstance(3));
        fragments.add(ChildMsgFragment.newInstance(4));

        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps the tab selection in step when the pager's page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // The "count" argument is required: getArguments() must not be null here, although the
        // bean inside may be.
        UnreadMsgBean entity = (UnreadMsgBean) getArguments().getSerializable("count");
        updateUnreadCount(entity);
    }

    public final void addTabs(String[] titles) {
        for (String title : titles) {
            TabLayout.Tab tabAt = tabLayout.newTab();
            tabAt.setCustomView(R.layout.msg_tab_layout);
            if (tabAt.getCustomView() != null) {
                TextView tabText = tabAt.getCustomView().findViewById(R.id.tab_text);
                tabText.setText(title);
                // Titles are compared by text to make the initially selected first tab bold; a
                // later tab with the same title would also be bold.
                if (title.equals(titles[0])) {
                    tabText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            tabLayout.addTab(tabAt);
        }
    }

    /**
     * Badge for one tab; a count of 0 hides it but keeps its space (INVISIBLE), and larger counts
     * are capped, so 150 shows "99".
     */
    public final void setTabBadge(int pos, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        View view = tab.getCustomView();
        if (view == null) return;

        TextView tv = view.findViewById(R.id.iv_tab_red);
        if (count == 0) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setText(String.valueOf(Math.min(count, 99)));
            tv.setVisibility(View.VISIBLE);
        }
    }

    public void updateUnreadCount(UnreadMsgBean count) {
        // Without a count the badges stay as the tab layout inflated them.
        if (count == null) return;
        setTabBadge(0, count.getAlertNum());
        setTabBadge(1, count.getSchoolNoticeListNum());
        setTabBadge(2, count.getNoticeNum());
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity) activity).dismissLoading();
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean message) {
        // The child lists receive these same events and may refresh on them in addition to this
        // page switch.
        switch (message.what) {
            case 31101:
                viewPager.setCurrentItem(1);
                break;
            case 3112:
                viewPager.setCurrentItem(0);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tabLayout is null until initView has run. On resume the tab-selection steps are repeated
        // for the current tab, so it is marked read again and its event is reposted.
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (tab != null && tab.getCustomView() != null) {
                TextView tv = tab.getCustomView().findViewById(R.id.iv_tab_red);
                tv.setVisibility(View.GONE);
                int position = tab.getPosition();
                int what = 0;
                switch (position) {
                    case 0:
                        what = 3001;
                        presenter.markAllRead(2);
                        break;
                    case 1:
                        what = 3002;
                        presenter.markAllRead(3);
                        break;
                    case 2:
                        what = 3003;
                        presenter.markAllRead(4);
                        break;
                }
                EventBus.getDefault().post(new EventBean(what));
            }
        }
    }

    @Override
    public void showLoading(String message) {
        ((BaseActivity) activity).showLoading2(message);
    }
}
