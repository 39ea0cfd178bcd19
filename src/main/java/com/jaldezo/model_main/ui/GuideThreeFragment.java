/*
 * Last onboarding page. It fills the shared guide layout with the third image and text and shows
 * an enter button. Tapping the button posts EventBean(102) on the default EventBus, and any
 * reaction is left to its subscribers.
 */
package com.jaldezo.model_main.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.model_main.R;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class GuideThreeFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the hosting activity for the Glide call in onCreateView.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = View.inflate(getActivity(), R.layout.main_fragment_guide, null);
        ImageView imageView=fragment.findViewById(R.id.img);
        Glide.with(context).load(R.mipmap.sp3).into(imageView);
        // This page writes into center_title and center_msg, not the guide_title and guide_msg
        // used by the other two pages.
        TextView title = fragment.findViewById(R.id.center_title);
        TextView msg = fragment.findViewById(R.id.center_msg);
        title.setText(getString(R.string.guide3_title));
        msg.setText(getString(R.string.guide3_msg));
        // enter_tv is made visible only on this page; it stays hidden on the other two.
        fragment.findViewById(R.id.enter_tv).setVisibility(View.VISIBLE);
        fragment.findViewById(R.id.enter_tv).setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBean(102));
        });
        return fragment;
    }
}
