/*
 * Gateway helpers for login and for checking saved ids. getServerGatewayInfo encodes a gateway id
 * and password, posts them as a "gatewayLogin" request through the bridge's httpReq, and reports
 * the outcome through OnLoginDataCallback. The call is asynchronous: the method returns once the
 * post is issued, and the callback later gets the SXSGateWayInfo built from the id. isZkIdsSaved
 * and isZkIdSaved compare ids against the list from SXSDataClient.getGatewayData.
 */
package com.elneria.sxiotsdkshare.utils;

import com.elneria.sxiotsdkshare.SXSDataClient;
import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.api.reqBean.SXSGatewayLoginBean;
import com.elneria.sxiotsdkshare.api.resBean.SXSGatewayLoginResBean;
import com.elneria.sxiotsdkshare.beans.SXSClientInfo;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.interfaces.SXSOnHttpResponse;
import com.elneria.sxiotsdkshare.utils.security.v2.SXSDes3;

import java.util.ArrayList;
import java.util.List;

public class SXSGatewayUtil {

    /**
     * Receives the login result: success when the code is positive, fail when it is zero or below
     * (with the server message), and error when the body is empty or the request itself fails.
     */
    public interface OnLoginDataCallback {
        void success(boolean isOnline, SXSGateWayInfo gateWayInfo);

        void fail(int code, String mess, SXSGateWayInfo gateWayInfo);

        void error(Throwable throwable);
    }

    public interface OnDataCallback {
        void handle(SXSGateWayInfo gateWayInfo);
    }


    public static void getServerGatewayInfo(String zkId, String pass, final OnLoginDataCallback onDataCallback) {
        final SXSGateWayInfo gateWayInfo = new SXSGateWayInfo(zkId);
        String zk_id = null;
        String zk_password = null;
        // The bridge's cryptHelper encodes both values only when it is set and reports des3 use;
        // otherwise SXSDes3.encode is used, so both paths send encoded values.
        if(SXSGlobalBridge.getInstance().cryptHelper!=null
                &&SXSGlobalBridge.getInstance().cryptHelper.isUseDes3()){
            zk_id = SXSGlobalBridge.getInstance().cryptHelper.des3Encode(zkId);
            zk_password = SXSGlobalBridge.getInstance().cryptHelper.des3Encode(pass);
        }else{
            zk_id = SXSDes3.encode(zkId);
            zk_password = SXSDes3.encode(pass);
        }
        SXSGatewayLoginBean bean = new SXSGatewayLoginBean(
                zk_id,
                zk_password,
                new SXSClientInfo()
        );

        SXSGlobalBridge.getInstance().httpReq.post("gatewayLogin", bean, SXSGatewayLoginResBean.class, new SXSOnHttpResponse<SXSGatewayLoginResBean>() {
            @Override
            public void onSuccess(SXSGatewayLoginResBean resBean) {
                if (resBean == null) {
                    onDataCallback.error(new Exception("接口返回数据为空"));
                } else {
                    // A code above zero counts as success; zero or a negative code goes to fail
                    // with the server's code and message.
                    if (resBean.getCode() > 0) {
                        // 查询成功
                        if (onDataCallback != null) {
                            gateWayInfo.setZkOutIp(resBean.getZk_lastserip());
                            // Online is true only when devIsOnLine equals "YES" exactly, case
                            // included; null or any other text gives false. The returned address
                            // is stored on the same info object passed back.
                            onDataCallback.success("YES".equals(resBean.getDevIsOnLine()), gateWayInfo);
                        }
                    } else {
                        // 查询的数据，有异常
                        if (onDataCallback != null) {
                            onDataCallback.fail(resBean.getCode(), resBean.getMess(), gateWayInfo);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                onDataCallback.error(throwable);
            }
        });
    }


    /**
     * Returns flags parallel to zkIds, where flag i is true when zkIds[i] equals a stored gateway
     * id. Example: stored {A, B} and input [B, C, B] give [true, false, true]. An empty input
     * gives an empty array.
     */
    public static boolean[] isZkIdsSaved(List<String> zkIds){
        List<SXSGateWayInfo> gateWayInfos = SXSDataClient.getGatewayData();
        boolean[] savedFlags = new boolean[zkIds.size()];
        List<String> dbZkIds = new ArrayList<>();
        for (SXSGateWayInfo gateWayInfo : gateWayInfos) {
            dbZkIds.add(gateWayInfo.getZkId());
        }
        for (int i = 0; i < zkIds.size(); i++) {
            savedFlags[i] = dbZkIds.contains(zkIds.get(i));
        }
        return savedFlags;
    }

    /**
     * 判断 指定的 zkId 是否被添加过
     */
    public static boolean isZkIdSaved(String zkId){
        // Wraps the id in a one-element list so the batch check can be reused, then returns its
        // single flag.
        List<String> zkIds = new ArrayList<>();
        zkIds.add(zkId);
        return isZkIdsSaved(zkIds)[0];
    }

}
