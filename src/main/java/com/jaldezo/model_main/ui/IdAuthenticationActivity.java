/*
 * Hosts a three-step authentication flow as three AuthenticationFragment pages in a
 * NoScrollViewPager, created with arguments 1, 2 and 3 for pages 0, 1 and 2. The photo, badge and
 * video tab layouts move the pager on tap and mark step icons as selected. A page-change listener
 * enables or disables those tab layouts for the page that is showing. selectPage offers the same
 * page-and-icon switch to other code. The routing extras are injected in handleIntent, and a
 * successful result from request 1002 is passed back to the caller.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.library_base.adapter.FragmentVpAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.NoScrollViewPager;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_main.R;

import app.presenter2.EmptyPresenter;
import app.ui.callback.ReadyCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/id_au")
public class IdAuthenticationActivity extends BaseActivity<EmptyPresenter> implements ReadyCallback, View.OnClickListener {

    /**
     * Set from the launch Intent by ARouter's inject call in handleIntent, and null when the extra
     * is missing; the same holds for the string fields below.
     */
    @Autowired(name = "sn")
    public String sn;
    @Autowired(name = "name")
    public String name;
    @Autowired(name = "idCar")
    public String idCar;
    @Autowired(name = "iccid")
    public String iccid;
    @Autowired(name = "snState")
    public String snState;
    /**
     * Stays false unless the extra is present, because the injector uses the field's current value
     * as its default.
     */
    @Autowired(name = "toBindSchool")
    public boolean toBindSchool;

    public NoScrollViewPager viewPager;
    public LinearLayout photoLayout, chinaBadgeLayout, videoLayout;
    public ImageView photoIcon, chinaBadgeIcon, videoIcon;
    /**
     * List order is page order: index 0 holds newInstance(1), index 1 holds newInstance(2) and
     * index 2 holds newInstance(3).
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_authentication;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new EmptyPresenter(this, this);
        // Fills the @Autowired fields from the Intent, so any code that reads sn, name or
        // toBindSchool has to run after this call.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        viewPager = findViewById(R.id.viewPager);
        photoLayout = findViewById(R.id.lin_photo);
        chinaBadgeLayout = findViewById(R.id.lin_china_badge);
        videoLayout = findViewById(R.id.lin_video);

        photoIcon = findViewById(R.id.iv_photo);
        chinaBadgeIcon = findViewById(R.id.iv_china_badge);
        videoIcon = findViewById(R.id.iv_video);

        TopBarView topBar = findViewById(R.id.top_bar);

        photoLayout.setOnClickListener(this);
        chinaBadgeLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);

        // A limit of 3 is above the two neighbours any of the three pages can have, so every
        // fragment stays attached while the user moves between steps.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(true);

        fragments.add(AuthenticationFragment.newInstance(1));
        fragments.add(AuthenticationFragment.newInstance(2));
        fragments.add(AuthenticationFragment.newInstance(3));
        FragmentVpAdapter adapter = new FragmentVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // The pager opens on page 0, so the first step's icon starts selected; the listener added
        // below does not see this initial page.
        photoIcon.setSelected(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Gates the tabs by the page that is showing. On page 0 the badge and video tabs
                // are disabled, so tapping them does nothing. On page 1 the badge and photo tabs
                // are enabled and video is disabled. On page 2 the badge and photo tabs are
                // enabled and video keeps its current state.
                switch (position) {
                    case 0:
                        chinaBadgeLayout.setEnabled(false);
                        videoLayout.setEnabled(false);
                        break;
                    case 1:
                        chinaBadgeLayout.setEnabled(true);
                        videoLayout.setEnabled(false);
                        photoLayout.setEnabled(true);
                        break;
                    case 2:
                        chinaBadgeLayout.setEnabled(true);
                        photoLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves to the given page; pages 1 and 2 also set the icons. For example, selectPage(2) marks
     * both the video and badge icons, while selectPage(0) only changes the page and leaves every
     * icon as it was.
     */
    public void selectPage(int pageNo) {
        viewPager.setCurrentItem(pageNo);
        if (pageNo == 1) {
            chinaBadgeIcon.setSelected(true);
            videoIcon.setSelected(false);
        } else if (pageNo == 2) {
            videoIcon.setSelected(true);
            chinaBadgeIcon.setSelected(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1002 request that returns RESULT_OK is passed upward as RESULT_OK, and then this screen
        // closes.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Loading callbacks from the view contract do nothing on this screen.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * Each tab jumps to its page, and the icons mark progress. The photo tab clears the badge and
     * video icons; the badge tab selects badge and clears video; the video tab selects both video
     * and badge. The photo icon is never cleared here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_photo) {
            viewPager.setCurrentItem(0);
            photoIcon.setSelected(true);
            chinaBadgeIcon.setSelected(false);
            videoIcon.setSelected(false);
        } else if (v.getId() == R.id.lin_china_badge) {
            viewPager.setCurrentItem(1);
            chinaBadgeIcon.setSelected(true);
            videoIcon.setSelected(false);
        } else if (v.getId() == R.id.lin_video) {
            viewPager.setCurrentItem(2);
            videoIcon.setSelected(true);
            chinaBadgeIcon.setSelected(true);
        }
    }
}
