/*
 * Supplies ViewPager pages that each show one student's circular avatar, loaded with Glide using a
 * default head as placeholder and error image, together with the student's name. While
 * animationEnabled is true, creating page 0 or page 1 plays an entry animator on it. The end of
 * page 0's animation clears the flag, so pages built afterwards appear without animation. stuList
 * must be non-null before the pager asks for its count.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class PhoneViewPagerAdapter extends PagerAdapter {

    public List<StuBean> stuList;

    public Context context;

    /**
     * Shared between instantiateItem calls; only the page 0 animation's end listener sets it to
     * false, and nothing here sets it back.
     */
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
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Delegating to PagerAdapter keeps the default POSITION_UNCHANGED, so notifyDataSetChanged
        // does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null root ignores the layout root's own layout parameters; the
        // container supplies its defaults when the view is added.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pop_item, null);

        ImageView iv = v.findViewById(R.id.iv_user);
        BaseRequestOptions request = Glide.with(context).load(stuList.get(position).getAvatarBase64());
        int defaultHead = com.jaldezo.library_base.R.mipmap.default_head;
        ((RequestBuilder) ((RequestBuilder) request.error(defaultHead)).placeholder(defaultHead)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        ((TextView) v.findViewById(R.id.tv_user)).setText(stuList.get(position).getName());// 用户名
        v.setTag(position);// 添加TAG

        if (animationEnabled) {
            if (position == 0) {
                // 添加动画
                ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.animator_pager_0);
                animator.setTarget(v);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationEnabled = false;
                    }
                });
            }

            if (position == 1) {
                // 添加动画
                ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.animator_pager_1);
                animator.setTarget(v);
                animator.start();
            }

        }

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        container.addView(v);
        return v;
    }
}
