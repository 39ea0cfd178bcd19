/*
 * Builds the screen for publishing either a notice or an assignment, chosen by the "TYPE_KEY"
 * extra (200 for a notice, 201 for an assignment). initView wires the views and then asks the
 * presenter for grade or class data. Results arrive through the ObjectView callbacks onRemoved,
 * onSaved and onLoaded, which fill the grade, class and subject pickers. Tapping the top bar's
 * right text checks the input and starts one upload per picture and per file. Each finished upload
 * adds its URL through addPicUrl or addFileUrl, and submit runs once both URL lists match their
 * source lists. canSubmit blocks repeat publishing until onRefreshed or onEmpty clears it.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.FileAdapter;
import com.jaldezo.library_base.adapter.PicAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.SubjectBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.library_base.widget.ReleaseTypeClassDialog;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;

import com.blankj.utilcode.util.UriUtils;
import app.permission.PermissionRequester;
import app.permission.callback.PermissionsCallback;
import app.permission.result.PermissionResult;
import app.classroom.presenter.ClassroomPresenter;
import app.mine.view.ObjectView;
import app.network.api.ApiService;
import app.util.UriPathResolver;
import app.util.UserSession;
import app.util.CommonUtils;
import app.util.GlideImageEngine;
import app.util.JsonUtils;
import app.util.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布通知
 */
