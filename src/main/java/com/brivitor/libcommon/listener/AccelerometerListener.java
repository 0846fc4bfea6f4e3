package com.brivitor.libcommon.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells from the accelerometer which way the phone is held: 0 upright, 90 turned left, 180 upside
 * down, 270 turned right. The callbacks hear each change of direction.
 */
public class AccelerometerListener implements SensorEventListener {

    public interface ScreenChangedCallBack {
        void directionChangedCallBack(int orientation);
    }

    private static final AccelerometerListener INSTANCE = new AccelerometerListener();
    /** Gravity (m/s²) one axis needs before the direction counts as changed. */
    private static final float THRESHOLD = 5f;

    private final List<ScreenChangedCallBack> callBacks = new CopyOnWriteArrayList<>();
    private SensorManager sensorManager;
    private int direction = -1;

    public static AccelerometerListener newInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        stop();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void addScreenChangedCallBack(ScreenChangedCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void removeScreenChangedCallBack(ScreenChangedCallBack callBack) {
        callBacks.remove(callBack);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int newDirection;
        if (Math.abs(x) >= THRESHOLD && Math.abs(x) > Math.abs(y)) {
            newDirection = x > 0 ? 90 : 270;
        } else if (Math.abs(y) >= THRESHOLD) {
            newDirection = y > 0 ? 0 : 180;
        } else {
            return;
        }
        if (newDirection != direction) {
            direction = newDirection;
            for (ScreenChangedCallBack callBack : callBacks) {
                callBack.directionChangedCallBack(newDirection);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
