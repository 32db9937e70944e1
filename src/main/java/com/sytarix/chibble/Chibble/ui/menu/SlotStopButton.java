/*
 * Forwards each click to stop on a SlotMachine supplied through setSlotMachine; the context and
 * state arguments play no part.
 */
package com.sytarix.chibble.Chibble.ui.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.slots.SlotMachine;

public class SlotStopButton extends Button {
    /**
     * Stays null until setSlotMachine runs, so the setter must be called before the button can be
     * clicked.
     */
    private SlotMachine slotMachine;

    public SlotStopButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        this.setBounds(buttonX, buttonY, buttonW, buttonH);
    }

    public void setSlotMachine(SlotMachine slotMachine) {
        this.slotMachine = slotMachine;
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        slotMachine.stop();
    }
}
