/*
 * Keeps a single Netty UDP endpoint bound to port 10086 with broadcast and address reuse switched
 * on; every datagram it receives goes to NettyHandler. startServer (synchronized) closes any
 * earlier channel and event loop group, binds a new channel, sets startOK and reports the outcome
 * through UdpCustCallBack. startServer_asyn runs that start on a new thread and waits up to about
 * 2 s. All send methods end in writeAndFlush, which sends only while startOK is set and a channel
 * exists, and returns false otherwise. The hex variants can wrap the payload with
 * ZKTool.merge_dataB_zkid_time first. stopServer closes everything and clears startOK, so a later
 * startServer binds again.
 */
package com.elneria.udp.clientBase;

import com.elneria.udp.clientTool.UdpCustCallBack;
import com.elneria.zk.funTool.ZKFun;
import com.elneria.zk.funTool.ZKTool;
import com.dallazo.comm.lang.SpecialDataTool;
import com.dallazo.comm.log.LogTool;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;

/**
 * Extends Thread only so it can be handed to new Thread as a Runnable; run does the start.
 */
public class NettyClient extends Thread {
    final static String className = NettyClient.class.getSimpleName();

    /**
     * Read only when a channel is bound, so a new value takes effect only after stopServer and
     * then startServer again.
     */
    public static int port = 10086;

    private EventLoopGroup group = null;
    private Channel channel = null;
    /**
     * Volatile because startServer_asyn checks it from another thread while the start runs
     * elsewhere.
     */
    public volatile boolean startOK = false;//端口启动成功
    public boolean autoStop = false;//是否需要自动停止


    /**************************************************************************个人特例单例子模式**************************************************************************/
    private static class NettyClient_singleton {
        private static final NettyClient INSTANCE = new NettyClient();
    }

    private NettyClient() {

    }

    public static NettyClient getInstance() {
        return NettyClient_singleton.INSTANCE;
    }

    /**************************************************************************构建**************************************************************************/

    /**
     * 检查服务状态
     *
     * @return
     */
    public boolean socketIsOK() {
        if (startOK) return true;
        return false;
    }


    /*****************************************************************************************主线程启动****************************************************************************************/

    @Override
    public void run() {
        // This object was made with no target Runnable, so super.run() does nothing and the real
        // work is startServer.
        super.run();
        startServer();//启动服务
    }

    /**************************************************************************启动udp客户端**************************************************************************/

    /**
     * 启动udp客户端
     *
     * @return
     */
    public synchronized NettyClient startServer() {
        // Once started, further calls return right away. Because the method is synchronized, a
        // call made during a start waits and then finds startOK set.
        if (startOK == false) {

            try {
                // Closes what is left of an earlier start before building a new group, so
                // restarting does not leave the old channel holding the port.
                if (channel != null) {
                    channel.close().awaitUninterruptibly();
                }
                if (group != null) {
                    group.shutdownGracefully();
                }
                group = new NioEventLoopGroup();
                LogTool.timeSysLog(SpecialDataTool.getNowStr17() + " 开始启动");
                Bootstrap b = new Bootstrap().group(group).channel(NioDatagramChannel.class)
                        .option(ChannelOption.SO_BROADCAST, true)
                        .option(ChannelOption.SO_REUSEADDR, true)
                        .handler(new NettyHandler());

                // sync() throws if the bind fails, for example when the port cannot be bound, and
                // control passes to the catch block.
                this.channel = b.bind(port).sync().channel();

                // Waits up to 300 ms on the channel's close future and ignores the result, so a
                // successful start waits this long before startOK is set.
                channel.closeFuture().await(300);

                startOK = true;
                UdpCustCallBack.udpServer_callBack(true);
                LogTool.timeSysLog(SpecialDataTool.getNowStr17() + " 启动成功");

            } catch (Exception e) {
                e.printStackTrace();
                if (group != null) {
                    group.shutdownGracefully();
                }
                startOK = false;
                // The failure is reported through the same callback with false, so listeners hear
                // about both outcomes of each start attempt.
                UdpCustCallBack.udpServer_callBack(false);
            }


        }
        return this;
    }


