package com.sollalia;

/**
 * Dimension IDs use type byte 0x06 and entries 0 to 76 without gaps. viewBorder is 0x7F06004C,
 * entry 76.
 */
public final class R$dimen
{
    /**
     * Entries 0 to 12 belong to a group spread through the file: banner_height,
     * account_profile_fragment_bg, banklist_item_img, the calendar_ sizes, menu_item_height,
     * myAccountItemPadding, plandetails_annularChartView, text_largeRate and text_menuItem. All
     * other entries start at big_font, which is entry 13.
     */
    public static final int account_profile_fragment_bg = 2131099649;
    public static final int banklist_item_img = 2131099650;
    public static final int banner_height = 2131099648;
    public static final int big_font = 2131099661;
    public static final int blur_radius = 2131099662;
    public static final int button_padding = 2131099663;
    public static final int button_text_size = 2131099664;
    public static final int calendar_day_height = 2131099651;
    public static final int calendar_day_point_bottom = 2131099652;
    public static final int calendar_day_point_left_right = 2131099653;
    public static final int calendar_day_point_top = 2131099654;
    public static final int calendar_day_width = 2131099655;
    public static final int coffeeDescription = 2131099665;
    public static final int cp = 2131099666;
    public static final int default_circle_indicator_radius = 2131099667;
    public static final int default_circle_indicator_stroke_width = 2131099668;
    public static final int default_line_indicator_gap_width = 2131099669;
    public static final int default_line_indicator_line_width = 2131099670;
    public static final int default_line_indicator_stroke_width = 2131099671;
    public static final int default_title_indicator_clip_padding = 2131099672;
    public static final int default_title_indicator_footer_indicator_height = 2131099673;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131099674;
    public static final int default_title_indicator_footer_line_height = 2131099675;
    public static final int default_title_indicator_footer_padding = 2131099676;
    public static final int default_title_indicator_text_size = 2131099677;
    public static final int default_title_indicator_title_padding = 2131099678;
    public static final int default_title_indicator_top_padding = 2131099679;
    public static final int dialog_button_padding = 2131099680;
    public static final int dialog_button_text_size = 2131099681;
    public static final int dialog_round_corner = 2131099682;
    public static final int dialog_title_padding_bottom = 2131099683;
    public static final int dialog_title_padding_top = 2131099684;
    public static final int drButton = 2131099685;
    public static final int drButton_small = 2131099686;
    /**
     * drContent, drDescription, drTips and drTitle also exist in R$color with different numbers.
     * Use the class that matches the getter that reads the value.
     */
    public static final int drContent = 2131099687;
    public static final int drDescription = 2131099688;
    public static final int drEditTextRadius = 2131099689;
    public static final int drEditTextSize = 2131099690;
    public static final int drTips = 2131099691;
    public static final int drTitle = 2131099692;
    public static final int drWindowTitle = 2131099693;
    public static final int edit_text_size = 2131099694;
    public static final int flyingVelocityY = 2131099695;
    public static final int inputViewHeight = 2131099696;
    public static final int large_font = 2131099697;
    public static final int listDivider = 2131099698;
    public static final int menu_banner_height = 2131099699;
    public static final int menu_item_height = 2131099656;
    public static final int menu_width = 2131099700;
    public static final int myAccountItemPadding = 2131099657;
    public static final int myEditText_padding = 2131099701;
    public static final int navigation_drawer_width = 2131099702;
    public static final int normal_font = 2131099703;
    public static final int p = 2131099704;
    public static final int planIcon_roundedRadius = 2131099705;
    public static final int plandetails_annularChartView = 2131099658;
    public static final int rp = 2131099706;
    public static final int s0 = 2131099707;
    public static final int s1 = 2131099708;
    public static final int s2 = 2131099709;
    public static final int s3 = 2131099710;
    public static final int s4 = 2131099711;
    public static final int s5 = 2131099712;
    public static final int small_font = 2131099713;
    public static final int sub_tab_height = 2131099714;
    public static final int tab_round_corner = 2131099715;
    public static final int text_btn = 2131099716;
    public static final int text_btn_big = 2131099717;
    public static final int text_content = 2131099718;
    public static final int text_label = 2131099719;
    public static final int text_label_small = 2131099720;
    public static final int text_largeRate = 2131099659;
    public static final int text_menuItem = 2131099660;
    public static final int text_title = 2131099721;
    public static final int title_font_size = 2131099722;
    public static final int title_height = 2131099723;
    public static final int viewBorder = 2131099724;
}
