/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.renrabex.sz.view;

public interface SwipeMarker {
}
