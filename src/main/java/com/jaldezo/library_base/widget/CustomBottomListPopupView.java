/*
 * Bottom sheet that lists strings, with an optional icon per row and a check mark on the selected
 * row. Callers chain setData or setStringData, setSelectedIndex and setOnSelectListener before
 * XPopup builds the content. initPopupContent then binds the views, hides the title and its
 * divider when no title is set, and hands the items to a TextMatchAdapter. A row tap reports the
 * position and text to the listener, moves the check mark and schedules dismissal; setNewData
 * swaps the list later.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseAdapter;

import java.util.Arrays;
import java.util.List;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 描述 : 自定义底部ImageList弹窗
 */
public class CustomBottomListPopupView extends BottomPopupView {

    public TextMatchAdapter adapter;
    public View dividerView;
    public RecyclerView recyclerView;
    public TextView titleView, cancelView;
    public CharSequence title; //标题
    public List<String> items;
    /**
     * Row that shows the check mark; convert reads it on every bind.
     */
    public int selectedIndex = 0;
    /**
     * Matched to rows by position; rows past the end of the array show no icon.
     */
    public int[] iconResIds;  //图标

    public CustomBottomListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initPopupContent() {
        // The adapter takes whatever items hold now, so setData or setStringData must come before
        // this.
        super.initPopupContent();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView = (TextView) findViewById(R.id.tv_title);
        dividerView = findViewById(R.id.vv_divider);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> onCancelClicked(v));
        }
        if (titleView != null) {
            // TextUtils.isEmpty covers both null and empty, so a missing title hides the header
            // text and the XPopup divider.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                if (findViewById(R.id.xpopup_divider) != null) {
                    findViewById(R.id.xpopup_divider).setVisibility(View.GONE);
                }
            } else {
                titleView.setText(title);
            }
        }
        adapter = new TextMatchAdapter(items);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            // The text is taken from the adapter's current data, so it reflects any list passed to
            // setNewData.
            selectListener.onSelect(position, (String) adapter.getData().get(position));
        }
        // The index is stored before notifyDataSetChanged so the rebind moves the check mark to
        // the tapped row.
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        // The close is posted 100 ms later on the view's queue, after the refresh has been
        // requested.
        postDelayed(() -> dismissIfEnabled(), 100);
    }

    private void dismissIfEnabled() {
        // dismiss() runs only when popupInfo.autoDismiss holds.
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }

    public OnSelectListener selectListener;

    public CustomBottomListPopupView setSelectedIndex(int index) {
        // Only stores the index; rows show it at their next bind.
        this.selectedIndex = index;
        return this;
    }

    public CustomBottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public CustomBottomListPopupView setData(CharSequence title, List<String> list,
            int[] iconIds) {
        this.title = title;
        this.items = list;
        this.iconResIds = iconIds;
        return this;
    }

    public CustomBottomListPopupView setStringData(CharSequence title, String[] strArray,
            int[] iconIds) {
        this.title = title;
        // Arrays.asList gives a fixed-size list backed by strArray.
        this.items = Arrays.asList(strArray);
        this.iconResIds = iconIds;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_bottom_impl_list;
    }


    /**
     * The adapter exists only after initPopupContent() has run; calling earlier throws NullPointerException. The
     * selection resets to the first row.
     */
    public void setNewData(List<String> items) {
        adapter.setNewData(items);
        selectedIndex = 0;
    }

    public void setNewData(String[] items) {
        // Same as the List overload, with the array wrapped by Arrays.asList.
        adapter.setNewData(Arrays.asList(items));
        selectedIndex = 0;
    }


    public class TextMatchAdapter extends BaseAdapter<String> {

        public TextMatchAdapter(@Nullable List<String> data) {
            super(R.layout._xpopup_adapter_text_match, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // The layout position is used both as the index into iconResIds and for the comparison
            // with selectedIndex.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_text, item);
            //如果配置了icon资源，则显示icon
            if (iconResIds != null && iconResIds.length > position) {
                helper.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_image).setBackgroundResource(iconResIds[position]);
            } else {
                helper.getView(R.id.iv_image).setVisibility(View.GONE);
            }

            helper.setVisible(R.id.check_view, selectedIndex == position);
        }
    }
}
