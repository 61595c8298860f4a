/*
 * Keeps three highlight settings and rebuilds the text as a SpannableString with one
 * ForegroundColorSpan whenever a setter runs. The span is built from the text present at that
 * moment, so text set later gets no highlight until a setter is called again.
 */
package com.tools.congcong.view.myViews;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that colours a run of its text: highlightNum characters from highlightPosition, in
 * the highlight colour. Setting any of the three re-applies the run.
 */
public class HighlightTextView extends TextView {

    public int highlightPosition;
    public int highlightNum;
    public int highlightColor;

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
        applyHighlight();
    }

    public void setHighlightNum(int highlightNum) {
        this.highlightNum = highlightNum;
        applyHighlight();
    }

    @Override
    public void setHighlightColor(@ColorInt int color) {
        // TextView's own selection highlight colour is set too, and the same value colours the
        // span.
        super.setHighlightColor(color);
        this.highlightColor = color;
        applyHighlight();
    }

    /**
     * The run is cut to the text's end.
     */
    public void applyHighlight() {
        CharSequence text = getText();
        // Nothing changes when the count is not positive or the start is at or past the end, e.g.
        // "Hello" with position 5.
        if (text == null || highlightNum <= 0 || highlightPosition >= text.length()) {
            return;
        }
        // For "Hello" with position 3 and count 5, end is 5, so "lo" is coloured.
        int end = Math.min(highlightPosition + highlightNum, text.length());
        // toString drops earlier spans, so a previous highlight is replaced, not stacked.
        SpannableString spannable = new SpannableString(text.toString());
        spannable.setSpan(new ForegroundColorSpan(highlightColor), highlightPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable, BufferType.SPANNABLE);
    }
}
