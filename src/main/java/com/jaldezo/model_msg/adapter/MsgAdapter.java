/*
 * Binds message rows and picks the fields shown by msgType: 2 shows a warning, 3 a sender's
 * notice, 4 a system message, and 1 a message that may carry voice clips. For type 1, each row
 * hosts a nested MsgRadioAdapter of clips. Tapping a clip plays or stops it through the shared
 * AudioPlayer, and playingIndex records {row, clip}, with -1 meaning none. While a clip plays,
 * startProgressTimer runs a ProgressTimerTask every second to refresh that clip's bar, and
 * cancelTimer must precede any stop or switch. setNewData first flags the rows whose pupil id
 * matches one of the session user's students.
 */
package com.jaldezo.model_msg.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.RadioBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.EasySwipeMenuLayout;
import com.jaldezo.library_base.widget.MyRecyclerView;
import com.jaldezo.model_msg.R;

import app.util.AudioPlayer;
import app.util.UserSession;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MsgAdapter extends BaseAdapter<MsgBean> {
    /**
     * Students not yet matched to a message; setNewData adds the user's students, and
     * markCanListen removes each one once it matches.
     */
    public List<StuBean> stuBeans=new ArrayList<>();

    public MsgAdapter(int msgType) {
        super(R.layout.item_msg);
        this.msgType = msgType;
    }
    /**
     * Pair of {outer row position, clip position} for the playing clip, where -1 in a slot means
     * none. It is a final array so the anonymous listeners can change its contents.
     */
    public final int[] playingIndex = {-1, -1};
    public int msgType;
    /**
     * Repeating progress timer; it is null whenever no progress loop is running.
     */
    public Timer refreshTimer;

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MsgBean bean) {
        // In each of the four types, the row swipes left and delete_layout reports child clicks.
        EasySwipeMenuLayout layout = baseViewHolder.getView(R.id.root_layout);
        layout.setCanLeftSwipe(true);
        MyRecyclerView recyclerView = baseViewHolder.getView(R.id.radio_rv);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Turning off item animations stops the once-per-second notifyItemChanged calls from
        // cross-fading the clip rows.
        recyclerView.setItemAnimator(null);
        switch (msgType) {
            case 2:
                baseViewHolder.setText(R.id.msg_content, bean.getNoticeName());
                baseViewHolder.addOnClickListener(R.id.delete_layout);
                baseViewHolder.setImageResource(R.id.head_iv, R.mipmap.warning_icon);
                // setGone(id, true) shows a view and false hides it, so the navigate button
                // appears only when a coordinate exists.
                baseViewHolder.setGone(R.id.nav_tv, bean.getCoordinate() != null);
                baseViewHolder.addOnClickListener(R.id.nav_tv);
                baseViewHolder.setText(R.id.msg_name, "警示");
                baseViewHolder.setGone(R.id.listen_line, false);
                baseViewHolder.setGone(R.id.radio_rv, false);
                baseViewHolder.setText(R.id.date_iv,bean.getStartDateStr()+" "+bean.getCurrentWeek());
                break;
            case 3:
                baseViewHolder.setText(R.id.msg_content, bean.getNoticeTitle());
                baseViewHolder.addOnClickListener(R.id.delete_layout);
                // The label is the course name with a teacher suffix when a course is set;
                // otherwise it is the position name.
                if(!TextUtils.isEmpty(bean.getCourseName())){
                    baseViewHolder.setText(R.id.tv_teacher,bean.getCourseName()+"老师");
                }else {
                    baseViewHolder.setText(R.id.tv_teacher,bean.getPositionName());
                }
                baseViewHolder.setGone(R.id.nav_tv, false);
                baseViewHolder.addOnClickListener(R.id.content); // 内容区域可点击
                baseViewHolder.setText(R.id.msg_name,bean.getSender());
                baseViewHolder.setGone(R.id.listen_line,false);
                baseViewHolder.setGone(R.id.tv_teacher,true);
                baseViewHolder.setGone(R.id.radio_rv, false);
                baseViewHolder.setText(R.id.date_iv,bean.getStartDateStr()+" "+bean.getCurrentWeek());
                Glide.with(mContext).load(bean.getImgurl()).placeholder(R.mipmap.default_head).into((CircleImageView) baseViewHolder.getView(R.id.head_iv));
                break;
            case 4:
                baseViewHolder.setText(R.id.msg_content, bean.getNoticeName());
                baseViewHolder.addOnClickListener(R.id.delete_layout);
                baseViewHolder.setImageResource(R.id.head_iv, R.mipmap.msg_notice_icon);
                baseViewHolder.setGone(R.id.nav_tv, false);
                baseViewHolder.setGone(R.id.listen_line, false);
                baseViewHolder.setGone(R.id.radio_rv, false);
                baseViewHolder.setText(R.id.msg_name, "系统");
                baseViewHolder.setText(R.id.date_iv,bean.getStartDateStr()+" "+bean.getCurrentWeek());
                break;
            case 1:
                baseViewHolder.setText(R.id.msg_content, bean.getNoticeName());
                baseViewHolder.addOnClickListener(R.id.delete_layout);
                // The navigate and listen buttons appear only on rows that markCanListen flagged.
                baseViewHolder.setGone(R.id.nav_tv, bean.isCanListen());
                baseViewHolder.setGone(R.id.listen_tv, bean.isCanListen());
                baseViewHolder.setText(R.id.msg_name, bean.getName());
                baseViewHolder.addOnClickListener(R.id.nav_tv, R.id.listen_tv);
                // Reformats createdate from yyyy-MM-dd HH:mm into dotted form, with the weekday
                // name on a second line.
                baseViewHolder.setText(R.id.date_iv, TimeUtils.date2String(TimeUtils.string2Date(bean.getCreatedate(), "yyyy-MM-dd HH:mm"), "yyyy.MM.dd HH:mm\nEEEE")); // 日期转换
                Glide.with(mContext).load(bean.getAvatarBase64()).placeholder(R.mipmap.default_head).into((CircleImageView) baseViewHolder.getView(R.id.head_iv));
                // Only rows with at least one clip show the nested list and its divider.
                if (bean.getSysSosVoices() != null && bean.getSysSosVoices().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    baseViewHolder.setGone(R.id.listen_line, true);
                    MsgRadioAdapter adapter;
                    // A recycled row keeps its adapter, so the layout manager and listener are set
                    // up once per view holder and only the data is swapped below. The listener
                    // reads getLayoutPosition() at click time, so it follows the row the holder
                    // currently shows.
                    if (recyclerView.getAdapter() != null) {
                        adapter = (MsgRadioAdapter) recyclerView.getAdapter();
                    } else {
                        adapter = new MsgRadioAdapter(new ArrayList<>());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        // 点击语音条：播放或停止
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                RadioBean bean = (RadioBean) adapter.getData().get(position);
                                if (TextUtils.isEmpty(bean.getVoiceUrl())) {
                                    ToastUtils.showShort(StringUtils.getString(R.string.play_error));
                                    return;
                                }
                                // If a clip is already selected, its playing flag is cleared
                                // first. In the same row, only its progress is reset through the
                                // nested adapter; in another row, the progress is zeroed and that
                                // outer row is redrawn.
                                if (playingIndex[0] > -1 && playingIndex[1] > -1) {
                                    RadioBean playing = getData().get(playingIndex[0]).getSysSosVoices().get(playingIndex[1]);
                                    playing.setPlaying(false);
                                    if (playingIndex[0] == baseViewHolder.getLayoutPosition()) {
                                        clearRadioPosition(adapter, playingIndex[1]);
                                    } else {
                                        playing.setCurrentPosition(0);
                                        notifyItemChanged(playingIndex[0]);
                                    }
                                }
                                // Tapping the playing clip again stops it and clears only the clip
                                // slot, so the row slot keeps its old value.
                                if (playingIndex[0] == baseViewHolder.getLayoutPosition() && playingIndex[1] == position) {
                                    cancelTimer();
                                    AudioPlayer.getInstance().stop();
                                    notifyDataSetChanged();
                                    playingIndex[1] = -1;
                                } else {
                                    // When switching clips, any running playback and its timer
                                    // stop first, so only one timer ever drives progress.
                                    if (AudioPlayer.getInstance().isPlaying()) {
                                        cancelTimer();
                                        if (playingIndex[0] == baseViewHolder.getLayoutPosition()) {
                                            clearRadioPosition(adapter, playingIndex[1]);
                                        }
                                        AudioPlayer.getInstance().stop();
                                    }
                                    playingIndex[0] = baseViewHolder.getLayoutPosition();
                                    playingIndex[1] = position;
                                    // The flag is set before notifyDataSetChanged so the new clip
                                    // draws with the pause icon.
                                    getData().get(playingIndex[0]).getSysSosVoices().get(playingIndex[1]).setPlaying(true);
                                    // When onProgress fires, the clip is reset the same way as a
                                    // manual stop: the flag and progress are cleared, and the
                                    // player and timer are stopped.
                                    AudioPlayer.getInstance().play(position, bean.getVoiceUrl(), new AudioPlayer.ProgressListener() {
                                        @Override
                                        public void onProgress(int index) {
                                            getData().get(playingIndex[0]).getSysSosVoices().get(playingIndex[1]).setPlaying(false);
                                            clearRadioPosition(adapter, playingIndex[1]);
                                            notifyDataSetChanged();
                                            AudioPlayer.getInstance().stop();
                                            playingIndex[1] = -1;
                                            cancelTimer();
                                        }
                                    });
                                    notifyDataSetChanged();
                                    // Polling begins one second after the tap and repeats each
                                    // second for this row's nested adapter.
                                    startProgressTimer(adapter, playingIndex[1]);
                                }
                            }

                        });

                        adapter.bindToRecyclerView(recyclerView);
                    }
                    adapter.setNewData(bean.getSysSosVoices());
                } else {
                    baseViewHolder.setGone(R.id.listen_line, false);
                    baseViewHolder.setGone(R.id.radio_rv, false);
                }
                break;
        }
    }

    /// 清除进度
    public final void clearRadioPosition(BaseQuickAdapter adapter, int position) {
        ((RadioBean) adapter.getData().get(position)).setCurrentPosition(0);
        // Redraws only that nested row, so its bar drops to 0.
        adapter.notifyItemChanged(position);
    }

    // 将与学生对应的消息标记为可收听
    public final List<MsgBean> markCanListen(List<MsgBean> data) {
        // Students are walked from the end so that a removal does not shift the ones not yet
        // visited. Each student flags the first message with its id. Example: students with ids 5
        // and 7 and messages with pupil ids 7, 5, 7 flag the first two messages only.
        for (int j = stuBeans.size() - 1; j >= 0; j--) {
            for (MsgBean msgBean : data) {
                if (stuBeans.get(j).getId() == msgBean.getPupilid()) {
                    msgBean.setCanListen(true);
                    stuBeans.remove(stuBeans.get(j));
                    break;
                }
            }
        }
        return data;
    }

    /**
     * Does nothing without a timer; nulling the field makes the next start create a fresh Timer.
     */
    public void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Cancelling first keeps a single task updating progress.
     */
    public final void startProgressTimer(BaseQuickAdapter adapter, int position) {
        cancelTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new ProgressTimerTask(this, adapter, position), 1000, 1000);
    }


    @Override
    public void setNewData(@Nullable List<MsgBean> data) {
        // The session user's students are added before matching; data must be non-null because
        // markCanListen iterates it.
        stuBeans.addAll(UserSession.getUser().getStuBeans());
        data = markCanListen(data);
        super.setNewData(data);
    }
}
