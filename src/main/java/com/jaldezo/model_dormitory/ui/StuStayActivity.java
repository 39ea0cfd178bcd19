/*
 * A screen that shows a student's dormitory stay records. handleIntent creates the presenter,
 * reads the signed-in user from UserSession, and shows a loading popup that closes after two
 * seconds and then shows a toast. initView fills the record list with fixed sample entries. When
 * the user has more than one student, it also sets up a student picker whose selection switches
 * between two status panels. onItemClick is reached only through that picker's adapter.
 */
package com.jaldezo.model_dormitory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_dormitory.R;
import com.jaldezo.model_dormitory.adapter.StuStayAdapter;
import com.jaldezo.model_dormitory.bean.StuStay;

import app.mvp.model.BaseModel;
import app.base.ApiPresenter;
import app.base.LoadingView;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：宿舍留宿
 */
@Route(path = "/dormitory/stay")
public class StuStayActivity extends BaseActivity<ApiPresenter> implements LoadingView,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Read from UserSession in handleIntent and used by initView to build the student list.
     */
    public UserBean currentUser;
    public List<StuBean> stuBeans;
    public MaxHeightRecyclerView stuRecyclerView;
    /**
     * Stays null unless the user has more than one student.
     */
    public StuAdapter stuAdapter;
    public StuStayAdapter stayAdapter;
    /**
     * The two status panels; after a student is picked exactly one of them is visible.
     */
    public LinearLayout noStayLayout, yesStayLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_stay;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new ApiPresenter<>(this, this, BaseModel.class);
        currentUser = UserSession.getUser();

        // The popup is closed by a timed task, not by the end of a request.
        BasePopupView loadingPopup = new XPopup.Builder(this).asLoading("正在加载中");
        loadingPopup.show();
        //模拟两秒后关闭弹窗
        loadingPopup.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("暂无硬件设备");
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        noStayLayout = findViewById(R.id.state_no_layout);
        yesStayLayout = findViewById(R.id.state_yes_layout);

        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText("暂无住宿信息");

        // Fixed sample records: the same five entries repeated four times, giving 20 rows.
        List<StuStay> stayList = new ArrayList<>();
        stayList.add(new StuStay("未归","未归","2021/05/03","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/05/02","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/01","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/04/30","展望楼4楼/405"));
        stayList.add(new StuStay("已归","6分钟","2021/04/29","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/03","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/05/02","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/01","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/04/30","展望楼4楼/405"));
        stayList.add(new StuStay("已归","6分钟","2021/04/29","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/03","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/05/02","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/01","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/04/30","展望楼4楼/405"));
        stayList.add(new StuStay("已归","6分钟","2021/04/29","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/03","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/05/02","展望楼4楼/405"));
        stayList.add(new StuStay("未归","未归","2021/05/01","展望楼4楼/405"));
        stayList.add(new StuStay("已归","3分钟","2021/04/30","展望楼4楼/405"));
        stayList.add(new StuStay("已归","6分钟","2021/04/29","展望楼4楼/405"));
        stayAdapter = new StuStayAdapter(stayList);
        RecyclerView stayRecyclerView = findViewById(R.id.stay_rv);
        stayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stayRecyclerView.setAdapter(stayAdapter);

        ShadowLayout stuLayout = findViewById(R.id.stu_layout);
        stuRecyclerView = findViewById(R.id.stu_rv);
        stuBeans = new ArrayList<>();
        // Copies the user's students into a new list; currentUser and its student list must be
        // non-null here.
        stuBeans.addAll(currentUser.getStuBeans());
        // With zero or one student no adapter is attached, stuAdapter stays null and the picker
        // shows nothing.
        if (stuBeans.size()>1){
            stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            stuAdapter = new StuAdapter(stuBeans);
            stuAdapter.setOnItemClickListener(this);
            stuRecyclerView.setAdapter(stuAdapter);
            stuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both loading callbacks forward to the BaseActivity loading helpers.
     */
    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    /**
     * Marks the tapped row and redraws the list, then picks a panel by the parity of the index:
     * index 0 or 2 shows the no-stay panel, and index 1 or 3 shows the stay panel.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        stuAdapter.setSelectPosition(i);
        stuAdapter.notifyDataSetChanged();
        if (i % 2 == 0){
            noStayLayout.setVisibility(View.VISIBLE);
            yesStayLayout.setVisibility(View.GONE);
        }else {
            noStayLayout.setVisibility(View.GONE);
            yesStayLayout.setVisibility(View.VISIBLE);
        }
    }
}
