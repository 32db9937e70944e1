package com.sytarix.chibble.Chibble.cell.effect;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.shade2.Testing3Screen;
import com.sytarix.chibble.Chibble.ui.Button;

public class GcTile extends Button {

	/**
	 * Captured by the first getLabel call. Later calls with a different state do not replace it.
	 */
	private GameState owner;
	private boolean active = false;
	
	public GcTile(final int x, final int y, 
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
		// paintCell passes owner on, so getLabel must run before the first paint. Otherwise
		// giantChibbles is read through a null owner.
		if (owner == null) { owner = state; }
		return active ? "*GC*" : "GC";
	}

	@Override
	public void paintCell(int x, int y, GameSettings grid) {
		if (!active) { return; }
		applyGcBlock(x, y, grid, owner);
		if ( Testing3Screen.enabled ) {
			active = false;
		}
	}
	
	// Joins the cell and its right, lower and diagonal neighbours into one block
	// of the cell's color, skipping neighbours beyond the grid edge.
	private void applyGcBlock(int x, int y, 
			GameSettings grid, GameState g) {
		// Adds one block per call even at the corner of the grid, where only the anchor cell is
		// marked.
		g.giantChibbles.setValue(g.giantChibbles.getValue()+1);
		final int lastColIndex = Settings.maxRow;
		final int lastRowIndex = Settings.maxColumn;
		grid.getCell(x,y).giant = true;
		grid.getCell(x,y).setCorner(CornerPos.posBL);
		// The anchor's color is read once here, so all joined neighbours take the same color.
		final CellColor thisColor = grid.getCell(x,y).color; 
		// x is compared with maxColumn and y with maxRow, so a neighbour is written
		// only if its index stays in range.
		if (x != lastRowIndex) {
			grid.getCell(x+1,y).giant = true;
			grid.getCell(x+1,y).setCorner(CornerPos.posBR);
			grid.getCell(x+1,y).color = thisColor;
		}
		if (y != lastColIndex) {
			grid.getCell(x,y+1).giant = true;
			grid.getCell(x,y+1).setCorner(CornerPos.posTL);
			grid.getCell(x,y+1).color = thisColor;
		}
		if (y != lastColIndex && x != lastRowIndex) {
			grid.getCell(x+1,y+1).giant = true;
			grid.getCell(x+1,y+1).setCorner(CornerPos.posTR);
			grid.getCell(x+1,y+1).color = thisColor;
		}
	}

}
