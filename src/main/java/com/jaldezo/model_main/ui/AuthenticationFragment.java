/*
 * Runs one page of a multi-page identity check hosted by IdAuthenticationActivity, with behaviour
 * chosen by type: 1 and 2 pick one photo from the gallery, and 3 records a short video.
 * setUserVisibleHint sets the labels when the page shows. onClick, or onActivityResult for video,
 * stores the chosen file path, and the next button uploads it through IdCardPresenter with the
 * host's iccid. Presenter callbacks then switch the host to page 1 or 2, show a number in
 * numberView, or open the /main/bind route. activity2 is set in initView and must exist before any
 * callback or click uses it.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.model_main.R;

import app.util.GlideImageEngine;
import app.presenter2.IdCardPresenter;
import app.ui.callback.MessageView;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class AuthenticationFragment extends BaseFragment<IdCardPresenter> implements MessageView, View.OnClickListener {
    public TextView  againView;
    public TextView nextView;
    public ImageView photoView;
    public ImageView identityImageView;
    public TextView toastView,phoneView,toastView1,hintView1,hintView2,numberView;
    /**
     * 1 uploads through uploadFrontPhoto, 2 through uploadBackPhoto, and 3 uploads a video. Any
     * other value gets no labels and sends nothing on next.
     */
    public  int type;
    /**
     * Holds the compressed path of the picked photo for types 1 and 2. It is reset to "" on a page
     * switch so an old photo is not sent again.
     */
    public String photoPath;
    public LinearLayout photoLayout;
    /**
     * Cast from getActivity() in initView, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    public  IdAuthenticationActivity  activity2;
    /**
     * Set only by a camera result with request code 188, which only type 3 starts.
     */
    public String videoPath;


    /**
     * Type travels in the arguments bundle, so it survives fragment recreation and is read back in
     * initPresenter.
     */
    public static AuthenticationFragment newInstance(int type) {
        AuthenticationFragment fragment = new AuthenticationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void showMessageList() {
        // Moves the host to page 1 and then clears the stored photo and restores the upload
        // placeholder, so the page looks unused if it is shown again.
        activity2.selectPage(1);
        photoPath="";
        identityImageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_au_upload_china));
    }

    @Override
    public void initPresenter() {
        if (getArguments() != null)
            type = getArguments().getInt("type", 1);
        presenter = new IdCardPresenter(getActivity(), this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        againView = view.findViewById(R.id.tv_again);
        nextView = view.findViewById(R.id.tv_next);
        photoView = view.findViewById(R.id.iv_photo);
        identityImageView = view.findViewById(R.id.iv_identity);
        toastView = view.findViewById(R.id.tv_toast);
        numberView=view.findViewById(R.id.tv_number);
        hintView1=view.findViewById(R.id.tv1);
        hintView2=view.findViewById(R.id.tv2);
        photoLayout=view.findViewById(R.id.linear);
        toastView1 = view.findViewById(R.id.tv_toast1);
        phoneView=view.findViewById(R.id.tv_phone);
        phoneView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        againView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        // The text has 5 characters. Spanning from 2 to ss.length() = 5 colours the last three red
        // and leaves the first two in the default colour.
        if (type==1){
            String content="上传头像面";
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FD0000")), 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toastView.setText(ss);
        }
        // Assigned last, yet every callback and upload reads activity2.iccid or related fields, so
        // they rely on this having run.
        activity2 = (IdAuthenticationActivity)getActivity();
    }

    @Override
    public void showMessage(String number) {
      numberView.setText(number);
    }

    @Override
    public void hideMessages() {
        // navigation is given getActivity(), so the 1002 result goes to the host activity's
        // onActivityResult and not to this fragment.
        ARouter.getInstance().build("/main/bind")
                .withString("snKey", activity2.sn)
                .withString("snState", activity2.snState)
                .withBoolean("toBindSchool", activity2.toBindSchool)
                .withString("iccid", activity2.iccid)
                .navigation(getActivity(), 1002);
    }

    @Override
    public void refreshMessages() {
        activity2.selectPage(2);
        photoPath="";
        identityImageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_au_upload_china));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches forResult(188) in the type 3 branch of onClick. Photo picks return through
        // their listener and never reach here.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
           // Only the first entry is read. A camera recording yields one item, and an empty list
           // would throw here.
           videoPath=selectList.get(0).getRealPath();
           photoLayout.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(videoPath)
                    .into(identityImageView);
        }

    }

    @Override
    public void onClick(View v) {
        // The photo view and the retake button both reopen the capture step for the current type.
        if (v.getId()==R.id.iv_photo  || v.getId()==R.id.tv_again){
            if (type==3){
                // Opens the camera in video mode for at most 10 seconds at videoQuality 0,
                // uncompressed, and reports back through onActivityResult.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofVideo())
                        .isOpenClickSound(true)//开启拍照声音
                        .isCompress(false)
                        .videoQuality(0)
                        .recordVideoSecond(10)
                        .forResult(188);
            }else {
                // MULTIPLE mode with maxSelectNum 1 and isSingleDirectReturn returns the single
                // pick at once. isCompress(true) pairs with getCompressPath being read in
                // onResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCompress(true)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isSingleDirectReturn(true)
                        .maxSelectNum(1)
                        .isPreviewImage(true)
                        .imageEngine(GlideImageEngine.getInstance())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                photoPath = result.get(0).getCompressPath();
                                Glide.with(Objects.requireNonNull(getActivity()))
                                        .load(photoPath)
                                        .placeholder(com.jaldezo.model_mine.R.mipmap.default_head)
                                        .into(identityImageView);
                                // The preview layout stays hidden until a file has been chosen.
                                // Showing it here reveals the loaded image.
                                photoLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

        }else   if (v.getId() == R.id.tv_next) {
            if (type==3){
                // With no recording yet, the tap does nothing and shows no message.
                if (videoPath==null || videoPath.length()==0){

                }else {
                    File file = new File(videoPath);
                    presenter.uploadVideoAuth(file,activity2.iccid);
                }
            }else {
                if (photoPath==null || photoPath.length()==0){
                    ToastUtils.showLong("请先上传照片");
                }else {
                    File file = new File(photoPath);
                    // Types 1 and 2 go to different presenter calls. Any other type reaches here
                    // and sends nothing.
                    if (type==1){
                        presenter.uploadFrontPhoto(file,activity2.iccid);
                    }else if (type==2){
                        presenter.uploadBackPhoto(file,activity2.iccid);
                    }
                }
            }
        }else if (v.getId()==R.id.tv_phone){
            // ACTION_DIAL only fills in the number in the dialer, and the user still has to place
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "10010");
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads views assigned in initView. If the hint arrives before the view exists, these
        // calls throw NullPointerException.
        if (isVisibleToUser){
            switch (type){
                case 1:
                    String content="上传头像面";
                    SpannableString ss = new SpannableString(content);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FD0000")), 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    toastView.setText(ss);
                    toastView1.setText(getActivity().getResources().getString(R.string.str_toast_id));
                    photoLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    String content2="上传国徽面";
                    SpannableString ss2 = new SpannableString(content2);
                    ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#FD0000")), 2, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    toastView.setText(ss2);
                    toastView1.setText(getActivity().getResources().getString(R.string.str_toast_id));
                    photoLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    // Type 3 shows numberView and asks the presenter for the number, which comes
                    // back through showMessage.
                    numberView.setVisibility(View.VISIBLE);
                    toastView.setVisibility(View.GONE);
                    identityImageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_video_bg));
                    photoView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_photo_click_white));
                    hintView1.setText("上传并提交您的读数视频");
                    hintView2.setText("请在安静且光线充足的环境下确保正脸对准屏幕框");
                    toastView1.setText(getActivity().getResources().getString(R.string.str_toast_video));
                    // activity2 must already be set by initView, since its iccid is read here.
                    presenter.fetchBindReadNum(activity2.iccid);
                    photoLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void dismissDialog() {
    }


}
