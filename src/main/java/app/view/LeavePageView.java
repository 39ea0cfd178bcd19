/*
 * Paged leave callbacks on top of LoadingView. The first page and appended pages are separate
 * calls, with signals for empty, no more, refresh finished, and a count.
 */
package app.view;

import com.jaldezo.model_home.bean.LeaveBean;

import app.base.LoadingView;

import java.util.List;

public interface LeavePageView extends LoadingView{
    void showLeaveEmpty();
    void showLeaveNoMore();
    void finishLeaveRefresh();
    void showFirstLeaves(List<LeaveBean.DataDTO.ListDTO> leaveDTOList);
    void appendLeaves(List<LeaveBean.DataDTO.ListDTO> leaveDTOList);
    void showLeaveCount(int waitLeaveCount);

}
