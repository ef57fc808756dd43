/*
 * Single-method callback interface; implementers put their reaction in handler().
 */
package com.elneria.sxiotsdk.common;

public interface CommonDataWatcher {
    void handler();
}
