/*
 * Holds one integer constant, beep, assigned in the static initializer.
 */
package com.minevio.pay;

public final class raw {
    public static final int beep;

    static {
        beep = 2131034112;
    }
}
