/*
 * Holds one x, y, z accelerometer reading that the group-control handlers forward unchanged to
 * devices.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

/**
 * description: 重力事件
 */
public class AccelerometerEvent {
    float x;
    float y;
    float z;

    public AccelerometerEvent(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
