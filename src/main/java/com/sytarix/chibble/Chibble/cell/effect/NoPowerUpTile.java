/*
 * A toggle button that, while active, calls setPowerUp(false) on each cell passed to paintCell.
 * When the shared Testing3Screen.enabled flag is set, it switches itself off after one cell;
 * otherwise it keeps clearing cells until it is toggled again.
 */
package com.sytarix.chibble.Chibble.cell.effect;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class NoPowerUpTile extends Button {

	private boolean active = false;
	
	public NoPowerUpTile(final int x, final int y, 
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
		return active ? "*No poweUp*" : "No poweUp";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		// An inactive tile returns at once and leaves the cell untouched.
		if (!active) { return; }
		grid.getCell(x, y).setPowerUp(false);
		if (Testing3Screen.enabled) {
			active = false;
		}
	}

}
