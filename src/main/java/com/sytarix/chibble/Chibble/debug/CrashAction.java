/*
 * Debug button labelled "crash" whose apply throws a new NullPointerException on every call, so
 * any code that invokes button actions sees that unchecked exception come out of the call.
 */
package com.sytarix.chibble.Chibble.debug;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class CrashAction extends Button {
    private boolean flag = false;
    public CrashAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
    @Override
    public void apply(GameContext context, GameState state) {
        throw new NullPointerException();
    }

    @Override
    public String getLabel(GameState state) {
        return "crash";
    }
}
