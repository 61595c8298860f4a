/*
 * An EditText that only adds the EditLayoutTarget marker, passing each of its three constructors
 * straight to EditText. The two-argument one is the one layout inflation calls.
 */
package com.cz.library.widget.editlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.EditLayoutTarget;

public class MyEditText extends EditText implements EditLayoutTarget {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
