/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.renrabex.order;

public final class EmptyHolder {}
