package com.sytarix.chibble.Chibble.model;

/**
 * Debug speed control: while started, the game runs at speed (halved or doubled per click,
 * between 1/8 and 8).
 */
public class AutoPlay {
    private boolean running;
    private float speed = 1;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        speed = 1;
    }

    public void speedUp() {
        speed = Math.min(8, speed * 2);
    }

    public void slowDown() {
        speed = Math.max(0.125f, speed / 2);
    }

    public float getSpeed() {
        return running ? speed : 1;
    }
}
