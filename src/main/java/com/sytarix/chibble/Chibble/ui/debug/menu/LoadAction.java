/*
 * Debug menu button that passes its click straight to gameContext.loadGame() and always shows the
 * fixed label "load".
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class LoadAction extends Button {

		public LoadAction(int x, int y, int w, int h) {
					setBounds(x,y,w,h);
		}


		@Override
		public void execute(GameContext gameContext, GameState state) {
			gameContext.loadGame();
		}

		@Override
		public String getLabel(GameState state) {
			return "load";
		}
}
