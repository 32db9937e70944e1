/*
 * Passes the whole GameState to the share call of the AdsSettings platform on each click, after
 * setting the button label.
 */
package com.sytarix.chibble.Chibble.ui.dialog;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.framework.AdsSettings;

public class ShareButton extends Button {

    /**
     * Set in the constructor; it must be non-null before the first click.
     */
    private AdsSettings platform;

    public ShareButton(int btnX, int btnY, int btnW, int btnH, AdsSettings platform) {
        this.platform = platform;
        this.setBounds(btnX, btnY, btnW, btnH);
    }

    @Override
    public void onClick(GameContext c, GameState u) {
        setLabel("BtnShare");
        platform.share(u);
    }
}
