/*
 * Shows one notice-style message in a screen opened through the router path /home/notice_details,
 * with its title, body, time, a horizontal strip of images and a horizontal strip of attached
 * files. handleIntent injects the launch extras into the fields and creates the presenter.
 * initView then either asks NoticeDetailPresenter for the record by id (when jpushSource is 3110)
 * or parses intentJson locally according to typeKey, confirms the notice and builds the two
 * adapters. The presenter answers through the MsgDetailsView callbacks: showDetails fills the
 * views and lists, while showMsgRead and showDetailsEmpty post EventBus events. The top bar's
 * right-hand text triggers a delete or mark-read call chosen by typeKey and the user's role.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.adapter.NoticeImageAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.NoticeFileAdapter;
import com.jaldezo.model_home.bean.MsgDetailsBean;
import com.jaldezo.model_home.bean.StuBean;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.UserSession;
import app.api.SchoolApi;
import app.presenter.NoticeDetailPresenter;
import app.view.MsgDetailsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/home/notice_details")
public class NoticeDetailsActivity extends BaseActivity<NoticeDetailPresenter> implements MsgDetailsView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, TopBarView.RightTvClickListener {


    public TopBarView topBar;
    public TextView titleTv;
    public TextView contentTv;
    public TextView timeTv;
    public HorizontalRecyclerView picRecyclerView;
    public HorizontalRecyclerView fileRecyclerView;
    public NoticeImageAdapter imageAdapter;
    public NoticeFileAdapter fileAdapter;
    /**
     * Image URLs shown in picRecyclerView and handed to the full-screen preview; created in
     * initView and only appended to after that.
     */
    public List<String> imageUrls;

    /**
     * Attachment entries shown in fileRecyclerView; downloadFile looks up the clicked entry here
     * by position.
     */
    public List<String> textItems;


    /**
     * ARouter.inject in handleIntent fills these fields from the launch extras; an extra that is
     * absent leaves the field at its default, 0 or null.
     */
    @Autowired(name = "id")
    public int noticeId = 0;

    @Autowired(name = "title")
    public String intentTitle;

    @Autowired(name = "content")
    public String intentContent;

    @Autowired(name = "json")
    public String intentJson;

    @Autowired(name = "time")
    public String intentTime;

    @Autowired(name = "activity_title")
    public String activityTitle;

    /**
     * Selects the JSON shape that gets parsed, the top-bar title, whether a delete button appears
     * and which delete call runs.
     */
    @Autowired(name = "TYPE_KEY")
    public int typeKey;

    /**
     * When 3110, the detail is requested from the presenter by noticeId instead of being read from
     * the extras.
     */
    @Autowired(name = "Jpush")
    public int jpushSource;

    /**
     * Row index from the calling list, passed to the delete calls and echoed back in the 3015
     * event.
     */
    @Autowired(name = "position")
    public int listPosition;

    /**
     * Presenter callback for a fetched record. Type 1004 parses data.getJson() as StuBean and
     * takes title and text from it. Type 203 and every other type parse data.getNoticeJson() as
     * MsgBean.NoticeJson and take title, body and time from the record's own fields; the two
     * differ only in the top-bar title. Lists are appended to, not replaced, and each adapter is
     * refreshed after its list grows, so the adapters from initRecyclerViews must already exist.
     */
    @Override
    public void showDetails(MsgDetailsBean.DataDTO data) {
        if (typeKey == 1004){
            topBar.setTitle(getResources().getString(R.string.work));
            StuBean json = JsonUtils.fromJson(data.getJson(),StuBean.class);
            if (json.getData().getImgurlList()!=null){
                imageUrls.addAll(json.getData().getImgurlList());
                imageAdapter.notifyDataSetChanged();
            }
            if (json.getData().getTextList()!=null){
                textItems.addAll(json.getData().getTextList());
                fileAdapter.notifyDataSetChanged();
            }
            titleTv.setText(json.getData().getTitle());
            contentTv.setText(json.getData().getText());
            timeTv.setText(data.getCreatetime());
        }else if (typeKey == 203){
            topBar.setTitle(getResources().getString(R.string.campus_notice));
            MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(data.getNoticeJson(), MsgBean.NoticeJson.class);
            if (noticeJson.getImgurlList() != null) {
                imageUrls.addAll(noticeJson.getImgurlList());
                imageAdapter.notifyDataSetChanged();
            }
            if (noticeJson.getTextList() != null) {
                textItems.addAll(noticeJson.getTextList());
                fileAdapter.notifyDataSetChanged();
            }
            titleTv.setText(data.getNoticeTitle());
            contentTv.setText(data.getNoticeName());
            timeTv.setText(data.getStartDateStr());
        }
        else {
            // Falls back to the title passed in the extras.
            topBar.setTitle(activityTitle);
            MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(data.getNoticeJson(), MsgBean.NoticeJson.class);
            if (noticeJson.getImgurlList() != null) {
                imageUrls.addAll(noticeJson.getImgurlList());
                imageAdapter.notifyDataSetChanged();
            }
            if (noticeJson.getTextList() != null) {
                textItems.addAll(noticeJson.getTextList());
                fileAdapter.notifyDataSetChanged();
            }
            titleTv.setText(data.getNoticeTitle());
            contentTv.setText(data.getNoticeName());
            timeTv.setText(data.getStartDateStr());
        }
    }

    /**
     * Presenter callback when no detail comes back; it only posts event 3012 and leaves the screen
     * open.
     */
    @Override
    public void showDetailsEmpty() {
        EventBean bean = new EventBean(3012);
        EventBus.getDefault().post(bean);
    }

    /**
     * Called back after a delete or mark-read succeeds: posts event 3015 carrying the list
     * position, shows the delete-success toast and closes the screen.
     */
    @Override
    public void showMsgRead(int position) {
        EventBean bean = new EventBean(3015);
        bean.msg = position;
        EventBus.getDefault().post(bean);
        ToastUtils.showLong(getResources().getString(R.string.delete_success));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    /**
     * initView reads the injected fields and uses the presenter created here, so this must already
     * have run.
     */
    @Override
    public void handleIntent(Intent intent) {
        ARouter.getInstance().inject(this);
        presenter = new NoticeDetailPresenter(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        topBar = findViewById(R.id.top_bar);
        titleTv = findViewById(R.id.notice_title);
        contentTv = findViewById(R.id.notice_content);
        timeTv = findViewById(R.id.time_tv);
        LinearLayout mImgLayout = findViewById(R.id.img_layout);
        fileRecyclerView = findViewById(R.id.file_rv);
        // Starts from the extras; the branches below or showDetails may overwrite these texts.
        titleTv.setText(intentTitle);
        contentTv.setText(intentContent);
        timeTv.setText(intentTime);
        topBar.setTitle(activityTitle);
        // Type 1003 gets no right-hand button. Every other type shows the delete text.
        if (typeKey != 1003){
            topBar.setRightTv(getResources().getString(R.string.child_delete));
            topBar.setRightTvClick(this);
        }
        // The lists are created before any branch fills them and before initRecyclerViews hands
        // them to the adapters.
        imageUrls = new ArrayList<>();
        textItems = new ArrayList<>();

        if (jpushSource == 3110){
            // Nothing is parsed locally on this path, so the lists stay empty until showDetails
            // runs.
            presenter.loadNoticeDetails(typeKey,noticeId);
        }else {
            // With no JSON extra, only the plain extras set above are shown, and the time gets no
            // weekday.
            if (intentJson != null) {

                // 处理 JSON 数据
                if (typeKey == 200) {
                    MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(intentJson, MsgBean.NoticeJson.class);

                    if (noticeJson.getImgurlList() != null) {
                        imageUrls.addAll(noticeJson.getImgurlList());
                    }
                    if (noticeJson.getTextList() != null) {
                        textItems.addAll(noticeJson.getTextList());
                    }
                    titleTv.setText(intentTitle);
                    contentTv.setText(intentContent);
                }
                else if (typeKey == 204) {
                    MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(intentJson, MsgBean.NoticeJson.class);
                    // The extra non-empty check gives the same result as the other branches, since
                    // adding an empty list changes nothing.
                    if (noticeJson.getImgurlList() != null && noticeJson.getImgurlList().size()>0) {
                        imageUrls.addAll(noticeJson.getImgurlList());
                    }
                    if (noticeJson.getTextList() != null && noticeJson.getTextList().size()>0) {
                        textItems.addAll(noticeJson.getTextList());
                    }
                    titleTv.setText(intentTitle);
                    contentTv.setText(intentContent);
                }
                else if (typeKey == 201 || typeKey == 1003) {
                    // 201 and 1003 use the library MsgBean, whose data block supplies the title
                    // and body, so the title and content extras are replaced here.
                    com.jaldezo.library_base.bean.MsgBean bean = JsonUtils.fromJson(intentJson, com.jaldezo.library_base.bean.MsgBean.class);
                    if (bean.getData().getTextList() != null) {
                        textItems.addAll(bean.getData().getTextList());
                    }
                    if (bean.getData().getImgurlList() != null) {
                        imageUrls.addAll(bean.getData().getImgurlList());
                    }
                    titleTv.setText(bean.getData().getTitle());
                    contentTv.setText(bean.getData().getText());
                }
                else if (typeKey == 203) {
                    MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(intentJson, MsgBean.NoticeJson.class);
                    if (noticeJson.getImgurlList() != null) {
                        imageUrls.addAll(noticeJson.getImgurlList());
                    }
                    if (noticeJson.getTextList() != null) {
                        textItems.addAll(noticeJson.getTextList());
                    }
                    titleTv.setText(intentTitle);
                    contentTv.setText(intentContent);
                }else if (typeKey == 1004){
                    // 1004 parses nothing here; its images and files arrive only through
                    // showDetails.
                    titleTv.setText(intentTitle);
                    contentTv.setText(intentContent);
                }
                // Shows the time extra followed by the weekday CommonUtils derives from it; every
                // typeKey in this branch gets this, including types that match no case above.
                timeTv.setText(intentTime+CommonUtils.getChineseWeekday(intentTime));

            }
        }

        // Runs on every open, whether or not the record was fetched, with noticeId 0 if the id
        // extra was absent.
        presenter.confirmNotice(noticeId);


        // Adapters are built last so they start with whatever the parsing above added.
        initRecyclerViews();
    }

    /**
     * Both strips scroll horizontally. Image taps go to onItemClick, and the file adapter gets
     * both the item and the child click listeners.
     */
    public final void initRecyclerViews() {
        picRecyclerView = findViewById(R.id.pic_rv);
        fileRecyclerView = findViewById(R.id.file_rv);

        // 设置RecyclerView的LayoutManager为水平方向的LinearLayoutManager
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(horizontalLayoutManager);

        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(this);
        fileLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fileRecyclerView.setLayoutManager(fileLayoutManager);

        // 创建Adapter并设置给RecyclerView
        imageAdapter = new NoticeImageAdapter(imageUrls);
        imageAdapter.setOnItemClickListener(this);
        picRecyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();


        fileAdapter = new NoticeFileAdapter(textItems);
        fileAdapter.setOnItemChildClickListener(this);
        fileAdapter.setOnItemClickListener(this);
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
    }


    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Only image taps react: the preview opens at the tapped index over the whole imageUrls list.
     * Taps from the file adapter reach here too but fall through.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NoticeImageAdapter) {
            ImagePreview.getInstance().setContext(this)
                    .setIndex(position)
                    .setImageList(imageUrls)// 数据源为List<String>
                    .J(true)
                    .start();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NoticeFileAdapter) {

        }
    }

    /**
     * Hands the attachment at position, the file adapter and that row's progress bar to the
     * presenter; position must lie within textItems or get throws.
     */
    public void downloadFile(int position,ProgressBar progressBar){  //回调进度条
        presenter.downloadFile(textItems.get(position),position,fileAdapter,progressBar);
    }

    /**
     * Routing by typeKey: for 200, teachers mark the notice read and others call
     * deleteRecipientNotice; 202, 203 and 204 always call deleteRecipientNotice with the current
     * user's id as both of its first two arguments and the role from getRolePush; 201, 1003 and
     * 1004 call deleteNotice; any other type does nothing.
     */
    @Override
    public void rightTvClick(View v) {
        if (typeKey == 200) {
            if (UserSession.isTeacher()) {
                presenter.markNoticeRead(noticeId, listPosition);
            }else {
                presenter.deleteRecipientNotice(UserSession.getUser().getId(), UserSession.getUser().getId(), noticeId, UserSession.getRolePush(), listPosition);
            }
        } else if (typeKey == 203 || typeKey == 202 || typeKey == 204) {
            presenter.deleteRecipientNotice(UserSession.getUser().getId(), UserSession.getUser().getId(), noticeId, UserSession.getRolePush(), listPosition);
        } else if (typeKey == 201 || typeKey == 1003 || typeKey == 1004) {
            presenter.deleteNotice(noticeId, listPosition);
        }

    }
}
