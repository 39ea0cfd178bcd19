/*
 * Shows a teacher a map of where selected students' badges were last reported, driven by three
 * drop-down pickers for grade, class and student. Picks cascade: choosing a grade marks its
 * classes for loading, which happens the next time the class list opens. Choosing a class does the
 * same for its students, and up to five ticked students have their badge numbers sent through
 * presenter.bindSn. Presenter replies come back through the ContractView callbacks: onSubmitResult
 * fills grades, onDataLoaded fills classes, onInfoLoaded fills students, and onError carries a
 * location that becomes a map marker and fills the info panel. The mode and needs-load flags are
 * shared state that decide which list is open, which list a tap belongs to and whether opening a
 * list must fetch it first. A Timer re-requests locations for the current selection every fifteen
 * minutes until the view is destroyed.
 */
package com.jaldezo.model_local.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.model_home.bean.FootprintCurrentBean;
import com.jaldezo.model_local.R;
import com.jaldezo.model_local.adapter.TeacherLocalClassAdapter;
import com.jaldezo.model_local.adapter.TeacherLocalGradeAdapter;
import com.jaldezo.model_local.adapter.TeacherLocalStudentAdapter;
import com.jaldezo.model_local.bean.StudentBean;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.MapUtil;
import app.util.UserSession;
import app.contract.ContractView;
import app.teacher.presenter.TeacherClassPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with ARouter under the path shown so other modules can open it by route. It acts as
 * the presenter's view, the click listener for the headers and buttons, the child-click listener
 * for all three adapters and the map's marker-click listener.
 */
@Route(path = "/local/teacherlocalfragment")
public class TeacherLocalFragment extends BaseFragment<TeacherClassPresenter> implements ContractView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, AMap.OnMarkerClickListener {
    private MapView mapView = null;
    private LinearLayout lineGrade,lineClass,lineStudent;
    private ImageView ivGrade,ivClass,ivStudent,navIv,refreshIv,closeIv;
    private TextView tvGrade,tvClass,tvSure,tvCancel,stuNameTv,stuLocalTv,stuTimeTv;
    private LinearLayout lineOperate;
    /**
     * true means that picker list is closed. Opening one picker sets the other two back to true,
     * so at most one of them is false, and onItemChildClick uses that to decide which list was tapped.
     */
    private boolean gradeMode = true,classMode = true,studentMode = true;
    /**
     * Whether opening a list must fetch its data first. Grades start out needing a load, classes
     * become due when a grade is tapped, and students become due when a class is tapped or
     * preselected. Each flag clears once its callback receives a non-null list.
     */
    private boolean gradeNeedsLoad = true, classNeedsLoad = false, studentNeedsLoad = false;
    private RecyclerView gradeRv,classRv,studentRv;
    private TeacherLocalGradeAdapter gradeAdapter;
    private TeacherLocalClassAdapter classAdapter;
    private TeacherLocalStudentAdapter studentAdapter;
    /**
     * Class whose students loadStudents fetches; it is set from the first class in onDataLoaded or
     * from a tapped class.
     */
    private int classId;
    /**
     * Grade passed to loadClassGrade. It stays 0 until a grade is tapped, and that tap is also the
     * only step that sets classNeedsLoad, so the class request never goes out with the default.
     */
    private int gradeId;
    /**
     * Students currently ticked, in tap order; the refresh and confirm buttons and the timer send
     * one badge request for each. The list is emptied whenever a new grade or class is chosen.
     */
    private List<StudentBean.DataDTO.StuDTO> selectedStudents = new ArrayList<>();
    private  StudentBean.DataDTO.StuDTO selectedStudent;
    /**
     * Kept equal to selectedStudents.size() by onItemChildClick and capped at five.
     */
    private int selectCount = 0;
    private List<UserBean> userList;
    private UserBean user;
    private ConstraintLayout stuMessageLayout;
    /**
     * Target for the navigation button. It is set from the latest location reply or a tapped
     * marker, and refresh clears it so navigation waits for fresh data.
     */
    private LatLng selectedLatLng;

