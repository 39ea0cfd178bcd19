/*
 * Provides a base screen that subclasses fill in through abstract hooks. onCreate sets the layout
 * from getLayoutId, creates an ImmersionBar, passes the launch intent to handleIntent, and
 * requires presenter to be set before initView runs. The loading and confirm popups are built on
 * first use and cached in fields, so later calls reuse the same instance. Every touch goes through
 * dispatchTouchEvent, which hides the soft keyboard on a press outside the focused EditText and
 * forwards the event to an optional TouchListener. showLayout and hideLayout share the animating
 * and hidden flags, so neither starts while an animation runs, and each starts only from the
 * opposite state.
 */
package com.jaldezo.library_base.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import com.blankj.utilcode.util.KeyboardUtils;
import app.permission.PermissionRequester;
import app.permission.callback.PermissionCallback;
import app.permission.result.PermissionResult;

public abstract class BaseActivity<P extends ApiPresenter> extends RxAppCompatActivity {


    /**
     * Must be non-null by the time checkPresenter runs in onCreate. The only subclass hooks that
     * run before that check are getLayoutId and handleIntent, so the presenter has to be set
     * there, in a field initializer or in the constructor.
     */
    public P presenter;
    public LoadingPopupView loadingPopup;
    public ConfirmPopupView confirmPopup;
    public ImmersionBar immersionBar;

    /**
     * When set, it receives every dispatched event, ACTION_DOWN included, before the view
     * hierarchy does; null means nothing is forwarded.
     */
    public TouchListener touchListener;
    /**
     * Set true by onAnimationStart and false by onAnimationEnd of either layout animation; while
     * true, showLayout and hideLayout start nothing.
     */
    public boolean animating;
    /**
     * Starts false, so showLayout does nothing until a hideLayout animation has finished at least
     * once.
     */
    public boolean hidden = false;

    public interface TouchListener {
        public void onTouch(MotionEvent event);
    }


    /**
     * Bundle 传递到这去
     *
     * @param intent
     */
    public abstract void handleIntent(Intent intent);



    /**
     * 检查Presenter有没有初始化
     */
    public final void checkPresenter() {
        if (presenter == null) {
            // Thrown from onCreate, so a subclass that never assigns presenter fails when the
            // screen opens rather than at some later call.
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    /**
     * 显示加载
     */
    public void showLoading2(String msg) {
        // The popup's text is fixed when it is built, so the msg of later calls is ignored:
        // showLoading2("A") then showLoading2("B") still shows "A". A null or empty msg falls back
        // to the default text.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asLoading(TextUtils.isEmpty(msg) ? "正在加载.." : msg);
        }
        // Skips show() when the cached popup is already visible, so repeated calls during one
        // request do not stack.
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
    }

    /**
     * Does nothing when the popup was never built or is not showing, so it can follow any request
     * without checking state first.
     */
    public void dismissLoading() {
        if (loadingPopup != null) {
            if (loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
        }
    }

    /**
     * Returns the cached popup without calling show itself, so the caller shows it. The callback
     * and texts apply only when the cache is empty; a second call with other texts gets the first
     * popup until clearConfirmPopup resets the field.
     */
    public ConfirmPopupView showConfirmWithTexts(ConfirmPopupView.ConfirmCallback callback, String alertMsg, String cancelTxt, String confirmTxt) {
        if (confirmPopup == null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(false);
            ConfirmPopupView popupView = new ConfirmPopupView(this, callback, alertMsg, cancelTxt, confirmTxt);
            builder.asCustom(popupView);
            confirmPopup = popupView;
        }
        return confirmPopup;
    }
    /**
     * Shares the confirmPopup cache with showConfirmWithTexts, so whichever of the two runs first
     * decides the callback and texts of the popup both return.
     */
    public ConfirmPopupView showConfirm(ConfirmPopupView.ConfirmCallback callback) {
        if (confirmPopup == null) {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(false);
            ConfirmPopupView popupView = new ConfirmPopupView(BaseActivity.this, callback);
            builder.asCustom(popupView);
            confirmPopup = popupView;
        }
        return confirmPopup;
    }

    /**
     * Dropping the cached popup makes the next showConfirm or showConfirmWithTexts build a new one
     * with its own callback and texts.
     */
    public void clearConfirmPopup() {
        confirmPopup = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Activity基础配置
        setContentView(getLayoutId());

        // The bar is only configured later, by setStatusBar or setTransparentStatusBar; both
        // dereference this field, so they must run after super.onCreate.
        immersionBar = ImmersionBar.with(this);

        //实现从页面拿出 Intent传递过来的参数
        handleIntent(getIntent());
        //实现后就可以直接使用 presenter
        checkPresenter();
        //初始化视图
        initView(savedInstanceState);

    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.clear();

        super.onDestroy();
    }


    public void requestLocationPermission() {
        // Only the denied path reacts, by sending the user to the settings page; onGranted is
        // empty, so a grant produces no callback to the caller from here.
        PermissionRequester.getInstance().requestPermission("android.permission.ACCESS_FINE_LOCATION", new PermissionCallback() {
            @Override
            public void onDenied(PermissionResult permission) {
                showPermissionDialog();
            }

            @Override
            public void onGranted(PermissionResult permission) {

            }
        });
    }

    public void showPermissionDialog() {
        new AlertDialog.Builder(this).setTitle("警告！")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 跳转到本应用的设置详情页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme URI with this app's package name opens this app's
                        // own details page; the result comes back to onActivityResult with request
                        // code 1001.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1001);
                    }
                })
              .show();
    }

    public void setStatusBar() {
        // fitsSystemWindows(true) pads the content below a colored status bar;
        // setTransparentStatusBar leaves this out, so content there draws under the bar.
        immersionBar.statusBarColor(R.color.main_color)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
    public void setTransparentStatusBar() {
        immersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Returns true only when v is an EditText and the raw screen point is not strictly inside its
     * bounds, and false for null or any other view. Example: an EditText at left 100 with width
     * 200 has right 300, so a touch at rawX 300 fails the strict < test and counts as outside.
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Getlocation of the view 获取视图的位置
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // Ifclicked in this area return false, means it's in the EditText
                // Else return true, means it's outsidethe EditText
                // 如果点击此区域返回false，表示它在EditText中否则返回true，意味着它在EditText之外
                return false;
            } else {
                return true;
            }
        }
        //If not EditText, return false 如果不是EditText，返回false
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture and not
        // on every move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // If the view is EditText, and if the touch event is outside Edittext 如果视图是EditText，并且如果触摸事件在Edittext之外
            // getCurrentFocus may be null. The instanceof check then fails and the KeyboardUtils.hideSoftInput call is
            // skipped.
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        // Neither keyboard hiding nor the listener consumes the event; normal dispatch always
        // follows.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Plays the show animation only when the layout is hidden and no animation is running.
     * setFillAfter keeps the final frame, because the view's own visibility is never changed here.
     */
    public void showLayout(ShadowLayout layout) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.layout_display);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                hidden = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!animating && hidden) {
            if (layout != null) {
                layout.startAnimation(animation);
            }
        }
    }

    /**
     * Mirrors showLayout: runs only when the layout is shown and idle, and sets hidden to true at
     * the end so that a later showLayout can run.
     */
    public void hideLayout(ShadowLayout layout) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.layout_hide);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                hidden = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!animating && !hidden && layout != null) {
            layout.startAnimation(animation);
        }
    }
}
