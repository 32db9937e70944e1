package com.sytarix.chibble.Chibble.tween;

/**
 * Linear move of one value from start to end over a duration in seconds (a sliding shade).
 */
public class Tween {
    private final float from;
    private final float to;
    private final float duration;
    private float elapsed;

    public Tween(float from, float to, float duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public void advance(float delta) {
        elapsed = Math.min(duration, elapsed + delta);
    }

    public float getValue() {
        return duration <= 0 ? to : from + (to - from) * (elapsed / duration);
    }

    public boolean isFinished() {
        return elapsed >= duration;
    }
}
