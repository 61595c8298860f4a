package xyqb.library;

/**
 * Resource ids of this package, pinned in res/values/public.xml.
 */
public final class R {
    public static final class string {
        /**
         * Resource id of the app name string, resolved through the resource table.
         */
        public static final int app_name = 2131755048;
    }
}
