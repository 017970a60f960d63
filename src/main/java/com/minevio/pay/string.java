/*
 * Holds named integer constants, one per entry, declared in name order. Those given a value in
 * their declaration are compile-time constants that the compiler copies into any class that uses
 * them, so a changed value here only reaches those classes once they are recompiled. The rest are
 * blank finals that get their values from the static initializer when the class is first
 * initialized, and their users read them from this class at run time.
 */
package com.minevio.pay;

public final class string {
    public static final int action_cancel = 2131100101;
    public static final int action_sourch_null = 2131100103;
    public static final int app_name = 2131099735;
    public static final int dialog_title_prompt;
    public static final int et_input_money = 2131100106;
    public static final int et_input_order_des = 2131100107;
    public static final int get_access_token_fail = 2131100109;
    public static final int get_access_token_succ = 2131100110;
    public static final int get_prepayid_fail;
    public static final int get_prepayid_succ;
    public static final int getting_access_token = 2131100113;
    public static final int getting_prepayid;
    public static final int order_success = 2131100121;
    public static final int pay_code_info;
    public static final int pay_dialog_cancel;
    public static final int pay_dialog_ok;
    public static final int pay_qq_order_no;
    public static final int pay_rcode_info;
    public static final int pay_spay_info = 2131100127;
    public static final int pay_str_btnOk;
    public static final int pay_str_txtCancel;
    public static final int pay_success_prompt;
    public static final int pay_title = 2131100131;
    public static final int pay_title_qq;
    public static final int pay_title_zfb;
    public static final int pay_unFinished;
    public static final int pay_wx_state_info = 2131100135;
    public static final int pay_zfb_order_no;
    public static final int pay_zfb_rcode_info;
    public static final int pay_zfb_scan_state_info;
    public static final int paying = 2131100139;
    public static final int wft_title = 2131100147;

    static {
        // Each blank final declared above must be assigned exactly once here, or compilation
        // fails. Value order need not follow name order; for example, app_name is lower than
        // action_cancel.
        dialog_title_prompt = 2131100104;
        get_prepayid_fail = 2131100111;
        get_prepayid_succ = 2131100112;
        getting_prepayid = 2131100114;
        pay_code_info = 2131100122;
        pay_dialog_cancel = 2131100123;
        pay_dialog_ok = 2131100124;
        pay_qq_order_no = 2131100125;
        pay_rcode_info = 2131100126;
        pay_str_btnOk = 2131100128;
        pay_str_txtCancel = 2131100129;
        pay_success_prompt = 2131100130;
        pay_title_qq = 2131100132;
        pay_title_zfb = 2131100133;
        pay_unFinished = 2131100134;
        pay_zfb_order_no = 2131100136;
        pay_zfb_rcode_info = 2131100137;
        pay_zfb_scan_state_info = 2131100138;
    }
}