    /**
     * Created in startRefreshTimer and cancelled and nulled in onDestroyView.
     */
    private Timer refreshTimer;
    /**
     * Bound to the main looper, so the bindSn calls triggered from the Timer's background thread
     * run on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1000 is the what-code the timer task posts; one request goes out per selected
            // student, and with none selected nothing is sent.
            if (msg.what == 1000) {
                for (int i = 0; i < selectedStudents.size(); i++) {
                    presenter.bindSn(selectedStudents.get(i).getBadgesn());
                }
            }
        }
    };

    /**
     * Replaced by a new instance on every loadAddress call.
     */
    private GeocodeSearch geocodeSearch;
    private AMap aMap; //定义一个地图对象

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_local;
    }
    @Override
    public void initPresenter() {
        presenter = new TeacherClassPresenter(activity, this);
         user = UserSession.getUser();
    }
    /**
     * Wires the headers, buttons and close icon to onClick and hands the saved state to the
     * MapView before calling getMap. It also builds the three empty lists before any reply can
     * reach their adapters. userList wraps the user captured in initPresenter, and only its first
     * teacher2class entry supplies the type, classroom and school ids used for loading.
     */
    @Override
    public void initView(View root, Bundle savedInstanceState) {
        ((BaseActivity) activity).requestLocationPermission();
        mapView = root.findViewById(R.id.map_view);
        gradeRv = root.findViewById(R.id.grade_rv);
        classRv = root.findViewById(R.id.class_rv);
        studentRv = root.findViewById(R.id.student_rv);
        lineGrade = root.findViewById(R.id.line_grade);
        lineClass = root.findViewById(R.id.line_class);
        lineStudent = root.findViewById(R.id.line_student);
        ivGrade = root.findViewById(R.id.iv_grade);
        ivClass = root.findViewById(R.id.iv_class);
        ivStudent = root.findViewById(R.id.iv_student);
        tvGrade = root.findViewById(R.id.tv_grade);
        tvClass = root.findViewById(R.id.tv_class);
        stuMessageLayout = root.findViewById(R.id.stu_message_layout);
        closeIv = root.findViewById(R.id.close_iv);
        stuNameTv = root.findViewById(R.id.stu_name);
        stuLocalTv = root.findViewById(R.id.stu_local);
        stuTimeTv = root.findViewById(R.id.stu_time);
        lineOperate = root.findViewById(R.id.line);
        tvSure = root.findViewById(R.id.tv_sure);
        tvCancel = root.findViewById(R.id.tv_cancel);
        refreshIv = root.findViewById(R.id.refresh);
        navIv = root.findViewById(R.id.nav);
        lineGrade.setOnClickListener(this);
        lineClass.setOnClickListener(this);
        lineStudent.setOnClickListener(this);
        refreshIv.setOnClickListener(this);
        navIv.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        // The map's lifecycle forwarding starts here; onResume, onPause, onSaveInstanceState and
        // the destroy methods continue it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // 使用工具类配置 AMap
        MapUtil.getInstance().initWithOptions(aMap, 15,true,true);
        MapUtil.getInstance().setupMap();
        // Marker taps go to onMarkerClick, which reopens the info panel for that marker's student.
        aMap.setOnMarkerClickListener(this);
        userList = new ArrayList<>();
        userList.add(user);
        initGradeList();
        initClassList();
        initStudentList();
        startRefreshTimer();
        // With no teacher2class entry nothing is requested here, and opening the grade header
        // later shows a toast instead of loading.
        if (userList!=null&&userList.get(0).getTeacher2class().size()>0){
            presenter.loadGradeAndClasses(UserSession.getUser().getTeacher2class().get(0).getType(),userList.get(0).getTeacher2class().get(0).getClassroomid(),userList.get(0).getTeacher2class().get(0).getSchoolid());
        }
    }
    /**
     * Fixed-rate schedule: the first run comes after 1000 ms, then one every 15 × 60 × 1000 =
     * 900,000 ms. The task only posts message 1000 and leaves the network calls to messageHandler
     * on the main thread.
     */
    public final void startRefreshTimer() {
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1000;
                messageHandler.sendMessage(message); // 将 Message 对象发送给 Handler
            }
        }, 1000, 15 * 60 * 1000); // 每15分钟执行一次
    }

    /**
     * Single-column class picker; its child clicks share onItemChildClick with the other two
     * lists.
     */
    public final void initClassList(){
        classRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        classAdapter = new TeacherLocalClassAdapter(new ArrayList<>(),true);
        classRv.setAdapter(classAdapter);
        classAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Reads the reply as a GradeBean whose classroom list fills the class picker. Only the first
     * entry with id 0 is dropped, because the loop breaks after one removal. For example, ids [0,
     * 5, 7] become [5, 7], and class 5 is then preselected, shown in the header and stored in
     * classId.
     */
    @Override
    public void onDataLoaded(Object data) {
        GradeBean gradeBean = JsonUtils.convertViaString(data,GradeBean.class);
        if (gradeBean.getData().getClassClassroomList()!=null){
            for (int i = 0; i < gradeBean.getData().getClassClassroomList().size(); i++) {
                if (gradeBean.getData().getClassClassroomList().get(i).getId() ==0){
                    gradeBean.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            classAdapter.setNewData(gradeBean.getData().getClassClassroomList());
            classNeedsLoad = false;
            // An empty list leaves classId and studentNeedsLoad as they were.
            if (classAdapter.getData().size()!=0){
                classAdapter.setSelectedPosition(0);
                classAdapter.setClearFirstItem(false);
                tvClass.setText(classAdapter.getData().get(0).getClassroomName());
                classId = classAdapter.getData().get(0).getId();
                // Set only when a class came back, so opening the student list requests
                // students for the preselected classId.
                studentNeedsLoad = true;
            }
        }
        // Runs even when the list is null, so the adapter just redraws what it already held.
        classAdapter.notifyDataSetChanged();
    }
    /**
     * A null student list keeps studentNeedsLoad set, so the next opening of the student header
     * asks again.
     */
    @Override
    public void onInfoLoaded(Object info) {
        StudentBean studentBean = JsonUtils.convertViaString(info,StudentBean.class);
        if (studentBean.getData().getStu()!=null){
            studentAdapter.setNewData(studentBean.getData().getStu());
            studentNeedsLoad = false;
        }
    }

    /**
     * Same GradeBean shape as onDataLoaded, but this reply feeds the grade picker and preselects
     * position 0. gradeId is not touched here; it changes only when a grade is tapped.
     */
    @Override
    public void onSubmitResult(Object result) {
        GradeBean gradeBean = JsonUtils.convertViaString(result, GradeBean.class);
        if (gradeBean.getData().getClassClassroomList()!=null){
            for (int i = 0; i < gradeBean.getData().getClassClassroomList().size(); i++) {
                if (gradeBean.getData().getClassClassroomList().get(i).getId() ==0){
                    gradeBean.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            gradeAdapter.setNewData(gradeBean.getData().getClassClassroomList());
            gradeAdapter.setSelectedPosition(0);
            gradeAdapter.setClearFirstItem(false);
            gradeAdapter.notifyDataSetChanged();
            // Cleared even for an empty list, so the grade header stops requesting once any
            // non-null list has arrived.
            gradeNeedsLoad = false;
            // With no grades the header keeps its current text.
            if (gradeAdapter.getData().size()==0){
                return;
            }
            tvGrade.setText(gradeAdapter.getData().get(0).getClassgradeName());
        }
    }

    /**
     * Handles a location reply for one badge despite the callback's name. The marker registered
     * under this snId is removed before a new one is added under the same snId. CommonUtils splits
     * the coordinate string, and the first number is used as latitude and the second as longitude.
     */
    @Override
    public void onError(Object error) {
        //sn定位信息返回 解析
        FootprintCurrentBean footprintCurrentBean = JsonUtils.convertViaString(error, FootprintCurrentBean.class);
        if (footprintCurrentBean.getData().getAccountPupilFootprint()!=null){
            MapUtil.getInstance().removeMarker(footprintCurrentBean.getData().getAccountPupilFootprint().getSnId());
            LatLng location = new LatLng(CommonUtils.parseFirstDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()),
                    CommonUtils.parseSecondDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()));
            // The whole raw reply is passed along with the marker; showFootprintInfo later
            // re-parses marker.getObject() as this same bean type.
            MapUtil.getInstance().addMarker2(location, footprintCurrentBean.getData().getAccountPupilFootprint().getPupiName(),
                    footprintCurrentBean.getData().getAccountPupilFootprint().getSnId(),error,footprintCurrentBean.getData().getAccountPupilFootprint().getAvatarBase64());
            // The camera and the navigation target follow the most recent reply. With several
            // students selected, they end on whichever reply arrived last.
            MapUtil.getInstance().moveCameraTo(location);
            selectedLatLng = new LatLng(CommonUtils.parseFirstDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()),
                    CommonUtils.parseSecondDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()));
            stuMessageLayout.setVisibility(View.VISIBLE);
            stuNameTv.setText(footprintCurrentBean.getData().getAccountPupilFootprint().getPupiName());
            // The address line fills in asynchronously through loadAddress, while the name and
            // time are set at once.
            loadAddress(new LatLonPoint(CommonUtils.parseFirstDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate()),CommonUtils.parseSecondDouble(footprintCurrentBean.getData().getAccountPupilFootprint().getCoordinate())));
            stuTimeTv.setText(footprintCurrentBean.getData().getAccountPupilFootprint().getStartDateStr());
            selectedName = footprintCurrentBean.getData().getAccountPupilFootprint().getPupiName();
        }
    }

    /**
     * Name shown in the navigation dialog; each tap in the student list also overwrites it.
     */
    private String selectedName;
    /**
     * If onDestroyView already ran, mapView is null and this block is skipped, so the map is not
     * destroyed twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mapView!=null){
            MapUtil.getInstance().clearAll();
            mapView.onDestroy();
        }
    }
    /**
     * Stops the timer and drops queued messages so no bindSn call fires after the view is gone.
     * Nulling mapView makes onDestroy, onResume, onPause and onSaveInstanceState skip the map
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (mapView != null) {
            MapUtil.getInstance().clearAll();
            mapView.onDestroy();
            mapView = null;
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (mapView!=null){
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Loading-indicator calls go to the host activity, which must be a BaseActivity, as the casts
     * here and in initView require.
     */
    @Override
    public void dismissDialog() {
        ((BaseActivity)activity).dismissLoading();
    }

    @Override
    public void showLoading(String msg) {
        ((BaseActivity)activity).showLoading2(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView!=null)
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (mapView!=null){
            mapView.onPause();
        }
    }

    /**
     * Single-column grade picker sharing onItemChildClick with the class and student lists.
     */
    public void initGradeList() {
        gradeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        gradeAdapter = new TeacherLocalGradeAdapter(new ArrayList<>(),true);
        gradeRv.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Grid of four students per row; the adapter starts empty until onInfoLoaded fills it.
     */
    public final void initStudentList(){
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        studentRv.setLayoutManager(layoutManager);
        studentRv.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        studentAdapter = new TeacherLocalStudentAdapter(new ArrayList<>());
        studentRv.setAdapter(studentAdapter);
        studentAdapter.setOnItemChildClickListener(this);
    }
    /**
     * Closes all three pickers and the confirm/cancel bar, clears the header icons' selected state
     * and returns every mode flag to its closed value.
     */
    @Override
    public void onRetry() {
        ivGrade.setSelected(false);
        ivClass.setSelected(false);
        ivStudent.setSelected(false);
        setRecyclerVisible(2,gradeRv);
        setRecyclerVisible(2,classRv);
        setRecyclerVisible(2,studentRv);
        studentMode = true;
        lineOperate.setVisibility(View.GONE);
        classMode = true;
        gradeMode = true;
    }

    /**
     * Reverse-geocodes one point and writes the formatted address into the info panel. A
     * non-success code or a missing address leaves the previous text in place. Only the
     * GeocodeSearch from the latest call is kept in the field.
     */
    public void loadAddress(LatLonPoint latLonPoint){
        geocodeSearch = new GeocodeSearch(getContext());
        // Query with a radius of 200 in AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // 设置异步逆地理编码请求（只执行一次）
        geocodeSearch.getFromLocationAsyn(query);
        // 设置逆地理编码监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS ) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        stuLocalTv.setText(address);
                    }
                }
            }

            // Forward geocoding is not used, so this callback is left empty.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    // 1 shows the list, any other value hides it
    public void setRecyclerVisible(int visibility,RecyclerView recyclerView){
        if (visibility == 1){
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each header toggles its own list and forces the other two closed, so at most one list is
     * open at a time. Only the student header shows the confirm/cancel bar, and the grade and
     * class headers hide it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_grade){
            if (gradeMode){
                setRecyclerVisible(1,gradeRv);
                setRecyclerVisible(2,studentRv);
                setRecyclerVisible(2,classRv);
                gradeMode = false;
                ivGrade.setSelected(true);
                // Grades need the teacher's first class link for its type, classroom and school
                // ids; without one a toast is shown and the list stays empty.
                if (userList!=null&&userList.get(0).getTeacher2class().size()>0){
                    // True only until the first non-null grade reply arrives, so later openings
                    // reuse the existing list.
                    if (gradeNeedsLoad){
                        presenter.loadGradeInfo(UserSession.getUser().getTeacher2class().get(0).getType(),
                                userList.get(0).getTeacher2class().get(0).getClassroomid(),userList.get(0).getTeacher2class().get(0).getSchoolid());
                    }
                }else {
                    ToastUtils.showLong(getResources().getString(R.string.teacher));
                }
            }else {
                setRecyclerVisible(2,studentRv);
                setRecyclerVisible(2,classRv);
                setRecyclerVisible(2,gradeRv);
                gradeMode = true;
                ivGrade.setSelected(false);
            }
            lineOperate.setVisibility(View.GONE);
            classMode = true;
            studentMode = true;
        }else if (v.getId() == R.id.line_class){
            if (classMode){
                setRecyclerVisible(1,classRv);
                setRecyclerVisible(2,studentRv);
                setRecyclerVisible(2,gradeRv);
                classMode = false;
                ivClass.setSelected(true);
                // True only after a grade has been tapped, and by then gradeId holds that grade's
                // id.
                if (classNeedsLoad){
                    if (userList.get(0).getTeacher2class().size()>0){
                        //加载班级
                        presenter.loadClassGrade(UserSession.getUser().getTeacher2class().get(0).getType(),gradeId);
                    }else {
                        ToastUtils.showLong(getResources().getString(R.string.teacher));
                    }
                }
            }else {
                setRecyclerVisible(2,studentRv);
                setRecyclerVisible(2,classRv);
                setRecyclerVisible(2,gradeRv);
                classMode = true;
                ivClass.setSelected(false);
            }
            lineOperate.setVisibility(View.GONE);
            studentMode = true;
            gradeMode = true;
        }else if (v.getId() == R.id.line_student){
            if (studentMode){
                setRecyclerVisible(1,studentRv);
                setRecyclerVisible(2,classRv);
                setRecyclerVisible(2,gradeRv);
                studentMode = false;
                ivStudent.setSelected(true);
                lineOperate.setVisibility(View.VISIBLE);
                // classId is 0 until a class has been preselected or tapped, but studentNeedsLoad
                // is set only at those same moments.
                if (studentNeedsLoad){
                    presenter.loadStudents(classId);
                }
            }else {
                setRecyclerVisible(2,studentRv);
                setRecyclerVisible(2,classRv);
                setRecyclerVisible(2,gradeRv);
                studentMode = true;
                ivStudent.setSelected(false);
                lineOperate.setVisibility(View.GONE);
            }
            classMode = true;
            gradeMode = true;
        }else if (v.getId() == R.id.refresh){
            selectedLatLng = null;
            if (selectedStudents.size()==1){
                //先判断是否选学生
                //如果选了学生 先判断学生时候绑定sn
                if (!TextUtils.isEmpty(selectedStudents.get(0).getBadgesn())){
                    presenter.bindSn(selectedStudents.get(0).getBadgesn());
                }else {
                    ToastUtils.showLong("未绑定校徽");
                }
            }else {
                for (int i = 0; i < selectedStudents.size(); i++) {
                    if (!TextUtils.isEmpty(selectedStudents.get(i).getBadgesn())){
                        presenter.bindSn(selectedStudents.get(i).getBadgesn());
                    }
                }
            }

        } else if (v.getId() == R.id.nav) {
            // Navigation needs a location from a reply or a marker tap; refresh clears it, so a
            // toast is shown until a new one arrives.
            if (selectedLatLng!=null){
                MapUtil.getInstance().showNavigationDialog(getContext(),selectedLatLng,selectedName);
            }else {
                ToastUtils.showLong("请选择学生");
            }

        } else if (v.getId() == R.id.tv_sure) {
            setRecyclerVisible(2,studentRv);
            setRecyclerVisible(2,classRv);
            setRecyclerVisible(2,gradeRv);
            studentMode = true;
            lineOperate.setVisibility(View.GONE);
            classMode = true;
            gradeMode = true;
            ivStudent.setSelected(false);
            if (selectedStudents.size()==1){
                //先判断是否选学生
                //如果选了学生 先判断学生时候绑定sn
                if (!TextUtils.isEmpty(selectedStudents.get(0).getBadgesn())){
                    presenter.bindSn(selectedStudents.get(0).getBadgesn());
                }else {
                    ToastUtils.showLong("未绑定校徽");
                }
            }else {
                for (int i = 0; i < selectedStudents.size(); i++) {
                    if (!TextUtils.isEmpty(selectedStudents.get(i).getBadgesn())){
                        presenter.bindSn(selectedStudents.get(i).getBadgesn());
                    }
                }
            }

        } else if (v.getId() == R.id.tv_cancel) {
            setRecyclerVisible(2,studentRv);
            setRecyclerVisible(2,classRv);
            setRecyclerVisible(2,gradeRv);
            studentMode = true;
            lineOperate.setVisibility(View.GONE);
            classMode = true;
            gradeMode = true;
            ivStudent.setSelected(false);

        }else if (v.getId()==R.id.close_iv){
            stuMessageLayout.setVisibility(View.GONE);
        }
    }
    /**
     * One listener serves all three adapters. The open list is found by which mode flag is false,
     * checking student first, then class, then grade, and position is read from that list's
     * adapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!studentMode){
            selectedStudent = studentAdapter.getData().get(position);
            // Cap of five: with selectCount at 4, a new tick makes it 5. At 5, tapping an unticked
            // student only shows the max_select toast, while a ticked one can still be unticked,
            // dropping the count back to 4.
            if (selectCount<5){
                selectedStudent.setSelect(!selectedStudent.isSelect());
                if (selectedStudent.isSelect()){
                    selectCount+=1;
                    selectedStudents.add(selectedStudent);
                }else {
                    // Unticking removes the marker keyed by the student's id and drops the student
                    // from the selection.
                    MapUtil.getInstance().removeMarker(studentAdapter.getData().get(position).getId());
                    selectedStudents.remove(selectedStudent);
                    selectCount-= 1;
                }
            }else {
                if (selectedStudent.isSelect()){
                    MapUtil.getInstance().removeMarker(studentAdapter.getData().get(position).getId());
                    selectedStudent.setSelect(!selectedStudent.isSelect());
                    selectedStudents.remove(selectedStudent);
                    selectCount-= 1;
                }else {
                    Toast.makeText(getContext(),getString(R.string.max_select),Toast.LENGTH_LONG).show();
                }
            }
            // Set on every tap, ticking or unticking, so the navigation dialog may name the last
            // tapped student rather than the one shown on the map.
            selectedName = studentAdapter.getData().get(position).getName();
            studentAdapter.notifyItemChanged(position);
        }else if (!classMode){
            classAdapter.setSelectedPosition(position);
            classAdapter.setClearFirstItem(false);
            tvClass.setText(classAdapter.getData().get(position).getClassroomName());
            classAdapter.notifyDataSetChanged();
            setRecyclerVisible(2,classRv);
            classMode = true;
            studentNeedsLoad = true;
            classId = classAdapter.getData().get(position).getId();
            ivClass.setSelected(false);
            MapUtil.getInstance().clearAll();
            //切换班级时 清空数组和list
            selectCount = 0;
            selectedStudents.clear();
            studentAdapter.getData().clear();
            studentAdapter.notifyDataSetChanged();
        }else if (!gradeMode){
            gradeAdapter.setClearFirstItem(false);
            tvGrade.setText(gradeAdapter.getData().get(position).getClassgradeName());
            gradeAdapter.setSelectedPosition(position);
            gradeAdapter.notifyDataSetChanged();
            setRecyclerVisible(2,gradeRv);
            gradeMode =true;
            classNeedsLoad = true;
            // Cleared because classId still points at the old grade's class until a new class is
            // chosen or preselected.
            studentNeedsLoad = false;
            ivGrade.setSelected(false);
            gradeId = gradeAdapter.getData().get(position).getId();
            gradeAdapter.notifyDataSetChanged();
            //清楚地图
            MapUtil.getInstance().clearAll();
            //切换年级时 清空数组和list
            selectCount = 0;
            selectedStudents.clear();
            classAdapter.setSelectedPosition(0);
            classAdapter.setClearFirstItem(true);
            tvClass.setText("班级");
            classAdapter.getData().clear();
            classAdapter.notifyDataSetChanged();
            studentAdapter.getData().clear();
            studentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Points the navigation target at the tapped marker and refills the info panel from the data
     * the marker carries. Returning false leaves AMap's default click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedLatLng = new LatLng(marker.getPosition().latitude,marker.getPosition().longitude);
        stuMessageLayout.setVisibility(View.VISIBLE);
        showFootprintInfo(marker.getObject(),marker);
        return false;
    }

    /**
     * Name and time come from the marker's stored reply, while the address is looked up again from
     * the marker's position.
     */
    public final void showFootprintInfo(Object info,Marker marker) {
        FootprintCurrentBean footprintCurrentBean = JsonUtils.convertViaString(info, FootprintCurrentBean.class );
        stuNameTv.setText(footprintCurrentBean.getData().getAccountPupilFootprint().getPupiName());
        selectedName = footprintCurrentBean.getData().getAccountPupilFootprint().getPupiName();
        loadAddress(new LatLonPoint(marker.getPosition().latitude,marker.getPosition().longitude));
        stuTimeTv.setText(footprintCurrentBean.getData().getAccountPupilFootprint().getStartDateStr());
    }
}
