package com.sytarix.chibble.Chibble.model;

/**
 * The glow under the finger while a chain is dragged. The board drawing shows no glow, so its
 * hooks have nothing to do.
 */
public class DragEffect {
    public void start() {
    }

    public void update() {
    }

    public void stop() {
    }
}
