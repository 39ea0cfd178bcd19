/*
 * Shows on an AMap map where the selected student's badge was last reported, and lets the user
 * switch students, refresh, open navigation and tap markers for details. Choosing a student calls
 * presenter.bindSn. onError converts whatever it receives into a FootprintCurrentBean, draws that
 * footprint, reverse-geocodes it into an address line and then subscribes to the badge's MQ topic,
 * so later pushes redraw the marker through the listener in subscribeSnTopic. The paths share
 * state: currentStu, currentBean, targetLatLng, locationEnabled and needRefreshMap, and the push
 * path reuses the currentBean an earlier onError set. EventBus events switch the student, turn
 * drawing off or on, and refresh the chooser list.
 */
package com.jaldezo.model_local.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.PushBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_home.bean.FootprintCurrentBean;
import com.jaldezo.model_local.R;

import app.util.BadgeMqClient;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.MapUtil;
import app.util.UserSession;
import app.contract.ContractView;
import app.teacher.presenter.TeacherClassPresenter;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The class acts as its own marker, list item, click and presenter-view listener, so all those
 * callbacks share the fields below.
 */
@Route(path = "/local/localfragment")
public class LocalFragment extends BaseFragment<TeacherClassPresenter> implements AMap.OnMarkerClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, ContractView {

    public MapView mapView;
    public AMap aMap;
    public MaxHeightRecyclerView stuRecyclerView;
    public StuAdapter stuAdapter;
    public ShadowLayout stuLayout;
    public ConstraintLayout messageLayout;
    public TextView stuNameView,
            stuLocalView,
            stuTimeView;
    public UserBean user;
    public StuBean currentStu;
    public List<StuBean> stuBeans;
    /**
     * currentIndex is set only in onItemClick; handler message 1000 reads it to pick which student
     * to query.
     */
    public int currentIndex = 0;
    /**
     * targetLatLng is the last drawn location, reset to null by onRetry and by an accepted
     * refresh; the nav button does nothing while it is null.
     */
    public LatLng targetLatLng;
    public FootprintCurrentBean currentBean;
    public Timer timer;
    /**
     * Event 2001 clears locationEnabled and event 2002 sets it; while it is false, onError and
     * incoming pushes leave the map and the text fields untouched.
     */
    public boolean locationEnabled = true;

    /**
     * needRefreshMap is set by event 2002; the next draw fetches the map again, clears it and
     * re-inits it at zoom 14 instead of the 18 used in initView, then resets the flag.
     */
    public boolean needRefreshMap = false;

    public GeocodeSearch geocodeSearch;

