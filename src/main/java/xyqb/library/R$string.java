package xyqb.library;

public final class R$string {
    /**
     * Resource id of the app name string, resolved through the resource table.
     */
    public static final int app_name = 2131755048;
}
