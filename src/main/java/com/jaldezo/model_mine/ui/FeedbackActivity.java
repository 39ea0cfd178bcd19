/*
 * Shows a two-way list of leave messages and lets the user send text or a single picture through
 * LeaveMsgPresenter. The presenter replies through showFirstPage, appendPage, showLeaveMsg and
 * onNoMoreData. Older pages come from pulling up at the top and are inserted at index 0. New
 * messages, whether sent here or received as EventBus event 3006, are appended at the end and
 * scrolled into view. initView depends on the presenter that handleIntent creates, and the
 * EventBus registration made there is released in onDestroy.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.FeedMsgAdapter;
import com.jaldezo.model_mine.bean.LeaveMsgBean;

import app.util.EmptyViews;
import app.util.GlideImageEngine;
import app.util.OssUploader;
import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.LeaveMsgPresenter;
import app.mine.view.LeaveMsgView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/feedback")
public class FeedbackActivity extends BaseActivity<LeaveMsgPresenter> implements LeaveMsgView,
        View.OnClickListener, BaseQuickAdapter.UpFetchListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public EditText contentEdit;
    public RecyclerView msgList;
    public FeedMsgAdapter msgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Every presenter call in this class depends on this instance, including the first load in
        // initView.
        this.presenter = new LeaveMsgPresenter(this, this, ApiService.class);
        // Registration is what lets onEvent receive pushed messages.
        EventBus.getDefault().register(this);
    }

    //加载更多留言
    @Override
    public void onUpFetch() {
        // Each pull past the top requests one more page, which arrives in appendPage; this
        // continues until onNoMoreData turns up-fetch off.
        presenter.loadLeaveMsgs();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        contentEdit = findViewById(R.id.content_et);
        msgList = findViewById(R.id.msg_rv);
        msgList.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new FeedMsgAdapter(new ArrayList<>());
        msgAdapter.setOnItemChildClickListener(this);
        // Up-fetch fires onUpFetch when the list is pulled near its first item, which is where the
        // older messages go.
        msgAdapter.setUpFetchEnable(true);
        msgAdapter.setUpFetchListener(this);
        msgList.setAdapter(msgAdapter);
        findViewById(R.id.send_iv).setOnClickListener(this);
        findViewById(R.id.pic_iv).setOnClickListener(this);
        // The first page is answered in showFirstPage.
        presenter.loadLeaveMsgs();
    }



    @Override
    public void showFirstPage(List<LeaveMsgBean> messages) {
        // The page is inserted at index 0, so any message already in the list stays below it.
        msgAdapter.addData(0, messages);
        // This jumps without animation so the newest message is visible on open.
        scrollToLatest();
        // The empty view is installed only once the first page has been handled, so it cannot
        // appear while that page is still loading.
        msgAdapter.setEmptyView(EmptyViews.createEmptyDataView());
    }

    @Override
    public void appendPage(List<LeaveMsgBean> messages) {
        // Older pages go above the current messages, and the list is not scrolled.
        msgAdapter.addData(0, messages);
    }

    /**
     * Adapter position of the newest message: getHeaderLayoutCount() plus the message count minus one. For example, 1
     * + 5 - 1 = 5.
     */
    public final int lastPosition() {
        return msgAdapter.getHeaderLayoutCount() + msgAdapter.getData().size() - 1;
    }

    public final void scrollToLatest() {
        // The cast relies on the LinearLayoutManager set in initView.
        LinearLayoutManager layoutManager = (LinearLayoutManager) msgList.getLayoutManager();
        // Offset 0 aligns the top of the newest item with the top of the list.
        layoutManager.scrollToPositionWithOffset(lastPosition(), 0);
    }

    public final void smoothScrollToLatest() {
        // With no data, lastPosition would be the header count minus one, which is -1 when there
        // is no header, so nothing is scrolled.
        if (msgAdapter.getData().isEmpty()) {
            return;
        }
        msgList.smoothScrollToPosition(lastPosition());
    }

    @Override
    public void showLeaveMsg(LeaveMsgBean message) {
        // The input is cleared only once the presenter hands back the sent message, so the typed
        // text stays if that never happens.
        contentEdit.setText("");
        msgAdapter.addData(message);
        smoothScrollToLatest();
        // Event 3009 tells other subscribers that a message was sent.
        EventBus.getDefault().post(new EventBean(3009));
    }

    @Override
    public void onNoMoreData() {
        // Further pulls at the top no longer call onUpFetch.
        msgAdapter.setUpFetchEnable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_iv) {
            String content = contentEdit.getText().toString();
            // Text messages pass an empty picture URL; sendPicture does the reverse.
            presenter.sendLeaveMsg(content, "");
        } else if (v.getId() == R.id.pic_iv) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCompress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // SINGLE mode with direct return means only the first entry is read.
                            LocalMedia media = result.get(0);
                            // The compressed path exists because isCompress(true) was requested.
                            String path = media.getCompressPath();
                            // When the upload yields a URL, the uploader calls sendPicture, which
                            // posts it as a picture message.
                            OssUploader uploader = new OssUploader(url -> sendPicture(url));
                            uploader.setFeedbackFolder();
                            uploader.setFilePath(path);
                            uploader.setWidth(media.getWidth());
                            uploader.setHeight(media.getHeight());
                            // The current user's id is handed to the uploader as its unique id.
                            uploader.setUniqueId(UserSession.getUser().getId());
                            uploader.requestPicUpload(FeedbackActivity.this, FeedbackActivity.this, true);
                            uploader.getUrlLiveData();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void sendPicture(String url) {
        presenter.sendLeaveMsg("", url);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // All other event codes are ignored.
        if (eventBean.what == 3006) {
            LeaveMsgBean message = (LeaveMsgBean) eventBean.msg;
            msgAdapter.addData(message);
            smoothScrollToLatest();
        }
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.pic_msg) {
            // Tapping a picture message opens a full-screen preview of that row's getMsgUrl().
            ImagePreview.getInstance().setContext(this).setImage(((LeaveMsgBean) adapter.getData().get(position)).getMsgUrl()).start();
        }
    }
}
