/*
 * Runs the launch sequence and picks the first real screen. Offline launches show a popup that
 * leaves the app or opens wireless settings. Online launches first require protocol acceptance,
 * stored in the "protocol" preference, before calling presenter.checkVersion. The showNetworkError
 * callback then either shows three guide pages once, tracked by the "guide" preference, or calls
 * goNext. An EventBus event whose what is 102 also calls goNext. goNext routes to login, binding
 * or main, based on the session, and finishes the splash.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import app.util.PrefStore;
import app.util.UserSession;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.ProtocolPopupView;
import app.api2.ApiService;
import app.presenter2.VersionPresenter;
import app.ui.callback.ErrorView;
import com.jaldezo.model_main.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 启动页
 */
public class SplashActivity extends BaseActivity<VersionPresenter> implements ErrorView {

    public ViewPager guideViewPager;
    public CircleIndicator indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new VersionPresenter(SplashActivity.this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentStatusBar();
        // Registered before the offline early return; onDestroy unregisters on every path because
        // it checks isRegistered first.
        EventBus.getDefault().register(this);

        guideViewPager = findViewById(R.id.guide_vp);
        indicator = findViewById(R.id.indicator);

        // Offline launches stop here: the popup's cancel finishes the screen, and its confirm
        // opens wireless settings and then finishes it.
        if (!NetworkUtils.isConnected()) {
            // 网络错误
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(false);
            BasePopupView view = new ConfirmPopupView(this, new ConfirmPopupView.ConfirmCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    NetworkUtils.openWirelessSettings();
                    finish();
                }
            }, getString(R.string.net_available_tips), getString(com.jaldezo.model_mine.R.string.exit),
                    getString(com.jaldezo.model_mine.R.string.set_up));
            builder.asCustom(view);
            view.show();
            return;
        }

        // 协议
            if (PrefStore.getInstance().getBoolean("protocol", true)) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.dismissOnTouchOutside(false);
                BasePopupView view = new ProtocolPopupView(this, new ConfirmPopupView.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        PrefStore.getInstance().putBoolean("protocol", false);
                        presenter.checkVersion();
                    }
                });
                builder.asCustom(view);
                view.show();
            } else
                presenter.checkVersion();


    }

    @Override
    public void showLoading(String txt) {
        showLoading2(txt);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Continues the launch either way: it shows the guide pages when the "guide" flag is still
     * set, otherwise it calls goNext.
     */
    @Override
    public void showNetworkError() {
        // 查看是否有首次安装
        if (PrefStore.getInstance().getBoolean("guide", true)) {
            // 加载引导
            guideViewPager.setVisibility(View.VISIBLE);
            // Cleared as soon as the guide is shown, so the guide appears on only one launch, even
            // if it is left before the last page.
            PrefStore.getInstance().putBoolean("guide", false);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new GuideOneFragment());
            fragments.add(new GuideTwoFragment());
            fragments.add(new GuideThreeFragment());
            //setAdapter
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Pages 0 to 2 follow the order in which the fragments were added; the indicator reads
            // them from the same pager.
            GuideFragmentPagerAdapter pagerAdapter = new GuideFragmentPagerAdapter(supportFragmentManager, fragments);
            guideViewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(guideViewPager);
        } else {
            goNext();
        }
    }

    public void goNext() {
        if (UserSession.isLoggedIn()) {
            // 未绑定
            boolean isUnBind;
            // && binds tighter than ||, so a teacher counts as bound even with no students; any
            // other user needs at least one entry in getStuBeans.
            if (UserSession.getUser() != null
                    && UserSession.getUser().getStuBeans() != null && UserSession.getUser().getStuBeans().size() != 0
                    || UserSession.isTeacher()) {
                // 已经绑定家长
                isUnBind = false;
            } else {
                isUnBind = true;
            }

            if (isUnBind) {
                // Passes canBack as false when opening the binding route.
                ARouter.getInstance().build("/main/binding").withBoolean("canBack", false).navigation();
            } else {
                ARouter.getInstance().build("/main/main").navigation();
            }
        } else {
            ARouter.getInstance().build("/main/login").navigation();
        }
        // Runs after every branch, so the splash finishes whichever screen is opened.
        finish();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // Only what == 102 is handled, on the main thread, and it leads to goNext; other values
        // are ignored.
        switch (bean.what) {
            case 102:
                goNext();
                break;
        }
    }

    /**
     * Serves the fixed list of prebuilt fragments; getCount and getItem read straight from it and
     * return the same instances rather than creating new ones.
     */
    public class GuideFragmentPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public GuideFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
