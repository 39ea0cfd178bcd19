/*
 * Shows one classroom's schedule image and lets teachers choose a grade and class and upload a new
 * image. Teachers load their classes through the presenter and pick grade and class from popups
 * anchored to the two labels. Users with more than one student record pick from a list; otherwise
 * the first record's classroom is used. Each classroom choice hides the current image and asks the
 * presenter for that classroom, and showSubmitResult then shows the image or the empty view. An
 * upload goes gallery, compression, OssUploader, then setScheduleImage, which saves the URL for
 * the classroom captured when the upload began.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.library_base.widget.ReleaseTypeClassDialog;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.ScheduleBean;

import com.bumptech.glide.Glide;
import app.util.UserSession;
import app.util.GlideImageEngine;
import app.util.JsonUtils;
import app.util.OssUploader;
import app.api.SchoolApi;
import app.presenter.ClassPresenter;
import app.view.StatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/schedule")
public class ScheduleActivity extends BaseActivity<ClassPresenter> implements StatusView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public TextView gradeTextView;
    public TextView classTextView;
    public GradeBean gradeBean;
    /**
     * Classroom entries from the response handled by showSuccess, minus its first id-0 entry; this
     * is the list the grade popup offers.
     */
    public List<GradeBean.Data.ClassClassroomList> gradeClassList;
    public GradeBean classBean;
    /**
     * Filled the same way as gradeClassList, but by showFailure, and offered by the class popup.
     */
    public List<GradeBean.Data.ClassClassroomList> classClassList;
    public StuAdapter stuAdapter;
    public List<StuBean> stuBeans;
    public LinearLayout navigationBar;
    public MaxHeightRecyclerView stuRecyclerView;
    public UserBean user;
    public ImageView scheduleImage;
    public View emptyView;
    /**
     * URL of the image on screen; while empty, a tap on the image does nothing, and it is blanked
     * whenever another classroom is chosen.
     */
    public String scheduleImageUrl;
    /**
     * classroomId is the classroom whose schedule was last requested and the one a new upload
     * targets; gradeId follows the grade label.
     */
    public int classroomId, gradeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new ClassPresenter(this, this, SchoolApi.class);
        // Cached here and read later by the student branch of initView and by the class-label
        // check in onClick.
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        emptyView = findViewById(R.id.empty);
        scheduleImage = findViewById(R.id.schedule_iv);
        scheduleImage.setOnClickListener(this);
        /**
         * 教师端
         */
        if (UserSession.isTeacher()) {
            navigationBar = findViewById(R.id.navigation_bar);
            gradeTextView = findViewById(R.id.grade_tv);
            classTextView = findViewById(R.id.class_tv);
            navigationBar.setVisibility(View.VISIBLE);
            classTextView.setOnClickListener(this);
            gradeTextView.setOnClickListener(this);
            // Classes are requested only when the teacher has at least one class assignment;
            // onClick checks the same condition before opening the class popup.
            if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() > 0) {
                presenter.loadTeacherClasses();
            }
        }
        /**
         * 学生端
         */
        else {
            // The student records are copied into this screen's own list, so the adapter and
            // onItemClick index the same entries.
            stuBeans = new ArrayList<>();
            stuBeans.addAll(user.getStuBeans());
            // The picker list is built only for two or more students; with one, stuAdapter stays
            // null and that record is used directly.
            if (stuBeans.size() > 1) {
                stuRecyclerView = findViewById(R.id.stu_rv);
                stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                stuAdapter = new StuAdapter(stuBeans);
                stuRecyclerView.setAdapter(stuAdapter);
                stuAdapter.setOnItemClickListener(this);
            }
            // The first record's classroom is loaded at start; get(0) needs the user to have at
            // least one student record.
            classroomId = stuBeans.get(0).getClassroomid();
            presenter.selectClassroom(classroomId);
        }
        FloatingActionButton fab = findViewById(R.id.release_btn);
        if (UserSession.isTeacher()) {
            fab.setOnClickListener(this);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNothing() {

    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void showReady() {

    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showFailure(Object o) {
        // Parses the response as a GradeBean and drops the first entry with id 0 from
        // classClassList, then sets the class label and classroomId from the first entry, or from
        // the second when the first still has id 0 and another exists. Example: ids [0, 12] give
        // classroom 12 either way.
        classBean = JsonUtils.convertViaString(o, GradeBean.class);
        if (classBean.getData().getClassClassroomList() != null) {
            classClassList = classBean.getData().getClassClassroomList();
            for (int i = 0; i < classClassList.size(); i++) {
                if (classClassList.get(i).getId() == 0) {
                    classClassList.remove(i);
                    break;
                }
            }
        }
        if (classBean.getData().getClassClassroomList() != null && classBean.getData().getClassClassroomList().size() > 0) {
            if (classBean.getData().getClassClassroomList().get(0).getId() == 0 && classBean.getData().getClassClassroomList().size() > 1) {
                classTextView.setText(classBean.getData().getClassClassroomList().get(1).getClassroomName());
                classroomId = classBean.getData().getClassClassroomList().get(1).getId();
            } else {
                classTextView.setText(classBean.getData().getClassClassroomList().get(0).getClassroomName());
                classroomId = classBean.getData().getClassClassroomList().get(0).getId();
            }
        }
    }

    @Override
    public void showSuccess(Object o) {
        // Same steps as showFailure, but for the grade label and gradeId, using the entry's grade
        // name. Example: ids [0, 3] give gradeId 3 either way.
        gradeBean = JsonUtils.convertViaString(o, GradeBean.class);
        if (gradeBean.getData().getClassClassroomList() != null) {
            gradeClassList = gradeBean.getData().getClassClassroomList();
            for (int i = 0; i < gradeClassList.size(); i++) {
                if (gradeClassList.get(i).getId() == 0) {
                    gradeClassList.remove(i);
                    break;
                }
            }
        }
        if (gradeBean.getData().getClassClassroomList() != null && gradeBean.getData().getClassClassroomList().size() > 0) {
            int id = gradeBean.getData().getClassClassroomList().get(0).getId();
            if (id == 0 && gradeBean.getData().getClassClassroomList().size() > 1) {
                gradeId = gradeBean.getData().getClassClassroomList().get(1).getId();
                gradeTextView.setText(gradeBean.getData().getClassClassroomList().get(1).getClassgradeName());
            } else {
                gradeTextView.setText(gradeBean.getData().getClassClassroomList().get(0).getClassgradeName());
                gradeId = gradeBean.getData().getClassClassroomList().get(0).getId();
            }
        }
    }

    @Override
    public void showSubmitResult(Object o) {
        ScheduleBean bean = JsonUtils.convertViaString(o, ScheduleBean.class);
        // The image is shown only when the course exists and its URL is non-empty; otherwise the
        // empty view takes its place. scheduleImageUrl is stored only in the first case, and every
        // classroom change blanks it before the request.
        if (bean.getData().getCourse() != null && bean.getData().getCourse().getScheduleImageurl().length() > 0) {
            Glide.with(ScheduleActivity.this).load(bean.getData().getCourse().getScheduleImageurl()).into(scheduleImage);
            scheduleImage.setVisibility(View.VISIBLE);
            scheduleImageUrl = bean.getData().getCourse().getScheduleImageurl();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            scheduleImage.setVisibility(View.GONE);
        }
    }

    public final MutableLiveData<String> uploadMedia(String url, LocalMedia media) {
        // classroomId is copied before the upload starts, so the result goes to the classroom
        // chosen now even if the user switches classes before the upload ends.
        final int uploadClassroomId = classroomId;
        OssUploader uploader = new OssUploader(imageUrl -> setScheduleImage(imageUrl, uploadClassroomId));
        uploader.setClassScheduleFolder();
        uploader.setFilePath(url);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(ScheduleActivity.this, ScheduleActivity.this, true);
        // The caller can observe the uploaded URL through this LiveData; showing and saving the
        // image happen in the callback above.
        return uploader.getUrlLiveData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.schedule_iv) {
            // The full-screen preview opens only once a schedule URL is known.
            if (!TextUtils.isEmpty(scheduleImageUrl)) {
                ImagePreview preview1 = ImagePreview.getInstance();
                preview1.setContext(ScheduleActivity.this);
                preview1.setImageList(Collections.singletonList(scheduleImageUrl));
                preview1.J(true);
                preview1.start();
            }
        } else if (v.getId() == R.id.grade_tv) {
            // Until a grade response has been parsed, gradeBean is null and the tap is ignored.
            if (gradeBean != null) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.atView(gradeTextView);
                BasePopupView view = new ReleaseTypeClassDialog(this, gradeClassList, this::onGradeSelected, 2);
                builder.asCustom(view);
                view.show();
            }
        } else if (v.getId() == R.id.class_tv) {
            // Requires class assignments and a parsed class response, the same assignment check
            // that gates loadTeacherClasses.
            if (user.getTeacher2class() != null && user.getTeacher2class().size() > 0 && classBean != null) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.atView(classTextView);
                BasePopupView view = new ReleaseTypeClassDialog(this, classClassList, (ReleaseTypeClassDialog.OnClassroomSelectListener) (id, name) -> onClassSelected(id, name), 1);
                builder.asCustom(view);
                view.show();
            }
        } else if (v.getId() == R.id.release_btn) {
            XPopup.Builder builder = new XPopup.Builder(this);
            // The confirm popup closes only through its buttons.
            builder.dismissOnTouchOutside(false);
            BasePopupView popupView = new ConfirmPopupView(this, new ConfirmPopupView.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Opens the gallery for one image, with compression on and direct return after
                    // a single pick, so the compressed file is what gets uploaded.
                    PictureSelector.create(ScheduleActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .isCompress(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .isSingleDirectReturn(true)
                            .maxSelectNum(1)
                            .isPreviewImage(true)
                            .imageEngine(GlideImageEngine.getInstance())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> list) {
                                    // Single selection means the list holds exactly the picked
                                    // item; its compressed path is sent, and its width and height
                                    // go to the uploader.
                                    uploadMedia(list.get(0).getCompressPath(), list.get(0));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }, getString(R.string.upd_schedule), getString(R.string.cancel), getString(R.string.sure));
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    private void onGradeSelected(int schoolId, String name, int which) {
        gradeTextView.setText(name);
        gradeId = schoolId;
        // Choosing a grade only reloads that grade's classes; the class label and classroomId are
        // not changed here.
        presenter.loadGradeClasses(gradeId);
    }

    private void onClassSelected(int classroomId, String name) {
        classTextView.setText(name);
        this.classroomId = classroomId;
        presenter.selectClassroom(classroomId);
        // Both the image and the empty view stay hidden until the new classroom's response decides
        // which to show, so the previous class's image never remains on screen.
        scheduleImageUrl = "";
        scheduleImage.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        scheduleImageUrl = "";
        scheduleImage.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Marks the tapped student and redraws the list before loading that student's classroom.
        stuAdapter.setSelectedPosition(position);
        stuAdapter.notifyDataSetChanged();
        presenter.selectClassroom(stuBeans.get(position).getClassroomid());
    }

    /**
     * Saves the image for the class selected when the upload started, and shows it only if that
     * class is still selected.
     */
    private void setScheduleImage(String media, int targetClassroomId) {
        // Example: an upload starts on classroom 5 and the user switches to 7; 5 != 7, so the view
        // is left alone, but classroom 5 still gets the new URL below.
        if (targetClassroomId == classroomId) {
            Glide.with(ScheduleActivity.this).load(media).into(scheduleImage);
            scheduleImageUrl = media;
        }
        presenter.updateScheduleImage(targetClassroomId, media);
    }
}
