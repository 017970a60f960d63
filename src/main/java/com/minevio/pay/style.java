/*
 * Holds named integer constants. Only my_dialog is assigned in the static initializer, so it alone
 * is not a compile-time constant.
 */
package com.minevio.pay;

public final class style {
    public static final int AllText_simple = 2131361921;
    public static final int AppBaseTheme = 2131361797;
    public static final int AppTheme = 2131361926;
    public static final int MoreText = 2131361981;
    public static final int TitleBar = 2131362062;
    public static final int my_dialog;
    public static final int pay_SettingMoreText = 2131362154;

    static {
        my_dialog = 2131362153;
    }
}
