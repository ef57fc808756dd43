package com.elneria.sxiotsdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步处理工具类
 * 概念：1.progress进度=需要处理的一个事情，具备一定时间的处理才能完成的业务处理
 *      2.group进度组=进入中，存在多个异步进程，只有当这些进程结束后才视为整组进程结束，否则其中至少有一个进程尚未结束
 *      3.progressKey进度码=进度的唯一标记码，自由定义，以结构名称:规则码--两段标记方法作为依据
 *      4.groupKey进度组码=进度组的唯一标记码，自由定义，以结构名称:规则码--两段标记方法作为依据
 */
public class AsyncUtil {

    private static final String TAG = AsyncUtil.class.getSimpleName();

    /** 已完成进度集合 (synchronized: completed and polled from different threads; data may be null) */
    public static Map<String,Object> completeProgressMap = Collections.synchronizedMap(new HashMap<String,Object>());

    /** 异步进度列表集合 (synchronized, as is each group's list: workers and waiters run on different threads) */
    public static Map<String,List<String>> groupProgressMap = Collections.synchronizedMap(new HashMap<String,List<String>>());

    /**
     * 完成一个进度，将进度数据存入完成集合
     * @param progressKey
     * @param data
     * @param <T>
     */
    public static <T> void complete (String progressKey,T data){
        // Entries are never removed, so a later waitFor on the same key returns at once with this
        // data. Completing the same key again overwrites the earlier data.
        completeProgressMap.put(progressKey, data);
    }

    /** 添加群组进度码进度组 */
    public static synchronized void addGroupProgress(String groupKey,String progressKey){
        // The list for a group is created on first use of its key (synchronized, so two first
        // uses at once make one list).
        if(!groupProgressMap.containsKey(groupKey)){
            groupProgressMap.put(groupKey,Collections.synchronizedList(new ArrayList<String>()));
        }
        List<String> progressList = groupProgressMap.get(groupKey);
        if(progressList!=null){
            progressList.add(progressKey);
        }
    }

    /** 完成分组进度组中的一个分组进度 */
    public static void completeGroupProgress(String groupKey,String progressKey){
        List<String> progressList = groupProgressMap.get(groupKey);
        if(progressList!=null){
            // Only one occurrence is removed, so a progressKey added twice must also be completed
            // twice.
            progressList.remove(progressKey);
        }
    }

    /**
     * 等待某个进度组结束，此方法会阻塞线程
     * @param groupKey
     */
    public static void waitForGroup(String groupKey){
        List<String> progressList = groupProgressMap.get(groupKey);
        try {
            // Polls every 100 ms with no time limit. It returns at once if the group key was never
            // added, and an interrupt ends the wait silently.
            while (progressList != null && progressList.size() > 0) {
                Thread.sleep(100L);
            }
        }catch (Exception e){

        }
    }

    /**
     * 阻塞当前线程，等待异步进程结束完成，达到同步执行效果
     * @param progressKey
     * @param dataCls 获取到的数据类型
     * @param <T>
     * @return
     */
    public static <T> T waitFor(String progressKey, Class<T> dataCls){
        try {
            int limit = 0; // 循环次数

            while (!completeProgressMap.containsKey(progressKey)) {
                // 1000 polls of 100 ms each is about 10 seconds.
                if(limit >= 1000) { // 超过约10秒记录异常并停止等待
                    XLog.exception(TAG, new Exception("异步执行等待时间过长"));
                    break;
                }
                Thread.sleep(100L);
                limit++;
            }
        }catch (Exception e){

        }

        T dataObj = null;

        // After a timeout this returns null. The cast is unchecked, so data of another type fails
        // only where the caller uses the result.
        if(completeProgressMap.containsKey(progressKey)){
            dataObj = (T) completeProgressMap.get(progressKey);
        }

        return dataObj;
    }

}
