/*
 * A drop-down popup that lists one of five fixed sets of strings, chosen by the type given to the
 * constructor. onCreate builds all five lists, attaches an empty FloorAdapter, then swaps in the
 * list for positionType. onItemClick passes the tapped string to the listener and dismisses.
 * getMaxHeight caps the popup at half the screen height.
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
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseAdapter;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【说明】年级班级位置等选择弹窗
 */
public class PositionPopup extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    public OnPositionSelectListener selectListener;
    public View drawView;
    public RecyclerView recyclerView;
    /**
     * Kept so that onCreate can build the LinearLayoutManager.
     */
    public Context context;
    /**
     * 0 selects grades, 1 classes, 2 buildings, 3 floors and 4 rooms. Any other value leaves the
     * list empty, so no row can be tapped.
     */
    public int positionType;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_list;
    }

    public PositionPopup(@NonNull Context context, int type, OnPositionSelectListener selectListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        this.positionType = type;
    }

    @Override
    public int getMaxHeight() {
        // The height limit is half of ScreenUtils.getScreenHeight(), rounded down; for example, 1921 gives 960.
        return ScreenUtils.getScreenHeight() / 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        drawView = findViewById(R.id.draw_view);
        recyclerView = findViewById(R.id.list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // All five lists are rebuilt on each onCreate, although only one of them is shown.
        List<String> grades = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        List<String> buildings = new ArrayList<>();
        List<String> floors = new ArrayList<>();
        List<String> rooms = new ArrayList<>();
        grades.add("一年级");
        grades.add("二年级");
        grades.add("三年级");
        grades.add("四年级");

        classes.add("一班");
        classes.add("二班");
        classes.add("三班");
        classes.add("四班");

        buildings.add("展望楼");
        buildings.add("雪香楼");
        buildings.add("听竹楼");
        buildings.add("蘅芜楼");
        buildings.add("紫竹楼");

        floors.add("一楼");
        floors.add("二楼");
        floors.add("三楼");
        floors.add("四楼");

        rooms.add("101");
        rooms.add("102");
        rooms.add("103");
        rooms.add("104");
        rooms.add("105");

        // The adapter starts with an empty list, and setNewData then replaces its data. For
        // example, type 2 gives the five building rows.
        FloorAdapter floorAdapter = new FloorAdapter(new ArrayList<>());
        recyclerView.setAdapter(floorAdapter);
        if (positionType == 0) {
            floorAdapter.setNewData(grades);
        } else if (positionType == 1) {
            floorAdapter.setNewData(classes);
        } else if (positionType == 2) {
            floorAdapter.setNewData(buildings);
        } else if (positionType == 3) {
            floorAdapter.setNewData(floors);
        } else if (positionType == 4) {
            floorAdapter.setNewData(rooms);
        }
        floorAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's own text is passed back; for example, type 3 at position 1 gives "二楼". The
        // listener is optional, and dismiss() runs after every tap.
        if (selectListener != null) {
            selectListener.onSelect((String) adapter.getData().get(position));
        }
        this.dismiss();
    }

    public interface OnPositionSelectListener {
        void onSelect(String address);
    }

    /**
     * Shows each string unchanged in floor_tv. The same adapter serves every type, not just
     * floors.
     */
    public class FloorAdapter extends BaseAdapter<String> {
        public FloorAdapter(@Nullable List<String> data) {
            super(R.layout.item_floor, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.floor_tv, item);
        }
    }
}
