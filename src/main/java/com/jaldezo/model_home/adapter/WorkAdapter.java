/*
 * Fills list rows from ChildSubjectTaskBean entries. convert parses each entry's JSON string into
 * a StuWorkBean to show a title, text, an attachment count and a horizontal strip of thumbnails.
 * It then writes the entry time with its weekday and a fixed status label and color. The strip
 * gets a new NoticeImageAdapter on each bind, and showImagePreview links its item clicks to
 * ImagePreview over the same URL list. Rows are recycled, so every branch sets each optional
 * view's visibility both ways.
 */
package com.jaldezo.model_home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.adapter.NoticeImageAdapter;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.ChildSubjectTaskBean;
import com.jaldezo.library_base.bean.StuWorkBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.model_home.R;

import app.util.CommonUtils;
import app.util.JsonUtils;

import java.util.List;

public class WorkAdapter extends BaseAdapter<ChildSubjectTaskBean.DataDTO.ListDTO> {

    public WorkAdapter(@Nullable List<ChildSubjectTaskBean.DataDTO.ListDTO> data) {
        super(R.layout.item_home_work_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ChildSubjectTaskBean.DataDTO.ListDTO bean) {
        // Entries without JSON skip the title and content, and hide the attachments and images.
        // The time and status fields below are still set.
        if (bean.getJson()!=null){
            StuWorkBean workBean = JsonUtils.fromJson(bean.getJson(), StuWorkBean.class);
            baseViewHolder.setText(R.id.work_title, workBean.getData().getTitle());
            baseViewHolder.setText(R.id.work_content, workBean.getData().getText());

            //是否有附件
            if (workBean.getData().getTextList() != null && workBean.getData().getTextList().size() > 0) {
                baseViewHolder.setText(R.id.item_file_count, "有" + workBean.getData().getTextList().size()+"个附件");
                baseViewHolder.setGone(R.id.item_file_count,  true);
            } else {
                baseViewHolder.setGone(R.id.item_file_count,  false);
            }

            HorizontalRecyclerView fileRv = baseViewHolder.itemView.findViewById(R.id.file_rv);
            //设置图片列表
            if (workBean.getData().getImgurlList()!=null&&workBean.getData().getImgurlList().size()>0) {
                fileRv.setVisibility(View.VISIBLE);
                // A new adapter and horizontal LinearLayoutManager replace whatever a recycled row
                // held, so thumbnails from an earlier entry never remain.
                NoticeImageAdapter noticeImageAdapter = new NoticeImageAdapter(workBean.getData().getImgurlList());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                fileRv.setLayoutManager(linearLayoutManager);
                fileRv.setAdapter(noticeImageAdapter);
                noticeImageAdapter.notifyDataSetChanged();
                showImagePreview(workBean.getData().getImgurlList(), noticeImageAdapter);
            }else {
                fileRv.setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.setGone(R.id.item_file_count, false);
            baseViewHolder.setGone(R.id.file_rv, false);
        }

        // The weekday text from CommonUtils is appended straight after the input time, with no
        // separator.
        baseViewHolder.setText(R.id.time_tv, bean.getInputTime() + CommonUtils.getChineseWeekday(bean.getInputTime()));

        baseViewHolder.setText(R.id.read_status, "作业");
        baseViewHolder.setBackgroundColor(R.id.read_status, mContext.getResources().getColor(R.color.main_color_dark));
    }

    /**
     * Registers a tap listener on the given thumbnail adapter. A tap at position 2 opens the
     * instance from ImagePreview.getInstance() at index 2 of imageUrls, so the list passed here
     * must be the one the adapter shows or the indices won't match.
     */
    public final void showImagePreview(List<String> imageUrls, NoticeImageAdapter imageAdapter) {
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter l, View v, int position) {
                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(mContext);
                preview.setIndex(position);
                preview.setImageList(imageUrls);
                preview.J(true);
                preview.start();
            }
        });
    }
}
