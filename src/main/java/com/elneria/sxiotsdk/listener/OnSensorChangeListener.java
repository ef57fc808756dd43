/*
 * A single callback with no arguments and no return value, so it signals an event without data.
 */
package com.elneria.sxiotsdk.listener;

public interface OnSensorChangeListener {
    void handle();
}
