package com.sollalia;

/**
 * Bool IDs use type byte 0x07. sw_showBorrowerType holds entry 0 (0x7F070000) even though it is
 * listed last.
 */
public final class R$bool
{
    public static final int default_circle_indicator_centered = 2131165185;
    public static final int default_circle_indicator_snap = 2131165186;
    public static final int default_line_indicator_centered = 2131165187;
    public static final int default_title_indicator_selected_bold = 2131165188;
    public static final int default_underline_indicator_fades = 2131165189;
    public static final int sw_showBorrowerType = 2131165184;
}
