package com.rallaza.titlebar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by TitleBarActivity and TitleBarFragment from their class: the title and center string
 * resources, the title drawable and the status bar color. -1 means unset.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Title {
    int value() default -1;

    int center() default -1;

    int drawable() default -1;

    int statusBar() default -1;
}
