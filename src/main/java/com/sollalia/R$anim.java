package com.sollalia;

/**
 * Each ID packs package 0x7F, type 0x04 and an entry index, so app_refresh_progress is 0x7F040000
 * and zoom_in_out is 0x7F04000C.
 */
public final class R$anim
{
    public static final int app_refresh_progress = 2130968576;
    public static final int fade_in = 2130968577;
    public static final int fade_out = 2130968578;
    public static final int footerbar_in = 2130968579;
    public static final int footerbar_out = 2130968580;
    public static final int interpolator_cycle = 2130968581;
    public static final int push_bottom_in = 2130968582;
    public static final int push_bottom_out = 2130968583;
    public static final int rotate_anim = 2130968584;
    public static final int rotation = 2130968585;
    public static final int shake = 2130968586;
    public static final int shake_x = 2130968587;
    public static final int zoom_in_out = 2130968588;
}
