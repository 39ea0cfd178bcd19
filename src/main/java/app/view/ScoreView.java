/*
 * LoadingView plus one callback that takes scores as a list of lists.
 */
package app.view;

import com.jaldezo.model_home.bean.ScoreBean;

import app.base.LoadingView;

import java.util.List;

public interface ScoreView extends LoadingView {
    void showScores(List<List<ScoreBean.DataDTO.PupilExamineDTO>> list);
}
