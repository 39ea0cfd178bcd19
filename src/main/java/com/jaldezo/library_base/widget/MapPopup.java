/*
 * Shows a bottom popup that lists map entries and reports the one tapped. The constructor only
 * stores the list and the listener. The popup library then calls onCreate, which runs initView to
 * bind the list through MapAdapter and wire up the cancel text. A row tap goes to onItemClick,
 * which passes the adapter's item at that position to the listener and then dismisses. The cancel
 * text only dismisses.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseAdapter;

import java.util.List;

/**
 * 【说明】地图导航选择弹窗
 */
public class MapPopup extends BottomPopupView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * This same list reference becomes MapAdapter's data once initView runs.
     */
    public List<MapItem> mapItems;
    public MapAdapter mapAdapter;
    public RecyclerView mapRecyclerView;
    public OnMapSelectListener selectListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.map_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    public MapPopup(@NonNull Context context, List<MapItem> mapItems, OnMapSelectListener selectListener) {
        super(context);
        this.mapItems = mapItems;
        this.selectListener = selectListener;
    }

    /**
     * This must run after the layout from getImplLayoutId is inflated, because it looks up map_rv
     * and tv_cancel; calling it from onCreate gives that order.
     */
    public final void initView() {
        mapAdapter = new MapAdapter(mapItems);
        mapRecyclerView = findViewById(R.id.map_rv);
        mapRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mapRecyclerView.setAdapter(mapAdapter);
        mapAdapter.setOnItemClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public static class MapItem {
        /**
         * Holds the label argument, which convert shows as the row text.
         */
        public String name;

        public MapItem(String label, String activity) {
            this.name = label;
        }

        public String getName() {
            return name;
        }

    }

    public class MapAdapter extends BaseAdapter<MapItem> {
        public MapAdapter(@Nullable List<MapItem> data) {
            super(R.layout.item_map_nav, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MapItem item) {
            holder.setText(R.id.map_name, item.getName());
            // The divider is hidden only on the last row. With 3 items, the row at layout position
            // 2 gives 2 + 1 == 3, so its line is hidden; rows 0 and 1 show it.
            holder.setVisible(R.id.line, mData.size() != holder.getLayoutPosition() + 1);
        }
    }

    /**
     * 【说明】点击监听
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            this.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener is optional; dismiss() runs after a row tap whether or not it is set.
        if (selectListener != null) {
            // The item is read back from the adapter's data, which is the mapItems list given to
            // the constructor.
            selectListener.onSelect((MapItem) adapter.getData().get(position));
        }
        this.dismiss();
    }

    public interface OnMapSelectListener {

        void onSelect(MapItem location);
    }
}
