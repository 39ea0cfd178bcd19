/*
 * Lists the user's family numbers through FamilyPresenter, deletes one after a confirm dialog, and
 * opens the "/mine/add_name" screen to add one. initView builds the list and requests data, which
 * arrives in showFamilyNumbers. A confirmed delete is reported back through showFamilyCount. Both
 * ways of opening the add screen use request code 2001, and any RESULT_OK return reloads the list.
 * Deleting the last number opens the add screen automatically.
 */
package com.jaldezo.model_mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.HomeNumAdapter;

import app.util.EmptyViews;
import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.FamilyPresenter;
import app.mine.view.FamilyView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/home_name")
public class HomeNumActivity extends BaseActivity<FamilyPresenter> implements FamilyView,
        BaseQuickAdapter.OnItemChildClickListener {

    public HomeNumAdapter numAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_num;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        RecyclerView recyclerView = findViewById(R.id.num_rv);
        TopBarView topBarView = findViewById(R.id.top_bar);
        // The add icon in the top bar shows only when the user has the isAddStu permission.
        topBarView.setRightIconVisible(UserSession.getUser().isAddStu());
      topBarView.setRightIvClick(this::navigateToAddName);
        numAdapter = new HomeNumAdapter(new ArrayList<>());
        numAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(numAdapter);
        presenter.loadFamilies();
    }

    @Override
    public void handleIntent(Intent intent) {
        // initView calls loadFamilies on this presenter, so it has to be set before that.
        presenter = new FamilyPresenter(this, this, ApiService.class);
    }

    @Override
    public void showFamilyNumbers(List<FamilyNumBean> familyNumBeans) {
        // setNewData replaces the whole list, so a reload after adding does not duplicate rows.
        numAdapter.setNewData(familyNumBeans);
        // The empty view is created once, on the first result, and reused on later reloads.
        if (numAdapter.getEmptyView() == null) {
            numAdapter.setEmptyView(EmptyViews.createEmptyView());
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showFamilyCount(int familyCount) {
        // The value received is used as the adapter position to remove. For example, confirming
        // the third row sends position 2 to removeFamily, and row 2 is removed here when that
        // value comes back.
        numAdapter.remove(familyCount);
        ToastUtils.showShort(getString(R.string.delete_success));
        if (numAdapter.getData().size() == 0) {
            // With no numbers left, the add screen opens with code 2001, so returning with
            // RESULT_OK reloads the list.
            ARouter.getInstance().build("/mine/add_name").navigation(this, 2001);
        }
    }

    //确认后删除家庭号码
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(false);
        ConfirmPopupView dialog = new ConfirmPopupView(this, new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The row is read when the user confirms, not when the dialog opens.
                FamilyNumBean bean = (FamilyNumBean) adapter.getData().get(position);
                // Both the record id and the row position go to the presenter; showFamilyCount
                // later removes a row by the value it receives.
                presenter.removeFamily(bean.getId(), position);
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.delete_num_tips), getString(R.string.cancel), getString(R.string.sure));
        builder.asCustom(dialog);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any screen that returns RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadFamilies();
        }
    }

    /**
     * Uses the same route and request code as the empty-list case, so a successful add reloads the
     * list on return.
     */
    private void navigateToAddName(final View view) {
       ARouter.getInstance().build("/mine/add_name").navigation(this, 2001);
    }
}
