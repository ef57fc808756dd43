/*
 * Runs a timing experiment in which two threads each walk their own copy of the same three
 * StringTemp objects and try to remove each one from the shared list, printing the lists as JSON
 * at every step. Each thread checks the shared list before sleeping and again before removing, so
 * an item the other thread removed in the meantime is skipped. main starts both threads and
 * returns, and the threads keep running until they finish.
 */
package com.elneria.sdk.tcp;

import com.dallazo.comm.lang.SpecialDataTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Test {

    public static void main(String[] args) {
        new Test().test();
    }

    /**
     * Both threads share this list. It is the only list anything is removed from; list1 and list2
     * are never changed.
     */
    List<StringTemp> list = new ArrayList<StringTemp>();

    public void test() {
        StringTemp string0 = new StringTemp("3");
        list.add(string0);
        StringTemp string1 = new StringTemp("4");
        list.add(string1);
        StringTemp string2 = new StringTemp("5");
        list.add(string2);

        System.out.println("开始："+new Gson().toJson(list));

        // list1 and list2 hold the same object references as list, so contains and remove on list
        // match them.
        final List<StringTemp> list1 = new ArrayList<StringTemp>();
        list1.add(list.get(0));
        list1.add(list.get(1));
        list1.add(list.get(2));

        final List<StringTemp> list2 = new ArrayList<StringTemp>();
        list2.add(list.get(0));
        list2.add(list.get(1));
        list2.add(list.get(2));

        Thread thread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(SpecialDataTool.getNowStr17()+" 开始1");
                int i = 0;
                Iterator<StringTemp> it = list1.iterator();
                while (it.hasNext()) {
                    i++;
                    try {
                        System.out.println("1获取前："+SpecialDataTool.getNowStr17()+"--"+new Gson().toJson(list1));
                        StringTemp stringQue = it.next();
                        System.out.println("1获取到"+stringQue.str+"--"+new Gson().toJson(list1));
                        // This first check only decides whether to sleep. The item may be gone by
                        // the time the sleep ends, which is why there is a second check.
                        if (list.contains(stringQue)) {

                            try {
                                // Thread 1 sleeps 1 s, 4 s, then 3 s, and thread 2 sleeps 2 s, 1
                                // s, then 3 s. Traced from the start: thread 1 removes 3 at about
                                // 1 s, thread 2 removes 4 at about 3 s and 5 at about 6 s, and
                                // each time the other thread finds the item already gone, so list
                                // ends empty.
                                if (i == 1) {
                                    Thread.sleep(1000);
                                } else if (i == 2) {
                                    Thread.sleep(4000);
                                } else {
                                    Thread.sleep(3000);
                                }
                                System.out.println("1删除前："+new Gson().toJson(list));
                                try {
                                    if (list.contains(stringQue)) {
                                        System.out.println("1删除："+stringQue.str);
                                        list.remove(stringQue);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                System.out.println("1删除后："+new Gson().toJson(list));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        System.out.println("1处理后："+new Gson().toJson(list));
                    }catch (Exception e){
                        e.printStackTrace();
                        System.out.println("1异常后："+new Gson().toJson(list));
                        try {
                            // After any exception the walk restarts from the first element of
                            // list1. i is not reset, so items after the restart get the 3 s sleep.
                            it = list1.iterator();
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                }
                // By the trace above, this prints after thread 1's last sleep, about 8 s in.
                System.out.println("完成1,list=" + new Gson().toJson(list));
            }
        });
        thread1.start();

        Thread thread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(SpecialDataTool.getNowStr17()+" 开始2");
                int i = 0;
                Iterator<StringTemp> it = list2.iterator();
                while (it.hasNext()) {
                    i++;
                    try {
                        System.out.println("2获取前："+SpecialDataTool.getNowStr17()+"--"+new Gson().toJson(list2));
                        StringTemp stringQue = it.next();
                        System.out.println("2获取到"+stringQue.str+"--"+new Gson().toJson(list2));
                        // The same check, sleep and recheck as in thread 1, differing only in the
                        // sleep lengths.
                        if (list.contains(stringQue)) {
                            try {
                                if (i == 1) {
                                    Thread.sleep(2000);
                                }else if (i == 2) {
                                    Thread.sleep(1000);
                                } else {
                                    Thread.sleep(3000);
                                }
                                System.out.println("2删除前："+new Gson().toJson(list));
                                try {
                                    if (list.contains(stringQue)) {
                                        System.out.println("2删除："+stringQue.str);
                                        list.remove(stringQue);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                System.out.println("2删除后："+new Gson().toJson(list));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        System.out.println("2处理后："+new Gson().toJson(list));
                    }catch (Exception e){
                        e.printStackTrace();

                        System.out.println("2异常后："+new Gson().toJson(list));
                        try {
                            // The same restart as in thread 1, this time from the first element of
                            // list2.
                            it = list2.iterator();
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                }
                // By the trace, this prints at about 6 s, before thread 1 finishes.
                System.out.println("完成2,list=" + new Gson().toJson(list));
            }
        });
        // test returns right after both starts. The JVM stays up until both threads end, because
        // threads created from main are not daemon threads.
        thread2.start();
    }

}
