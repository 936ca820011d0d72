/*
 * Detects shakes from the accelerometer through one shared instance: start resets and registers
 * for readings, onSensorChanged runs a small state machine on each one, and stop unregisters and
 * drops the listener. A shake is reported only after movement larger than MIN_MOVE is followed by
 * calm readings for more than 500 ms.
 */
package com.lornelio.record.view.surfaceview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

public class ShakeDetector implements SensorEventListener {
    /** 初始。 */
    static final int INITIALISING = 0;
    /** 穩定狀態。 */
    static final int STABILISED = 1;
    /** 檢查中。 */
    static final int CHECKING_FOR_SHAKE = 2;

    // the lower the more sensitive
    private static final double MIN_MOVE = 1.4;

    /**
     * Last reading per axis, truncated to whole m/s², so movement is measured in whole steps.
     */
    private int lastX;
    private int lastY;
    private int lastZ;

    private long lastShakeTime = 0;
    private int phase = 1;

    boolean suspended = false;
    boolean pendingShake = false;
    Calendar calendar;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeListener listener;

    private static ShakeDetector instance;
    boolean registered = false;

    private int state = INITIALISING;

    private ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The first context supplies the SensorManager; contexts passed later are ignored.
     */
    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ShakeDetector(context);
        }

        return instance;
    }

    /**
     * Resetting before registering makes the first new reading a baseline rather than a jump from
     * zero.
     */
    public void start() {
        reset();
        registered = true;
        sensorManager.registerListener(this,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        listener = null;
        sensorManager.unregisterListener(this, accelerometer);
        registered = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor == null) return;

        // While suspended, every reading resets the state, so no shake can build up.
        if (suspended) {
            reset();
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];

            calendar = Calendar.getInstance();
            long stamp = calendar.getTimeInMillis();
            calendar.get(Calendar.SECOND);

            // Example: from (0, 9, 0) to (2, 9, 1) the move is sqrt(4 + 0 + 1) ≈ 2.24, above 1.4,
            // so the state becomes CHECKING_FOR_SHAKE; the next reading moving at most 1.4 starts
            // the delay.
            if (state != INITIALISING) {

                int xMove = Math.abs(lastX - x);
                int yMove = Math.abs(lastY - y);
                int zMove = Math.abs(lastZ - z);

                double total = Math.sqrt((xMove * xMove) + (yMove * yMove) + (zMove * zMove));

                if (total > MIN_MOVE) {
                    state = CHECKING_FOR_SHAKE;
                } else {
                    if (state == CHECKING_FOR_SHAKE) {
                        // Movement has just settled, so start the delay
                        // before the shake is reported
                        lastShakeTime = stamp;
                        pendingShake = true;
                    }
                    // The reading that starts the delay has a gap of zero, so the listener fires
                    // on a later calm reading more than 500 ms on; new movement re-enters
                    // CHECKING_FOR_SHAKE and the next settle restarts the delay.
                    if (pendingShake && stamp - lastShakeTime > 500 && !suspended) {
                        pendingShake = false;
                        if (listener != null) listener.onShake();
                    }

                    // We haven't moved enough to be seen as a shake, so
                    // ensure that the state is marked ready to start
                    // checking again
                    state = STABILISED;
                }
            } else {
                // After reset the stored axes are zero, so the first reading only becomes the
                // baseline instead of counting gravity as a move.
                lastShakeTime = stamp;
                state = STABILISED;
            }


            lastX = x;
            lastY = y;
            lastZ = z;
        }

    }

    private void reset() {
        state = INITIALISING;
        pendingShake = false;

        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {
        void onShake();
    }
}
