package com.rallaza.titlebar;

/**
 * Resolved through Resources at runtime; the int itself carries no meaning.
 */
public final class R$drawable {
        public static final int base_action_bar_shadow = 2131230816;
    }
