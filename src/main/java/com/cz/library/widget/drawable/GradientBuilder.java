/*
 * Declares a GradientDrawable builder type and its GradientType annotation, referenced from
 * DrawableBuilder's gradientBuilder field.
 */
package com.cz.library.widget.drawable;

import android.graphics.drawable.GradientDrawable;

public class GradientBuilder {

    public GradientDrawable build(){
        throw new NullPointerException();
    }

    public @interface GradientType{

    }


}
