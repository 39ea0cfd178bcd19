/*
 * Runs an incoming-call style screen for the students in the session user: a ViewPager shows one
 * page per student, with a phone frame that can be dragged left and an answer frame that can be
 * dragged right. setupViews, guarded by viewsReady, wires everything once. Two delayed posts on
 * the main-thread handler start a ring animation, which swaps the icons for the draggable frames,
 * and a short swing of the pager view tagged 0. Releasing the phone frame springs it back and
 * opens PhonePopup with the selected student's phone number; releasing the answer frame springs it
 * back and calls bindSn with that student's badge number. currentPosition, kept by the pager
 * listener, picks the student in both cases.
 */
package com.jaldezo.model_home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.PhoneViewPagerAdapter;
import com.jaldezo.model_home.widget.BottomToTopFinishLayout;
import com.jaldezo.model_home.widget.PhonePopup;
import com.jaldezo.model_home.widget.ScalePagerTransformer;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import app.util.UserSession;
import app.presenter.DeviceBindPresenter;
import app.view.EmptyView;

/**
 * 功能说明：实现来电功能
 */
@Route(path = "/home/phone_stu")
public class PhoneActivity extends BaseActivity<DeviceBindPresenter> implements EmptyView {
    public ImageView answerIcon, phoneIcon, answerIcon2;
    public ViewPager viewPager;

    public RelativeLayout pagerContainer;

    /**
     * Set during a drag on pagerContainer: true when the finger is left of where it went down,
     * false when it is right of it; read on release to pick the next or the previous page.
     */
    public boolean swipeUp; //向上滑动

    public PhoneViewPagerAdapter pagerAdapter;

    public FrameLayout answerFrame, phoneFrame;

    /**
     * Index of the selected page, used as an index into getStuBeans() when either frame is
     * released.
     */
    public int currentPosition = 0;

    /**
     * These springs pull the frames back to the X read after layout; each stays null until its
     * layout listener has run.
     */
    public SpringAnimation phoneSpring, answerSpring;

    /**
     * 500 lies between SpringForce's low and medium stiffness presets, and a damping ratio of 0.5
     * is below 1, so the frames overshoot and bounce before they settle.
     */
    public float springStiffness = 500f;

    public float springDamping = 0.5f;

    public ObjectAnimator phoneSwingAnimator, answerSwingAnimator;

    // 记录手指按下时的坐标
    public int touchStartX = 0;

    public BottomToTopFinishLayout bottomFinishLayout;

    // 记录手指在接听框按下时的坐标
    public int frameTouchStartX = 0;

