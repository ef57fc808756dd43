/*
 * Retrofit service interface for the cloud endpoints, with each path resolved against the base URL
 * set in HttpApiTool. Callers reach these methods by name through HttpApiTool.post, so renaming a
 * method or changing its parameter type breaks those string lookups.
 */
package com.elneria.sxiotsdk.api;

import com.elneria.sxiotsdkshare.api.reqBean.SXSGatewayLoginBean;
import com.elneria.sxiotsdkshare.api.reqBean.SXSListCateModelParam;
import com.elneria.sxiotsdkshare.api.resBean.SXSDownProfileInfo;
import com.elneria.sxiotsdkshare.api.resBean.SXSGatewayLoginResBean;
import com.elneria.sxiotsdkshare.api.resBean.SXSListCateModelResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HttpApi {
    //网关登录
    @POST("cust/recordClientInfo.do")
    Call<SXSGatewayLoginResBean> gatewayLogin(@Body SXSGatewayLoginBean bean);
    //获取品类功能
    @POST("cust/queryListCategoryAndModel.do")
    Call<SXSListCateModelResult> queryListCateModel(@Body SXSListCateModelParam param);
    //获取企业对应的所有profile
    @POST("cust/getTableByKey.do")
    Call<SXSDownProfileInfo> getProfiles(@Body HashMap<String, String> param);
}
