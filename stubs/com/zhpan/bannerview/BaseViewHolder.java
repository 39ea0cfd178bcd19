// Stand-in for BannerViewPager's BaseViewHolder (not served): holds one banner page's view.
package com.zhpan.bannerview;

import android.view.View;

public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** 按 id 找页面里的 View */
    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
