package com.elneria.udp.clientTool;

import java.util.Map;

// udp 执法 函数结构 ;
public class UdpFunConfig {
    /**
     * Fields are package-private, so only classes in this package can fill them.
     */
    String device_type;//设备类型;
    String action ;//设备动作;
    Map<String,Object> map; //target本地参数;
    Map<String,String> deviceType_actionType__modelType;//根据 设备类型和动作分级, 得到type数据;


    public void main(String args[]){

    }
}
