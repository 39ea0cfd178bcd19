/*
 * Serves one screen in two modes. With isAdd true it binds a new parent; with isAdd false and a
 * serialized UserData it edits the current profile. Picking an avatar shows it at once and uploads
 * it through OssUploader, whose callback writes the remote URL into avatarUrl. Save checks the
 * name and mobile, then calls submitProfile or bindParent with the avatarUrl it holds at that
 * moment. showUser ends the flow through a popup, and onUserUpdated ends it with an event;
 * imagePath and avatarUrl survive recreation through saved state.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.widget.AccountMsgPopup;

import com.blankj.utilcode.util.RegexUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.util.UserSession;
import app.util.CommonUtils;
import app.util.GlideImageEngine;
import app.util.OssUploader;
import app.network.api.ApiService;
import app.classroom.presenter.ProfilePresenter;
import app.mine.view.UserView;
import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@Route(path = "/mine/add_name")
public class AddNumActivity extends BaseActivity<ProfilePresenter> implements UserView, View.OnClickListener {
    public CircleImageView headImage;
    /**
     * In edit mode mobileInput is filled from the user, greyed and disabled, so only the name can
     * change.
     */
    public EditText nameInput, mobileInput;
    /**
     * 本地图片路径
     */
    public String imagePath;
    /**
     * 远程图片路径
     */
    public String avatarUrl = "";
    /**
     * 是否新增用户，false为编辑用户
     */
    public boolean isAdding = true;
    /**
     * Set only in edit mode. It stays null when adding, which is what lets bindParent run.
     */
    public UserBean userBean;

    /**
     * Target of the upload callback. A save pressed before the upload returns sends the earlier
     * value: "" when adding, or the existing avatar when editing.
     */
    private void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_num;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new ProfilePresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        // A missing extra defaults to add mode.
        isAdding = getIntent().getBooleanExtra("isAdd", true);
        if (!isAdding) {
            //编辑用户
            userBean = (UserBean) getIntent().getSerializableExtra("UserData");
        }
        nameInput = findViewById(R.id.name_input);
        mobileInput = findViewById(R.id.photo_input);
        headImage = findViewById(R.id.head_iv);
        TopBarView topBarView = findViewById(R.id.top_bar);
        headImage.setOnClickListener(this);
        findViewById(R.id.save_tv).setOnClickListener(this);
        if (userBean != null) {
            nameInput.setText(userBean.getName());
            mobileInput.setText(userBean.getMobile());
            mobileInput.setEnabled(false);
            mobileInput.setTextColor(getResources().getColor(R.color.color_97));
            // Seeding avatarUrl with the existing avatar keeps it when the user saves without
            // picking a new image.
            avatarUrl = userBean.getAvatarBase64();
            String title = getIntent().getStringExtra("title");
            Glide.with(this)
                    .load(userBean.getAvatarBase64())
                    .placeholder(R.mipmap.default_head)
                    .into(headImage);
            topBarView.setTitle(title);
        }
        // Runs after the user's avatar load, so a local path already set takes the place of the
        // remote image in headImage.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this)
                    .load(imagePath)
                    .placeholder(R.mipmap.default_head)
                    .into(headImage);
        }
        CommonUtils.setInputFilter(nameInput, 10);
    }


    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }
    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showUser(UserBean userBean) {
        // A non-null user shows an AccountMsgPopup that can't be dismissed by an outside touch;
        // dismissing it sets RESULT_OK and finishes. A null user closes the screen at once.
        if(userBean != null){
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.setPopupCallback(new SimpleCallback(){
                @Override
                public void onDismiss(BasePopupView popupView) {
                    closeActivity();
                }
            });
            builder.dismissOnTouchOutside(Boolean.FALSE);
            builder.isDestroyOnDismiss(true);
            BasePopupView popup = new AccountMsgPopup(this, userBean);
            builder.asCustom(popup);
            popup.show();
        }else{
            closeActivity();
        }
    }
    public final void closeActivity() {
        // RESULT_OK tells a caller that started this screen for a result that the flow completed.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onUserUpdated(Object result) {
        // Posts an EventBean with code 3005 on the default EventBus for other screens, then
        // finishes without setting a result.
        EventBus.getDefault().post(new EventBean(3005));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {
            // Checks run in order: empty name, empty mobile, then RegexUtils.b on the mobile. The first
            // failure shows a toast and stops the save.
            String mobile = mobileInput.getText().toString();
            String name = nameInput.getText().toString().intern();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getResources().getString(R.string.input_name));
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            }
            if (!RegexUtils.isMobileExact(mobile)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            // Edit mode sends the name, avatarUrl and UserSession.getRolePush(); the mobile is
            // checked but not sent. Add mode sends the mobile, name and avatarUrl to bindParent.
            if (!isAdding) {
                //编辑
                presenter.submitProfile(name, avatarUrl, UserSession.getRolePush());
            } else {
                if (userBean == null) {
                    //绑定
                    presenter.bindParent(mobile, name, avatarUrl);
                }
            }

        } else if (v.getId() == R.id.head_iv) {
            // Opens the gallery for one compressed image, and the selection returns as soon as it
            // is tapped.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .maxSelectNum(1)
                    .isPreviewImage(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Uses the compressed path of the first result, which SINGLE mode with
                            // maxSelectNum 1 makes the only one.
                            imagePath = result.get(0).getCompressPath();
                            Glide.with(AddNumActivity.this)
                                    .load(imagePath)
                                    .placeholder(R.mipmap.default_head)
                                    .into(headImage);
                            // The upload starts at once, and avatarUrl changes only when the
                            // uploader's callback fires.
                            uploadImage(imagePath, result.get(0));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the picked local path and the uploaded URL across recreation.
        outState.putString("imgPath", imagePath);
        outState.putString("imgUrl", avatarUrl);
        // The values are put before super so they are in the bundle the system keeps.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restored values replace the fields, and a key that is missing sets the field to null.
        imagePath = savedInstanceState.getString("imgPath");
        avatarUrl = savedInstanceState.getString("imgUrl");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 图片上传
     */
    public final MutableLiveData<String> uploadImage(String imgPath, LocalMedia media) {

        // The callback writes the uploaded URL through setAvatarUrl. The file goes to the portrait
        // folder, keyed by the current user's id and sized from the picked media.
        OssUploader uploader = new OssUploader((data) -> setAvatarUrl(data));
        uploader.setPortraitFolder();
        uploader.setFilePath(imgPath);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(this, this, true);

        // Also returns the uploader's URL LiveData so a caller can observe the result.
        return uploader.getUrlLiveData();
    }

}
