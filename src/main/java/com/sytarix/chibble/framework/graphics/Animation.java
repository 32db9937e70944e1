package com.sytarix.chibble.framework.graphics;

/**
 * A looping sequence of frames, each shown for frameDuration seconds.
 */
public class Animation {
    final float frameDuration;
    private final Sprite[] frames;

    public Animation(float frameDuration, Sprite... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** The frame at index, wrapping around. */
    public Sprite getFrame(int index) {
        return frames[index % frames.length];
    }
}
