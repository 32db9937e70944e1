/*
 * Debug button whose click asks for a reload from the fixed file loadFiles/snapshot1.json by
 * writing two static Settings fields.
 */
package com.sytarix.chibble.Chibble.ui.debug.game;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class LoadSnapshotAction extends Button {

	public LoadSnapshotAction(int x, int y, int width, int height) {
				setBounds(x,y,width,height);
	}


	@Override
	public void execute(GameContext gameContext, GameState state) {

			{
				// Only the request is recorded here, so the load happens later, whenever other
				// code reads these shared static fields.
				Settings.loadRequested = true;
				Settings.loadFile = "loadFiles/snapshot1.json";
			}
		
	}

	@Override
	public String getLabel(GameState state) {
		return "load";
	}
}
