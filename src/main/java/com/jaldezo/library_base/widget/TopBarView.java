/*
 * A title bar built by inflating a fixed layout into this LinearLayout and reading its first look
 * from XML attributes. The constructor copies each attribute into a public field, and refreshViews
 * pushes those fields onto the child views, so a changed field shows only after refreshViews runs.
 * The setters change child views directly. Some of them also update the matching field and some do
 * not, which decides whether a later refreshViews keeps or reverts their change. Clicks go either
 * to the default back action or to listener interfaces kept in fields.
 */
package com.jaldezo.library_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.library_base.R;

/**
 * 功能：自定义顶部栏
 */

public class TopBarView extends LinearLayout {
    /**
     * Child views found in the inflated layout; topLayout carries the background color and the
     * status bar padding.
     */
    public ConstraintLayout topLayout;
    public TextView titleView;
    public TextView rightTextView;
    public TextView unreadView;
    public TextView messageNumberView;
    public ImageView leftIconView;
    public ImageView rightIconView;
    /**
     * Values read from the XML attributes and applied by refreshViews; the color fields here hold
     * resolved color ints.
     */
    public String title;
    public int barBackgroundColor;
    public int titleTextColor;
    public String rightText;
    public int rightTextColor;
    public Drawable rightIconDrawable;
    public Drawable leftIconDrawable;
    public Drawable titleIconDrawable;
    public String unreadText;
    public String messageNumber;
    /**
     * These three hold resource ids, not color ints, and are resolved through
     * getResources().getColor only when the matching attribute is absent.
     */
    public int defaultTitleTextColor = R.color.black; // 字体颜色默认黑色
    public int defaultRightTextColor = R.color.main_text_color; // 右边文字默认主题色
    public int defaultBarColor = R.color.main_color; // 顶部栏颜色默认主题色
    /**
     * Visibility switches, false unless set in XML, so each optional part starts as GONE.
     */
    public boolean showLeftIcon;
    public boolean showRightIcon;
    public boolean showRightText;
    public boolean showTitleIcon;
    public boolean showUnreadText;
    public boolean showMessageText;
    /**
     * Used by refreshViews as the padding in pixels between the title text and its icon, not as
     * the icon's size; zero when the attribute is absent.
     */
    public int titleIconSize;
    /**
     * Kept for resource lookups and for the back action, which casts it to Activity.
     */
    public Context context;
    // 左边返回图片点击
    public LeftIconClickListener leftIconListener;
    // 右边文字点击
    public RightTvClickListener rightTvListener;
    // 右边图片点击
    public RightIconClickListener rightIconListener;
    /**
     * Each listener field is read by its click handler only when the click happens, and the
     * handler calls it without a null check, so it must be set before the view is clicked.
     */
    public UnreadClickListener unreadListener;

    public interface LeftIconClickListener {
        void onLeftIconClick(View view);
    }

    public interface RightTvClickListener {
        void rightTvClick(View view);
    }

    public interface RightIconClickListener {
        void onRightIconClick(View view);
    }

    public interface UnreadClickListener {
        void onUnreadClick(View view);
    }

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first so the findViewById calls below find the children. The attributes
     * are then read into fields, and the TypedArray is recycled before refreshViews applies them.
     */
    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = inflate(context, R.layout.view_top_layout, this);

