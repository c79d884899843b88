package app.zc.com.commons.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Device heading for the map's location arrow, from the accelerometer and the magnetic field
 * sensor. Reports the heading in degrees clockwise from north (0 to 360) with pitch and roll,
 * whenever the heading moves by at least one degree.
 */
public class MapOrientationListener implements SensorEventListener {

    /**
     * Smallest heading change, in degrees, that is reported.
     */
    private static final float MIN_CHANGE = 1f;

    /**
     * Low-pass weight kept from the previous reading, to steady the sensor noise.
     */
    private static final float SMOOTHING = 0.8f;

    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;

    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity = false;
    private boolean hasGeomagnetic = false;
    private float lastX = -1;

    public interface OnOrientationListener {
        /**
         * @param x      heading in degrees clockwise from north
         * @param angleX pitch in degrees
         * @param angleY roll in degrees
         */
        void onOrientationChanged(float x, float angleX, float angleY);
    }

    public MapOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /**
     * Starts listening; pair with unregisterListener, typically in onResume and onPause.
     */
    public void registerListener() {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasGravity = false;
        hasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            smooth(event.values, gravity, hasGravity);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            smooth(event.values, geomagnetic, hasGeomagnetic);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        float x = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
        float angleX = (float) Math.toDegrees(orientation[1]);
        float angleY = (float) Math.toDegrees(orientation[2]);
        if (lastX < 0 || angleDistance(x, lastX) >= MIN_CHANGE) {
            lastX = x;
            if (onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x, angleX, angleY);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static void smooth(float[] input, float[] output, boolean hasPrevious) {
        for (int i = 0; i < 3; i++) {
            output[i] = hasPrevious ? SMOOTHING * output[i] + (1 - SMOOTHING) * input[i] : input[i];
        }
    }

    /**
     * Shortest distance between two headings, so 359 and 1 are 2 degrees apart.
     */
    private static float angleDistance(float a, float b) {
        float diff = Math.abs(a - b) % 360f;
        return diff > 180f ? 360f - diff : diff;
    }
}
