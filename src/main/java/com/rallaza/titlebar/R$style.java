package com.rallaza.titlebar;

/**
 * Style resource ID, resolved through Resources like the other IDs here.
 */
public final class R$style {
        public static final int DefaultTitleBarStyle = 2131820746;
    }
