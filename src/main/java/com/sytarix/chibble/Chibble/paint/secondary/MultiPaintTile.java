/*
 * A toggle button that, while active, sets the color of each cell passed to paintCell to MULTI.
 * When the shared Testing3Screen.enabled flag is set, it turns off after painting one cell;
 * otherwise it keeps painting until it is toggled again.
 */
package com.sytarix.chibble.Chibble.paint.secondary;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class MultiPaintTile extends Button {

	private boolean active = false;
	
	public MultiPaintTile(final int x, final int y, 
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
		return active ? "*MULTI*" : "MULTI";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		if (!active) { return; }
		// Only the color is written; the cell's giant flag, corner, lock and power-up stay as they
		// were.
		grid.getCell(x, y).color = CellColor.MULTI;
		if (Testing3Screen.enabled) {
			active = false;
		}
	}

}
