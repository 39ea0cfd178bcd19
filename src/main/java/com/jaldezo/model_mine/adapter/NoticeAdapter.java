/*
 * Binds MsgBean items to one item_notice layout whose content depends on the noticeType given at
 * construction. Class, grade and course labels and the delete button are set for every row. The
 * attachment count and image strip come first from the item's noticeJson, then the switch fills
 * title, content, time and status label per type. Type 201 reads its fields from the homework JSON
 * and rebinds the attachments from it. Image thumbnails open a full preview through showImages.
 */
package com.jaldezo.model_mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.adapter.NoticeImageAdapter;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.StuWorkBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.model_mine.R;

import app.util.CommonUtils;
import app.util.JsonUtils;

import java.util.List;

/**
 * 通知Adapter
 */
public class NoticeAdapter extends BaseAdapter<MsgBean> {

    /**
     * Same for every row: 200, 201, 202 and 203 have branches, and any other value leaves title,
     * content, time and status unbound.
     */
    public int noticeType;

    public NoticeAdapter(@Nullable List<MsgBean> data,int type) {
        super(R.layout.item_notice, data);
        noticeType = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MsgBean item) {
        holder.setText(R.id.item_class,item.getClassroomName());
        holder.setText(R.id.item_grade,item.getClassgradeName());
        holder.setText(R.id.item_course,item.getCourseName());
        // setGone here takes a visible flag: an empty name hides the label, and a non-empty one
        // shows it.
        holder.setGone(R.id.item_class,!TextUtils.isEmpty(item.getClassroomName()));
        holder.setGone(R.id.item_grade,!TextUtils.isEmpty(item.getClassgradeName()));
        holder.setGone(R.id.item_course,!TextUtils.isEmpty(item.getCourseName()));
        // Delete taps go through the adapter's child-click listener.
        holder.addOnClickListener(R.id.delete_iv);

        HorizontalRecyclerView filerv;
        // When noticeJson is null, the attachment count and image strip are hidden. For type 201
        // they are bound again below from the homework JSON, which replaces these values.
        if (item.getNoticeJson()!=null){
            // The JSON string is parsed on every bind.
            MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(item.getNoticeJson(), MsgBean.NoticeJson.class);
            if (noticeJson.getTextList()!=null&&noticeJson.getTextList().size()>0){
                // For example, a textList of 3 entries shows "有3个附件"; an empty or missing list
                // hides the label.
                holder.setText(R.id.item_file_count,"有"+noticeJson.getTextList().size()+"个附件");
                holder.setGone(R.id.item_file_count,true);
            }
            else {
                holder.setGone(R.id.item_file_count,false);
            }
            // Looked up on each bind, since the view holder keeps no field for it.
            filerv = holder.itemView.findViewById(R.id.file_rv);
            if (noticeJson.getImgurlList()!=null&&noticeJson.getImgurlList().size()>0){
                filerv.setVisibility(View.VISIBLE);
                // A new adapter and horizontal layout manager are made on each bind, so a recycled
                // row shows only this item's images.
                NoticeImageAdapter imageAdapter = new NoticeImageAdapter(noticeJson.getImgurlList());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                filerv.setLayoutManager(linearLayoutManager);
                filerv.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
                showImages(noticeJson.getImgurlList(),imageAdapter);
            }else {
                filerv.setVisibility(View.GONE);
            }
        } else {
            holder.setGone(R.id.item_file_count,false);
            holder.setGone(R.id.file_rv,false);
        }
        switch (noticeType){
            case 200:
                holder.setText(R.id.item_title, item.getNoticeTitle());
                holder.setText(R.id.item_content, item.getNoticeName());
                // The date string is followed by the weekday text CommonUtils derives from it.
                holder.setText(R.id.item_time, item.getStartDateStr()+ CommonUtils.getChineseWeekday(item.getStartDateStr()));

                // Type 200 always shows "通知" on the unread background, whatever the item's status.
                holder.setText(R.id.msg_status,"通知");
                holder.setBackgroundRes(R.id.msg_status, R.mipmap.unread_bg);
                break;
            case 201:
                // With null json, this branch sets only the "作业" label, so title, content and time
                // stay unbound.
                if (item.getJson()!=null) {
                    StuWorkBean workBean = JsonUtils.fromJson(item.getJson(), StuWorkBean.class);
                    holder.setText(R.id.item_title,workBean.getData().getTitle());
                    holder.setText(R.id.item_content, workBean.getData().getText());
                    // Homework uses the input time instead of the start date.
                    holder.setText(R.id.item_time, item.getInputTime()+ CommonUtils.getChineseWeekday(item.getInputTime()));
                    // Overrides the count from noticeJson: if the homework has no textList, the
                    // label is hidden even when noticeJson listed files.
                    if (workBean.getData().getTextList()!=null&&workBean.getData().getTextList().size()>0){
                        holder.setText(R.id.item_file_count,"有"+workBean.getData().getTextList().size()+"个附件");
                        holder.setGone(R.id.item_file_count,true);
                    }
                    else {
                        holder.setGone(R.id.item_file_count,false);
                    }
                    filerv = holder.itemView.findViewById(R.id.file_rv);
                    // Same image strip setup as above, using the homework image list.
                    if (workBean.getData().getImgurlList()!=null&&workBean.getData().getImgurlList().size()>0){
                        filerv.setVisibility(View.VISIBLE);
                        NoticeImageAdapter imageAdapter = new NoticeImageAdapter(workBean.getData().getImgurlList());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        filerv.setLayoutManager(linearLayoutManager);
                        filerv.setAdapter(imageAdapter);
                        imageAdapter.notifyDataSetChanged();
                        showImages(workBean.getData().getImgurlList(),imageAdapter);

                    }else {
                        filerv.setVisibility(View.GONE);
                    }
                }


                holder.setText(R.id.msg_status,"作业");
                holder.setBackgroundRes(R.id.msg_status, R.mipmap.unread_bg);
                break;
            case 202:
                holder.setText(R.id.item_title, item.getNoticeTitle());
                holder.setText(R.id.item_content, item.getNoticeName());
                holder.setText(R.id.item_time, item.getStartDateStr()+ CommonUtils.getChineseWeekday(item.getStartDateStr()));
                // Status 0 is unread; any other value shows "已读" with read_bg.
                if (item.getStatus()==0){
                    holder.setText(R.id.msg_status,"未读");
                    holder.setBackgroundRes(R.id.msg_status, R.mipmap.unread_bg);
                }else {
                    holder.setText(R.id.msg_status,"已读");
                    holder.setBackgroundRes(R.id.msg_status, R.mipmap.read_bg);
                }
                break;
            // Bound exactly like 202.
            case 203:
                holder.setText(R.id.item_title, item.getNoticeTitle());
                holder.setText(R.id.item_content, item.getNoticeName());
                holder.setText(R.id.item_time, item.getStartDateStr()+ CommonUtils.getChineseWeekday(item.getStartDateStr()));
                if (item.getStatus()==0){
                    holder.setText(R.id.msg_status,"未读");
                    holder.setBackgroundRes(R.id.msg_status, R.mipmap.unread_bg);
                }else {
                    holder.setText(R.id.msg_status,"已读");
                    holder.setBackgroundRes(R.id.msg_status, R.mipmap.read_bg);
                }
                break;
        }

    }

    /**
     * Replaces the thumbnail adapter's item-click listener; images must be the same list the
     * adapter shows so that positions line up.
     */
    public final void showImages(List<String> images, NoticeImageAdapter imageAdapter){
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the preview at the tapped index over the whole list, e.g. tapping the
                // third thumbnail starts at index 2.
                ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(images).J(true).start();
            }
        });
    }
}
