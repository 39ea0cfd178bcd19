package com.jaldezo.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.library_base.R;

/**
 * A RecyclerView whose height is capped by the maxHeight XML attribute. The attribute is read
 * once, at construction, by the two- and three-argument constructors. onMeasure then swaps in an
 * AT_MOST spec of that size whenever it is positive.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * This is in pixels, and 0 means no cap. The one-argument constructor skips init, so it keeps
     * 0.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current value, 0, is the fallback when the attribute is absent. match_parent and
        // wrap_content come back as negative constants, which fail the > 0 test in onMeasure and
        // so leave the height uncapped.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if(maxHeight > 0){
            // The parent's height spec is dropped entirely. For example, a cap of 400 gives
            // AT_MOST 400 even if the parent offered EXACTLY 800.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
