/*
 * Keeps a process-wide table of token names and the millisecond time each one was last claimed, so
 * a caller can claim a token, wait for it, or hand it back. isTokenUse tests and claims in one
 * step under the map's lock, waitToken polls it, and backToken clears a claim by writing zero. A
 * claim that is never handed back lapses by itself after 5000 ms.
 */
package com.elneria.sxiotsdkshare.utils.devUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 不能同时调用相同功能的token
 */
public class SXSTokenDispatcher {
    /**
     * 日志Tag
     */
    private static final String TAG = SXSTokenDispatcher.class.getSimpleName();
    /**
     * 超时时间(默认5s)
     */
    private static final long timeOut = 5*1000;
    /**
     * 唯一实例
     */
    private static SXSTokenDispatcher instance;
    /**
     * 存储token记录
     */
    private final Map<String,Long> tokenTime;
    /**
     * 初始化
     */
    private SXSTokenDispatcher(){
        tokenTime = new HashMap<String, Long>();
    }
    /**
     * 获取唯一实例
     * @return
     */
    public static SXSTokenDispatcher getInstance(){
        if(instance==null){
            instance = new SXSTokenDispatcher();
        }
        return instance;
    }

    /**
     * 锁住token
     * @param token
     * @return
     */
    public boolean isTokenUse(String token){
        synchronized (tokenTime){
            Long lockTime = tokenTime.get(token);
            // A token is busy only if a time is stored and is under 5000 ms old; for example,
            // claimed at t=1000 and checked at t=4000 gives 3000, so busy, but checked at t=7000
            // it is free.
            boolean inUse = lockTime!=null&&System.currentTimeMillis()-lockTime<timeOut;
            if(!inUse){
                // Stamping the time here makes the test and the claim happen under the same lock.
                tokenTime.put(token,System.currentTimeMillis());
            }
            return inUse;
        }
    }

    /**
     * 等待token释放
     * @param token
     * @throws Exception
     */
    public void waitToken(String token) throws Exception {
        int sleepTime = 50;
        //如果token没被解开继续等待
        while (isTokenUse(token)){
            try {
                Thread.sleep(200);
            }catch (Exception ignored){

            }
            // The count is decremented after the test, so the break comes after the 51st sleep of
            // 200 ms, about 10.2 s.
            if(sleepTime--<=0){
                break;
            }
        }
        // Once the countdown has run out, this throws a bare Exception with no message.
        if(sleepTime<=0){
            throw new Exception();
        }
    }
    /**
     * 释放token,超时不释放
     * @param token
     */
    public void backToken(String token){
        synchronized (tokenTime){
            final Long lockTime = tokenTime.get(token);
            // Only a claim still inside its window is cleared; an expired one already reads as
            // free.
            if(lockTime!=null&&System.currentTimeMillis()-lockTime<timeOut){
                // Zero makes the age equal to the current time, far past 5000 ms, so isTokenUse
                // treats the token as free.
                tokenTime.put(token,0l);//释放
            }
        }
    }
}
