package com.sollalia;

/**
 * Color IDs use type byte 0x09 and entries 0 to 219 with no gaps. For example, bg_black_blue is
 * 2131296273, which is 0x7F090011, entry 17. All values are compile-time constants, so any code
 * that uses them has to be rebuilt whenever one changes.
 */
public final class R$color
{
    /**
     * Up to shallow_blue_text, the numbers mostly follow the names. a is entry 0, b is entry 3 and
     * c is entry 49, because other names sort between them.
     */
    public static final int a = 2131296256;
    public static final int account_menu_item = 2131296257;
    public static final int account_menu_item_ing = 2131296258;
    public static final int b = 2131296259;
    public static final int base_dialog_bottom_text = 2131296260;
    public static final int base_dialog_button_bar_bg = 2131296261;
    public static final int base_dialog_button_bg_default_pressed = 2131296262;
    public static final int base_dialog_button_line = 2131296263;
    public static final int base_dialog_button_text_default_normal = 2131296264;
    public static final int base_dialog_button_text_default_pressed = 2131296265;
    public static final int base_dialog_content_bg = 2131296266;
    public static final int base_dialog_content_text = 2131296267;
    public static final int base_dialog_divider = 2131296268;
    public static final int base_dialog_title_bar_bg = 2131296269;
    public static final int base_dialog_title_text = 2131296270;
    public static final int bg = 2131296271;
    public static final int bg_black = 2131296272;
    public static final int bg_black_blue = 2131296273;
    public static final int bg_blue = 2131296274;
    public static final int bg_btn_pressed = 2131296275;
    public static final int bg_dark_gray = 2131296276;
    public static final int bg_disable_gray = 2131296277;
    public static final int bg_divider = 2131296278;
    public static final int bg_dr_green = 2131296279;
    public static final int bg_dr_green_selected = 2131296280;
    public static final int bg_golden = 2131296281;
    public static final int bg_gray = 2131296282;
    public static final int bg_greyish_white = 2131296283;
    public static final int bg_high_light_gray = 2131296284;
    public static final int bg_illustrate_line = 2131296285;
    public static final int bg_light_blue = 2131296286;
    public static final int bg_light_gray = 2131296287;
    public static final int bg_orange = 2131296288;
    public static final int bg_orange_pressed = 2131296289;
    public static final int bg_red = 2131296290;
    public static final int bg_shadow_inner = 2131296291;
    public static final int bg_shadow_outer = 2131296292;
    public static final int bg_shadow_stroke = 2131296293;
    public static final int bg_stroke_gray = 2131296294;
    public static final int bg_transparent_line_light_gray = 2131296295;
    public static final int bg_white = 2131296296;
    public static final int bg_yellow = 2131296297;
    public static final int black_background = 2131296298;
    public static final int black_text = 2131296299;
    public static final int blue_text = 2131296300;
    public static final int btn_login_dianrong_able_background = 2131296301;
    public static final int btn_login_dianrong_able_background_press = 2131296302;
    public static final int btn_login_dianrong_diable_background = 2131296303;
    public static final int button_text_default = 2131296304;
    public static final int c = 2131296305;
    public static final int c0 = 2131296306;
    public static final int c01 = 2131296307;
    public static final int c02 = 2131296308;
    public static final int c1 = 2131296309;
    public static final int c10 = 2131296310;
    public static final int c11 = 2131296311;
    public static final int c12 = 2131296312;
    public static final int c13 = 2131296313;
    public static final int c2 = 2131296314;
    public static final int c3 = 2131296315;
    public static final int c4 = 2131296316;
    public static final int c5 = 2131296317;
    public static final int c51 = 2131296318;
    public static final int c52 = 2131296319;
    public static final int c6 = 2131296320;
    public static final int c61 = 2131296321;
    public static final int c62 = 2131296322;
    public static final int c7 = 2131296323;
    public static final int c8 = 2131296324;
    public static final int c9 = 2131296325;
    public static final int color1 = 2131296326;
    public static final int color10 = 2131296327;
    public static final int color11 = 2131296328;
    public static final int color12 = 2131296329;
    public static final int color13 = 2131296330;
    public static final int color14 = 2131296331;
    public static final int color15 = 2131296332;
    public static final int color16 = 2131296333;
    public static final int color17 = 2131296334;
    public static final int color18 = 2131296335;
    public static final int color19 = 2131296336;
    public static final int color2 = 2131296337;
    public static final int color20 = 2131296338;
    public static final int color21 = 2131296339;
    public static final int color22 = 2131296340;
    public static final int color23 = 2131296341;
    public static final int color24 = 2131296342;
    public static final int color25 = 2131296343;
    public static final int color26 = 2131296344;
    public static final int color27 = 2131296345;
    public static final int color3 = 2131296346;
    public static final int color4 = 2131296347;
    public static final int color5 = 2131296348;
    public static final int color6 = 2131296349;
    public static final int color7 = 2131296350;
    public static final int color8 = 2131296351;
    public static final int color9 = 2131296352;
    public static final int color_hei_8 = 2131296353;
    public static final int d = 2131296354;
    public static final int default_circle_indicator_fill_color = 2131296355;
    public static final int default_circle_indicator_page_color = 2131296356;
    public static final int default_circle_indicator_stroke_color = 2131296357;
    public static final int default_line_indicator_selected_color = 2131296358;
    public static final int default_line_indicator_unselected_color = 2131296359;
    public static final int default_title_indicator_footer_color = 2131296360;
    public static final int default_title_indicator_selected_color = 2131296361;
    public static final int default_title_indicator_text_color = 2131296362;
    public static final int default_underline_indicator_selected_color = 2131296363;
    public static final int drBg = 2131296364;
    public static final int drBlack = 2131296365;
    public static final int drButton1 = 2131296366;
    public static final int drButton2 = 2131296367;
    public static final int drButton3 = 2131296368;
    public static final int drButton4 = 2131296369;
    /**
     * drContent here (0x7F090072) and R$dimen.drContent (0x7F060027) share a name but not a type,
     * and the same holds for drDescription, drTips and drTitle. Both are plain ints, so passing
     * one where the other belongs still compiles and only fails when the resource is read.
     */
    public static final int drContent = 2131296370;
    public static final int drDescription = 2131296371;
    public static final int drDisable1 = 2131296372;
    public static final int drDisable2 = 2131296373;
    public static final int drDisable3 = 2131296374;
    public static final int drDisable4 = 2131296375;
    public static final int drDisableBg = 2131296376;
    public static final int drEditTextColor = 2131296377;
    public static final int drEditTextHintColor = 2131296378;
    public static final int drGreen = 2131296379;
    public static final int drGreenBg = 2131296380;
    public static final int drHint = 2131296381;
    public static final int drLine = 2131296382;
    public static final int drMoney = 2131296383;
    public static final int drNoticeBg = 2131296384;
    public static final int drOrange = 2131296385;
    public static final int drPressed1 = 2131296386;
    public static final int drPressed2 = 2131296387;
    public static final int drPressed3 = 2131296388;
    public static final int drPressed4 = 2131296389;
    public static final int drRate = 2131296390;
    public static final int drRed = 2131296391;
    /**
     * drTab is entry 136. It is a separate color from dr_tab (entry 212) even though the names
     * differ only in case and an underscore.
     */
    public static final int drTab = 2131296392;
    public static final int drTabPressed = 2131296393;
    public static final int drTips = 2131296394;
    public static final int drTitle = 2131296395;
    public static final int drTransparent = 2131296396;
    public static final int drWhite = 2131296397;
    public static final int drg = 2131296398;
    public static final int e = 2131296399;
    public static final int f = 2131296400;
    public static final int gesture_background = 2131296401;
    public static final int golden_button_bg_diable = 2131296402;
    public static final int golden_button_bg_normal_bottom = 2131296403;
    public static final int golden_button_bg_normal_top = 2131296404;
    public static final int golden_button_bg_pressed_bottom = 2131296405;
    public static final int golden_button_bg_pressed_top = 2131296406;
    public static final int golden_text = 2131296407;
    public static final int golden_text_pressed = 2131296408;
    public static final int gray_background = 2131296409;
    public static final int gray_button_bg_diable = 2131296410;
    public static final int gray_button_bg_normal_bottom = 2131296411;
    public static final int gray_button_bg_normal_top = 2131296412;
    public static final int gray_button_bg_pressed_bottom = 2131296413;
    public static final int gray_button_bg_pressed_top = 2131296414;
    public static final int gray_text = 2131296415;
    public static final int login_dianrong_agree = 2131296416;
    public static final int login_dianrong_gray_background = 2131296417;
    public static final int mainpage_product_color = 2131296418;
    public static final int possible_result_points = 2131296419;
    public static final int pure_white_background = 2131296420;
    public static final int red_background = 2131296421;
    public static final int red_button_bg_diable = 2131296422;
    public static final int red_button_bg_normal_bottom = 2131296423;
    public static final int red_button_bg_normal_top = 2131296424;
    public static final int red_button_bg_pressed_bottom = 2131296425;
    public static final int red_button_bg_pressed_top = 2131296426;
    public static final int red_text = 2131296427;
    public static final int result_view = 2131296428;
    public static final int risk_assessment_bg_golden = 2131296429;
    public static final int risk_assessment_bg_gray = 2131296430;
    public static final int risk_assessment_bg_white = 2131296431;
    public static final int risk_assessment_text_dark = 2131296432;
    public static final int risk_assessment_text_golden = 2131296433;
    public static final int risk_assessment_text_gray = 2131296434;
    public static final int root_background = 2131296435;
    /**
     * The selector_ entries take 213 to 217 (0xD5 to 0xD9), after dr_tab at 212, so they break the
     * name order the earlier entries follow. shallow_blue_text, listed just below, is back at
     * entry 180.
     */
    public static final int selector_btn_drg = 2131296469;
    public static final int selector_btn_green_text = 2131296470;
    public static final int selector_dialog_button_text_default = 2131296471;
    public static final int selector_menu_item_text_drg = 2131296472;
    public static final int selector_tab_button_text_default = 2131296473;
    public static final int shallow_blue_text = 2131296436;
    public static final int tab_button_bg_default_normal = 2131296437;
    public static final int tb_munion_item_force = 2131296438;
    public static final int text_black = 2131296439;
    public static final int text_dark_gray = 2131296440;
    public static final int text_dr_green = 2131296441;
    public static final int text_golden = 2131296442;
    public static final int text_gray = 2131296443;
    public static final int text_greyish_white = 2131296444;
    public static final int text_hint_color = 2131296445;
    public static final int text_light_gray = 2131296446;
    public static final int text_menu_item = 2131296447;
    public static final int text_orange = 2131296448;
    public static final int text_red = 2131296449;
    public static final int text_white = 2131296450;
    public static final int viewfinder_box = 2131296451;
    public static final int viewfinder_frame = 2131296452;
    public static final int viewfinder_laser = 2131296453;
    public static final int viewfinder_mask = 2131296454;
    public static final int vpi__background_holo_dark = 2131296455;
    public static final int vpi__background_holo_light = 2131296456;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131296457;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131296458;
    public static final int vpi__bright_foreground_holo_dark = 2131296459;
    public static final int vpi__bright_foreground_holo_light = 2131296460;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131296461;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131296462;
    /**
     * vpi__dark_theme and vpi__light_theme are entries 218 and 219, the last two. They are listed
     * before white_background, which is only entry 207.
     */
    public static final int vpi__dark_theme = 2131296474;
    public static final int vpi__light_theme = 2131296475;
    public static final int white_background = 2131296463;
    public static final int white_text = 2131296464;
    public static final int yellow_text = 2131296465;
    /**
     * dr_b4, dr_input and dr_tab are entries 210 to 212, directly after yellow_text (209), even
     * though their names would sort earlier. A new color cannot be assumed to land where its name
     * falls.
     */
    public static final int dr_b4 = 2131296466;
    public static final int dr_input = 2131296467;
    public static final int dr_tab = 2131296468;
}
