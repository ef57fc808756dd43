/*
 * Sends calls to HttpApi by method name over one lazily built Retrofit client. post creates the
 * service proxy, finds the method by reflection, enqueues the call and maps every outcome onto the
 * optional HttpCallback.
 */
package com.elneria.sxiotsdk.api;

import android.util.Log;

import com.elneria.sxiotsdk.utils.XLog;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpApiTool {
    private static final String TAG=HttpApiTool.class.getSimpleName();

    private static Retrofit retrofit;

    /**
     * Built on first use and reused after that. The base URL comes from the sxiot.cloudUrl system
     * property, so setting that property after the first call has no effect. Connect, read and
     * write timeouts are 3 seconds each.
     */
    public static Retrofit getRetrofit(){
        if(retrofit == null){
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                    .loggable(false)//true是打印，false否，
                    .setLevel(Level.BASIC)
                    .log(Log.INFO)
                    .request("Request")
                    .response("Response")
                    .build();
            OkHttpClient okHttpClient=new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sxiot.cloudUrl", "http://iot-api.example:8989/service/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }


    public static <T1,T2> void post(Class apiClass,String methodName,T1 requestParam,final Class<T2> responseReturnClass, final HttpCallback<T2> callback){

        retrofit = getRetrofit();
        Object api = retrofit.create(apiClass);
        Call call = null;
        try {
            // getMethod matches the runtime class of requestParam exactly, so a LinkedHashMap does
            // not match getProfiles(HashMap). A null requestParam throws here and is reported
            // through fail.
            call =((Call) api.getClass().getMethod(methodName , requestParam.getClass()).invoke(api, requestParam));
        } catch (Exception e) {
            e.printStackTrace();
            if(callback != null) {
                callback.fail(e);
            }
        }
        // Reached after a reflection failure that has already been reported, so nothing is
        // enqueued.
        if(call == null){
            return;
        }
        call.enqueue(new Callback<T2>() {
            @Override
            public void onResponse(Call<T2> call, Response<T2> response) {

                // Retrofit gives a null body for non-2xx replies, so an HTTP error status ends in
                // fail with "no data" rather than in onFailure.
                T2 respBody = response.body();
                if(respBody!=null && callback!=null){
                    callback.success(respBody);
                }else if(respBody==null && callback!=null){
                    callback.fail(new Throwable("no data"));
                }
            }

            @Override
            public void onFailure(Call<T2> call, Throwable t) {
                XLog.exception(TAG,t);
                if(callback != null) {
                    callback.fail(t);
                }
            }
        });

    }

    /**
     * With no callback, a network failure is only logged and a successful reply is dropped.
     */
    public static <T1, T2>void post(String methodName,T1 requestParam,final Class<T2> responseReturnClass){
        post(HttpApi.class,methodName,requestParam,responseReturnClass,null);
    }
    public static <T1, T2>void post(String methodName, T1 requestParam,final Class<T2> responseReturnClass,final HttpCallback<T2> callback){
        post(HttpApi.class,methodName,requestParam,responseReturnClass,callback);
    }

    public interface HttpCallback<T2>{
        void fail(Throwable t);
        void success(T2 t);
    }


}
