/*
 * Builds API response objects from SingleEnum constants, storing the constant's numeric code as a
 * string along with its message and optional data text. The factories differ in how they handle
 * null, and none of them sets token.
 */
package com.elneria.udp.ctsModel;

import com.elneria.udp.ctsTool.SingleEnum;

public class CustResponseBean {
    String code;
    String mess; // 接口信息
    String data; // 接口详情
    String token;

    public static CustResponseBean success(String data) {
        return format(SingleEnum.success, data);
    }

    public static CustResponseBean success(String data,String mess) {
        CustResponseBean cb = new CustResponseBean();
        cb.setCode("" + SingleEnum.success.code);
        cb.setMess(mess == null ? SingleEnum.success.mess : mess);
        cb.setData(data);
        return cb;
    }

    public static CustResponseBean fail() {
        // Passes an empty message, which is not null, so the result carries "" rather than the
        // default error message.
        return fail("");
    }

    public static CustResponseBean fail(String mess) {
        CustResponseBean cb = new CustResponseBean();
        cb.setCode("" + SingleEnum.err.code);
        cb.setMess(mess == null ? SingleEnum.err.mess : mess);
        return cb;
    }

    public static CustResponseBean failDeal(SingleEnum enu){
        CustResponseBean cb = new CustResponseBean();
        // Both a null enum and one whose code is 0 get the error code, but a code-0 enum keeps its
        // own message.
        cb.setCode(((enu == null||enu.code==0) ? SingleEnum.err.code : enu.code) +"");
        cb.setMess((enu == null) ? SingleEnum.err.mess : enu.mess);
        return cb;
    }

    public static CustResponseBean deal(SingleEnum enu){
        CustResponseBean cb = new CustResponseBean();
        // No null check here: a null enu throws NullPointerException.
        cb.setCode(enu.code + "");
        cb.setMess(enu.mess);
        return cb;
    }

    public static CustResponseBean format(SingleEnum code, String data) {
        CustResponseBean cb = new CustResponseBean();
        // A null constant gives the error code and message, yet data is still attached.
        if (code != null) {
            cb.setCode(code.code + "");
            cb.setMess(code.mess);
        } else {
            cb.setCode(SingleEnum.err.code + "");
            cb.setMess(SingleEnum.err.mess);
        }
        cb.setData(data);
        return cb;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
