package com.sytarix.chibble.Chibble.level;

/**
 * Whoever shows the shades; a shade asks it for an event through setEvent.
 */
public interface LevelHost {
    void setEvent(LevelEvent event);
}
