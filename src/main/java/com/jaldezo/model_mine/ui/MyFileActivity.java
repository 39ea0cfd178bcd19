/*
 * Lists the files found in AppConfig.fileDir and lets the user open one, delete one, or delete the
 * whole directory after a confirmation popup. Listing and deleting run as ThreadUtils IO tasks,
 * and their onSuccess callbacks update fileAdapter. The adapter's data is what the top bar check
 * and the row click handler read, so it must stay in step with the rows on screen. showLoading and
 * dismissDialog wrap each long task and pass through to the base class's showLoading2 and
 * dismissLoading.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.MyFileAdapter;

import app.base.ApiPresenter;
import app.base.LoadingView;
import app.config2.AppConfig;
import app.network.api.ApiService;
import app.util.CommonUtils;
import app.util.EmptyViews;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/my_file")
public class MyFileActivity extends BaseActivity<ApiPresenter> implements LoadingView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the shown File objects. A row's position in its data is the index that
     * onItemChildClick reads, and an empty data list blocks the delete-all popup.
     */
    public MyFileAdapter fileAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_file;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Builds the ApiPresenter on ApiService, passing this activity as both of the first two
        // constructor arguments.
        presenter = new ApiPresenter<>(this,this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        RecyclerView recyclerView = findViewById(R.id.file_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so until the IO listing returns, the top bar button sees size
        // 0 and only shows the no_file toast.
        fileAdapter = new MyFileAdapter(new ArrayList<>());
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(this);

        showLoading("");
        // doInBackground() returns the listing of AppConfig.fileDir and onSuccess() hands it to the adapter and ends
        // the loading shown just above.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<File>>() {
            @Override
            public List<File> doInBackground() {
                return FileUtils.listFilesInDir(AppConfig.fileDir);
            }
            @Override
            public void onSuccess(List<File> result) {
                fileAdapter.setNewData(result);
                // The empty view is set only after the first listing arrives, so no placeholder
                // shows while the directory is still being read.
                fileAdapter.setEmptyView(EmptyViews.createEmptyDataView());
                dismissDialog();
            }
        });

        TopBarView topBar = findViewById(R.id.top_bar);
        topBar.setRightTvClick(new TopBarView.RightTvClickListener() {
            @Override
            public void rightTvClick(View view) {
                // With no rows there is nothing to delete, so a toast is shown and the
                // confirmation popup never opens.
                if(fileAdapter.getData().size()==0){
                    ToastUtils.showShort(getString(R.string.no_file));
                    return;
                }
                showConfirmWithTexts(new ConfirmPopupView.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onConfirm() {
                        showLoading("");
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public Object doInBackground() {
                                // Deletes the directory itself along with its contents, not just
                                // the files that were listed.
                                FileUtils.delete(new File(AppConfig.fileDir));
                                return null;
                            }
                            @Override
                            public void onSuccess(Object result) {
                                // The list is emptied whatever the delete did; the task's null
                                // result is ignored.
                                fileAdapter.setNewData(new ArrayList<>());
                                dismissDialog();
                            }
                        });
                    }
                },getString(R.string.delete_all_file),getString(R.string.cancel), getString(R.string.sure)).show();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete_layout) {
            // The File is read before adapter.remove(position) below, so the background task holds
            // the right file even after the rows shift up.
            File file= (File) adapter.getData().get(position);
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    FileUtils.delete(file);
                    return null;
                }
                @Override
                public void onSuccess(Object result) {
                }
            });
            // The row is removed at once, without waiting for doInBackground() to finish deleting the file; onSuccess()
            // is empty, so the outcome of the delete never reaches the list.
            adapter.remove(position);
        } else if (view.getId() == R.id.file_name) {
            File file = (File) adapter.getData().get(position);
            // A tap on the name opens the file through CommonUtils.openFile; the row stays in the
            // list.
            CommonUtils.openFile(this,file);
        }
    }

    @Override
    public void showLoading(String tips) {
        // Routes the LoadingView call to the base class's dialog; dismissDialog below closes it
        // the same way.
        showLoading2(tips);
    }
    @Override
    public void dismissDialog() {
        dismissLoading();
    }
}
