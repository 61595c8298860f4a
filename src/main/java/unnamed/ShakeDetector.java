/*
 * Accelerometer listener, shared through getInstance, that reports a shake once the device has
 * moved and then stayed still. Each sample is truncated to integers and measured against the
 * previous one, and a distance over 1.4 counts as movement. The first still sample after movement
 * starts the clock, and a later still sample more than 500 ms after it calls onShake once. start()
 * resets and registers for samples; stop() unregisters and drops the listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

public class ShakeDetector implements SensorEventListener {
    /**
     * The first context passed to getInstance fixes the SensorManager; later contexts are ignored.
     */
    public static ShakeDetector instance = null;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public int lastX;
    public int lastY;
    public int lastZ;
    public ShakeListener listener;
    /**
     * While true, every sample only resets the detector, so nothing can fire.
     */
    public boolean paused = false;
    /**
     * Set when a still sample follows movement and cleared when onShake fires or on reset, so one
     * still period yields at most one report.
     */
    public boolean settling = false;
    /**
     * Start of the current still period in ms, set by the first sample after a reset and by the
     * first still sample after movement.
     */
    public long lastTime = 0;
    public int shakeStage = 1;
    /**
     * 0 means no baseline sample yet, 1 that the last sample was still, 2 that it was moving.
     */
    public int state = 0;
    public Calendar calendar = null;
    public boolean running = false;

    public interface ShakeListener {
        void onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ShakeDetector(context);
        }
        return instance;
    }

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        reset();
        this.running = true;
        // reset() runs first so an old sample is not compared with the first new one.
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        // After stop(), a later start() reports nothing until setListener is called again.
        this.listener = null;
        this.sensorManager.unregisterListener(this, this.accelerometer);
        this.running = false;
    }

    public final void reset() {
        this.state = 0;
        this.settling = false;
        this.lastX = 0;
        this.lastY = 0;
        this.lastZ = 0;
    }

    public void setListener(ShakeListener shakeListener) {
        this.listener = shakeListener;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        if (sensor == null) {
            return;
        }
        if (this.paused) {
            reset();
        } else if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, e.g. 9.8 becomes 9 and -0.6 becomes 0, so changes
            // under one unit can vanish before the comparison.
            int x = (int) sensorEvent.values[0];
            int y = (int) sensorEvent.values[1];
            int z = (int) sensorEvent.values[2];
            this.calendar = Calendar.getInstance();
            long timeInMillis = this.calendar.getTimeInMillis();
            this.calendar.get(Calendar.SECOND);
            if (this.state != 0) {
                // Example: going from (0, 9, 0) to (1, 9, 1) gives sqrt(2) ≈ 1.41, just over 1.4
                // and so movement; one axis changing by 1 gives 1.0 and counts as still.
                double distance = Math.sqrt(((this.lastX - x) * (this.lastX - x)) + ((this.lastY - y) * (this.lastY - y)) + ((this.lastZ - z) * (this.lastZ - z)));
                if (distance > 1.4d) {
                    // device is moving
                    this.state = 2;
                } else {
                    if (this.state == 2) {
                        this.lastTime = timeInMillis;
                        this.settling = true;
                    }
                    // report once the device has been still for more than 500 ms after moving
                    if (this.settling && timeInMillis - this.lastTime > 500 && !this.paused) {
                        this.settling = false;
                        if (this.listener != null) {
                            this.listener.onShake();
                        }
                    }
                    this.state = 1;
                }
            } else {
                // The first sample after a reset only becomes the baseline, so it is never
                // compared with the zeroed lastX, lastY and lastZ.
                this.lastTime = timeInMillis;
                this.state = 1;
            }
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
        }
    }
}
