/*
 * Builds the home screen in one of two layouts, chosen by UserSession.isTeacher(). Teachers get a
 * banner, attendance counts and a grid of teacher tools; parents get the selected child's badge
 * status, location, a shortcut pager and a grid of parent tools. initView binds the views for the
 * role and asks HomePresenter for the home index and the message count. For parents, a
 * single-thread scheduler also re-requests the badge info every three minutes. Results come back
 * through the HomeIndexView callbacks, which fill the views and stop the refresh spinner.
 * Main-thread EventBus events switch the shown child, reload counts or open notice pages through
 * ARouter, and onDestroy unregisters the bus, stops the scheduler and detaches the geocoder
 * listener.
 */
package com.jaldezo.model_home.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.adapter.FragmentVpAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.PushBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.BatteryView;
import com.jaldezo.library_base.widget.FlipperMarqueeView;
import com.jaldezo.library_base.widget.MyRecyclerView;
import com.jaldezo.library_base.widget.ViewPagerForScrollView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.BannerAdapter;
import com.jaldezo.model_home.adapter.SafetyAdapter;
import com.jaldezo.model_home.bean.ChildSnBean;
import com.jaldezo.model_home.bean.FootprintCurrentBean;
import com.jaldezo.model_home.bean.FunctionBean;
import com.jaldezo.model_home.widget.MyBannerSwipeRefresh;
import com.zhpan.bannerview.BannerViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ResourceUtils;
import app.util.UserSession;
import app.util.CommonUtils;
import app.util.AppUpdater;
import app.util.JsonUtils;
import app.util.PrefStore;
import app.api.SchoolApi;
import app.presenter.HomePresenter;
import app.view.HomeIndexView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页
 */
