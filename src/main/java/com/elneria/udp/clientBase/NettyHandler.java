/*
 * Handles each datagram received on NettyClient's channel. It copies the payload, takes the
 * sender's IP and port, and sorts the packet by its first four bytes. Bytes FE FE FE FE go to
 * UdpSocketTool.dealData as type 1, with the whole packet as a hex string and the raw bytes. Text
 * starting with "SXJ{" goes as type 2 and text starting with "CTS{" as type 3; anything else is
 * logged and dropped. A text packet holding several joined frames is split, and each frame is
 * passed on its own with null raw bytes. All exceptions are caught and printed, so one bad packet
 * does not end handling of the rest.
 */
package com.elneria.udp.clientBase;

import com.elneria.zk.funTool.ZKFun;
import com.dallazo.comm.log.LogTool;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

/**
 * 消息处理handler
 */
public class NettyHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    static String className = NettyHandler.class.getSimpleName();

    /**
     * 推送消息时的触发
     *
     * @param ctx
     * @param msg
     * @throws Exception
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
        try {
            //读取内容
            byte[] receiveBytes = new byte[msg.content().readableBytes()];
            // Reading from absolute index 0 copies the payload without moving the buffer's reader
            // index.
            msg.content().getBytes(0, receiveBytes);


            /******************** 基础数据 ********************/
            String sk_ip = msg.sender().getAddress().getHostAddress();
            // Sender details are sent on with every deal type, so replies can be tied to the
            // device that sent them.
            int sk_port = msg.sender().getPort();


            /******************** fefe解析 ********************/
            if (receiveBytes.length > 4) {//首先需要大于4个字节
                byte[] typeBytes = ZKFun.subdataWithRange(receiveBytes, 0, 4);//截取头4个byte作为判定指令
                String typeStr = ZKFun.bytesToHexString(typeBytes);
                // The same four bytes read as text, used to check for the ASCII markers "SXJ{" and
                // "CTS{".
                String typeStr_str = new String(typeBytes);
                // Every packet longer than four bytes is printed to standard output as hex, on top
                // of the log lines below.
                System.out.println(ZKFun.bytesToHexString(receiveBytes));
                // Four bytes make eight hex characters, so this checks that all four header bytes
                // are FE.
                if (typeStr.startsWith("fefefefe")) {//fefee协议数据

                    String com = ZKFun.bytesToHexString(receiveBytes);
                    LogTool.timeLog("接收fefe数据[" + sk_ip + ":" + sk_port + "]" + com);
                    UdpSocketTool.dealData(1, com, receiveBytes, sk_ip, sk_port);//不需要排除解析

                } else if (typeStr_str.startsWith("SXJ{")) {
                    String com = new String(receiveBytes, "utf-8");
                    /******************** 排除多组的情况，优先单组处理，分开几个的时候多组 ********************/
                    if (com.lastIndexOf("SXJ{") == 0) {//只有一组数据
                        String array[] = new String[]{com.substring(3, com.length())};
                        LogTool.timeLog("接收SXJ数据[" + sk_ip + ":" + sk_port + "]" + array[0]);
                        UdpSocketTool.dealData(2, array[0], receiveBytes, sk_ip, sk_port);//不需要排除解析
                    } else {//属于多组数据
                        // Example: "SXJ{a}SXJ{b}" becomes "{a}SXJ{b}" after the cut, and the split
                        // on "SXJ" followed by "{" gives "{a}" and "{b}". The lookahead keeps each
                        // frame's opening brace.
                        String array[] = com.substring(3).split("SXJ(?=\\{)");
                        LogTool.timeLog("接收多组数据，分开处理[" + sk_ip + ":" + sk_port + "]" + com);
                        for (String s : array) {
                            LogTool.timeLog("接收SXJ拆分单个数据[" + sk_ip + ":" + sk_port + "]" + s);
                            // Null raw bytes are passed because the packet's bytes cover all the
                            // frames, not just this one.
                            UdpSocketTool.dealData(2, s, null, sk_ip, sk_port);//排除解析
                        }
                    }


                } else if (typeStr_str.startsWith("CTS{")) {
                    String com = new String(receiveBytes, "utf-8");
                    /******************** 排除多组的情况，优先单组处理，分开几个的时候多组 ********************/
                    if (com.lastIndexOf("CTS{") == 0) {//只有一组数据
                        String array[] = new String[]{com.substring(3, com.length())};
                        LogTool.timeLog("接收CTS数据[" + sk_ip + ":" + sk_port + "]" + array[0]);
                        UdpSocketTool.dealData(3, array[0], receiveBytes, sk_ip, sk_port);//不需要排除解析
                    } else {//属于多组数据
                        // Splits joined CTS frames the same way as SXJ, so "CTS{a}CTS{b}" gives
                        // "{a}" and "{b}".
                        String array[] = com.substring(3).split("CTS(?=\\{)");
                        LogTool.timeLog("接收多组数据，分开处理[" + sk_ip + ":" + sk_port + "]" + com);
                        for (String s : array) {
                            LogTool.timeLog("接收CTS拆分单个数据[" + sk_ip + ":" + sk_port + "]" + s);
                            UdpSocketTool.dealData(3, s, null, sk_ip, sk_port);//排除解析
                        }
                    }


                } else {
                    LogTool.timeLog("其他数据，暂不处理");
                }
            }


        } catch (Exception e) {
            // Exceptions from parsing or from dealData are only printed; the packet is dropped and
            // the channel keeps receiving.
            e.printStackTrace();
        }
    }


}
