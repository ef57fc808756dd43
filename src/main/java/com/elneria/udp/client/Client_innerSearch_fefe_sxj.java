/*
 * Searches the LAN for a known set of devices and returns those that answer, keyed by device id.
 * search_all keeps a copy of the expected devices, sends a search packet to port 55555 and a text
 * packet to port 56555, and then checks every 100 ms until it has as many results as expected
 * devices or the time runs out. push_new_data handles only deal type 1. It keeps a reply only if
 * the parsed id is among the expected devices and that device's connectType is not 2. Both methods
 * lock the singleton when they take or clear the shared state, and NettyClient must already be
 * running for the sends to go out.
 */
package com.elneria.udp.client;

import com.elneria.udp.clientBase.NettyClient;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.NetDevParam;
import com.elneria.udp.clientTool.UdpCustParam;
import com.elneria.zk.funTool.ZKDataTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class Client_innerSearch_fefe_sxj {
    final static String className = Client_innerSearch_fefe_sxj.class.getSimpleName();
    /**
     * Sets how many 100 ms checks are made: with 2000 the loop runs 21 times, about 2.1 s, unless
     * every expected device answers first.
     */
    public long timeOutMillis = 2000;
    private String search_startTime = null;
    /**
     * Keyed by device id, so a device that answers more than once keeps only its latest reply.
     */
    public Map<String, DevSearch_back> devSearch_temp_map = null;
    /**
     * Null outside a search; push_new_data uses it to filter out devices that were not asked for.
     */
    public Map<String, NetDevParam> map_detDevParam;


    /**************************************************************************个人特例单例子模式**************************************************************************/
    private static class Singleton {
        private static final Client_innerSearch_fefe_sxj INSTANCE = new Client_innerSearch_fefe_sxj();
    }

    private Client_innerSearch_fefe_sxj() {
    }

    public static Client_innerSearch_fefe_sxj getInstance() {
        return Singleton.INSTANCE;
    }


    /**
     * 推入新数据
     */
    public synchronized void push_new_data(int dealType, String jsonStr_cmd, byte[] dataB, String ip, int port) {
        if (search_startTime != null && devSearch_temp_map != null) {
            if (dealType == 1) {
                String zk_id = ZKDataTool.搜索中控_解析(dataB, search_startTime);
                if (zk_id != null) {
                    // Devices that were not in the caller's map are dropped, even if their reply
                    // parses.
                    if (map_detDevParam != null && map_detDevParam.get(zk_id) != null) {
                        LogTool.timeLog("map_detDevParam.get(zk_id).connectType"+map_detDevParam.get(zk_id).connectType);
                        // Devices whose connectType is 2 are never recorded. A search that
                        // includes one cannot reach the expected count, so it waits the full
                        // timeout.
                        if (map_detDevParam.get(zk_id).connectType != 2) {
                            DevSearch_back ds = new DevSearch_back(zk_id, ip, port, SpecialDataTool.getNowStr14_2());
                            devSearch_temp_map.put(zk_id, ds);
                        }
                    }
                }
            }
        }
    }


    /**
     * 全搜搜索命令
     *
     * @param thisNetDevParam_map 待搜索的设备参数
     */
    @SuppressWarnings("Duplicates")
    public Map<String, DevSearch_back> search_all(Map<String, NetDevParam> thisNetDevParam_map) {
        // A null or empty map returns null without sending anything.
        if (thisNetDevParam_map != null && thisNetDevParam_map.size() > 0) {
            search_startTime = SpecialDataTool.getNowStr14_2();
            // The early-exit target. For example, three expected devices, one of them with
            // connectType 2, can give at most two results, so the loop never breaks early.
            int searchDevCount = thisNetDevParam_map.size();
            devSearch_temp_map = new HashMap<>();
            // Copied so that changes the caller makes to its map during the wait do not affect
            // filtering.
            map_detDevParam = new HashMap<>(thisNetDevParam_map);




            String targetIp = SpecialDataTool.getInnerIp255(UdpCustParam.custIp);

            byte[] send_bytes_fefe = ZKDataTool.搜索中控_生成(search_startTime);
            InetSocketAddress inetSocketAddress_fefe = SpecialDataTool.parseInetAddr(targetIp, 55555);
            // Encryption type 1 sends the packet bytes as they are.
            NettyClient.getInstance().writeAndFlush_hexB(inetSocketAddress_fefe, send_bytes_fefe, 1, null);


            String send_bytes_sxj = "单设备-临时搜索发包内容";
            InetSocketAddress inetSocketAddress_sxj = SpecialDataTool.parseInetAddr(targetIp, 56555);
            // Sent as text bytes through writeAndFlush_strS. push_new_data only handles deal type
            // 1, so answers to this packet are not added to the results here.
            NettyClient.getInstance().writeAndFlush_strS(inetSocketAddress_sxj, send_bytes_sxj);


            // With the bound included, timeOutMillis 2000 gives i = 0 to 20, so 21 checks of 100
            // ms each.
            for (int i = 0; i <= this.timeOutMillis / 100; i++) {
                try {
                    Thread.sleep(100);
                    if (devSearch_temp_map != null && devSearch_temp_map.size() == searchDevCount) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }


            Map<String, DevSearch_back> searchMap = null;
            // Taking the copy and clearing the state under the same lock as push_new_data means no
            // reply is added while the copy is made, and later replies are ignored.
            synchronized (this) {
                if (devSearch_temp_map != null) {
                    searchMap = new HashMap<String, DevSearch_back>(devSearch_temp_map);
                }
                map_detDevParam = null;//释放内存
                search_startTime = null;
                devSearch_temp_map = null;//释放内存
            }
            return searchMap;
        }
        return null;
    }


}
