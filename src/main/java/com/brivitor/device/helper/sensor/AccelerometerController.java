/*
 * Forwards accelerometer readings to the player's data source, and also to an optional callback.
 * Each axis is truncated to an int, and a reading counts only when it has moved far enough from
 * the previous one. Of those qualifying readings, every other one is dropped. Events arrive
 * through onSensorEvent, and reset clears the stored reading and the skip count so that the next
 * event is measured against zero.
 */
package com.brivitor.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.libcommon.commonutil.Rlog;
import com.shouzhiyun.play.SWPlayer;

public class AccelerometerController implements SensorController {
    private SWPlayer player;
    /**
     * The distance between consecutive truncated readings must exceed this value. Because the
     * deltas are whole numbers, a change of 1 on one axis (distance 1.0) is ignored, while a
     * change of 1 on two axes (about 1.414) passes.
     */
    private final double threshold = 1.4;

    /**
     * With a limit of 1, the first qualifying change sets skipped to 1 and returns, and the second
     * one is sent and sets skipped back to 0, so only every second qualifying change is forwarded.
     */
    private final int skipLimit = 1;
    private int skipped = 0;
    private int lastX = 0, lastY = 0, lastZ = 0;
    private AccelerometerCallback callback;

    public AccelerometerController(SWPlayer player) {
        this.player = player;
    }

    public AccelerometerController(SWPlayer player, AccelerometerCallback callback) {
        this.player = player;
        this.callback = callback;
    }


    @Override
    public void onSensorEvent(SensorEvent event) {
        if (player == null) {
            return;
        }
        float[] values = event.values;
        try {
            if (player.getDataSource() != null && values.length >= 3) {
                // The casts truncate toward zero, so readings of 9.2 and 9.9 both become 9 and a
                // movement inside the same whole number produces no delta.
                int x = (int) values[0];
                int y = (int) values[1];
                int z = (int) values[2];

                int deltaX = Math.abs(lastX - x);
                int deltaY = Math.abs(lastY - y);
                int deltaZ = Math.abs(lastZ - z);

                // The baseline is updated before the threshold check, so a small change or a
                // skipped change still becomes the reference for the next delta.
                lastX = x;
                lastY = y;
                lastZ = z;

                // Example: going from (0,0,9) to (1,1,9) gives deltas 1, 1 and 0, so sqrt(2) is
                // about 1.414, which is above 1.4.
                double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

                if (delta > threshold) {
                    if (skipped < skipLimit) {
                        skipped++;
                        return;
                    }
                    Rlog.d("sendInputAccelerometer", "x = " + x + ",y = " + y + ",z = " + z);
                    if (player != null && player.getDataSource() != null) {
                        player.getDataSource().sendInputAccelerometer(x, y, z);
                        if (callback != null) {
                            callback.sendInputAccelerometer(x, y, z);
                        }
                    }

                    // The counter is cleared only after a send, so small changes in between do not
                    // restart the skipping.
                    skipped = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        // After a reset the next event is compared with (0,0,0), so a first reading such as
        // (0,0,9) has delta 9 and is consumed by the skip.
        lastX = 0;
        lastY = 0;
        lastZ = 0;
        skipped = 0;
    }

    public interface AccelerometerCallback {
        void sendInputAccelerometer(float x, float y, float z);
    }
}
