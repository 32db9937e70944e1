/*
 * Debug button whose click asks for a reload from the fixed file loadFiles/noMoreMoves.json by
 * writing two static Settings fields.
 */
package com.sytarix.chibble.Chibble.ui.debug.game;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class NoMovesAction extends Button {

	public NoMovesAction(int x, int y, int width, int height) {
		setBounds(x,y,width,height);
	}


	@Override
	public void execute(GameContext gameContext, GameState state) {

		{
			// These static fields are shared with the other load buttons, so the last click before
			// the request is handled decides the file.
			Settings.loadRequested = true;
			Settings.loadFile = "loadFiles/noMoreMoves.json";
		}		
	}



	@Override
	public String getLabel(GameState state) {
		return "NoMoves";
	}
}