@Route(path = "/home/homefragment")
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeIndexView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views are bound by initTeacherViews or by initParentViews, never both, so the fields of the
     * other role stay null for the life of the fragment.
     */
    public TextView nameView, schoolTextView, campusTextView, roomTextView, normalNumView, leaveNumView, lateNumView, absentNumView;
    public MyBannerSwipeRefresh refreshLayout;
    public TextView lineTextView;
    public TextView batteryTextView;
    public TextView localTextView;
    public TextView timeTextView;
    public ImageView localImage, headImage, rssiImage;
    public View deviceStateView;
    public BatteryView batteryView;
    public LinearLayout container;
    /**
     * One thread runs the parent badge poll scheduled in initView; shutdownNow in onDestroy ends
     * it.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Child shown in the parent layout: the first session student from initParentViews, later
     * replaced by selection events. The poll thread reads it too.
     */
    public StuBean stu;
    public FlipperMarqueeView marqueeView;
    public MyRecyclerView functionRecycler, teacherRecycler;
    public SafetyAdapter adapter;
    /**
     * Grid items for the active role; either list has eight entries. showCount replaces the last
     * entry (message board) and showUnread the entry three from the end (campus notice), so adding
     * or reordering entries moves those targets.
     */
    public List<FunctionBean> functionList = new ArrayList<>();
    public BannerAdapter bannerAdapter;
    public BannerViewPager<HomeIndexBean.BannerBean> bannerPager;
    /**
     * Last formatted address returned by reverse geocoding; the same text is shown in
     * localTextView.
     */
    public String address;

    /**
     * Geocoder from the most recent reverseGeocode call; onDestroy clears its listener.
     */
    public GeocodeSearch geocodeSearch;

    public ViewPagerForScrollView funPager;

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view. Registering on EventBus here pairs with
        // the unregister in onDestroy.
        presenter = new HomePresenter(activity, this, SchoolApi.class);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((BaseActivity) activity).requestLocationPermission();

        // Each init method shows its own container and hides the other, so the role decides which
        // half of the shared layout is visible and bound.
        if (UserSession.isTeacher()) {
            initTeacherViews(view);
        } else {
            initParentViews(view);

        }
        // Both roles load the home index and the message-board count. The results arrive in
        // showHomeIndex and showCount.
        presenter.loadHomeIndex(UserSession.getUser().getSchoolid());
        presenter.loadCount(UserSession.getUser().getId());

        if (UserSession.isTeacher()) {
            presenter.loadUnreadCount(UserSession.getUser().getId());
        } else {
            // Parents poll the badge info: the first run starts at once, then each next run starts
            // three minutes after the previous one ends. The task runs on the scheduler thread,
            // not on the main thread.
            scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // The copy into a local keeps the null check and the call on the same object
                    // even if an event replaces stu in between. While no child is selected,
                    // nothing is requested.
                    StuBean current = stu;
                    if (current != null) {
                        presenter.loadSnInfo(current.getBadgesn());
                    }
                }
            }, 0, 3, TimeUnit.MINUTES);
        }
        // Notification channels exist only from Android 8.0, and the method checks the SDK level
        // itself.
        createNotificationChannels(getContext());
    }

    /**
     * 逆地理编码
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        //构造 GeocodeSearch 对象
        geocodeSearch = new GeocodeSearch(getContext());
        // A new GeocodeSearch is made for every call and the result arrives asynchronously. Only a
        // success code with a non-null formatted address updates address and localTextView; any
        // other outcome leaves the previous text.
        RegeocodeQuery query = null;
        // Query around the given point with radius argument 10, in AMap's coordinate type.
        query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);


        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Failure codes are ignored, so the location row keeps its last address or stays
                // empty.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        localTextView.setText(address);
                    }
                }
            }

            // Only reverse lookups are issued here, so forward results are ignored.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout holds both the teacher and the parent containers; the init methods toggle
        // which one shows.
        return R.layout.fragment_home;
    }

    /**
     * Creates a channel group and a high-importance channel that share the id high_custom_7, with
     * lights, vibration and the raw sos_ls sound. On Android, creating a channel again with an
     * existing id keeps the sound and importance it got the first time, so changing them here does
     * not alter a channel that already exists on a device.
     */
    public final void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//只能在8.0以上执行
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannelGroup(new NotificationChannelGroup("high_custom_7", "SOS求救消息组"));

                NotificationChannel channel = new NotificationChannel("high_custom_7", "SOS求救消息", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true); //是否开启指示灯
                channel.enableVibration(true); //是否应该震动
                //通知消息的提示音
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + com.jaldezo.library_base.R.raw.sos_ls);

                // The android.resource URI built above points at the raw sound by its resource id
                // inside this package.
                channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                manager.createNotificationChannel(channel);

            }
        }
    }


    /**
     * Draws the child's badge status: it stops the spinner, then shows the last report time and
     * the location, then the state-specific status, battery and signal.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showSnInfo(int state, ChildSnBean.DataDTO.SnInfoDTO snInfo, int batt) {
        refreshLayout.setRefreshing(false);
        //显示最后监测间隔
        if (!TextUtils.isEmpty(snInfo.getStartDate())) {
            // Drops the last three characters of the start date; for example, a 19-character value
            // shows its first 16. An empty value hides the location icon instead.
            timeTextView.setText(snInfo.getStartDate().substring(0, snInfo.getStartDate().length() - 3));
            localImage.setVisibility(View.VISIBLE);
        } else {
            timeTextView.setText(snInfo.getStartDate());
            localImage.setVisibility(View.GONE);
        }
        deviceStateView.setVisibility(View.VISIBLE);

        // With a coordinate, CommonUtils splits it into two doubles used as latitude and
        // longitude. The address text comes later from reverseGeocode. Without a coordinate the
        // location row is hidden.
        if (snInfo.getCoordinate() != null) {
            reverseGeocode(new LatLonPoint(CommonUtils.parseFirstDouble(snInfo.getCoordinate()), CommonUtils.parseSecondDouble(snInfo.getCoordinate())));
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        // State 0 shows offline ("设备离线") in grey. State 1 depends on the status field. State 2
        // shows detached ("设备脱离") in grey. Any other state leaves the status views as they were.
        switch (state) {
            case 0:
                batteryTextView.setVisibility(View.GONE);
                batteryView.setVisibility(View.GONE);
                lineTextView.setText("设备离线");
                rssiImage.setVisibility(View.GONE);
                deviceStateView.setBackground(ResourceUtils.getDrawable(R.drawable.gray_dot_shape));
                Glide.with(activity).load(getContext().getResources().getDrawable(R.mipmap.add_footprint_icon_grey)).into(localImage);
                break;
            case 1:
                // In state 1, a status of "0" or an empty status gives the grey detached display;
                // any other non-empty status shows online with battery and signal.
                if (!TextUtils.isEmpty(snInfo.getStatus())) {
                    if (snInfo.getStatus().equals("0")) {
                        lineTextView.setText("设备脱离");
                        batteryTextView.setVisibility(View.GONE);
                        batteryView.setVisibility(View.GONE);
                        deviceStateView.setBackground(ResourceUtils.getDrawable(R.drawable.gray_dot_shape));
                        Glide.with(activity).load(R.mipmap.add_footprint_icon_grey).into(localImage);
                    } else {

                        Glide.with(activity).load(R.mipmap.add_footprint_icon).into(localImage);
                        batteryView.setPower(batt);
                        batteryTextView.setText(String.format(Locale.getDefault(), "%d%%", batt));
                        // Battery colour by level: for example, 60 gives normal_color, while 35 or
                        // 10 give red.
                        if (batt > 50) {
                            batteryView.setColor(R.color.normal_color);
                        } else if (batt > 20) {
                            batteryView.setColor(R.color.red);
                        } else {
                            batteryView.setColor(R.color.red);
                        }
                        lineTextView.setText("设备在线");
                        batteryTextView.setVisibility(View.VISIBLE);
                        batteryView.setVisibility(View.VISIBLE);
                        deviceStateView.setBackground(ResourceUtils.getDrawable(R.drawable.green_dot_shape));
                    }
                    // The signal icon is shown for any non-empty status, including the detached
                    // "0" case.
                    rssiImage.setVisibility(View.VISIBLE);
                    // Signal buckets: rssi 5 or more gives wifi_4, 4 gives wifi_3, 3 gives wifi_2,
                    // 2 gives wifi_1, and 1 or below gives wifi_0.
                    if (snInfo.getRssi() >= 5) {
                        rssiImage.setImageResource(R.mipmap.wifi_4);
                    } else if (snInfo.getRssi() >= 4) {
                        rssiImage.setImageResource(R.mipmap.wifi_3);
                    } else if (snInfo.getRssi() >= 3) {
                        rssiImage.setImageResource(R.mipmap.wifi_2);
                    } else if (snInfo.getRssi() >= 2) {
                        rssiImage.setImageResource(R.mipmap.wifi_1);
                    } else {
                        rssiImage.setImageResource(R.mipmap.wifi_0);
                    }
                } else {
                    lineTextView.setText("设备脱离");
                    batteryTextView.setVisibility(View.GONE);
                    batteryView.setVisibility(View.GONE);
                    deviceStateView.setBackground(ResourceUtils.getDrawable(R.drawable.gray_dot_shape));
                    Glide.with(activity).load(R.mipmap.add_footprint_icon_grey).into(localImage);
                }
                break;
            case 2:
                // State 2 runs on into default, which only breaks.
                lineTextView.setText("设备脱离");
                batteryTextView.setVisibility(View.GONE);
                batteryView.setVisibility(View.GONE);
                deviceStateView.setBackground(ResourceUtils.getDrawable(R.drawable.gray_dot_shape));
                Glide.with(activity).load(activity.getResources().getDrawable(R.mipmap.add_footprint_icon_grey)).into(localImage);
            default:
                break;
        }
    }

    @Override
    public void showUnread(int unreadCount) {
        // Replaces the entry three from the end (index 5 of the eight teacher items, campus
        // notice) with a badge flag of unreadCount != 0 and the count. The isAdded check guards
        // getString, which needs an attached context.
        if (isAdded()) {
            functionList.set(functionList.size() - 3, new FunctionBean(R.mipmap.campus_icon, getString(R.string.campus_notice), "/home/campus_notice", unreadCount != 0, unreadCount));
        }
        // Redraws the grid so the new badge appears, then stops the pull-to-refresh spinner.
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void clearHome() {
        // Hides the time, status, location, battery and location icon views; all of these are
        // bound only in initParentViews.
        timeTextView.setVisibility(View.GONE);
        lineTextView.setVisibility(View.GONE);
        localTextView.setVisibility(View.GONE);
        batteryView.setVisibility(View.GONE);
        localImage.setVisibility(View.GONE);
    }

    @Override
    public void onSessionReset() {
    }


    public final void initTeacherViews(View view) {
        // The teacher layout uses the swipe id and the parent layout uses swipeRefresh; both end
        // up in refreshLayout.
        refreshLayout = view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        normalNumView = view.findViewById(R.id.normal_tv);
        lateNumView = view.findViewById(R.id.late_tv);
        absentNumView = view.findViewById(R.id.absent_tv);
        leaveNumView = view.findViewById(R.id.leave_tv);

        // These clicks are handled in onClick.
        view.findViewById(R.id.atten_layout).setOnClickListener(this);
        view.findViewById(R.id.teacher_atten_layout).setOnClickListener(this);
        view.findViewById(R.id.temp_layout).setOnClickListener(this);
        view.findViewById(R.id.teacher_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.parent_layout).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.msg_layout);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // Adds the status bar height to the existing top margin so the message row sits below the
        // status bar. Because it adds rather than sets, binding twice would add the height twice.
        params.topMargin += BarUtils.getStatusBarHeight();
        layout.setLayoutParams(params);

        bannerAdapter = new BannerAdapter(activity);
        marqueeView = view.findViewById(R.id.vf_msg_teach);
        bannerPager = view.findViewById(R.id.banner_vp);
        // Ties the banner loop to the fragment lifecycle. create() runs after the adapter and the
        // click listener are set. Banner data comes later from showHomeIndex through refreshData.
        bannerPager.setLifecycleRegistry(getLifecycle());
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageClickListener((view1, position) -> onBannerClick(view1, position));

        bannerPager.create();

        teacherRecycler = view.findViewById(R.id.teacher_smart_rv);
        // Four columns, so the eight teacher items form two rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        teacherRecycler.setLayoutManager(manager);
        // With nested scrolling off, the grid scrolls with the page instead of on its own.
        teacherRecycler.setNestedScrollingEnabled(false);

        // Order matters: index 5 (campus notice) is rewritten by showUnread and index 7 (message
        // board) by showCount. Release notice and release work share one route, and onItemClick
        // tells them apart by name.
        functionList.add(new FunctionBean(R.mipmap.class_notice_icon, getString(R.string.release_notice), "/mine/release_notice"));
        functionList.add(new FunctionBean(R.mipmap.work_icon, getString(R.string.release_work), "/mine/release_notice"));
        functionList.add(new FunctionBean(R.mipmap.schedule_icon, getString(R.string.schedule), "/home/schedule"));
        functionList.add(new FunctionBean(R.mipmap.leave_icon,getString(R.string.stu_leave), "/home/leave_list"));
        functionList.add(new FunctionBean(R.mipmap.address_book_icon, getString(R.string.address_book), "/home/address_book"));
        functionList.add(new FunctionBean(R.mipmap.campus_icon, getString(R.string.campus_notice), "/home/campus_notice", false, 99));
        // The empty route means onItemClick only shows a toast for this item.
        functionList.add(new FunctionBean(R.mipmap.teacher_atten_icon, getString(R.string.my_atten), ""));
        functionList.add(new FunctionBean(R.mipmap.board_cion, getString(R.string.message_board), "/home/msg_send_message", false, 99));

        adapter = new SafetyAdapter(functionList);
        adapter.setOnItemClickListener(this);
        teacherRecycler.setAdapter(adapter);
    }

    private void onBannerClick(View v, int pos) {
        // Looks up the banner for the clicked page position. An empty href does nothing.
        String url = bannerPager.getData().get(pos).getHref_url();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // ACTION_VIEW lets the system pick an app for the link. If none can handle it, the
            // exception is swallowed and the click has no effect.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link.
            }
        }
    }

    public final void initParentViews(View view) {
        // Binds the parent half of the layout and its own refresh view, then fills the header from
        // the first session student.
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.parent_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.teacher_layout).setVisibility(View.GONE);

        deviceStateView = view.findViewById(R.id.device_state);
        batteryView = view.findViewById(R.id.horizontalBattery);
        container = ((LinearLayout) view.findViewById(R.id.linear_1));
        localImage = view.findViewById(R.id.iv_local);
        batteryTextView = view.findViewById(R.id.battery_tv);
        lineTextView = view.findViewById(R.id.tv_line);
        timeTextView = view.findViewById(R.id.home_time);
        rssiImage = view.findViewById(R.id.iv_rssi);
        marqueeView = view.findViewById(R.id.vf_msg);
        headImage = view.findViewById(R.id.home_head);
        functionRecycler = view.findViewById(R.id.smart_rv);
        funPager = view.findViewById(R.id.fun_vp);
        headImage.setOnClickListener(this);
        nameView = view.findViewById(R.id.home_name);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
        params.topMargin += BarUtils.getStatusBarHeight();
        nameView.setLayoutParams(params);
        schoolTextView = view.findViewById(R.id.home_school);
        campusTextView = view.findViewById(R.id.home_campus);
        roomTextView = view.findViewById(R.id.home_room);
        localTextView = view.findViewById(R.id.home_local);
        // The first session student becomes the shown child. With no students, stu stays null, the
        // header stays blank and the poll requests nothing.
        if (UserSession.getUser().getStuBeans().size() > 0) {
            stu = UserSession.getUser().getStuBeans().get(0);
            Glide.with(activity).load(stu.getAvatarBase64()).placeholder(R.mipmap.default_head).into(headImage);
            nameView.setText(stu.getName());
            // The room text joins the grade and classroom names with no separator.
            roomTextView.setText(String.format("%s%s", stu.getClassgradename(), stu.getClassroomname()));
            schoolTextView.setText(stu.getSchooltitle());
            campusTextView.setText(stu.getSchoolname());
        }
        // The shortcut pager is built before the function grid; both read views bound above.
        initFootprintPager();
        initParentFunctions();
    }

    public final void initParentFunctions() {
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        functionRecycler.setLayoutManager(manager);


        // The parent list also has eight items, so index 7 (message board) is the slot showCount
        // rewrites. Campus and class notices share the /mine/teach_notice route and are told apart
        // by name in onItemClick.
        functionList.add(new FunctionBean(R.mipmap.attendance_icon, getString(R.string.attendance), "/home/attendance"));
        functionList.add(new FunctionBean(R.mipmap.leave_icon, getString(R.string.leave), "/home/leave"));
        functionList.add(new FunctionBean(R.mipmap.work_icon, getString(R.string.work), "/home/work"));
        functionList.add(new FunctionBean(R.mipmap.grades_icon, getString(R.string.grades), "/home/score"));
        functionList.add(new FunctionBean(R.mipmap.schedule_icon, getString(R.string.schedule), "/home/schedule"));

        functionList.add(new FunctionBean(R.mipmap.campus_icon, getString(R.string.campus_notice), "/mine/teach_notice",true));
        functionList.add(new FunctionBean(R.mipmap.class_notice_icon, getString(R.string.class_notice), "/mine/teach_notice",true));
        functionList.add(new FunctionBean(R.mipmap.board_cion, getString(R.string.message_board), "/home/msg_send_message", false, 99));
        adapter = new SafetyAdapter(functionList);
        adapter.setOnItemClickListener(this);
        functionRecycler.setNestedScrollingEnabled(false);
        functionRecycler.setAdapter(adapter);
    }

    public final void initFootprintPager() {

        // Six shortcut items, each with its own background colour resource.
        List<FunctionBean> functionBeanList = new ArrayList<>();

        functionBeanList.add(new FunctionBean(R.mipmap.footprint_icon, getString(R.string.footprint),  "/home/footprint",R.color.footprint_bg));
        functionBeanList.add(new FunctionBean(R.mipmap.area_icon, getString(R.string.area),  "/home/area",R.color.area_bg));
        functionBeanList.add(new FunctionBean(R.mipmap.sos_icon, getString(R.string.contacts),  "/home/sos",R.color.sos_bg));
        functionBeanList.add(new FunctionBean(R.mipmap.health_icon, getString(R.string.health),  "/home/health",R.color.health_bg));
        functionBeanList.add(new FunctionBean(R.mipmap.stay_icon, getString(R.string.stay), "/dormitory/stay",R.color.stay_bg));
        functionBeanList.add(new FunctionBean(R.mipmap.call_icon, getString(R.string.call), "/home/phone_stu",R.color.call_bg));


        List<Fragment> fragments = new ArrayList<>();
        // Each sublist from splitList with size 6 becomes one FunFragment page, which gets that
        // sublist as JSON under "data". Pages use the child fragment manager because they live
        // inside this fragment.
        List<List<FunctionBean>> lists = CommonUtils.splitList(functionBeanList,6);
        for (int i=0;i<lists.size();i++) {
            Bundle bundle = new Bundle();
            bundle.putString("data",JsonUtils.toJson(lists.get(i)));
            fragments.add(FunFragment.newInstance(bundle));
        }
        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), fragments);
        funPager.setAdapter(adapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item comes from the adapter's data, and is matched by display name and
        // route.
        FunctionBean item = (FunctionBean) adapter.getData().get(position);
        // My attendance shows a "coming soon" toast; its empty route then skips navigation.
        if (getString(R.string.my_atten).equals(item.getName())) {
            ToastUtils.showLong("敬请期待");
        }
        if (!TextUtils.isEmpty(item.getRouterPath())) {
            // /mine/teach_notice opens with TYPE_KEY 202 for the class notice and 203 for any
            // other item on that route (the campus notice).
            if ("/mine/teach_notice".equals(item.getRouterPath())) {
                if (getString(R.string.class_notice).equals(item.getName())) {
                    ARouter.getInstance().build(item.getRouterPath()).withInt("TYPE_KEY", 202).navigation();
                } else {
                    ARouter.getInstance().build(item.getRouterPath()).withInt("TYPE_KEY", 203).navigation();
                }
            } else if ("/mine/release_notice".equals(item.getRouterPath())) {
                // Release notice (200) and release work (201) both open /mine/teach_notice rather
                // than their own route.
                if (getString(R.string.release_notice).equals(item.getName())) {
                    ARouter.getInstance().build("/mine/teach_notice").withInt("TYPE_KEY", 200).navigation();
                } else {
                    ARouter.getInstance().build("/mine/teach_notice").withInt("TYPE_KEY", 201).navigation();
                }
            } else if ("/home/leave_list".equals(item.getRouterPath())) {
                ARouter.getInstance().build("/home/leave_list").withInt("TYPE_KEY", 1001).navigation();
            } else if ("/home/msg_send_message".equals(item.getRouterPath())) {
                // Teachers may open the board only when the last teacher2class entry has type 4 or
                // more; otherwise a msg_enable toast is shown. A null or empty list does nothing.
                // Parents always open it with isFlag true.
                if (UserSession.isTeacher()) {
                    if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() != 0) {
                        if (UserSession.getUser().getTeacher2class().get(UserSession.getUser().getTeacher2class().size() - 1).getType() >= 4) {
                            ARouter.getInstance().build(item.getRouterPath()).withBoolean("isFlag", true).navigation();
                        } else {
                            ToastUtils.showShort(R.string.msg_enable);
                        }
                    }
                } else {
                    ARouter.getInstance().build(item.getRouterPath()).withBoolean("isFlag", true).navigation();
                }
            } else {
                // Any other item opens its route as given.
                ARouter.getInstance().build(item.getRouterPath()).navigation();
            }
        }
    }


    public final void showNotices(List<HomeIndexBean.HomeNoticeBean> list) {
        // A null or empty list leaves the marquee as it is.
        if (null == list || list.size() <= 0)
            return;
        // A single notice is added again, so the marquee gets two entries. This changes the
        // caller's list.
        if (list.size() == 1) {
            list.add(list.get(0));
        }
        List<String> data = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getMessagecontent());
        }
        // The marquee shows each notice's message content in list order.
        marqueeView.setContentList(data);
        marqueeView.start();//开始轮播
    }

    @Override
    public void showHomeIndex(HomeIndexBean indexBean) {
        //初始化老师数据
        if (UserSession.isTeacher()) {

            // Teacher only: refreshes the banner and the attendance counts. The counts are left
            // unchanged when pupilsignin is null.
            bannerPager.refreshData(indexBean.getIndeximglist());
            if (null != indexBean.getPupilsignin()) {
                normalNumView.setText(String.valueOf(indexBean.getPupilsignin().getNormalNum()));
                lateNumView.setText(String.valueOf(indexBean.getPupilsignin().getLateNum()));
                absentNumView.setText(String.valueOf(indexBean.getPupilsignin().getAbsentNum()));
                leaveNumView.setText(String.valueOf(indexBean.getPupilsignin().getLeaveNum()));
            }
        }
        // Notices are shown for both roles.
        showNotices(indexBean.getIndexNotice());
        // The update check runs while the counter stored under the new version's key is below 3;
        // for example, 2 runs the check and 3 skips it. Nothing happens when versionInfo is null.
        if (AppUpdater.versionInfo != null && PrefStore.getInstance().getInt(AppUpdater.versionInfo.getNew_version(), 0) < 3) {
            AppUpdater.checkUpdate(activity);
        }
        refreshLayout.setRefreshing(false);

        // A stored pending notice is posted on EventBus once the home data has loaded, then
        // cleared so the next load does not post it again.
        if (PrefStore.getInstance().getNotice() != null) {
            EventBus.getDefault().post(PrefStore.getInstance().getNotice());
            PrefStore.getInstance().clearNotice();
        }
    }


    @Override
    public void dismissDialog() {
        ((BaseActivity) activity).dismissLoading();
    }

    @Override
    public void showSn(Object snInfo) {
        // Converts the raw object through a JSON string. A missing footprint returns before any
        // view changes.
        FootprintCurrentBean bean = JsonUtils.convertViaString(snInfo, FootprintCurrentBean.class);
        if (null == bean.getData().getAccountPupilFootprint()) return;
        batteryView.setPower(bean.getData().getAccountPupilFootprint().getBatt());
        batteryTextView.setText(String.format(Locale.getDefault(), "%d%%", bean.getData().getAccountPupilFootprint().getBatt()));
        // For example, 60 gives normal_color and 30 gives red, while 20 or below keeps the colour
        // set before.
        if (bean.getData().getAccountPupilFootprint().getBatt() > 50) {
            batteryView.setColor(R.color.normal_color);
        } else if (bean.getData().getAccountPupilFootprint().getBatt() > 20) {
            batteryView.setColor(R.color.red);
        }
    }


    @Override
    public void showCount(int count) {
        if (isAdded()) {
            // The last slot is the message board in both role lists (index 7 of 8). It is replaced
            // with a badge flag of count != 0 and the count.
            functionList.set(functionList.size() - 1, new FunctionBean(R.mipmap.board_cion, getString(R.string.message_board), "/home/msg_send_message", count != 0, count));
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onClick(View v) {
        // Attendance needs the last teacher2class entry to have type 4 or more, the same rule as
        // the message board. A null or empty list also shows the msg_enable toast.
        if (v.getId() == R.id.atten_layout){
            if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() > 0) {
                if (UserSession.getUser().getTeacher2class().get(UserSession.getUser().getTeacher2class().size() - 1).getType() >= 4) {
                    ARouter.getInstance().build("/home/attendance_list").withInt("type", 1).navigation();
                } else {
                    ToastUtils.showShort(R.string.msg_enable);
                }
            } else {
                ToastUtils.showShort(R.string.msg_enable);
            }
        } else if (v.getId() == R.id.temp_layout) {
            // The temperature row and the child's avatar open their pages; teacher attendance
            // shows a "coming soon" toast.
            ARouter.getInstance().build("/home/stu_temp").navigation();
        }else if (v.getId() == R.id.home_head) {
            ARouter.getInstance().build("/mine/my_child_in").navigation();
        } else if (v.getId() == R.id.teacher_atten_layout) {
            ToastUtils.showLong("敬请期待");
        }
    }


    @Override
    public void onDestroy() {
        // Stops event delivery first, then the badge poll, the marquee flipping and geocode
        // callbacks, so none of them touch views after destruction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // shutdownNow interrupts a running poll and drops any later runs.
        scheduler.shutdownNow();
        if (marqueeView != null) {
            marqueeView.cancelFlip();
        }
        // Clearing the listener stops a late geocode result from writing to localTextView.
        if (geocodeSearch != null) {
            geocodeSearch.setOnGeocodeSearchListener(null);
        }
        super.onDestroy();
    }


    /**
     * Delivered on the main thread because the handlers update views and navigate. The event is
     * dispatched on its what code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        switch (eventBean.what) {
            case 3100:
                ARouter.getInstance().build("/mine/about_us").navigation();
                break;
            case 3108:
                ARouter.getInstance().build("/home/score").navigation();
                break;
            case 3106:
                // The message string is parsed into a PushBean, and its extras string into an
                // ExtrasBean. The notice opens with TYPE_KEY 203 and Jpush 3110, the same as case
                // 3105.
                PushBean.ExtrasBean extrasBean = JsonUtils.fromJson(JsonUtils.fromJson((String) eventBean.msg, PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                ARouter.getInstance().build("/home/notice_details").withInt("id", extrasBean.getId()).withInt("Jpush", 3110).withInt("TYPE_KEY", 203).navigation();
                break;
            case 3104:
                // Three parses deep: message to PushBean, extras to ExtrasBean, then its
                // noticeJson to NoticeJsonDTO. The first homework id opens with TYPE_KEY 1004. A
                // missing or empty id list returns without navigating.
                MsgBean.NoticeJsonDTO noticeDetails = JsonUtils.fromJson(JsonUtils.fromJson(JsonUtils.fromJson((String) eventBean.msg, PushBean.class).getExtras(), PushBean.ExtrasBean.class).getNoticeJson(), MsgBean.NoticeJsonDTO.class);
                if (null == noticeDetails || noticeDetails.getHomeWorkIdList() == null || noticeDetails.getHomeWorkIdList().size() == 0)
                    return;
                ARouter.getInstance().build("/home/notice_details").withInt("id", noticeDetails.getHomeWorkIdList().get(0)).withInt("Jpush", 3110).withInt("TYPE_KEY", 1004).navigation();
                break;
            case 3105:
                //跳转到通知公告
                PushBean.ExtrasBean extrasB = JsonUtils.fromJson(JsonUtils.fromJson((String) eventBean.msg, PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                ARouter.getInstance().build("/home/notice_details").withInt("TYPE_KEY", 203).withInt("Jpush", 3110).withInt("id", extrasB.getId()).navigation();
                break;
            case 3107:
                //跳转到班级通知
                PushBean.ExtrasBean extrasBeanStu = JsonUtils.fromJson(JsonUtils.fromJson((String) eventBean.msg, PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                // Class notice opens with TYPE_KEY 202 and the title "班级通知".
                ARouter.getInstance().build("/home/notice_details").withInt("TYPE_KEY", 202).withInt("id", extrasBeanStu.getId()).withInt("Jpush", 3110).withString("activity_title", "班级通知").navigation();
                break;
            case 3103:
                // Opens the leave list with TYPE_KEY 1001, the same as the teacher grid item.
                ARouter.getInstance().build("/home/leave_list").withInt("TYPE_KEY", 1001).navigation();
                break;
            case 3008:
                // When the event's student has the shown child's id, the first session student
                // becomes the shown child: only the name is refreshed and its badge is bound. stu
                // must be non-null to reach the id check.
                if (UserSession.getUser().getStuBeans().size() > 0 && stu.getId() == ((StuBean) eventBean.msg).getId()) {
                    StuBean stuBean = UserSession.getUser().getStuBeans().get(0);
                    stu = stuBean;
                    nameView.setText(stuBean.getName());
                    presenter.bindSn(stu.getBadgesn());
                }
                break;
            case 3004:
            case 30041:
                // Selecting a child: moveToFront puts it first in the session list, and saving
                // makes initParentViews pick it next time. The header is refilled and the location
                // text cleared until the next geocode. Its badge is bound and polled at once.
                stu = (StuBean) eventBean.msg;
                CommonUtils.moveToFront(UserSession.getUser().getStuBeans(), stu);
                UserSession.saveUser(UserSession.getUser());
                PrefStore.getInstance().setSelectedStuId(stu.getId());
                nameView.setText(stu.getName());
                schoolTextView.setText(stu.getSchooltitle());
                campusTextView.setText(stu.getSchoolname());
                localTextView.setText("");
                roomTextView.setText(String.format("%s%s", stu.getClassgradename(), stu.getClassroomname()));
                presenter.bindSn(stu.getBadgesn());
                presenter.loadSnInfo(stu.getBadgesn());
                Glide.with(activity).load(stu.getAvatarBase64()).placeholder(R.mipmap.default_head).into(headImage);
                break;
            case 3010:
                // Same as selecting a child in 3004, except that the location text is kept.
                stu = (StuBean) eventBean.msg;
                CommonUtils.moveToFront(UserSession.getUser().getStuBeans(), stu);
                UserSession.saveUser(UserSession.getUser());
                PrefStore.getInstance().setSelectedStuId(stu.getId());
                nameView.setText(stu.getName());
                schoolTextView.setText(stu.getSchooltitle());
                campusTextView.setText(stu.getSchoolname());
                roomTextView.setText(String.format("%s%s", stu.getClassgradename(), stu.getClassroomname()));
                presenter.bindSn(stu.getBadgesn());
                presenter.loadSnInfo(stu.getBadgesn());
                Glide.with(activity).load(stu.getAvatarBase64()).placeholder(R.mipmap.default_head).into(headImage);
                break;
            case 3011:
            case 3014:
                // Reloads the message-board count, which arrives in showCount.
                presenter.loadCount(UserSession.getUser().getId());
                break;
            case 3013:

                // Releases the badge given in the message, or the shown child's badge when the
                // message is empty.
                if (TextUtils.isEmpty((String) eventBean.msg)){
                    presenter.releaseSn(stu.getBadgesn());
                }else{
                    presenter.releaseSn((String) eventBean.msg);
                }

                break;
            case 3016:
                StuBean stuBean1 = (StuBean) eventBean.msg;
                // Replaces the session entry with the same id. The avatar is only refreshed when it
                // belongs to the child on screen.
                List<StuBean> stuBeans = UserSession.getUser().getStuBeans();
                for (int i = 0; i < stuBeans.size(); i++) {
                    if (stuBeans.get(i).getId() == stuBean1.getId()) {
                        stuBeans.set(i, stuBean1);
                        break;
                    }
                }
                // The shown child is compared by id, not by reference.
                if (stuBean1.getId() == stu.getId()) {
                    Glide.with(activity).load(stuBean1.getAvatarBase64()).placeholder(R.mipmap.default_head).into(headImage);
                }
                break;
            case 3012:
                // Only teachers reload the unread count, which matches the teacher-only campus
                // notice slot.
                if (UserSession.isTeacher()) {
                    presenter.loadUnreadCount(UserSession.getUser().getId());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; the result callbacks also stop it.
        refreshLayout.setRefreshing(false);
        // Both roles reload the count. Teachers also reload the index and unread count; parents
        // poll the badge now and post EventBean 3019.
        presenter.loadCount(UserSession.getUser().getId());
        if (UserSession.isTeacher()) {
            presenter.loadHomeIndex(UserSession.getUser().getSchoolid());
            presenter.loadUnreadCount(UserSession.getUser().getId());
        } else {
            presenter.loadSnInfo(stu.getBadgesn());
            EventBus.getDefault().post(new EventBean(3019));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the marquee and the banner loop while paused; onResume restarts them.
        if (marqueeView != null) {
            marqueeView.stop();
        }
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when there is more than one entry, so a single banner or marquee view does
        // not loop.
        if (marqueeView != null && marqueeView.getChildCount() > 1) {
            marqueeView.start();
        }
        if (bannerPager != null && bannerPager.getData().size() > 1) {
            bannerPager.startLoop();
        }
    }

    @Override
    public void showLoading(String content) {
        ((BaseActivity) activity).showLoading2(content);
    }
}