    /**
     * lastRefreshTime is the time of the last accepted refresh tap; each push resets it to 0 so
     * the next refresh tap is not throttled.
     */
    public long lastRefreshTime = 0L;
    /**
     * The handler runs on the main looper, so its message handling can call the presenter on the
     * UI thread; pending messages are removed in onDestroyView and onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // The size check keeps get from running on an empty list, but currentIndex must
                // still be a valid position.
                if (stuBeans.size() > 0) {
                    currentStu = stuBeans.get(currentIndex);
                    presenter.querySn(currentStu.getBadgesn(), false);
                }
            }
        }
    };

    /**
     * Touch events forwarded by the activity show the student panel on finger down and hide it on
     * finger up; other actions such as MOVE are ignored.
     */
    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((BaseActivity)activity).showLayout(stuLayout);
                break;
            case MotionEvent.ACTION_UP:
                ((BaseActivity)activity).hideLayout(stuLayout);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) activity).setTouchListener(event -> {
            handleTouch(event);
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    public void initPresenter() {
        // EventBus registration here is paired with the unregister in onDestroy, and user must be
        // loaded now because initView reads user.getStuBeans().
        presenter = new TeacherClassPresenter(activity, this);
        EventBus.getDefault().register(this);
        user = UserSession.getUser();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((BaseActivity) activity).requestLocationPermission();
        stuLayout = view.findViewById(R.id.stu_layout);
        stuRecyclerView = view.findViewById(R.id.stu_rv);
        messageLayout = view.findViewById(R.id.stu_message_layout);
        ImageView closeParent = view.findViewById(R.id.close_iv);
        stuNameView = view.findViewById(R.id.stu_name);
        stuLocalView = view.findViewById(R.id.stu_local);
        stuTimeView = view.findViewById(R.id.stu_time);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.refresh).setOnClickListener(this);
        view.findViewById(R.id.nav).setOnClickListener(this);
        mapView = view.findViewById(R.id.map_view);
        // The map view must get onCreate with the saved state before getMap is called; the
        // lifecycle overrides below forward resume, pause, save and destroy to it.
        mapView.onCreate(savedInstanceState);
        // stuBeans is the fragment's own list, filled from the session user's students; the
        // chooser adapter is created only when there is at least one student.
        stuBeans = new ArrayList<>();
        stuBeans.addAll(user.getStuBeans());
        if (stuBeans.size() > 0) {
            stuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            stuAdapter = new StuAdapter(stuBeans);
            stuAdapter.setOnItemClickListener(this);
            stuRecyclerView.setAdapter(stuAdapter);
        }
        // With exactly one student there is nothing to choose, so the list is hidden.
        if (stuBeans.size() == 1) {
            stuRecyclerView.setVisibility(View.GONE);
        }

        aMap = mapView.getMap();
        MapUtil.getInstance().initWithOptions(aMap, 18, true, true);
        MapUtil.getInstance().setupMap();
        // The first student is selected and its badge bound at start; with no students nothing is
        // queried and currentStu stays null, which the refresh button reports with a toast.
        if (stuBeans.size() > 0) {
            currentStu = stuBeans.get(0);
            presenter.bindSn(currentStu.getBadgesn());
        }
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onRetry() {
        // Clearing the target makes the nav button do nothing until a new location is drawn.
        targetLatLng = null;
    }

    @Override
    public void onInfoLoaded(Object data) {

    }

    @Override
    public void onSubmitResult(Object data) {

    }

    @Override
    public void onDataLoaded(Object data) {
    }
    //经纬度转地址
    public  void  reverseGeocode( LatLonPoint latLonPoint){
        // Each call creates a new GeocodeSearch and sends an async reverse-geocode query with a
        // 200 radius and AMAP coordinates; the reply writes the formatted address into
        // stuLocalView.
        geocodeSearch =new GeocodeSearch(getContext());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 with a non-null formatted address updates the text; any
                // other reply leaves the previous address text in place.
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                        stuLocalView
                                .setText(regeocodeResult.getRegeocodeAddress()
                                        .getFormatAddress());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    public void showLoading(String msg) {
        ((BaseActivity) activity).showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity) activity).dismissLoading();
    }

    public final void subscribeSnTopic(String sn) {
        // Example: badge sn "A1" gives topic "sn_A1", the same prefix form the listener compares
        // against.
        String topic = "sn_" + sn;
        // The shared client keeps one listener, so each call replaces the previous one with a
        // listener that checks the current student's badge.
        BadgeMqClient.getInstance().setMessageListener(new BadgeMqClient.MessageListener() {
            @Override
            public void onMessage(String topic, String data) {
                // 之前孩子的校徽仍绑定在队列上，只画当前孩子的
                if (currentStu == null || !topic.equals("sn_" + currentStu.getBadgesn())) {
                    return;
                }
                // A push resets the refresh throttle, so the user may refresh right after an
                // update arrives.
                lastRefreshTime = 0L;
                LogUtils.e("接收MQ", data);
                PushBean pushBean = JsonUtils.fromJson(data, PushBean.class);
                if (locationEnabled) {
                    if (needRefreshMap) {
                        aMap = mapView.getMap();
                        aMap.clear();
                        MapUtil.getInstance().initWithOptions(aMap, 14, true, true);
                    }
                    // A push with empty extras shows the empty-data and address-error texts and
                    // leaves the map as it was.
                    if (!TextUtils.isEmpty(pushBean.getExtras())) {
                        aMap.clear();
                        PushBean.MQLocalBean localBean = JsonUtils.fromJson(pushBean.getExtras(), PushBean.MQLocalBean.class);

                        // CommonUtils splits the coordinate string into two doubles, and the first
                        // is used as latitude and the second as longitude.
                        targetLatLng = new LatLng(CommonUtils.parseFirstDouble(localBean.getCoordinate()), CommonUtils.parseSecondDouble(localBean.getCoordinate()));
                        // This writes the push time into the currentBean that is attached to the
                        // marker; it relies on currentBean set by onError, which runs before this
                        // subscription is made.
                        currentBean.getData().getAccountPupilFootprint().setStartDateStr(TimeUtils.millis2String(pushBean.getPushTime(), getString(R.string.sign_date_pattern)));
                        MapUtil.getInstance().addLocalMarker(targetLatLng, currentStu.getAvatarBase64(), currentBean);
                        MapUtil.getInstance().moveCameraTo(targetLatLng);
                        messageLayout.setVisibility(View.VISIBLE);
                        stuNameView.setText(currentStu.getName());
                        stuTimeView.setText(TimeUtils.millis2String(pushBean.getPushTime(), getString(R.string.sign_date_pattern)));
                        // The address line is filled later by the async reverse geocode.
                        reverseGeocode(new LatLonPoint(CommonUtils.parseFirstDouble(localBean.getCoordinate()), CommonUtils.parseSecondDouble(localBean.getCoordinate())));

                        needRefreshMap = false;

                    } else {
                        stuTimeView.setText(getString(R.string.empty_data));
                        stuLocalView.setText(getString(R.string.get_address_error));
                    }
                }
            }
        });
        // When already connected, only the topic binding is added.
        if (BadgeMqClient.getInstance().connectStatus == 1) {

            BadgeMqClient.getInstance().bindKeys(activity, topic);
            return;
        }
        // When the client is not in connect status 1, connect is called before the topic is bound.
        BadgeMqClient.getInstance().connect();
        BadgeMqClient.getInstance().bindKeys(activity, topic);
    }

    @Override
    public void onError(Object message) {
        // The argument replaces the shared currentBean, which later pushes also update.
        currentBean = JsonUtils.convert(message, FootprintCurrentBean.class);
        if (locationEnabled) {
            if (needRefreshMap) {
                aMap = mapView.getMap();
                aMap.clear();
                MapUtil.getInstance().initWithOptions(aMap, 14, true, true);
            }
            // Without a footprint, the texts show the empty-data and address-error messages and no
            // topic is subscribed.
            if (currentBean.getData().getAccountPupilFootprint() != null) {
                aMap.clear();
                targetLatLng = new LatLng(CommonUtils.parseFirstDouble(currentBean.getData().getAccountPupilFootprint().getCoordinate()), CommonUtils.parseSecondDouble(currentBean.getData().getAccountPupilFootprint().getCoordinate()));
                MapUtil.getInstance().addLocalMarker(targetLatLng, currentStu.getAvatarBase64(), currentBean);
                MapUtil.getInstance().moveCameraTo(targetLatLng);
                messageLayout.setVisibility(View.VISIBLE);
                stuNameView.setText(currentStu.getName());
                stuTimeView.setText(currentBean.getData().getAccountPupilFootprint().getStartDateStr());
                reverseGeocode(new LatLonPoint(CommonUtils.parseFirstDouble(currentBean.getData().getAccountPupilFootprint().getCoordinate()), CommonUtils.parseSecondDouble(currentBean.getData().getAccountPupilFootprint().getCoordinate())));
                needRefreshMap = false;
                // Subscribing only after a successful draw means pushes for this badge find
                // currentBean already set.
                subscribeSnTopic(currentStu.getBadgesn());
            } else {
                stuTimeView.setText(getString(R.string.empty_data));
                stuLocalView.setText(getString(R.string.get_address_error));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Closing only hides the info panel; the marker and target stay.
        if (v.getId() == R.id.close_iv) {

            messageLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.nav) {
            if (targetLatLng == null) return;
            // The name comes from the current student, while the target comes from the
            // last drawn location.
            MapUtil.getInstance().showNavigationDialog(getContext(), targetLatLng, currentStu.getName());
        } else if (v.getId() == R.id.refresh) {
            // With no current student a toast is shown, and lastRefreshTime is still stamped
            // below.
            if (currentStu != null) {
                // Taps less than 40 * 1000 = 40000 TimeUtils.getNowMills() units after the last accepted one show a
                // toast and return without updating lastRefreshTime.
                if (TimeUtils.getNowMills() - lastRefreshTime < 40 * 1000) {
                    ToastUtils utils = ToastUtils.make();
                    utils.setBgColor(Color.parseColor("#CF000000"));
                    utils.setTextColor(ColorUtils.getColor(R.color.white));
                    utils.setGravity(Gravity.CENTER, 0, 0);
                    utils.show("定位中...");
                    return;
                }
                // The badge is bound again and the target cleared, so navigation waits for the new
                // location.
                presenter.bindSn(currentStu.getBadgesn());
                targetLatLng = null;
            } else {
                ToastUtils.showShort(getString(R.string.empty_child_error));
            }
            // Example: a tap at 100000 is accepted and stored, and a tap at 130000 is 30000 later,
            // under 40000, so it shows the toast; the first tap passes because the stored value
            // starts at 0.
            lastRefreshTime = TimeUtils.getNowMills();
        }
    }

    public final void showFootprintInfo(Object o, Marker marker) {
        // This local currentBean shadows the field, so reading a marker's attached data leaves the
        // shared bean unchanged.
        FootprintCurrentBean currentBean = JsonUtils.convert(o, FootprintCurrentBean.class);
        stuNameView.setText(currentBean.getData().getAccountPupilFootprint().getPupiName());
        // The address comes from the tapped marker's position, not from targetLatLng.
        reverseGeocode(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude));
        stuTimeView.setText(currentBean.getData().getAccountPupilFootprint().getStartDateStr());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        messageLayout.setVisibility(View.VISIBLE);
        showFootprintInfo(marker.getObject(), marker);
        // Returning false lets AMap also run its default marker-click handling after the panel is
        // shown.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending message and callback on the handler.
            handler.removeCallbacksAndMessages(null);
        }
        ((BaseActivity) activity).setTouchListener(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (handler != null) {
            handler.removeMessages(1000);
        }
        // Reconnect attempts on the shared MQ client stop when the fragment is destroyed.
        BadgeMqClient.getInstance().stopReconnect();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // 3004 switches to the student sent in msg, 2002 and 2001 turn drawing on and off, and
        // 3005 and 3010 reload the chooser list from the session.
        switch (eventBean.what) {
            case 3004:
                // stuBeans is emptied while the adapter gets the session user's list; the new
                // student comes from the event's msg and its badge is bound at once.
                stuBeans.clear();
                if (stuAdapter != null) {
                    stuAdapter.setNewData(UserSession.getUser().getStuBeans());
                }
                currentStu = (StuBean) eventBean.msg;
                presenter.bindSn(currentStu.getBadgesn());
                break;
            case 2002:
                //重新定位
                needRefreshMap = true;
                // These flags take effect only on the next footprint or push; nothing is redrawn
                // here.
                locationEnabled = true;
                break;
            case 2001:
                //关闭定位
                locationEnabled = false;
                break;
            case 3005:
            case 3010:
                //刷新数据
                if (stuAdapter != null) {
                    stuAdapter.setNewData(UserSession.getUser().getStuBeans());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter stores the selection and notifyDataSetChanged redraws every row so only the
        // new one looks selected; currentIndex keeps the position for handler message 1000.
        stuAdapter.setSelectedPosition(position);
        currentStu = (StuBean) adapter.getData().get(position);
        adapter.notifyDataSetChanged();
        currentIndex = position;
        presenter.bindSn(currentStu.getBadgesn());
    }
}
