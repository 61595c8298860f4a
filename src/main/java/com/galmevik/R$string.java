package com.galmevik;

/**
 * Same ID as the titlebar module's app_name, so both name one string resource.
 */
public final class R$string {
    public static final int app_name = 2131755048;
}
