// Stand-in for BannerViewPager's BaseBannerAdapter (not served): a subclass gives each page's layout (d) and binds a page's data to it (b).
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    /** 页面布局 */
    public abstract int d(int viewType);

    /** 绑定一页的数据 */
    public abstract void b(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
