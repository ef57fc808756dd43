/*
 * Gives the shared layer two platform services: a long toast shown with the global context, and
 * posting work to SDKConfig.GLOBAL_HANDLER, where it runs later instead of inline.
 */
package com.elneria.sxiotsdk.bridgeimpl;

import android.widget.Toast;

import com.elneria.sxiotsdk.common.SDKConfig;
import com.elneria.sxiotsdkshare.interfaces.SXSNativeInterface;

public class NativeHelper implements SXSNativeInterface {
    @Override
    public void toast(String msg) {
        Toast.makeText(SDKConfig.GLOBAL_CONTEXT,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        SDKConfig.GLOBAL_HANDLER.post(runnable);
    }
}
