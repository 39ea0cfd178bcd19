/*
 * Binds each notice message to a list row: title, body, time, optional class and grade labels, and
 * a read or unread badge chosen from the status. When the message carries a notice JSON string, it
 * is parsed into MsgBean.NoticeJson. Its text list sets an attachment count, and its image URL
 * list fills a horizontal nested strip where tapping an image opens ImagePreview at that index.
 * The delete icon is registered as a child-click view, so the hosting screen handles deletion
 * through the adapter's child-click listener.
 */
package com.jaldezo.model_home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.adapter.NoticeImageAdapter;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.model_home.R;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NoticeAdapter extends BaseAdapter<MsgBean> {

    public NoticeAdapter(@Nullable List<MsgBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.item_title, item.getNoticeTitle());
        helper.setText(R.id.item_content, item.getNoticeName());
        helper.setText(R.id.item_time, item.getStartDateStr());

        helper.setText(R.id.item_class, item.getClassroomName());
        // setGone shows the label only when a classroom name exists; a null name hides it, so a
        // recycled row never keeps a stale label visible.
        helper.setGone(R.id.item_class, item.getClassroomName() != null);

        helper.setText(R.id.item_grade, item.getClassgradeName());
        helper.setGone(R.id.item_grade, item.getClassgradeName() != null);

        // Status 0 means unread; every other value, including unexpected ones, is treated as read.
        if (item.getStatus() == 0) {
            helper.setText(R.id.msg_status, "未读");
            helper.setBackgroundRes(R.id.msg_status, R.mipmap.unread_bg);
        } else {
            helper.setText(R.id.msg_status, "已读");
            helper.setBackgroundRes(R.id.msg_status, R.mipmap.read_bg);
        }

        // The attachment count and image strip are filled only when the notice carries JSON;
        // otherwise both are hidden.
        if (item.getNoticeJson() != null) {
            MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(item.getNoticeJson(), MsgBean.NoticeJson.class);

            if (noticeJson.getTextList() != null && noticeJson.getTextList().size() > 0) {
                // For example, a text list of three entries shows 有3个附件.
                helper.setText(R.id.item_file_count, "有" + noticeJson.getTextList().size() + "个附件");
                helper.setGone(R.id.item_file_count, true);
            } else {
                helper.setGone(R.id.item_file_count, false);
            }

            if (noticeJson.getImgurlList() != null && noticeJson.getImgurlList().size() > 0) {
                HorizontalRecyclerView rv = helper.getView(R.id.file_rv);
                // Set visible explicitly because a recycled row may have had the strip hidden by
                // an earlier notice without images.
                rv.setVisibility(View.VISIBLE);
                RecyclerView.Adapter adapter = rv.getAdapter();
                NoticeImageAdapter imageAdapter;
                // Rows are recycled, so the strip's adapter, layout manager and click listener are
                // created once per row view and then reused; only the data changes.
                if (adapter != null) {
                    imageAdapter = ((NoticeImageAdapter) adapter);
                } else {
                    imageAdapter = new NoticeImageAdapter(new ArrayList<>());
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    rv.setLayoutManager(manager);
                    rv.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            ImagePreview preview = ImagePreview.getInstance();
                            preview.setContext(mContext);
                            preview.setIndex(position);
                            // the strip is reused by recycled rows: preview what it shows now
                            preview.setImageList(adapter.getData());
                            preview.J(true);
                            preview.start();
                        }
                    });
                }
                // setNewData replaces the strip's whole list, so images from the row's previous
                // notice do not linger.
                imageAdapter.setNewData(noticeJson.getImgurlList());
            } else {
                helper.setGone(R.id.file_rv, false);
            }
        } else {
            helper.setGone(R.id.item_file_count, false);
            helper.setGone(R.id.file_rv, false);
        }

        helper.addOnClickListener(R.id.delete_iv);
    }
}
