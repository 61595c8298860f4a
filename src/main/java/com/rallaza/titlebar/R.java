package com.rallaza.titlebar;

/**
 * Resource ids of this package, pinned in res/values/public.xml.
 */
public final class R {
    /**
     * Each value here must equal the R$styleable array entry its index points at; for example,
     * tb_strategy 2130969633 is TitleBar[22].
     */
    public static final class attr {
            /**
             * The svm_ attributes fill SearchView slots 16 to 26 in this same order, so inserting or
             * reordering one shifts every later index in R$styleable.
             */
            public static final int svm_editDeleteDrawable = 2130969569;
            public static final int svm_editHint = 2130969570;
            public static final int svm_editHintTextColor = 2130969571;
            public static final int svm_editInputType = 2130969572;
            public static final int svm_editMaxLength = 2130969573;
            public static final int svm_editMaxLine = 2130969574;
            public static final int svm_editPadding = 2130969575;
            public static final int svm_editText = 2130969576;
            public static final int svm_editTextColor = 2130969577;
            public static final int svm_editTextSize = 2130969578;
            public static final int svm_hintDrawable = 2130969579;
            public static final int systemBarColor = 2130969584;
            public static final int tbLayout_menuClass = 2130969611;
            public static final int tb_backLayout = 2130969612;
            public static final int tb_centerLayout = 2130969613;
            public static final int tb_centerText = 2130969614;
            public static final int tb_centerTextColor = 2130969615;
            public static final int tb_centerTextSize = 2130969616;
            public static final int tb_imageItemVerticalPadding = 2130969620;
            public static final int tb_indeterminateColor = 2130969621;
            public static final int tb_initSystemBar = 2130969622;
            public static final int tb_itemHorizontalPadding = 2130969625;
            public static final int tb_itemSelector = 2130969626;
            public static final int tb_menuLayout = 2130969627;
            public static final int tb_menuTextColor = 2130969628;
            public static final int tb_menuTextSize = 2130969629;
            public static final int tb_strategy = 2130969633;
            public static final int tb_titleDrawable = 2130969636;
            public static final int tb_titleText = 2130969638;
            public static final int tb_titleTextColor = 2130969639;
            public static final int tb_titleTextSize = 2130969640;
            public static final int tb_underDivideDrawable = 2130969641;
            public static final int tb_underDivideSize = 2130969642;
            public static final int titleBarBackgroundColor = 2130969711;
            public static final int titleBarSize = 2130969712;
            public static final int titleBarStyle = 2130969713;
        }

    /**
     * Resolved through Resources at runtime; the int itself carries no meaning.
     */
    public static final class drawable {
            public static final int base_action_bar_shadow = 2131230816;
        }

    /**
     * View IDs used with findViewById; each value is distinct from every other ID constant here, so
     * lookups cannot collide.
     */
    public static final class id {
            public static final int back_layout = 2131296308;
            public static final int center_layout = 2131296355;
            public static final int center_text_view = 2131296356;
            public static final int container = 2131296392;
            public static final int et_editor = 2131296456;
            public static final int iv_delete_icon = 2131296546;
            public static final int iv_hint_icon = 2131296549;
            public static final int menu_layout = 2131296617;
            public static final int number = 2131296642;
            public static final int number_password = 2131296643;
            public static final int text = 2131296816;
            public static final int text_password = 2131296863;
            public static final int titleBar = 2131296894;
            public static final int title_image_view = 2131296898;
            public static final int title_text_view = 2131296900;
        }

    /**
     * Layout IDs for inflation, one per layout XML file of the same name.
     */
    public static final class layout {
            public static final int search_edit_layout = 2131493017;
            public static final int title_layout = 2131493022;
        }

    /**
     * Shares 2131755048 with com.galmevik's app_name, so both refer to the same string.
     */
    public static final class string {
            public static final int app_name = 2131755048;
        }

    /**
     * Style resource ID, resolved through Resources like the other IDs here.
     */
    public static final class style {
            public static final int DefaultTitleBarStyle = 2131820746;
        }

