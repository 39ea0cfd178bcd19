// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in 2.x): callbacks of a row drag in BaseItemDraggableAdapter.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Positions are data positions.
 */
public interface OnItemDragListener {
    /** 拖动结束 */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

    /** 拖动中，from 移到 to */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /** 拖动开始 */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);
}
