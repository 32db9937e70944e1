/*
 * Turns a series of touch events into one press: a type 0 or 2 event arms the button, and a later
 * type 1 event calls the inherited onPress once and disarms it. onClick is left empty, so all
 * behaviour runs through onTouch.
 */
package com.sytarix.chibble.Chibble.ui.common;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.input.TouchEvent;

public class HoldButtonFour extends Button {
    /**
     * Armed flag kept between calls. It is cleared after firing and by any event type other than
     * 0, 1 or 2.
     */
    private boolean pressed;

    public HoldButtonFour(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
    }

    @Override
    public boolean onTouch(GameContext c, TouchEvent e, boolean overlapped) {
        // While the button is disabled, events are ignored, the flag keeps its value and the
        // result is false.
        if (this.isEnabled(c)) {
            // actions 0 and 2 arm the button, action 1 fires it once if armed
            switch (e.type) {
                case 0:
                case 2:
                    pressed = true;
                    break;
                case 1:
                    if (pressed) {
                        onPress(c, overlapped);
                        pressed = false;
                        return true;
                    }
                    break;
                default:
                    pressed = false;
                    break;
            }
        }
        return false;
    }
}
