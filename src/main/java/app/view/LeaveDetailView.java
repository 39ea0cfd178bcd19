/*
 * LoadingView plus leave callbacks: clearing, detail and approval results as untyped objects,
 * success and failure outcomes, and pending and history lists of LeaveBean items.
 */
package app.view;

import com.jaldezo.model_home.bean.LeaveBean;

import app.base.LoadingView;

import java.util.List;

public interface LeaveDetailView extends LoadingView {
    void clearLeaves();

    void showLeaveDetail(Object result);
    void showLeaveApproval(Object result);
    void showLeaveFailed();
    void showLeaveSuccess();
    void showPendingLeaves(List<LeaveBean.DataDTO.ListDTO> leaveDTOList);
    void showLeaveHistory(List<LeaveBean.DataDTO.ListDTO> leaveDTOList);
}
