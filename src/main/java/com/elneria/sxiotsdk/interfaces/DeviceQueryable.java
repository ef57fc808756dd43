package com.elneria.sxiotsdk.interfaces;

/**
 * Contract for device types whose state can be queried by their long device ID.
 */
public interface DeviceQueryable {
    /**
     * 查询
     *
     * @param deviceId 设备ID
     */
    void query(long deviceId);
}
