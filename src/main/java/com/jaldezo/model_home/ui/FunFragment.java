/*
 * A fragment that shows a three-column grid of function entries taken from a JSON list in its
 * arguments. Tapping an entry opens the screen named by its router path.
 */
package com.jaldezo.model_home.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.widget.MyRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.SafetyAdapter;
import com.jaldezo.model_home.bean.FunctionBean;

import app.util.JsonUtils;

import java.util.List;

public class FunFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    public View rootView;
    public MyRecyclerView recyclerView;
    public List<FunctionBean> functions;
    public SafetyAdapter adapter;
    public Context context;

    /**
     * The bundle is expected to hold the JSON list under the key "data".
     */
    public static FunFragment newInstance(Bundle bundle) {
        FunFragment funFragment = new FunFragment();
        funFragment.setArguments(bundle);
        return funFragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity is kept as the context used to build the grid layout manager.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun, container, false);

        // Without arguments, functions stays null and is still passed to the adapter.
        if(getArguments() != null) {
            String data = getArguments().getString("data");
            functions = JsonUtils.fromJsonList(data, FunctionBean.class);
        }

        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.fun_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        adapter = new SafetyAdapter(functions);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the grid scrolls with its parent rather than by
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FunctionBean functionBean = (FunctionBean)adapter.getData().get(position);

        if (getString(R.string.call).equals(functionBean.getName())) {

        }

        // Entries with an empty or null router path do nothing when tapped.
        if (!TextUtils.isEmpty(functionBean.getRouterPath())) {
            ARouter.getInstance().build(functionBean.getRouterPath()).navigation();
        }
    }
}
