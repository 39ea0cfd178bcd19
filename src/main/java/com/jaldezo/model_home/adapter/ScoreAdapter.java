/*
 * Shows one card per exam, where each outer item is the list of that exam's subject results. The
 * card's title and date come from the first result, and the full list feeds a nested two-column
 * grid whose ScoreChildAdapter colors each grade by its first letter. The nested adapter and
 * layout manager are created once per card view and reused when the card is recycled.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.widget.MyRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.ScoreBean;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生成绩
 */
public class ScoreAdapter extends BaseAdapter<List<ScoreBean.DataDTO.PupilExamineDTO>> {

    public ScoreAdapter(@Nullable List<List<ScoreBean.DataDTO.PupilExamineDTO>> data) {
        super(R.layout.item_stu_score, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, List<ScoreBean.DataDTO.PupilExamineDTO> item) {
        MyRecyclerView scoreRv = helper.getView(R.id.grade_rv);
        // An empty list or a null first result leaves the title and date unset, so a recycled card
        // keeps the previous exam's header.
        if (item.size() > 0 && item.get(0) != null) {
            // The exam time is parsed with the pattern in R.string.day_date_pattern and
            // reformatted as year-month-day followed by the full weekday name from EEEE.
            String dateText = TimeUtils.date2String(TimeUtils.string2Date(item.get(0).getExamieTime(), StringUtils.getString(R.string.day_date_pattern)), "yyyy-MM-dd EEEE");

            helper.setText(R.id.title, item.get(0).getExamiceTag());
            helper.setText(R.id.score_time, dateText);
        }

        ScoreChildAdapter childAdapter = null;

        RecyclerView.Adapter adapter = scoreRv.getAdapter();
        if (adapter != null) {
            childAdapter = ((ScoreChildAdapter) adapter);
        }
        if (childAdapter == null) {
            childAdapter = new ScoreChildAdapter(new ArrayList<>());
            scoreRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            scoreRv.setNestedScrollingEnabled(false);// 设置为false，让它自己的RecyclerView滑动事件失效
            scoreRv.setAdapter(childAdapter);
        }
        childAdapter.setNewData(item);
    }

    public class ScoreChildAdapter extends BaseAdapter<ScoreBean.DataDTO.PupilExamineDTO> {

        public ScoreChildAdapter(@Nullable List<ScoreBean.DataDTO.PupilExamineDTO> data) {
            super(R.layout.item_score_child, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ScoreBean.DataDTO.PupilExamineDTO item) {
            helper.setText(R.id.score_subject, item.getCourseName());
            helper.setText(R.id.score_tv, item.getScoreTip());

            // Grades beginning with A are green and those beginning with D are red; anything else,
            // such as B+ or C, uses the main color. The prefix test is case-sensitive.
            if (item.getScoreTip().startsWith("A")) {
                helper.setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.green));
            } else if (item.getScoreTip().startsWith("D")) {
                helper.setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.red));
            } else {
                helper.setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.main_color));
            }
        }
    }

}
