package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.framework.AdsSettings;

/**
 * Input around a screen switch: disabled, its pending touches and key flags are dropped by clear,
 * and reset lets input through again.
 */
public class InputGate {
    private final AdsSettings platform;
    private boolean enabled = true;

    InputGate(AdsSettings platform) {
        this.platform = platform;
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }

    public void clear() {
        if (!enabled) {
            platform.getInput().clearTouches();
            Input.clear();
        }
    }

    public void reset() {
        enabled = true;
    }
}
