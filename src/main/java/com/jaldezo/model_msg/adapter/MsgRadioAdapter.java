/*
 * Binds one voice clip in a message's nested list: its length in seconds, its creation time, a
 * progress bar from duration and currentPosition, and a play or pause icon from the playing flag.
 * The play button is registered as a child click so that MsgAdapter's listener receives the tap.
 */
package com.jaldezo.model_msg.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.RadioBean;
import com.jaldezo.model_msg.R;

import java.util.List;
import java.util.Locale;

public class MsgRadioAdapter extends BaseAdapter<RadioBean> {

    public MsgRadioAdapter(@Nullable List<RadioBean> data) {
        super(R.layout.item_msg_radio, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RadioBean bean) {
        // A time size of 12 displays as 12 followed by the seconds suffix.
        baseViewHolder.setText(R.id.length_tv, String.format(Locale.getDefault(), "%d秒", bean.getTimeSize()));
        baseViewHolder.setText(R.id.time, bean.getCreatetime());
        int imageId = R.id.play_iv;
        baseViewHolder.addOnClickListener(imageId);
        baseViewHolder.setMax(R.id.radio_progress, bean.getDuration());
        baseViewHolder.setProgress(R.id.radio_progress, bean.getCurrentPosition());
        baseViewHolder.setImageResource(imageId, bean.isPlaying() ? R.mipmap.radio_pause : R.mipmap.radio_play);
    }

}
