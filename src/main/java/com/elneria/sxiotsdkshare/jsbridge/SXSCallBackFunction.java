/*
 * Callback that receives the string reply of a bridge call.
 */
package com.elneria.sxiotsdkshare.jsbridge;

public interface SXSCallBackFunction {

    void onCallBack(String data);

}
