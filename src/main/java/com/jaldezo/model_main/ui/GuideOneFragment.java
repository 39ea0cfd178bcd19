/*
 * First onboarding page. It inflates the shared guide layout and fills it with the first image,
 * title and message, loading the image through Glide with the context captured in onAttach.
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

import com.jaldezo.model_main.R;

import com.bumptech.glide.Glide;

public class GuideOneFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the hosting activity rather than the passed context; onCreateView uses it for the
        // Glide load.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment manager attaches the returned view
        // to the container.
        View fragment = View.inflate(getActivity(), R.layout.main_fragment_guide, null);
        ImageView imageView=fragment.findViewById(R.id.img);
        Glide.with(context).load(R.mipmap.sp1).into(imageView);
        TextView title = fragment.findViewById(R.id.guide_title);
        TextView msg = fragment.findViewById(R.id.guide_msg);
        title.setText(getString(R.string.guide1_title));
        msg.setText(getString(R.string.guide1_msg));
        return fragment;
    }
}
