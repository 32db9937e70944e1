/*
 * Forwards each click to reset on a SlotMachine supplied through setSlotMachine; the GameContext
 * and GameState arguments are not used.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.slots.SlotMachine;

public class SlotResetButton extends Button {
    /**
     * Null until setSlotMachine is called, so that call must happen before the first click.
     */
    private SlotMachine slotMachine;

    public SlotResetButton(int btnX, int btnY, int btnW, int btnH) {
        this.setBounds(btnX, btnY, btnW, btnH);
    }

    public void setSlotMachine(SlotMachine slotMachine) {
        this.slotMachine = slotMachine;
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        slotMachine.reset();
    }
}