@Route(path = "/mine/release_notice")
public class ReleaseNoticeActivity extends BaseActivity<ClassroomPresenter> implements ObjectView, TopBarView.RightTvClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public EditText titleEdit;
    public EditText contentEdit;
    public TextView titleLimit;
    public TextView contentLimit;
    public TextView gradeView;
    public TextView classView;
    public TextView subjectView;
    public TopBarView topBar;
    public HorizontalRecyclerView picRecycler;
    public HorizontalRecyclerView fileRecycler;
    public PicAdapter picAdapter;
    public FileAdapter fileAdapter;
    public String title;
    public String content;
    /**
     * Screen mode read from the intent: 200 shows notice texts and hides the subject picker, 201
     * shows assignment texts and the subject picker. submit and the validation in rightTvClick
     * branch on it.
     */
    public int type;
    /**
     * Pictures chosen in the gallery. Its size is the target count that picUrls must reach before
     * submit runs.
     */
    public List<LocalMedia> picList;
    /**
     * File URIs picked through the system chooser. They stay index-aligned with fileAdapter's
     * data.
     */
    public List<Uri> fileUris;
    public long fileSize;
    /**
     * Remote URLs collected as uploads finish. onEmpty clears both lists so a failed publish can
     * start again from empty.
     */
    public List<String> picUrls;
    public List<String> fileUrls;
    public UserBean user;
    public List<UserBean> userList;
    /**
     * Selected grade id. 0 sends a type-200 notice through publishSchoolNotice instead of
     * publishGradeNotice.
     */
    public int gradeId;
    /**
     * Selected class id. 0 blocks assignment publishing in rightTvClick, and choosing a new grade
     * resets it to 0.
     */
    public int classId;
    public List<GradeBean.Data.ClassClassroomList> gradeList;
    public List<GradeBean.Data.ClassClassroomList> classList;
    public List<SubjectBean.DataDTO.SubjectListDTO> subjectList;
    /**
     * Text captured by whichever watcher ran beforeTextChanged last. Both watchers share this
     * field and the two selection fields below.
     */
    public CharSequence lastText;
    public int selectionStart, selectionEnd;
    /**
     * Starts empty so a type-201 publish is refused until onLoaded or the subject picker fills it.
     */
    public String subjectName = "";
    /**
     * Guard for the publish button. It is set false before uploads start and set true again only
     * in onRefreshed or onEmpty.
     */
    public boolean canSubmit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_notice;
    }

    /**
     * 上传文件
     */
    public final MutableLiveData<String> uploadFile(String filePath) {
        // The uploader is given addFileUrl as its callback, so each finished upload appends to
        // fileUrls and may trigger submit. Folder, path, suffix, base name and the current user's
        // id are set before requestFileUpload runs.
        OssUploader uploader = new OssUploader(this::addFileUrl);
        uploader.setReleaseFileFolder();
        uploader.setFilePath(filePath);
        uploader.setFileSuffix(CommonUtils.afterLastDot(filePath));
        uploader.setFileName(CommonUtils.getFileBaseName(filePath));
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.requestFileUpload(this, this, true);
        // Callers in this class ignore the returned LiveData and rely on the addFileUrl callback
        // instead.
        return uploader.getUrlLiveData();
    }

    /**
     * 上传图片
     */
    public final MutableLiveData<String> uploadPic(String filePath, LocalMedia media) {
        // Same flow as uploadFile but for images. The picture's width and height from the
        // LocalMedia are passed along, and addPicUrl is the completion callback.
        OssUploader uploader = new OssUploader(this::addPicUrl);
        uploader.setReleasePicFolder();
        uploader.setFilePath(filePath);
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.requestPicUpload(this, this, true);
        return uploader.getUrlLiveData();
    }

    /**
     * Called once per finished picture upload. Submit fires when both counts match. For example,
     * with 2 pictures and 1 file, submit waits until picUrls reaches 2 and fileUrls reaches 1,
     * whichever finishes last.
     */
    private void addPicUrl(String url) {
        picUrls.add(url);
        if (picUrls.size() == picList.size() && fileUrls.size() == fileUris.size()) {
            submit();
        }
    }

    /**
     * File counterpart of addPicUrl with the same completion check. Whichever callback completes
     * the final count triggers submit.
     */
    private void addFileUrl(String url) {
        fileUrls.add(url);
        if (picUrls.size() == picList.size() && fileUrls.size() == fileUris.size()) {
            submit();
        }
    }

    /**
     * 发布
     */
    public final void submit() {
        // Shows the loading dialog before the presenter call. The publish result comes back
        // through onRefreshed on success or onEmpty.
        showLoading2("");
        switch (type) {
            case 200:
                // A gradeId of 0 goes through publishSchoolNotice; any other grade goes through
                // publishGradeNotice with the selected class.
                if (gradeId == 0) {
                    presenter.publishSchoolNotice(title, content, picUrls, fileUrls, gradeId);
                } else {
                    presenter.publishGradeNotice(classId, gradeId, title, content, picUrls, fileUrls);
                }
                break;
            case 201:
                // Assignments send the chosen subject name and class, and gradeId is not used.
                presenter.publishAssignment(subjectName, title, content, classId, picUrls, fileUrls);
                break;
            default:
                break;
        }

        // canSubmit (already false while uploading) stays false until onRefreshed or onEmpty sets
        // it back, so taps in between only show the "publishing" toast.
        canSubmit = false;
    }

    /**
     * Attaches length-limiting watchers to the title (40 characters) and content (200 characters)
     * fields. Each updates its counter and trims input past the limit.
     */
    public final void initTextWatchers() {
        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the text before the change for the length check in afterTextChanged.
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current length against the limit, for example "12/40".
                titleLimit.setText(String.format(Locale.getDefault(), "%d/40", s.length()));
                selectionStart = titleEdit.getSelectionStart();
                selectionEnd = titleEdit.getSelectionEnd();
                // Over the limit, the character just before the cursor is deleted. For example,
                // after typing a 41st character at the end, the cursor is at 41, so delete(40, 41)
                // removes that character. The text is then set again with the cursor at the end.
                if (lastText.length() > 40) {
                    s.delete(selectionStart - 1, selectionEnd);
                    titleEdit.setText(s);
                    titleEdit.setSelection(titleEdit.length());
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时更新字数
                contentLimit.setText(String.format(Locale.getDefault(), "%d/200", s.length()));
                //获取光标当前位置
                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();
                // Same trimming as the title watcher, with a limit of 200.
                if (lastText.length() > 200) {
                    //删除多余输入的字
                    s.delete(selectionStart - 1, selectionEnd);
                    contentEdit.setText(s);
                    contentEdit.setSelection(contentEdit.length());
                }
            }
        });
    }

    /**
     * 初始化图片和文件
     */
    public final void initRecyclerViews() {
        picRecycler = findViewById(R.id.pic_rv);
        fileRecycler = findViewById(R.id.file_rv);
        // Each recycler gets its own horizontal LinearLayoutManager, because a layout manager can
        // be attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecycler.setLayoutManager(layoutManager);
        LinearLayoutManager fileLinearLayoutManager = new LinearLayoutManager(this);
        fileLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fileRecycler.setLayoutManager(fileLinearLayoutManager);
        // Both adapters report child clicks to onItemChildClick, which removes the item from the
        // adapter and from its matching list.
        picAdapter = new PicAdapter(new ArrayList<>());
        picAdapter.setOnItemChildClickListener(this);
        picRecycler.setAdapter(picAdapter);
        fileAdapter = new FileAdapter(new ArrayList<>());
        fileAdapter.setOnItemChildClickListener(this);
        fileRecycler.setAdapter(fileAdapter);
        //添加header
        View header = View.inflate(this, R.layout.layout_pic_header, null);
        // Tapping the picture header opens the gallery picker.
        header.setOnClickListener(v -> {
            openGallery(v);
        });
        // The header sits at position 0 in the horizontal list, so the add button comes before the
        // chosen pictures.
        picAdapter.addHeaderView(header, 0, LinearLayout.HORIZONTAL);
        //文件选择器头
        View fileHeader = View.inflate(this, R.layout.layout_pic_header, null);
        ((ImageView) fileHeader.findViewById(R.id.pic_iv)).setImageResource(R.mipmap.add_file_icon);
        // The file header reuses the picture header layout with a different icon and opens the
        // file chooser.
        fileHeader.setOnClickListener(v -> {
            openFilePicker(v);
        });
        fileAdapter.addHeaderView(fileHeader, 0, LinearLayout.HORIZONTAL);
    }

    /**
     * 调用系统图库
     */
    private void openGallery(View v) {
        // Opens an image-only gallery with compression, at most 6 selections, and the current
        // adapter data preselected. The picker therefore returns the full new selection rather
        // than additions.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(6)
                .imageEngine(GlideImageEngine.getInstance())
                .selectionData(picAdapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result replaces both picList and the adapter data, keeping them the
                        // same length for the upload count check.
                        picList.clear();
                        picList.addAll(result);
                        picAdapter.setNewData(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 打开文件系统
     */
    private void openFilePicker(View v) {
        // Storage read and write permissions are requested first. On denial, a toast and the
        // permission dialog are shown and no chooser opens.
        PermissionRequester.getInstance()
                .requestPermissions(
                        new String[]{
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new PermissionsCallback() {
                            @Override
                            public void onDenied(PermissionResult[] permissionResults) {
                                ToastUtils.showShort(getResources().getString(com.jaldezo.library_base.R.string.allow_permissions));
                                showPermissionDialog();
                            }

                            @Override
                            public void onGranted(PermissionResult[] permissionResults) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, 1001);
                            }
                        });
    }

    /**
     * Sets the title and hints for the mode. It then starts the first data load using the first
     * teacher2class entry of the current user whose type is greater than 3. If no entry matches,
     * no load is made and the pickers stay empty.
     */
    public final void setupTitleAndType() {
        switch (type) {
            case 200:
                topBar.setTitle(getString(R.string.release_notice));
                titleEdit.setHint("通知标题");
                contentEdit.setHint("请输入通知正文");
                subjectView.setVisibility(View.GONE);
                // userList always holds the session user, added in initView, so the first entry is
                // that user.
                if (userList.size() > 0) {
                    if (userList.get(0).getTeacher2class() != null && userList.get(0).getTeacher2class().size() > 0) {
                        for (ClassBean classBean : userList.get(0).getTeacher2class()) {
                            if (classBean.getType() > 3) {
                                presenter.loadClassTypeStats(classBean.getType(), classBean.getClassroomid(), classBean.getSchoolid());
                                break;
                            }
                        }
                    }
                }
                break;
            case 201:
                topBar.setTitle(getString(R.string.release_work));
                titleEdit.setHint("作业标题");
                contentEdit.setHint("请输入作业正文");
                subjectView.setVisibility(View.VISIBLE);
                if (userList.size() > 0) {
                    if (userList.get(0).getTeacher2class() != null && userList.get(0).getTeacher2class().size() > 0) {
                        for (ClassBean classBean : userList.get(0).getTeacher2class()) {
                            // Assignment mode loads through loadClassStats instead of
                            // loadClassTypeStats. The same first-match rule applies.
                            if (classBean.getType() > 3) {
                                presenter.loadClassStats(classBean.getType(), classBean.getClassroomid(), classBean.getSchoolid());
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // The presenter and user are created here and used by initView. This relies on
        // handleIntent running before initView.
        presenter = new ClassroomPresenter(this, this, ApiService.class);
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        // Defaults to 200 (notice) when the extra is missing.
        type = getIntent().getIntExtra("TYPE_KEY", 200);
        titleEdit = findViewById(R.id.notice_title);
        contentEdit = findViewById(R.id.notice_content);
        titleLimit = findViewById(R.id.title_limit);
        contentLimit = findViewById(R.id.content_limit);
        topBar = findViewById(R.id.top_bar);
        topBar.setRightTvClick(this);
        gradeView = findViewById(R.id.grade_tv);
        classView = findViewById(R.id.class_tv);
        subjectView = findViewById(R.id.subject_tv);
        gradeView.setOnClickListener(this);
        classView.setOnClickListener(this);
        subjectView.setOnClickListener(this);
        picList = new ArrayList<>();
        fileUris = new ArrayList<>();
        picUrls = new ArrayList<>();
        fileUrls = new ArrayList<>();
        userList = new ArrayList<>();
        // The session user becomes the only entry of userList. setupTitleAndType and the grade
        // picker read entry 0.
        userList.add(user);
        initRecyclerViews();
        initTextWatchers();
        // Runs last because it reads userList, type and the views set up above.
        setupTitleAndType();
    }

    @Override
    public void onSaved(Object data) {
        // Class data arrives here. In assignment mode the first entry with id 0 is dropped. The
        // first remaining class becomes the default.
        GradeBean gradeBean = JsonUtils.convertViaString(data, GradeBean.class);
        if (gradeBean.getData().getClassClassroomList() != null) {
            if (type == 201) {
                // Only the first id-0 entry is removed because the loop breaks after the removal.
                // For example, ids [0, 12, 15] become [12, 15], and 12 is preselected.
                for (int i = 0; i < gradeBean.getData().getClassClassroomList().size(); i++) {
                    if (gradeBean.getData().getClassClassroomList().get(i).getId() == 0) {
                        gradeBean.getData().getClassClassroomList().remove(i);
                        break;
                    }
                }
            }
            // An empty list leaves classView, classId and classList unchanged.
            if (gradeBean.getData().getClassClassroomList().size() != 0) {
                classView.setText(gradeBean.getData().getClassClassroomList().get(0).getClassroomName());
                classId = gradeBean.getData().getClassClassroomList().get(0).getId();
                classList = gradeBean.getData().getClassClassroomList();
            }
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onRemoved(Object data) {
        // Grade data arrives here with the same id-0 filtering as onSaved. The first remaining
        // entry sets gradeView, gradeId and gradeList.
        GradeBean gradeBean = JsonUtils.convertViaString(data, GradeBean.class);
        if (gradeBean.getData().getClassClassroomList() != null) {
            if (type == 201) {
                for (int i = 0; i < gradeBean.getData().getClassClassroomList().size(); i++) {
                    if (gradeBean.getData().getClassClassroomList().get(i).getId() == 0) {
                        gradeBean.getData().getClassClassroomList().remove(i);
                        break;
                    }
                }
            }
            if (gradeBean.getData().getClassClassroomList().size() != 0) {
                gradeView.setText(gradeBean.getData().getClassClassroomList().get(0).getClassgradeName());
                gradeId = gradeBean.getData().getClassClassroomList().get(0).getId();
                gradeList = gradeBean.getData().getClassClassroomList();
            }
        }
    }

    @Override
    public void onLoaded(Object data) {
        // The first subject becomes the default, so subjectName is no longer empty and an
        // assignment can pass validation. An empty list keeps the previous subject state.
        SubjectBean subjectBean = JsonUtils.convertViaString(data, SubjectBean.class);
        if (subjectBean.getData().getSubjectList().size() > 0) {
            subjectView.setText(subjectBean.getData().getSubjectList().get(0).getCourseName());
            subjectName = subjectBean.getData().getSubjectList().get(0).getCourseName();
            subjectList = subjectBean.getData().getSubjectList();
        }
    }

    @Override
    public void onRefreshed() {
        // Success path. The guard is reopened and an event with code 3012 is posted on the default
        // EventBus for listeners elsewhere.
        canSubmit = true;
        EventBus.getDefault().post(new EventBean(3012));
        ToastUtils.showLong("发布成功");
        Intent intent = new Intent();
        intent.putExtra("TYPE_KEY", type);
        // Returns RESULT_OK with the mode under "TYPE_KEY", so the caller can tell a notice from
        // an assignment, then closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onEmpty() {
        // Clears collected URLs so the next attempt uploads everything again and the count check
        // starts from zero.
        picUrls.clear();
        fileUrls.clear();
        canSubmit = true;
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void rightTvClick(View v) {
        // When canSubmit is false, any tap only shows the "publishing" toast below.
        if (canSubmit) {
            // Assignment checks run before the text checks: a class must be chosen (classId not
            // 0), then a subject (subjectName not empty).
            if (201 == type && classId == 0) {
                ToastUtils.showLong(getResources().getString(R.string.select_class));
                return;
            } else if (201 == type && subjectName.length() == 0) {
                ToastUtils.showLong(getResources().getString(R.string.subject_no_null));
                return;
            }
            title = titleEdit.getText().toString();
            content = contentEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort(getString(R.string.input_title));
                return;
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.input_content));
                return;
            }
            // Sums the size of every file in the adapter. A file whose size lookup throws is
            // skipped and adds nothing to the total.
            fileSize = 0;
            for (int i = 0; i < fileAdapter.getData().size(); i++) {
                try {
                    fileSize += CommonUtils.getFileSize(fileAdapter.getData().get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Totals above 20000000, as returned by getFileSize, are rejected before any upload.
            // For example, three files of 8000000 each give 24000000 and are refused.
            if (fileSize > 20000000) {
                fileSize = 0;
                ToastUtils.showLong("文件过大，请重新选择");
                return;
            }
            // Closed before uploads start, so a second tap during uploading cannot start a
            // duplicate set.
            canSubmit = false;
            // Each picture is uploaded from its compressed path, which exists because the gallery
            // was opened with compression on.
            for (int i = 0; i < picList.size(); i++) {
                uploadPic(picList.get(i).getCompressPath(), picList.get(i));
            }
            for (int i = 0; i < fileUris.size(); i++) {
                // On Android Q and above, the URI is copied into cache and that copy's path is
                // uploaded. Older versions resolve a path from the URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 大于等于Android Q使用新接口获取文件路径
                    uploadFile(UriPathResolver.copyToCache(this, fileUris.get(i)).getPath());
                } else {
                    uploadFile(UriPathResolver.getPath(this, fileUris.get(i)));
                }
            }
            // Covers the case with no pictures and no files. Both counts are already 0 = 0, so
            // submit runs at once because no upload callback will ever call it.
            if (picUrls.size() == picList.size() && fileUrls.size() == fileUris.size()) {
                submit();
            }
        } else {
            ToastUtils.showLong("正在发布中，请稍后");
        }
    }

    @Override
    public void onClick(View v) {
        // Grade picker opens only after onRemoved has filled gradeList.
        if (v.getId() == R.id.grade_tv) {
            if (gradeList != null) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.atView(gradeView);
                BasePopupView popupView = new ReleaseTypeClassDialog(this, gradeList, new ReleaseTypeClassDialog.OnGradeSelectListener() {
                    @Override
                    public void onSelect(int id, String gradeName, int position) {
                        gradeView.setText(gradeName);
                        gradeId = id;
                        // Picking a grade clears the class. An assignment is then blocked until a
                        // class is picked again or new class data arrives through onSaved.
                        classId = 0;
                        if (userList.size() > 0) {
                            // Looks for a class of the session user that belongs to the chosen
                            // grade. In notice mode, a match on the classroom id also counts. Only
                            // the first match triggers a load.
                            if (userList.get(0).getTeacher2class().size() > 0) {
                                for (ClassBean classBean : UserSession.getUser().getTeacher2class()) {
                                    if (type == 200) {
                                        if (classBean.getClassgradeid() == gradeId || classBean.getClassroomid() == gradeId) {
                                            presenter.loadTypeInfo(classBean.getType(), gradeId);
                                            break;
                                        }

                                    } else {
                                        if (classBean.getClassgradeid() == gradeId) {
                                            // Assignment mode matches on grade id only and loads
                                            // through fetchClassInfo.
                                            presenter.fetchClassInfo(classBean.getType(), gradeId);
                                            break;
                                        }
                                    }
                                }

                            }
                        } else {
                            ToastUtils.showLong(getResources().getString(R.string.teacher));
                        }
                    }
                }, 2);
                builder.asCustom(popupView);
                popupView.show();
            }

        } else if (v.getId() == R.id.class_tv) {
            if (classList != null) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.atView(classView);
                BasePopupView popupView = new ReleaseTypeClassDialog(this, classList, new ReleaseTypeClassDialog.OnClassroomSelectListener() {
                    @Override
                    public void onSelect(int classId, String className) {
                        classView.setText(className);
                        // The parameter shadows the field, so the field is written through the
                        // outer instance.
                        ReleaseNoticeActivity.this.classId = classId;
                        subjectView.setText(getResources().getString(R.string.subject));
                        // The subject is reset because subjects depend on the class. loadRoleInfo
                        // then requests the new class's subjects.
                        subjectName = "";
                        presenter.loadRoleInfo(ReleaseNoticeActivity.this.classId);
                    }
                }, 1);
                builder.asCustom(popupView);
                popupView.show();
            }
        } else if (v.getId() == R.id.subject_tv && subjectList != null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.atView(subjectView);
            BasePopupView popupView = new ReleaseTypeClassDialog(this, subjectList, new ReleaseTypeClassDialog.OnSubjectSelectListener() {
                @Override
                public void onSelect(int index, String subjectName) {
                    subjectView.setText(subjectName);
                    // Stores the name that submit sends for an assignment.
                    ReleaseNoticeActivity.this.subjectName = subjectName;
                }
            }, 3);
            builder.asCustom(popupView);
            popupView.show();
        } else {
            // Reached for any click not handled above, including the subject view before
            // subjectList has loaded.
            ToastUtils.showLong(getResources().getString(R.string.no_subject));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1001 (the file chooser) and non-null data add
        // a file.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A null cache copy means the file could not be read. A toast is shown and
                        // nothing is added, which keeps fileUris and the adapter aligned.
                        if (UriPathResolver.copyToCache(this, uri) != null) {
                            // fileUris and the file adapter's data are kept in step. Each added
                            // URI has its file at the same index, and onItemChildClick removes the same position
                            // from both.
                            fileUris.add(uri);
                            fileAdapter.addData(UriPathResolver.copyToCache(this, uri));
                            fileAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong("此文件以损坏，请重新选择");
                        }

                    } else {
                        // Before Q, the URI is turned into a File. A null result returns without
                        // adding anything.
                        File file = UriUtils.uri2File(uri);
                        if (file == null) {
                            return;
                        }
                        fileUris.add(uri);
                        fileAdapter.addData(file);
                        fileAdapter.notifyDataSetChanged();
                    }


                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter type tells which pair of lists to edit. The same position is removed from
        // the adapter and from its matching list so the upload counts stay correct.
        if (adapter instanceof FileAdapter) {
            fileUris.remove(position);
            fileAdapter.remove(position);
        } else if (adapter instanceof PicAdapter) {
            picList.remove(position);
            picAdapter.remove(position);
        }

    }
}
