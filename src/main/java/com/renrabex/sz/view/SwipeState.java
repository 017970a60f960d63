/*
 * Three constants, IDLE, GOING_LEFT and GOING_RIGHT, with no fields or methods.
 */
package com.renrabex.sz.view;

enum SwipeState {
    IDLE, GOING_LEFT, GOING_RIGHT
}
