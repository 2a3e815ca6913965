/*
 * Shifts the cover slightly as the phone tilts. registerSensorManager subscribes it to the
 * accelerometer, and each reading sets its translation. unregisterSensorManager, which also runs
 * on detach, stops the readings and puts the view back at zero offset.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 播放页封面：注册传感器后随手机倾斜轻微平移，取消注册后回到原位
 */
public class CoverImageView extends AppCompatImageView implements SensorEventListener {

    /** 最大平移距离（dp） */
    private static final float MAX_SHIFT_DP = 12f;
    private boolean mRegistered;

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SensorManager getSensorManager() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerSensorManager() {
        SensorManager manager = getSensorManager();
        if (mRegistered || manager == null) {
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // mRegistered takes the result of registerListener, so a refused registration leaves
            // it false and a later call may try again.
            mRegistered = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensorManager() {
        SensorManager manager = getSensorManager();
        if (mRegistered && manager != null) {
            manager.unregisterListener(this);
        }
        mRegistered = false;
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float max = MAX_SHIFT_DP * getResources().getDisplayMetrics().density;
        float g = SensorManager.GRAVITY_EARTH;
        // Each axis is the acceleration as a fraction of gravity, clamped to ±1, times 12dp. At
        // density 3 (36px), values[0] of about 4.9 gives -18px, and values[1] of 19.6 clamps to
        // +36px.
        setTranslationX(-Math.max(-1f, Math.min(1f, event.values[0] / g)) * max);
        setTranslationY(Math.max(-1f, Math.min(1f, event.values[1] / g)) * max);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view unregisters before it leaves the window, so the sensor stops calling into it.
        unregisterSensorManager();
        super.onDetachedFromWindow();
    }
}
