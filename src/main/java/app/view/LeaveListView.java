/*
 * LoadingView plus leave list callbacks: clear the list, show a list, and receive untyped detail
 * and creation results.
 */
package app.view;

import com.jaldezo.model_home.bean.LeaveBean;

import app.base.LoadingView;

import java.util.List;

public interface LeaveListView extends LoadingView{
    void clearList();

    void showDetail(Object bean);
    void showCreated(Object bean);
    void showLeaves(List<LeaveBean.DataDTO.ListDTO> list);
}
