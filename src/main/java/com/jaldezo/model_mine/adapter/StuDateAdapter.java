/*
 * Renders a two-level expandable list of students. Type-1 rows are StuBean headers showing a name,
 * an avatar and an arrow; other rows are StuDetailBean details that sit under an expanded student.
 * Tapping a header toggles expand or collapse through the base adapter, which re-binds the row so
 * the arrow flips. Taps on the avatar are reported through the adapter's child-click listener for
 * stu_head.
 */
package com.jaldezo.model_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.StuDetailBean;
import com.jaldezo.model_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StuDateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public StuDateAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert casts type-1 rows to StuBean and every other type to StuDetailBean, so the data
        // list must give matching item types.
        addItemType(1, R.layout.item_level1);
        addItemType(2, R.layout.item_level2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                StuBean lv0 = (StuBean) item;
                ImageView arrow = helper.getView(R.id.arrow);
                helper.setText(R.id.title, lv0.getName());
                helper.addOnClickListener(R.id.stu_head);
                // The whole row toggles the student, and the listener is set again on each bind so
                // it always holds the bean now shown.
                helper.itemView.setOnClickListener(v -> onExpandClick(helper,lv0,v));
                // The same s_more bitmap is rotated 180 degrees about (0,0) when expanded and 0
                // degrees when collapsed.
                if (lv0.isExpanded()){
                    arrow.setImageBitmap(ImageUtils.rotate(ImageUtils.getBitmap(R.mipmap.s_more),180,0,0));
                }else{
                    arrow.setImageBitmap(ImageUtils.rotate(ImageUtils.getBitmap(R.mipmap.s_more),0,0,0));
                }
                // A null or empty avatar string shows default_head; otherwise Glide loads the
                // string, with default_head as placeholder.
                if(TextUtils.isEmpty(lv0.getAvatarBase64())) helper.setImageResource(R.id.stu_head,R.mipmap.default_head);
                else Glide.with(mContext).load(lv0.getAvatarBase64()).placeholder(R.mipmap.default_head).into((CircleImageView)helper.getView(R.id.stu_head));
                break;
            default:
                StuDetailBean lv1 = (StuDetailBean) item;
                // The four school fields are joined by single spaces, and a null field prints as
                // "null" through String.format.
                helper.setText(R.id.school_tv,String.format("%s %s %s %s", lv1.getSchooltitle(), lv1.getSchoolname(), lv1.getClassgradename(), lv1.getClassroomname()));
                helper.setText(R.id.num_tv,lv1.getXuehao());
                helper.setText(R.id.teacher_tv,String.format("%s %s", lv1.getTeachername(), lv1.getTeacherphone()));
                break;
        }
    }
    private void onExpandClick(BaseViewHolder helper,StuBean item,View view){
        // The position is read at click time, not bind time, so it stays right after earlier
        // expansions shift the rows.
        int pos = helper.getAdapterPosition();
        if (item.isExpanded()) {
            collapse(pos);

        } else {
            expand(pos);
        }
    }
}
