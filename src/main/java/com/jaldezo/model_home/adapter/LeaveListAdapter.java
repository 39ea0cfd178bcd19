/*
 * Binds leave requests to item_leave_list rows, each with an approval EditText and an optional
 * strip of attached images. listMode 1002 shows only a send_tv status label. Any other mode shows
 * the approval box and the agree and disagree buttons for status 1, and a disabled status label
 * otherwise. Text typed in a row is written back onto its item by a TextWatcher kept in the
 * EditText's tag. The latest text typed in any row is also held in editContent. Taps on send_tv,
 * delete_iv and the two buttons go to the adapter's child click listener.
 */
package com.jaldezo.model_home.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.adapter.NoticeImageAdapter;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.widget.HorizontalRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.LeaveBean;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LeaveListAdapter extends BaseAdapter<LeaveBean.DataDTO.ListDTO> {
    /**
     * Fixed in the constructor; 1002 selects the read-only status layout in convert, and any other
     * value selects the approval layout.
     */
    public int listMode;
    /**
     * Written by beforeTextChanged and read by afterTextChanged for the 40-character check; a
     * single field shared by every row's watcher.
     */
    public CharSequence previousText="";
    /**
     * Holds the text after the latest edit in any row, so getEditContent reflects the row edited
     * last, not a chosen row.
     */
    public String editContent;

    public LeaveListAdapter(@Nullable List<LeaveBean.DataDTO.ListDTO> data, int listMode) {
        super(R.layout.item_leave_list, data);
        this.listMode=listMode;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveBean.DataDTO.ListDTO item) {
        TextView sendTv=helper.getView(R.id.send_tv);
        TextView noAgreeTv=helper.getView(R.id.send_no_agree);
        TextView agreeTv=helper.getView(R.id.send_agree);
        TextView countTv=helper.getView(R.id.text_count);
        EditText edit=helper.getView(R.id.approval);
        // The draft lives on the item, so a recycled EditText shows the text of the row now bound,
        // not the one before. The watcher of the row bound before is removed first, so it does not
        // write this row's draft into the earlier item.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
        edit.setText(item.getEditString());
        // The counter is set from the restored draft, so a 12-character draft shows 12/40 before
        // any typing.
        countTv.setText(String.format(Locale.getDefault(), "%d/40", edit.length()));
        LinearLayout layout=helper.itemView.findViewById(R.id.approval_layout);
        if(listMode==1002){
            layout.setVisibility(View.GONE);
            sendTv.setVisibility(View.VISIBLE);
            // Status 1 leaves send_tv enabled for taps; status 2 and every other value disable it
            // and show their own text.
            switch (item.getStatus()){
                case 1:
                    sendTv.setEnabled(true);
                    sendTv.setText(mContext.getResources().getText(R.string.parent_no_receive));
                    break;
                case 2:
                    sendTv.setEnabled(false);
                    sendTv.setClickable(false);
                    sendTv.setText(mContext.getResources().getText(R.string.parent_agree));
                    break;
                default:
                    sendTv.setEnabled(false);
                    sendTv.setClickable(false);
                    sendTv.setText(mContext.getResources().getText(R.string.parent_no_agree));
            }
            noAgreeTv.setVisibility(View.GONE);
            agreeTv.setVisibility(View.GONE);
        } else {
            // Outside mode 1002, only status 1 opens the approval box and both buttons and hides
            // send_tv; every other status greys out and disables send_tv with un_enable_bg.
            switch (item.getStatus()){
                case 1:
                    layout.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                    noAgreeTv.setVisibility(View.VISIBLE);
                    agreeTv.setVisibility(View.VISIBLE);
                    sendTv.setText(mContext.getResources().getText(R.string.parent_song));
                    break;
                case 2:
                    layout.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    noAgreeTv.setVisibility(View.GONE);
                    agreeTv.setVisibility(View.GONE);
                    sendTv.setEnabled(false);
                    sendTv.setClickable(false);
                    sendTv.setBackgroundColor(mContext.getResources().getColor(R.color.un_enable_bg));
                    sendTv.setText(mContext.getResources().getText(R.string.parent_agree));
                    break;
                default:
                    layout.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    noAgreeTv.setVisibility(View.GONE);
                    agreeTv.setVisibility(View.GONE);
                    sendTv.setEnabled(false);
                    sendTv.setClickable(false);
                    sendTv.setBackgroundColor(mContext.getResources().getColor(R.color.un_enable_bg));
                    sendTv.setText(mContext.getResources().getText(R.string.parent_no_agree));
            }
        }
        helper.setText(R.id.stu_name,item.getName());
        // Types 1 and 2 have their own labels; type 3 and any unknown type share other_type.
        switch (item.getType()){
            case 1:
                helper.setText(R.id.leave_type,StringUtils.getString(R.string.sick_type));
                break;
            case 2:
                helper.setText(R.id.leave_type,StringUtils.getString(R.string.personal_type));
                break;
            case 3:
                helper.setText(R.id.leave_type,StringUtils.getString(R.string.other_type));
                break;
            default:
                helper.setText(R.id.leave_type,StringUtils.getString(R.string.other_type));
        }
        // With a non-empty audit note, both views are shown and the note follows the teacher's
        // name and a colon; otherwise setGone removes both from the layout.
        if(!TextUtils.isEmpty(item.getAuditNotes())){
            helper.setGone(R.id.tv_content_name,true);
            helper.setGone(R.id.tv_content,true);
            helper.setText(R.id.tv_content_name, item.getTeacherName() + "：");
            helper.setText(R.id.tv_content, item.getAuditNotes());
        } else {
            helper.setGone(R.id.tv_content_name,false);
            helper.setGone(R.id.tv_content,false);
        }
        // createtime is parsed and reformatted with the same yyyy-MM-dd HH:mm pattern, adding a
        // second line with the weekday name; an empty createtime leaves time_tv blank.
        String time="";
        if(!TextUtils.isEmpty(item.getCreatetime())){
            time = TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreatetime(),"yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm\nEEEE");
        }
        helper.setText(R.id.leave_content, item.getNotes());
        helper.setText(R.id.start_time,"开始时间："+item.getStartDay());
        helper.setText(R.id.end_time,"结束时间："+item.getEndupDay());
        helper.setText(R.id.time_tv, time);
        helper.addOnClickListener(R.id.send_tv,R.id.delete_iv,R.id.send_no_agree,R.id.send_agree);
        // A new watcher is made on every bind and closes over this bind's item, EditText and
        // counter.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the text on the item, which is what setText restores the next
                // time this item is bound.
                item.setEditString(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                editContent = s.toString();
                countTv.setText(String.format(Locale.getDefault(), "%d/40", len));
                int selectionStartPos = edit.getSelectionStart();
                int selectionEndPos = edit.getSelectionEnd();
                // When previousText is over 40 characters, the character just before the cursor is
                // removed, the text is set back and the cursor is moved to the end.
                if (previousText.length() > 40) {
                    //如果输入的字数大于最大值，则截取部分字符
                    s.delete(selectionStartPos - 1, selectionEndPos);
                    edit.setText(s);//设置截取的字符
                    edit.setSelection(edit.length());//设置光标为最后
                }
            }
        };
        // Added only after setText has restored the draft, so restoring does not fire this row's
        // watcher.
        edit.addTextChangedListener(watcher);
        // The tag is what the next bind of this EditText reads in order to remove this watcher.
        edit.setTag(watcher);
        //加载产生公告的图片
        if (item.getImgJson() != null) {
            // imgJson is parsed into NoticeJson, and the strip is shown only when imgurlList is
            // non-empty.
            MsgBean.NoticeJson noticeJson = JsonUtils.fromJson(item.getImgJson(), MsgBean.NoticeJson.class);
            HorizontalRecyclerView images = helper.itemView.findViewById(R.id.file_rv);
            if (noticeJson.getImgurlList() != null && noticeJson.getImgurlList().size() > 0) {
                BaseQuickAdapter adapter;
                images.setVisibility(View.VISIBLE);
                // A recycled row keeps its NoticeImageAdapter, layout manager and click listener,
                // so they are created once per RecyclerView and only the data is swapped below.
                if (images.getAdapter() != null) {
                    adapter = (NoticeImageAdapter) images.getAdapter();
                } else {
                    adapter =  new NoticeImageAdapter(new ArrayList<>());
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    images.setLayoutManager(linearLayoutManager);
                    images.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the preview at the tapped index over the image URLs the row now
                            // shows (the adapter is reused by recycled rows).
                            ImagePreview preview = ImagePreview.getInstance();
                            preview.setContext(mContext);
                            preview.setIndex(position);
                            preview.setImageList(adapter.getData());
                            preview.J(true);
                            preview.start();
                        }
                    });
                }
                // Runs on both paths, so a first bind fills the adapter right after setting it up.
                adapter.setNewData(noticeJson.getImgurlList());
            } else {
                images.setVisibility(View.GONE);
            }
        } else {
            // With no imgJson, the strip is hidden, so a recycled row drops the images of the item
            // it showed before.
            helper.itemView.findViewById(R.id.file_rv).setVisibility(View.GONE);
        }
    }
    /**
     * Returns the latest text typed in any row, or null if nothing has been typed and
     * setEditContent has not been called.
     */
    public String getEditContent(){
        return editContent;
    }

    /**
     * Overwrites the shared value that every row's watcher also writes.
     */
    public void setEditContent(String s){
        this.editContent = s;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
