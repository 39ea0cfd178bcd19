/*
 * Wraps one AMap in an app-wide singleton that keeps the map, the application context and a
 * registry of markers keyed by int. One of the init methods must run first: it stores the map and
 * context, then setupMap sets the UI, the location dot, the zoom and a LocationSource. When the
 * map activates that source, a location client starts and each fix goes through handleLocation
 * back to the map and into cityName. The marker, path and geocode methods add overlays, record
 * markers in the registry, and swap the map's info-window adapter before showing a window. The
 * navigation dialog hands a destination to an installed map app.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.MarkerBean;
import com.jaldezo.library_base.widget.MapPopup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * Filled lazily by getInstance. The double check inside the class lock builds only one
     * instance when the first calls come from several threads.
     */
    public static MapUtil instance;
    public Context context;
    public AMap map;
    /**
     * Holds markers under caller-given keys, or under the current entry count for methods that
     * take no key. removeMarker looks markers up here, and clearAll and clearMap empty it.
     */
    public SparseArray<Marker> markers = new SparseArray<>();

    public int zoomLevel = 10;
    /**
     * Read by setupMap, so it must be set before init runs; initWithZoom does this before it
     * delegates.
     */
    public boolean myLocationEnabled = true;
    public boolean showMyLocation = true;
    /**
     * Static and overwritten with the city of each location fix that handleLocation receives.
     */
    public static String cityName = "";

    /**
     * Supplied by the map through LocationSource.activate and set back to null by deactivate;
     * handleLocation pushes each fix into it.
     */
    public LocationSource.OnLocationChangedListener locationListener = null;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * 单例引用,确保MapUtil 在一个app只存在一个实例
     */
    public static MapUtil getInstance() {
        // The first unlocked check avoids taking the lock once an instance exists.
        if (instance == null) {
            synchronized (MapUtil.class) {
                if (instance == null) {
                    instance = new MapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 定位回调
     */
    public AMapLocationListener locationCallback = (AMapLocation location) -> {
        handleLocation(location);
    };

    /**
     * Null fixes are dropped. A real fix updates cityName first and then moves the location dot
     * through the map's listener.
     */
    private void handleLocation(AMapLocation value) {
        if (value != null) {
            cityName = value.getCity();
            locationListener.onLocationChanged(value);
        }
    }

    /**
     * 初始化地图对象
     *
     * @param aMap
     */
    public MapUtil init(AMap aMap, int zoom) {
        // Must run before any other method, because they all use map or context.
        map = aMap;
        // Uses the application context, so the map views and the location client are not tied to
        // an activity.
        context = BaseApplication.getApplication();
        this.zoomLevel = zoom;
        setupMap();
        return this;
    }

    /**
     * 初始化地图对象
     *
     * @param aMap
     */
    public MapUtil initWithZoom(AMap aMap, int zoom, boolean enableMyLocation) {
        myLocationEnabled = enableMyLocation;
        init(aMap, zoom);
        return this;
    }

    /**
     * 初始化地图对象
     *
     * @param aMap
     */
    public MapUtil initWithOptions(AMap aMap, int zoom, boolean enableMyLocation, boolean showMyLocation) {
        // Set before delegating so that setupMap, which initWithZoom reaches through init, sees
        // the new value.
        this.showMyLocation = showMyLocation;
        initWithZoom(aMap, zoom, enableMyLocation);
        return this;
    }

    /**
     * 设置默认地图操作
     */
    public void setupMap() {
        // 设置一些amap的属性
        map.getUiSettings().setZoomControlsEnabled(false);//地图放大缩小控件
        map.getUiSettings().setRotateGesturesEnabled(false);//旋转
        map.getUiSettings().setTiltGesturesEnabled(false);//地图倾斜
        // Gestures and built-in controls are turned off, so the camera moves only through the
        // methods here and through panning and pinching.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        //定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The style is built in full before setMyLocationStyle, and it decides how the dot looks
        // once setMyLocationEnabled turns location on.
        myLocationStyle.showMyLocation(showMyLocation);//是否显示定位蓝点
        // The interval is in milliseconds, so the dot updates every two seconds.
        myLocationStyle.interval(2000);
        //设置小蓝点的图标
        myLocationStyle.strokeColor(context.getResources().getColor(R.color.main_color));
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.main_color_dark_tran));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        // 定位蓝点展示模式
        myLocationStyle.myLocationType(7);
        myLocationStyle.interval(2000);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(myLocationEnabled);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位。
        map.setMyLocationType(1);
        // 设置地图比例
        map.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        // 设置默认inforwindow布局
        infoWindowAdapter = new AreaInfoWindowAdapter();

        map.setOnMyLocationChangeListener((Location location) -> {
        });
        // 设置定位监听
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // Kept so that handleLocation can forward fixes from the client.
                locationListener = onLocationChangedListener;
                // The client is made only when none exists, so a second activate without a
                // deactivate does not start a second client.
                if (locationClient == null) {
                    //初始化定位
                    locationClient = new AMapLocationClient(context);
                    //初始化定位参数
                    locationOption = new AMapLocationClientOption();
                    //设置定位回调监听
                    locationClient.setLocationListener(locationCallback);
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    // Options are applied before startLocation so that the first fix already uses
                    // high-accuracy mode.
                    locationClient.setLocationOption(locationOption);
                    // 启动定位
                    locationClient.startLocation();
                }
            }

            @Override
            public void deactivate() {
                locationListener = null;
                // Stopping comes before onDestroy, and the field is cleared so that the next
                // activate builds a new client.
                if (locationClient != null) {
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
                locationClient = null;
            }
        });
    }

    /**
     * Draws the marker and the circle on the map passed in, while the info-window adapter is set
     * on the shared map field. The marker goes into the registry under key. The circle is not
     * stored there, so it can be removed only through the returned MarkerBean. The radius is in
     * metres.
     */
    public MarkerBean addAreaCircle(AMap aMap, LatLng latLng, String area, String range, int radius, int key) {
        //添加位置定位
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_mark));
        Marker maker = aMap.addMarker(options);
        maker.setTitle(area);
        maker.setSnippet(range);
        // A marker already stored under the same key is replaced in the registry but stays on its
        // map.
        markers.put(key, maker);
        setAreaInfoWindow();
        maker.showInfoWindow();
        //添加区域圆
        Circle circle = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(context.getResources().getColor(R.color.main_color_dark_tran))
                .strokeColor(context.getResources().getColor(R.color.main_color_dark))
                .strokeWidth(1));
        return new MarkerBean(maker, circle);
    }

    /**
     * The url is stored as the marker's object. The head adapter set next loads that object as the
     * image shown in the info window.
     */
    public void addLocalMarkerObject(LatLng latLng, AMap aMap, int key, String url) {
        //添加本地定位
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.drawable2Bitmap(context.getResources().getDrawable(R.drawable.shape_local_icon))));
        Marker mark = aMap.addMarker(options);
        mark.setObject(url);
        markers.put(key, mark);
        setHeadInfoWindow();
        mark.showInfoWindow();
    }

    /**
     * The key is the current registry size: with three entries stored, this marker goes in under
     * key 3.
     */
    public void addLocalMarker(LatLng latLng, String area, Object object) {
        //添加本地定位
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.drawable2Bitmap(context.getResources().getDrawable(R.drawable.shape_local_icon))));
        Marker mark = map.addMarker(options);
        markers.put(markers.size(), mark);
        mark.setTitle(area);
        mark.setObject(object);
        setHeadInfoWindow();
        mark.showInfoWindow();
    }

    /**
     * A non-empty url defers the work to addImageMarker, which adds the marker only after Glide
     * returns the image. An empty url builds the icon at once from a layout that holds only the
     * address text.
     */
    public void addMarker2(LatLng latLng, String address, int key, Object object, String url) {
        if (url.length() > 0) {
            addImageMarker(latLng, key, object, address, url);
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(latLng, key, object, address, url)));
            Marker marker = map.addMarker(markerOptions);
            marker.setObject(object);
            markers.put(key, marker);
            marker.showInfoWindow();
        }
    }

    /**
     * Clears every overlay on the map, circles and polylines included, and empties the registry as
     * well.
     */
    public void clearAll() {
        map.clear();
        markers.clear();
    }


    /**
     * The registry is emptied even when aMap is not the shared map.
     */
    public void clearMap(AMap aMap) {
        aMap.clear();
        markers.clear();
    }

    /**
     * Removes the marker from the screen and from the registry. A key that is not present leaves
     * both unchanged.
     */
    public void removeMarker(int key) {
        Marker marker = markers.get(key);
        if (marker != null) {
            map.getMapScreenMarkers().remove(marker);
            marker.remove();
        }
        markers.remove(key);
    }

    public Bitmap viewToBitmap(View view) {
        // An UNSPECIFIED spec lets the view take its own content size. A view that is inflated but
        // never attached has no size until it is measured and laid out this way.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The drawing cache needs the layout above, or the bitmap would be empty.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Cleared only by destroyMovingOverlay.
     */
    public MovingPointOverlay movingOverlay;

    /**
     * 显示运动轨迹在地图上
     */
    public void drawTrajectory(List<LatLng> latLngs) {
        // latLngs needs at least two points. The camera bounds use the first and the last point.
        Polyline polyline = map.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.trajectory_icon))
                .addAll(latLngs)
                .useGradient(true)
                .width(18));
        // If no polyline was drawn, the camera is left where it is.
        if (polyline == null) {
            return;
        }
        // Only the first and last points bound the view, so a middle point that lies outside them
        // can be off screen after the animation.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(latLngs.get(0));
        boundsBuilder.include(latLngs.get(latLngs.size() - 1));
        //第二个参数为四周留空宽度
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
    }

    /**
     * 销毁已经存在的运动轨迹
     */
    public void destroyMovingOverlay() {
        // Stopping and detaching the listener before destroy keeps callbacks from reaching a
        // destroyed overlay. Setting the field to null makes a second call do nothing.
        if (movingOverlay != null) {
            movingOverlay.stopMove();
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
            movingOverlay = null;
        }
    }

    /**
     * 显示引导弹框
     */
    public void showNavigationDialog(Context ctx, LatLng latLng, String name) {
        // Options appear only for map apps that are installed, in the fixed order Baidu, AMap,
        // Tencent. With none installed, a toast is shown instead of the popup.
        List<MapPopup.MapItem> list = new ArrayList<>();
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            list.add(new MapPopup.MapItem(StringUtils.getString(R.string.baidu_map), "com.baidu.BaiduMap"));
        }
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            list.add(new MapPopup.MapItem(StringUtils.getString(R.string.amap), "com.autonavi.minimap"));
        }
        if (AppUtils.isAppInstalled("com.tencent.map")) {
            list.add(new MapPopup.MapItem(StringUtils.getString(R.string.tencent_map), "com.tencent.map"));
        }
        if (list.size() == 0) {
            ToastUtils.showShort(StringUtils.getString(R.string.install_tip));
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(ctx);
        BasePopupView popupView = new MapPopup(ctx, list, new MapPopup.OnMapSelectListener() {
            @Override
            public void onSelect(MapPopup.MapItem item) {
                // The selected app is found by comparing the item's display name with the same
                // localized strings used to build the list. The name and a fixed suffix label the
                // destination.
                if (StringUtils.getString(R.string.baidu_map).equals(item.getName())) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("baidumap://map/direction?" + "destination=latlng:" +
                                    latLng.latitude + "," + latLng.longitude +
                                    "|name:" + name + "的位置" +        //终点
                                    "&mode=walking" +          //步行导航
                                    "&coord_type=gcj02" +       //坐标类型
                                    "&src=" + AppUtils.getAppPackageName()));
                    ActivityUtils.startActivity(intent);//启动调用

                } else if (StringUtils.getString(R.string.amap).equals(item.getName())) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("androidamap://route?sourceApplication=appname" +
                                    "&dname=" + name + "的位置" +
                                    "&dlat=" + latLng.latitude +
                                    "&dlon=" + latLng.longitude +
                                    "&dev=0" +
                                    "&t=0"));
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Setting the package sends the intent to the AMap app and not to a chooser.
                    intent.setPackage("com.autonavi.minimap");
                    ActivityUtils.startActivity(intent);

                } else if (StringUtils.getString(R.string.tencent_map).equals(item.getName())) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("qqmap://map/routeplan?type=drive" +
                                    "&fromcoord=CurrentLocation" +
                                    "&to=" + name + "的位置" +
                                    "&tocoord=" + latLng.latitude + "," + latLng.longitude +
                                    "&referer=" + AppUtils.getAppPackageName()));
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }

    public void moveCameraTo(LatLng latLng) {
        // Calls made before init are ignored. The zoom stays the same and only the centre moves.
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    public void moveCameraToMap(LatLng latLng, AMap myMap) {
        if (myMap != null) {
            myMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * tags must have at least as many entries as points. The polyline goes on myMap, while
     * addPointMarker places the markers on the shared map.
     */
    public void drawPath(List<LatLng> points, AMap myMap, List<String> tags) {
        PolylineOptions ployLineOption = new PolylineOptions();
        ployLineOption.width(20);
        for (int i = 0; i < points.size(); i++) {
            ployLineOption.add(points.get(i));
            // Passing i and the size lets addPointMarker treat the last point as a
            // reverse-geocoded endpoint.
            addPointMarker(points.get(i), tags.get(i), i, points.size());
        }
        ployLineOption.color(context.getResources().getColor(R.color.main_color_dark));
        myMap.addPolyline(ployLineOption);
    }

    public void setZoom(int zoom) {
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * Stops and destroys the client without calling deactivate, so locationListener stays set. A
     * later LocationSource.activate will build a new client.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Written by each successful reverse geocode. Markers added later read the value that was last
     * stored.
     */
    public String currentAddress;

    public void addPointMarker(LatLng latLng, Object point, int i, int size) {
        // Only the final point is geocoded, and its marker appears later when the search answers.
        // Earlier points are marked at once.
        if (i == size - 1) {
            reverseGeocode(new LatLonPoint(latLng.latitude, latLng.longitude), latLng, point);
        } else {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.add_footprint_icon));
            Marker marker = map.addMarker(options);
            marker.setTitle(String.valueOf(point));
            // The snippet is whatever address the last completed geocode left, and null if none
            // has completed yet.
            marker.setSnippet(currentAddress);
            marker.setObject(point);
            setAreaInfoWindow();
            marker.showInfoWindow();
        }
    }


    public void addAreaMarker(LatLng latLng, String address, String range) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_mark));

        Marker maker = map.addMarker(markerOption);
        maker.setTitle(address);
        maker.setSnippet(range);
        // Keyed by the registry size at the time of the call, as in addLocalMarker.
        markers.put(markers.size(), maker);
        setAreaInfoWindow();
        maker.showInfoWindow();
    }


    public void addFootprintMarker(LatLng latLng, String address) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.add_footprint_icon));
        Marker maker = map.addMarker(markerOption);
        maker.setTitle(address);
        markers.put(markers.size(), maker);
        // Switches the whole map to the task adapter, which reads each marker's title as an image
        // source.
        setTaskInfoWindow();
        maker.showInfoWindow();
    }

    public GeocodeSearch geocodeSearch;
    /**
     * Incremented once for each search that answers with code 1000, whether or not an address came
     * back.
     */
    public int geocodeCount = 0;

    /**
     * Makes a new GeocodeSearch on each call and replaces the field. The query searches within 10
     * metres of the point in AMap coordinates.
     */
    public void reverseGeocode(LatLonPoint latLon, LatLng latLng, Object point) {
        geocodeSearch = new GeocodeSearch(context);
        RegeocodeQuery query = new RegeocodeQuery(latLon, 10f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the AMap search success code. Other codes add no marker.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = result.getRegeocodeAddress().getFormatAddress();
                        addressName.split(result.getRegeocodeAddress().getDistrict());
                        // If the result has no address, currentAddress keeps its previous value,
                        // and that value becomes the title below.
                        currentAddress = result.getRegeocodeAddress().getFormatAddress();
                    }
                    geocodeCount++;
                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng);
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.add_footprint_icon));
                    Marker marker = map.addMarker(options);
                    // Compared with non-final points the fields are swapped: the address is the
                    // title and the point label is the snippet.
                    marker.setTitle(currentAddress);
                    marker.setSnippet(String.valueOf(point));
                    marker.setObject(point);
                    setAreaInfoWindow();
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * The marker is added from the Glide callback, so it appears after the call returns and is
     * stored under key only then.
     */
    public void addImageMarker(LatLng latlng, int key, Object point, String hint, String url) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .fallback(R.mipmap.default_head)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        View markerView = LayoutInflater.from(MapUtil.this.context).inflate(R.layout.map_marker, null);
                        TextView addressTv = markerView.findViewById(R.id.area_address);
                        ImageView headIv = markerView.findViewById(R.id.head_iv);
                        addressTv.setText(hint);
                        headIv.setImageDrawable(resource);
