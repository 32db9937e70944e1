/*
 * Debug menu button that passes its click straight to gameContext.select() and always shows the
 * fixed label "select", ignoring the game state.
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class SelectAction extends Button {

		public SelectAction(int x, int y, int w, int h) {
					setBounds(x,y,w,h);
		}


		@Override
		public void execute(GameContext gameContext, GameState state) {
			gameContext.select();
		}

		@Override
		public String getLabel(GameState state) {
			return "select";
		}
}
