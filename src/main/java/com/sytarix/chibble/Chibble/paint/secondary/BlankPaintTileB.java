/*
 * A placeholder button whose label is empty in both states. A click flips its private active flag,
 * and it does not override paintCell, so it keeps whatever painting Button provides.
 */
package com.sytarix.chibble.Chibble.paint.secondary;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.ui.Button;

public class BlankPaintTileB extends Button {

	private boolean active = false;
	
	public BlankPaintTileB(final int x, final int y, 
			final int width, final int height) {
		setBounds(x, y, width, height);
	}
	
	@Override
	public void toggle(final GameContext context, 
			final GameState screen) {
		active = !active;
	}
	
	@Override
	public String getLabel(GameState state) {
		return active ? "" : "";
	}

}
