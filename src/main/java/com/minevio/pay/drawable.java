/*
 * Holds named integer constants, one per entry, declared in name order; nothing in the class reads
 * or changes them. Most take their value in the declaration and are compile-time constants, which
 * the compiler copies into each class that names them, so a changed value only reaches those
 * classes once they are recompiled. Eleven are blank finals assigned in the static initializer
 * instead. Callers read those from this class at run time, and they are set when the class is
 * initialized.
 */
package com.minevio.pay;

public final class drawable {
    public static final int account_number_cancel = 2130837574;
    public static final int addressbar_refresh = 2130837577;
    public static final int back = 2130837579;
    public static final int back_on = 2130837580;
    public static final int bg_details_down = 2130837586;
    public static final int bg_details_up = 2130837587;
    public static final int bg_edit_text = 2130837588;
    public static final int bg_title = 2130837592;
    public static final int bg_top_back = 2130837593;
    public static final int bg_top_back_on = 2130837594;
    public static final int bg_top_bar = 2130837595;
    public static final int bg_wallet = 2130837596;
    public static final int bg_wallet_up = 2130837597;
    public static final int bounced_black_bg = 2130837599;
    public static final int btn_cancel = 2130837602;
    public static final int btn_top = 2130837605;
    public static final int btn_top_back = 2130837606;
    public static final int btn_top_shared = 2130837607;
    public static final int button_02_choose = 2130837614;
    public static final int button_02_default = 2130837615;
    public static final int button_rromp_bg = 2130837628;
    public static final int button_rromp_press_left = 2130837629;
    /**
     * For most entries the values rise with name order, but not here. Both color_off and color_on
     * carry higher values than the entries declared after them, so code must not assume that value
     * order matches name order.
     */
    public static final int color_off = 2130838020;
    public static final int color_on = 2130838021;
    public static final int details_bg_on = 2130837651;
    public static final int details_bg_under = 2130837652;
    public static final int details_bg_white = 2130837653;
    public static final int ic_launcher = 2130837680;
    public static final int ic_vouchers_arrow = 2130837682;
    public static final int icon = 2130837683;
    public static final int icon_arrow_03 = 2130837686;
    public static final int icon_back = 2130837687;
    public static final int icon_buttom_scan = 2130837688;
    public static final int icon_cancel = 2130837692;
    public static final int icon_flicking_default = 2130837724;
    public static final int icon_input_box_delete = 2130837729;
    public static final int icon_more_scan = 2130837740;
    /**
     * This is the first of the blank finals, and its value comes from the static initializer
     * below. Because it is not a compile-time constant, it cannot be a case label in a switch,
     * whereas a constant such as icon_pay_successful can.
     */
    public static final int icon_pay_color;
    public static final int icon_pay_successful = 2130837743;
    public static final int icon_pen = 2130837748;
    public static final int icon_qq_color;
    public static final int icon_question = 2130837751;
    public static final int icon_scan = 2130837756;
    public static final int icon_wechat_color = 2130837772;
    public static final int line_rromp = 2130837796;
    public static final int micro_pay_ = 2130837816;
    public static final int micropay_help_qq;
    public static final int micropay_help_weixin;
    public static final int micropay_help_zfb;
    public static final int more_text_clicked_background = 2130837821;
    public static final int my_process_loading = 2130837829;
    public static final int n_code_bg = 2130837833;
    public static final int n_code_blue_bg = 2130837834;
    /**
     * This is a blank final placed between two initialized constants. A change to its value in the
     * static block reaches the classes that use it without recompiling them.
     */
    public static final int n_code_green_bg;
    public static final int n_icon_rotating = 2130837836;
    public static final int n_icon_share = 2130837837;
    public static final int n_icon_share_on = 2130837838;
    public static final int n_info_bottom_bg = 2130837839;
    public static final int n_info_bottom_bg_up = 2130837840;
    public static final int n_line = 2130837841;
    public static final int n_pay_right = 2130837842;
    public static final int n_pay_weixin = 2130837843;
    public static final int n_right_select;
    public static final int n_top_buttom = 2130837845;
    public static final int n_top_buttom_on = 2130837846;
    public static final int pay_bar_bg = 2130837859;
    public static final int pay_bar_choose = 2130837860;
    public static final int pay_text_color = 2130837864;
    public static final int process_loading = 2130837870;
    public static final int qq = 2130837878;
    public static final int qq_logo = 2130837879;
    public static final int qq_scan_logo;
    public static final int sm_qq = 2130837908;
    public static final int sm_wx = 2130837909;
    public static final int sm_zfb = 2130837910;
    public static final int text_clicked_background = 2130837955;
    public static final int title_bg = 2130837958;
    public static final int wx = 2130838013;
    public static final int wx_logo = 2130838014;
    public static final int wx_scan_logo;
    public static final int zfb = 2130838016;
    public static final int zfb_logo = 2130838017;
    public static final int zfb_scan_logo;
    public static final int zx_code_line;

    static {
        // This block runs once, when the class is initialized, before any of its blank finals can
        // be read. Each blank final declared above must be assigned exactly once here, or
        // compilation fails. The order of these assignments does not matter, since none of them
        // reads another.
        icon_pay_color = 2130837742;
        icon_qq_color = 2130837750;
        micropay_help_qq = 2130837817;
        micropay_help_weixin = 2130837818;
        micropay_help_zfb = 2130837819;
        n_code_green_bg = 2130837835;
        n_right_select = 2130837844;
        qq_scan_logo = 2130837880;
        wx_scan_logo = 2130838015;
        zfb_scan_logo = 2130838018;
        zx_code_line = 2130838019;
    }
}
