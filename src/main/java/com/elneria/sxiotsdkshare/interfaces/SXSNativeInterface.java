/*
 * Platform services contract: show a message to the user and run a task on the main thread.
 */
package com.elneria.sxiotsdkshare.interfaces;

public interface SXSNativeInterface {

    void toast(String message);

    void runOnMainThread(Runnable runnable);

}