    /**
     * 停止udp服务
     */
    public synchronized void stopServer() {

        // Can be called when nothing has started; each step checks for null.
        if (channel != null) {
            channel.close().awaitUninterruptibly();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        UdpCustCallBack.udpServer_callBack(false);
        // Cleared last, so sends that check startOK after this point return false.
        startOK = false;

    }


    /**
     * 新线程启动udp服务，最多等待约2秒
     *
     * @return 是否启动成功
     */
    public boolean startServer_asyn() {
        LogTool.timeSysLog("udp服务启动开始：" + SpecialDataTool.getNowStr17());
        // Runs startServer on its own thread. The singleton is wrapped as a Runnable rather than
        // started itself, so this can be called again.
        new Thread(getInstance()).start();
        // 20 checks of 100 ms each, about 2 s. A start that finishes later still succeeds on its
        // thread, but this call has already returned false.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(100);
                if (getInstance().startOK) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        LogTool.timeSysLog("udp服务启动结束：" + SpecialDataTool.getNowStr17());
        return getInstance().startOK;
    }


    /**************************************************************************发送数据**************************************************************************/
    public Object sendAndReceive_fefefefe(String hexStr, String specId) {
        return null;
    }

    /******************** 发送数据-hex ********************/

    /**
     * 发送16进制数据
     *
     * @param targetIp   目标ip
     * @param targetPort 目标端口
     * @param hexB       16进制数据
     * @return
     */
    public boolean writeAndFlush_hexB(String targetIp, int targetPort, byte[] hexB, int encryType, String zk_id) {

        // Null arguments return false before the address is parsed.
        if (targetIp == null || hexB == null) return false;
        InetSocketAddress inetSocketAddress = SpecialDataTool.parseInetAddr(targetIp, targetPort);
        return writeAndFlush_hexB(inetSocketAddress, hexB, encryType, zk_id);
    }

    /**
     * 发送16进制数据
     *
     * @param targetIp   目标ip
     * @param targetPort 目标端口
     * @param hexStr     16进制串
     * @return
     */
    public boolean writeAndFlush_hexB(String targetIp, int targetPort, String hexStr, int encryType, String zk_id) {

        if (targetIp == null || hexStr == null) return false;
        InetSocketAddress inetSocketAddress = SpecialDataTool.parseInetAddr(targetIp, targetPort);
        // The hex text is turned into bytes here and then goes through the same path as the
        // byte-array form.
        return writeAndFlush_hexB(inetSocketAddress, ZKFun.hexStringToBytes(hexStr), encryType, zk_id);
    }


    /**
     * 发送16进制数据
     *
     * @param inetSocketAddress
     * @param hexStr
     * @return
     */
    public boolean writeAndFlush_hexS(InetSocketAddress inetSocketAddress, String hexStr, int encryType, String zk_id) {
        return writeAndFlush_hexB(inetSocketAddress, ZKFun.hexStringToBytes(hexStr), encryType, zk_id);
    }

    public boolean writeAndFlush_hexB(InetSocketAddress inetSocketAddress, byte[] hexB, int encryType, String zk_id) {
        // Only encryption type 2 with a zk_id of at least 32 characters changes the payload. Any
        // other combination, such as the type 1 used by the searches, sends the bytes as they are.
        if (encryType == 2 && zk_id != null && zk_id.length() >= 32) {
            byte[] sendBytes = ZKTool.merge_dataB_zkid_time(hexB, zk_id);
            return writeAndFlush(inetSocketAddress, sendBytes, true);
        }
        return writeAndFlush(inetSocketAddress, hexB, true);
    }


    /******************** 发送数据-str ********************/

    public boolean writeAndFlush_strB(String targetIp, int targetPort, byte[] str) {
        if (targetIp == null || str == null) return false;
        InetSocketAddress inetSocketAddress = SpecialDataTool.parseInetAddr(targetIp, targetPort);
        return writeAndFlush_strB(inetSocketAddress, str);
    }


    /**
     * 发送字符串
     *
     * @param targetIp   目标ip
     * @param targetPort 目标端口
     * @param str        字符串
     * @return
     */
    public boolean writeAndFlush_strS(String targetIp, int targetPort, String str) {

        if (targetIp == null || str == null) return false;
        InetSocketAddress inetSocketAddress = SpecialDataTool.parseInetAddr(targetIp, targetPort);
        // String.getBytes uses the platform's default charset, so non-ASCII text becomes whatever
        // bytes that charset gives.
        return writeAndFlush_strB(inetSocketAddress, str.getBytes());
    }


    /**
     * 发送字符串
     *
     * @param inetSocketAddress 目标地址
     * @param str               字符串
     * @return
     */
    public boolean writeAndFlush_strS(InetSocketAddress inetSocketAddress, String str) {
        return writeAndFlush_strB(inetSocketAddress, str.getBytes());
    }


    /**
     * 发送数据
     *
     * @param inetSocketAddress
     * @param sendBytes
     * @return
     */
    public boolean writeAndFlush_strB(final InetSocketAddress inetSocketAddress, final byte[] sendBytes) {


        // Text sends are logged as readable strings; hex sends are logged as hex.
        boolean output_hexFormat = false;//是否16进制形式输出
        return writeAndFlush(inetSocketAddress, sendBytes, output_hexFormat);
    }


    /**
     * 发送数据
     *
     * @param inetSocketAddress
     * @param sendBytes
     * @param output_hexFormat  是否16进制形式输出
     * @return
     */
    private boolean writeAndFlush(final InetSocketAddress inetSocketAddress, final byte[] sendBytes, boolean output_hexFormat) {

        // Logging happens before startOK is checked, so sends that are then refused still show up
        // in the log.
        if (output_hexFormat == true) {//16进制
            LogTool.timeLog("发送fefe数据：" + new String(ZKFun.bytesToHexString(sendBytes)));
        } else {//其他格式
            LogTool.timeLog("发送SXJ数据：" + new String(sendBytes));
        }

        if (startOK) {
            if (inetSocketAddress == null || sendBytes == null) {
                LogTool.timeLog("参数有误");
            } else {
                if (channel != null) {
                    // copiedBuffer copies the bytes, so the caller may reuse its array.
                    // writeAndFlush is asynchronous, so true means the packet was queued, not that
                    // it was delivered.
                    channel.writeAndFlush(
                            new DatagramPacket(Unpooled.copiedBuffer(sendBytes), inetSocketAddress));
                    return true;
                } else {
                    LogTool.timeLog("channel空");
                }
            }

        }
        return false;
    }


    /********************************************************************************************* 特殊加密*********************************************************************************************/

    /**
     * zk_id 封装
     *
     * @param zk_id
     * @param contr_inHex
     * @return
     */
    public static byte[] zk_id_timeEncr(long zk_id, String contr_inHex) {
        // The decimal form of zk_id is repeated four times, so zk_id 12 gives "12121212". Byte i
        // then has digit i of that string added to it.
        String com = String.valueOf(zk_id) + zk_id + zk_id + zk_id;
        LogTool.timeLog(com);
        byte[] starBytes = ZKFun.hexStringToBytes(contr_inHex);
        // The output has the same length as the input. With zk_id 12 the digit string has 8
        // characters, so input longer than 8 bytes makes substring throw.
        byte[] endBytes = new byte[starBytes.length];
        for (int i = 0; i < starBytes.length; i++) {
            // Digits are added with byte wraparound: input bytes 0x10 and 0xFF with zk_id 12
            // become 0x11 and 0x01. A negative zk_id puts '-' first, and parseInt throws on it.
            endBytes[i] = (byte) (starBytes[i] + Integer.parseInt(com.substring(i, i + 1)));
        }
        return endBytes;

    }


    /**************************************************************************系列测试组**************************************************************************/

    public static void testNetty() {

    }
}
