/*
 * A chat-style message board for one conversation, shown to either a teacher or a parent, that
 * asks NoticePresenter for data and receives the answers through the NoticeView callbacks below.
 * handleIntent creates the presenter and fills the routed fields from the Intent; initView then
 * wires the views, loads the first page and asks for the unread count. The role from
 * UserSession.isTeacher picks the ids passed to loads, sends, revokes and edits: a teacher passes
 * pupilId and then the user's own id, while a parent passes the id of stuBeans at position and
 * then pupilId. A result from another screen rewrites pupilId, custodianId and position, so every
 * later call goes to the newly picked conversation.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.adapter.MsgAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.NoticeBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;

import com.lxj.xpopup.interfaces.OnSelectListener;
import app.api.SchoolApi;
import app.util.UserSession;
import app.util.EmptyViews;
import app.util.GlideImageEngine;
import app.util.OssUploader;
import app.presenter.NoticePresenter;
import app.view.NoticeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/message_board")
public class MsgBoardActivity extends BaseActivity<NoticePresenter> implements NoticeView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.UpFetchListener, BaseQuickAdapter.OnItemChildLongClickListener, MsgAdapter.OnNoticeEditListener, BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView recyclerView;
    public MsgAdapter msgAdapter;
    /**
     * Request code checked in onActivityResult; a result carrying it switches the conversation to
     * the child, partner and course it returns and reloads the list.
     */
    public int childRequestCode = 1002;
    public UserBean userBean;
    public TextView targetTv;
    public TextView nameTv;
    /**
     * Passed as the last argument of revokeNotice each time a fresh page arrives in showNotices.
     */
    public int selectedIndex;
    public List<StuBean> stuBeans;
    /**
     * URLs of uploaded pictures; once the list holds pictureCount entries they are sent together,
     * and showPinnedNotices empties it again.
     */
    public List<String> imagePaths;
    public EditText contentEt;
    /**
     * Request code of the unread list opened from the top bar; its result picks the conversation
     * to show.
     */
    public int messageRequestCode = 1001;
    public TopBarView topBarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_board;
    }

    @Override
    public void handleIntent(Intent intent) {
        // ARouter's inject fills the @Autowired fields from the extras, and initView reads them; a
        // parent launch needs courseName, because initView calls equals on it.
        presenter = new NoticePresenter(this, this, SchoolApi.class);
        userBean = UserSession.getUser();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        contentEt = findViewById(R.id.content_et);
        findViewById(R.id.pic_iv).setOnClickListener(this);
        topBarView = findViewById(R.id.top_bar);
        // The confirm action needs a chosen partner; note that its ids come in a different order
        // than the other calls: a teacher passes the own id before pupilId, a parent passes
        // pupilId before the child's id.
        topBarView.setRightTvClick(v -> {
            if (pupilId == 0) {
                ToastUtils.showLong(getResources().getString(R.string.empty_child_error));
                return;
            }
            if (UserSession.isTeacher()) {
                presenter.confirmNotice(UserSession.getUser().getId(), pupilId, UserSession.getUser().getId());
            } else {
                presenter.confirmNotice(pupilId, stuBeans.get(position).getId(), UserSession.getUser().getId());
            }
        });
        sendIv = findViewById(R.id.send_iv);
        sendIv.setOnClickListener(this);
        nameTv = findViewById(R.id.tv_name);
        imagePaths = new ArrayList<>();
        recyclerView = findViewById(R.id.msg_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(msgAdapter);
        List<NoticeBean> datas = new ArrayList<>();
        msgAdapter.setUpFetchEnable(false);
        msgAdapter.setUpFetchListener(this);
        msgAdapter.setOnItemChildLongClickListener(this);
        msgAdapter.setOnItemChildClickListener(this);
        stuBeans = new ArrayList<>();
        targetTv = findViewById(R.id.target_tv);
        // position indexes this copy of the user's children in every parent call, so it must be a
        // valid index whenever a parent acts.
        stuBeans.addAll(userBean.getStuBeans());
        if (!UserSession.isTeacher()) {
            // For a parent the label is the course name, with "老师" appended unless it is one of
            // the two titles checked here, which are shown as they are.
            if (courseName.equals("班主任") || courseName.equals("年级主任")) {
                targetTv.setText(courseName);
            } else {
                targetTv.setText(courseName + "老师");
            }
        } else {
            targetTv.setText("家长：" + custodianName);
        }
        nameTv.setText(childName);
        targetTv.setOnClickListener(this);
        // First page load; the answer arrives in showNotices, which also turns on up-fetch, left
        // off above until then.
        if (UserSession.isTeacher()) {
            presenter.refreshNotices(pupilId, UserSession.getUser().getId(), custodianId);
        } else {
            presenter.refreshNotices(stuBeans.get(position).getId(), pupilId, UserSession.getUser().getId());
        }
        // A parent opens the unread list filtered to the current child and classroom, a teacher
        // opens it unfiltered; both come back to onActivityResult with messageRequestCode.
        topBarView.setUnreadClick(v -> {
            if (!UserSession.isTeacher()) {
                ARouter.getInstance().build("/home/msg_not_message").withInt("pupilid", stuBeans.get(position).getId()).withInt("classroomid", stuBeans.get(position).getClassroomid()).withBoolean("isFlag", false).navigation(this, messageRequestCode);
            } else {
                ARouter.getInstance().build("/home/msg_not_message").navigation(this, messageRequestCode);
            }
        });
        // The unread entry starts hidden and appears only once showUnreadNotice reports a count
        // above zero.
        topBarView.setMessageVisibleGone(false);
        presenter.loadUnreadCount(UserSession.getUser().getId());
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void clearNotices() {
        // Empties the adapter's own list in place and redraws, leaving pupilId and the other
        // selection fields as they are.
        msgAdapter.getData().clear();
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK; a canceled result or an unknown request code changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == childRequestCode) {
            int childid = data.getExtras().getInt("childId");
            String childName = data.getExtras().getString("childName");
            String custodianname = data.getExtras().getString("custodianname");
            String courseName = data.getExtras().getString("courseName");
            position = data.getExtras().getInt("position");
            custodianId = data.getExtras().getInt("custodianid");
            if (!UserSession.isTeacher()) {
                targetTv.setText(courseName + "老师");
            } else {
                targetTv.setText("家长：" + custodianname);
            }
            nameTv.setText(childName);
            pupilId = childid;
            if (UserSession.isTeacher()) {
                presenter.refreshNotices(pupilId, UserSession.getUser().getId(), custodianId);
            } else {
                presenter.refreshNotices(stuBeans.get(position).getId(), pupilId, UserSession.getUser().getId());
            }
        } else if (resultCode == RESULT_OK && requestCode == messageRequestCode) {
            // The "messageId" extra becomes the partner id and the "childId" extra is held in
            // messid; a teacher then passes messid nowhere, a parent uses it as the child id.
            int childid = data.getExtras().getInt("messageId");
            String childName = data.getExtras().getString("name");
            int messid = data.getExtras().getInt("childId");
            // The picked conversation becomes the current partner for later sends and deletes.
            pupilId = childid;
            if (UserSession.isTeacher()) {
                custodianId = data.getExtras().getInt("custodianid");
                nameTv.setText(childName);
                targetTv.setText("家长：" + data.getExtras().getString("custodianname"));
                presenter.revokeNotice(childid, UserSession.getUser().getId(), 0, 0);
                presenter.refreshNotices(childid, UserSession.getUser().getId(), custodianId);
            } else {
                // Finds the returned child in stuBeans to set position; if no entry matches,
                // position keeps its earlier value.
                for (int i = 0; i < stuBeans.size(); i++) {
                    if (stuBeans.get(i).getId() == messid) {
                        position = i;
                    }
                }
                targetTv.setText(childName + "老师");
                // revokeNotice is sent with the new ids, with 0 as the last argument, before the
                // new conversation is loaded.
                presenter.revokeNotice(messid, childid, UserSession.getUser().getId(), 0);
                presenter.refreshNotices(messid, childid, UserSession.getUser().getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.target_tv) {
            // The target label has no click action.
        } else if (v.getId() == R.id.send_iv) {
            // Both roles refuse to send without a partner (pupilId 0) or with empty text; a
            // teacher sends type 0, a parent type 1, and neither sends images here.
            if (UserSession.isTeacher()) {
                if (pupilId == 0) {
                    ToastUtils.showLong(getString(R.string.select_parent));
                    return;
                }
                if (contentEt.getText().toString().length() > 0) {
                    presenter.sendNotice(pupilId, UserSession.getUser().getId(), 0, contentEt.getText().toString(), null, custodianId);
                } else {
                    ToastUtils.showLong(getString(R.string.ed_message));
                }
            } else {
                if (pupilId == 0) {
                    ToastUtils.showLong(getString(R.string.select_teacher));
                    return;
                }
                if (contentEt.getText().toString().length() > 0) {
                    presenter.sendNotice(stuBeans.get(position).getId(), pupilId, 1, contentEt.getText().toString(), null, custodianId);
                } else {
                    ToastUtils.showLong(getString(R.string.ed_message));
                }
            }
            // The box is cleared right after the request, so on a failed send the text is not kept
            // for a retry.
            contentEt.setText("");
        } else if (v.getId() == R.id.pic_iv) {
            if (UserSession.isTeacher()) {
                if (pupilId == 0) {
                    ToastUtils.showLong(getString(R.string.select_parent));
                    return;
                }
            } else {
                if (pupilId == 0) {
                    ToastUtils.showLong(getString(R.string.select_teacher));
                    return;
                }
            }
            // Opens a compressed multi-select gallery of 1 to 6 images; each picked file is
            // uploaded on its own, and pictureCount tells onPictureUploaded how many URLs to wait
            // for.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .isSingleDirectReturn(false)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            for (int i = 0; i < result.size(); i++) {
                                uploadMedia(result.get(i).getCompressPath(), result.get(i));
                            }
                            //总数
                            pictureCount = result.size();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Builds one OssUploader per picture, aimed at the feedback folder and tagged with the user's
     * id and the image size; each finished upload calls onPictureUploaded with its URL, and the
     * uploader's URL LiveData is returned.
     */
    public final MutableLiveData<String> uploadMedia(final String path, LocalMedia media) {
        MutableLiveData<String> urlLiveData;
        OssUploader uploader = new OssUploader(this::onPictureUploaded);
        uploader.setFeedbackFolder();
        uploader.setFilePath(path);
        uploader.setUniqueId(UserSession.getUser().getId());
        uploader.setWidth(media.getWidth());
        uploader.setHeight(media.getHeight());
        uploader.requestPicUpload(this, this, false);
        urlLiveData = uploader.getUrlLiveData();
        return urlLiveData;
    }

    public int pictureCount;

    /**
     * Collects URLs until the whole batch is in, then sends one message carrying all of them and
     * the text in the box at that moment. With 3 pictures picked, pictureCount is 3 and the send
     * happens on the third URL.
     */
    private void onPictureUploaded(String url) {
        imagePaths.add(url);
        if (imagePaths.size() == pictureCount) {
            if (UserSession.isTeacher()) {
                presenter.sendNotice(pupilId, UserSession.getUser().getId(), 0, contentEt.getText().toString(), imagePaths, custodianId);
            } else {
                presenter.sendNotice(stuBeans.get(position).getId(), pupilId, 1, contentEt.getText().toString(), imagePaths, custodianId);
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Anchors a one-entry delete popup on the message's picture view; the chosen row's message
        // id and its adapter index go to editNotice.
        new XPopup.Builder(this).atView(view.findViewById(R.id.pic_msg)).hasShadowBg(false).watchView(view.findViewById(R.id.pic_msg)).asAttachList(new String[]{getString(R.string.child_delete)}, null, new OnSelectListener() {
            @Override
            public void onSelect(int i, String text) {
                if (UserSession.isTeacher()) {
                    presenter.editNotice(pupilId, UserSession.getUser().getId(), msgAdapter.getData().get(position).getId(), position);
                } else {
                    // The parameter position (the adapter row) hides the field, so the child index
                    // is read through MsgBoardActivity.this.position.
                    presenter.editNotice(stuBeans.get(MsgBoardActivity.this.position).getId(), pupilId, msgAdapter.getData().get(position).getId(), position);
                }
            }
        }).show();
        // Returning true consumes the long click, so no plain click follows it.
        return true;
    }

    @Override
    public void onNoticeEdit(int id, int position) {
        if (UserSession.isTeacher()) {
            presenter.editNotice(pupilId, UserSession.getUser().getId(), id, position);
        } else {
            presenter.editNotice(stuBeans.get(this.position).getId(), pupilId, id, position);
        }
    }

    @Override
    public void showPinnedNotices(List<NoticeBean> data) {
        // A sent message is appended at the bottom, and imagePaths is emptied so the next picture
        // batch is counted from zero.
        imagePaths.clear();
        msgAdapter.addData(data);
        scrollToBottom();
    }

    @Override
    public void showNoticeCount(int count) {
        // The unread count is fetched again, and an EventBean with code 3011 is posted on the
        // default EventBus for any subscriber to react to.
        presenter.loadUnreadCount(UserSession.getUser().getId());
        EventBus.getDefault().post(new EventBean(3011));

    }

    @Override
    public void showUnreadNotice(int unReadNumber) {
        // The unread entry (to the unread list) shows only while there are unread messages.
        topBarView.setMessageNumber(String.valueOf(unReadNumber));
        // The count text is set even for zero, but the entry is visible only above zero.
        topBarView.setMessageVisibleGone(unReadNumber > 0);
    }

    @Override
    public void showNotices(List<NoticeBean> data) {
        // A first page replaces all rows and the list jumps to the newest message without
        // animation before revokeNotice is sent for the shown conversation.
        msgAdapter.setNewData(data);
        scrollToLatest();
        if (UserSession.isTeacher()) {
            presenter.revokeNotice(pupilId, UserSession.getUser().getId(), 0, selectedIndex);
        } else {
            presenter.revokeNotice(stuBeans.get(position).getId(), pupilId, UserSession.getUser().getId(), selectedIndex);
        }

        // The empty-state view is created only once, on the first page that arrives.
        if (msgAdapter.getEmptyView() == null) {
            msgAdapter.setEmptyView(EmptyViews.createEmptyMsgView());
        }
        // From here, reaching the top of the list fires onUpFetch to load older messages.
        msgAdapter.setUpFetchEnable(true);
    }

    public final void scrollToBottom() {
        // With no data, getLastPosition would give the header count minus one, which can be -1, so
        // the scroll is skipped.
        if (msgAdapter.getData().isEmpty()) {
            return;
        }
        recyclerView.smoothScrollToPosition(getLastPosition());
    }

    @Override
    public void onUpFetch() {
        // No further up-fetch until this page has arrived, or rows 0 and 1 would each ask for it.
        msgAdapter.setUpFetchEnable(false);
        if (UserSession.isTeacher()) {
            // The older page comes back in showNoticesMore, or in showNoticeEmpty when there is
            // none.
            presenter.loadNotices(pupilId, UserSession.getUser().getId(), custodianId);
        } else {
            presenter.loadNotices(stuBeans.get(position).getId(), pupilId, UserSession.getUser().getId());
        }
    }

    @Override
    public void showNoticeEmpty() {
        // Nothing older remains: up-fetch stays off and the adapter's load-more is marked
        // finished.
        msgAdapter.setUpFetchEnable(false);
        msgAdapter.loadMoreEnd();
    }

    @Override
    public void showNoticesMore(List<NoticeBean> data) {
        // Older messages go in at index 0, above the shown ones, and up-fetch is turned back on
        // for the next page.
        msgAdapter.addData(0, data);
        msgAdapter.setUpFetchEnable(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 图片预览
        ImagePreview imagePreview = ImagePreview.getInstance();
        imagePreview.setContext(this);
        imagePreview.setIndex(0);
        // Shows a full-screen preview of the tapped message's single image URL, starting at index
        // 0.
        imagePreview.setImageList(Collections.singletonList(msgAdapter.getData().get(position).getImgurl()));
        imagePreview.J(false);
        imagePreview.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public final void scrollToLatest() {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getLastPosition(), 0);
    }

    /**
     * Adds msgAdapter.getHeaderLayoutCount() to the index of the last data item. With 10 items and getHeaderLayoutCount() returning 1,
     * the result is 10.
     */
    public final int getLastPosition() {
        return msgAdapter.getHeaderLayoutCount() + msgAdapter.getData().size() - 1;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showLoading(String loadingMsg) {
        showLoading2(loadingMsg);
    }

    @Override
    public void showTotal(int totalCount) {
        // The value is used as an adapter index, not a count: 4 removes the fifth message row.
        msgAdapter.remove(totalCount);
    }

    /**
     * Id of the current conversation partner; 0 means none is chosen, which blocks sending,
     * picture picking and the confirm action.
     */
    @Autowired(name = "pupilid")
    public int pupilId;

    @Autowired(name = "childName")
    public String childName;

    /**
     * Passed to loads and sends in a teacher's calls; set again by each result that switches the
     * conversation.
     */
    @Autowired(name = "custodianid")
    public int custodianId;

    @Autowired(name = "custodianname")
    public String custodianName;

    @Autowired(name = "courseName")
    public String courseName;
    /**
     * Index into stuBeans for the child used in every parent call; without the extra it stays 0,
     * the first child.
     */
    @Autowired(name = "position")
    public int position;
    public ImageView sendIv;
}
