/*
 * Loads a pupil's exam results and groups them into cards, one card per group key. The network
 * result arrives on the main thread. The grouping then runs as a ThreadUtils IO task, and the
 * task's onSuccess passes the list of cards to ScoreView. Exams with a nonzero tag id are grouped
 * by that id; exams with id 0 are grouped by tag name plus exam time. A LinkedHashMap keeps the
 * cards in the order their groups are first met after the list is reversed.
 */
package app.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.bean.ScoreBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.view.ScoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScorePresenter extends ApiPresenter<ScoreView, SchoolApi> {

    public ScorePresenter(Activity activity, ScoreView view, Class<SchoolApi> model) {
        super(activity, view, model);
    }

    /**
     * 学生查询 考试成绩
     *
     * @param pupilId 学号
     */
    public void loadExamineScores(String pupilId) {
        Map<String, Object> params = RequestParams.getInstance().build();
        params.put("pupilid", pupilId);
        api.getPupilExamine(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<ScoreBean.DataDTO>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<ScoreBean.DataDTO>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<ScoreBean.DataDTO> res) {
                        // doInBackground() builds the grouped cards from the response and onSuccess() passes the result
                        // to the view.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<List<ScoreBean.DataDTO.PupilExamineDTO>>>() {
                            @Override
                            public List<List<ScoreBean.DataDTO.PupilExamineDTO>> doInBackground() {
                                Map<String, List<ScoreBean.DataDTO.PupilExamineDTO>> scoreAll = new LinkedHashMap<>();
                                // The grouping walks the list in reversed order, so card order and
                                // the order within each card start from the last entry the server
                                // sent.
                                if (res.getData().getPupilExamine() != null && res.getData().getPupilExamine().size() > 0)
                                    Collections.reverse(res.getData().getPupilExamine());
                                // Checking for null in the loop condition lets a missing list
                                // yield an empty card list instead of failing.
                                for (int i = 0; res.getData().getPupilExamine() != null && i < res.getData().getPupilExamine().size(); i++) {
                                    ScoreBean.DataDTO.PupilExamineDTO dto = res.getData().getPupilExamine().get(i);
                                    // 按考试标签 id 分组，id 为 0 时按标签名与考试时间分组
                                    String k;
                                    // For example, entries with tag id 0, tag name Final and time
                                    // T all land under Final-T, while an entry with tag id 12
                                    // lands under 12 whatever its name.
                                    if (dto.getExamiceTagId() == 0) {
                                        k = String.format("%s-%s", dto.getExamiceTag(), dto.getExamieTime());
                                    } else {
                                        k = String.valueOf(dto.getExamiceTagId());
                                    }
                                    List<ScoreBean.DataDTO.PupilExamineDTO> card;
                                    if (scoreAll.containsKey(k)) {
                                        card = scoreAll.get(k);
                                    } else {
                                        card = new ArrayList<>();
                                    }
                                    if (card != null) {
                                        card.add(dto);
                                        scoreAll.put(k, card);
                                    }
                                }
                                List<List<ScoreBean.DataDTO.PupilExamineDTO>> cards = new ArrayList<>();
                                // Iterating the LinkedHashMap's keySet follows insertion order, so
                                // each card appears where its first entry did.
                                for (String k : scoreAll.keySet()) {
                                    cards.add(scoreAll.get(k));
                                }
                                return cards;
                            }

                            @Override
                            public void onSuccess(List<List<ScoreBean.DataDTO.PupilExamineDTO>> cards) {
                                getView().showScores(cards);
                            }
                        });
                    }
                });
    }
}
