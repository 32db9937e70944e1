package com.sytarix.chibble.Chibble.ui;

import com.sytarix.chibble.Chibble.ui.common.MainMenuButton;

/**
 * Close button of the running game and the spin screen: goes back to the main menu, marking a
 * running game as interrupted.
 */
public class CloseButton extends MainMenuButton {
    public CloseButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        super(buttonX, buttonY, buttonW, buttonH);
    }
}
