/*
 * Collects a student leave request (child, leave type, start and end time, reason and up to six
 * photos) and sends it through LeaveSubmitPresenter. Photos picked in the gallery are held in
 * selectedMedia. Pressing submit uploads each one, each finished upload adds its result to
 * uploadedPaths, and submitLeave runs once the two lists are the same size. uploadBatch is bumped
 * whenever the picked set changes or a new upload round starts, so callbacks from an older round
 * are dropped. Both time pickers share one timePicker field, and its submit and cancel buttons
 * route back into onClick.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.PicAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.CustomBottomListPopupView;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.widget.HomeLeavePopupDialog;

import app.util.CommonUtils;
import app.util.GlideImageEngine;
import app.util.OssUploader;
import app.util.UserSession;
import app.api.SchoolApi;
import app.presenter.LeaveSubmitPresenter;
import app.view.VoidView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the click listener for the form views, the submit button and the picker buttons, and as
 * the VoidView the presenter reports to.
 */
@Route(path = "/home/leave")
public class HomeLeaveActivity extends BaseActivity<LeaveSubmitPresenter> implements VoidView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public TextView nameTv, typeTv, startTv, endTv;
    public EditText reasonEt;
    public PicAdapter picAdapter;
    public List<LocalMedia> selectedMedia;//选中的文件列表
    public List<String> uploadedPaths;//已经上传成功的图片集合
    private int uploadBatch;//当前上传批次，旧批次的回调被忽略
    public int selectedStuId;// 默认0，还没选择孩子
    public int selectedStuIndex = 0; //选中的学生
    public List<StuBean> stuBeans;
    public String leaveType = "事假";
    public String startTime, endTime;
    public TimePickerView timePicker;
    public Date startDate;
    public CustomBottomListPopupView typePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_leave;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new LeaveSubmitPresenter(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TopBarView topBar = findViewById(R.id.top_bar);
        topBar.setRightIvClick(new TopBarView.RightIconClickListener() {
            @Override
            public void onRightIconClick(View rightView) {
                // Opens the leave list route with TYPE_KEY set to 1002; what that value selects is
                // decided by the receiving screen.
                ARouter.getInstance().build("/home/leave_list").withInt("TYPE_KEY", 1002).navigation();
            }
        });
        selectedMedia = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        stuBeans = new ArrayList<>();
        HorizontalRecyclerView picRv = findViewById(R.id.pic_rv);
        picAdapter = new PicAdapter(new ArrayList<>());
        picAdapter.setOnItemChildClickListener(this);
        // The header is the add-photo tile placed first in the horizontal list; tapping it opens
        // the gallery with the adapter's current data preselected.
        View headerView = View.inflate(this, R.layout.layout_pic_header, null);
        headerView.setOnClickListener(v -> {
            openGallery2(v);
        });
        picAdapter.addHeaderView(headerView, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        picRv.setLayoutManager(linearLayoutManager);
        picRv.setAdapter(picAdapter);
        findViewById(R.id.sub_btn).setOnClickListener(this);

        nameTv = findViewById(R.id.name_tv);
        typeTv = findViewById(R.id.type_tv);
        startTv = findViewById(R.id.start_tv);
        endTv = findViewById(R.id.end_tv);
        reasonEt = findViewById(R.id.reason_et);

        nameTv.setOnClickListener(this);
        typeTv.setOnClickListener(this);
        startTv.setOnClickListener(this);
        endTv.setOnClickListener(this);

        // Defaults to the logged-in user's first child; with no children selectedStuId stays 0 and
        // submitLeave stops with a toast.
        stuBeans.addAll(UserSession.getUser().getStuBeans());
        if (stuBeans.size() > 0) {
            selectedStuId = stuBeans.get(0).getId();
            nameTv.setText(stuBeans.get(0).getName());
        }
        typeTv.setText(leaveType); //默认值
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sub_btn) {
            // Equal sizes mean every picked photo already has an upload result, including the case
            // of no photos (0 == 0), so the form is submitted directly without uploading again.
            if (uploadedPaths.size() == selectedMedia.size()) {
                submitLeave();
            } else {
                // A new round bumps the batch and clears earlier results so late callbacks from a
                // half-finished round are not counted; e.g. with 3 photos and 1 already uploaded,
                // all 3 are sent again and submitLeave runs after this round's third callback.
                uploadBatch++;
                uploadedPaths.clear();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    uploadImage(selectedMedia.get(i).getCompressPath(), selectedMedia.get(i));
                }
            }
        } else if (v.getId() == R.id.name_tv) {
            XPopup.Builder builder_exit = new XPopup.Builder(this);
            // The dialog gets selectedStuIndex so it reopens with the last chosen child marked;
            // the chosen stuId is what submitLeave sends.
            BasePopupView popupView = builder_exit.asCustom(new HomeLeavePopupDialog(this, stuBeans, new HomeLeavePopupDialog.ChildSelectListener() {
                @Override
                public void onChildSelected(String name, int stuId, int stuIndex) {
                    nameTv.setText(name);
                    selectedStuId = stuId; //用于接口调用
                    selectedStuIndex = stuIndex; //再次显示的时候选中的框
                }
            }, selectedStuIndex));
            popupView.show();
        } else if (v.getId() == R.id.type_tv) {
            // The type popup is built once and reused; its three entries are the personal, sick
            // and other strings that submitLeave maps to codes.
            if (typePopup == null) {
                typePopup = new CustomBottomListPopupView(this);
                typePopup.setStringData(getString(R.string.leave_type), new String[]{getString(R.string.personal_type),
                        getString(R.string.sick_type),
                        getString(R.string.other_type)}, null);
                typePopup.setOnSelectListener((position, text) -> onTypeSelected(position, text));
            }
            XPopup.Builder builder_exit = new XPopup.Builder(this);
            builder_exit.hasShadowBg(Boolean.TRUE).asCustom(typePopup).show();
        } else if (v.getId() == R.id.start_tv) {
            Calendar calendar1 = Calendar.getInstance();
            Calendar endDate1 = Calendar.getInstance();
            // Calendar months are zero-based, so 11 is December; this calendar is the upper bound
            // handed to the picker.
            endDate1.set(2099, 11, 30);
            showTimePicker(startTv, calendar1, endDate1, 1);
        } else if (v.getId() == R.id.end_tv) {
            Calendar calendar2 = Calendar.getInstance();
            Calendar endDate2 = Calendar.getInstance();
            // The end picker opens on the chosen start time when there is one, and its range in
            // showTimePicker starts from that same calendar, so earlier times can't be picked.
            if (startDate != null)
                calendar2.setTime(startDate);
            endDate2.set(2099, 11, 30);
            showTimePicker(endTv, calendar2, endDate2, 2);
        } else if (v.getId() == R.id.btnSubmit) {
            // These ids come from the custom picker layout bound in showTimePicker; returnData
            // hands the current wheel value to the builder's select callback, which stores the
            // time, and then the picker is closed.
            timePicker.returnData();
            timePicker.dismiss();
        } else if (v.getId() == R.id.btnCancel) {
            timePicker.dismiss();
        }
    }

    /**
     * Stores the label text itself rather than the position; submitLeave later compares this text
     * with the string resources.
     */
    private void onTypeSelected(int position, String text) {
        leaveType = text;
        typeTv.setText(leaveType);
    }

    private void openGallery2(View v) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)//是否压缩
                .maxSelectNum(6)
                .imageEngine(GlideImageEngine.getInstance())
                .selectionData(picAdapter.getData())//上次选中的
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A new gallery result replaces the whole selection, so the batch is
                        // bumped and old upload results cleared; the next submit uploads the full
                        // new set.
                        selectedMedia.clear();
                        uploadBatch++;
                        uploadedPaths.clear();
                        selectedMedia.addAll(result);
                        picAdapter.setNewData(selectedMedia);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    // rv--图片删除
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete_iv) {
            adapter.remove(position);
        }
    }

    public final MutableLiveData<String> uploadImage(String filePath, LocalMedia media) {
        // The batch number is captured when the upload starts, and the callback compares it with
        // the current uploadBatch, dropping results from a round that has since been replaced.
        int batch = uploadBatch;
        OssUploader uploader = new OssUploader(result -> {
            if (batch == uploadBatch) {
                onImageUploaded(result);
            }
        });
        // Each upload carries the user's id and the photo's width and height, and sends the
        // compressed path passed in by the caller.
        uploader.setReleasePicFolder();
        uploader.setFilePath(filePath);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(HomeLeaveActivity.this, this, false);
        // Returns the uploader's LiveData; the submit path ignores it and relies on the callback
        // instead.
        return uploader.getUrlLiveData();
    }

    private void onImageUploaded(String result) {
        uploadedPaths.add(result);
        // Results are added in completion order, not selection order, and submission fires when
        // the count reaches the number of picked photos.
        if (uploadedPaths.size() == selectedMedia.size()) {
            submitLeave();
        }
    }

    /**
     * Checks run in a fixed order, and the first missing field shows its toast and stops: child,
     * type, start, end, then a non-empty reason.
     */
    public final void submitLeave() {
        if (selectedStuId == 0) {
            ToastUtils.showLong("请选择孩子");
            return;
        }
        if (leaveType == null) {
            ToastUtils.showLong("请选择请假类型");
            return;
        }
        if (startTime == null) {
            ToastUtils.showLong("请选择请假开始时间");
            return;
        }
        if (endTime == null) {
            ToastUtils.showLong("请选择请假结束时间");
            return;
        }
        if (reasonEt.getText().toString().length() == 0) {
            ToastUtils.showLong("请假事由不能为空");
            return;
        }
        String reason = reasonEt.getText().toString();
        // When CommonUtils.isNotAfter returns true for the start and end strings, submission stops
        // with a toast; both strings use the yyyy-MM-dd HH:mm format written by the pickers.
        if (CommonUtils.isNotAfter(startTime, endTime)) {
            ToastUtils.showLong("结束时间不能小于开始时间");
            return;
        }
        // The type text is mapped to a code: the personal string sends "2", the sick string sends
        // "1", and any other text sends "0", together with the uploaded results.
        if (getString(R.string.personal_type).equals(leaveType)) {
            presenter.submitLeave(selectedStuId, UserSession.getUser().getId(), startTime, endTime, "2", reason, uploadedPaths);
        } else if (getString(R.string.sick_type).equals(leaveType)) {
            presenter.submitLeave(selectedStuId, UserSession.getUser().getId(), startTime, endTime, "1", reason, uploadedPaths);
        } else {
            presenter.submitLeave(selectedStuId, UserSession.getUser().getId(), startTime, endTime, "0", reason, uploadedPaths);
        }
    }


    /**
     * Builds a fresh picker on each call and keeps it in timePicker, so the shared submit and
     * cancel branches in onClick act on the latest one. Type 1 builds the start picker and any
     * other value the end picker; both show year, month, day, hour and minute but no seconds.
     */
    public final void showTimePicker(TextView tv, Calendar cal, Calendar endDate, int type) {
        //时间选择器
        if (type == 1) {
            TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, v) -> {
                onStartTimeSelected(type, tv, date, v);

            });
            // The start picker sets no range, while the end picker limits choices to between cal
            // and endDate.
            pvTime.setType(new boolean[]{true, true, true, true, true, false})
                    .b(true)
                    .setLayoutRes(R.layout.pickerview_time, this::bindStartPickerButtons)
                    .setLabel("年", "月", "日", ":", "", "");
            timePicker = pvTime.build();
        } else {
            TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, v) -> {
                onEndTimeSelected(type, tv, date, v);
            });
            pvTime.setType(new boolean[]{true, true, true, true, true, false})
                    .b(true)
                    .setLayoutRes(R.layout.pickerview_time, this::bindEndPickerButtons)
                    .setLabel("年", "月", "日", ":", "", "")
                    .setDate(cal)
                    .setRangDate(cal, endDate);
            timePicker = pvTime.build();
        }
        // The callers in onClick always pass a calendar, so the picker opens on now for the start
        // time, or on the chosen start for the end time.
        if (cal != null) {
            timePicker.setDate(cal);
        }
        timePicker.show();
    }

    private void bindStartPickerButtons(View v2) {
        View btnSubmit = v2.findViewById(R.id.btnSubmit);
        View iv_cancel = v2.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * Type 1 stores the formatted string in startTime and keeps the Date so the end picker can
     * begin from it; any other type sets endTime, and the label shows the same formatted text.
     */
    private void onStartTimeSelected(int type, TextView tv, Date date, View v) {
        if (type == 1) {
            startTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
            startDate = date;
        } else
            endTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
        tv.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Same branches as onStartTimeSelected; the end picker passes type 2, so only endTime is set
     * here.
     */
    private void onEndTimeSelected(int type, TextView tv, Date date, View v) {
        if (type == 1) {
            startTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
            startDate = date;
        } else
            endTime = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
        tv.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
    }

    private void bindEndPickerButtons(View v2) {
        View btnSubmit = v2.findViewById(R.id.btnSubmit);
        View iv_cancel = v2.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }


    @Override
    public void showLoading(String type) {
        showLoading2(type);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onDone() {
        // Runs when the presenter reports the submit as done: a toast is shown and the activity
        // closes.
        ToastUtils.showLong(getString(R.string.leave_submit));
        finish();
    }
}
