/*
 * Package-private class with no fields or methods; it holds no state.
 */
package com.renrabex.sz.adapter;

class SpareHolder {
}
