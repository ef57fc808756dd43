package com.elneria.sxiotsdk.thirdpart.xmcamera;

/**
 摄像头基本功能封装类
 * */
public class XMCameraHelper {
}
