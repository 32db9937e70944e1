/*
 * Debug button whose click raises the autoplay speed by calling state.autoPlay.speedUp(), with a
 * fixed label and the bounds passed straight to setBounds.
 */
package com.sytarix.chibble.Chibble.ui.debug.game;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class FasterAction extends Button {

	public FasterAction(int x, int y, int w, int h) {
				setBounds(x,y,w,h);
	}


	@Override
	public void execute(GameContext gameContext, GameState state) {
		state.autoPlay.speedUp();
	}

	@Override
	public String getLabel(GameState state) {
		return "faster";
	}
}
