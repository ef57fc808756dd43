/*
 * Runs each UdpTaskBean on its own single-thread scheduler at a fixed rate in seconds, keeping one
 * scheduler per task name in taskMap. addTask first cancels any scheduler under the same name, so
 * re-adding a name replaces the task rather than duplicating it. delTask shuts the scheduler down
 * and removes its entry. Both methods are synchronized on the class, so the cancel, the new
 * schedule and the map update happen as one step.
 */
package com.elneria.udp.clientBase;

import com.elneria.zk.funTool.ZKFun;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UdpTaskRunner {
	/**
	 * Keyed by taskName and updated by addTask and delTask while they hold the class lock.
	 */
	public static Map<String, ScheduledExecutorService> taskMap = new HashMap<String, ScheduledExecutorService>();
	
	

    public static synchronized void addTask(final UdpTaskBean taskBean) {
		if(taskBean!=null) {
			// Cancelling first keeps one live scheduler per name, so two addTask calls in a row
			// leave only the second running.
			delTask(taskBean);
	        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			// An exception from one run is printed, and the later runs go on.
			scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
	            @Override
	            public void run() {
		        	LogTool.timeLog(SpecialDataTool.getNowStr14()+" "+taskBean.taskName+" 定时执行一次");
	            	try {
	            		taskBean.taskInterface.run();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            }
	        }, taskBean.initialDelay, taskBean.period, TimeUnit.SECONDS);
			
			taskMap.put(taskBean.taskName, scheduledExecutorService);
			LogTool.timeLog(SpecialDataTool.getNowStr14()+" 添加定时任务："+taskBean.taskName);
		}
    }
    

    /**
     * taskBean must be non-null because its taskName is read immediately. shutdownNow interrupts a
     * run in progress and drops queued runs.
     */
    public static synchronized void delTask(final UdpTaskBean taskBean) {
		ScheduledExecutorService scheduledExecutorService=taskMap.get(taskBean.taskName);
		if(scheduledExecutorService!=null) {
			scheduledExecutorService.shutdownNow();
			taskMap.remove(taskBean.taskName);
			LogTool.timeLog(SpecialDataTool.getNowStr14()+" 删除定时任务："+taskBean.taskName);
		}
    }
    
    
    
    /**
     * Manual check with initialDelay 1 and period 3 seconds: the task logs at about 1s and 4s and
     * stops at the delete at 5s. The back-to-back adds at the end leave a single running
     * scheduler.
     */
    public static void main(String[] args) throws InterruptedException {
    	LogTool.timeLog(ZKFun.byteToHexString((byte)89));
    	
    	UdpTaskBean taskBean=new UdpTaskBean("jump", 1L, 3L, new UdpTaskInterface() {
			
			@Override
			public void run() {
				LogTool.timeLog(SpecialDataTool.getNowStr14()+" 执行测试任务");
			}
		});
    	UdpTaskRunner.addTask(taskBean);
    	Thread.sleep(5000);
    	UdpTaskRunner.delTask(taskBean);
    	Thread.sleep(5000);

    	UdpTaskRunner.addTask(taskBean);
    	Thread.sleep(5000);
    	UdpTaskRunner.addTask(taskBean);
    	
    	
    	Thread.sleep(5000);
    	UdpTaskRunner.delTask(taskBean);
    	Thread.sleep(5000);

    	UdpTaskRunner.addTask(taskBean);
    	UdpTaskRunner.addTask(taskBean);
    }
    
    
}
