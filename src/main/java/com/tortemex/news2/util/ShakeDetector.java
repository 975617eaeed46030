package com.tortemex.news2.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer between start and stop and reports a shake: a change of the
 * acceleration between two readings (summed over the axes, m/s²) above the set threshold.
 */
public class ShakeDetector implements SensorEventListener {

    /** Hears a shake with the acceleration that ended it. */
    public interface OnShakeListener {
        void onShake(float x, float y, float z);
    }

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private int threshold = 15;
    private float lastX;
    private float lastY;
    private float lastZ;
    private boolean hasLast;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** The ad's shake sensitivity: the change that counts as a shake; 0 or less keeps the default. */
    public void setSensitivity(int sensitivity) {
        if (sensitivity > 0) {
            threshold = sensitivity;
        }
    }

    public void setSpeed(int speed) {
        setSensitivity(speed);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasLast = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean shaken = hasLast && Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ) > threshold;
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
        if (shaken && listener != null) {
            listener.onShake(x, y, z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
