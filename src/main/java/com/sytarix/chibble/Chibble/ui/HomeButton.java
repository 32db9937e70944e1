package com.sytarix.chibble.Chibble.ui;

import com.sytarix.chibble.Chibble.ui.common.MainMenuButton;

/**
 * Home button of the settings menu and the shop screen: goes back to the main menu.
 */
public class HomeButton extends MainMenuButton {
    public HomeButton(int buttonX, int buttonY, int buttonW, int buttonH) {
        super(buttonX, buttonY, buttonW, buttonH);
    }
}
