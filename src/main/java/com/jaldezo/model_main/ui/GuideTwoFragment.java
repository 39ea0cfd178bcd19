/*
 * Second onboarding page. It inflates the shared guide layout and fills it with the second image,
 * title and message, loading the image through Glide with the activity captured in onAttach.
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

public class GuideTwoFragment extends Fragment {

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
        // Same layout and view ids as the first page; only the image and the strings differ.
        Glide.with(context).load(R.mipmap.sp2).into(imageView);
        TextView title = fragment.findViewById(R.id.guide_title);
        TextView msg = fragment.findViewById(R.id.guide_msg);
        title.setText(getString(R.string.guide2_title));
        msg.setText(getString(R.string.guide2_msg));
        return fragment;
    }
}
