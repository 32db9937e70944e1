package com.sytarix.chibble.framework.input;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch and accelerometer input. Touches arrive on the UI thread and are handed to the game in
 * batches: nextFrame() makes everything received since the previous frame the current batch.
 */
public class TouchInput implements View.OnTouchListener, SensorEventListener {
    private final List<TouchEvent> pending = new ArrayList<TouchEvent>();
    private List<TouchEvent> touches = new ArrayList<TouchEvent>();
    private volatile float accelX, accelY, accelZ;

    /** This frame's batch; the same list until the next frame or clearTouches(). */
    public List<TouchEvent> getTouches() {
        return touches;
    }

    /** Drops this frame's batch; a list already handed out keeps its events. */
    public void clearTouches() {
        touches = new ArrayList<TouchEvent>();
    }

    public void nextFrame() {
        synchronized (pending) {
            touches = new ArrayList<TouchEvent>(pending);
            pending.clear();
        }
    }

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    /** Down and up events for the acting pointer, a drag event for every pointer on a move. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (pending) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    add(event, event.getActionIndex(), TouchEvent.TOUCH_DOWN);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    add(event, event.getActionIndex(), TouchEvent.TOUCH_UP);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        add(event, i, TouchEvent.TOUCH_DRAGGED);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void add(MotionEvent event, int index, int type) {
        TouchEvent e = new TouchEvent();
        e.type = type;
        e.x = (int) event.getX(index);
        e.y = (int) event.getY(index);
        e.pointer = event.getPointerId(index);
        pending.add(e);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
