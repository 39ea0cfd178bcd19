package com.jaldezo.model_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import d.g.a.b_2;
import d.g.a.k.m.d.k_2;
import d.g.a.o.a_2;
import d.g.a.o.e_2;
import d.q.a.c_2;
import d.q.a.l_2;

import java.util.List;

/**
 * One page per entry in stuList, which must be non-null.
 */
public class PhoneViewPagerAdapter extends PagerAdapter {

    public List<StuBean> stuList;

    public Context context;

    public boolean animationEnabled = true;

    public PhoneViewPagerAdapter(Context context, List<StuBean> stuList) {
        this.context = context;
        this.stuList = stuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stuList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object is the inflated view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent because the view is added to the container explicitly before
        // returning.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pop_item, null);

        ImageView iv = v.findViewById(R.id.iv_user);
        a_2 request = b_2.u(context).u(stuList.get(position).getAvatarBase64());
        int defaultHead = com.jaldezo.library_base.R.mipmap.default_head;
        ((d.g.a.e_2) ((d.g.a.e_2) request.i(defaultHead)).h(defaultHead)).a(e_2.j0(new k_2())).u0(iv);
        ((TextView) v.findViewById(R.id.tv_user)).setText(stuList.get(position).getName());// 用户名
        v.setTag(position);// 添加TAG

        // Entry animations run only until the first page's animation ends, which clears
        // animationEnabled; pages created afterwards appear without animation.
        if (animationEnabled) {
            if (position == 0) {
                // 添加动画
                l_2 animator = (l_2) d.q.a.b_2.c(context, R.animator.animator_pager_0);
                animator.P(v);
                animator.G();
                animator.a(new c_2() {
                    @Override
                    public void c(d.q.a.a_2 animation) {
                        super.c(animation);
                        animationEnabled = false;
                    }
                });
            }

            // The second page uses its own animator but does not clear the flag.
            if (position == 1) {
                // 添加动画
                l_2 animator = (l_2) d.q.a.b_2.c(context, R.animator.animator_pager_1);
                animator.P(v);
                animator.G();
            }

        }

        // The same view is added and returned, matching isViewFromObject and destroyItem.
        container.addView(v);
        return v;
    }
}
