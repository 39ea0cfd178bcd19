/*
 * Shows a vertical list of two attendance-type labels inside an XPopup attach popup. onCreate
 * builds the list and wires taps to onItemClick, which passes each tap to the listener given at
 * construction and then dismisses the popup.
 */
package com.jaldezo.model_home.widget;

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
import com.jaldezo.model_home.R;

import java.util.Arrays;
import java.util.List;

/**
 * Attached popup offering the two attendance types; a pick goes to the listener, then dismiss() runs.
 */
public class AttenAttachPopup extends AttachPopupView {

    public BaseQuickAdapter.OnItemClickListener listener;

    public RecyclerView recyclerView;

    public AttenAttachPopup(@NonNull Context context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.id_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String[] checkTypes = {"上午考勤", "下午考勤"};
        TypeAdapter typeAdapter = new TypeAdapter(Arrays.asList(checkTypes));
        // With a null listener no click handler is set, so taps neither report anything nor close
        // the popup; this check also keeps onItemClick from ever calling a null listener.
        if (listener != null) {
            typeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }
        recyclerView.setAdapter(typeAdapter);

    }

    /**
     * Position 0 is 上午考勤 and position 1 is 下午考勤, in the order of checkTypes; the listener gets the
     * TypeAdapter and the tapped view before dismiss() runs.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.onItemClick(adapter, view, position);
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_atten_popup;
    }

    public static class TypeAdapter extends BaseAdapter<String> {

        public TypeAdapter(@Nullable List<String> data) {
            super(R.layout.item_attach, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(R.id.type_name, item);
        }
    }
}