    /**
     * Index constants are positions in the matching array below. They are used to read the TypedArray
     * that obtainStyledAttributes returns for that array.
     */
    public static final class styleable {
            /**
             * SearchView indices follow ascending attribute ID, not name order: android_maxWidth
             * (16843039) is slot 1, before android_inputType (16843296) at slot 2.
             */
            public static final int SearchView_android_focusable = 0;
            public static final int SearchView_android_imeOptions = 3;
            public static final int SearchView_android_inputType = 2;
            public static final int SearchView_android_maxWidth = 1;
            public static final int SearchView_closeIcon = 4;
            public static final int SearchView_commitIcon = 5;
            public static final int SearchView_defaultQueryHint = 6;
            public static final int SearchView_goIcon = 7;
            public static final int SearchView_iconifiedByDefault = 8;
            public static final int SearchView_layout = 9;
            public static final int SearchView_queryBackground = 10;
            public static final int SearchView_queryHint = 11;
            public static final int SearchView_searchHintIcon = 12;
            public static final int SearchView_searchIcon = 13;
            public static final int SearchView_submitBackground = 14;
            public static final int SearchView_suggestionRowLayout = 15;
            public static final int SearchView_svm_editDeleteDrawable = 16;
            public static final int SearchView_svm_editHint = 17;
            public static final int SearchView_svm_editHintTextColor = 18;
            public static final int SearchView_svm_editInputType = 19;
            public static final int SearchView_svm_editMaxLength = 20;
            public static final int SearchView_svm_editMaxLine = 21;
            public static final int SearchView_svm_editPadding = 22;
            public static final int SearchView_svm_editText = 23;
            public static final int SearchView_svm_editTextColor = 24;
            public static final int SearchView_svm_editTextSize = 25;
            public static final int SearchView_svm_hintDrawable = 26;
            public static final int SearchView_voiceIcon = 27;
            /**
             * tbLayout_menuClass takes slot 0 because its ID, 2130969611, is the smallest in TitleBar.
             */
            public static final int TitleBar_tbLayout_menuClass = 0;
            public static final int TitleBar_tb_backLayout = 1;
            public static final int TitleBar_tb_centerLayout = 2;
            public static final int TitleBar_tb_centerText = 3;
            public static final int TitleBar_tb_centerTextColor = 4;
            public static final int TitleBar_tb_centerTextSize = 5;
            public static final int TitleBar_tb_displayHome = 6;
            public static final int TitleBar_tb_icon = 7;
            public static final int TitleBar_tb_iconFilter = 8;
            public static final int TitleBar_tb_imageItemVerticalPadding = 9;
            public static final int TitleBar_tb_indeterminateColor = 10;
            public static final int TitleBar_tb_initSystemBar = 11;
            public static final int TitleBar_tb_itemDivide = 12;
            public static final int TitleBar_tb_itemDivideColor = 13;
            public static final int TitleBar_tb_itemHorizontalPadding = 14;
            public static final int TitleBar_tb_itemSelector = 15;
            public static final int TitleBar_tb_menuLayout = 16;
            public static final int TitleBar_tb_menuTextColor = 17;
            public static final int TitleBar_tb_menuTextSize = 18;
            public static final int TitleBar_tb_pageTextColor = 19;
            public static final int TitleBar_tb_pageTitle = 20;
            public static final int TitleBar_tb_pageTitleVisible = 21;
            public static final int TitleBar_tb_strategy = 22;
            public static final int TitleBar_tb_textColor = 23;
            public static final int TitleBar_tb_title = 24;
            public static final int TitleBar_tb_titleDrawable = 25;
            public static final int TitleBar_tb_titleMode = 26;
            public static final int TitleBar_tb_titleText = 27;
            public static final int TitleBar_tb_titleTextColor = 28;
            public static final int TitleBar_tb_titleTextSize = 29;
            public static final int TitleBar_tb_underDivideDrawable = 30;
            public static final int TitleBar_tb_underDivideSize = 31;
            /**
             * Framework attribute IDs (package 0x01) sort before app IDs (package 0x7f), so the four
             * android_ entries come first. Keep the array ascending, with length equal to the highest
             * index plus one: 28 here.
             */
            public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, 2130968748, 2130968784,
                    2130968837, 2130968979, 2130969010, 2130969072, 2130969419, 2130969420, 2130969459, 2130969460,
                    2130969526, 2130969531, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574,
                    2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969798};
            /**
             * There are 32 entries for indices 0 to 31; TitleBar[31] is 2130969642, equal to
             * R$attr.tb_underDivideSize.
             */
            public static final int[] TitleBar = {2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616,
                    2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624,
                    2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632,
                    2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640,
                    2130969641, 2130969642};
        }
}
