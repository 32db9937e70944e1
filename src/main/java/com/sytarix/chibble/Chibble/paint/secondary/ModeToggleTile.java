/*
 * A button that flips the static Testing3Screen.enabled flag, which it shares with the other
 * mode-toggle buttons. Clicking any one of them changes every one of their labels between "Once"
 * and "Multi".
 */
package com.sytarix.chibble.Chibble.paint.secondary;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class ModeToggleTile extends Button {

	public ModeToggleTile(final int x, final int y, 
			final int width, final int height) {
		setBounds(x, y, width, height);
	}
	
	@Override
	public void toggle(GameContext context, GameState screen) {
		Testing3Screen.enabled = !Testing3Screen.enabled;
	}
	
	@Override
	public String getLabel(GameState state) {
		return Testing3Screen.enabled ? "Once" : "Multi";
	}

}
