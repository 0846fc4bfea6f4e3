/*
 * A process-wide listener that registers for the default accelerometer and passes every reading to
 * named SensorController instances. start looks up the SensorManager and registers, stop
 * unregisters and drops the sensor references, and destroy empties the controller map. Controllers
 * can be added or removed by name between these calls, and each is reset as it is added.
 */
package com.brivitor.device.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.brivitor.libcommon.commonutil.Rlog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SensorHelper implements SensorEventListener {
    private static SensorHelper instance;

    /**
     * Keyed by name, so adding a controller under a name already in use replaces the earlier
     * controller.
     */
    private Map<String, SensorController> controllers = new HashMap<>();

    private SensorHelper() {
    }

    public static SensorHelper getInstance() {
        if (null == instance) {
            instance = new SensorHelper();
        }
        return instance;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        Rlog.d("SensorHelper", "x=" + event.values[0] + ",y=" + event.values[1] + ",z=" + event.values[2]);
        if (controllers == null || controllers.size() <= 0) {
            return;
        }
        Rlog.d("SensorHelper", "controller size=" + controllers.size());
        // A HashMap is iterated in no defined order, so controllers must not depend on being
        // called before or after one another.
        Iterator iter = controllers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();
            if (value != null) {
                ((SensorController) value).onSensorEvent(event);
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    public void addController(@NonNull String name, SensorController controller) {
        if (TextUtils.isEmpty(name)) {
            Log.e("SensorHelper", "addController: name 参数不能为空");
            return;
        }
        if (controller == null || controllers == null) {
            return;
        }
        // The controller is reset after it is stored, so its baseline starts fresh even when it
        // was used before.
        controllers.put(name, controller);
        controller.reset();
    }


    public void removeController(@NonNull String name) {
        if (TextUtils.isEmpty(name)) {
            Log.e("SensorHelper", "removeController: name 参数不能为空");
            return;
        }
        if (controllers == null) {
            return;
        }
        controllers.remove(name);
    }

    private Sensor sensor;
    private SensorManager sensorManager;

    /**
     * When context is null, the manager left by an earlier start is reused; after stop it is null,
     * so a start without a context registers nothing.
     */
    public void start(Context context) {
        Rlog.d("SensorHelper", "start");
        if (controllers == null) {
            controllers = new HashMap<>();
        }

        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            assert (sensorManager != null);
            // Readings arrive at SENSOR_DELAY_NORMAL, and the same instance is both the listener
            // and the dispatcher.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    public void stop() {
        Rlog.d("SensorHelper", "stop");
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
            // Clearing both references makes a second stop do nothing, and the next start has to
            // be given a context to register again.
            sensorManager = null;
            sensor = null;
        }
    }


    /**
     * Only the controllers are dropped and the listener stays registered, so call stop to stop
     * receiving events.
     */
    public void destroy() {
        Rlog.d("SensorHelper", "destroy");
        if (controllers != null) {
            controllers.clear();
        }
    }
}
