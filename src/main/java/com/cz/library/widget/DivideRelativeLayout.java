package com.cz.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base relative layout of the library's label layout.
 */
public class DivideRelativeLayout extends RelativeLayout {

    public DivideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
