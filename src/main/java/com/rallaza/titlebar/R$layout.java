package com.rallaza.titlebar;

/**
 * Layout IDs for inflation, one per layout XML file of the same name.
 */
public final class R$layout {
        public static final int search_edit_layout = 2131493017;
        public static final int title_layout = 2131493022;
    }
