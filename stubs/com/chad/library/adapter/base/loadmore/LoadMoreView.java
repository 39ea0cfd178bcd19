// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in 2.x): names the load-more footer's layout and its loading / failed / end views; BaseQuickAdapter shows the one matching its state.
package com.chad.library.adapter.base.loadmore;

/**
 * Describes a load-more footer.
 */
public abstract class LoadMoreView {

    /** 布局 id */
    public abstract int getLayoutId();

    /** 加载结束（没有更多）视图 id */
    public abstract int getLoadEndViewId();

    /** 加载失败视图 id */
    public abstract int getLoadFailViewId();

    /** 加载中视图 id */
    public abstract int getLoadingViewId();
}
