/*
 * Declares an empty final class with no fields or methods.
 */
package com.minevio.pay;

public final class attr {
}
