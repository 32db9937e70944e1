/*
 * A toggle button that, while active, sets each cell passed to paintCell to the FREE lock state.
 * When the shared Testing3Screen.enabled flag is set, it switches itself off after one cell;
 * otherwise it keeps freeing cells until it is toggled again.
 */
package com.sytarix.chibble.Chibble.cell.effect;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class UnlockTile extends Button {

	private boolean active = false;
	
	public UnlockTile(final int x, final int y, 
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
		return active ? "*UNLOCK*" : "UNLOCK";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		if (!active) { return; }
		// LockTile writes LOCKED through the same setter, and this tile writes FREE.
		grid.getCell(x, y).setLockState(CellLock.FREE);
		if (Testing3Screen.enabled) {
			active = false;
		}
	}

}
