/*
 * A toggle button that, while active, calls setPowerUp(true) on each cell passed to paintCell.
 * When the shared Testing3Screen.enabled flag is set, it switches itself off after one cell;
 * otherwise it keeps marking cells until it is toggled again.
 */
package com.sytarix.chibble.Chibble.cell.effect;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class PowerUpTile extends Button {

	private boolean active = false;
	
	public PowerUpTile(final int x, final int y, 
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
		return active ? "*poweUp*" : "poweUp";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		if (!active) { return; }
		// NoPowerUpTile writes false through the same setter.
		grid.getCell(x, y).setPowerUp(true);
		if (Testing3Screen.enabled) {
			active = false;
		}
	}

}
