/*
 * Lets the user place a circular area on a map and save it through FencePresenter, either updating
 * an existing record or adding one for a student. The starting point comes from the intent for
 * types 1 and 2, or from the first device location for type 3. After that, map taps, picks from
 * the POI search list and slider moves (once a center exists) clear the map and redraw a marker
 * and a circle at centerLatLng. Each new center starts a reverse geocode, and its reply fills the
 * address box and redraws again. The presenter reports success through showSaved or showReset,
 * which return the student id to the caller and close the screen.
 */
package com.jaldezo.model_home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.AreaAddressAdapter;
import com.jaldezo.model_home.bean.AddressBean;

import app.util.CommonUtils;
import app.util.MapUtil;
import app.view.ActionView;
import app.presenter.FencePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActionView, so the presenter can drive the loading dialog and the two success
 * callbacks. The activity is also its own slider, click, map-tap and list-item listener.
 */
@Route(path = "/home/add_area")
public class AddAreaActivity extends BaseActivity<FencePresenter> implements ActionView, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, AMap.OnMapClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Center coordinates from the intent. Types 1 and 2 draw from them, onMapClick overwrites
     * them, and save sends them for every type except 3.
     */
    @Autowired(name = "longitude")
    public double longitude;
    @Autowired(name = "latitude")
    public double latitude;
    /**
     * Marker title. It starts from the intent and is then replaced by each reverse-geocode result,
     * so later redraws keep the latest place name.
     */
    @Autowired(name = "address")
    public String address;
    /**
     * 半径
     */
    @Autowired(name = "content")
    public int radius;
    /**
     * Sent with addFence and handed back as the id extra in the result intent from showSaved and
     * showReset.
     */
    @Autowired(name = "stuid")
    public String studentId;
    /**
     * Read only when areaType is 1, as the record passed to updateFence.
     */
    @Autowired(name = "id")
    public String recordId;
    /**
     * 电子围栏类型，1.修改 2创建 3.首次创建
     */
    @Autowired(name = "type")
    public int areaType;
    private SeekBar areaBar;
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Current circle center. For type 3 it stays null until the first location fix or a tap, and
     * both the slider and save check for that.
     */
    private LatLng centerLatLng;
    /**
     * This is the radius sent on save and drawn after a tap or geocode. It starts as the radius
     * passed in and follows the slider.
     */
    private int selectedRadius = 300;
    private EditText searchEditText;
    /**
     * Last place name extracted by reverseGeocode; it is copied into address and into the edit
     * box.
     */
    private String area;
    private EditText areaEditText;
    /**
     * Cleared by the first location fix and by any map tap, so a later location update never moves
     * a center that is already set or that the user chose.
     */
    private boolean firstLocate = true;
    private RecyclerView addressRecyclerView;
    private AreaAddressAdapter addressAdapter;
    /**
     * Replaced by a new list on each searchPoi call; its identity tells a POI reply whether it
     * still belongs to the latest search.
     */
    private List<AddressBean> addressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_area;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Fills the @Autowired fields from the intent extras.
        ARouter.getInstance().inject(this);
        // Built with this activity as its view, which receives the loading and success callbacks.
        presenter = new FencePresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        requestLocationPermission();
        setStatusBar();
        searchEditText = findViewById(R.id.search_ed);
        areaEditText = findViewById(R.id.area_tv);
        addressRecyclerView = findViewById(R.id.address_rv);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AreaAddressAdapter(new ArrayList<>());
        addressRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(this);
        findViewById(R.id.save_area).setOnClickListener(this);
        areaBar = findViewById(R.id.area_bar);
        // Ten positions, 0 to 9, which onProgressChanged maps to 100 to 1000 metres in steps of
        // 100.
        areaBar.setMax(9);
        // Inverse of that mapping: a radius of 300 gives (300 - 100) / 100 = 2. A radius below
        // 100, such as the 0 an absent extra leaves, gives a negative index, which SeekBar clamps
        // to 0.
        int index = (radius - 100) / 100;
        areaBar.setProgress(index);
        // Keeps the exact radius passed in until the slider moves. For example, 350 puts the
        // slider at (350 - 100) / 100 = 2, which maps back to 300, but 350 is still what gets
        // saved.
        selectedRadius = radius;
        areaBar.setOnSeekBarChangeListener(this);
        mapView = findViewById(R.id.add_map);
        // MapView must receive the activity's lifecycle calls, starting with onCreate here; the
        // overrides below forward resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        MapUtil.getInstance().initWithOptions(aMap, 16, true, false);
        MapUtil.getInstance().setupMap();
        aMap.setOnMapClickListener(this);
        // Type 2 draws the passed center with the default-area title. Type 1 below does the same
        // but puts the radius in the marker title.
        if (areaType == 2) {
            centerLatLng = new LatLng(latitude, longitude);
            MapUtil.getInstance().addAreaMarker(centerLatLng, address, getString(R.string.default_area));
            MapUtil.getInstance().moveCameraTo(centerLatLng);
            aMap.addCircle(new CircleOptions().center(centerLatLng).radius(radius)
                    .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                    .strokeColor(getResources().getColor(R.color.main_color_dark))
                    .strokeWidth(1));
            areaEditText.setText(address);
            // 根据经纬度获取地址
            if (centerLatLng != null) {
                reverseGeocode(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude));
            }
        } else if (areaType == 1) {
            centerLatLng = new LatLng(latitude, longitude);
            MapUtil.getInstance().addAreaMarker(centerLatLng, address, getString(R.string.radius) + radius + getString(R.string.range));
            MapUtil.getInstance().moveCameraTo(centerLatLng);
            aMap.addCircle(new CircleOptions().center(centerLatLng).radius(radius)
                    .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                    .strokeColor(getResources().getColor(R.color.main_color_dark))
                    .strokeWidth(1));
            areaEditText.setText(address);
            // 根据经纬度获取地址
            if (centerLatLng != null) {
                reverseGeocode(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude));
            }
        } else if (areaType == 3) {
            // Type 3 has no center yet, so it waits for the device location; moveToLocation uses
            // only the first fix.
            MapUtil.getInstance().locationClient.setOnLocationListener(aMapLocation -> {
                moveToLocation(aMapLocation);
            });
        }
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the result list; any other edit starts a new POI search
                // on every keystroke.
                if (s.toString().length() == 0) {
                    addressRecyclerView.setVisibility(View.GONE);
                } else {
                    searchPoi(s.toString(), true);
                }
            }
        });
    }

    /**
     * Centers the area on the first location fix only and draws it with the passed radius. It then
     * starts a reverse geocode whose reply redraws with selectedRadius and the found name.
     */
    private void moveToLocation(AMapLocation aMapLocation) {
        if (firstLocate) {
            centerLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            MapUtil.getInstance().addAreaMarker(centerLatLng, address, getString(R.string.default_area));
            MapUtil.getInstance().moveCameraTo(centerLatLng);
            aMap.addCircle(new CircleOptions().center(centerLatLng).radius(radius)
                    .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                    .strokeColor(getResources().getColor(R.color.main_color_dark))
                    .strokeWidth(1));
            areaEditText.setText(address);
            // 根据经纬度获取地址
            reverseGeocode(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude));
            firstLocate = false;
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Both success callbacks show a toast, return the student id as the id extra with RESULT_OK
     * and close the screen; they differ only in the message.
     */
    @Override
    public void showSaved() {
        ToastUtils.showShort(getString(R.string.update_success));
        Intent intent = new Intent();
        intent.putExtra("id", studentId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showReset() {
        ToastUtils.showShort(getString(R.string.create_success));
        Intent intent = new Intent();
        intent.putExtra("id", studentId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Fires for user drags and programmatic changes alike. Without a center it only records the
     * radius; otherwise it clears the map and redraws the marker and circle at the new size.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress p maps to 100 + p / 9 * 900 metres: p = 2 gives 100 + 0.2222 × 900 = 300, and p
        // = 9 gives 1000. The float cast matters, because integer division would make every step
        // below 9 yield 100.
        int value = (int) (100 + (float) progress / 9 * 900);
        if (centerLatLng == null) {
            selectedRadius = value;
            return;
        }
        // Removes every overlay, including the previous circle and any search marker, before the
        // circle is drawn again.
        aMap.clear();
        MapUtil.getInstance().addAreaMarker(centerLatLng, address, getString(R.string.radius) + value + getString(R.string.range));
        MapUtil.getInstance().moveCameraTo(centerLatLng);
        aMap.addCircle(new CircleOptions().center(centerLatLng).radius(value)
                .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                .strokeColor(getResources().getColor(R.color.main_color_dark))
                .strokeWidth(1));
        selectedRadius = value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Handles the save button and the search button; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_area) {
            // An empty address box blocks saving for every type; the box is filled by the reverse
            // geocode or typed by hand.
            if (TextUtils.isEmpty(areaEditText.getText().toString())) {
                ToastUtils.showShort(getString(R.string.empty_address_error));
                return;
            } else {
                // Type 1 updates recordId. Type 3 adds using centerLatLng, because a location fix
                // sets only that and not latitude or longitude. Any other type adds using latitude
                // and longitude.
                if (areaType == 1) {
                    presenter.updateFence(recordId, "" + latitude, "" + longitude, "" + selectedRadius, areaEditText.getText().toString());
                } else if (areaType == 3) {
                    // With no location fix or tap yet there is nothing to save, and no message is
                    // shown.
                    if (centerLatLng == null) {
                        return;
                    }
                    presenter.addFence(studentId, centerLatLng.latitude + "",
                            centerLatLng.longitude + "",
                            selectedRadius + "",
                            areaEditText.getText().toString());
                } else {
                    presenter.addFence(studentId, latitude + "", longitude + "", selectedRadius + "", areaEditText.getText().toString());
                }
            }
        } else if (id == R.id.search_tv) {
            String query = searchEditText.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                searchPoi(query, true);
            }
        }
    }

    /**
     * Starts an asynchronous keyword search for places in MapUtil.cityName, asking for the first
     * page of up to 10 results. The reply replaces the list adapter's data and shows the list.
     */
    public void searchPoi(String query, boolean show) {
        // A fresh list per call marks this request as the latest one; the callback compares its
        // own list against it.
        addressList = new ArrayList<>();
        MapUtil.getInstance().clearAll();
        MarkerOptions markerOption = new MarkerOptions();
        Marker marker = aMap.addMarker(markerOption);
        if (marker != null && !show) {
            aMap.clear(true);
        }
        // 第一个参数表示搜索字符串
        // 第二个参数表示POI搜索类型
        // 第三个参数表示POI搜索区域（空字符串代表全国）
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, "", MapUtil.cityName);
        // 设置每页最多返回多少条poiItem
        poiQuery.setPageSize(10);
        // 设置查第一页
        poiQuery.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        final List<AddressBean> requestList = addressList;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Each search fills its own list, so a late reply from an earlier search, whose
                // list has since been replaced by a newer one, is dropped.
                if (requestList != addressList || i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                    return;
                }
                requestList.clear();
                // Each place keeps its title, area name and point; onItemClick later centers on
                // that point.
                for (PoiItem poiItem : poiResult.getPois()) {
                    AddressBean bean = new AddressBean(poiItem.getTitle(), poiItem.getAdName(), poiItem.getLatLonPoint());
                    requestList.add(bean);
                }
                addressRecyclerView.setVisibility(View.VISIBLE);
                addressAdapter.setNewData(requestList);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Makes the tapped point the new center and also overwrites latitude and longitude, which save
     * sends for types 1 and 2. It then redraws with selectedRadius, asks for the place name and
     * hides the search list.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Set so that a first location fix arriving later for type 3 cannot move the point just
        // chosen.
        firstLocate = false;
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        centerLatLng = new LatLng(latitude, longitude);
        aMap.clear();
        MapUtil.getInstance().addAreaMarker(latLng, address, getString(R.string.radius) + selectedRadius + getString(R.string.range));
        MapUtil.getInstance().moveCameraTo(latLng);
        aMap.addCircle(new CircleOptions().center(latLng).radius(selectedRadius)
                .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                .strokeColor(getResources().getColor(R.color.main_color_dark))
                .strokeWidth(1));
        // 根据经纬度获取地址
        reverseGeocode(new LatLonPoint(latitude, longitude));
        addressRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Looks up the address within 200 metres of the point, in AMap coordinates, using a new
     * GeocodeSearch for each call.
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        geocodeSearch = new GeocodeSearch(this);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch
                .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result,
                                                    int rCode) {
                        // Failed codes and results without a formatted address are ignored,
                        // leaving the box and the map as they were.
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (result != null && result.getRegeocodeAddress() != null
                                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                                String addressStr = result.getRegeocodeAddress().getFormatAddress();
                                String district = result.getRegeocodeAddress().getDistrict();
                                // Drops everything up to the district name. With district D and
                                // the formatted address "P C D Street 5", split yields ["P C ", "
                                // Street 5"] and the second part is kept. With no district, or
                                // with the district only at the very end (split drops the empty
                                // tail), the whole address is used. split treats the district as a
                                // regular expression.
                                String[] strings = TextUtils.isEmpty(district) ? new String[]{addressStr} : addressStr.split(district);
                                // In both branches the kept text is cut further by
                                // CommonUtils.substringAfterLastSpecialChar before it is shown.
                                if (strings.length > 1) {
                                    addressStr = strings[1];
                                    area = CommonUtils.substringAfterLastSpecialChar(addressStr);
                                } else {
                                    addressStr = result.getRegeocodeAddress().getFormatAddress();
                                    area = CommonUtils.substringAfterLastSpecialChar(addressStr);
                                }
                                areaEditText.setText(area);
                                // Redraws with the new name as the marker title at centerLatLng;
                                // every caller sets centerLatLng before starting the lookup.
                                aMap.clear();
                                MapUtil.getInstance().addAreaMarker(centerLatLng, area, getString(R.string.radius) + selectedRadius + getString(R.string.range));
                                MapUtil.getInstance().moveCameraTo(centerLatLng);
                                aMap.addCircle(new CircleOptions().center(centerLatLng).radius(selectedRadius)
                                        .fillColor(getResources().getColor(R.color.main_color_dark_tran))
                                        .strokeColor(getResources().getColor(R.color.main_color_dark))
                                        .strokeWidth(1));
                                // Stored so that later slider moves and taps use this name as the
                                // marker title.
                                address = area;
                            }
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
                    }
                });
    }

    @Override
    public void showLoading(String loading) {
        showLoading2(loading);
    }

    /**
     * MapView keeps its own state, which is saved alongside the activity's.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // mapView is assigned in initView, hence the null check in each lifecycle forward.
        if (null != mapView) {
            mapView.onDestroy();
        }
        // Stops location updates through the shared MapUtil instance before the activity is torn
        // down.
        MapUtil.getInstance().stopLocation();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    /**
     * Treats the tapped search result as a map tap at its point, which redraws, geocodes and hides
     * the list; the camera is then moved to the same point once more.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<MultiPointItem> items = new ArrayList<>();
        LatLonPoint latLonPoint = addressAdapter.getData().get(i).getLatLng();
        items.add(new MultiPointItem(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
        onMapClick(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        MapUtil.getInstance().moveCameraTo(items.get(0).getLatLng());
    }
}
