/*
 * Debug button that switches the static SpinWheel.speed between 1.0 and 5.0 and shows the current
 * speed in its label.
 */
package com.sytarix.chibble.Chibble.rewards;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.spin.SpinWheel;
import com.sytarix.chibble.Chibble.ui.Button;

public class SpinAction extends Button {
    private boolean flag = false;
    public SpinAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        // Switches the spin speed between normal and fast
        if (SpinWheel.speed == 1.0F) {
            SpinWheel.speed = 5.0F;
        } else {
            // Any value other than exactly 1.0, whether 5.0 or a speed set elsewhere, is reset to
            // 1.0.
            SpinWheel.speed = 1.0F;
        }
    }

    @Override
    public String getLabel(GameState state) {
        // Joining a float to a string gives labels such as "spin1.0" and "spin5.0".
        return "spin" + SpinWheel.speed;
    }
}
