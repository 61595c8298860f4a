package com.galmevik;

/**
 * Resource ids of this package, pinned in res/values/public.xml.
 */
public final class R {
    /**
     * Same ID as the titlebar module's app_name, so both name one string resource.
     */
    public static final class string {
        public static final int app_name = 2131755048;
    }
}
