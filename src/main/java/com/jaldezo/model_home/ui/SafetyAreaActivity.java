/*
 * Shows a student's safety fences on an AMap map with a fence list below it, and for non-teachers
 * also tracks the student's latest position. The logged-in user's students fill stuList, and
 * currentStu is the one shown: first the head of the list, later whichever picker row is tapped.
 * StudentPresenter reports back through ValueView: showStatus rebuilds the fence list and draws
 * each fence as a circle, showObject places the footprint marker and remembers its position and SN
 * id, and showCountValue follows a fence removal. The fence editor is opened with request code
 * 100, and the id it returns triggers a reload.
 */
package com.jaldezo.model_home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.SafetyAreaAdapter;
import com.jaldezo.model_home.adapter.SafetyAreaChildAdapter;
import com.jaldezo.model_home.bean.FootprintCurrentBean;
import com.jaldezo.model_home.bean.SafetyAreaBean;

import app.presenter.StudentPresenter;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.MapUtil;
import app.util.UserSession;
import app.view.ValueView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 安全区域（电子围栏）页面
 */
@Route(path = "/home/area")
public class SafetyAreaActivity extends BaseActivity<StudentPresenter> implements ValueView, BaseQuickAdapter.OnItemClickListener {
    public MapView mapView;
    public AMap aMap;
    public RecyclerView areaRecyclerView;
    public RecyclerView childRecyclerView;
    public TopBarView topBar;
    public UserBean user;
    public SafetyAreaChildAdapter childAdapter;
    public SafetyAreaAdapter areaAdapter;
    public List<StuBean> stuList;
    public ShadowLayout safetyLayout;
    /**
     * Single-thread pool used only for the periodic position poll; it is shut down in onDestroy.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Student whose fences and position are shown; it stays null when the user has no students,
     * and the add button checks for that.
     */
    public StuBean currentStu;
    /**
     * SN id of the footprint marker now on the map, kept so that this marker can be removed before
     * a new one is drawn.
     */
    public int currentSnId;
    /**
     * Request code passed to requestPermissions from onActivityResult.
     */
    public int locationPermissionRequestCode = 1001; // 定义权限请求码
    /**
     * Last student position received in showObject; it is null until the first footprint arrives
     * and is used to redraw the marker after the map is cleared.
     */
    public LatLng footprintLatLng;
    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_area;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new StudentPresenter(this, this);
        user = UserSession.getUser();
    }

    @Override
    @SuppressLint("ResourceType")
    public void initView(Bundle savedInstanceState) {
        requestLocationPermission();
        setStatusBar();
        topBar = findViewById(R.id.top_bar);
        childRecyclerView = findViewById(R.id.child_rv);
        areaRecyclerView = findViewById(R.id.safety_rv);
        mapView = findViewById(R.id.area_map);
        safetyLayout = findViewById(R.id.safety_layout);
        // The MapView gets onCreate with the saved state before its map is read; pause, resume,
        // save and destroy are forwarded further down.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MapUtil util = MapUtil.getInstance();
        // Zoom level 16 with both flags off; onResume repeats the same setup.
        util.initWithOptions(aMap, 16, false, false);
        util.setupMap();
        stuList = new ArrayList<>();
        stuList.addAll(user.getStuBeans());
        // The student picker is only given an adapter when there are two or more students, it is
        // hidden when there is exactly one, and with none it is left empty.
        if (stuList.size() > 1){
            areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            areaAdapter = new SafetyAreaAdapter(stuList, true);
            areaAdapter.setOnItemClickListener(this);
            areaRecyclerView.setAdapter(areaAdapter);
        }
        // The first student is selected up front and its fences are requested, so the screen has
        // data before any tap.
        if (stuList.size() > 0){
            currentStu = stuList.get(0);
            presenter.loadStudentInfo(String.valueOf(stuList.get(0).getId()));
        }
        if (stuList.size() == 1){
            areaRecyclerView.setVisibility(View.GONE);
        }
        topBar.setRightIvClick(this::onAddAreaClick);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        childRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        childAdapter = new SafetyAreaChildAdapter(new ArrayList<>(), false);
        childRecyclerView.setAdapter(childAdapter);
        childAdapter.setOnItemChildClickListener(this::onChildViewClick);
        // For non-teachers the poll starts at once (initial delay 0), and each later run starts 3
        // minutes after the previous one ends.
        if (!UserSession.isTeacher()) {
            // 每 3 分钟刷新一次当前学生的位置
            scheduler.scheduleWithFixedDelay(new Runnable() {

                @Override
                public void run() {
                    // Runs on the scheduler thread and reads currentStu on every run, so it
                    // follows the student picked in onItemClick.
                    presenter.queryStudentBySn(currentStu.getBadgesn());
                }
            }, 0, 3, TimeUnit.MINUTES);
        }
        // 消费标记点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Opens the fence editor with a default radius of 300 and the current student's id. Type 2
     * also passes the map's own location as the start point, type 3 is used when that location is
     * not yet known, and a toast is shown when no student is selected.
     */
    private void onAddAreaClick(View view) {
        if (currentStu != null){
            if (aMap.getMyLocation() != null){
                ARouter.getInstance().build("/home/add_area")
                        .withDouble("longitude", aMap.getMyLocation().getLongitude())
                        .withDouble("latitude", aMap.getMyLocation().getLatitude())
                        .withInt("content", 300)
                        .withString("stuid", "" + currentStu.getId())
                        .withInt("type", 2)
                        .navigation(this,100);
            }else {
                ARouter.getInstance().build("/home/add_area")
                        .withInt("content", 300)
                        .withString("stuid", "" + currentStu.getId())
                        .withInt("type", 3)
                        .navigation(this,100);
            }
        }else {
            ToastUtils.showShort(getString(R.string.empty_child_error));
        }
        }

    private void onChildViewClick(BaseQuickAdapter adapter, View view, int position) {
        // Delete sends the fence id with its row position, and the result comes back through
        // showCountValue. Modify opens the editor with type 1 and the fence's centre, address,
        // radius and id, passing FenceX1 as latitude and FenceY1 as longitude, the same order as
        // the LatLng built in the address branch.
        if (view.getId() == R.id.tv_delete){
            // 处理删除按钮点击事件
            presenter.removeStudent(childAdapter.getData().get(position).getId()+"", position);
        }else if (view.getId() == R.id.tv_modify){
            // 处理修改按钮点击事件
            ARouter.getInstance().build("/home/add_area")
                    .withDouble("longitude", childAdapter.getData().get(position).getFenceY1())
                    .withDouble("latitude", childAdapter.getData().get(position).getFenceX1())
                    .withString("address", childAdapter.getData().get(position).getRegion())
                    .withInt("content", childAdapter.getData().get(position).getFenceRadius())
                    .withString("stuid", "" + currentStu.getId())
                    .withString("id", "" + childAdapter.getData().get(position).getId())
                    .withInt("type", 1)
                    .navigation(this,100);
        }else if (view.getId() == R.id.tv_address){
            // Highlights the tapped row and centres the map on that fence.
            childAdapter.setSelectedPosition(position);
            childAdapter.setHighlightSelected(true);
            LatLng latLng = new LatLng(childAdapter.getData().get(position).getFenceX1(), childAdapter.getData().get(position).getFenceY1());
            MapUtil.getInstance().moveCameraToMap(latLng, aMap);
            childAdapter.notifyDataSetChanged();
            // Clearing the map removes every circle and marker, so the footprint marker is redrawn
            // from footprintLatLng and only the selected fence's circle is added back.
            aMap.clear();
            if (footprintLatLng != null){
                MapUtil.getInstance().removeMarker(currentSnId);
                MapUtil.getInstance().addLocalMarkerObject(footprintLatLng, aMap, currentSnId, currentStu.getAvatarBase64());
            }
            // The label is the radius string, then the radius value, then the range string; a
            // fence with radius 300 shows the radius text + 300 + the range text.
            MapUtil.getInstance().addAreaCircle(aMap,
                    latLng, childAdapter.getData().get(position).getRegion(),
                    getString(R.string.radius)+childAdapter.getData().get(position).getFenceRadius()+ getString(R.string.range),
                    childAdapter.getData().get(position).getFenceRadius(),
                    childAdapter.getData().get(position).getId());
            childAdapter.getData().get(position).getId();
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger going down anywhere on the screen shows safetyLayout and lifting it hides it;
        // other actions change nothing, and the event is always passed on so the views still
        // receive it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showLayout(safetyLayout);
                break;
            case MotionEvent.ACTION_UP:
                hideLayout(safetyLayout);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showCountValue(int count) {
        // Receives the row position that was passed to removeStudent, removes that row, then
        // requests fresh fences and position and clears the map so that showStatus and showObject
        // redraw it.
        childAdapter.remove(count);
        presenter.loadStudentInfo(String.valueOf(currentStu.getId()));
        presenter.queryStudentBySn(currentStu.getBadgesn());
        MapUtil.getInstance().clearMap(aMap);
    }

    @Override
    public void showObject(Object obj) {
        // The presenter result is converted through its string form; when it holds no footprint
        // the map is left unchanged.
        FootprintCurrentBean footprintCurrentBean = JsonUtils.convertViaString(obj, FootprintCurrentBean.class);
        if (footprintCurrentBean.getData().getAccountPupilFootprint() != null){
            // The previous marker is removed using the SN id stored last time, before currentSnId
            // is updated below.
            MapUtil.getInstance().removeMarker(currentSnId);
            // CommonUtils reads the first and second numbers from the coordinate string, and they
            // are used as latitude and longitude in that order.
            footprintLatLng = new LatLng(CommonUtils.parseFirstDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()), CommonUtils.parseSecondDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()));
            MapUtil.getInstance().addLocalMarkerObject(footprintLatLng, aMap, footprintCurrentBean.getData().getAccountPupilFootprint().getSnId(), currentStu.getAvatarBase64());
            MapUtil.getInstance().moveCameraTo(footprintLatLng);
            currentSnId = footprintCurrentBean.getData().getAccountPupilFootprint().getSnId();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100){
            // The editor returns an id in its extras, and that id is passed to loadStudentInfo.
            String id = data.getExtras().getString("id");
            presenter.loadStudentInfo(id);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    locationPermissionRequestCode
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow stops the position poll so that it no longer calls the presenter after the
        // screen is gone.
        scheduler.shutdownNow();
        MapUtil.getInstance().destroyMovingOverlay();
        MapUtil.getInstance().stopLocation();
        aMap.clear();
        if (mapView != null) {
            mapView.onDestroy();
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
    public void onResume() {
        super.onResume();
        // The map setup from initView is repeated each time the screen returns to the front.
        if (mapView != null) {
            mapView.onResume();
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            MapUtil util = MapUtil.getInstance();
            util.initWithOptions(aMap, 16, false, false);
            util.setupMap();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only areaAdapter sends clicks here, and it exists only when there are two or more
        // students. Switching student clears the map, marks the tapped row, and requests that
        // student's fences and position.
        currentStu = stuList.get(position);
        MapUtil.getInstance().clearMap(aMap);
        areaAdapter.setCheckable(false);
        areaAdapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        presenter.loadStudentInfo(String.valueOf(stuList.get(position).getId()));
        presenter.queryStudentBySn(currentStu.getBadgesn());
    }
    @Override
    public void showStatus(Object obj) {
        // A null fence list clears the map and empties the rows. Otherwise the new list replaces
        // the rows, the last row is marked selected, and each fence is drawn as a circle.
        SafetyAreaBean bean = JsonUtils.convertViaString(obj, SafetyAreaBean.class);
        if (bean.getData().getFamilyFenceList() != null){
        childAdapter.setNewData(bean.getData().getFamilyFenceList());
            if (bean.getData().getFamilyFenceList().size() > 0){
                childAdapter.setSelectedPosition(childAdapter.getData().size()-1);
                childAdapter.notifyDataSetChanged();
                MapUtil.getInstance().clearMap(aMap);
            }
            for (SafetyAreaBean.Data.FamilyFenceList item : childAdapter.getData()){
                LatLng latLng = new LatLng(item.getFenceX1(), item.getFenceY1());
                MapUtil.getInstance().addAreaCircle(aMap,
                        latLng, item.getRegion(),
                        getString(R.string.radius) + item.getFenceRadius() + getString(R.string.range),
                        item.getFenceRadius(), item.getId());
                // The camera moves to each fence in turn at zoom 16, so with three fences it ends
                // centred on the third, the same row that was marked selected above.
                MapUtil.getInstance().moveCameraToMap(latLng, aMap);
                MapUtil.getInstance().setZoom(16);
            }
        } else {
            MapUtil.getInstance().clearMap(aMap);
            childAdapter.setNewData(new ArrayList<>());
        }
    }
}
