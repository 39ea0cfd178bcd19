/*
 * A map screen that plots the footprints of the user's students and lets the user look up place
 * names. initView builds the views, the student list and the map, then asks VisitRecordPresenter
 * for the first student's records for today. The presenter answers through showResult, which
 * rebuilds the shared lists and redraws marker, path and trajectory. Picking a student, or a date
 * from the calendar popup, sends a new request that lands in showResult again. Typed text runs an
 * asynchronous POI search whose hits fill a list; picking a hit drops a point overlay on the map.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.AreaAddressAdapter;
import com.jaldezo.model_home.bean.AddressBean;
import com.jaldezo.model_home.bean.FootprintChildBean;
import com.jaldezo.model_home.widget.FootprintPopupDialog;

import app.presenter.VisitRecordPresenter;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.MapUtil;
import app.util.UserSession;
import app.view.ObjectView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/footprint")
public class FootprintActivity extends BaseActivity<VisitRecordPresenter> implements
        ObjectView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, AMap.OnMarkerClickListener {

    public MapView mapView;
    public EditText streetEdit;
    public TextView searchView;
    public MaxHeightRecyclerView footprintRv;
    public RecyclerView addressRv;
    public TopBarView topBar;
    public ShadowLayout footprintLayout;

    public AMap aMap;
    /**
     * The dates, latLngs and pupilFootprints lists are created in initView and refilled together
     * in showResult, so the same index refers to the same footprint in all three.
     */
    public List<String> dates;
    public List<LatLng> latLngs;
    public List<FootprintChildBean.Data.PupilFootprintList> pupilFootprints;
    public List<StuBean> stuBeans;
    public String startDate = CommonUtils.getCurrentDate();
    public String endDate = CommonUtils.getCurrentDate();
    /**
     * Written only by onMultiPointClick, from the point the user tapped.
     */
    public double latitude, longitude;
    public List<AddressBean> addresses = new ArrayList<>();
    /**
     * Index into stuBeans of the student whose records were last requested; it stays 0 until a
     * student row is tapped.
     */
    public int selectedIndex = 0;
    public StuAdapter stuAdapter;
    public AreaAddressAdapter areaAdapter;
    public UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    public void showResult(Object object) {
        // Emptying all three lists first keeps them index-aligned and stops an earlier response's
        // points from showing up in this one.
        pupilFootprints.clear();
        latLngs.clear();
        dates.clear();

        FootprintChildBean childBean = JsonUtils.convert(object, FootprintChildBean.class);

        // The map is cleared before the null check, so a response with no footprint list leaves an
        // empty map and shows no toast.
        MapUtil.getInstance().clearAll();
        MapUtil.getInstance().destroyMovingOverlay();

        // getData() is dereferenced without a check, so every response must carry a data object.
        if (childBean.getData().getPupilFootprintList() != null) {
            pupilFootprints.addAll(childBean.getData().getPupilFootprintList());
            if (pupilFootprints.size() > 0) {
                for (int i = 0; i < pupilFootprints.size(); i++) {
                    // Each coordinate string holds two numbers: the first becomes the latitude and
                    // the second the longitude.
                    LatLng currentLatLng = new LatLng(CommonUtils.parseFirstDouble(pupilFootprints.get(i).getCoordinate()),
                            CommonUtils.parseSecondDouble(pupilFootprints.get(i).getCoordinate()));
                    dates.add(pupilFootprints.get(i).getStartDateStr());
                    latLngs.add(currentLatLng);
                }
                // The last footprint in the list gets the marker and the camera. For example, with
                // 3 footprints both use latLngs.get(2).
                MapUtil.getInstance().addFootprintMarker(latLngs.get(pupilFootprints.size() - 1),"");
                MapUtil.getInstance().drawPath(latLngs, aMap, dates);
                MapUtil.getInstance().moveCameraTo(latLngs.get(pupilFootprints.size() - 1));
                // One footprint gives a marker and path but no trajectory; two or more also draw
                // the trajectory through every point.
                if (latLngs.size() >= 2) {
                    MapUtil.getInstance().drawTrajectory(latLngs);
                }
            } else {
                // Reached only when the list exists but is empty, unlike the null case above.
                ToastUtils.showLong(getString(R.string.empty_footprint_error));
            }
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new VisitRecordPresenter(this, this);
        UserSession.getToken();
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        requestLocationPermission();
        topBar = (TopBarView) findViewById(R.id.top_bar);
        topBar.setRightIvAndClick(this::onCalendarClick, getResources().getDrawable(R.mipmap.calendar));
        footprintLayout = (ShadowLayout) findViewById(R.id.footprint_layout);
        mapView = (MapView) findViewById(R.id.map_footprint);
        streetEdit = (EditText) findViewById(R.id.edit_street);
        searchView = (TextView) findViewById(R.id.tv_search);
        footprintRv = (MaxHeightRecyclerView) findViewById(R.id.footprint_rv);
        RelativeLayout labelRelative = (RelativeLayout) findViewById(R.id.label_relative);
        searchView.setOnClickListener(this);

        addressRv = (RecyclerView) findViewById(R.id.address_rv);
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; searchPoi later swaps in the addresses list.
        areaAdapter = new AreaAddressAdapter(new ArrayList<>());
        areaAdapter.setOnItemClickListener(this);
        addressRv.setAdapter(areaAdapter);

        // The map view gets its saved state here, before getMap is called below.
        mapView.onCreate(savedInstanceState);
        footprintRv.setLayoutManager(new LinearLayoutManager(this));

        stuBeans = new ArrayList<>();
        if (user.getStuBeans() != null) {
            stuBeans.addAll(user.getStuBeans());
        }

        // The student list gets an adapter only when there are at least two students. With exactly
        // one it is hidden; with none it is neither filled nor hidden.
        if (stuBeans.size() > 1) {
            stuAdapter = new StuAdapter(stuBeans);
            stuAdapter.setOnItemClickListener(this);
            footprintRv.setAdapter(stuAdapter);
        }

        if (stuBeans.size() == 1) {
            footprintRv.setVisibility(View.GONE);
        }

        // These lists must exist before the first loadRecords call, because showResult clears them
        // unconditionally.
        dates = new ArrayList<>();
        latLngs = new ArrayList<>();
        pupilFootprints = new ArrayList<>();

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // The map is configured before the first request so that the drawing calls in showResult
        // hit a ready map.
        MapUtil.getInstance().initWithOptions(aMap, 13, false, false);
        MapUtil.getInstance().setupMap();

        if (stuBeans.size() > 0) {
            // The first student is loaded with startDate and endDate, which both hold the date
            // this activity was created. No request is sent when the user has no students.
            presenter.loadRecords(startDate, endDate, stuBeans.get(0).getId());
        }

        aMap.setOnMarkerClickListener(this);

        streetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field hides the result list. Any other change starts a new search
                // on every keystroke.
                if (editable.toString().length() == 0) {
                    addressRv.setVisibility(View.GONE);
                } else {
                    searchPoi(editable.toString(), true);
                }
            }
        });
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下
                showLayout(footprintLayout);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // 手指离开
                hideLayout(footprintLayout);
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * The calendar popup is anchored under the top bar. A date chosen there reloads that single
     * day for the selected student, without changing startDate or endDate.
     */
    public void showFootprintPopup() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.atView(topBar);
        BasePopupView basePopupView = new FootprintPopupDialog(this, date -> {
            queryFootprint(date);
        });
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    /**
     * Searches by keyword within MapUtil.cityName with an empty type filter. The results arrive
     * later on the listener and replace the contents of the address list.
     */
    public void searchPoi(String area, boolean clear) {

        MarkerOptions markerOption = new MarkerOptions();
        Marker marker = aMap.addMarker(markerOption);
        if (marker != null) {
            // aMap.clear(true) runs only when clear is false; both callers shown pass true.
            if (!clear) {
                aMap.clear(true);
            }
        }

        PoiSearch.Query query = new PoiSearch.Query(area, "", MapUtil.cityName);
        // 设置分页查询返回结果数量
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Cleared after the null check, so on a null result the adapter keeps showing
                // what it had and this list still matches it.
                if (result == null || result.getPois() == null) {
                    return;
                }
                // addresses is the same list object handed to setNewData, so clearing and
                // refilling it here changes the adapter's data as well.
                addresses.clear();
                for (PoiItem item : result.getPois()) {
                    // 创建一个 AddressBean 对象
                    AddressBean addressBean = new AddressBean(item.getTitle(), item.getCityName(), item.getLatLonPoint());
                    // 添加到地址列表
                    addresses.add(addressBean);
                }
                // 显示地址列表
                addressRv.setVisibility(View.VISIBLE);
                areaAdapter.setNewData(addresses);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn(); // 开始查询
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            String address = streetEdit.getText().toString();
            // A blank field sends no search.
            if (!TextUtils.isEmpty(address)) {
                searchPoi(address, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        MapUtil.getInstance().destroyMovingOverlay();
        MapUtil.getInstance().stopLocation();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker is replaced by a point marker at the same position that carries the
        // same attached object, and the camera then moves to it. Returning false leaves the event
        // unconsumed by this listener.
        marker.remove();
        LatLng currentPosition = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        MapUtil.getInstance().addPointMarker(currentPosition, marker.getObject(), 9,10);
        MapUtil.getInstance().moveCameraTo(currentPosition);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // mapView is null until initView runs, so each lifecycle call is forwarded only once it
        // exists.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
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
    public void showLoading(String message) {
        showLoading2(message);
    }

    private void queryFootprint(String date) {
        // Guards the stuBeans.get call for users who have no students.
        if (stuBeans.isEmpty()) {
            return;
        }
        // The same date is used as both start and end, so exactly one day is requested.
        presenter.loadRecords(date, date, stuBeans.get(selectedIndex).getId());
    }

    private void onCalendarClick(View view) {
        showFootprintPopup();
    }

    /**
     * Remembers the tapped point, moves the camera there and hides the search results. Returning
     * true marks the click as handled.
     */
    private boolean onMultiPointClick(MultiPointItem item) {
        latitude = item.getLatLng().latitude;
        longitude = item.getLatLng().longitude;
        LatLng latLng = new LatLng(latitude, longitude);
        MapUtil.getInstance().moveCameraTo(latLng);
        addressRv.setVisibility(View.GONE);
        return true;
    }

    /**
     * Each call adds a new overlay on top of earlier ones and sets the multi-point click listener
     * again. The 0.5, 0.5 anchor centres the icon on each point.
     */
    public final void drawMultiPoints(List<MultiPointItem> multiPointItems ) {
        MultiPointOverlayOptions multiPointOverlayOptions = new MultiPointOverlayOptions();
        multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(com.jaldezo.library_base.R.mipmap.area_mark));
        multiPointOverlayOptions.anchor(0.5f, 0.5f);
        MultiPointOverlay multiPointOverlay = aMap.addMultiPointOverlay(multiPointOverlayOptions);

        multiPointOverlay.setItems(multiPointItems);
        aMap.setOnMultiPointClickListener(item -> {
            return onMultiPointClick(item);
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The same click handler serves both lists, so the adapter's type decides which branch
        // runs.
        if (adapter instanceof AreaAddressAdapter) {
            List<MultiPointItem> multiPointItems = new ArrayList<>();
            // The adapter's data is the addresses list filled by searchPoi, so position points to
            // the hit the user tapped.
            LatLonPoint latLonPoint = areaAdapter.getData().get(position).getLatLng();
            MultiPointItem item = new MultiPointItem(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            multiPointItems.add(item);
            drawMultiPoints(multiPointItems);
            MapUtil.getInstance().moveCameraTo(multiPointItems.get(0).getLatLng());
            addressRv.setVisibility(View.GONE);
        } else if (adapter instanceof StuAdapter) {
            // The highlight is updated before the reload so the chosen row shows at once. The
            // request uses startDate and endDate, not a date picked from the calendar.
            stuAdapter.setSelectedPosition(position);
            stuAdapter.notifyDataSetChanged();
            selectedIndex = position;
            presenter.loadRecords(startDate, endDate, stuBeans.get(position).getId());
        }
    }
}
