package com.cz.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base linear layout of the library's tab, label and indicator layouts.
 */
public class DivideLinearLayout extends LinearLayout {

    public DivideLinearLayout(Context context) {
        this(context, null);
    }

    public DivideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
