/*
 * Shows the signed-in user's children as an expandable list, with a footer holding the user's own
 * name and avatar, and lets either avatar be replaced. Tapping a child's head view or the footer
 * head opens a single-image gallery picker. The compressed file goes to an OssUploader, whose
 * callback hands the resulting URL to the presenter. onSettingSaved(url, pos) then updates that
 * child's row and posts EventBus code 3016. showMessage reloads the footer image and posts code
 * 3005.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.StuDetailBean;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.StuDateAdapter;

import app.util.GlideImageEngine;
import app.util.JsonUtils;
import app.util.OssUploader;
import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.AvatarPresenter;
import app.mine.view.SettingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/my_child_in")
public class ChildInformationActivity extends BaseActivity<AvatarPresenter> implements SettingView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Adapter positions in getData() double as row indices. The pos passed from onItemChildClick
     * through the upload and back into onSettingSaved must still point at the same StuBean.
     */
    public StuDateAdapter studentAdapter;
    /**
     * Kept as a field so showMessage can later load a new image into the footer avatar.
     */
    public CircleImageView footerHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_information;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new AvatarPresenter(this,this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        RecyclerView rvStudent = findViewById(R.id.recyclerView);
        studentAdapter = new StuDateAdapter(buildStudentItems());
        studentAdapter.setOnItemChildClickListener(this);
        // With no item animator, notifyItemChanged after an avatar change redraws the row without
        // the default change animation.
        rvStudent.setItemAnimator(null);
        rvStudent.setLayoutManager(new LinearLayoutManager(this));
        rvStudent.setAdapter(studentAdapter);
        // The footer is inflated without a parent and added after the list items, so it sits below
        // all the children.
        View footerView = View.inflate(this, R.layout.item_info_footer, null);
        ((TextView) footerView.findViewById(R.id.footer_name)).setText(UserSession.getUser().getName());
        footerHeadView = (CircleImageView) footerView.findViewById(R.id.footer_head);
        footerHeadView.setOnClickListener(this);
        // While Glide loads the session user's avatar source, and if that load fails to show
        // anything, the default_head image stays in place.
        Glide.with(this).load(UserSession.getUser().getAvatarBase64()).placeholder(R.mipmap.default_head).into(footerHeadView);
        studentAdapter.addFooterView(footerView);
    }

    @Override
    public void showLoading(String message_request) {
        showLoading2(message_request);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onSettingSaved(String url, int pos) {
        // The item at pos is cast to StuBean and given the new avatar URL. Only that row is
        // refreshed, rather than the whole list.
        StuBean stuBean = (StuBean) studentAdapter.getData().get(pos);
        stuBean.setAvatarBase64(url);
        studentAdapter.notifyItemChanged(pos);
        // Event code 3016 carries the updated student item so EventBus subscribers can refresh
        // their own copy.
        EventBean bean = new EventBean(3016, studentAdapter.getData().get(pos));
        EventBus.getDefault().post(bean);
    }

    @Override
    public void showMessage(String msg) {
        // The message string is loaded as the footer's image source, then EventBus code 3005 is
        // posted.
        Glide.with(this).load(msg).placeholder(R.mipmap.default_head).into(footerHeadView);
        EventBus.getDefault().post(new EventBean(3005));
    }

    /**
     * Serialises the session's student list to JSON and parses it back as StuBean objects. Each
     * StuDetailBean is built from that student's school, class, teacher and student-number fields
     * and attached as a sub item, so the expandable adapter can show it beneath the student. An
     * empty student list gives an empty result.
     */
    public final ArrayList<MultiItemEntity> buildStudentItems() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        List<StuBean> stuList = JsonUtils.fromJsonList(JsonUtils.toJson(UserSession.getUser().getStuBeans()), StuBean.class);
        for (StuBean stuBean : stuList) {
            StuDetailBean detailBean = new StuDetailBean(stuBean.getId(), stuBean.getSchooltitle(), stuBean.getSchoolname(), stuBean.getClassgradename(), stuBean.getClassroomname(), stuBean.getTeachername(), stuBean.getTeacherphone(), stuBean.getXuehao());
            stuBean.addSubItem(detailBean);
            res.add(stuBean);
        }
        return res;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on a row's stu_head view start the picker; other child views of the row are
        // ignored.
        if (view.getId() == R.id.stu_head) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // With single selection and direct return, the result holds the one
                            // picked image. Its compressed path is uploaded because compression
                            // was turned on above.
                            String path = result.get(0).getCompressPath();
                            uploadStudentAvatar(path, result.get(0), position);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * Configures an uploader for the portrait folder with the file path, the user's id and the
     * image size, then starts the upload. The captured pos travels inside the callback so the
     * returned URL reaches the same row.
     */
    public final MutableLiveData<String> uploadStudentAvatar(String path, LocalMedia media, int pos) {
        OssUploader uploader = new OssUploader(url -> {
            updateStudentAvatar(pos, url);
        });
        uploader.setPortraitFolder();
        uploader.setFilePath(path);
        // Both upload paths set the signed-in user's id here, even when the picture is a child's
        // avatar.
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(this, this, true);
        return uploader.getUrlLiveData();
    }

    private void updateStudentAvatar(int pos, String url) {
        StuBean stuBean = (StuBean) studentAdapter.getData().get(pos);
        // The student's id tells the presenter whose avatar to change, and pos is passed along so
        // the reply can update the matching row.
        presenter.updateAvatarById(url, stuBean.getId(), pos);
    }

    @Override
    public void onClick(View v) {
        // Same picker setup as for a child's head, but the result goes to the user's own avatar
        // upload with no row position.
        if (v.getId() == R.id.footer_head) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String path = result.get(0).getCompressPath();
                            uploadFooterAvatar(path, result.get(0));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * Same uploader setup as uploadStudentAvatar, but its callback goes to updateFooterAvatar and
     * carries no row position.
     */
    public final MutableLiveData<String> uploadFooterAvatar(String path, LocalMedia media) {
        OssUploader uploader = new OssUploader(url -> {
            updateFooterAvatar(url);
        });
        uploader.setPortraitFolder();
        uploader.setFilePath(path);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(this, this, true);
        return uploader.getUrlLiveData();
    }

    private void updateFooterAvatar(String url) {
        // The presenter is asked to store the URL as the user's own avatar.
        presenter.uploadAvatar(url);
    }
}
