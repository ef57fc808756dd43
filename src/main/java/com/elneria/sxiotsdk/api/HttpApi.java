package com.elneria.sxiotsdk.api;

import com.elneria.sxiotsdkshare.api.reqBean.SXSGatewayLoginBean;
import com.elneria.sxiotsdkshare.api.reqBean.SXSListCateModelParam;
import com.elneria.sxiotsdkshare.api.resBean.SXSDownProfileInfo;
import com.elneria.sxiotsdkshare.api.resBean.SXSGatewayLoginResBean;
import com.elneria.sxiotsdkshare.api.resBean.SXSListCateModelResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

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
    //GET 请求（HttpApiTool.get）：api 为 base URL 下的路径，param 为查询参数
    @GET
    Call<ResponseBody> get(@Url String api, @QueryMap Map<String, String> param);
}
