/*
 * Holds named integer constants, one per entry, declared in name order. Four of them are blank
 * finals that get their values in the static initializer. Unlike the others, those four are not
 * compile-time constants, so they cannot serve as case labels in a switch.
 */
package com.minevio.pay;

public final class color {
    public static final int bg_color = 2131492878;
    public static final int bg_setting_right_text = 2131492879;
    public static final int black = 2131492880;
    public static final int citem_tx_color = 2131492892;
    public static final int item_left_color = 2131492936;
    public static final int oreder_success = 2131492953;
    public static final int possible_result_points;
    public static final int red = 2131492964;
    public static final int result_view;
    public static final int setting_tx_color = 2131492973;
    public static final int transparent = 2131492981;
    public static final int tv_color_stream = 2131492982;
    public static final int tx_color = 2131492983;
    public static final int viewfinder_frame;
    public static final int viewfinder_mask;
    public static final int white = 2131492994;
    public static final int white_gray = 2131492995;

    static {
        // This block runs once, when the class is initialized, and must assign each blank final
        // exactly once.
        possible_result_points = 2131492955;
        result_view = 2131492966;
        viewfinder_frame = 2131492984;
        viewfinder_mask = 2131492985;
    }
}
