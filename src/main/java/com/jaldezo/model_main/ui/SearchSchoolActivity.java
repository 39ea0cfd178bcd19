/*
 * Searches schools by typed name and lets the user pick one to join. handleIntent fills five
 * pass-through values from the intent. search, triggered by the button or the keyboard's search
 * action, sends the trimmed text to the presenter, which delivers results to showSchoolList.
 * Tapping a row opens "/main/join_school" with those values and the chosen school. A successful
 * join is relayed back to this screen's own caller.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.EmptyViews;
import app.util.JsonUtils;
import com.jaldezo.library_base.base.BaseActivity;
import app.api2.ApiService;
import app.presenter2.SchoolSearchPresenter;
import app.ui.callback.SchoolListView;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.adapter.SchoolAdapter;
import com.jaldezo.model_main.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 搜索学校
 */
@Route(path = "/main/search_school")
public class SearchSchoolActivity extends BaseActivity<SchoolSearchPresenter> implements SchoolListView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    public EditText searchEt;
    public SchoolAdapter adapter;

    /**
     * These five values are only passed through: ARouter injection fills them and onItemClick
     * forwards them unchanged.
     */
    @Autowired(name = "snState")
    public String snState;
    @Autowired(name = "stuName")
    public String stuName;
    @Autowired(name = "custodianName")
    public String custodianName;
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "snKey")
    public String snKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_school;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Fills the @Autowired fields from the intent extras.
        ARouter.getInstance().inject(this);
        presenter = new SchoolSearchPresenter(SearchSchoolActivity.this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        findViewById(R.id.search_tv).setOnClickListener(this);
        searchEt = findViewById(R.id.search_et);
        searchEt.setOnEditorActionListener(this);

        RecyclerView schoolRv = findViewById(R.id.school_rv);
        schoolRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive only through showSchoolList.
        schoolRv.setAdapter(adapter = new SchoolAdapter(new ArrayList<>()));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showLoading(String txt) {
        showLoading2(txt);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showSchoolList(List<SchoolBean> list) {
        adapter.setNewData(list);
        // Set after the data, so an empty result shows the empty-data view instead of a blank
        // list.
        adapter.setEmptyView(EmptyViews.createEmptyDataView());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_tv) {
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the keyboard's search action; other actions return false and keep default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    public final void search() {
        String input = searchEt.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no request.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShort(getString(R.string.input_school));
            return;
        }
        presenter.searchSchools(input);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter handed to the callback, so position indexes the data currently shown.
        SchoolBean bean = (SchoolBean) adapter.getData().get(position);
        // Sends the five pass-through values plus the chosen school as JSON under SCHOOL_KEY, and
        // waits on request 1002.
        ARouter.getInstance().build("/main/join_school")
                .withString("snState", snState)
                .withString("stuName", stuName)
                .withString("custodianName", custodianName)
                .withString("mobile", mobile)
                .withString("snKey", snKey)
                .withString("SCHOOL_KEY", JsonUtils.toJson(bean))
                .navigation(this, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 &&
                resultCode == Activity.RESULT_OK) {
            // A successful join is passed up as RESULT_OK and this screen closes, so the caller
            // sees search and join as one result; any other result keeps the list open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
