// Stand-in for BannerViewPager's BaseBannerAdapter (not served): a subclass gives each page's layout and binds a page's data to it.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    /** 页面布局 */
    public abstract int getLayoutId(int viewType);

    /** 绑定一页的数据 */
    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