    /**
     * Set by the first setupViews call so the later call from onResume does not add the listeners
     * again or post the animations again.
     */
    private boolean viewsReady;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void handleIntent(Intent getIntent) {
        presenter = new DeviceBindPresenter(this, this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        //重启时关闭页面
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupViews also runs from initView; only its first run sets up the views.
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupViews();

    }

    /**
     * Builds a spring that is not yet started and drives the given property of target toward
     * finalPosition; callers pass the frame's X after layout, so start() brings the frame back
     * there.
     */
    @SuppressLint("Range")
    public SpringAnimation createSpringAnimation(View target, DynamicAnimation.ViewProperty property,
                                                 Float finalPosition,
                                                 @FloatRange(from = 0.0) Float stiffness,
                                                 @FloatRange(from = 0.0) Float dampingRatio) {
        SpringAnimation springAnim = new SpringAnimation(target, property);
        SpringForce spring = new SpringForce(finalPosition);
        spring.setStiffness(stiffness);
        spring.setDampingRatio(dampingRatio);
        springAnim.setSpring(spring);
        return springAnim;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupViews() {
        if (viewsReady) {
            return;
        }
        viewsReady = true;
        phoneIcon = findViewById(R.id.iv_phone);
        answerIcon = findViewById(R.id.iv_answer);
        viewPager = findViewById(R.id.viewPager);
        answerFrame = findViewById(R.id.frame_answer);
        phoneFrame = findViewById(R.id.frame_phone);
        pagerContainer = findViewById(R.id.viewPager_relative);
        answerIcon2 = findViewById(R.id.iv_answer2);
        bottomFinishLayout = findViewById(R.id.bt);

        // A bottom-to-top finish gesture on this layout closes the screen.
        bottomFinishLayout.setOnFinishListener(this::finish);


        // One page per student of the session user; the frame handlers index this same list with
        // currentPosition.
        pagerAdapter = new PhoneViewPagerAdapter(this, UserSession.getUser().getStuBeans());
        viewPager.setPageTransformer(true, new ScalePagerTransformer());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring pages are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter.notifyDataSetChanged();

        //viewpager选择切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 为中间空余区域设置触摸滑动监听
        pagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int touchX = (int) event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // touchStartX is shared with onPhoneFrameTouch; an ACTION_DOWN on either
                        // view overwrites it.
                        touchStartX = touchX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchStartX > touchX) {
                            swipeUp = true;
                        } else if (touchStartX < touchX) {
                            swipeUp = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release with no net movement changes nothing. Example: down at x=300
                        // and a move to 250 set swipeUp; a release at 250 goes to currentPosition
                        // + 1, while a release back at 300 does nothing even though swipeUp stayed
                        // true.
                        if (touchX == touchStartX) {
                            break;
                        }
                        if (swipeUp) {
                            // Both directions check only the upper bound against the student
                            // count; ViewPager clamps the index passed to setCurrentItem to its
                            // page range.
                            if (currentPosition < UserSession.getUser().getStuBeans().size()) {
                                viewPager.setCurrentItem(currentPosition + 1);
                            }
                        } else {
                            if (currentPosition < UserSession.getUser().getStuBeans().size()) {
                                viewPager.setCurrentItem(currentPosition - 1);
                            }

                        }
                        break;
                }
                // Returning true consumes every event, so the container keeps receiving the whole
                // gesture.
                return true;
            }
        });

        // 在 View 创建后才可以获取宽高，否则 getWidth() 和 getHeight() 返回 0
        phoneFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 创建 SpringAnimation
                phoneSpring = createSpringAnimation(
                        phoneFrame,
                        DynamicAnimation.X,
                        phoneFrame.getX(),
                        springStiffness,
                        springDamping);

                // 防止未来重复调用该 Listener
                phoneFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        phoneFrame.setOnTouchListener((v, event) -> onPhoneFrameTouch(v, event));

        // Both start 100 ms later on the main looper; each post only sends a message, and handler
        // switches on its what value.
        handler.postDelayed(() -> startSwingAnimation(), 100);
        handler.postDelayed(() -> startRingAnimation(), 100);


        // Unlike the phone listener, this one stays registered, so each global layout replaces
        // answerSpring with a new spring whose rest position is answerFrame's X at that moment.
        answerIcon2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 创建 SpringAnimation
                answerSpring = createSpringAnimation(
                        answerFrame,
                        DynamicAnimation.X,
                        answerFrame.getX(),
                        springStiffness,
                        springDamping);
            }
        });
        answerFrame.setOnTouchListener((v, event) -> onAnswerFrameTouch(v, event));
    }

    // 自定义一个处理 Message 的 Handler
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 收到消息后执行对应的操作
            switch (msg.what) {
                // Ring step: each icon plays its inflated animator and, when it ends, is hidden
                // and replaced by its frame, so the drag targets appear only after the animators
                // finish.
                case 1000:
                    ObjectAnimator phoneAnim = (ObjectAnimator) AnimatorInflater.loadAnimator(PhoneActivity.this, R.animator.animator_phone);
                    phoneAnim.setTarget(phoneIcon);
                    phoneAnim.start();
                    phoneAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            phoneIcon.setVisibility(View.GONE);
                            phoneFrame.setVisibility(View.VISIBLE);
                        }
                    });

                    ObjectAnimator answerAnim = (ObjectAnimator) AnimatorInflater.loadAnimator(PhoneActivity.this, R.animator.animator_answer);
                    answerAnim.setTarget(answerIcon);
                    answerAnim.start();
                    answerAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);

                            answerIcon.setVisibility(View.GONE);
                            answerFrame.setVisibility(View.VISIBLE);
                        }
                    });

                    break;
                case 2000:
                    // Both swing animators move the same view, the page tagged 0: down 80 px and
                    // back, then up 80 px and back, each in 100 ms.
                    phoneSwingAnimator = ObjectAnimator.ofFloat(viewPager.findViewWithTag(0), "translationY", 0, 80, 0);
                    answerSwingAnimator = ObjectAnimator.ofFloat(viewPager.findViewWithTag(0), "translationY", 0, -80, 0);


                    phoneSwingAnimator.setDuration(100);
                    answerSwingAnimator.setDuration(100);
                    phoneSwingAnimator.setInterpolator(new LinearInterpolator()); // 线性插值器
                    answerSwingAnimator.setInterpolator(new LinearInterpolator()); // 线性插值器

                    phoneSwingAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            answerSwingAnimator.start();
                            swingCount++;
                        }
                    });
                    answerSwingAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // swingCount starts at 0 and is never reset here. The downward half
                            // raises it to 1, 2 and then 3, and the upward half restarts the
                            // downward one only while the count is at most 2, so each half runs
                            // three times, 600 ms in all.
                            if (swingCount <= 2) {
                                phoneSwingAnimator.start();
                            }

                        }
                    });
                    phoneSwingAnimator.start();
                    break;
            }


        }
    };

    private void startRingAnimation() {
        // 发送消息给 Handler 通知其响应事件
        Message message = new Message();
        message.what = 1000;
        handler.sendMessage(message);
    }

    private void startSwingAnimation() {
        // 发送消息给 Handler 通知其响应事件
        Message message = new Message();
        message.what = 2000;
        handler.sendMessage(message);
    }

    /**
     * Counts the finished downward swings; shared by the two listeners in the 2000 case.
     */
    public int swingCount;

    /**
     * Drag-left handle: only moves to an x below the down point shift the frame, by the signed
     * distance. Example: down at 200 and a move at 170 give offsetLeftAndRight(-30). Any release,
     * even one without a drag, springs the frame home and opens PhonePopup for the student at
     * currentPosition.
     */
    private boolean onPhoneFrameTouch(View v, MotionEvent event) {

        int touchX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = touchX;
                // Stops a spring still returning the frame, so the drag starts from where the
                // finger caught it.
                phoneSpring.cancel();

                break;
            case MotionEvent.ACTION_MOVE:
                int distanceX = touchX - touchStartX;
                if (touchStartX > touchX) {
                    phoneFrame.offsetLeftAndRight(distanceX);
                }
                break;
            case MotionEvent.ACTION_UP:
                phoneSpring.start();
                XPopup.Builder builder = new XPopup.Builder(this);
                BasePopupView dialog = new PhonePopup(this, UserSession.getUser().getStuBeans().get(currentPosition).getPhonenumber());
                builder.asCustom(dialog).show();
                break;
        }
        return true;
    }

    /**
     * Mirrors the phone handler for rightward drags, using the masked action. A release springs
     * the frame home and asks the presenter to bind the selected student's badge number, whether
     * or not the frame was dragged.
     */
    private boolean onAnswerFrameTouch(View v, MotionEvent event) {

        int touchX = (int) event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                frameTouchStartX = touchX;
                answerSpring.cancel();
                break;

            case MotionEvent.ACTION_MOVE:
                final float touchXOnFrameMove = event.getX();
                float distanceXOnFrameMove = touchXOnFrameMove - frameTouchStartX;
                if (frameTouchStartX < touchX) {
                    answerFrame.offsetLeftAndRight((int) distanceXOnFrameMove);
                }
                break;

            case MotionEvent.ACTION_UP:
                answerSpring.start();
                // Each release adds one end listener, which removes itself after it runs and
                // shifts the frame by the final velocity.
                answerSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                        animation.removeEndListener(this);
                        answerFrame.offsetLeftAndRight((int) velocity);
                    }
                });
                presenter.bindSn(UserSession.getUser().getStuBeans().get(currentPosition).getBadgesn());
                break;
        }
        return true;
    }

    /**
     * The loading callbacks from EmptyView show nothing on this screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissDialog() {

    }
}
