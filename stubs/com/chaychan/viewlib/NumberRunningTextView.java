// Stand-in for NumberRunningTextView (not served): a TextView whose setContent shows the number at once (the running-digits animation is left out).
package com.chaychan.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumberRunningTextView extends TextView {

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示数字 */
    public void setContent(String content) {
        setText(content);
    }
}
