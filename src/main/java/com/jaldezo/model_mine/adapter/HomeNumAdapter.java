/*
 * Binds family account rows, each wrapped in a swipe layout with a delete area. The number shown
 * comes from the custodian's attribute JSON when present, else from its mobile field.
 */
package com.jaldezo.model_mine.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.library_base.widget.EasySwipeMenuLayout;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.bean.MobileBean;

import app.util.JsonUtils;
import app.util.UserSession;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 管理账号adapter
 */
public class HomeNumAdapter extends BaseAdapter<FamilyNumBean> {

    public HomeNumAdapter(@Nullable List<FamilyNumBean> data) {
        super(R.layout.item_home_num,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FamilyNumBean item) {
        EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.root_layout);
        // Left swipe is allowed only when the logged-in user's isAddStu flag is set.
        easySwipeMenuLayout.setCanLeftSwipe(UserSession.getUser().isAddStu());
        // Registered before the null check, so delete clicks are reported even for rows without a
        // custodian.
        holder.addOnClickListener(R.id.delete_layout);
        // Without a custodian, the name, number and avatar views are left as they are.
        if (item.getAccountCustodian()==null){
            return;
        }
        holder.setText(R.id.item_name, item.getAccountCustodian().getName());
        if (TextUtils.isEmpty(item.getAccountCustodian().getAttrJson())){
            holder.setText(R.id.item_num,item.getAccountCustodian().getMobile());
        }
        else {
            // A non-empty attrJson is parsed into MobileBean, and its mobile takes priority over
            // the plain field.
            MobileBean bean = JsonUtils.fromJson(item.getAccountCustodian().getAttrJson(),MobileBean.class);
            holder.setText(R.id.item_num,bean.getMobile());
        }
        Glide.with(mContext).load(item.getAccountCustodian().getAvatarBase64()).placeholder(R.mipmap.default_head)
                .into((CircleImageView) holder.getView(R.id.item_head));
    }
}
