/*
 * Contract for handlers that consume sensor events and can clear their own state.
 */
package com.brivitor.device.helper.sensor;

import android.hardware.SensorEvent;

public interface SensorController {
    void onSensorEvent(SensorEvent event);

    void reset();

}
