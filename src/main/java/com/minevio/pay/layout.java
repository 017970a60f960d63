/*
 * Holds named integer constants, one per entry. Only pay_dialog_check is a compile-time constant.
 * The rest are blank finals set in the static block, so other classes read them from here at run
 * time instead of copying the values in.
 */
package com.minevio.pay;

public final class layout {
    public static final int dialog_info;
    public static final int dialog_progressinfo;
    public static final int micropay_help_layout;
    public static final int pay_activity_capture;
    public static final int pay_dialog_check = 2130903185;
    public static final int pay_main;
    public static final int pay_result;
    public static final int pay_show_qrcode;
    public static final int pay_view_toast;

    static {
        dialog_info = 2130903131;
        dialog_progressinfo = 2130903132;
        micropay_help_layout = 2130903160;
        pay_activity_capture = 2130903184;
        pay_main = 2130903186;
        pay_result = 2130903187;
        pay_show_qrcode = 2130903188;
        pay_view_toast = 2130903189;
    }
}
