package com.sytarix.chibble.framework.graphics;

/**
 * A looping sequence of frames; the caller picks the frame index.
 */
public class Animation {
    private final Sprite[] frames;

    public Animation(Sprite... frames) {
        this.frames = frames;
    }

    /** The frame at index, wrapping around. */
    public Sprite getFrame(int index) {
        return frames[index % frames.length];
    }
}
