/*
 * A toggle button that, while active, undoes a giant block at each painted cell. It lowers the
 * giantChibbles counter, clears the giant flag and corner of the cell and of its right, lower and
 * diagonal neighbours, and gives those neighbours fixed colors. The GameState it changes is the
 * one captured by getLabel, and the shared Testing3Screen.enabled flag decides whether it stops
 * after one cell.
 */
package com.sytarix.chibble.Chibble.cell.effect;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class NoGcTile extends Button {

	/**
	 * Captured by the first getLabel call and used for giantChibbles. getLabel must run before the
	 * first paint.
	 */
	private GameState owner;
	private boolean active = false;
	
	public NoGcTile(final int x, final int y, 
			final int width, final int height) {
		setBounds(x, y, width, height);
	}
	
	@Override
	public void toggle(final GameContext context, 
			final GameState state) {
		active = !active;
	}
	
	@Override
	public String getLabel(GameState state) {
		// Only the first state seen is kept; later calls with a different GameState leave owner as
		// it was.
		if (owner == null) { owner = state; }
		return active ? "*noGC*" : "noGC";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		if (!active) { return; }
		applyNoGcBlock(x, y, grid, owner);
		if ( Testing3Screen.enabled ) {
			active = false;
		}
	}

	// Breaks up the block at the cell and gives the freed neighbours fixed colors.
	private void applyNoGcBlock(int x, int y, 
			GameSettings grid, GameState g) {
		g.giantChibbles.setValue(g.giantChibbles.getValue()-1);
		final int lastColIndex = Settings.maxRow;
		final int lastRowIndex = Settings.maxColumn;
		grid.getCell(x,y).giant = false;
		grid.getCell(x,y).clearCorner();
		// lastRowIndex holds Settings.maxColumn, so the x+1 neighbours are touched only when x is
		// not that last index. For example, x == maxColumn skips the RED right cell and the GREEN
		// diagonal cell, and only the BLUE lower cell is reset.
		if (x != lastRowIndex) {
			grid.getCell(x+1,y).giant = false;
			grid.getCell(x+1,y).clearCorner();
			grid.getCell(x+1,y).color = CellColor.RED;
		}
		if (y != lastColIndex) {
			grid.getCell(x,y+1).giant = false;
			grid.getCell(x,y+1).clearCorner();
			grid.getCell(x,y+1).color = CellColor.BLUE;
		}
		if (y != lastColIndex && x != lastRowIndex) {
			grid.getCell(x+1,y+1).giant = false;
			grid.getCell(x+1,y+1).clearCorner();
			grid.getCell(x+1,y+1).color = CellColor.GREEN;
		}
	}

}
