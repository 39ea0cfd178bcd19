package app.loadmore;

import com.jaldezo.library_base.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Supplies the footer layout and the ids of its loading, failure and end views.
 */
public class LoadMoreFooter extends LoadMoreView {
    @Override
    public int b() {
        return R.layout.view_load_more;
    }

    @Override
    public int f() {
        return R.id.loading_layout;
    }
    @Override
    public int d() {
        return R.id.fail_layout;
    }
    @Override
    public int c() {
        return R.id.end_layout;
    }
}
