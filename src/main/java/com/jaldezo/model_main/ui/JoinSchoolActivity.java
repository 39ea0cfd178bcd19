/*
 * Binds a device SN to a class chosen in three cascading steps: campus, then grade, then class,
 * all within a school passed as JSON under "SCHOOL_KEY". Tapping a row either shows a cached
 * bottom-list popup or asks the presenter to load the data. The lists arrive through showCampuses,
 * showClassrooms and showClasses, which store them and open the matching picker. An id of 0 means
 * nothing is chosen yet, and picking a new campus or grade clears every choice below it. The join
 * button sends the routed extras and the chosen ids to bindSn. On success, showClassLoading opens
 * the main route and finishes with RESULT_OK.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.widget.CustomBottomListPopupView;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.bean.SchoolBean;

import app.util.UserSession;
import app.util.JsonUtils;
import app.presenter2.SnBindPresenter;
import app.ui.callback.ClassListView;
import app.api2.ApiService;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/join_school")
public class JoinSchoolActivity extends BaseActivity<SnBindPresenter> implements ClassListView, View.OnClickListener {

    /**
     * Parsed in initView. The screen closes before any listener is set when parsing yields null,
     * so onClick can rely on it being present.
     */
    public SchoolBean school;
    public TextView campusNameView;
    public TextView gradeNameView;
    public TextView classNameView;

    /**
     * Stays null until the first campus load. After that, campus taps reuse this list and never
     * reload it.
     */
    public List<SchoolBean.CampusBean> campusList;
    public List<GradeBean.Data.ClassClassroomList> gradeList;
    public List<ClassBean> classList;

    /**
     * Zero means "not chosen". The cascade keeps a simple rule: a non-zero classId implies a
     * non-zero gradeId, and a non-zero gradeId implies a non-zero campusId.
     */
    public int campusId;
    public int gradeId;
    public int classId;

    /**
     * Built lazily from the current list. The grade and class popups are set to null when a new
     * list arrives, so they are rebuilt with its names; campusPopup is never reset.
     */
    public CustomBottomListPopupView campusPopup;
    public CustomBottomListPopupView gradePopup;
    public CustomBottomListPopupView classPopup;
    @Autowired(name = "snKey")
    public String snKey;
    @Autowired(name = "stuName")
    public String stuName;
    @Autowired(name = "custodianName")
    public String custodianName;
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "snState")
    public String snState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_school;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Fills snKey, stuName, custodianName, mobile and snState from the Intent before the join
        // button can pass them to bindSn.
        ARouter.getInstance().inject(this);
        presenter = new SnBindPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        String strSchool = getIntent().getStringExtra("SCHOOL_KEY");
        school = JsonUtils.fromJson(strSchool, SchoolBean.class);

        if (school == null) {
            ToastUtils.showShort(getString(R.string.data_error));
            finish();
            return;
        }

        campusNameView = findViewById(R.id.campus_name);
        gradeNameView = findViewById(R.id.grade_name);
        classNameView = findViewById(R.id.class_name);

        findViewById(R.id.campus_layout).setOnClickListener(this);
        findViewById(R.id.grade_layout).setOnClickListener(this);
        findViewById(R.id.class_layout).setOnClickListener(this);
        findViewById(R.id.join_tv).setOnClickListener(this);

        ((TextView) findViewById(R.id.school_name)).setText(school.getSchoolName());
        ((TextView) findViewById(R.id.school_local)).setText(school.getAddress());

        // Shows the default picture while the school's avatar loads.
        Glide.with(this)
                .load(school.getAvatarImage())
                .placeholder(R.mipmap.default_pic_icon)
                .into((ImageView) findViewById(R.id.school_icon));
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void showClassLoading() {
        // Runs after a successful bind: it opens the main screen, shows the success toast and
        // closes with RESULT_OK, so the screens that opened it close too.
        ARouter.getInstance().build("/main/main").navigation();
        ToastUtils.showShort(getString(R.string.bind_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Drops the old class popup so the picker is rebuilt from the new list, keeping popup
     * positions aligned with classList indices.
     */
    @Override
    public void showClasses(List<ClassBean> classes) {
        classList = classes;
        classPopup = null;
        showClassPicker();
    }

    @Override
    public void hideClassList() {
        // Shows the bind-failure message and stays on the screen, so the user can tap join again.
        ToastUtils.showShort(getString(R.string.bind_fail));
    }

    @Override
    public void showCampuses(List<SchoolBean.CampusBean> campusList) {
        this.campusList = campusList;
        showCampusPicker();
    }

    @Override
    public void showClassrooms(List<GradeBean.Data.ClassClassroomList> gradeList) {
        this.gradeList = gradeList;
        gradePopup = null;
        showGradePicker();
    }

    @Override
    public void onClick(View v) {
        // The campus row shows the cached list or loads it for the school. The grade and class
        // rows need the level above them chosen first. While their own id is 0, every tap reloads,
        // for example loadGrades(campusId); once an id is set, the cached popup is shown. The join
        // button needs classId, and by the cascade that implies the other two ids are set.
        if (v.getId() == R.id.campus_layout) {
            if (campusList != null) {
                showCampusPicker();
            } else {
                presenter.loadSchools(school.getId());
            }
        } else if (v.getId() == R.id.grade_layout) {
            if (campusId == 0) {
                ToastUtils.showShort(getString(R.string.select_campus));
                return;
            }

            if (gradeId == 0) {
                presenter.loadGrades(campusId);
            } else {
                showGradePicker();
            }
        } else if (v.getId() == R.id.class_layout) {
            if (gradeId == 0) {
                ToastUtils.showShort(getString(R.string.select_grade));
                return;
            }

            if (classId == 0) {
                presenter.loadClasses(gradeId);
            } else {
                showClassPicker();
            }
        } else if (v.getId() == R.id.join_tv) {
            if (classId == 0) {
                ToastUtils.showShort(getString(R.string.select_class));
                return;
            }
            // Passes the iccid held in UserSession along with the routed extras and the three
            // chosen ids.
            presenter.bindSn(snKey, stuName, custodianName, mobile, campusId, gradeId, classId, snState, UserSession.getIccid());
        }
    }

    /**
     * Names are added in campusList order, so a popup position is a direct index into campusList.
     * A selected index of -1 matches no row position.
     */
    public final void showCampusPicker() {
        if (campusPopup == null) {
            List<String> campuses = new ArrayList<>();
            for (SchoolBean.CampusBean campus: campusList) {
                campuses.add(campus.getSchoolName());
            }

            campusPopup = new CustomBottomListPopupView(this);
            campusPopup.setData(getString(R.string.select_campus_title), campuses, null);
            campusPopup.setOnSelectListener((position, text) -> onCampusSelected(position, text));
            campusPopup.setSelectedIndex(-1);
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.hasShadowBg(true);
        builder.asCustom(campusPopup);
        campusPopup.show();
    }

    public final void showGradePicker() {
        if (gradePopup == null) {
            List<String> grades = new ArrayList<>();
            for (GradeBean.Data.ClassClassroomList grade: gradeList) {
                grades.add(grade.getClassgradeName());
            }

            gradePopup = new CustomBottomListPopupView(this);
            gradePopup.setData(getString(R.string.select_grade_title), grades, null);
            gradePopup.setOnSelectListener((position, text) -> onGradeSelected(position, text));
            gradePopup.setSelectedIndex(-1);
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.hasShadowBg(true);
        builder.asCustom(gradePopup);
        gradePopup.show();
    }

    public final void showClassPicker() {
        if (classPopup == null) {
            List<String> classes = new ArrayList<>();
            for (ClassBean clazz: classList) {
                classes.add(clazz.getClassroomName());
            }

            classPopup = new CustomBottomListPopupView(this);
            classPopup.setData(getString(R.string.select_class_title), classes, null);
            classPopup.setOnSelectListener((position, text) -> onClassSelected(position, text));
            classPopup.setSelectedIndex(-1);
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.hasShadowBg(true);
        builder.asCustom(classPopup);
        classPopup.show();
    }

    /**
     * Picking the campus that is already chosen changes nothing. Picking another one, for example
     * moving from id 3 to id 7, stores the new id and clears the grade and class labels and ids,
     * so old ids cannot be sent with the new campus.
     */
    private void onCampusSelected(int pos, String text) {
        if (campusId != campusList.get(pos).getId()) {
            campusNameView.setText(text);
            campusId = campusList.get(pos).getId();

            gradeNameView.setText("");
            classNameView.setText("");
            gradeId = 0;
            classId = 0;
        }
    }

    /**
     * The same rule one level down: a new grade clears only the class choice; reselecting the
     * current grade keeps it.
     */
    private void onGradeSelected(int pos, String text) {
        if (gradeId != gradeList.get(pos).getId()) {
            gradeNameView.setText(text);
            gradeId = gradeList.get(pos).getId();

            classNameView.setText("");
            classId = 0;
        }
    }

    /**
     * Stores the class id only when it differs from the current one. This is the id the join
     * button requires.
     */
    private void onClassSelected(int pos, String text) {
        if (classId != classList.get(pos).getId()) {
            classNameView.setText(text);
            classId = classList.get(pos).getId();
        }
    }
}
