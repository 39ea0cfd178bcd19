/*
 * Feeds banner pages from HomeIndexBean.BannerBean items; every page inflates item_banner, and
 * bindData loads the item's image URL into banner_image with Glide.
 */
package com.jaldezo.model_home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.model_home.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.Glide;

public class BannerAdapter extends BaseBannerAdapter<HomeIndexBean.BannerBean> {
    /**
     * Set once in the constructor; every Glide request in bindData is made against it.
     */
    public Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<HomeIndexBean.BannerBean> holder, HomeIndexBean.BannerBean data, int position, int pageSize) {
        Glide.with(context).
                load(data.getImage_url()).
                into((ImageView) holder.findViewById(R.id.banner_image));
    }
}
