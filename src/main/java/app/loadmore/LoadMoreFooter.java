/*
 * Supplies the load-more footer layout and the ids of its loading, failed and ended views, which
 * the adapter library's LoadMoreView switches between. All three ids must exist inside
 * view_load_more.
 */
package app.loadmore;

import com.jaldezo.library_base.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class LoadMoreFooter extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_layout;
    }
    @Override
    public int getLoadFailViewId() {
        return R.id.fail_layout;
    }
    @Override
    public int getLoadEndViewId() {
        return R.id.end_layout;
    }
}
