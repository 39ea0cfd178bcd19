/*
 * On each tick, posts a ProgressUpdater to the UI thread, because this task runs on the Timer's
 * background thread and must not touch the adapter's views there.
 */
package com.jaldezo.model_msg.adapter;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final BaseQuickAdapter listAdapter;
    public final int position;

    public ProgressTimerTask(com.jaldezo.model_msg.adapter.MsgAdapter msgAdapter, BaseQuickAdapter adapter, int position) {
        listAdapter = adapter;
        this.position = position;
    }

    public void run() {
        ThreadUtils.runOnUiThread(new ProgressUpdater(this));
    }
}
