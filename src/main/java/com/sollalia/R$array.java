package com.sollalia;

/**
 * Array IDs use type byte 0x08. account_item is 0x7F080000 and zejiang is 0x7F080023, so the 36
 * entries run from 0 to 35 with no gaps.
 */
public final class R$array
{
    /**
     * These are compile-time constants. Code compiled against them keeps the old number if a value
     * changes here and that code is not rebuilt.
     */
    public static final int account_item = 2131230720;
    public static final int anhui = 2131230721;
    public static final int bankUtil = 2131230722;
    public static final int bank_name_spinner = 2131230723;
    public static final int beijing_citys = 2131230724;
    public static final int chongqing = 2131230725;
    public static final int fujian = 2131230726;
    public static final int gansu = 2131230727;
    public static final int guandong = 2131230728;
    public static final int guangxi = 2131230729;
    public static final int guizhou = 2131230730;
    public static final int hainan = 2131230731;
    public static final int hebei_citys = 2131230732;
    public static final int heilongjian = 2131230733;
    public static final int henan = 2131230734;
    public static final int hubei = 2131230735;
    public static final int hunan = 2131230736;
    public static final int jiansu = 2131230737;
    public static final int jianxi = 2131230738;
    public static final int jilin = 2131230739;
    public static final int liaonin = 2131230740;
    public static final int localBanks = 2131230741;
    public static final int mengu_citys = 2131230742;
    public static final int ningxia = 2131230743;
    public static final int province_spinner = 2131230744;
    public static final int qinhai = 2131230745;
    public static final int shandong = 2131230746;
    public static final int shanghai_citys = 2131230747;
    public static final int shangxi = 2131230748;
    public static final int shanxi_citys = 2131230749;
    public static final int sichuang = 2131230750;
    public static final int tianjin_citys = 2131230751;
    public static final int xinjiang = 2131230752;
    public static final int xizhang = 2131230753;
    public static final int yunnan = 2131230754;
    public static final int zejiang = 2131230755;
}
