/*
 * Debug menu button that passes its click straight to gameContext.saveGame() and always shows the
 * fixed label "save".
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class SaveAction extends Button {

		public SaveAction(int x, int y, int w, int h) {
					setBounds(x,y,w,h);
		}


		@Override
		public void execute(GameContext gameContext, GameState state) {
			gameContext.saveGame();
		}

		@Override
		public String getLabel(GameState state) {
			return "save";
		}
}
