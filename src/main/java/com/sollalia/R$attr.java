package com.sollalia;

/**
 * Attribute IDs use type byte 0x01 and entries 0 to 75 with no gaps. centered is 0x7F010000 and
 * vpiUnderlinePageIndicatorStyle is 0x7F01004B.
 */
public final class R$attr
{
    /**
     * Fields are listed by name but numbered in a different order. For example, arrow is entry 15
     * while arrowGreenUp is entry 33, so code must use the constants and never assume a sequence.
     */
    public static final int arrow = 2130771983;
    public static final int arrowGreenUp = 2130772001;
    public static final int arrowRedUp = 2130772002;
    public static final int aspect = 2130771994;
    public static final int behindOffset = 2130772010;
    public static final int behindScrollScale = 2130772012;
    public static final int behindWidth = 2130772011;
    /**
     * bg here is an attribute ID. R$color.bg is a different number (0x7F09000F), and the two are
     * not interchangeable.
     */
    public static final int bg = 2130772021;
    public static final int borderColor = 2130771978;
    public static final int borderWidth = 2130771979;
    public static final int btnNormal = 2130771996;
    public static final int btnTouched = 2130771997;
    public static final int centered = 2130771968;
    public static final int circleGreen = 2130771999;
    public static final int circleNormal = 2130771998;
    public static final int circleRed = 2130772000;
    public static final int clipPadding = 2130772024;
    public static final int description = 2130771982;
    public static final int fadeDegree = 2130772018;
    public static final int fadeDelay = 2130772036;
    public static final int fadeEnabled = 2130772017;
    public static final int fadeLength = 2130772037;
    public static final int fades = 2130772035;
    public static final int fillColor = 2130771984;
    public static final int footerColor = 2130772025;
    public static final int footerIndicatorHeight = 2130772028;
    public static final int footerIndicatorStyle = 2130772027;
    public static final int footerIndicatorUnderlinePadding = 2130772029;
    public static final int footerLineHeight = 2130772026;
    public static final int footerPadding = 2130772030;
    public static final int gapWidth = 2130771993;
    public static final int label = 2130771981;
    public static final int leftIcon = 2130771976;
    public static final int leftLabel = 2130771972;
    public static final int leftLabelColor = 2130771973;
    public static final int line = 2130771995;
    public static final int linePosition = 2130772031;
    public static final int lineWidth = 2130771992;
    public static final int mode = 2130772007;
    public static final int new_circleGolden = 2130771991;
    public static final int new_circleNormal = 2130771990;
    public static final int new_line = 2130771989;
    public static final int pageColor = 2130771985;
    public static final int promptView_src = 2130772003;
    public static final int promptView_text = 2130772004;
    public static final int promptView_textcolor = 2130772006;
    public static final int promptView_textsize = 2130772005;
    public static final int radius = 2130771986;
    public static final int rightIcon = 2130771977;
    public static final int rightLabel = 2130771974;
    public static final int rightLabelColor = 2130771975;
    public static final int roundWidth = 2130771980;
    public static final int selectedBold = 2130772032;
    public static final int selectedColor = 2130771969;
    public static final int selectorDrawable = 2130772020;
    public static final int selectorEnabled = 2130772019;
    public static final int shadowDrawable = 2130772015;
    public static final int shadowWidth = 2130772016;
    public static final int slipImg = 2130772022;
    public static final int slipOn = 2130772023;
    public static final int snap = 2130771987;
    public static final int strokeColor = 2130771988;
    public static final int strokeWidth = 2130771970;
    public static final int titlePadding = 2130772033;
    public static final int topPadding = 2130772034;
    public static final int touchModeAbove = 2130772013;
    public static final int touchModeBehind = 2130772014;
    public static final int unselectedColor = 2130771971;
    public static final int viewAbove = 2130772008;
    public static final int viewBehind = 2130772009;
    public static final int vpiCirclePageIndicatorStyle = 2130772038;
    public static final int vpiIconPageIndicatorStyle = 2130772039;
    public static final int vpiLinePageIndicatorStyle = 2130772040;
    /**
     * vpiTabPageIndicatorStyle (entry 74) is listed above vpiTitlePageIndicatorStyle (entry 73),
     * so field order is no guide to numeric order.
     */
    public static final int vpiTabPageIndicatorStyle = 2130772042;
    public static final int vpiTitlePageIndicatorStyle = 2130772041;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772043;
}
