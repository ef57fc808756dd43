/*
 * Contract for types that can close a device identified by its numeric ID.
 */
package com.elneria.sxiotsdk.interfaces;

public interface DeviceCloseable {
    void close(long deviceId);
}
