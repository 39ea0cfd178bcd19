package com.jaldezo.library_base.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.loadmore.LoadMoreFooter;

import java.util.List;

/**
 * Only the constructor taking a data list calls setLoadMoreView with a LoadMoreFooter; the layout-only one does
 * not.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // 默认有加载更多
        setLoadMoreView(new LoadMoreFooter());
    }
    public BaseAdapter(int layoutResId) {
        super(layoutResId);

    }
}
