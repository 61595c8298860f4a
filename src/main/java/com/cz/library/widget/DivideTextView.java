package com.cz.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base text view of the library's SuperTextView and CardTextView.
 */
public class DivideTextView extends TextView {

    public DivideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
