package com.rallaza.titlebar;

/**
 * Shares 2131755048 with com.galmevik's app_name, so both refer to the same string.
 */
public final class R$string {
        public static final int app_name = 2131755048;
    }
