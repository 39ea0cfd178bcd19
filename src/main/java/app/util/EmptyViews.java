/*
 * Builds placeholder views for screens with nothing to show. Each factory inflates the same
 * view_empty_layout from the application context, sets its text from a string resource and has
 * Glide load a matching icon. The SOS variant differs: it loads its icon into a second image view.
 */
package app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseApplication;

import com.bumptech.glide.Glide;

/**
 * <p>Description:  空页面
 */
public class EmptyViews {

    public static View createEmptyView() {
        // Inflating with a null parent returns a new detached view on each call, and the layout
        // root's layout_ attributes are not applied.
        View view = View.inflate(BaseApplication.getApplication(), R.layout.view_empty_layout, null);
        TextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.empty_body));
        // Glide is bound to the application context, so the load is not tied to the lifecycle of
        // any one screen.
        Glide.with(BaseApplication.getApplication()).load(R.mipmap.empty_body_icon).into((ImageView) view.findViewById(R.id.empty_iv));
        return view;
    }
    public static View createEmptyDataView() {
        View view = View.inflate(BaseApplication.getApplication(), R.layout.view_empty_layout, null);
        TextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.empty_data));
        Glide.with(BaseApplication.getApplication()).load(R.mipmap.empty_data_icon).into((ImageView) view.findViewById(R.id.empty_iv));
        return view;
    }
   public static View createEmptyHomeworkView(){
        View view = View.inflate(BaseApplication.getApplication(), R.layout.view_empty_layout, null);
        TextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.empty_homework));
        Glide.with(BaseApplication.getApplication()).load(R.mipmap.empty_homework_icon).into((ImageView) view.findViewById(R.id.empty_iv));
        return view;
    }
    public static View createEmptyMsgView(){
        View view = View.inflate(BaseApplication.getApplication(), R.layout.view_empty_layout, null);
        TextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.empty_msg));
        Glide.with(BaseApplication.getApplication()).load(R.mipmap.empty_msg_icon).into((ImageView) view.findViewById(R.id.empty_iv));
        return view;
    }

    public static View createEmptySosView(){
        View view = View.inflate(BaseApplication.getApplication(), R.layout.view_empty_layout, null);
        TextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(BaseApplication.getApplication().getResources().getString(R.string.empty_sos));
        Glide.with(BaseApplication.getApplication()).load(R.mipmap.empty_sos_icon).into((ImageView) view.findViewById(R.id.empty_sos_iv));
        // Only one image view is visible: the default one is hidden and the SOS one is shown,
        // since the icon was loaded into empty_sos_iv.
        view.findViewById(R.id.empty_iv).setVisibility(View.GONE);
        view.findViewById(R.id.empty_sos_iv).setVisibility(View.VISIBLE);
        return view;
    }
}
