package com.sytarix.chibble.Chibble.level;

import java.util.Random;

/**
 * Shakes the board for a few frames: start() kicks it off, update() runs once per frame and the
 * offset fades out with the remaining frames.
 */
public class Shaker {
    private static final int FRAMES = 24;
    private final Random random = new Random();
    private int frames;
    private float offsetX, offsetY;

    public void start() {
        frames = FRAMES;
    }

    public void update() {
        if (frames > 0) frames--;
        float amount = frames * 0.25f;
        offsetX = (random.nextFloat() * 2 - 1) * amount;
        offsetY = (random.nextFloat() * 2 - 1) * amount;
    }

    float getX() {
        return offsetX;
    }

    float getY() {
        return offsetY;
    }
}
