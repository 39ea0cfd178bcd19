/*
 * Attached popup that lists the current user's ports from UserSession and lets the user switch to
 * another one. Each row shows the port name, with a check mark on the port whose id equals the
 * current user's id. Tapping a different port forwards the click to the listener given at
 * construction, and every tap closes the popup.
 */
package com.jaldezo.model_mine.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.model_mine.R;

import com.blankj.utilcode.util.ScreenUtils;
import app.util.UserSession;

import java.util.List;

public class CustomAttachPopup extends AttachPopupView {

    public CustomAttachPopup(@NonNull Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    public final BaseQuickAdapter.OnItemClickListener itemClickListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView rv= findViewById(R.id.id_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new TypeAdapter(UserSession.getUser().getPort_list());
        // With a null listener no item click handler is set, so tapping a row neither forwards the
        // click nor dismisses the popup.
        if (itemClickListener != null) {
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // Tapping the port that is already current only dismisses, so the listener is
                // called only for a port other than the current one.
                if (((PortBean) baseQuickAdapter.getData().get(i)).getId() != (UserSession.getUser().getId())) {
                    itemClickListener.onItemClick(baseQuickAdapter, view, i);
                }
                dismiss();
            });
        }
        rv.setAdapter(adapter);
    }

    public static class TypeAdapter extends BaseAdapter<PortBean> {

        public TypeAdapter(@Nullable List<PortBean> data) {
            super(R.layout.item_post, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder slider, PortBean data) {
            slider.setText(R.id.type_name, data.getPortName());
            slider.setVisible(R.id.cb_iv, data.getId() == UserSession.getUser().getId());
        }
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at a third of the screen height and half its width; a screen 1920 px tall
        // allows at most 640 px.
        return ScreenUtils.getScreenHeight() / 3;
    }

    @Override
    public int getMaxWidth() {
        return ScreenUtils.getScreenWidth() / 2;
    }
}