//                          加载图片布局到大小后转bitmap
                        Bitmap bitmap = viewToBitmap(markerView);
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latlng)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        Marker marker = MapUtil.this.map.addMarker(markerOptions);
                        marker.setObject(point);
                        MapUtil.this.markers.put(key, marker);
                        marker.showInfoWindow();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Because error() is set, a failed load usually passes the default head
                        // image, and a marker is still built through the same path.
                        if (errorDrawable != null) {
                            onResourceReady(errorDrawable, null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Only the hint is applied; the returned view is not yet measured.
     */
    public View createMarkerView(LatLng latlng, int key, Object point, String hint, String url) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.map_marker, null);
        TextView addressTv = markerView.findViewById(R.id.area_address);
        addressTv.setText(hint);
        return markerView;
    }

    /**
     * 设置地图标题窗信息
     */
    public void setAreaInfoWindow() {
        // Reuses the single adapter made in setupMap, so setupMap must have run before this is
        // called.
        map.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 设置地图标题窗信息
     */
    public void setHeadInfoWindow() {
        // Each call makes a new adapter with an empty view cache.
        map.setInfoWindowAdapter(new HeadInfoWindowAdapter());
    }

    /**
     * 设置地图标题窗信息
     */
    public void setTaskInfoWindow() {
        map.setInfoWindowAdapter(new TaskInfoWindowAdapter());
    }

    /**
     * 标题窗口适配器
     */
    public AreaInfoWindowAdapter infoWindowAdapter;

    /**
     * 标题窗口适配器
     */
    public class AreaInfoWindowAdapter implements AMap.InfoWindowAdapter {

        public View infoView = null;

        public AreaInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // One view is inflated and reused, and its two text fields are filled again from the
            // title and snippet of each marker that shows a window.
            if (infoView == null) {
                infoView = LayoutInflater.from(context)
                        .inflate(R.layout.inforwindow_area, null);
            }
            TextView addressTv = infoView.findViewById(R.id.area_address);
            TextView rangeTv = infoView.findViewById(R.id.area_range);
            addressTv.setText(marker.getTitle());
            rangeTv.setText(marker.getSnippet());
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow always returns a view, so AMap draws that view as the whole window and
            // does not ask for contents.
            return null;
        }
    }

    /**
     * 标题窗口适配器
     */
    public class HeadInfoWindowAdapter implements AMap.InfoWindowAdapter {

        public View infoView = null;

        public HeadInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // The layout and the Glide request are made only on this adapter's first call, so
            // later markers receive the same view and image until a new adapter is set.
            if (infoView == null) {
                infoView = LayoutInflater.from(context)
                        .inflate(R.layout.inforwindow_stu, null);
                ImageView headIv = infoView.findViewById(R.id.head_iv);
                Log.e("MapUtil", "getInfoWindow: " + marker.getObject());
                // The marker object is used as the image source. addLocalMarkerObject stores a url
                // there, and Glide shows the default head when the object is null or fails to
                // load.
                Glide.with(context).load(marker.getObject())
                        .placeholder(R.mipmap.default_head)
                        .error(R.mipmap.default_head)
                        .fallback(R.mipmap.default_head)
                        .into(headIv);
            }
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * 标题窗口适配器
     */
    public class TaskInfoWindowAdapter implements AMap.InfoWindowAdapter {

        public View infoView = null;

        public TaskInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if (infoView == null) {
                infoView = LayoutInflater.from(context)
                        .inflate(R.layout.inforwindow_task, null);
            }
            CircleImageView headIv = infoView.findViewById(R.id.head_iv);
            // An empty title skips the load, and the view keeps the image it already had.
            if (!TextUtils.isEmpty(marker.getTitle())) {
                Glide.with(context).load(marker.getTitle())
                        .into(headIv);
            }
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
}