        topLayout = view.findViewById(R.id.top_layout);
        leftIconView = view.findViewById(R.id.left_icon);
        rightIconView = view.findViewById(R.id.right_icon);
        rightTextView = view.findViewById(R.id.right_text);
        titleView = view.findViewById(R.id.title_tv);
        unreadView = view.findViewById(R.id.right_unread_text);
        messageNumberView = view.findViewById(R.id.tv_message_number);
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default: colors fall back to the resource defaults, strings to null and flags to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        title = typedArray.getString(R.styleable.TopBarView_title);
        barBackgroundColor = typedArray.getColor(R.styleable.TopBarView_bar_background,
                this.context.getResources().getColor(defaultBarColor)); // res的颜色是res.getResources().getColor()
        titleTextColor = typedArray.getColor(R.styleable.TopBarView_title_text_color,
                this.context.getResources().getColor(defaultTitleTextColor));// 标题颜色默认黑色
        rightText = typedArray.getString(R.styleable.TopBarView_right_text);
        rightTextColor = typedArray.getColor(R.styleable.TopBarView_right_text_color,
                this.context.getResources().getColor(defaultRightTextColor)); // 右边文字颜色默认主题色
        rightIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_right_icon);
        leftIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_left_icon);
        titleIconDrawable = typedArray.getDrawable(R.styleable.TopBarView_title_icon);
        unreadText = typedArray.getString(R.styleable.TopBarView_unread_text);
        messageNumber = typedArray.getString(R.styleable.TopBarView_message_number);
        titleIconSize = typedArray.getDimensionPixelSize(R.styleable.TopBarView_title_icon_dimen,0);
        showLeftIcon = typedArray.getBoolean(R.styleable.TopBarView_show_left_icon, false);
        showRightIcon = typedArray.getBoolean(R.styleable.TopBarView_show_right_icon, false);
        showRightText = typedArray.getBoolean(R.styleable.TopBarView_show_right_text, false);
        showTitleIcon = typedArray.getBoolean(R.styleable.TopBarView_show_title_icon, false);
        showUnreadText = typedArray.getBoolean(R.styleable.TopBarView_show_unread_text, false);
        showMessageText = typedArray.getBoolean(R.styleable.TopBarView_show_message_text, false);
        typedArray.recycle();

        refreshViews();
    }

    /**
     * Applies every stored field to the child views in one pass. It also rebinds the left icon to
     * the back action, which replaces any listener set by setLeftIvClick.
     */
    public final void refreshViews() {
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        // setCompoundDrawables draws only a drawable with bounds, so the icon's minimum width and
        // height are used as its size. When the icon is missing or hidden, compound drawables set
        // earlier on the title are left untouched.
        if (titleIconDrawable != null && showTitleIcon) {
            titleIconDrawable.setBounds(0, 0, titleIconDrawable.getMinimumWidth(), titleIconDrawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, titleIconDrawable, null);//只有end才有
            titleView.setCompoundDrawablePadding(titleIconSize);
        }
        topLayout.setBackgroundColor(barBackgroundColor);
        if (showRightIcon) {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageDrawable(rightIconDrawable);
        } else {
            rightIconView.setVisibility(GONE);
        }

        rightTextView.setText(rightText);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setVisibility(showRightText ? VISIBLE : GONE);

        // Without a left_icon attribute the fixed back-arrow mipmap is shown.
        if (leftIconDrawable == null) {
            leftIconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.login_back));
        } else {
            leftIconView.setImageDrawable(leftIconDrawable);
        }
        leftIconView.setOnClickListener(view -> onBackClick(view));
        leftIconView.setVisibility(showLeftIcon ? VISIBLE : GONE);

        unreadView.setText(unreadText);
        // The unread label reuses the right text color.
        unreadView.setTextColor(rightTextColor);
        unreadView.setVisibility(showUnreadText ? VISIBLE : GONE);

        messageNumberView.setText(messageNumber);
        messageNumberView.setVisibility(showMessageText ? VISIBLE : GONE);
    }

    /**
     * Ends the hosting screen; the cast needs the view to have been created with an Activity
     * context.
     */
    private void onBackClick(View view) {
        ((Activity) context).finish();
    }
    /**
     * Reads the text on screen, which can differ from the title field after setTitle.
     */
    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setMessageNumber(String number){
        messageNumberView.setText(number);
    }

    /**
     * Shows or hides the message count and the unread label together. The show flags are not
     * changed, so refreshViews restores the XML visibility.
     */
    public void setMessageVisibleGone(boolean vable){
        messageNumberView.setVisibility(vable ? VISIBLE : GONE);
        unreadView.setVisibility(vable ? VISIBLE : GONE);
    }

    public void setOnTitleClick(OnClickListener listener){
        titleView.setOnClickListener(listener);
    }

    /**
     * A null drawable is ignored and the current image stays.
     */
    public void setRightIv(Drawable drawable) {
        if (drawable!=null){
            rightIconView.setImageDrawable(drawable);
        }
    }

    public void setRightIconVisible(boolean visible){
        rightIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike setRightIv, a null drawable here clears the image. Visibility is not changed, so the
     * icon stays hidden if show_right_icon was false.
     */
    public void setRightIvAndClick(RightIconClickListener listener,Drawable drawable) {
        rightIconListener = listener;
        rightIconView.setImageDrawable(drawable);
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightIconListener.onRightIconClick(v);
            }
        });
    }

    public void setRightIvClick(RightIconClickListener listener) {
        rightIconListener = listener;
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightIconListener.onRightIconClick(v);
            }
        });
    }

    /**
     * Replaces the default back action until refreshViews runs again.
     */
    public void setLeftIvClick(LeftIconClickListener listener){
        leftIconListener = listener;
        leftIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftIconListener.onLeftIconClick(v);
            }
        });
    }

    public void setRightTvClick(RightTvClickListener listener) {
        rightTvListener = listener;
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightTvListener.rightTvClick(v);
            }
        });
    }

    public void setUnreadClick(UnreadClickListener listener){
        unreadListener = listener;
        unreadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unreadListener.onUnreadClick(v);
            }
        });
    }

    /**
     * Also stores the flag, so this choice survives a later refreshViews.
     */
    public void setRightTextVisible(boolean show) {
        showRightText = show;
        rightTextView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Stores the text as well, so refreshViews keeps it.
     */
    public void setRightTv( String rightText) {
        this.rightText = rightText;
        rightTextView.setText(rightText);
    }

    /**
     * Only stores the drawable; it appears after refreshViews, and then only if showTitleIcon is
     * true.
     */
    public void setTitleIcon(Drawable drawable) {
        titleIconDrawable = drawable;
    }

    /**
     * Changes only the text on screen. The title field keeps its old value, so refreshViews shows
     * that value again.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Grows the bar by height and pushes its content down by the same amount, so the content keeps
     * its first height. For example, a 120 px bar given 60 becomes 180 px with 60 px top padding.
     * A second call grows the height again, but the padding is replaced rather than added. The
     * cast requires LinearLayout layout params on topLayout.
     */
    public void setTopPadding(int height) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) topLayout.getLayoutParams();
        layoutParams.height += height;
        topLayout.setLayoutParams(layoutParams);
        topLayout.setPadding(0, height, 0, 0);
    }
}
