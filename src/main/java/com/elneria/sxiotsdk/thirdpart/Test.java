package com.elneria.sxiotsdk.thirdpart;

/**
 * 测试工具类
 */
public class Test {

}
