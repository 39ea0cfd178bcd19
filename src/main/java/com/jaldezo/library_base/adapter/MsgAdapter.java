/*
 * Multi-type adapter for a message board between two parties. The constructor maps each of the
 * four NoticeBean item types to a layout, depending on whether the current user is a teacher.
 * convert fills the shared name, time and avatar views, then fills either the text view or the
 * image view according to the item type. Taps and long presses are reported through the base
 * adapter's child listeners.
 */
package com.jaldezo.library_base.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.NoticeBean;

import app.util.UserSession;

import java.util.List;

/**
 * 留言板消息列表：自己发的在右边，对方发的在左边；文字和图片各一种布局。
 * 气泡 pic_msg 长按弹出删除，图片点击预览。
 */
public class MsgAdapter extends BaseMultiItemQuickAdapter<NoticeBean, BaseViewHolder> {
    public OnNoticeEditListener editListener;

    public MsgAdapter(@Nullable List<NoticeBean> data, OnNoticeEditListener editListener) {
        super(data);
        this.editListener = editListener;
        // 老师看时老师的消息是自己的，家长看时家长（学生）的消息是自己的
        boolean teacher = UserSession.isTeacher();
        // Example: for a teacher, TEACHER_TEXT_TYPE uses item_my_msg and PUPIL_TEXT_TYPE uses
        // item_other_msg; for a parent the two layouts swap.
        addItemType(NoticeBean.TEACHER_TEXT_TYPE, teacher ? R.layout.item_my_msg : R.layout.item_other_msg);
        addItemType(NoticeBean.TEACHER_IMAGE_TYPE, teacher ? R.layout.item_img_msg : R.layout.item_other_img_msg);
        addItemType(NoticeBean.PUPIL_TEXT_TYPE, teacher ? R.layout.item_other_msg : R.layout.item_my_msg);
        addItemType(NoticeBean.PUPIL_IMAGE_TYPE, teacher ? R.layout.item_other_img_msg : R.layout.item_img_msg);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeBean item) {
        // The sender side comes from the item type alone, and both teacher types count as sent by
        // the teacher.
        boolean fromTeacher = item.getItemType() == NoticeBean.TEACHER_TEXT_TYPE || item.getItemType() == NoticeBean.TEACHER_IMAGE_TYPE;
        // The role suffix 老师 or 家长 is appended to the sender's name.
        helper.setText(R.id.user_name, fromTeacher ? item.getTeacherName() + "老师" : item.getPupilName() + "家长");
        helper.setText(R.id.msg_time, item.getCreatedate());
        String head = fromTeacher ? item.getTeacherAvatarBase64() : item.getPupilAvatarBase64();
        // An empty avatar string is turned into null, so Glide treats the model as missing and
        // shows the default_head placeholder.
        Glide.with(mContext).load(TextUtils.isEmpty(head) ? null : head).placeholder(R.mipmap.default_head).into((ImageView) helper.getView(R.id.head_iv));
        if (item.getItemType() == NoticeBean.TEACHER_TEXT_TYPE || item.getItemType() == NoticeBean.PUPIL_TEXT_TYPE) {
            helper.setText(R.id.content_tv, item.getContentText());
        } else {
            // Image types load imgurl into pic_msg and register it for clicks, so the host can
            // open a preview.
            Glide.with(mContext).load(item.getImgurl()).placeholder(R.mipmap.default_head).into((ImageView) helper.getView(R.id.pic_msg));
            helper.addOnClickListener(R.id.pic_msg);
        }
        helper.addOnLongClickListener(R.id.pic_msg);
    }

    /**
     * 删除一条留言：id 为留言 id，position 为列表位置
     */
    public interface OnNoticeEditListener {
        void onNoticeEdit(int id, int position);
    }
}
