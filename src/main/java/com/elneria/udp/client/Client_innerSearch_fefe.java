/*
 * Runs a one-off LAN search over UDP and returns every device that answers within a fixed wait.
 * search_all records a start timestamp, starts a fresh result list, and sends a search packet
 * built from that timestamp to port 55555. The address it uses is derived from UdpCustParam.custIp
 * by SpecialDataTool.getInnerIp255. It then sleeps for timeOutMillis while push_new_data adds a
 * DevSearch_back for each reply that ZKDataTool.搜索中控_解析 accepts against the same timestamp. Both
 * methods lock the singleton when touching the shared state. NettyClient must already be started,
 * as main shows, or the send does nothing.
 */
package com.elneria.udp.client;

import com.elneria.udp.clientBase.NettyClient;
import com.elneria.udp.clientTool.DevSearch_back;
import com.elneria.udp.clientTool.UdpCustParam;
import com.elneria.zk.funTool.ZKDataTool;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class Client_innerSearch_fefe {
    final static String className = Client_innerSearch_fefe.class.getSimpleName();
    /**
     * The whole wait in milliseconds; the search never ends early, even after every device has
     * replied.
     */
    public long timeOutMillis = 1000;
    /**
     * Null means no search is running; push_new_data ignores data until search_all sets it.
     */
    private String search_startTime = null;
    public List<DevSearch_back> devSearch_temp_list = null;


    /**************************************************************************个人特例单例子模式**************************************************************************/
    private static class Singleton {
        private static final Client_innerSearch_fefe INSTANCE = new Client_innerSearch_fefe();
    }

    private Client_innerSearch_fefe() {
    }

    public static Client_innerSearch_fefe getInstance() {
        return Singleton.INSTANCE;
    }


    /**
     * 推入新数据
     */
    public synchronized void push_new_data(int dealType, String jsonStr_cmd, byte[] dataB, String ip, int port) {
        // Replies that arrive before a search starts or after its results are taken are dropped
        // here.
        if (search_startTime != null && devSearch_temp_list != null) {
            if (dealType == 1) {
                // The start time is passed in, so only replies that the parser matches to this
                // search's timestamp give an id. A null id means the reply is skipped.
                String zk_id = ZKDataTool.搜索中控_解析(dataB, search_startTime);
                if (zk_id != null) {
                    DevSearch_back ds = new DevSearch_back(zk_id, ip, port, SpecialDataTool.getNowStr14_2());
                    // A list, not a map, so a device that answers twice shows up twice.
                    devSearch_temp_list.add(ds);
                }
            }
        }
    }


    /**
     * 全搜搜索命令
     */
    public List<DevSearch_back> search_all() {
        search_startTime = SpecialDataTool.getNowStr14_2();
        // A new list for each search, so results from any earlier search are thrown away.
        devSearch_temp_list = new ArrayList<>();

        String targetIp = SpecialDataTool.getInnerIp255(UdpCustParam.custIp);
        byte[] send_bytes = ZKDataTool.搜索中控_生成(search_startTime);
        InetSocketAddress inetSocketAddress = SpecialDataTool.parseInetAddr(targetIp, 55555);
        // Encryption type 1 sends the packet bytes as they are.
        NettyClient.getInstance().writeAndFlush_hexB(inetSocketAddress, send_bytes, 1, null);


        try {
            // If the thread is interrupted, the wait ends early and only the replies gathered so
            // far are returned.
            Thread.sleep(timeOutMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        List<DevSearch_back> searchList;
        // Copying and clearing under the same lock as push_new_data means no reply is added
        // halfway through the copy, and late replies find null and are ignored.
        synchronized (this) {
            searchList = new ArrayList<>(devSearch_temp_list);
            search_startTime = null;
            devSearch_temp_list = null;//释放内存
        }
        return searchList;
    }

    public static void main(String[] args) {
        ZKTool.initZK_al_boni_utils(false);
        NettyClient.getInstance().startServer_asyn();
        for (DevSearch_back ds : getInstance().search_all()) {
            System.out.println(ds.did + " " + ds.d_ip + ":" + ds.d_port);
        }
        NettyClient.getInstance().stopServer();
    }
}
