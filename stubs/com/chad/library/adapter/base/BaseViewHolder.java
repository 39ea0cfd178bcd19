// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in 2.x): a view holder that caches child views, sets them and reports child clicks to its adapter.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row. Single-letter methods are the names the callers write:
 * b = addOnClickListener, g = getView, i = setBackgroundColor, j = setBackgroundRes, k = setGone,
 * l = setImageResource, m = setMax, n = setProgress, o = setText, p = setTextColor, q = setVisible.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /** 所属的 adapter，创建时由 BaseQuickAdapter 设置 */
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T g(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder o(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    /** The views get a click listener that reports to the adapter's item-child click listener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter != null) {
                    adapter.dispatchChildClick(v, position - adapter.E());
                }
            });
        }
        return this;
    }

    public BaseViewHolder b(int... viewIds) {
        return addOnClickListener(viewIds);
    }

    /**
     * The views get a long-click listener that reports to the adapter's item-child long-click
     * listener (BaseQuickAdapter.t0).
     */
    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            view.setLongClickable(true);
            view.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                return position != RecyclerView.NO_POSITION && adapter != null
                        && adapter.dispatchChildLongClick(v, position - adapter.E());
            });
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder l(int viewId, int imageResId) {
        return setImageResource(viewId, imageResId);
    }

    /** setBackgroundColor */
    public BaseViewHolder i(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /** setBackgroundRes */
    public BaseViewHolder j(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** setGone: VISIBLE when visible, else GONE */
    public BaseViewHolder k(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** setMax of a ProgressBar */
    public BaseViewHolder m(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /** setProgress of a ProgressBar */
    public BaseViewHolder n(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /** setTextColor */
    public BaseViewHolder p(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** setVisible: VISIBLE when visible, else INVISIBLE */
    public BaseViewHolder q(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
