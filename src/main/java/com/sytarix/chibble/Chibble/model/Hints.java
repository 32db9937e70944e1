package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Timer;

/**
 * The hint marks (cells marked hinted by Matches) show after a few idle seconds without a drag.
 */
public class Hints {
    private static final float IDLE_SECONDS = 5f;
    private final Timer idle = new Timer(IDLE_SECONDS);
    private boolean shown = true;

    public void show() {
        shown = true;
        idle.reset();
    }

    public void hide() {
        shown = false;
    }

    public boolean isVisible() {
        return shown && idle.isExpired();
    }
}
